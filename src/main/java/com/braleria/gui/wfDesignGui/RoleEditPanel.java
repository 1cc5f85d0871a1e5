/*
 * Edits, in a table, the department, role or user assignments held in an ATUserItemModel for one
 * ActivityItem. Column 0 picks the assignment type from WFConstanst.getRoles(). On each table
 * click, column 1's editor is swapped to the picker that matches the selected row's type. Row
 * selection reaches the panel through propertyChange, which keeps m_selectRow and the model's
 * current row equal, and vetoableChange then writes a picked ID and its text into that current
 * row. Save stores the activity item first if it has no key, then the rows under its key, then the
 * item again with updated flags.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfActivity.ATUserItem;
import com.braleria.model.wfActivity.ATUserItemModel;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WFConstanst;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class RoleEditPanel
    extends FPanel
    implements PropertyChangeListener,
    VetoableChangeListener {
  private ArchesDialog m_dailog = null;
  ATUserItemModel m_model = null;
  /**
   * Index of the selected row as last reported by the table's property events; it stays -1 until
   * one arrives, which makes delete do nothing.
   */
  int m_selectRow = -1;
  /**
   * setTable replaces this during construction, so the instance created here is never added to the
   * panel.
   */
  private TableEdit tableEdit = new TableEdit();
  private JButton buttonAdd = null;
  private JButton buttonDel = null;
  private JButton buttonSave = null;
  /**
   * These are the pickers for column 1; their first constructor strings ('department', 'role',
   * 'user') are the same names that vetoableChange tests for.
   */
  private SystemTextRef departmentCombox = null;
  private SystemTextRef roleCombox = null;
  private SystemTextRef userCombox = null;
  private ActivityItem m_aitem = null;

  public RoleEditPanel(ATUserItemModel model,
                       ArchesDialog dailog,
                       ActivityItem item) {
    m_aitem = item;
    m_model = model;
    m_dailog = dailog;
    departmentCombox = new SystemTextRef("department", m_dailog, 21, 0, "", "");

    roleCombox = new SystemTextRef("role", m_dailog, 22, 0, "", "");
    userCombox = new SystemTextRef("user", m_dailog, 23, 0, "", "");
    // setTable must run after the three pickers exist, since setTableModel registers this panel on
    // them, and before the layout code, because it replaces tableEdit with the instance that is
    // actually added.
    setTable();
    this.setLayout(new BorderLayout());
    this.add(tableEdit, java.awt.BorderLayout.CENTER);
    this.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
    this.setBorder(new EtchedBorder());
  }

  private void addValue() {
    try {
      // Any exception from addNew is discarded without a message.
      m_model.addNew();
    }
    catch (Exception ex) {
    }
  }

  private void delValue() {
    if (m_selectRow < 0) {
      return;
    }
    String message = BundleData.getString("确定删除吗?");
    int intOk = JOptionPane.showConfirmDialog(this, message,
                                              BundleData.getString("提示信息"),
                                              JOptionPane.OK_CANCEL_OPTION);
    if (intOk != JOptionPane.OK_OPTION) {
      return;
    }
    try {
      // Deletes by m_selectRow, which propertyChange keeps equal to the model's current row; any
      // exception is discarded.
      m_model.delete(m_selectRow);
    }
    catch (Exception ex) {
    }
  }

  private JPanel getButtonPanel() {
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    //新增
    buttonAdd = new CommButton(BundleData.getString("新增"), "New",
                                    'N');
    buttonAdd.setName("NewAdd");
    buttonAdd.setSize(100, 20);
    buttonAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        addValue();
      }
    });
    panel.add(buttonAdd);

    //删除
    buttonDel = new CommButton(BundleData.getString("删除"), "Delete",
                                    'N');
    buttonDel.setName("NewAdd");
    buttonDel.setSize(100, 20);
    buttonDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        delValue();
      }
    });
    panel.add(buttonDel);

    //保存 按钮
    buttonSave = new CommButton(BundleData.getString("保存"), "Ok",
                                     'K');
    buttonSave.setName("Ok");
    buttonSave.setSize(100, 20);
    buttonSave.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        saveValue();
      }
    });
    panel.add(buttonSave);
    return panel;
  }

  public String getImageName() {
    return "RoleEditPanel";
  }

  public void propertyChange(PropertyChangeEvent e) {
    try {
      // The three table events carry the new row index as an Integer; a null name or a non-Integer
      // value throws, is logged, and leaves the old row selected.
      String prop = e.getPropertyName();
      if (prop.equalsIgnoreCase("#TABLESELECT#") ||
          prop.equalsIgnoreCase("#TABLEMOVE#") ||
          prop.equalsIgnoreCase("#CURROW#")) {
        m_selectRow = ( (Integer) e.getNewValue()).intValue();
        // Keeping the model's current row in step lets vetoableChange, through getCurField, write
        // to the row the user selected.
        m_model.setCurRow(m_selectRow);
      }
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
    }
  }

  /**
   * 保存数据
   */
  private void saveValue() {
    //活动项尚未保存时先保存
    if (m_aitem.getKeyID() == 0) {
      // A key of 0 means the item was never stored, so it is saved first to give saveItem a real
      // key; if that save fails, nothing else is written.
      try {
        m_aitem.save(null);
      }
      catch (Exception ex) {
        JOptionPane.showMessageDialog(this, Misc.message(ex),
                                      BundleData.getSetString("提示信息"),
                                      JOptionPane.INFORMATION_MESSAGE);
        return;
      }
    }
    try {
      // Rows are saved before the item's flags change, and the item is then saved a second time so
      // setRole(true), the three cleared flags and state 1 are stored too. Any failure shows the
      // error and skips the success dialog.
      m_model.saveItem(m_aitem.getKeyID());
      m_aitem.setRole(true);
      m_aitem.setActivityCreate(false);
      m_aitem.setActivityRole(false);
      m_aitem.setFromData(false);
      m_aitem.setState(1);
      m_aitem.save(null);
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getSetString("提示信息"),
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    JOptionPane.showMessageDialog(this,
                                  BundleData.getSetString("数据已经保存") + "!",
                                  BundleData.getSetString("提示信息"),
                                  JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Switches all three buttons and table editing together, using the buttons built by
   * getButtonPanel in the constructor.
   */
  public void setEdit(boolean value) {
    buttonAdd.setEnabled(value);
    buttonDel.setEnabled(value);
    buttonSave.setEnabled(value);
    tableEdit.setEditable(value);
  }

  private void setTable() {
    tableEdit = new TableEdit();
    tableEdit.setIWindow(m_dailog);
    tableEdit.setEnableSortData(false);
    tableEdit.addTablePropertyListener(this);
    tableEdit.setIsData(false);
    setTableModel();
  }

  /**
   * Maps a row's type ID to column 1's editor: 0 gives the department picker, 1 the role picker
   * and 2 the user picker. Any other value leaves the current editor in place.
   */
  final void setTableCombox(int temp) {
    if (temp == 0) {
      tableEdit.setColumnType(1, 26, departmentCombox);
    }
    else if (temp == 1) {
      tableEdit.setColumnType(1, 26, roleCombox);
    }
    else if (temp == 2) {
      tableEdit.setColumnType(1, 26, userCombox);
    }
  }

  private void setTableModel() {
    tableEdit.setModel(m_model);
    //部门设置
    departmentCombox.addVetoableChangeListener(this);
    //角色设置
    roleCombox.addVetoableChangeListener(this);
    //用户设置
    userCombox.addVetoableChangeListener(this);

    // Column 0's editor lists the WFConstanst.getRoles() entries. This panel listens to it too,
    // but vetoableChange has no branch for its 'branch' events.
    ComBoxList branchCombox = new ComBoxList("branch", false, false);
    branchCombox.addVetoableChangeListener(this);
    String[] listTypes = WFConstanst.getRoles();
    int size = listTypes.length;
    for (int i = 0; i < size; i++) {
      branchCombox.addItem(listTypes[i]);
    }
    tableEdit.setColumnType(0, 26, branchCombox);

    tableEdit.getTable().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        // Uses the row last reported by propertyChange, so column 1 follows that row's type; for
        // example, a row with type 1 gets the role picker.
        int temp = m_model.getField(m_selectRow).getTypeRoleID();
        setTableCombox(temp);
      }
    });
  }

  /**
   * 将选中的部门、角色或用户写入当前行
   */
  public void vetoableChange(PropertyChangeEvent e) throws
      PropertyVetoException {
    // Each branch marks the current row as changed with state 1, then copies in the picked ID,
    // which must be an Integer, and the picker's display text. Any other property name does
    // nothing.
    String name = e.getPropertyName();
    Object value = e.getNewValue();
    if (name.equalsIgnoreCase("department")) {
      ATUserItem field = (ATUserItem) m_model.getCurField();
      field.setState(1);
      field.setDepartmentID(( (Integer) value).intValue());
      field.setDepartment(departmentCombox.getText());
    }
    else if (name.equalsIgnoreCase("role")) {
      ATUserItem field = (ATUserItem) m_model.getCurField();
      field.setState(1);
      field.setRoleID(( (Integer) value).intValue());
      field.setRoleName(roleCombox.getText());
    }
    else if (name.equalsIgnoreCase("user")) {
      ATUserItem field = (ATUserItem) m_model.getCurField();
      field.setState(1);
      field.setUserID(( (Integer) value).intValue());
      field.setUserName(userCombox.getText());
    }
  }
}
