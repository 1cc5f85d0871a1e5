/*
 * Shows a modal dialog that lists rows from a clone of the caller's list data source, lets the
 * user mark one row, and then runs a data merge through AUnionModel. The constructor prepares the
 * clone, registers the dialog as the table's property listener and builds the layout in initPanel,
 * which puts the table from getCenter above the button bar from initButtonPanel. Table select and
 * move events reach propertyChange, which marks the chosen row in the clone. The OK button sets
 * m_isOK and calls save, which hands the original model, the clone and m_butID to AUnionModel; the
 * caller reads isOk afterwards.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.editModel.AUnionModel;
import com.braleria.model.editModel.ListTableModelOperation;
import com.braleria.model.listModel.AListModel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Title: ARCHES</p>
 *
 * <p>Description: 提供给用户的界面,不可直接由其他类或方法调用</p>
 *
 *
 */
public class UnionSaveDialog
    extends ArchesDialog implements PropertyChangeListener {

  /**
   * 本维护界面的框体
   */
  private JPanel centerPanel;
  /**
   * Content pane of the dialog, set in initPanel and released in disposePanel.
   */
  private JPanel curPanel;

  /**
   * Working data source shown in the table; propertyChange marks the chosen row in it, and save
   * passes it to AUnionModel, so the merge sees that mark.
   */
  private ListTableModelOperation listDataSource = null;
  private AListModel m_model = null;
  private TableDisplayElement tableData = new TableDisplayElement();
  /**
   * 是否点击确定按钮
   */
  private boolean m_isOK;

  /**
   * Kept only to be passed unchanged to AUnionModel in save.
   */
  private int m_butID;

  /**
   * 默认构造子
   */
  public UnionSaveDialog(JDialog parent,AListModel model,ListDataSource DataSource,int butID) {
    super(parent, true);
    centerPanel = new FPanel();

    m_isOK = false;
    m_butID = butID;
    m_model = model;

    // The working source comes from cloneMe on the caller's source, takes its row vector from the
    // caller's select model, is loaded, and has selection switched on, all before initPanel binds
    // it to the table in getCenter.
    listDataSource = (ListTableModelOperation)DataSource.cloneMe();
    listDataSource.setDataSourceVector(DataSource.getSelectModel().
                                  getDataSourceVector());
    listDataSource.loadData();
    listDataSource.setHaveSelect(true);

    setTitle(BundleData.getString("数据合并到"));
    // Registering here, before initPanel, lets propertyChange receive the table's #TABLESELECT#
    // and #TABLEMOVE# events.
    tableData.addTablePropertyListener(this);
    tableData.setIWindow(this);
    initPanel();
  }

  /**
   * 关闭窗口 回收对象所占的资源
   */
  public void disposePanel() {
    // curPanel stays null if initPanel failed before getContentPane returned, so it is checked
    // before removeAll.
    if (null != curPanel) {
      curPanel.removeAll();
    }
    curPanel = null;
    centerPanel = null;
  }

  /**
   * 取得中部的单据布框
   *
   * @return
   */
  private JComponent getCenter() {
    // Binds the clone to the table, applies the clone's column setup through GuiUtil.initTable,
    // and locks as many columns as getFix reports.
    tableData.setModel(listDataSource);
    tableData.setIWindow(this);

    int fixs = listDataSource.getFix();
    GuiUtil.initTable(tableData.getTable(), listDataSource);
    tableData.setLockedColumns(fixs);

    // The preferred size goes on centerPanel, which holds both the table and the button bar, not
    // on the table itself.
    centerPanel.setPreferredSize(new Dimension(600, 400));
    return tableData;
  }

  /**
   * 取得底部按钮面板
   *
   * @return 底部按钮面板
   */
  private JPanel initButtonPanel() {

    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

    // Tab indexes are counted from this base, so OK gets 2 and Exit gets 3.
    int maxTabIndex = 1;
    CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"),
        BundleData.getString("确定"), "Ok", 0);
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        // m_isOK is set before save runs, so isOk reports true even when the merge throws and the
        // error message is shown.
        m_isOK = true;
        save();
      }
    });
    jButtonOK.setIWindow(this);
    jButtonOK.setTabIndex(maxTabIndex + 1);
    panel.add(jButtonOK);

    CommButton jButtonCancel = null;
    jButtonCancel = GuiTools.getButton(BundleData.getString("退出"),
        BundleData.getString("退出"),
        "Exit", 0);
    jButtonCancel.setMnemonic('X');
    jButtonCancel.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        // Exit leaves m_isOK false and closes without any merge.
        m_isOK = false;
        dispose();
      }
    });
    jButtonCancel.setIWindow(this);
    jButtonCancel.setTabIndex(maxTabIndex + 2);
    panel.add(jButtonCancel);

    panel.setBorder(ABorder.getABorder()); //颜色
    return panel;

  }

  /**
   * 初始化面板
   */
  private void initPanel() {
    try {
      curPanel = (JPanel) getContentPane();
      curPanel.setLayout(new java.awt.BorderLayout());

      centerPanel.setLayout(new java.awt.BorderLayout());
      centerPanel.add(initButtonPanel(), java.awt.BorderLayout.SOUTH);
      centerPanel.add(getCenter(), java.awt.BorderLayout.CENTER);

      curPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

      // The status bar and open state are added after the layout; any exception while building is
      // only logged, leaving the dialog partly built.
      addStatusPanel(curPanel);

      setOpenState();

    }
    catch (Exception ex) {
      Log.error("initPanel", ex);
    }
  }

  /**
   * 是不是点击了确定按钮
   * @return 是否点
   */
  public boolean isOk() {
    return m_isOK;
  }

  /**
   * 某个控件的值发生改变
   * @param e 事件
   */
  public void propertyChange(PropertyChangeEvent e) {
    try {
      //提取事件类型
      String prop = e.getPropertyName();
      // Both events carry the new row index as an Integer; the old mark is cleared first so only
      // one row stays marked, e.g. selecting row 3 after row 1 drops row 1's mark and sets row 3.
      if (prop.equalsIgnoreCase("#TABLESELECT#") ||
          prop.equalsIgnoreCase("#TABLEMOVE#")) {
        listDataSource.ClearSelectCol();
        int m_curRow = ( (Integer) e.getNewValue()).intValue();
        listDataSource.setSelectCol(m_curRow);
      }
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);

      // A failure here, such as a new value that is not an Integer, is logged and shown to the
      // user.
      JOptionPane.showMessageDialog(this,
                                    Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);

    }

  }

  private void save(){
    try {
      // The dialog closes and the success message appears only after unionAllData returns; if it
      // throws, the dialog stays open and the exception text is shown instead.
      AUnionModel model = new AUnionModel(this.m_model, this.listDataSource,
                                          m_butID);
      //合并数据
      model.unionAllData();

      this.dispose();
      JOptionPane.showMessageDialog(this,
                                    BundleData.getString("合并数据成功！"),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    catch (Exception ex) {
      Log.error("save", ex);

      JOptionPane.showMessageDialog(this,
                                    Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
}
