/*
 * Edits the bill numbering rules held in the shared BillSquenceModel from getMyObject, shown in an
 * editable table with a data-format combo box. Both constructors set the title and build the same
 * layout through initPanel, where getCenter binds the model to the table, fills the combo and adds
 * the buttons. A double-click on a row opens a BillNoItemDialog for that row's bill and then
 * reloads the row. Any table property event enables the Save button, which stops editing and calls
 * saveItem on the model.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.extModel.BillSquenceModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * Dialog that keeps the selected row and the shared numbering model between table events and
 * saves.
 */
public class BillNoDialog extends ArchesDialog {

  //编码表页面
  private TableEdit columnTable = new TableEdit();
  //确定按钮
  private CommButton jButtonOK = null;
  //当前编辑工作面版
  private JPanel curPanel;
  //取得单据编码标准的模型
  private BillSquenceModel m_model = null;
  //选中行
  private int selectRow = -1;

  /**
   * With this constructor the owner is a JFrame, which the double-click path in propertyChange
   * casts to.
   */
  public BillNoDialog(JFrame parent, boolean modal) {

    super(parent, modal);

    columnTable.setIWindow(this);
    this.setTitle(BundleData.getString("单据编码设置"));
    initPanel();
  }

  public BillNoDialog(JDialog parent, boolean modal) {
    super(parent, modal);
    columnTable.setIWindow(this);
    this.setTitle(BundleData.getString("单据编码设置"));
    initPanel();
  }

  /**
   * 关闭窗口 回收对象所占的资源
   */
  public void disposePanel() {
    m_model = null;
    curPanel = null;
    columnTable = null;
    jButtonOK = null;
  }

  /**
   * 获得中间的显示框
   *
   * @return 中间的显示框
   */
  private JComponent getCenter() {

    JPanel pane = new FPanel();
    pane.setLayout(new BorderLayout());

    //生成表格
    m_model = BillSquenceModel.getMyObject();
    // The dialog registers itself as an update listener on the shared model.
    m_model.addUpdateDataListener(this);

    setTableModel(m_model);

    //添加数据格式
    ComBox dataFormatCom = new ComBox("DataFormat", true, false);
    // A null item goes first so the combo offers an empty choice ahead of each format from
    // getDataFormats.
    dataFormatCom.addItem(null);
    Vector tempVector = BillSquenceModel.getMyObject().getDataFormats();
    int size = tempVector.size();
    for (int i = 0; i < size; i++) {
      dataFormatCom.addItem(tempVector.get(i));
    }

    columnTable.setColumnType(5, 26, dataFormatCom);

    columnTable.setBorder(ABorder.getABorder());

    pane.add(columnTable, java.awt.BorderLayout.CENTER);
    pane.add(initButtonPanel(), java.awt.BorderLayout.SOUTH);
    columnTable.addTablePropertyListener(this);
    getStatusPanel().setMessage(BundleData.getString("请选择一个要编辑的单据编码规则操作"));
    return pane;
  }

  /**
   * 取得内容表的界面实现
   *
   * @return 内容表
   */
  public ITableDisplay getTablePanel() {
    return columnTable;
  }

  /**
   * 获得底部按钮面板
   *
   * @return 底部按钮面板
   */
  private JPanel initButtonPanel() {

    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

    //确定按钮
    jButtonOK = GuiTools.getButton(BundleData.getString("保存"),
                                   BundleData.getString("保存"),
                                   "Save",
                                   0);
    jButtonOK.setMnemonic('S');
    // Save starts disabled and is enabled by the first table property event.
    jButtonOK.setEnabled(false);
    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        saveEditValue();
      }
    });
    panel.add(jButtonOK);

    //取消按钮
    CommButton jButton = GuiTools.getButton(BundleData.getString("退出"),
                                            BundleData.getString("退出"),
        "Exit", 0);

    jButton.setMnemonic('X');
    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
    panel.add(jButton);

    panel.setBorder(ABorder.getABorder());

    return panel;
  }

  /**
   * 初始化面板
   */
  private void initPanel() {

    try {
      curPanel = (JPanel) getContentPane();
      curPanel.setLayout(new java.awt.BorderLayout());

      // The preferred size is set on the content pane, which holds the table, the buttons and the
      // status bar.
      curPanel.setPreferredSize(new Dimension(800, 600));
      curPanel.add(getCenter(), java.awt.BorderLayout.CENTER);
      addStatusPanel(curPanel);
      setOpenState();

    }
    catch (Exception ex) {
      Log.error("initPanel", ex);
    }
  }

  /**
   * 控件值发生改变
   *
   * @param e 事件
   */
  public void propertyChange(PropertyChangeEvent e) {
    try {
      // The new value is the clicked row index; a BillModel is built from that row's bill id and
      // its key, title fields, table name and system id open the item dialog. If the dialog was
      // built with a JDialog parent, the JFrame cast throws and the exception is only logged.
      if ("#TABLEDCLICK#".equals(e.getPropertyName())) {
        selectRow = (Integer) e.getNewValue();
        com.braleria.model.billModel.BillModel bill = new com.braleria.model.billModel.BillModel(m_model.getBillID(selectRow), 0, null);
        new BillNoItemDialog((JFrame) getOwner(), bill.getKeyID(), bill.getAllTitleFields(), bill.getTableName(), bill.getSystemID());
        m_model.loadRow(selectRow);
      }
      // Runs after every property event, not only double-clicks, so any table event enables Save.
      jButtonOK.setEnabled(true);
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
    }
  }

  /**
   * 保存修改的数据
   */
  private void saveEditValue() {

    try {
      //如正在编辑,则停止编辑
      columnTable.stopEditor(true);
      // Editing is stopped first so a value still open in a cell editor is included in saveItem;
      // Save is disabled again only when saving succeeds.
      m_model.saveItem();
      jButtonOK.setEnabled(false);
    }
    catch (Exception ex) {
      Log.error("saveEditValue", ex);
      JOptionPane.showMessageDialog(this,
                                    Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * 设定模型数据
   *
   * @param typeReport 模型数据
   */
  private void setTableModel(TableModel typeReport) {

    // The status bar's total row count is updated only when both the status panel and the model
    // are present.
    columnTable.setIsData(false);
    columnTable.setModel(typeReport);

    if (null != getStatusPanel() && null != typeReport) {
      getStatusPanel().setTotalRow(typeReport.getRowCount());
    }
  }
}
