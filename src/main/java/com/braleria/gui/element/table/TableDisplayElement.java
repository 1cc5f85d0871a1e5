/*
 * Presents a JPVTableView as a selectable, sortable table element and reports its activity to
 * listeners through its own PropertyChangeSupport, under names such as "#TABLESELECT#",
 * "#TABLEMOVE#" and "#MODELDATASIZE#". The no-argument constructor calls setListener, which
 * attaches the package's adapter classes; they read the package-visible m_popup, m_propertyTable,
 * selectRow and m_Iwindow. Incoming "CURROW" changes move the selection, setModel installs data
 * and announces its size, and header presses sort one column while m_isSort is true.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;
import pv.jfcx.JPVTableView;
import pv.jfcx.PVTableModel;
import pv.util.PVConvert;

public class TableDisplayElement extends JPVTableView implements ITabindex,ITableDisplay,PropertyChangeListener {
	private int m_TabIndex = 0;
	/**
	 * Chooses GuiUtil.initTable (true, the default) over initTable2 when setModel receives an
	 * ITableModel.
	 */
	private boolean isData;
	/**
	 * Last non-negative selected row and column; -1 until the first selection, and a later cleared
	 * selection leaves them as they were.
	 */
	private int m_oldRow;
	private int m_oldCol;
	private int m_lngGroup;
	private boolean m_isSort;//设置是否有排序功能
	private boolean m_isAsc;//设置当前是升序还是降序
	/**
	 * View index last reported by the selection listener, -1 when nothing is selected; the Enter
	 * and double-click adapters send it as the new value of "#TABLEDCLICK#".
	 */
	protected int selectRow;

	JPopupMenu m_popup;


	protected IWindow m_Iwindow;



	/**
	 * Channel for listeners added through addTablePropertyListener; PropertyChangeSupport drops an
	 * event whose old and new values are equal and non-null, which several callers below work
	 * around.
	 */
	PropertyChangeSupport m_propertyTable;

	/**
	 * Uses the same colours and borders as the no-argument constructor but never calls
	 * setListener, setEditable or setEnableSortData and keeps the default selection mode, so no
	 * adapters are attached; merge-on-sort mode is 0 instead of 2.
	 */
	public TableDisplayElement(int columnheigth) {
		super();
		m_Iwindow = null;
		isData = true;
		m_oldRow = -1;
		m_oldCol = -1;
		m_lngGroup = 0;
		m_isSort = false;
		m_isAsc = false;
		m_popup = null;
		m_propertyTable = new PropertyChangeSupport( this );
		selectRow = -1;
		this.setBackground2Delta(1);
		this.setBackground2(ColorPLAF.getTableBack2());

       setRowHeight(ColorPLAF.getTableRowHeight());
		this.setBorder(ABorder.getABorder());
		this.setBackground(ABorder.getBorderColor());
	   this.getViewport().setBackground(ABorder.getBorderColor());
		setHeaderBackground(ABorder.getBorderColor());
		this.setHeaderBorder(ABorder.getABorder());

		this.setMergeOnSort(0);
		this.setMergeNulls(false);
		this.setMergeUpdate(false);
	}


