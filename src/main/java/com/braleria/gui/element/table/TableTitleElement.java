/*
 * Shows a report table built on TablePanelView and passes what happens on it to outside listeners.
 * The constructor sets up the main table for multi-row, read-only use and attaches mouse, key,
 * selection and focus listeners. Those listeners send named events such as #TABLESELECT#,
 * #TABLEDCLICK#, #TABLEMOVE#, #TABLEWIDTHCHANGE# and #MODELDATASIZE# through one
 * PropertyChangeSupport, which callers join with addTablePropertyListener. setModel keeps any
 * AhTableModel for getSelectData, and propertyChange lets another component move the selected row.
 * uniteTableHeaderCell merges equal title cells, first along each row with mergeRow, then down
 * each column.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;
import pv.jfcx.PVTableModel;
import pv.util.PVConvert;

/**
 *显示报表
 */
public class TableTitleElement
    extends TablePanelView implements ITabindex, ITableDisplay, PropertyChangeListener {
  /**
   * Optional host window. The listeners skip status-bar and focus work while it is null.
   */
  IWindow m_Iwindow;
  /**
   * 程序TabIndex
   */
  private int m_TabIndex = 0;
  /**
   * 定义一个属性修改监听
   */
  PropertyChangeSupport m_propertyTable = new PropertyChangeSupport(this);
  /**
   * 存放数据的
   */
  private AhTableModel model = null;
  /**
   * 多人同时使用标志
   */
  private int m_lngGroup = 0;
  /**
   * 右键菜单
   */
  JPopupMenu m_popup = null;

  public TableTitleElement() {
    //设置选择模式
    getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    setEditable(false);
    setMergeOnSort(2);
    //不合并空数据
    setMergeNulls(false);
    setMergeUpdate(false);
    // Listeners are attached only here. Calling setListener a second time would add each listener
    // again, so every event would be handled twice.
    setListener();
    setEditMode(1);

  }

  public synchronized void addTablePropertyListener(PropertyChangeListener l) {
    m_propertyTable.addPropertyChangeListener(l);
  }

  /**
   * Returns a new, unconfigured instance. No model, popup, window or listeners are carried over.
   */
  public ITableDisplay cloneMe() {
    return new TableTitleElement();
  }

  /**
   * 比较函数
   * @param oValue 值1
   * @param oComp 值2
   * @return -1 0 1
   */
  private int comp(Object oValue, Object oComp, int iType) {
    // Null sorts first: two nulls are equal, and a null before a value gives -1. Types 1–2 compare
    // their string forms, 3–4 compare as doubles (so 2 and 2.0 are equal), 6 compares Date millis,
    // and 7 orders false before true. Any other type code treats the values as equal.
    if (oValue == null) {
      return oComp == null ? 0 : -1;
    }
    else if (oComp == null) {
      return 1;
    }
    else if (iType <= 2) {
      return (oValue.toString()).compareTo((oComp.toString()));
    }
    else if (iType <= 4) {
      double d1 = ( (Number) oValue).doubleValue();
      double d2 = ( (Number) oComp).doubleValue();
      return (d1 == d2) ? 0 : d1 > d2 ? 1 : -1;
    }
    else if (iType == 6) {
      long l1 = ( (java.util.Date) oValue).getTime();
      long l2 = ( (java.util.Date) oComp).getTime();
      return (l1 == l2) ? 0 : l1 > l2 ? 1 : -1;
    }
    else if (iType == 7) {
      boolean b1 = ( (Boolean) oValue).booleanValue();
      boolean b2 = ( (Boolean) oComp).booleanValue();
      return (b1 == b2) ? 0 : b1 ? 1 : -1;
    }
    else {
      return 0; // 如果不能转换。表示相同
    }
  }

  /**
   * iRowE is used as an end column, not a row. If the two values are equal, each row above iRowS
   * must also hold equal cells from iCol through iRowE for the result to stay 0. So in a header,
   * two equal cells merge only under an already-equal span.
   */
  private int comp(Object oValue, Object oComp, int iType, int iCol,
                   int iRowS, int iRowE, PVTableModel table) {
    int iNeg = comp(oValue, oComp, iType);
    if (iNeg != 0) {
      return iNeg;
    }
    // Walks the rows above from the bottom up. After the first nonzero result, the loops keep
    // running but skip any further comparisons.
    while (--iRowS >= 0) {
      Object o1 = table.getCell(iRowS, iCol);
      int iC = iCol;
      while (iC++ < iRowE) {
        if (iNeg == 0) {
          Object o2 = table.getCell(iRowS, iC);
          iNeg = comp(o1, o2, iType);
        }
      }
    }
    return iNeg;
  }

  /**
   *释放元件余内存空间
   * @throws Throwable jfc
   */
  protected void finalize() throws Throwable {
    m_propertyTable = null;
    m_Iwindow = null;
    model = null;
    m_Iwindow = null;
    m_popup = null;
    super.finalize();
  }

  /**
   * 返回当前所在行
   * @return int 行号
   */
  public int getCurRow() {
    // JTable returns -1 when no row is selected.
    return getTable().getSelectedRow();
  }

  public int getLngGroup() {
    return m_lngGroup;
  }

  /**
   *
   * @return int 报表的行数
   */
  public int getRowSize() {
    return getTable().getModel().getRowCount();
  }

  /**
   * 获取Table所选择的数据
   * @return 数据模型
   */
  public AhTableModel getSelectData() {
    // Copies the model's field list and the rows at the selected indexes into a new AhTableModel.
    // Any exception is swallowed, and the model is returned as filled so far. If no model was set,
    // the result is empty.
    AhTableModel selectModel = null;
    try {
      //此处新建一个TableModel
      selectModel = new AhTableModel();
      //设置他的Row
      int size = model.getColumnCount();
      for (int i = 0; i < size; i++) {
        selectModel.setFields(model.getFields());
      }
      //设置行字段
      Vector len = getSelectRow();
      //增加行
      for (int i = 0; i < len.size(); i++) {
        // getSelectRow lists indexes in ascending order, so the copy keeps table order.
        selectModel.addRow(model.getRow( ( (Integer) len.get(i)).intValue()));
      }
      //加载数据
      selectModel.loadData();
      return selectModel;
    }
    catch (Exception ex) {
    }
    return selectModel;
  }

  public Vector getSelectRow() {
    // Boxes each selected index. The vector is empty when nothing is selected.
    Vector rows = new Vector(10);
    int selectedRow[] = getTable().getSelectedRows();
    for (int i = 0; i < selectedRow.length; i++)
      rows.add(new Integer(selectedRow[i]));
    return rows;
  }

  public int getSelectedColumnOld() {
    return m_oldCol;
  }

  public int getSelectedRowOld() {
    return m_oldRow;
  }

  public int getTabIndex() {
    return m_TabIndex;
  }

  /**
   *使用TableModel初始化表格
   */
  public void initTable(javax.swing.table.TableModel header) {
    // Only ITableModel headers resize columns. All three tables get the same widths so that body,
    // total and title stay aligned.
    if (header instanceof ITableModel) {
      //改变列的宽度
      GuiUtil.TableChangeWidth(getTable(), (ITableModel) header);
      GuiUtil.TableChangeWidth(getTotalTable(), (ITableModel) header);
      GuiUtil.TableChangeWidth(getTitleTable(), (ITableModel) header);

    }
    setTableLocation(true);

  }

  public boolean isReadWrite() {
    return getEditable();
  }

  /**
   * 报表点击事件
   * @param evt 事件
   */
  protected void jPanelReportMouseClick(java.awt.event.MouseEvent evt) {
    // Commits any edit in progress before the parent handles the click.
    stopEditor(true);
    super.jPanelReportMouseClick(evt);
  }

  /**
   * 使指定行可见
   */
  private void makeRowVisible(JTable table, int visibleRow) {
    // Does nothing for a table with no columns. A row outside 0..rowCount-1 throws.
    if (table.getColumnCount() == 0) {
      return;
    }
    if (visibleRow < 0 || visibleRow >= table.getRowCount()) {
      throw new IllegalArgumentException(String.valueOf(visibleRow));
    }

    // Changes only rect.y, and scrolls just far enough. Example: for view y=100, height 200, and a
    // cell at y=320 with height 20, rect.y becomes 140, so the row sits on the bottom edge.
    Rectangle rect = table.getVisibleRect();
    Rectangle cellRect = table.getCellRect(visibleRow, 0, true);

    if (cellRect.y < rect.y) { // This occurs when scrolling up
      rect.y = cellRect.y;
      table.scrollRectToVisible(rect);
    }
    else if ( (cellRect.y + cellRect.height) > (rect.y + rect.height)) {
      rect.y = (cellRect.y + cellRect.height) - rect.height;
      table.scrollRectToVisible(rect);
    }
  }

  /**
   * Merges runs of equal cells across one row, starting at the model column of the first view
   * column. The type code comes from the first usable cell and is used for the whole row: Number
   * 3, Date 6, Boolean 7, anything else 1. Every cell is then converted to that type before
   * comparing.
   */
  private void mergeRow(int iRow, JPVTable jpv) {
    if (jpv.getModel() instanceof PVTableModel) {
      int iCol = jpv.convertColumnIndexToModel(0);
      int iOffset = jpv.getColumnCount();
      PVTableModel table = (PVTableModel) jpv.getModel();
      int iType = 0;

      int iStart = -1;
      int iEnd = -1;
      Object oLast = null;
      // Pre-decrement so that the ++iCol in the loop starts on the first column.
      iCol--;
      while (++iCol <= iOffset) {
        Object oValue = table.getCell(iRow, iCol);
        if (iType == 0) {
          if (oValue == null) {
            // While merging nulls is off, leading nulls are skipped and leave oLast and iEnd
            // untouched.
            if (!getMergeNulls()) {
              continue;
            }
          }
          else if (oValue instanceof Number) {
            iType = 3;
          }
          else if (oValue instanceof java.util.Date) {
            iType = 6;
          }
          else if (oValue instanceof Boolean) {
            iType = 7;
          }
          else {
            iType = 1;
          }
        }
        oValue = PVConvert.convert(oValue, iType);

        boolean bSame = false;
        if (oValue == null) {
          if (oLast == null && getMergeNulls()) {
            bSame = true;
          }
        }
        else {
          // iEnd is the previous column. The comparison also checks the rows above over that span.
          if (comp(oValue, oLast, iType, iEnd, iRow, iCol, table) == 0) {
            bSame = true;
          }
        }
        // On the first match, the run starts at the previous column. The loop continues unless
        // this is the last column, so a run reaching the end is still written.
        if (bSame) {
          if (iStart < 0) {
            iStart = iEnd;
          }
          iEnd = iCol;
          if (iCol < iOffset) {
            continue;
          }
        }
        oLast = oValue;

        // Example: row 0 holds A, A, A, B. On reaching B, addCell(0,0,0,2) merges the three A
        // cells, and the run restarts at B.
        if (iStart >= 0) {
          jpv.addCell(iRow, iRow, iStart, iEnd);
          iStart = -1;
        }
        iEnd = iCol;
      }

    }
  }

  public void propertyChange(java.beans.PropertyChangeEvent evt) {

    // Only CURROW is handled. #TABLEMOVE# sends the raw code with old value 1, so a code of 1
    // produces no event.
    if (evt.getPropertyName().equals("CURROW")) {
      int nt = ( (Integer) evt.getNewValue()).intValue();
      m_propertyTable.firePropertyChange("#TABLEMOVE#", 1, nt);
      // Codes: -1 means last row, -4 first, -2 next and -3 previous. -2 and -3 stay unresolved at
      // the table ends, and any negative value left over falls back to the current selection.
      // Example: with 10 rows and row 9 selected, -2 resolves to 9 and nothing changes.
      if (nt == -1) { //最后一行
        nt = getTable().getRowCount() - 1;
      }
      else {
        if (nt == -4) {
          nt = 0;
        }
        else {
          if (nt == -2) { //+
            if (getTable().getSelectedRow() < (getTable().getRowCount() - 1)) {
              nt = getTable().getSelectedRow() + 1;
            }
          }
          else {
            if (nt == -3) {
              if (getTable().getSelectedRow() > 0) {
                nt = getTable().getSelectedRow() - 1;
              }
            }
          }
        }
      }
      if (nt < 0) {
        nt = getTable().getSelectedRow();
      }
      int selRow = getTable().getSelectedRow();
      if (nt == selRow) {
        return;
      }
      // A non-negative code at or past the row count makes JTable throw here.
      getTable().setRowSelectionInterval(nt, nt);
      makeRowVisible(getTable(), nt);
    }

  }

  public synchronized void removeTablePropertyListener(PropertyChangeListener l) {
    m_propertyTable.removePropertyChangeListener(l);
  }

  /**
   * 当数据源发生变化
   * @param value IRunDataSource
   */
  public void setCurDataSource(IRunDataSource value) {
    // Table sorting is turned off when the data source already sorts.
    setEnableSortData(!value.isHaveSort());
  }

  public void setIWindow(IWindow window) {
    m_Iwindow = window;
    int iColumn = getTable().getColumnCount();
    int valueStr = 0;

    // Only editors already installed get the window. Editors added later do not.
    for (int i = 0; i < iColumn; i++) {
      TableColumn tc = getTable().getColumnModel().getColumn(i);
      Object cellObj = tc.getCellEditor();
      if (cellObj instanceof ITabindex) {
        ( (ITabindex) cellObj).setIWindow(m_Iwindow);
      }
    }
  }

  /**
   * 增加监听时间
   */
  protected void setListener() {
    // 关闭表格的自动调整列宽功能
    getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // 允许行选择
    getTable().setRowSelectionAllowed(true);
    // 不允许列选择
    getTable().setColumnSelectionAllowed(false);

    //添加鼠标事件,用于弹出右键菜单
    getTable().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // Button 3 is the right mouse button. Nothing is shown until setPopupMenu supplies a menu.
        if (e.getButton() == 3) {
          if (null != m_popup) {
            m_popup.show(TableTitleElement.this, e.getX(), e.getY());
          }
        }
      }
    });
    //添加键盘事件,用于弹出右键菜单
    getTable().addKeyListener(new KeyAdapter() {
      /**
       * Invoked when a key has been pressed.
       */
      public void keyPressed(KeyEvent e) {
        if (!getEditable()) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter in read-only mode acts like a double-click. With old value -1, no event fires
            // when nothing is selected.
            m_propertyTable.firePropertyChange(
                    "#TABLEDCLICK#", -1, selectRow);
          }
        }
      }

      /**
       * Invoked when a key has been released. See the class description for {@link
       * KeyEvent} for a definition of a key released event.
       */
      public void keyReleased(KeyEvent e) {
        int iKey = e.getKeyCode();
        // A key released with an undefined key code opens the popup at the panel's origin.
        if (iKey==KeyEvent.VK_UNDEFINED) {
          if (null != m_popup) {
            m_popup.show(TableTitleElement.this, 0, 0);
          }
        }
      }
    });

    //添加鼠标事件,用于保存列表信息
    getTitleTable().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        // Old and new values differ, so this event is sent on every mouse release on the title,
        // whether or not any width changed.
        m_propertyTable.firePropertyChange("#TABLEWIDTHCHANGE#", 1, 2);
      }
    });

    /*
         * 添加选择事件
         *选中行变化事件如果不控制将触发两次
         */
    addRowSelectionListener(new javax.swing.event.ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are skipped, so each selection change is handled once.
        if (e.getValueIsAdjusting()) { //当两个时间段大于两个时如果不管将执行两次
          return;
        }
        //当值改变时通知刷新按钮
        m_oldRow = selectRow;
        selectRow = getTable().getSelectedRow();
        ChangeBounds();
        if (selectRow <= getTable().getRowCount()) {
          // Old value -1 means that clearing the selection sends no event.
          m_propertyTable.firePropertyChange("#TABLESELECT#", -1,
                                             selectRow);
        }
        else {
          selectRow = -1;
        }

        if (null != m_Iwindow) {
          // The status bar shows a 1-based row number, so it shows 0 when nothing is selected.
          int temp = selectRow + 1;
          m_Iwindow.getStatusPanel().setMessage(BundleData.getString("当前选择的是第") + temp
                                                + BundleData.getString("条记录"));
          m_Iwindow.getStatusPanel().setSelectedRow(getTable().getSelectedRows().length);
        }

      }
    });
    addColumnSelectionListener(new ListSelectionListener() {
      /**
       * @param e ListSelectionEvent
       */
      public void valueChanged(ListSelectionEvent e) {
        // Column selection changes only call ChangeBounds.
        ChangeBounds();
      }
    });
    //添加双击事件,用于弹出编辑界面
    getTable().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() > 1) {
          m_propertyTable.firePropertyChange("#TABLEDCLICK#", -1,
                                             selectRow);
        }
      }
    });

    //Ctrl+Tab / Shift+Tab 切换焦点
    getTable().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        if (m_Iwindow == null) {
          return;
        }
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
          // Control is checked first, so Ctrl+Shift+Tab moves forward.
          if (evt.isControlDown()) {
              m_Iwindow.setNextFocus(TableTitleElement.this);
          }
          else if (evt.isShiftDown()) {
              m_Iwindow.setUpperFocus(TableTitleElement.this);
          }
        }
      }
    });

    addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent e) {
        // In edit mode with data, gaining focus selects row 0 and moves to the next editable cell.
        if (getEditable() && getTable().getModel().getRowCount() > 0) {
          getTable().changeSelection(0, -1, false, false);
          getTable().setNextEditCell();
        }
      }
    });
  }

  public void setLngGroup(int value) {
    m_lngGroup = value;
  }

  /**
   * 为表格设置模型
   * @param tableModel 数据模型
   * @param isFill 是否填充
   */

  public void setModel(TableModel tableModel, boolean isFill) {
    //尝试获取model
    if (tableModel instanceof AhTableModel) {
      // A model that is not an AhTableModel leaves the previous reference in place for
      // getSelectData.
      model = (AhTableModel) tableModel;
    }
    // Only a threeModelDataSource reaches the parent here, passing its title, total and body
    // models.
    if (tableModel instanceof threeModelDataSource) {
      threeModelDataSource srcModel = (threeModelDataSource) tableModel;

      this.setTableModel(srcModel.getTitleModel(), srcModel.getTotalModel(),
                         srcModel, isFill);
    }
    //发送修改数据大小的信息
    if (tableModel.getRowCount() != 0) {
      // An empty model sends 1 to 0, because 0 to 0 would be suppressed and listeners would not
      // hear of it.
      m_propertyTable.firePropertyChange("#MODELDATASIZE#", 0,
                                         tableModel.getRowCount());
    }
    else {
      m_propertyTable.firePropertyChange("#MODELDATASIZE#", 1, 0);
    }

    // Tells listeners that no row is selected after a reload.
    m_propertyTable.firePropertyChange("#TABLESELECT#", 0, -1);

    if (null != m_Iwindow) {
      int rowcount = this.getTable().getRowCount();
      m_Iwindow.getStatusPanel().setTotalRow(rowcount);
      // The count comes from the view table. At 19999 rows or more, the user is told the data was
      // not fully loaded.
      if (rowcount >= 19999) {
        JOptionPane.showMessageDialog(this,
                                      BundleData.
                                      getString("数据太多,未完全装载,请选择适当的条件查询!"),
                                      BundleData.getString("提示"),
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }

  }

  /**
   * 为表格设置模型
   * @param tableModel 表格模型
   */
  public void setModel(TableModel tableModel) {
    // Defaults to filling the table.
    setModel(tableModel, true);

  }

  public void setPopupMenu(JPopupMenu value) {
    m_popup = value;
  }

  public void setReadWrite(boolean value) {
    this.setEditable(value);
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  /**
   * 结束编辑
   * @param saveValue
   */
  public void stopEditor(boolean saveValue) {
    ChangeEvent ce = new ChangeEvent(this);
    if (saveValue) {
      // Saving commits the editor's value, and the other branch discards it.
      m_table.editingStopped(ce);
    }
    else {
      m_table.editingCanceled(ce);
    }
    // Ends any input-method text still being composed, so it is not left pending in the editor.
    if (getInputContext() != null) {
      getInputContext().endComposition();
    }
    // Moves keyboard focus off this component once editing ends.
    transferFocus();
  }

  /**
   * 合并单元格
   */
  public void uniteTableCell() {
    // Clears earlier merges before merging body column 0, so calling this again does not stack
    // merges.
    getTable().resetCells();
    getTable().mergeColumn(0);
  }

  public void uniteTableHeaderCell() {
    // Rows are merged first, using the rows above them, then each column, and finally every header
    // is centred. The renderers are replaced on each call.
    int iRow = 0;
    int iOffset = getTitleTable().getRowCount();
    for (; iRow < iOffset; ++iRow) {
      mergeRow(iRow, getTitleTable());
    }
    int iColumn = getTitleTable().getColumnCount();
    for (int i = 0; i < iColumn; i++) {
      getTitleTable().mergeColumn(i);
    }
    for (int i = 0; i < iColumn; i++) {
      TableColumn qtyCol = getTitleTable().getColumnModel().getColumn(i);
      DefaultTableCellRenderer qtyRenerder = new DefaultTableCellRenderer();

      qtyRenerder.setHorizontalAlignment(SwingConstants.CENTER);

      qtyCol.setCellRenderer(qtyRenerder);
    }
  }

}
