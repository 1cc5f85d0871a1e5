/*
 * Runs a dialog for editing a tree of category records (AType) held in a TypeTreeModel, with the
 * tree on the left and code, name and memo fields on the right. Tree selections and toolbar
 * actions arrive in propertyChange as named events that select, create, unlock, delete or save a
 * category. Field edits arrive in vetoableChange, which writes them straight into the selected
 * record m_type. Both paths set the "#DATACHANGED#" and "#CURROW#" context flags, refresh the
 * toolbar from them and update the row count in the status panel.
 */
package com.braleria.gui.Util;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AType;
import com.braleria.model.report.TypeTreeModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 所有分类功能的通用逻辑
 */


public class TypeEdit
    extends ArchesDialog implements VetoableChangeListener {

  /**
   * @param parent JFrame
   * @param modal boolean
   * @param model TypeTreeModel
   */
  public TypeEdit(JFrame parent, boolean modal,
                  TypeTreeModel model) {
    // Field initializers, including the one that creates treePanel, run after this super call and
    // before the lines below, so treePanel already exists when initPanel uses it; m_model must be
    // set before initPanel, which reads it.
    super(parent, modal);
    m_type = null;
    m_model = model;
    initPanel();

  }

  /**
   * @param parent JDialog
   * @param modal boolean
   * @param model TypeTreeModel
   */
  public TypeEdit(JDialog parent, boolean modal,
                  TypeTreeModel model) {
    super(parent, modal);
    m_type = null;
    // The toolbar id is assigned only in this constructor, before initPanel runs.
    this.typeToolbarID = -13;
    m_model = model;
    initPanel();

  }

  /**
   * Each level of a code is two characters, so a valid code has an even trimmed length, and any
   * code longer than one level needs an existing parent.
   */
  private boolean checkCode(String code) {
    int len = code.trim().length();
    String message = "";
    boolean isTrue = true;
    if (len % 2 != 0) {
      message = BundleData.getSetString("输入的长度应是2的倍数!");
      isTrue = false;
    }
    // The parent is the code without its last two characters, e.g. "0102" checks for "01".
    if (len > 2) {
      String uppercode = code.substring(0, len - 2);
      if (!m_model.isHaveTreeNode(uppercode, m_type)) {
        message = BundleData.getSetString("输入的父编码不正确!");
        isTrue = false;
      }
    }
    // Only the last message set is shown: for "012" the odd length fails first, then parent "0" is
    // checked, and if it is missing that message replaces the first one.
    if (!isTrue) {
      JOptionPane.showMessageDialog(this, message, BundleData.getString("提示信息"),
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    return isTrue;
  }

  /**
   * 创建分类
   * @throws Exception
   */
  private void createNewTypeReport() throws Exception {
    // A category can only be added under a node whose full code equals its own code; any other
    // selection throws, and propertyChange shows the message in a dialog.
    if (m_type != null &&
        m_type.getTypeCode().equalsIgnoreCase(
        m_type.getMyCode())) {
      String code = "";
      String typeCode = m_type.getTypeCode();
      int idsystem = m_type.getSystemID();
      if (null != m_type) {
        // The new code is requested within the selected node's system ID.
        code = m_model.getNewCode("", m_type.getSystemID());
      }
      // m_type now points at the new child, so the field values, edit state and later edits all
      // apply to it.
      m_type = (AType) m_model.add(code);
      // The full code is the parent's full code followed by the new code, and the child keeps the
      // parent's system ID.
      m_type.setTypeCode(typeCode + code);
      m_type.setSystemID(idsystem);
      //加入到树中
      treePanel.addNode(m_type);
      //设置编辑组件中的值
      setValues();
      //设置编辑组件是否允许编辑
      setEditState();
      //重新显示树
      treePanel.repaint();
    }
    else {
      throw new Exception("请选择系统节点");
    }
  }

  /**
   * 删除分类
   * @throws Exception
   */
  private void deleteTypeReport() throws Exception {
    // The record to delete comes from the tree's current node, not from m_type, which is
    // overwritten here.
    m_type = (AType) treePanel.getCurNode().getUserObject();
    if (m_type != null) {
      m_model.delete(m_type);
    }
    // The tree node is removed even when it carries no record.
    treePanel.reMoveCurNode();
  }

  /**
   * Drops the references to the panel, tree and editors; the methods that use them must not run
   * afterwards.
   */
  public void disposePanel() {
    curPanel = null;
    treePanel = null;
    codeElement = null;
    nameElement = null;
    memoElement = null;

  }

  /**
   * @return javax.swing.JComponent
   */
  private JComponent getCenter() {
    JSplitPane splitPane = new AJSplitPane(AJSplitPane.HORIZONTAL_SPLIT);
    // The tree gets the left 200 pixels.
    splitPane.setDividerLocation(200);
    //树
    treePanel.loadTreeNode(m_model);
    treePanel.expandTree();
    // Registering this dialog makes tree selection and node-change events reach propertyChange.
    treePanel.addTreePropertyListener(this);
    //右边的编辑区域
    splitPane.setRightComponent(getEditPanel());
    splitPane.setLeftComponent(treePanel);
    return splitPane;
  }

  /**
   * @return javax.swing.JPanel
   */
  private JPanel getEditPanel() {
    JPanel panel = new FPanel();
    GridBagLayout mainLayout = new GridBagLayout();
    panel.setLayout(mainLayout);
    JLabel codeLabel = new JLabel(BundleData.getSetString("分类编码") + ":");
    JLabel nameLabel = new JLabel(BundleData.getSetString("分类名称") + ":");
    JLabel memoLabel = new JLabel(BundleData.getSetString("分类说明") + ":");

    // The property names "code", "name" and "memo" must match the branches in vetoableChange,
    // which receives each edit through the listener added below.
    codeElement = new EditElement("code", false, false, 50);
    codeElement.addVetoableChangeListener(this);
    // Tab order runs code (1), name (3), memo (4).
    codeElement.setTabIndex(1);
    codeElement.setIWindow(this);
    codeElement.setMessage(BundleData.getSetString("每层2位"));

    nameElement = new EditElement("name", false, false, 50);
    nameElement.addVetoableChangeListener(this);
    nameElement.setTabIndex(3);
    nameElement.setIWindow(this);

    memoElement = new MemoEdit("memo", false, false, 50);
    memoElement.addVetoableChangeListener(this);
    memoElement.setTabIndex(4);
    memoElement.setIWindow(this);

    panel.add(codeLabel,
              new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(10, 0, 0, 0), 0, 0));
    // A weightx of 1 lets the field column take the extra width, while the labels keep their
    // natural size.
    panel.add(codeElement,
              new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH,
                                     new Insets(10, 0, 0, 0), 0, 0));

    panel.add(nameLabel,
              new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(10, 0, 0, 0), 0, 0));
    panel.add(nameElement,
              new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH,
                                     new Insets(10, 0, 0, 0), 0, 0));

    panel.add(memoLabel,
              new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(10, 0, 20, 0), 0, 0));
    // Only the memo row has a weighty of 1, so it takes all extra height.
    panel.add(memoElement,
              new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH,
                                     new Insets(10, 0, 20, 0), 0, 0));
    return panel;
  }

  private void initPanel() {
    try {
      treePanel.setIWindow(this);
      curPanel = (JPanel) this.getContentPane();
      curPanel.setLayout(new BorderLayout());
      setTitle(m_model.getTitle());
      curPanel.setPreferredSize(new Dimension(800, 600));
      curPanel.add(getToolbar(), "North");
      curPanel.add(getCenter(), "Center");
      addStatusPanel(curPanel);
      // The dialog opens read-only until an update or a new record is requested.
      setEditing(false);
    }
    catch (Exception ex) {
      Log.error("initPanel", ex);
    }
  }

  /**
   * @param e java.beans.PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent e) {
    try {
      String prop = e.getPropertyName();
      // A selection that is not an AType clears m_type but leaves the old values in the fields;
      // setEditState then disables them.
      if (prop.equalsIgnoreCase("#TREESELECT#")) {
        Object obj = e.getNewValue();
        if (null != obj && obj instanceof AType) {
          m_type = (AType) obj;
          setValues();
        }
        else {
          m_type = null;
        }
        setEditState();
        // A fresh selection marks a current row with no unsaved changes before the toolbar is
        // refreshed.
        Env.setContext(this.ctx,
                       "#CURROW#",
                       1);
        Env.setContext(this.ctx,
                       "#DATACHANGED#",
                       -1);
        changeToolbarEnable();
      }else if(prop.equalsIgnoreCase("#NODECHANGE#")){
        Env.setContext(this.ctx,
                       "#DATACHANGED#",
                       1);
        changeToolbarEnable2("#DATACHANGED#");
      }
      else if (prop.equalsIgnoreCase("NEWEDIT")) {
        createNewTypeReport();
      }
      else if (prop.equalsIgnoreCase("UPDATECOMMACTION")) {
        if (null != m_type) {
          m_type.setState(1);
          setEditing(true);
        }
      }

      else if (prop.equalsIgnoreCase("DELETEEDIT")) {
        deleteTypeReport();
        Env.setContext(this.ctx,
                       "#DATACHANGED#",
                       1);
        changeToolbarEnable2("#DATACHANGED#");
      }
      else if (prop.equalsIgnoreCase("SAVEACTION")) {
        // If validation fails, checkCode has already shown the reason, and nothing is saved or
        // reset.
        boolean isTrue = checkCode(m_type.getTypeCode());
        if (isTrue) {
          // Tree changes are applied before the model is saved, then the tree is redrawn and both
          // flags are cleared.
          treePanel.saveChange();
          m_model.save();
          treePanel.getJTree().updateUI();
          Env.setContext(this.ctx,
                         "#DATACHANGED#",
                         -1);
          Env.setContext(this.ctx,
                         "#CURROW#",
                         -1);
          changeToolbarEnable();
          setEditing(false);
        }
      }
      // Runs after every event, including ones that match no branch, as long as no exception was
      // thrown first.
      if (null != getStatusPanel() && null != m_model) {
        getStatusPanel().setTotalRow(m_model.getAllObject().size());
      }
    }
    catch (Exception ex) {
      // Exceptions from any action end up here, e.g. the one createNewTypeReport throws when no
      // system node is selected.
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getSetString("提示信息"),
                                    JOptionPane.QUESTION_MESSAGE);
    }
  }

  private void setEditState() {
    boolean isEdit = true;
    // The fields are read-only when nothing is selected or when the node's full code equals its
    // own code.
    if (m_type == null || m_type.getTypeCode().equalsIgnoreCase(
        m_type.getMyCode())) {
      isEdit = false;
    }
    codeElement.setEditable(isEdit);
    nameElement.setEditable(isEdit);
    memoElement.setEditable(isEdit);
  }

  /**
   * Requires a non-null m_type; the code field shows the node's own code rather than its full
   * code.
   */
  private void setValues() {
    codeElement.setValue(m_type.getMyCode());
    nameElement.setValue(m_type.getName());
    memoElement.setValue(m_type.getMemo());
  }

  /**
   * @param e java.beans.PropertyChangeEvent
   * @exception java.beans.PropertyVetoException 异常描述。
   */
  public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
    String name = e.getPropertyName();
    Object value = e.getNewValue();
    // Any edit marks the record as changed, whichever field it came from.
    m_type.setState(1);
    if (value instanceof String) {
      // String values are trimmed before they are stored.
      value = String.valueOf(value).trim();
    }
    if (name.equalsIgnoreCase("code")) {
      // The code field writes the full type code, which is what checkCode validates on save.
      m_type.setTypeCode(String.valueOf(value));
    }
    else if (name.equalsIgnoreCase("name")) {
      m_type.setName(String.valueOf(value));
    }
    else if (name.equalsIgnoreCase("memo")) {
      m_type.setMemo(String.valueOf(value));
    }
    // Each edit raises the data-changed flag so the toolbar can enable saving.
    Env.setContext(this.ctx,
                   "#DATACHANGED#",
                   1);
    changeToolbarEnable2("#DATACHANGED#");
  }

  private JPanel curPanel;
  private EditElement codeElement;
  private EditElement nameElement;
  private MemoEdit memoElement;
  /**
   * Created at field initialization so initPanel and getCenter can use it during construction.
   */
  private TreeEdit treePanel = new TreeEdit();
  private TypeTreeModel m_model = null;
  /**
   * The category currently selected or being created; null when the selection is not an AType.
   */
  private AType m_type;
}