/**
   *
	 * 调用默认的高度
	 *
	 */
	public TableDisplayElement() {
		super();
		m_Iwindow = null;
		isData = true;
		m_oldRow = -1;
		m_oldCol = -1;
		m_lngGroup = 0;
		m_isSort = false;
		m_isAsc = false;
		m_popup = null;
		m_propertyTable = new PropertyChangeSupport( this );
		selectRow = -1;
		this.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		this.setBackground2Delta(1);
		this.setBackground2(ColorPLAF.getTableBack2());
		// Starts read-only; TableKeyAdapter turns Enter into "#TABLEDCLICK#" only while the table
		// is not editable.
		this.setEditable(false);

		this.setEnableSortData(true);
		this.setListener();

		this.setRowHeight(ColorPLAF.getTableRowHeight());
		this.setBorder(ABorder.getABorder());
		this.setBackground(ABorder.getBorderColor());
	   this.getViewport().setBackground(ABorder.getBorderColor());
		setHeaderBackground(ABorder.getBorderColor());
		this.setHeaderBorder(ABorder.getABorder());

		this.setMergeOnSort(2);
		this.setMergeNulls(false);
		this.setMergeUpdate(false);
	}




  /**
   *
   * @param listener PropertyChangeListener
   */
	public synchronized void addTablePropertyListener(PropertyChangeListener listener) {
      	m_propertyTable.addPropertyChangeListener( listener );
	  }
	  public ITableDisplay cloneMe() {
		  TableDisplayElement element = new TableDisplayElement();
		  return element;
	  }
	   /**
   *比较两个值，其中type用以区别各个Object的类型，分别转化为各自的类型比较，
   * 未知类型返回0。
   * @param value1 Object
   * @param value2 Object
   * @param type int
   * @return int
   */
  private int comp(Object value1, Object value2, int type) {
	  // Nulls sort first: two nulls compare equal, and a null against a value gives -1.
	  if (value1 == null) return (value2 == null) ? 0 : -1;
	  if (value2 == null) return 1;
	  // Type codes: up to 2 compare toString text, 3 and 4 compare as Number doubles, 6 as Date
	  // milliseconds, 7 as Boolean with false before true, and 5 or above 7 compare equal; a value
	  // of another class throws ClassCastException. Example: 2 and 10 give a positive result under
	  // type 1 ("2" after "10") but -1 under type 3.
	  if (type <= 2)
		  return value1.toString().compareTo(value2.toString());
	  else if (type <= 4) {
		  double c1 = ((Number)value1).doubleValue();
		  double c2 = ((Number)value2).doubleValue();
		  return (c1 == c2) ? 0 : (c1 > c2) ? 1 : -1;
	  }
	  else if (type == 6) {
		  long c1 = ((Date)value1).getTime();
		  long c2 = ((Date)value2).getTime();
		  return (c1 == c2) ? 0 : (c1 > c2) ? 1 : -1;
	  }
	  else if (type == 7) {
		  boolean b1 = ((Boolean)value1).booleanValue();
		  boolean b2 = ((Boolean)value2).booleanValue();
		  return (b1 == b2) ? 0 : b1 ? 1 : -1;
	  }
	  return 0;
  }

  /**
   *
   * @param value1 Object
   * @param value2 Object
   * @param type int
   * @param col int
   * @param begin int
   * @param end int
   * @param themodel PVTableModel
   * @return int
   */
	private int comp(Object value1, Object value2, int type, int col, int begin, int end, PVTableModel
       themodel) {

		 int c = comp(value1, value2, type);
		 if (c == 0) {

			 // loop on previous rows
			 while (--begin >= 0) {

				 // Get top row value
				 Object topValue = themodel.getCell(begin, col);
				 // loop on columns
				 while (col++ < end) {
					 if (c == 0) {
						 Object bottomValue = themodel.getCell(begin, col);

						 // compare the two rows
						 c = comp(topValue, bottomValue, type);
					 }
				}
			}
		}
	  return c;
	}



