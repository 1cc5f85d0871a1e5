/*
 * Builds a scrollable table from three JPVTable instances: a title table, a data table inside a
 * null-layout tablePanel, and a totals table. All three are stacked by absolute coordinates in
 * threePanel and driven by two standalone JScrollBar instances rather than a JScrollPane.
 * Scrolling works by moving components: horizontal changes shift all three tables to the title
 * table's x, and vertical changes move the data table's y inside tablePanel, which clips it.
 * setTableModel runs setTableLocation and then setTableChangeWidth to lay everything out. After
 * that, resize, header drag and TableModelEvent handling recompute the scroll ranges from
 * getAllHeight and the title table width. Most other public members forward a property to the data
 * table or its PVTableModel, and the model-specific ones fall back to a default when the model is
 * not a PVTableModel.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.ITableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;
import pv.jfcx.PVTableEditorListener;
import pv.jfcx.PVTableModel;
import pv.jfcx.PVTableRenderer;

/**
 * Registers itself for wheel events on the whole panel and receives model events in tableChanged,
 * which passes them on to the data and totals tables before resizing the vertical range.
 */
public class TablePanelView extends FPanel implements MouseWheelListener,
		TableModelListener {

	/**
	 * Fixed pixel allowance for a scroll bar's thickness, added to maxima and subtracted from
	 * visible amounts throughout the layout code.
	 */
	private int ScrollBarWidth;
	/**
	 * Class object for java.awt.Button, resolved on first use by getButtonRenderer and reused
	 * afterwards.
	 */
	static Class buttonClass;
	/**
	 * Index of the title column whose right edge is under the mouse, or -1 when there is none. It
	 * is static, so every instance shares one value between the move, press and release handlers.
	 */
	private static int curRow = -1;
	private int inTableCellTag;
	private JScrollBar jHorizontalScrollBar;
	private JScrollBar jVerticalScrollBar;
	/**
	 * When true, setTableLocation derives m_minRow from the visible height.
	 */
	private boolean m_isFill;
	boolean m_isStart;
	/**
	 * Row count that loadNullDataSource pads the data model up to with null cells.
	 */
	private int m_minRow;
	protected int m_oldCol;
	protected int m_oldRow;
	protected JPVTable m_table;
	private Color m_totalBackground;
	/**
	 * Horizontal scroll value seen by the previous adjustment, used to move the title table by the
	 * difference.
	 */
	private int oldH;
	/**
	 * Vertical scroll value stored by the vertical handler's relative-move branch.
	 */
	private int oldV;
	/**
	 * Mouse x recorded when a press lands on a column edge. The release handler subtracts it to
	 * get the width change. It is static, like curRow.
	 */
	private static int oldX = 0;
	protected int selectRow;
	/**
	 * Title table whose x position is the reference offset that the data and totals tables copy
	 * during horizontal scrolling.
	 */
	private JPVTable tableHeader = new JPVTable();
	private JPanel tablePanel;
	/**
	 * Totals table, placed below tablePanel and kept at the same x and width as the title table.
	 */
	private JPVTable tableTotal = new JPVTable();
	/**
	 * Shared width given to all three tables. It starts at 400, which getTableModelWidth treats as
	 * not yet set.
	 */
	private int tableWidth;
	/**
	 * Null-layout container holding the title table, tablePanel and the totals table so they can
	 * be placed by coordinates.
	 */
	private JPanel threePanel;

	public TablePanelView() {
		// The data table is created first because the setup calls below and the layout handlers
		// all use m_table.
		m_table = getEditTable();
		m_oldRow = 0;
		m_oldCol = 0;
		selectRow = -1;
		oldV = 0;
		oldH = 0;

		threePanel = new FPanel();
		tablePanel = new FPanel();

		ScrollBarWidth = 17;
		tableWidth = 400;
		inTableCellTag = 3;
		m_totalBackground = Color.white;
		m_minRow = 0;
		m_isFill = false;
		m_isStart = false;

		// Wheel motion anywhere on the panel is turned into vertical scroll bar changes by
		// mouseWheelMoved.
		this.addMouseWheelListener(this);
		jVerticalScrollBar = new JScrollBar();
		jHorizontalScrollBar = new JScrollBar();
		this.setLayout(new java.awt.BorderLayout());
		this.add(jVerticalScrollBar, java.awt.BorderLayout.EAST);
		this.add(jHorizontalScrollBar, java.awt.BorderLayout.SOUTH);
		oldV = 0;
		jHorizontalScrollBar.setValue(0);
		jVerticalScrollBar.setValue(0);
		// A maximum of 0 leaves both bars with no range until a model is set and the layout
		// methods compute real ranges.
		jHorizontalScrollBar.setMaximum(0);
		jVerticalScrollBar.setMaximum(0);
		jHorizontalScrollBar.setOrientation(JScrollBar.HORIZONTAL);

		// With no layout manager, m_table keeps whatever bounds are set on it, and vertical
		// scrolling moves it to negative y inside this panel.
		tablePanel.setLayout(null);
		tablePanel.add(m_table);

		threePanel.setLayout(null);
		threePanel.add(tableHeader);
		threePanel.add(tablePanel);
		threePanel.add(tableTotal);

		initScrollBar();
		setTableHeaderLister();
		// setTotalTable applies m_totalBackground while it is still white. The theme colour stored
		// by setTotalBackground below only takes effect when setTableLocation calls setTotalTable
		// again.
		setTotalTable();
		setHeaderTable();
		setTable();
		add(threePanel, BorderLayout.CENTER);
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		// Applied after setTable so the theme row height is the one the data table ends up with.
		setRowHeight(ColorPLAF.getTableRowHeight());
		setTotalBackground(ColorPLAF.getRowBackTotal());
		setTotalForeground(ColorPLAF.getRowForeTotal());
	}

	/**
	 * Scrolls so that the selected cell becomes visible.
	 */
	protected void ChangeBounds() {
		// Only a row above the row count returns early, so having no selection (-1) still
		// continues.
		int row = getTable().getSelectedRow();
		if (row > getTable().getRowCount())
			return;
		int col = getTable().getSelectedColumn();
		// Horizontal target for the selected column, or 0 when the column already fits inside the
		// panel width.
		int l = getColumnWidth(col);
		boolean isAdd = true;
		// A selection above the previous m_oldRow asks getRowHeight for the upward case. m_oldRow
		// is not changed here.
		if (m_oldRow > row)
			isAdd = false;
		int m = getRowHeight(row, isAdd);
		if (m > 0) {
			if (m != jVerticalScrollBar.getValue()) {
				// Rounds the target up to the next whole row: with 20-pixel rows, m = 45 becomes
				// (45 / 20 + 1) * 20 = 60.
				m = (m / getRowHeight() + 1) * getRowHeight();
				jVerticalScrollBar.setValue(m);
			}
		} else if (jVerticalScrollBar.getValue() > 0)
			jVerticalScrollBar.setValue(0);
		if (l > 0)
			jHorizontalScrollBar.setValue(l);
		else if (jHorizontalScrollBar.getValue() > 0)
			jHorizontalScrollBar.setValue(0);
	}

	/**
	 * Adds the PVTableColumnModelListener.
	 */
	public void addColumnModelListener(TableColumnModelListener ls) {
		// Listeners go on the data table's column model only; the title and totals tables are not
		// covered.
		getTable().getColumnModel().addColumnModelListener(ls);
	}

	/**
	 * Adds a ListIsSelectionEventListener to the JPVTable
	 */
	public void addColumnSelectionListener(ListSelectionListener ls) {
		getTable().getColumnModel().getSelectionModel()
				.addListSelectionListener(ls);
	}

	/**
	 * Adds a PVTableEditorListener to the JPVTable
	 */
	public void addEditorListener(PVTableEditorListener ls) {
		getTable().editorListener(ls, true);
	}

	/**
	 * Adds a ListIsSelectionEventListener to the JPVTable
	 */
	public void addRowSelectionListener(ListSelectionListener ls) {
		getTable().getSelectionModel().addListSelectionListener(ls);
	}

	/**
	 * Adds a TableModelListener to the PVTableModel.
	 */
	public void addTableModelListener(TableModelListener ls) {
		// The listener is registered with both the data model and the totals model.
		getTable().getModel().addTableModelListener(ls);
		tableTotal.getModel().addTableModelListener(ls);
	}

	final boolean checkRefText(int key, TableCellEditor te) {

		// The result is false only for Enter or an arrow key, an EditCellRenderer editor whose
		// component is a TextFieldRef, and isFindValue returning false. Every other combination
		// yields true.
		if ((key == KeyEvent.VK_ENTER || key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT
				|| key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN)
				&& (te instanceof EditCellRenderer)) {
			EditCellRenderer pvEditor = (EditCellRenderer) te;
			Component comp = pvEditor.m_comp;
			if (comp instanceof TextFieldRef) {
				TextFieldRef textRef = (TextFieldRef) comp;
				if (textRef.isFindValue())
					return true;
				else
					return false;

			}
		}

		return true;
	}

	static Class classForName(String className) {
		try {
			// A missing class is rethrown as the unchecked NoClassDefFoundError, so callers need
			// no throws clause.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	boolean columnDrag(int iCol) {
		// Always false, so no column is treated as draggable by this method.
		return false;
	}

	protected void finalize() throws Throwable {

		// Drops the references to the child components before the superclass finalizer runs.
		tableHeader = null;
		jVerticalScrollBar = null;
		jHorizontalScrollBar = null;
		tableTotal = null;
		m_table = null;
		threePanel = null;
		tablePanel = null;
		m_totalBackground = null;

		super.finalize();
	}

	/**
	 * 得到所有表格高度
	 * 
	 * @return int
	 */
	private int getAllHeight() {
		int value = 0;
		// Side effect: the data table is resized to the title table's width and rows × row height
		// before the total is computed.
		m_table.setSize(tableHeader.getWidth(), m_table.getRowCount()
				* m_table.getRowHeight());
		// Returns the content height plus one totals row. For example, 10 rows of 20 pixels and a
		// 30-pixel totals row give 230, which callers use for the vertical maximum.
		value = tableTotal.getRowHeight() + m_table.getRowCount()
				* m_table.getRowHeight();
		// Realigns the data table with the title table's current x so a horizontal offset survives
		// the resize.
		m_table.setLocation(tableHeader.getX(), m_table.getY());
		return value;
	}

	public Color getBackground2() {
		return getTable().getBackground2();
	}

	public int getBackground2Delta() {
		return getTable().getBackground2Delta();
	}

	/**
	 * 得到buttonRender
	 * 
	 * @return PVTableRenderer
	 */
	public PVTableRenderer getButtonRenderer() {
		// If the default renderer for Button cells is not a PVTableRenderer, the result is null,
		// and the getters below then fall back to the UIManager TableHeader values.
		TableCellRenderer r = getTable()
				.getDefaultRenderer(
						buttonClass == null ? (buttonClass = classForName("java.awt.Button"))
								: buttonClass);
		return r instanceof PVTableRenderer ? (PVTableRenderer) r : null;
	}

	public Color getButtonRendererBackground() {
		PVTableRenderer r = getButtonRenderer();
		Color c = r == null ? null : r.getBackground();
		return c == null ? UIManager.getColor("TableHeader.background") : c;
	}

	public Border getButtonRendererBorder() {
		PVTableRenderer r = getButtonRenderer();
		return r == null ? null : r.getBorder();
	}

	public Font getButtonRendererFont() {
		PVTableRenderer r = getButtonRenderer();
		Font f = r == null ? null : r.getFont();
		return f == null ? UIManager.getFont("TableHeader.font") : f;
	}

	public Color getButtonRendererForeground() {
		PVTableRenderer r = getButtonRenderer();
		Color c = r == null ? null : r.getForeground();
		return c == null ? UIManager.getColor("TableHeader.foreground") : c;
	}

	public TableColumn getColumn(int col) {

		return getTable().getColumnModel().getColumn(col);
	}

	public Component getColumnEditor(int col) {
		TableColumn c = getColumn(col);
		if (c != null) {
			TableCellEditor e = c.getCellEditor();
			if (e != null)
				return e.getTableCellEditorComponent(null, null, false, 0, col);
		}
		return null;
	}

	public TableCellRenderer getColumnRenderer(int col) {
		// getColumn is called twice, once for the null check and once for the renderer.
		return getColumn(col) == null ? null : getColumn(col)
				.getCellRenderer();
	}

	/**
	 * 得到列的宽度
	 * 
	 * @param col
	 *            int
	 * @return int
	 */
	private int getColumnWidth(int col) {
		// Sums the widths of columns 0 through col to find the selected column's right edge. The
		// count is capped at the column count.
		int width = 0;
		int widthTip = 0;
		int count = 0;
		count = col + 1;
		if (count > m_table.getColumnCount())
			count = m_table.getColumnCount();

		for (int i = 0; i < count; i++) {
			width += m_table.getColumnModel().getColumn(i).getWidth();
		}
		// Past the panel width, and at or beyond the visible right edge, the next two columns are
		// added so they come into view. For example, with a 300-pixel panel, six columns of 100,
		// col 3 and value 0: 400 becomes 600, so the method returns 600 − 300 = 300.
		if (width > getWidth()) {// 大于面板宽度
			if (jHorizontalScrollBar.getValue() + this.getWidth() <= width) {// 则滚动条需要移动
				count = count + 2;
				for (int i = count - 2; i < count
						&& i < m_table.getColumnModel().getColumnCount(); i++) {
					width += m_table.getColumnModel().getColumn(i).getWidth();
				}
				if (width > this.getWidth() + jHorizontalScrollBar.getValue()) {
					return width - this.getWidth();
				} else {
					return jHorizontalScrollBar.getValue();
				}
			} else
				return jHorizontalScrollBar.getValue();
		}
		// A right edge within the panel width needs no horizontal scroll, so 0 is returned.
		return 0;
	}

	public Vector getData() {
		try {
			// A non-PVTableModel model or a null model throws inside the try, and the method
			// returns null.
			return ((PVTableModel) getModel()).getDataVector();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean getDoubleClickSort() {
		return getTable().getDoubleClickSort();
	}

	public int getEditMode() {
		return getTable().getEditMode();
	}

	/**
	 * 得到编辑表格
	 * 
	 * @return JPVTable
	 */
	private JPVTable getEditTable() {
		// The data table is a TablePanelViewDataTable that receives this panel as its owner.
		JPVTable model = new TablePanelViewDataTable(this);

		model.setRowHeight(ColorPLAF.getTableRowHeight());

		return model;
	}

	public boolean getEditable() {
		return getTable().getEditable();
	}

	public boolean getEnableDeleteKey() {
		return getTable().getEnableDeleteKey();
	}

	public boolean getEnableInsertKey() {
		return getTable().getEnableInsertKey();
	}

	public boolean getEnableSortData() {
		return getTable().getEnableSortData();
	}

	public int getFirstColumnStyle() {
		return getTable().getFirstColumnStyle();
	}

	public Object getFocusCell() {
		// Reads the model value at the data table's focus row and column.
		return getValueAt(getTable().getFocusRow(), getTable()
				.getFocusColumn());
	}

	public Color getFocusCellBackground() {
		return getTable().getFocusCellBackground();
	}

	public Border getFocusCellBorder() {
		return getTable().getFocusCellBorder();
	}

	public Color getFocusCellForeground() {
		return getTable().getFocusCellForeground();
	}

	public Color getGridColor() {
		return getTable().getGridColor();
	}

	public int getHeaderAlignment() {
		return getTable().getHeaderAlignment();
	}

	public Color getHeaderBackground() {
		// The header colour, border, font and height getters read the separate title table, while
		// getHeaderAlignment and getHeaderMultiLine read the data table.
		return tableHeader.getBackground();
	}

	public Border getHeaderBorder() {
		return tableHeader.getBorder();
	}

	public Font getHeaderFont() {
		return tableHeader.getFont();
	}

	public Color getHeaderForeground() {
		return tableHeader.getForeground();
	}

	public int getHeaderHeight() {
		return tableHeader.getRowHeight();
	}

	public int getHeaderMultiLine() {
		return getTable().getHeaderMultiLine();
	}

	public String getImageName() {
		return "TablePanelView";
	}

	public boolean getLAF() {
		return getTable().getLAF();
	}
 

	public int getLockedColumns() {
		return getTable().getLockedColumns();
	}

	/*** 得到最大的排序个数 */
	public int getMaxSortDepth() {
		try {
			// Returns -1 when the model is not a PVTableModel.
			return ((PVTableModel) getModel()).getMaxSortDepth();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * if merge horizontally when moving horizontally in a table. For example,
	 * just one (vertical) border between cells when right arrow-key is pressed.
	 */
	public boolean getMergeMovement() {
		return getTable().getMergeMovement();
	}

	public boolean getMergeNulls() {
		return getTable().getMergeNulls();
	}

	/**
	 * post-sort merging
	 */
	public int getMergeOnSort() {
		return getTable().getMergeOnSort();
	}

	/**
	 * post-update vertical merging
	 */
	public boolean getMergeUpdate() {
		return getTable().getMergeUpdate();
	}

	public TableModel getModel() {
		return getTable().getModel();
	}

	public boolean getPVEditors() {
		return getTable().getPVEditors();
	}

	public boolean getPVUI() {
		return getTable().getPVUI();
	}

	public boolean getReorderingAllowed() {
		return getTable().getTableHeader().getReorderingAllowed();
	}

	public int getRowHeight() {
		return getTable().getRowHeight();
	}

	/**
	 * 得到某一个行的高度
	 * 
	 * @param row
	 *            int
	 * @param isAdd
	 *            boolean
	 * @return int
	 */
	private int getRowHeight(int row, boolean isAdd) {
		// Converts a row into a vertical scroll target: row + 1 rows when moving down, row − 1
		// when moving up, times the row height. The title and totals heights are counted as
		// non-scrolling space.
		int height = 0;
		int count = 0;

		if (isAdd)
			count = row + 1;
		else
			count = row - 1;

		height = count * this.getRowHeight();
		
		int tempHeight =  tableHeader.getHeight() + tableTotal.getHeight();

		if (isAdd) {
			// Moving down: if the rows fit above the totals, the result is 0. If they reach past
			// the panel height plus the current value, the result scrolls so the row ends at the
			// bottom. For example, with a 300-pixel panel, 20 + 30 pixels of fixed rows and row 14
			// of 20 pixels: 300 > 250 and 350 >= 300, so the result is 300 − 300 + 50 = 50.
			if (height > getHeight() - tempHeight) {
				if (height + tempHeight >= getHeight() + jVerticalScrollBar.getValue()) {
					return height - getHeight() + tempHeight;
				} else if (height + tempHeight < jVerticalScrollBar.getValue()) {
					return tempHeight + height + getHeight();
				} else
					return jVerticalScrollBar.getValue();
			} else
				return 0;
		} else {
			// Moving up: the inner test holds only when the offset equals the current value, which
			// returns the offset plus the title height. Larger offsets keep the current value, and
			// smaller ones return 0.
			if (height + tempHeight >= jVerticalScrollBar.getValue()) {
				if (height + tempHeight <= jVerticalScrollBar.getValue()) {
					return height + tableHeader.getHeight();
				} else
					return jVerticalScrollBar.getValue();
			} else {
				return 0;
			}
		}
	}

	public boolean getScrollAfterSort() {
		return getTable().getScrollAfterSort();
	}

	/**
	 * 根据点得到列
	 * 
	 * @param evtX
	 *            int
	 * @return int
	 */
	private int getSelectColumn(int evtX) {

		// Walks the title columns, accumulating their left edges, and returns the column that
		// strictly contains evtX. With widths 80 and 60, x = 100 gives 1, while x = 80 (an edge)
		// or any x past the last column gives -1.
		int width = 0;
		int temp = 0;

		int size = tableHeader.getColumnCount();

		for (int i = 0; i < size; i++) {
			temp = tableHeader.getColumnModel().getColumn(i).getWidth();
			if (evtX > width && evtX < (width + temp))
				return i;
			width += temp;
		}
		return -1;
	}

	public Color getSelectionBackground() {
		return getTable().getSelectionBackground();
	}

	public Color getSelectionForeground() {
		return getTable().getSelectionForeground();
	}

	public boolean getShowHorizontalLines() {
		return getTable().getShowHorizontalLines();
	}

	public boolean getShowSortIcons() {
		return getTable().getShowSortIcons();
	}

	public boolean getShowVerticalLines() {
		return getTable().getShowVerticalLines();
	}

	/*****
	 * sort ignoring case
	 */
	public boolean getSortingCaseOn() {
		// Falls back to false when the model is not a PVTableModel, as getSortingNulls does below.
		try {
			return ((PVTableModel) getModel()).getSortingCaseOn();
		} catch (Exception e) {
			return false;
		}
	}

	/*****
	 * Sorts on nulls
	 */
	public boolean getSortingNulls() {
		try {
			return ((PVTableModel) getModel()).getSortingNulls();
		} catch (Exception e) {
			return false;
		}
	}

	public JPVTable getTable() {
		// Returns m_table as it is, null included.
		if (m_table != null) {
			return m_table;
		} else
			return null;

	}

	public Color getTableBackground() {
		return getTable().getBackground();
	}

	public Font getTableFont() {
		return getTable().getFont();
	}

	public Color getTableForeground() {
		return getTable().getForeground();
	}

	/**
	 * 设置表格的宽度
	 * 
	 * @param data
	 *            AhTableModel
	 */
	private int getTableModelWidth(AhTableModel data) {
		// Adds up the AhTableModel column widths. The sum replaces tableWidth only while
		// tableWidth still holds the initial 400.
		int size = data.getColumnCount();
		int width = 0;

		for (int i = 0; i < size; i++)
			width += data.getWidth(i);
		if (tableWidth == 400)
			tableWidth = width;
		// Resets horizontal scrolling. The maximum is tableWidth plus the bar allowance when the
		// panel is narrower than tableWidth, otherwise 0, which leaves no range.
		jHorizontalScrollBar.setValue(0);

		if (this.getWidth() < tableWidth) {
			jHorizontalScrollBar.setMaximum(tableWidth + ScrollBarWidth);
		} else
			jHorizontalScrollBar.setMaximum(0);

		return tableWidth;
	}

	public JPVTable getTitleTable() {
		return tableHeader;
	}

	public Color getTotalBackground() {
		return tableTotal.getBackground();
	}

	public Border getTotalBorder() {
		return tableTotal.getBorder();
	}

	public Font getTotalFont() {
		return tableTotal.getFont();
	}

	public Color getTotalForeground() {
		return tableTotal.getForeground();
	}

	public int getTotalHeight() {
		return tableTotal.getRowHeight();
	}

	public JPVTable getTotalTable() {
		return tableTotal;
	}

	public boolean getUpdateTableInRealTime() {
		return getTable().getTableHeader().getUpdateTableInRealTime();
	}

	public Object getValueAt(int row, int col) {
		return getModel().getValueAt(row, col);
	}

	/**
	 * Handle the component resize and scroll bar events
	 */
	private void initScrollBar() {
		// Resize events go to a TablePanelViewResizeListener that receives this panel. Each bar's
		// adjustments go to its handler below.
		this.addComponentListener(new TablePanelViewResizeListener(this));
		jHorizontalScrollBar
				.addAdjustmentListener(new AdjustmentListener() {
					public void adjustmentValueChanged(AdjustmentEvent evt) {
						jHorizontalScrollBarAdjustmentValueChanged(evt);
					}
				});
		jVerticalScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				jVerticalScrollBarAdjustmentValueChanged(evt);
			}
		});
	}

	/**
	 * 当横向滚动条发生变化的时候发生的事件
	 */
	private void jHorizontalScrollBarAdjustmentValueChanged(
			AdjustmentEvent evt) {
		// A value of 0 or less snaps the title table back to x = 0. Otherwise the table moves by
		// oldH − value from its current x: with oldH 0 and value 50 it lands at −50, and a later
		// value of 80 moves it to −50 + 50 − 80 = −80.
		int value = jHorizontalScrollBar.getValue();
		if (value <= 0) {
			tableHeader.setLocation(0, 0);
		} else {
			tableHeader.setLocation(tableHeader.getX() + oldH - value,
					tableHeader.getY());
		}
		// The data and totals tables copy the title table's x so the columns stay aligned.
		m_table.setLocation(tableHeader.getX(), m_table.getY());
		tableTotal.setLocation(tableHeader.getX(), tableTotal.getY());
		oldH = value;
		tablePanel.repaint();
		threePanel.repaint();
		tableTotal.repaint();
	}

	/**
	 * 改变大小发生的事件
	 */
	final void jPanelReportComponentResized() {
		int height = 0;

		// Horizontal scrolling restarts at 0. If the panel is wider than the title table plus the
		// allowance, maximum and visible amount both equal the panel width, leaving no range.
		// Otherwise, for a 400-pixel panel and a 600-pixel title table, the maximum is 617 and the
		// visible amount 383.
		jHorizontalScrollBar.setValue(0);
		if (this.getWidth() > tableHeader.getWidth() + ScrollBarWidth) {
			jHorizontalScrollBar.setMaximum(this.getWidth());
			jHorizontalScrollBar.setVisibleAmount(this.getWidth());
		} else {
			jHorizontalScrollBar.setMaximum(tableHeader.getWidth()
					+ ScrollBarWidth);
			jHorizontalScrollBar.setVisibleAmount(this.getWidth()
					- ScrollBarWidth);
		}
		// The vertical range follows the same rule, using the content height from getAllHeight.
		height = getAllHeight();
		if (this.getHeight() >= height
				+ ScrollBarWidth) {
			jVerticalScrollBar.setMaximum(height);
			jVerticalScrollBar.setVisibleAmount(height);

		} else {
			jVerticalScrollBar.setMaximum(height + ScrollBarWidth);
			jVerticalScrollBar.setVisibleAmount(this.getHeight()
					- ScrollBarWidth);
		}
		// Pins the totals table to the panel bottom, above the horizontal bar allowance and a
		// 2-pixel gap.
		tableTotal.setLocation(tableTotal.getX(), this.getHeight()
				- tableTotal.getHeight() - ScrollBarWidth - 2);
		tableHeader.setSize(tableHeader.getWidth(), tableHeader.getHeight());
		m_table.setSize(tableHeader.getWidth(), m_table.getRowCount()
				* m_table.getRowHeight() + tableTotal.getHeight());
		// tablePanel takes the height left after the totals and title tables plus a further 20
		// pixels.
		tablePanel.setSize(
				tableHeader.getWidth(),
				getHeight() - tableTotal.getHeight()
						- tableHeader.getHeight() - 20);
		tableTotal.setSize(tableHeader.getWidth(), tableTotal.getHeight());

		tablePanel.repaint();
		threePanel.repaint();
		tableTotal.repaint();
	}

	/**
	 * 鼠标单击的时候触发的事件
	 */
	protected void jPanelReportMouseClick(MouseEvent evt) {
		// The column comes from title table coordinates, and a click exactly on a column edge
		// gives -1.
		int iCol = getSelectColumn(evt.getX());
		// Ctrl- and Shift-clicks never sort. The click count lets sort tell single clicks from
		// double clicks.
		if (!evt.isControlDown() && !evt.isShiftDown()) {
			sort(iCol, evt.getClickCount());
		}

	}

	/**
	 * 用鼠标移动到大小变动处的时候的事件
	 */
	final void jPanelReportMouseMoved(MouseEvent evt) {
		boolean foundBand = false;
		int x = evt.getX();
		int y = evt.getY();

		int size = tableHeader.getColumnCount();
		int width = 0;
		// Cleared first so that moving away from every edge leaves no column marked for resizing.
		curRow = -1;

		for (int i = 0; i < size; i++) {
			TableColumn col = tableHeader.getColumnModel().getColumn(i);
			width += col.getWidth();
			// The hot zone is within 7 pixels either side of the running right edge and inside the
			// title height. With widths 80 and 60, x = 135 falls in 133–147 around edge 140, so
			// column 1 is picked.
			if (x > width - 7 && x < width + 7
					&& y < tableHeader.getHeight()) {
				foundBand = true;
				curRow = i;
				break;
			}
		}

		if (foundBand == false)
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
	}

	/**
	 * 鼠标按下的时间
	 */
	final void jPanelReportMousePressed(MouseEvent evt) {
		// oldX is recorded only when the press starts on a column edge.
		if (curRow > -1) {
			oldX = evt.getX();
		}
	}

	/**
	 * 鼠标释放的时候发生的事件
	 */
	final void jPanelReportMouseReleased(MouseEvent evt) {
		if (curRow > -1) {
			setCursor(Cursor.getDefaultCursor());
			TableColumn col = tableHeader.getColumnModel().getColumn(curRow);
			// The drag distance in pixels. An event at x = 0, such as the synthetic one from
			// setTableLocation, counts as no change.
			int value = (evt.getX() - oldX);
			if (evt.getX() == 0)
				value = 0;
			// If the new width stays positive, the drag is added to the preferred width and to
			// tableWidth. Otherwise the column collapses to 0: a width of 80 dragged by −100 gives
			// preferred width 0 and removes 80 from tableWidth.
			if (col.getWidth() + value > 0) {
				col.setPreferredWidth(col.getPreferredWidth() + value);
				tableWidth += value;
			} else {
				col.setPreferredWidth(0);
				tableWidth -= col.getWidth();
			}
			// Only a real change copies the width to the other tables and reruns the resize
			// layout.
			if (value != 0) {
				setTableWidth(curRow, value);
				jPanelReportComponentResized();
			}
		}
	}

	/**
	 * 当表格右边的纵向滚动条发现改变的时候发生的事件
	 */
	private void jVerticalScrollBarAdjustmentValueChanged(AdjustmentEvent evt) {
		// The data table is placed at y = −value, so a value of 60 with 20-pixel rows hides the
		// first 3 rows. A value of 0 returns it to the top.
		int value = jVerticalScrollBar.getValue();
		int tempInt = value;
		if (value == 0) {
			m_table.setLocation(tableHeader.getX(), 0);
		} else if (value >= m_table.getHeight()) {
			m_table.setLocation(
					tableHeader.getX(),
					m_table.getHeight() - this.getHeight()
							- tableHeader.getHeight());

		} else if ((m_table.getY() + oldV - value) + m_table.getHeight() > 0) {
			tempInt = value;
			if (m_table.getY() + value > 0)
				tempInt = -value;
			else
				tempInt = -value;

			// Negative values clamp to y = 0. oldV is stored only in this branch.
			if (value < 0)
				tempInt = 0;

			m_table.setLocation(tableHeader.getX(), tempInt);
			oldV = value;
		}
		threePanel.repaint();
	}

	private void loadNullDataSource() {
		TableModel tableModel = getModel();

		int count = 0;

		if (tableModel == null)
			return;

		count = getModel().getRowCount();

		if (getModel() instanceof AhTableModel) {
			AhTableModel tempModel = (AhTableModel) getModel();
		}

		// The number of rows missing below m_minRow. For example, 5 rows with m_minRow 12 writes
		// null into every column of rows 5 to 11 through the model's setValueAt.
		int temp = m_minRow - getTable().getRowCount();

		if (temp > 0) {
			int row = getTable().getRowCount() - 1;
			// Despite its name, rowCount holds the model's column count, which bounds the inner
			// loop.
			int rowCount = getModel().getColumnCount();

			for (int i = 0; i < temp; i++) {
				row++;
				for (int col = 0; col < rowCount; col++)
					tableModel.setValueAt(null, row, col);
			}
			if (getModel() instanceof AhTableModel) {
				AhTableModel tempModel = (AhTableModel) getModel();

			}
		} else
			return;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		int direction = e.getWheelRotation() < 0 ? -1 : 1;
		// One wheel step moves scroll amount × direction × row height: 3 units down with 20-pixel
		// rows adds 60.
		int change = e.getScrollAmount() * direction * getRowHeight();
		int value = jVerticalScrollBar.getValue() + change;

		// Clamps to 0 when the value is negative or the whole data table is shorter than the
		// panel, and stops at the maximum minus the panel height.
		if (value < 0) {
			value = 0;
		} else if (m_table.getHeight() < this.getHeight()) {
			value = 0;
		} else if (value + this.getHeight() > jVerticalScrollBar.getMaximum()) {
			value = jVerticalScrollBar.getMaximum() - this.getHeight();
		}

		// Setting the value fires the vertical adjustment handler, which moves the data table.
		jVerticalScrollBar.setValue(value);

		threePanel.repaint();
	}

	public void print(boolean showDialog, boolean pageIndex,
			boolean rowLabels, boolean headers, boolean keep3D, boolean lines,
			boolean scaleToWidth, double scaleFactor, String title,
			int firstRow, int lastRow, boolean fast) {
		// Printing is done entirely by the data table, so the title and totals tables are not
		// passed along.
		getTable().print(showDialog, pageIndex, rowLabels, headers, keep3D,
				lines, scaleToWidth, scaleFactor, title, firstRow, lastRow,
				fast);
	}

	public void print(boolean rowLabels, boolean scaleToWidth, String title) {
		// Defaults: dialog and page index on, headers on, no 3D or lines, scale 0.8, and rows from
		// 0 to Integer.MAX_VALUE.
		print(true, true, rowLabels, true, false, false, scaleToWidth, 0.8d,
				title, 0, Integer.MAX_VALUE, true);
	}

	public void print() {
		// Prints with row labels, scaled to width, and no title.
		print(true, true, null);
	}

	/**
	 * Removes the PVTableModelListener.
	 */
	public void removeColumnModelListener(TableColumnModelListener ls) {
		getTable().getColumnModel().removeColumnModelListener(ls);
	}

	/**
	 * Removes a ListIsSelectionEventListener to the JPVTable
	 */
	public void removeColumnSelectionListener(ListSelectionListener ls) {
		getTable().getColumnModel().getSelectionModel()
				.removeListSelectionListener(ls);
	}

	/**
	 * Removes a PVTableEditorListener to the JPVTable
	 */
	public void removeEditorListener(PVTableEditorListener ls) {
		getTable().editorListener(ls, false);
	}

	/**
	 * Removes a ListIsSelectionEventListener to the JPVTable
	 */
	public void removeRowSelectionListener(ListSelectionListener ls) {
		getTable().getSelectionModel().removeListSelectionListener(ls);
	}

	/**
	 * Removes the TableModelListener.
	 */
	public void removeTableModelListener(TableModelListener ls) {
		// Removes the listener from the data model only; addTableModelListener also registered it
		// with the totals model.
		getTable().getModel().removeTableModelListener(ls);
	}

	/**
	 * Searches the given column of the model for the cell; returns -1 if the
	 * model can not be searched.
	 */
	public int search(Object cell, int column) {
		try {
			// Returns -1 when the model is not a PVTableModel or the search throws.
			return ((PVTableModel) getModel()).search(cell, column);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Recreates the head renderers when the shifted property bit falls into
	 * the renderer mask.
	 * 
	 * @param i
	 *            int
	 * @param o
	 *            Object
	 */
	void set(int i, Object o) {
		// Turns the property index into the bit 14 + i. Only indices 14 to 17 reach the top four
		// bits: set(17, c) gives 1 << 31 and rebuilds the head renderers, while set(4, c) gives 1
		// << 18 and does nothing.
		i = 16384 << i;
		// A null value never triggers a rebuild.
		if (o == null) {
			return;
		}

		if ((i & 0xf0000000) != 0) {
			getTable().createHeadRenderers();
		}

	}

	public void setBackground2(Color color) {
		getTable().setBackground2(color);
	}

	public void setBackground2Delta(int delta) {
		getTable().setBackground2Delta(delta);
	}

	public void setButtonRendererBackground(Color color) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			// Index 4 maps to bit 18, outside the rebuild mask, as do the other button renderer
			// indices 1 to 3.
			r.setBackground(color);
			set(4, color);
		}
	}

	public void setButtonRendererBorder(Border border) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setBorder(border);
			set(2, border);
		}
	}

	public void setButtonRendererFont(Font font) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setFont(font);
			set(1, font);
		}
	}

	public void setButtonRendererForeground(Color color) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setForeground(color);
			set(3, color);
		}
	}

	public void setColumnBackground(int col, Color c) {
		// validateColumnRenderer may install a new PVTableRenderer on its first call. The second
		// call returns that same renderer.
		if (validateColumnRenderer(col) != null)
			validateColumnRenderer(col).setBackground(c);
	}

	public void setColumnFont(int col, Font f) {
		if (validateColumnRenderer(col) != null)
			validateColumnRenderer(col).setFont(f);
	}

	public void setColumnForeground(int col, Color c) {
		if (validateColumnRenderer(col) != null)
			validateColumnRenderer(col).setForeground(c);
	}

	public void setColumnType(int col, int type, Component editor) {
		if (getColumn(col) != null) {
			// Type 0 removes the custom editor and renderer, so Swing uses the table's default for
			// the column class. Any other type wraps the component in an EditCellRenderer and
			// pairs it with a PVTableRenderer of the same type.
			getColumn(col).setCellEditor(
					type == 0 ? null
							: new EditCellRenderer(editor, type));
			getColumn(col).setCellRenderer(
					type == 0 ? null : new PVTableRenderer(type));
		}
	}

	public void setDemoData(boolean enable) {
		Vector data = null;
		TableModel m = getTable().getModel();
		// Only PVTableModel data can be replaced. When enable is false, null is passed to setData.
		if (m instanceof PVTableModel) {
			if (enable) {
				data = new Vector(10);
				// Builds 15 rows of five values. The double uses integer division: row 1 gives (1
				// + 6) / 4 * 10 + 0.5 = 10.5, and row 5 gives 20.5.
				for (int i = 1; i < 16; i++) {
					Vector r = new Vector(10);
					r.addElement("Row " + i); // add string value
					r.addElement(new Boolean(i < 10)); // add boolean value
					r.addElement(new Character((char) (65 + i))); // add
																	// character
																	// value
					r.addElement(new Double((i + 6) / 4 * 10 + 0.5)); // add
																		// double
																		// value
					r.addElement(new Date()); // add a Date value
					data.addElement(r);
				}
			}
			((PVTableModel) m).setData(data);
		}
	}

	public void setDoubleClickSort(boolean enable) {
		getTable().setDoubleClickSort(enable);
	}

	public void setEditMode(int mode) {
		getTable().setEditMode(mode);
	}

	public void setEditable(boolean enable) {
		getTable().setEditable(enable);
	}

	public void setEnableDeleteKey(boolean enable) {
		getTable().setEnableDeleteKey(enable);
	}

	public void setEnableInsertKey(boolean enable) {
		getTable().setEnableInsertKey(enable);
	}

	public void setEnableSortData(boolean enable) {
		getTable().setEnableSortData(enable);
	}

	public void setFirstColumnStyle(int style) {
		getTable().setFirstColumnStyle(style);
	}

	public void setFocusCell(int row, int col) {
		getTable().setFocusCell(row, col);
	}

	public void setFocusCell(Object value) {
		// Writes the value into the model at the data table's focus row and column.
		setValueAt(value, getTable().getFocusRow(), getTable()
				.getFocusColumn());
	}

	public void setFocusCellBackground(Color color) {
		getTable().setFocusCellBackground(color);
	}

	public void setFocusCellBorder(Border border) {
		getTable().setFocusCellBorder(border);
	}

	public void setFocusCellForeground(Color color) {
		getTable().setFocusCellForeground(color);
	}

	public void setGridColor(Color color) {
		// Index 8 maps to bit 22, so the head renderers are not rebuilt.
		getTable().setGridColor(color);
		set(8, color);
	}

	public void setHeaderAlignment(int style) {
		getTable().setHeaderAlignment(style);
	}

	public void setHeaderBackground(Color color) {
		// Index 17 falls in the rebuild mask, as do 14 and 16 in the font and foreground setters.
		tableHeader.setBackground(color);
		set(17, color);
	}

	public void setHeaderBorder(Border border) {
		tableHeader.setBorder(border);
	}

	public void setHeaderFont(Font font) {
		tableHeader.setFont(font);
		set(14, font);
	}

	public void setHeaderForeground(Color color) {
		tableHeader.setForeground(color);
		set(16, color);
	}

	public void setHeaderHeight(int height) {
		tableHeader.setRowHeight(height);
	}

	public void setHeaderMultiLine(int style) {
		getTable().setHeaderMultiLine(style);
	}

	private void setHeaderTable() {
		// The title table's own Swing header shrinks to 1 pixel because its rows serve as the
		// titles. It cannot be selected or edited, and its rows are 20 pixels tall.
		tableHeader.setHeaderHeight(1);
		tableHeader.setRowHeight(20);
		tableHeader.setRowSelectionAllowed(false);
		tableHeader.setEnabled(false);
		tableHeader.setColumnSelectionAllowed(false);
		tableHeader.setAutoscrolls(true);
		tableHeader.setBorder(ABorder.getABorder());
	}

	public void setLAF(boolean enable) {
		getTable().setLAF(enable);
	}

	public void setLockedColumns(int count) {
		// Applied to all three tables so locked columns stay aligned in the title, data and totals
		// rows.
		m_table.setLockedColumns(count);
		getTotalTable().setLockedColumns(count);
		getTitleTable().setLockedColumns(count);
	}

	public void setMaxSortDepth(int columns) {
		// Silently does nothing when the model is not a PVTableModel, like the other sort setters.
		try {
			((PVTableModel) getModel()).setMaxSortDepth(columns);
		} catch (Exception e) {
		}
	}

	public void setMergeMovement(boolean enable) {
		getTable().setMergeMovement(enable);
	}

	public void setMergeNulls(boolean enable) {
		getTable().setMergeNulls(enable);
	}

	public void setMergeOnSort(int style) {
		getTable().setMergeOnSort(style);
	}

	public void setMergeUpdate(boolean enable) {
		getTable().setMergeUpdate(enable);
	}

	public int setPVEditors(boolean enable) {
		return getTable().setPVEditors(enable);
	}

	public void setPVUI(boolean enable) {
		getTable().setPVUI(enable);
	}

	public void setReorderingAllowed(boolean enable) {
		getTable().getTableHeader().setReorderingAllowed(enable);
	}

	public void setRowHeight(int height) {
		getTable().setRowHeight(height);
	}

	public void setScrollAfterSort(boolean enable) {
		getTable().setScrollAfterSort(enable);
	}

	public void setSelectionBackground(Color color) {
		getTable().setSelectionBackground(color);
		set(13, color);
	}

	public void setSelectionForeground(Color color) {
		getTable().setSelectionForeground(color);
		set(12, color);
	}

	public void setShowHorizontalLines(boolean enable) {
		getTable().setShowHorizontalLines(enable);
	}

	public void setShowSortIcons(boolean enable) {
		getTable().setShowSortIcons(enable);
	}

	public void setShowVerticalLines(boolean enable) {
		getTable().setShowVerticalLines(enable);
	}

	public void setSortColumns(int primary, int secondary, int tertiary) {
		try {
			((PVTableModel) getModel()).setSortColumns(primary, secondary,
					tertiary);
		} catch (Exception e) {
		} // ignore
	}

	/*****
	 * Sorts ignoring case
	 */
	public void setSortingCaseOn(boolean enable) {
		try {
			((PVTableModel) getModel()).setSortingCaseOn(enable);
		} catch (Exception e) {
		} // ignore
	}

	/*****
	 * set sorts nulls
	 */
	public void setSortingNulls(boolean enable) {
		try {
			((PVTableModel) getModel()).setSortingNulls(enable);
		} catch (Exception e) {
		} // ignore
	}

	public void setStart(boolean value) {
		m_isStart = value;
	}

	public void setTable(JPVTable table) {
		// A null argument is ignored. The new table only replaces the field and is not added to
		// tablePanel here.
		if (table != null) {
			m_table = table;
		}
	}

	private void setTable() {
		// Alternating row background with a delta of 1 and a 1-pixel built-in header, since the
		// title table supplies the headings.
		m_table.setBackground2Delta(1);
		m_table.setBackground2(ColorPLAF.getTableBack2());
		m_table.setHeaderHeight(1);
		m_table.setBorder(ABorder.getABorder());
		m_table.setAutoscrolls(true);
	}

	public void setTableBackground(Color color) {
		// Index 11 maps to bit 25, so no rebuild. Indices 9, 10, 12 and 13 in the neighbouring
		// setters behave the same way.
		getTable().setBackground(color);
		set(11, color);
	}

	public void setTableChangeWidth(TableModel tableModel) {
		// The cast runs before the ITableModel check, so a model that is not a
		// threeModelDataSource throws ClassCastException.
		threeModelDataSource dataSource = (threeModelDataSource) tableModel;

		if (dataSource instanceof ITableModel) {
			// Column widths are applied to all three tables. The width returned for the data table
			// sizes the title table, data table, tablePanel and totals table.
			int width = GuiUtil.TableChangeWidth(getTable(), dataSource);
			GuiUtil.TableChangeWidth(getTotalTable(), dataSource);
			GuiUtil.TableChangeWidth(getTitleTable(), dataSource);

			tableHeader.setSize(width, tableHeader.getHeight());
			m_table.setSize(width, m_table.getRowCount()* m_table.getRowHeight()+tableTotal.getHeight());

		    tablePanel.setSize(width,getHeight() - tableTotal.getHeight()- tableHeader.getHeight()- 20);
		    tableTotal.setSize(width, tableTotal.getHeight());

			// When the panel is wider, the maximum is the panel width plus the allowance, the
			// visible amount is the panel width, and the value resets to 0. Otherwise the range
			// covers the title width.
			if (this.getWidth() > tableHeader.getWidth()
					+ ScrollBarWidth) {
				jHorizontalScrollBar.setMaximum(this.getWidth()
						+ ScrollBarWidth);
				jHorizontalScrollBar.setVisibleAmount(this.getWidth());
				jHorizontalScrollBar.setValue(0);
			} else {
				jHorizontalScrollBar.setMaximum(tableHeader.getWidth()
						+ ScrollBarWidth);
				jHorizontalScrollBar
						.setVisibleAmount(this.getWidth() - ScrollBarWidth);
			}

			tablePanel.repaint();
			threePanel.repaint();
			tableTotal.repaint();
		}
	}

	public void setTableFont(Font font) {
		getTable().setFont(font);
		set(9, font);
	}

	public void setTableForeground(Color color) {
		getTable().setForeground(color);
		set(10, color);
	}

	private void setTableHeaderLister() {
		tableHeader.addMouseListener(new TablePanelViewHeaderMouseListener(this));
		tableHeader.addMouseMotionListener(new TablePanelViewHeaderMotionListener(this));
	}

	public void setTableLocation(boolean isData) {
		int headerHeight, totalHeight, height;

		// Reapplies the totals and title setup, which is where the stored m_totalBackground takes
		// effect.
		setTotalTable();
		setHeaderTable();
		headerHeight = tableHeader.getRowCount() * tableHeader.getRowHeight();
		totalHeight = tableTotal.getRowCount() * tableTotal.getRowHeight();
		height = getAllHeight();

		tableHeader.setBounds(0, 0, tableWidth, headerHeight);
		if (isData) {
			tableTotal.setSize(tableHeader.getWidth(), tableTotal.getRowCount()
					* tableTotal.getRowHeight());
			if (m_isFill) {
				//计算出m_minRow包括的行数
				m_minRow = ((getHeight() - ScrollBarWidth - headerHeight - totalHeight)
						/ m_table.getRowHeight() ) 
						+ 1;
						//这个地方加1代表虚行
				if (m_minRow < 0)
					m_minRow = 20;
			}

			// The data table starts at the top-left of tablePanel. tablePanel sits below the title
			// table, and the totals table below tablePanel.
			m_table.setBounds(0, 0, tableHeader.getWidth(), m_table
					.getRowCount()
					* m_table.getRowHeight());
			tablePanel.setSize(tableHeader.getWidth(), getHeight()
					- tableTotal.getHeight()
					- tableHeader.getHeight() - 20);
			tablePanel.setLocation(tableHeader.getX(), tableHeader.getHeight()
					);
			tableTotal.setLocation(tableHeader.getX(), tablePanel.getHeight()
					+ tableHeader.getHeight());
			// Scroll state is reset so the next relative vertical moves start from the top.
			oldV = 0;
			jVerticalScrollBar.setValue(0);

			// When the content, allowance and totals fit, the maximum is the content height and
			// the visible amount the panel height. Otherwise the range adds the allowance and the
			// visible amount drops by it.
			if (this.getHeight() >= height + ScrollBarWidth + tableTotal.getHeight()) {
				jVerticalScrollBar.setMaximum(height);
				jVerticalScrollBar.setVisibleAmount(this.getHeight());

			} else {
				jVerticalScrollBar.setMaximum(height + ScrollBarWidth);
				jVerticalScrollBar.setVisibleAmount(this.getHeight()
						- ScrollBarWidth);
			}
			// A horizontal maximum of 0 leaves no range when the title table fits.
			if (this.getWidth() >= tableHeader.getWidth()) {
				jHorizontalScrollBar.setMaximum(0);
			} else
				jHorizontalScrollBar.setMaximum(tableHeader.getWidth()
						+ ScrollBarWidth);

			// 自动调整列宽
			MouseEvent evt = new MouseEvent(tableHeader, 0, 0, 0, 0, 0, 1,
					false);
			// Replays a mouse release at x = 0 on column 0. Because the change is 0, column 0's
			// preferred width is rewritten unchanged, and setTableWidth and the resize layout are
			// skipped.
			curRow = 0;
			jPanelReportMouseReleased(evt);
		}
	}

	/**
	 * 设置模型
	 */
	public void setTableModel(TableModel header, TableModel total,
			TableModel Data, boolean isFill) {
		// Order: install the models, take the width from an AhTableModel, initialise through
		// GuiUtil, then lay out and apply the column widths.
		m_isFill = isFill;
		tableHeader.setModel(header);
		tableTotal.setModel(total);
		// The data table goes back to the origin so a previous vertical offset does not carry
		// over.
		m_table.setLocation(0, 0);
		m_table.setModel(Data);

		if (Data instanceof AhTableModel) {
			getTableModelWidth((AhTableModel) Data);
		}

		if (header instanceof ITableModel) {
			// The test is on header, but Data is the one cast, so Data must also implement
			// ITableModel whenever header does.
			GuiUtil.initTable(getTable(), (ITableModel) Data);
			GuiUtil.initTable(getTotalTable(), (ITableModel) Data);
			GuiUtil.initTableHeader(getTitleTable(), (ITableModel) Data);
		}

		setTableLocation(true);
		// Data must be a threeModelDataSource here, or the cast in setTableChangeWidth throws.
		setTableChangeWidth(Data);
	}

	private void setTableWidth(int colum, int width) {
		int count = m_table.getColumnCount();
		TableColumn col = tableHeader.getColumnModel().getColumn(colum);

		// The dragged title column gets a centred DefaultTableCellRenderer in place of its
		// previous renderer.
		DefaultTableCellRenderer qtyRenerder = new DefaultTableCellRenderer();
		qtyRenerder.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		col.setCellRenderer(qtyRenerder);
		// The totals preferred width is copied only when a totals model exists, but its minimum
		// width is set on the next lines regardless.
		if (tableTotal.getModel() != null) {
			tableTotal.getColumnModel().getColumn(colum).setPreferredWidth(
					col.getPreferredWidth());
		}

		// A minimum width of 0 lets a column collapse completely when dragged below zero.
		m_table.getColumnModel().getColumn(colum).setMinWidth(0);
		tableTotal.getColumnModel().getColumn(colum).setMinWidth(0);
		m_table.getColumnModel().getColumn(colum).setPreferredWidth(
				col.getPreferredWidth());
		// All three tables take the shared tableWidth so their right edges match.
		tableTotal.setSize(tableWidth, tableTotal.getHeight());
		m_table.setSize(tableWidth, m_table.getHeight());
		tableHeader.setSize(tableWidth, tableHeader.getHeight());
	}

	public void setTotalBackground(Color color) {
		// Only stored; the colour reaches the totals table when setTotalTable next runs.
		m_totalBackground = color;
	}

	public void setTotalBorder(Border border) {
		tableTotal.setBorder(border);
	}

	public void setTotalFont(Font font) {
		// set(14) and set(16) rebuild the data table's head renderers, even though the font and
		// colour are applied to the totals table.
		tableTotal.setFont(font);
		set(14, font);
	}

	public void setTotalForeground(Color color) {
		tableTotal.setForeground(color);
		set(16, color);
	}

	public void setTotalHeight(int height) {
		tableTotal.setRowHeight(height);
	}

	private void setTotalTable() {
		// The totals table cannot be selected, is disabled, has a 1-pixel built-in header and
		// 30-pixel rows, and takes the stored background.
		tableTotal.setHeaderHeight(1);
		tableTotal.setRowHeight(30);
		tableTotal.setRowSelectionAllowed(false);
		tableTotal.setEnabled(false);
		tableTotal.setColumnSelectionAllowed(false);
		tableTotal.setAutoscrolls(true);
		tableTotal.setBackground(m_totalBackground);
	}

	public void setUpdateTableInRealTime(boolean enable) {
		getTable().getTableHeader().setUpdateTableInRealTime(enable);
	}

	public void setValueAt(Object value, int row, int col) {
		getModel().setValueAt(value, row, col);
	}

	public void sort() {
		// Silently does nothing when the model is not a PVTableModel.
		try {
			((PVTableModel) getModel()).sort();
		} catch (Exception e) {
		}// ignore
	}

	public boolean sort(int col, int click) {
		// With sorting disabled, the method returns true without sorting.
		if (!getEnableSortData())
			return true;
		if (!(getModel() instanceof PVTableModel))
			return false;
		PVTableModel m = (PVTableModel) getModel();
		// Refuses triple or more clicks, a zero sort depth, and single clicks when double-click
		// sorting is on. With double-click sorting, click 1 returns false and click 2 sorts.
		if (click > 2 || m.getMaxSortDepth() == 0
				|| ( click == 1 && getDoubleClickSort() ))
			return false;

		// The view column is converted to the model index before toggling, so reordered columns
		// sort the right data.
		if (!m.sortToggle(getTable().convertColumnIndexToModel(col), true))
			return false;
		if (getShowSortIcons())
			getTable().updateSortIcons();
		return true;
	}

	public void tableChanged(TableModelEvent e) {
		// Both tables see the event before getAllHeight resizes the data table to its new row
		// count.
		m_table.tableChanged(e);
		tableTotal.tableChanged(e);
		int height = 0;
		height = getAllHeight();
		// When everything fits, the visible amount equals the maximum, so the bar has no range.
		// Otherwise the range grows by the allowance.
		if (this.getHeight() >= height + ScrollBarWidth + tableTotal.getHeight()) {
			jVerticalScrollBar.setMaximum(height);
			jVerticalScrollBar.setVisibleAmount(jVerticalScrollBar
					.getMaximum());

		} else {
			jVerticalScrollBar.setMaximum(height + ScrollBarWidth);
			jVerticalScrollBar.setVisibleAmount(this.getHeight()
					- ScrollBarWidth);
		}
	}

	public PVTableRenderer validateColumnRenderer(int col) {
		// Returns the column's PVTableRenderer, installing a PVTableRenderer(1) when the current
		// renderer is null or another type. The result is null only when getColumn returns null.
		TableCellRenderer rend = getColumnRenderer(col);
		if (!(rend instanceof PVTableRenderer)) {
			TableColumn c = getColumn(col);
			if (c == null)
				return null;
			c.setCellRenderer(rend = new PVTableRenderer(1));
		}
		return (PVTableRenderer) rend;
	}

}
