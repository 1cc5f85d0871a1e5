/*
 * Lets the user edit a batch of bill body rows in a table and then appends them to the caller's
 * bill model. The constructor clones the given BillBaseOperationModel into m_billDataSource,
 * builds the table and buttons in initPanel, fills the clone with the rows from value through
 * BusinessRef, and lets setTableEditCell install per-field colours and editors. Table select and
 * move events set the clone's body row in propertyChange, and the copy button passes the selected
 * cell to copyRowsSelect. On OK, save stops editing, appends the clone's first getDataMaxRows rows
 * to the original model, copies its max number and closes, after which isOK reports true.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.Util.BusinessRef;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 *
 * <p>Title: ARCHES</p>
 *
 * <p>Description: 单据界面增行页面(不可以直接由其它类调用)</p>
 *
 */
public class BillBatchAddDialog
    extends ArchesDialog {

  /**
   * Table shared by every step: getCenter binds it to the clone, propertyChange receives its
   * events, and getTablePanel hands it out.
   */
  private TableTitleElement tabView = new TableTitleElement();

  /**
   * 当前的单据模型
   */
  private BillBaseOperationModel m_billDataSource = null;

  /**
   * 业务模型
   */
  private BillBaseOperationModel oldListOperation = null;

  /**
   * 是否已确定保存
   */
  private boolean isOK = false;

  /**
   * 退出按钮
   */
  private CommButton jButtonCancel = null;

  /**
   * 确定按钮
   */
  private CommButton jButtonOK = null;

  /**
   * 列复制按钮
   */
  private CommButton jButtonCopy = null;

  /**
   * 当前的界面操作面板
   */
  private JPanel curPanel;

  /**
   * 默认构造子
   *
   * @param parent 父窗口
   * @param modal 是否模态
   * @param title 窗口标题
   * @param value 引用要显示的行
   * @param listDataSource 表编辑器的模型
   */
  public BillBatchAddDialog(JDialog parent,
                            boolean modal,
                            String title,
                            AhTableModel value,
                            BillBaseOperationModel listDataSource) {

    super(parent, modal);

    try {
      title = title + "_" + BundleData.getString("批次编辑");
      this.setTitle(title);

      // The parameter already has this type, so the test is false only for null; then
      // m_billDataSource stays null, initPanel throws, and the catch below logs it.
      if (listDataSource instanceof BillBaseOperationModel) {
        this.oldListOperation = (BillBaseOperationModel) listDataSource;
        // All edits go to this clone; the original model receives rows only in save.
        m_billDataSource = (BillBaseOperationModel) this.oldListOperation.
            cloneMe();
      }

      tabView.setIWindow(this);

      initPanel();

      //设置显示子表行
      BusinessRef.setRefValueToTable(value, this.m_billDataSource, this.tabView);

      // Must run after initPanel, because it reads the columns of the table that getCenter built.
      setTableEditCell();
      setOpenState();

    }
    catch (Exception ex) {
      Log.error("BillBatchAddDialog", ex);
    }

  }

  /**
   * Uses the table's selected row and column, which JTable reports as -1 when nothing is selected,
   * and passes them unchanged to copyRowsSelect on the clone.
   */
  private void CopyCol(){
    int row = this.tabView.getTable().getSelectedRow();
    int col = this.tabView.getTable().getSelectedColumn();

    this.tabView.getSelectRow();

    this.m_billDataSource.copyRowsSelect(row, col);
  }

  /**
   * 关闭窗口 回收对象所占的资源
   */
  public void disposePanel() {
    // Drops the dialog's references to the table, both models and the buttons; the methods that
    // use them cannot run afterwards.
    curPanel = null;
    tabView = null;
    m_billDataSource = null;
    oldListOperation = null;
    jButtonCancel = null;
    jButtonOK = null;
    jButtonCopy=null;
  }

  /**
   * 取得按钮面板
   *
   * @return
   */
  private JPanel getButtonPanel() {

    JPanel panel = new FPanel();

    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

    jButtonCopy = GuiTools.getButton(BundleData.getString("列复制"),
                                       BundleData.getString("列复制"),
                                       "Copy",
                                       1);
    jButtonCopy.setMnemonic('C');
    jButtonCopy.addActionListener(new ActionListener() {
      /**
       * 列复制
       * @param evt ActionEvent
       */
      public void actionPerformed(ActionEvent evt) {
        CopyCol();
      }
    });
    jButtonCopy.setIWindow(this);
    panel.add(jButtonCopy);


    jButtonOK = GuiTools.getButton(BundleData.getString("确定"),
                                   BundleData.getString("确定"),
                                   "Ok",
                                   1);

    jButtonOK.setMnemonic('K');
    jButtonOK.addActionListener(new ActionListener() {
      /**
       * 保存数据
       * @param evt ActionEvent
       */
      public void actionPerformed(ActionEvent evt) {
        save();
      }
    });
    jButtonOK.setIWindow(this);
    panel.add(jButtonOK);

    jButtonCancel = GuiTools.getButton(BundleData.getString("退出"),
                                       BundleData.getString("退出"),
                                       "Exit",
                                       0);
    jButtonCancel.setMnemonic('X');
    jButtonCancel.addActionListener(new ActionListener() {
      /**
       * 退出修改
       * @param evt ActionEvent
       */
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
    jButtonCancel.setIWindow(this);
    panel.add(jButtonCancel);

    panel.setBorder(ABorder.getABorder());

    return panel;

  }

  /**
   * 生成中间的显示框
   *
   * @return 中间的显示框
   */

  private JComponent getCenter() {

    // The dialog becomes the table's property listener, so propertyChange sees its events, and the
    // table subscribes to the clone's model changes before the model is set.
    tabView.addTablePropertyListener(this);
    tabView.setEnableSortData(true);
    m_billDataSource.addTableModelListener(tabView);
    if (null != m_billDataSource) {
      tabView.setModel(m_billDataSource, false);
      // Both the main table and the total table take their column setup from the clone.
      GuiUtil.initTable2(tabView.getTable(), m_billDataSource);
      GuiUtil.initTable2(tabView.getTotalTable(), m_billDataSource);
    }
    tabView.setBorder(ABorder.getABorder());

    return tabView;
  }

  /**
   * 取得内容表的界面实现
   * @return ITableDisplay
   */
  public ITableDisplay getTablePanel() {
    return this.tabView;
  }

  /**
   * 初始化面板
   */
  private void initPanel() {

    curPanel = (JPanel) getContentPane();
    curPanel.setLayout(new java.awt.BorderLayout());

    // The preferred size is set on the content pane, which holds the table and the button bar.
    curPanel.setPreferredSize(new Dimension(700, 500));
    curPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);

    curPanel.add(getCenter(), java.awt.BorderLayout.CENTER);

  }

  /**
   * 初始化参照控件的可重复选择的状态
   *
   * @param id String
   * @param isRepeat boolean
   */
  public void initTextRef(String id, boolean isRepeat) {

    // Walks every column and, where the editor's component is a TextFieldRef whose name equals id
    // ignoring case, sets whether that reference may be chosen repeatedly; the cast expects each
    // column editor to be an EditCellRenderer and throws ClassCastException otherwise.
    int size = this.tabView.getTable().getColumnModel().getColumnCount();
    for (int i = 0; i < size; i++) {
      TableColumn tc = this.tabView.getTable().getColumnModel().getColumn(i);
      EditCellRenderer editCell = (EditCellRenderer) tc.getCellEditor();
      if (editCell.m_comp instanceof TextFieldRef) {
        TextFieldRef comp = (TextFieldRef) editCell.m_comp;
        if (comp.getName().equalsIgnoreCase(id)) {
          comp.repeatSetRefID(isRepeat);
        }
      }
    }

  }

  /**
   * 返回是否最终保存数据库
   *
   * @return 是否最终保存数据库
   */
  public boolean isOK() {
    return isOK;
  }

  /**
   * 某个控件的值发生改变
   *
   * @param e 事件
   */
  public void propertyChange(PropertyChangeEvent e) {

    try {

      //提取事件类型
      String prop = e.getPropertyName();
      // The event carries the new row index as an Integer, and setBodyRow makes it the clone's
      // current body row; a bad value is logged and shown.
      if (prop.equalsIgnoreCase("#TABLESELECT#") ||
          prop.equalsIgnoreCase("#TABLEMOVE#")) { //表头移动

        int m_selectRow = ( (Integer) e.getNewValue()).intValue();
        this.m_billDataSource.setBodyRow(m_selectRow);
      }

    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
      JOptionPane.showMessageDialog(this,
                                    Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);

    }

  }

  /**
   * 按钮事件响应，保存数据
   */
  public void save() {

    // With an empty clone nothing is appended, the dialog stays open and isOK stays false.
    if (this.m_billDataSource.getRowCount() == 0) {
      return;
    }
    //先停止在编
    this.tabView.stopEditor(true);

    // Only the first getDataMaxRows entries of the clone's vector are copied, so with a vector of
    // 12 and a max of 10 only indexes 0 to 9 reach addNewRows; the loop expects the max not to
    // exceed the vector's size.
    Vector v = this.m_billDataSource.getDataSourceVector();
    int maxRows = this.m_billDataSource.getDataMaxRows();

    Vector rows = new Vector(10);
    for (int i = 0; i < maxRows; i++) {
      rows.add(v.get(i));
    }
    //合并数据
    this.oldListOperation.addNewRows(rows);
    // After the rows are appended, the original model takes its max number from the clone.
    this.oldListOperation.setMaxNum(this.m_billDataSource.getMaxNum());

    // isOK is set only after addNewRows returns; an exception there leaves save with isOK false
    // and the dialog open.
    isOK = true;
    v=null;
    rows=null;

    dispose();
  }

  /**
   * 设置编辑状态
   */
  private void setTableEditCell() {

    this.tabView.setEditable(true);

    EditField field;
    Vector fields = ( (BillModel) this.m_billDataSource.getEditModel()).
        getBodyFields();
    // Column i is matched to body field i, so the table needs at least as many columns as the edit
    // model has body fields. Each column then gets the editor that GuiUtil.getTableEditCell builds
    // for its field.
    int size = fields.size();
    for (int i = 0; i < size; i++) {

      TableColumn tc = this.tabView.getTable().getColumnModel().getColumn(i);
      //设置元素当时状态
      field = (EditField) fields.get(i);
      //设置状态
      Object obj = tc.getCellRenderer();
      // Renderer colours follow the first flag that holds: forbid uses the Mandatory colours,
      // read-only the Prohibit colours, fix the Fix colours, and any other field the Normal
      // colours; a field that is both read-only and fixed gets Prohibit colours.
      if (obj instanceof ATableRenderer) {
        ATableRenderer render = (ATableRenderer) obj;
        if (field.isForbid()) {
          render.setBackground(ColorPLAF.getBackField_Mandatory());
          render.setForeground(ColorPLAF.getForeField_Mandatory());
        }
        else if (field.isReadOnly()) {
          render.setBackground(ColorPLAF.getBackField_Prohibit());
          render.setForeground(ColorPLAF.getForeField_Prohibit());
        }
        else if (field.isFix()) {
         render.setBackground(ColorPLAF.getColBackField_Fix());
         render.setForeground(ColorPLAF.getColForeField_Fix());
       }
        else{
         render.setBackground(ColorPLAF.getBackField_Normal());
         render.setForeground(ColorPLAF.getForeField_Normal());
        }
      }

      //取得表格的编辑器
      TableCellEditor editCell = GuiUtil.getTableEditCell(field,
          this.m_billDataSource,
          this,
          this.tabView.getTable());
      //设置行
      tc.setCellEditor(editCell);
    }
    fields=null;
  }
}