protected void finalize() throws Throwable {
  	m_propertyTable = null;
	m_Iwindow = null;
	m_popup = null;
	super.finalize();
  }
  /**
   *
   * @return int

   */
 public int getCurRow() {
 	return getTable().getSelectedRow();
 }


 public int getLngGroup() {
 	return m_lngGroup;
 }

  /**
   *
   * @return int
   */
	public int getRowSize() {
		return getTable().getModel().getRowCount();
	}

		/**
   *
   * @return AhTableModel
   */
	 public AhTableModel getSelectData() {
		 AhTableModel selectModel = new AhTableModel();
		 AhTableModel model = (AhTableModel) getModel();
		 int size = model.getColumnCount();
		 for (int i = 0;i < size;i++) {
			 selectModel.setFields(model.getFields());
		 }

		 int[] len = getTable().getSelectedRows();

		 if (model instanceof FilterTableModel) {
			 FilterTableModel m_model = (FilterTableModel) model;
			 for (int i = 0; i < len.length; i++) {
				 selectModel.addRow(m_model.getRealRow(len[i]));
			 }

		 } else {
			 for (int i = 0; i < len.length; i++) {
				 selectModel.addRow(model.getRow(len[i]));
			 }
		 }
		 selectModel.loadData();
		 return selectModel;
	 }


	public Vector getSelectRow() {
		Vector rows = new Vector(10);
		int[] selectedRow=getTable().getSelectedRows();
		for (int i = 0;i < selectedRow.length;i++) {
			rows.add(new Integer(selectedRow[i]));
		}
		return rows;
	}
	/**
   * 最近一次选中的列号
   * @return int
   */
	   public int getSelectedColumnOld() {
		  return m_oldCol;
	  }

  /**
   *最近一次选中的行号。
   * @return int
   */
  public int getSelectedRowOld() {
   return m_oldRow;
  }

 public int getTabIndex() {
      	return m_TabIndex;
}

  /**
   *
   * @return JTable
   */
  	public JTable getTableComponent() {
		return  this.getJTable();
	  }

  public boolean isReadWrite() {
	  return true;
  }

	/**
	 * 把空白行加入到DataSource中
	 */

	private void loadNullDataSource() {
		TableModel tableModel = getModel();
		if (tableModel == null) {
			return;
		}

		int mrow = getModel().getRowCount();
		if (getModel() instanceof AhTableModel) {
			AhTableModel tempModel = (AhTableModel)getModel();
		}
		int height = this.getHeight();
		int row2 = height / this.getRowHeight();
		int temp = row2 - this.getModel().getRowCount();
		if (temp > 0) {
			int row = this.getTable().getRowCount() - 1;
			int rowCount =this.getModel().getColumnCount();
			for (int i = 0; i < temp; i++) {
				row ++;
				for (int col = 0;col < rowCount;col ++) {
					setValueAt(null, row, col);

				}
		  }
			if (getModel() instanceof AhTableModel) {
				AhTableModel tempModel = (AhTableModel)getModel();
			}
		}
	}
	/**
	 * Scrolls vertically by the least amount: a row above the viewport becomes its top line, a row
	 * below becomes its bottom line, and a fully visible row causes no scroll. Example: viewport y
	 * 100 with height 200 and a row at y 320 with height 20 moves the viewport to y 140.
	 */
	private void makeRowVisible(JTable table, int visibleRow) {
		if (table.getColumnCount() == 0) {
		   return;
		}

		if (visibleRow < 0 || visibleRow >= table.getRowCount()) {
			throw new IllegalArgumentException("" + visibleRow);
		}

		Rectangle visible = table.getVisibleRect();
		Rectangle cell = table.getCellRect(visibleRow, 0, true);

		if (cell.y < visible.y) {
			visible.y = cell.y;
			table.scrollRectToVisible(visible);
		} else if (cell.y + cell.height > visible.y + visible.height) {
			visible.y = cell.y + cell.height - visible.height;
			table.scrollRectToVisible(visible);
		}
	}

 /**
  * Merges runs of equal neighbouring cells in one row into spans. The first non-null value fixes
  * the comparison type (Number 3, Date 6, Boolean 7, anything else 1), and every later value is
  * converted to it with PVConvert. Example on row 0 with identity column order: A, A, B make
  * column 1 match column 0, so reaching B calls addCell(0, 0, 0, 1).
  */
 private void mergeRow(int row1,JPVTable table) {

   if ((table.getModel() instanceof PVTableModel) == false)
	   return;
   int type = 0; // default: no type
   int oldindex = -1; // old cells begin index
   int index = -1; // current cells begin index
   Object oldValue = null; // old cells content
   PVTableModel themodel = (PVTableModel)table.getModel();

   int col = table.convertColumnIndexToModel(0);
   int ncolumn = table.getColumnCount();

   col --;

   while (++col <= ncolumn) {
	 Object value = themodel.getCell(row1, col);

	  if (type == 0) {
		  if (value == null) {
			  // While no type is known and nulls do not merge, leading nulls are skipped without
			  // starting a run.
			  if (getMergeNulls() == false)
				  continue;
		  }
		  else if (value instanceof Number)
			  type = 3;
		  else if (value instanceof Date)
			  type = 6;
		  else
			  type = (value instanceof Boolean) ?
					  7 : 1;
	  }
	  value = PVConvert.convert(value, type);

	  boolean same = false;
	   if (value == null) {
      same = (oldValue == null && getMergeNulls());
     } else if (comp(value, oldValue, type, oldindex,
                     row1, col, themodel) == 0)
    same = true;

    // if we are still in same value, continue row
   if (same) {
    if (index < 0) index = oldindex;
    oldindex = col;
    if (col < ncolumn)
      continue;
  }

  // else if index set, we will compare to the next sequence
  oldValue = value;
  if (index >= 0) {
   table.addCell(row1, row1, index, oldindex); // note: does not refresh view !
   index = -1;
  }
  oldindex = col;
 }
}
	 /**
	  * Handles only "CURROW". The value is a target row or a code: -1 last row, -4 first row, -2
	  * next and -3 previous, the last two staying negative at the table's edges. The raw value is
	  * re-broadcast as "#TABLEMOVE#" first, so a request for row 1 is not broadcast, because its
	  * old and new values are both 1.
	  */
	 public void propertyChange(PropertyChangeEvent evt) {
		 if (evt.getPropertyName().equals("CURROW")) {
			 int row=((Integer)evt.getNewValue()).intValue();
			 m_propertyTable.firePropertyChange("#TABLEMOVE#",1,(row));
			 if ((row)==-1) row=this.getTable().getRowCount()-1;
			 else if((row)==-4) row=0;
			 else if((row)==-2){
				 if (this.getTable().getSelectedRow()<(this.getTable().getRowCount()-1))
				 row=this.getTable().getSelectedRow()+1;
			 }
			 else if((row)==-3){
				 if (this.getTable().getSelectedRow()>0)
				 row=this.getTable().getSelectedRow()-1;
			 }
			 int selRow = this.getTable().getSelectedRow();
			 // A still-negative target falls back to the current selection, and choosing the
			 // current row again returns early with no selection event. Example: 5 rows with row 4
			 // selected and -2 leaves row at 4 and returns; with nothing selected, -2 selects row
			 // 0.
			 if (row<0 ) row=this.getTable().getSelectedRow();
			 if( row==selRow ) return;

			 if(row<this.getTable().getModel().getRowCount()) {
				 this.getTable().setRowSelectionInterval(row,row);
				 makeRowVisible(this.getTable(),row);
			 }
		 }

	 }
	   /**
	   * 删除需监听的事件
	   * @param listener PropertyChangeListener
	   */
	  public synchronized void removeTablePropertyListener(PropertyChangeListener listener) {
		  m_propertyTable.removePropertyChangeListener( listener );
	  }



	public void setCurDataSource(IRunDataSource value) {

	}

  /**
	 *桌面操作的对象，用以传递相关信息，保证界面的连续操作。
	 * @param window IWindow
	 */
  	public void setIWindow(IWindow window) {
		m_Iwindow = window;
		int size = getJTable().getColumnCount();
		int width = 0;
		for (int i = 0;i < size;i++) {
			TableColumn col = getJTable().getColumnModel().getColumn(i);
			Object obj = col.getCellEditor();
			if (obj instanceof ITabindex) {
				((ITabindex) obj).setIWindow(m_Iwindow);
			}

		}
	}

 	public void setIsData(boolean value) {
  		isData = value;
 	}





  protected void setListener() {
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    getTable().setRowSelectionAllowed(true);
		getTable().setColumnSelectionAllowed(false);
		getTable().addMouseListener(new PopupMouseAdapter(this));
	    getTable().addKeyListener(new TableKeyAdapter(this));
		getTable().getTableHeader().addMouseListener(new HeaderMouseAdapter(this));
		this.addRowSelectionListener(
			new ListSelectionListener() {
				 public void valueChanged(ListSelectionEvent e) {
					 if (e.getValueIsAdjusting()) return; // in progress
					 if (getTable().getSelectedRow() > -1) m_oldRow = getTable().getSelectedRow();
					 if (getTable().getSelectedColumn() > -1) m_oldCol = getTable().getSelectedColumn();
					 int oldRow = selectRow;
					 selectRow = getTable().getSelectedRow();
					 if (selectRow <= getTable().getRowCount()) {
						 // Old value -1 means a cleared selection (selectRow -1) is not broadcast,
						 // since equal values are dropped.
						 m_propertyTable.firePropertyChange("#TABLESELECT#",-1,selectRow);
					 } else {
						 selectRow = -1;
					 }
					 if (m_Iwindow != null) {
						 // The status line counts from one: selected index 0 shows as record 1,
						 // and no selection shows 0.
						 int temp = selectRow + 1;
						 m_Iwindow.getStatusPanel().setMessage(BundleData.getString("当前选择的是第")+temp+BundleData.getString("条记录"));
						 m_Iwindow.getStatusPanel().setSelectedRow(getTable().getSelectedRows().length);
					 }
				 }
			 }
		 );

		this.getJTable().addMouseListener(new DoubleClickAdapter(this));
		this.getJTable().addKeyListener(new FocusKeyAdapter(this));
   }


	public void setLngGroup(int value) {
		  m_lngGroup = value;
		}

  /**
   *设置表格模型，按模型初始化表格，并通知数据条数和总记录数。
   */
	public void setModel(TableModel tableModel) {
	  this.getTable().setModel(tableModel);
	  // Old and new values are kept different so the event is never dropped: old 0 with the row
	  // count when rows exist, old 1 with 0 when the model is empty.
	  if(tableModel.getRowCount() !=0) m_propertyTable.firePropertyChange("#MODELDATASIZE#",0,tableModel.getRowCount());
	  else m_propertyTable.firePropertyChange("#MODELDATASIZE#",1,0);
	  if (tableModel instanceof ITableModel) {
		  if (isData) {
			  GuiUtil.initTable(this.getTable(),(ITableModel) tableModel);
		  } else {
			  GuiUtil.initTable2(this.getTable(),(ITableModel) tableModel);
		  }
	  }
	  m_propertyTable.firePropertyChange("#TABLESELECT#", 0, -1);
	  //设置总记录数
	  	if (null != m_Iwindow) {
      	 	int rowcount=getTable().getRowCount();
      	 	m_Iwindow.getStatusPanel().setTotalRow(rowcount);
      	 	// With a window attached, 19999 rows or more bring up a modal information dialog
      	 	// saying the data was not fully loaded; it blocks until dismissed.
      	 	if (rowcount>= 19999) {
      	 		JOptionPane.showMessageDialog(this,
      	 									  BundleData.getString("数据太多,未完全装载,请选择适当的条件查询!"),
      	 									  BundleData.getString("提示"),
      	 									  JOptionPane.INFORMATION_MESSAGE);
      	 	}
	  	}
  }

 public void setModel(TableModel model, boolean isFill) {
	setModel(model);
}

	public void setNoSort() {
		m_isSort = false;
		this.setEnableSortData(m_isSort);
	}
  /**
   *
	 * 表处理右键菜单的方法
	 * @param value JPopupMenu
	 */
  public void setPopupMenu(JPopupMenu value) {
		    m_popup = value;
		  }


 	public void setReadWrite(boolean value) {
  		this.setEditable(value);
 	}


		 public void setTabIndex(int value) {
		 	  m_TabIndex = value;
	}
		 public void stopEditor(boolean saveValue) {

		}
