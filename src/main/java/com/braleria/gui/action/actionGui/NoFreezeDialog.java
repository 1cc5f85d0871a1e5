/*
 * A modal dialog for cancelling a disable: it lists rows from the model's transact data source in
 * a selectable table and saves the choice for one button ID. The constructor sets the model's
 * extra condition, then builds the panel; building the table center calls loadTableData. That
 * method stores a cloned data source and starts a GoThread, which fills the table in the
 * background. The table model and the edit operation's data source are then set on the event
 * thread. Table selection events and the Select All and Clear All buttons change row selection in
 * the same data source, while the Unfreeze button calls save, and isOk reports which button last
 * closed the dialog.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.DB.utilDB.SQLStatementException;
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
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <p>
 * <strong>类：</strong>NoFreezeDialog<br>
 * <strong>描述：</strong>取消禁用面板<br>
 */
public class NoFreezeDialog extends ArchesDialog
    implements PropertyChangeListener {
  /**
   * Holds the dialog's content pane once initPanel runs; disposePanel empties it and drops the
   * reference.
   */
  private JPanel curPanel;
  /**
   * Assigned in loadTableData before the loader thread starts, then shared by that thread, the
   * button listeners and propertyChange.
   */
  private ListDataSource listDataSource = null;
  private IEditOperation m_editOperation = null;
  private AListModel m_model = null;
  private TableDisplayElement tableData = new TableDisplayElement();
  /**
   * Passed unchanged to editSaveButID when the user confirms.
   */
  private int m_idBut = -1;
  /**
   * Set to true before save runs, so it stays true if save fails and the dialog stays open, until
   * Exit sets it back to false.
   */
  private boolean m_isOK = false;

  /**
   * 取消禁用面板构造.
   * @param parent 父窗口
   * @param Title 标题
   * @param editOperation 录入模型
   * @param idBut ID
   * @param condition 条件
   * @param model 模型
   */
  public NoFreezeDialog(JDialog parent, String Title,
                        IEditOperation editOperation, int idBut,
                        String condition, AListModel model) {
    super(parent, true);
    this.setTitle(Title);
    m_editOperation = editOperation;
    m_model = model;
    // Must happen before initPanel, because loading during construction takes the model's data
    // source and would otherwise miss this condition.
    m_model.setExtendCondition(condition);
    m_idBut = idBut;
    // Routes the table's selection and move events to propertyChange.
    tableData.addTablePropertyListener(this);
    tableData.setIWindow(this);
    initPanel();
  }

  /**
   * 取消禁用面板构造.
   * @param parent 父窗口
   * @param Title 标题
   * @param editOperation 录入模型
   * @param idBut ID
   * @param condition 条件
   * @param model 模型
   */
  public NoFreezeDialog(JFrame parent, String Title, IEditOperation
                        editOperation, int idBut,
                        String condition, AListModel model) {
    super(parent, true);
    this.setTitle(Title);
    m_editOperation = editOperation;
    m_model = model;
    // Same setup as the JDialog constructor; only the parent type differs.
    m_model.setExtendCondition(condition);
    m_idBut = idBut;
    tableData.addTablePropertyListener(this);
    tableData.setIWindow(this);
    initPanel();
  }

  public void disposePanel() {
    if (null != curPanel) {
      curPanel.removeAll();
    }
    curPanel = null;
  }

  /**
   * loadTableData assigns listDataSource at once and loads rows in the background, so getFix and
   * initTable here already see the new source while it is still empty; its fixed-column count
   * becomes the number of locked columns.
   */
  private JComponent getCenter() {
    this.loadTableData();
    tableData.setIWindow(this);
    int fixs = listDataSource.getFix();
    GuiUtil.initTable(tableData.getTable(), this.listDataSource);
    tableData.setLockedColumns(fixs);
    return tableData;
  }

  /**
   * 等待线程要执行的方法
   * @param waiter 等待操作
   */
  private void go(Waiting waiter) {
    try {
      // Runs on the GoThread and blocks here until loading ends, so the dialog stays responsive.
      this.listDataSource.loadDataSource(true, waiter);
      SwingUtilities.invokeLater(new Runnable() { // 表格在事件线程中换数据
        public void run() {
          tableData.setModel(listDataSource);
          m_editOperation.setDataSource(listDataSource);
        }
      });
    }
    catch (SQLStatementException sqlE) {
      Log.error("loadTableData", sqlE);
      JOptionPane.showMessageDialog(this, Misc.message(sqlE),
                                    BundleData.getString("语法错误"),
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("语法错误"),
                                    JOptionPane.ERROR_MESSAGE);
    }
    // Reached after success or after either catch, so the waiting indicator is always cleared,
    // possibly before the posted model swap has run.
    waiter.dispose();
    clearWaiting();
  }

  private JPanel initButtonPanel() {
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    // Gives Unfreeze tab index 2 and Exit tab index 3; the Select All and Clear All buttons get
    // none here.
    int maxTabIndex = 1;
    CommButton jButton = GuiTools.getButton(BundleData.getString("全选"),
        BundleData.getString("全选"), "SelectAll", 0);
    jButton.setMnemonic('W');
    jButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        listDataSource.SelectAllCol();
      }
    });
    panel.add(jButton);

    CommButton jButton2 = GuiTools.getButton(BundleData.getString("全清"),
        BundleData.getString("全清"),
                                               "ClearAll", 0);
    jButton2.setMnemonic('W');
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        listDataSource.ClearSelectCol();
      }
    });
    panel.add(jButton2);
    CommButton jButtonOK = GuiTools.getButton(BundleData.getString("取消禁用"),
        BundleData.getString("取消禁用"), "UnFreeze", 0);
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Recorded before save, which closes the dialog only on success.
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
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_isOK = false;
        dispose();
      }
    });
    jButtonCancel.setIWindow(this);
    jButtonCancel.setTabIndex(maxTabIndex + 2);

    panel.add(jButtonCancel);
    panel.setBorder(ABorder.getABorder());
    return panel;
  }

  /**
   * Builds the buttons, then the table, which starts loading; any exception is only logged, which
   * can leave the dialog half built.
   */
  private void initPanel() {
    try {
      curPanel = (JPanel) this.getContentPane();
      curPanel.setLayout(new BorderLayout());
      JPanel panel = new FPanel();
      panel.setLayout(new BorderLayout());
      panel.setPreferredSize(new Dimension(600, 400));
      panel.add(this.initButtonPanel(), BorderLayout.SOUTH);
      panel.add(getCenter(), BorderLayout.CENTER);
      curPanel.add(panel, BorderLayout.CENTER);
      this.addStatusPanel(curPanel);
      this.setOpenState();
    }
    catch (Exception ex) {
      Log.error("initPanel", ex);
    }
  }

  public boolean isOk() {
    return m_isOK;
  }

  /**
   * 装载数据表
   */
  private void loadTableData() {
    Waiting waiter = this.getWaiting();
    // The dialog works on the object returned by cloneMe, not on the model's own transact data
    // source.
    this.listDataSource = (ListDataSource) m_model.getTransactDataSource().
        cloneMe();
    // Turns on selection before loading so rows can be marked by the buttons and table events.
    this.listDataSource.setHaveSelect(true);
    waiter.setText(BundleData.getString("开始查询"));
    GoThread newThred = new GoThread(this, waiter);
    newThred.start();
  }

  /**
   * 属性修改事件
   * @param e 事件驱动
   */
  public void propertyChange(PropertyChangeEvent e) {
    try {
      String prop = e.getPropertyName();
      if (prop.equalsIgnoreCase("#TABLESELECT#") ||
          prop.equalsIgnoreCase("#TABLEMOVE#")) {
        int selectRow = ( (Integer) e.getNewValue()).intValue();
        listDataSource.setSelectCol(selectRow);
        m_editOperation.setEditFieldValue(selectRow, false);
      }
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * 取消屏蔽
   */
  private void save() {
    try {
      // The system ID comes from the edit operation's model; editSaveButID gets it together with
      // the button ID.
      int idSystem = m_editOperation.getEditModel().getSystemID();
      m_editOperation.editSaveButID(m_idBut, idSystem);
      // Runs only if the save call did not throw; on an exception the dialog stays open with an
      // error message.
      dispose();
    }
    catch (Exception ex) {
      Log.error("save", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Static nested thread that calls the owner's private go with the waiter; loadTableData starts
   * one each time it runs.
   */
  static class GoThread
      extends Thread {
    private final NoFreezeDialog owner;
    private Waiting waiter = null;

    public GoThread(NoFreezeDialog owner, Waiting value) {
      this.owner = owner;
      waiter = value;
    }

    public void run() {
      owner.go(waiter);
    }

  }

}