/**
 * 方法名称：tableHeaderMouseClick()
 * 鼠标在设定TableHeader事件后，由鼠标事件的适配器
 *  HeaderMouseAdapter触发产生该事件。
 * @param evt MouseEvent
 */
protected void tableHeaderMouseClick(MouseEvent evt) {
	int iCol = ((JPVTable)getJTable()).indexAt(evt.getX(), -1, 3);
	if (m_isSort == true) {
		sort(iCol, evt.getClickCount());
	}
}

	private boolean sort(int col, int click) {
	if (getModel() instanceof PVTableModel) {
		// A PVTableModel here must also be a ListDataSource, or the cast throws
		// ClassCastException.
		ListDataSource m = (ListDataSource) getModel();
		if (m.isHaveSelect()) col--; // has selection column ?

		// sort on multiple columns ?
			if ((click > 2) || (m.getMaxSortDepth() == 0)
				|| (click == 1 && getDoubleClickSort())) {
				return false;
		}

		m.setSortingAt(col, 0, m_isAsc, 0); // mark multiple column sorting cancelled

		// we'll sort one single column
		if (m.sortToggle(this.getTable().convertColumnIndexToModel(col), true) == false) // sort the model on the index and refresh
			return false;

		col++;
		setSortColumns(col, 0, 0); // new setup of sorted columns
		m_isAsc = !m_isAsc;
		if (getShowSortIcons())
			this.getTable().updateSortIcons();

		return true;
	} else {
		return false;
	}
}

	/**
	 * <p>
	 * Description: 重置单元格后合并表中同一列中的重复项
	 * </p>
	 */

	public void uniteTableCell() {
	getTable().resetCells();
	getTable().mergeColumn(0);
}
}
