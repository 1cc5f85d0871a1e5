/*
 * Shows a pick-list dialog over a ReferenceModel and collects the rows the user chooses into
 * selectModel. The toolbar holds a filter-or-locate choice, four match-mode buttons and a text
 * field, and typed text drives search(). search() either filters the shown table or moves its
 * selection to a match. An optional tree on the left narrows the table through
 * propertyChange("#TREESELECT#"). In multi-select mode a second table under a split pane lists the
 * chosen rows. setSelectData adds the current row, or keeps the collected rows, and closes through
 * the parent dispose; getSelectData then returns the result, or null if nothing was chosen.
 */
package com.braleria.gui.refence;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.gui.refsysModel.IRefDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.refAndFind.RefenceField;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class RefenceDialog extends IRefDialog implements IReportPanel {

	/**
	 * Multi-select flag: enables multiple-interval selection and the chosen-rows table, and makes
	 * every text search filter instead of locate.
	 */
	boolean m_mutil = false;
	/**
	 * Match mode passed to search: 1, 2, 3 and 0 belong to the left, right, fuzzy and exact
	 * buttons in that order; the starting value comes from refenceModel.getMachingModel().
	 */
	int intfindModel = 0;
	private JPanel centerPanel, curPanel;
	private ReferenceModel refenceModel;
	private String m_findvalue = "";
	/**
	 * Rows chosen so far, with the same columns as refenceModel (copied in initComponents). It is
	 * null before initComponents, after setSelectData closes with no rows, and after dispose.
	 */
	AhTableModel selectModel = null;
	/**
	 * True filters the table on search; false only moves the selection to the match (see search).
	 */
	boolean isFilter = false;
	private int m_tabIndex = 0;
	private boolean m_isExit = true;
	/**
	 * Model behind the main table's selection marks: first the model returned by
	 * colneMeHaveNullRow, later whatever setModel receives.
	 */
	private FilterTableModel dataSourceValue = null;// 源数据
	TableDisplayElement tableDataPanel = null; // 主显示数据显示Panel
	TreeDisplay treePanel = null;// 树显示
	private EditElement textElement = new EditElement();// 查找输入框
	/**
	 * Table bound to selectModel; it is placed in the layout only in multi-select mode
	 * (setTablePanel).
	 */
	TableDisplayElement TableNeedDataPanel = new TableDisplayElement();// 选择数据表格
	/**
	 * Components in tab order, passed to setTabIndexCompoents by setTabIndex.
	 */
	private Vector m_editComponents = new Vector(10);// 设置查找TAB时将TABLE这面的控件放入到一Vec中
	private boolean m_isSelect = false;
	/**
	 * When false, text searches return at once. Enter and tree selection then reload refenceModel
	 * with a filter value or tree condition instead of filtering rows already in memory.
	 */
	private boolean m_isLoaded = false;// 是否读入数据
	/**
	 * Text of the last Enter that was treated as a new filter; see setSelectData.
	 */
	private String m_oldText = "";// 过滤时判断是否变化

	/**
	 * Leaves m_isLoaded false. The fields must be set before initPanel, which reads refenceModel,
	 * m_mutil and m_findvalue.
	 */
	public RefenceDialog(JFrame parent, boolean modal, ReferenceModel Model, String findvalue, boolean isMult) {
		super(parent, modal);
		refenceModel = Model;
		m_mutil = isMult;
		m_findvalue = findvalue;
		initPanel();
	}

	public RefenceDialog(JDialog parent, boolean modal, ReferenceModel Model, String findvalue, boolean isMult) {
		super(parent, modal);
		refenceModel = Model;
		m_mutil = isMult;
		m_findvalue = findvalue;
		initPanel();
	}

	/**
	 * Same as the four-argument form, but m_isLoaded comes from isNeedLoad before initPanel runs.
	 */
	public RefenceDialog(JFrame parent, boolean modal, ReferenceModel Model, String findvalue, boolean isMult, boolean isNeedLoad) {
		super(parent, modal);
		m_isLoaded = isNeedLoad;
		refenceModel = Model;
		m_mutil = isMult;
		m_findvalue = findvalue;
		initPanel();
	}

	public RefenceDialog(JDialog parent, boolean modal, ReferenceModel Model, String findvalue, boolean isMult, boolean isNeedLoad) {
		super(parent, modal);
		m_isLoaded = isNeedLoad;
		refenceModel = Model;
		m_mutil = isMult;
		m_findvalue = findvalue;
		initPanel();
	}

	/**
	 * Copies the table's current column widths into refenceModel, then has the model store them.
	 */
	private void SaveTableWidth() {
		GuiUtil.saveTableWidth(tableDataPanel.getTable(), refenceModel);
		refenceModel.saveFieldWidth();
	}

	public void clearFindValue() {
	}

	private void colSetting() {
		new RefenceColumnSetting(this, true, refenceModel.getColumnModel());
	}

	/**
	 * setSelectData(true, false) records the current row and closes through the parent dispose;
	 * selectModel is then dropped, so getSelectData returns null after this method.
	 */
	public void dispose() {
		setSelectData(true, false);
		selectModel = null;
		super.dispose();
	}

	/**
	 * Sets m_isSelect from the table's selected row index (true only for an index above 0), then
	 * empties and drops the panels; any exception is logged and swallowed.
	 */
	public void disposePanel() {
		try {
			if (null != tableDataPanel)
				m_isSelect = tableDataPanel.getTable().getSelectedRow() > 0;
			textElement = null;
			if (null != curPanel)
				curPanel.removeAll();
			curPanel = null;
			if (null != centerPanel)
				centerPanel.removeAll();
			centerPanel = null;
			if (null != tableDataPanel)
				;
			if (null != treePanel)
				treePanel.removeAll();
			treePanel = null;
			textElement = null;
			TableNeedDataPanel = null;
			m_editComponents = null;
		} catch (Exception ex) {
			Log.error("disposePanel", ex);
		}
	}

	public void fillFindValue() {
	}

	public ITableEdit getColModel() {
		return null;
	}

	public IRunDataSource getCurDataSource() {
		return refenceModel;
	}

	public ListDataSource getDataSource() {
		return null;
	}

	public FormModel getFormModel() {
		return null;
	}

	/**
	 * With a tree, returns an empty panel and forces filter mode. Otherwise it builds two
	 * exclusive buttons: the first sets isFilter true, the second false. Non-local models start in
	 * filter mode, local ones in locate mode. initPanel calls this before setTreePanel creates
	 * treePanel, so during construction the buttons are built.
	 */
	private JPanel getModelButton() {
		JPanel panel = new FPanel();
		if (null != treePanel) {
			isFilter = true;
			return panel;
		}
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		ButtonGroup buttonGroup1 = new ButtonGroup();
		JRadioButton jRadio1 = new JRadioButton();
		jRadio1.setText(BundleData.getString("过滤"));
		if (!refenceModel.isLocal()) {
			jRadio1.setSelected(true);
			isFilter = true;
		}
		buttonGroup1.add(jRadio1);
		panel.add(jRadio1);
		jRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				isFilter = true;
			}
		});
		jRadio1 = new JRadioButton();
		jRadio1.setText(BundleData.getString("定位"));
		if (refenceModel.isLocal()) {
			jRadio1.setSelected(true);
			isFilter = false;
		}
		buttonGroup1.add(jRadio1);
		panel.add(jRadio1);
		jRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				isFilter = false;
			}
		});
		panel.setBorder(ABorder.getABorder());
		return panel;
	}

	/**
	 * Builds four exclusive match-mode buttons. The one matching getMachingModel() starts
	 * selected; if that value is outside 0–3, none is selected and intfindModel keeps its current
	 * value.
	 */
	private JPanel getRatioButton() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		ButtonGroup buttonGroup1 = new ButtonGroup();
		JLabel lable = new JLabel();
		lable.setText(BundleData.getString("方式"));
		panel.add(lable);

		// 左
		JRadioButton jRadio1 = new JRadioButton();
		jRadio1.setText(BundleData.getString("左"));
		if (refenceModel.getMachingModel() == 1) {
			jRadio1.setSelected(true);
			intfindModel = 1;
		}
		buttonGroup1.add(jRadio1);
		panel.add(jRadio1);
		jRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				intfindModel = 1;
				String value = textElement.getText();
				// Only non-blank text re-runs the search, with the newly chosen mode and the
				// current filter/locate choice.
				if (value.trim().length() > 0)
					search(value, intfindModel, isFilter);
			}
		});
		// 右
		jRadio1 = new JRadioButton();
		jRadio1.setText(BundleData.getString("右"));
		if (refenceModel.getMachingModel() == 2) {
			jRadio1.setSelected(true);
			intfindModel = 2;
		}
		buttonGroup1.add(jRadio1);
		panel.add(jRadio1);
		jRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				intfindModel = 2;
				String value = textElement.getText();
				if (value.trim().length() > 0)
					search(value, intfindModel, isFilter);
			}
		});
		// 模糊
		jRadio1 = new JRadioButton();
		jRadio1.setText(BundleData.getString("模糊"));
		if (refenceModel.getMachingModel() == 3) {
			jRadio1.setSelected(true);
			intfindModel = 3;
		}
		buttonGroup1.add(jRadio1);
		panel.add(jRadio1);
		jRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				intfindModel = 3;
				String value = textElement.getText();
				if (value.trim().length() > 0)
					search(value, intfindModel, isFilter);
			}
		});

		// 精确
		jRadio1 = new JRadioButton();
		jRadio1.setText(BundleData.getString("精确"));
		if (refenceModel.getMachingModel() == 0) {
			jRadio1.setSelected(true);
			intfindModel = 0;
		}
		buttonGroup1.add(jRadio1);
		panel.add(jRadio1);
		jRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				intfindModel = 0;

				String value = textElement.getText();
				if (value.trim().length() > 0)
					search(value, intfindModel, isFilter);
			}
		});

		panel.setBorder(ABorder.getABorder());
		return panel;
	}

	public AhTableModel getSelectData() {
		return selectModel;
	}

	/**
	 * Returns the source model (dataSourceValue), not the chosen rows; those come from
	 * getSelectData.
	 */
	public AhTableModel getSelectModel() {
		return dataSourceValue;
	}

	/**
	 * Adds the mode panel, match panel and find field to the parent's toolbar. Building the radio
	 * panels here sets isFilter and intfindModel before initPanel's first search.
	 */
	protected JPanel initButtons() {
		JPanel buttonPanel = super.getToolbar();

		JLabel label2 = new JLabel();
		label2 = new JLabel();
		label2.setBounds(200, 15, 30, 20);
		buttonPanel.add(getModelButton());
		buttonPanel.add(getRatioButton());
		textElement.setText(m_findvalue);
		textElement.setBounds(400, 10, 100, 25);
		buttonPanel.add(textElement);
		textElement.addKeyListener(new RefenceDialogFindKeyListener(this));
		return buttonPanel;
	}

	/**
	 * Needs tableDataPanel already created by initPanel. selectModel gets refenceModel's columns
	 * so source rows can be appended to it. The table allows a single selection unless m_mutil is
	 * set.
	 */
	private void initComponents() {
		centerPanel = new FPanel();
		centerPanel.setLayout(new BorderLayout());
		tableDataPanel.getTable().setRowSelectionAllowed(true);
		tableDataPanel.getTable().setColumnSelectionAllowed(false);
		tableDataPanel.getTable().setEditable(false);
		tableDataPanel.setLockedColumns(refenceModel.getFix());
		// An empty model is first un-filtered, and data is loaded from the source only if it is
		// still empty after that.
		if (refenceModel.getRowCount() == 0) {
			refenceModel.clearFilter();
			if (refenceModel.getRowCount() == 0)
				refenceModel.loadReferenceData();
		}
		dataSourceValue = ((FilterTableModel) refenceModel).colneMeHaveNullRow();
		selectModel = new AhTableModel();
		for (int i = 0, size = refenceModel.getColumnCount(); i < size; i++)
			selectModel.addField(refenceModel.getField(i));
		tableDataPanel.addTablePropertyListener(this);
		tableDataPanel.setModel(dataSourceValue, true);
		tableDataPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (m_mutil)
			tableDataPanel.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setTableLister();
		// A non-blank tree model name puts a tree beside the table; otherwise only the table (or
		// table/chosen split) fills the center.
		if (refenceModel.getTreeModelName().trim().length() > 0)
			setTreePanel();
		else
			centerPanel.add(setTablePanel(), BorderLayout.CENTER);
		centerPanel.setBorder(ABorder.getABorder());
	}

	/**
	 * The order matters: the toolbar sets the modes and context flags, then initComponents builds
	 * the tables. The first search needs the table model. setTabIndex needs treePanel. Any
	 * exception is logged and leaves the dialog partly built.
	 */
	public void initPanel() {
		try {
			tableDataPanel = new TableDisplayElement();
			tableDataPanel.setIWindow(this);
			if (m_mutil) {
				tableDataPanel.getTable().setToolTipText(BundleData.getString("单击或选择则加入本记录!,双击或回车退出!"));
				TableNeedDataPanel.getJTable().setToolTipText(BundleData.getString("双击移出本记录!,回车退出!"));
			}
			typeToolbarID = -22;
			setTitle(BundleData.getUserString(this.refenceModel.getTitle()));
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			// The wider size leaves room for the tree next to the table and chosen-rows split.
			if (m_mutil && refenceModel.getTreeModelName().trim().length() > 0)
				curPanel.setPreferredSize(new Dimension(850, 600));
			else
				curPanel.setPreferredSize(new Dimension(750, 500));
			curPanel.add(initButtons(), BorderLayout.NORTH);
			int temp = 0;
			if (isHaveFind())// 判断是否有查找
				temp = 1;
			// The flags are stored as 1 or 0 in ctx, and changeToolbarEnable2 re-evaluates the
			// toolbar items tied to each key.
			Env.setContext(ctx, "#ISHAVEFIND#", temp);
			changeToolbarEnable2("#ISHAVEFIND#");
			temp = 0;
			if (m_mutil)
				temp = 1;
			Env.setContext(ctx, "#ISMUTSELECT#", temp);
			changeToolbarEnable2("#ISMUTSELECT#");
			initComponents();
			curPanel.add(centerPanel, BorderLayout.CENTER);
			// A preset find value is applied at once, but search returns without effect while
			// m_isLoaded is false.
			if (m_findvalue.trim().length() > 0)
				search(m_findvalue, intfindModel, isFilter);
			addStatusPanel(curPanel);
			textElement.setSelectionOnFocus(2);
			this.setFocusComponent(textElement);
			setTabIndex();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	/**
	 * A find exists only when both the find ID and the find count are positive.
	 */
	private boolean isHaveFind() {
		boolean isHaveFind = false;
		if (refenceModel.getFindID() > 0 && refenceModel.getFindCount() > 0)
			isHaveFind = true;
		return isHaveFind;
	}

	public boolean isSelect() {
		return m_isSelect;
	}

	/**
	 * Appends each row not already in selectModel, compared with Vector.contains, i.e. by equals.
	 * It then reloads selectModel and clears the source's selection marks. Example: marked rows A
	 * and B with A already chosen adds only B.
	 */
	private void loadSelectValue(Vector rows) {
		for (int i = 0, size = rows.size(); i < size; i++) {
			Vector row = (Vector) rows.get(i);
			if (!selectModel.getDataSourceVector().contains(row))
				selectModel.addRow(row);
		}
		selectModel.loadData();
		dataSourceValue.ClearSelectCol();
	}

	/**
	 * The parent handles the event first; names are then matched ignoring case. After any event
	 * the status bar row total is refreshed from the main table.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			super.propertyChange(e);
			if (prop.equalsIgnoreCase("REFEDIT"))
				colSetting();
			else if (prop.equalsIgnoreCase("SELECTALL"))
				selectAll();
			else if (prop.equalsIgnoreCase("CLEARALL")) {
				selectModel.clearDataSource();
				selectModel.loadData();
			} else if (prop.equalsIgnoreCase("CONFIRM"))
				setSelectData(true, false);
			else if (prop.equalsIgnoreCase("SAVEACTION")) {
				// After widths are saved the change flag is reset to 0, so the save item is
				// disabled until "#TABLEWIDTHCHANGE#" sets it back to 1.
				SaveTableWidth();
				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
				changeToolbarEnable2("#TABLEWIDTHCHANGE#");
			} else if (prop.equalsIgnoreCase("#TREESELECT#")) {
				Object obj = e.getNewValue();
				dataSourceValue.ClearSelectCol();
				if (null != obj && obj instanceof DataRowModel) {
					ITreeNodeModel typeReport = (ITreeNodeModel) obj;
					typeReport.getTypeCode();
					// A tree node of type DataRowModel narrows by its values. Any other value runs
					// an empty-text search in mode 1.
					search((DataRowModel) obj);
				} else
					search("", 1, isFilter);
			} else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
				changeToolbarEnable2("#TABLEWIDTHCHANGE#");
			}
			if (null != this.getStatusPanel() && null != tableDataPanel)
				this.getStatusPanel().setTotalRow(tableDataPanel.getRowSize());
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
		}
	}

	public void refurbishData(boolean isEditLoad) {
	}

	public void saveFindValue() {
	}

	/**
	 * Upper-cases and trims the text, so " ab " becomes "AB". It maps each name from
	 * getFilterLocalField to a column number. Filter mode or multi-select filters the model;
	 * otherwise SearchTable moves the selection. After a single-select filter, row 0, column 1 is
	 * selected.
	 */
	final void search(String FindValue, int findModel, boolean isFilter) {
		if (!m_isLoaded)
			return;
		Vector loadField = refenceModel.getFilterLocalField();
		FindValue = FindValue.toUpperCase().trim();
		FilterTableModel tableModel = (FilterTableModel) tableDataPanel.getModel();
		int fieldcol, fields = loadField.size();
		Vector fieldCols = new Vector(fields);
		for (int i = 0; i < fields; i++) {
			fieldcol = refenceModel.getNameColNum(String.valueOf(loadField.get(i)));
			fieldCols.add(new Integer(fieldcol));
		}
		if (isFilter || m_mutil)// 过滤
		{
			tableModel.FilterTable(fieldCols, FindValue, findModel);
			if (!m_mutil)
				tableDataPanel.getTable().changeSelection(0, 1, false, false);
		} else
			// 查找
			tableModel.SearchTable(fieldCols, FindValue, findModel, tableDataPanel.getTable());
		loadField = null;
		fieldCols = null;
	}

	/**
	 * Same as the text search but on one column, and it runs whatever m_isLoaded is; fieldcol is
	 * used directly as the column index.
	 */
	private void search(int fieldcol, String FindValue, int findModel, boolean isFilter) {
		FilterTableModel tableModel = (FilterTableModel) tableDataPanel.getModel();
		Vector fieldCols = new Vector(10);
		fieldCols.add(new Integer(fieldcol));
		if (isFilter || m_mutil)// 过滤
		{
			tableModel.FilterTable(fieldCols, FindValue, findModel);
			if (!m_mutil)
				tableDataPanel.getTable().changeSelection(0, 1, false, false);
		} else
			// 查找
			tableModel.SearchTable(fieldCols, FindValue, findModel, tableDataPanel.getTable());
		fieldCols = null;
	}

	/**
	 * When not loaded, the node's table model becomes the tree condition (null clears it), the
	 * data is reloaded and setModel replaces the table rows.
	 */
	private void search(DataRowModel refDataModel) {
		if (!m_isLoaded) // 树过滤时是读入
		{
			if (null != refDataModel)
				refenceModel.setTreeCondition(refDataModel.getTableModel());
			else
				refenceModel.setTreeCondition(null);
			refenceModel.loadReferenceData();
			setModel(refenceModel);
			return;
		}
		// Each field with a positive filter-field flag is filtered in turn by the node's value in
		// row 0 under that field's filter-field name.
		if (refDataModel != null) {
			String name;
			Object value;
			int count = refenceModel.getFields().size();
			for (int i = 0; i < count; i++) {
				RefenceField field = refenceModel.getAllField(i);
				if (field.getFilterField() > 0) {
					name = field.getFilterFieldName();
					value = refDataModel.getTableModel().getValue(0, name);
					int findModel = field.getMathModel();
					// Mode -1 picks by value type: a Number such as 12 gives mode 0 with text
					// "12"; anything else gives mode 1.
					if (findModel == -1) { // 根据类型决定是什么比较类型
						if (value instanceof Number)
							findModel = 0;
						else
							findModel = 1;
					}
					String strValue = String.valueOf(value).toUpperCase();
					search(i, strValue, findModel, true);
				}
			}
		}
	}

	/**
	 * Marks every source row, then moves all marked rows into the chosen list.
	 */
	private void selectAll() {
		dataSourceValue.SelectAllCol();
		Vector rows = dataSourceValue.getSelectModel().getDataSourceVector();
		loadSelectValue(rows);
	}

	/**
	 * The model must be a FilterTableModel. It becomes the selection source; in multi-select all
	 * its rows are marked. The table's own model takes its row vector and reloads, and the status
	 * panel must already exist.
	 */
	public void setModel(TableModel model) {
		FilterTableModel temp2 = (FilterTableModel) model;
		dataSourceValue = (FilterTableModel) model;
		if (m_mutil) {
			dataSourceValue.SelectAllCol();
		}
		FilterTableModel tempModel = (FilterTableModel) tableDataPanel.getTable().getModel();
		tempModel.setDataSourceVector(temp2.getDataSourceVector());
		tempModel.loadData();
		this.getStatusPanel().setTotalRow(tableDataPanel.getRowSize());
	}

	public void setOpenState2() {
		setOpenState();
	}

	/**
	 * Enter counts only when the text changed, ignoring case. Example: the first Enter on "ab"
	 * stores it. When not loaded, that Enter reloads with filter "ab" and the dialog stays open. A
	 * second Enter on "AB" falls through to selecting and closing.
	 */
	final void setSelectData(boolean isExit, boolean isEnter) {

		if (isEnter) {
			if (!m_oldText.equalsIgnoreCase(textElement.getText()))
				m_oldText = textElement.getText();
			else
				isEnter = false;
		}

		if (!m_isLoaded && isEnter) {
			refenceModel.setFilterValue(textElement.getText());
			refenceModel.loadReferenceData();
			setModel(refenceModel);
			return;
		}

		if (null == tableDataPanel)
			return;
		if (null == selectModel)
			return;
		Vector row = null;
		TableModel tableModel = tableDataPanel.getModel();
		// The selected view row is mapped through getRealRow. If the table has one row or nothing
		// maps, row 0 is used.
		int selectIndex = tableDataPanel.getTable().getSelectedRow();
		row = ((FilterTableModel) tableModel).getRealRow(selectIndex);
		if (tableModel.getRowCount() == 1 || row == null)
			row = ((FilterTableModel) tableModel).getRealRow(0);
		// Only single-select adds the row here; in multi-select the rows were collected by the
		// selection listener.
		if (row != null && !m_mutil)
			selectModel.addRow(row);
		selectModel.loadData();
		// Closing with no chosen rows sets selectModel to null, so callers see null for "nothing
		// picked".
		if (isExit || !m_mutil) {
			if (selectModel.getRowCount() == 0)
				selectModel = null;
			m_isExit = false;
			super.dispose();
		}
		row = null;
	}

	/**
	 * Must run after initComponents, because treePanel is used when a tree model name is set.
	 * Without a tree, the find field gets index 1 and the table 2; with a tree, the find field and
	 * tree both get 1 and the table 3.
	 */
	private void setTabIndex() {
		m_tabIndex++;
		textElement.setTabIndex(m_tabIndex);
		m_editComponents.add(textElement);
		if (refenceModel.getTreeModelName().trim().length() > 0) {
			treePanel.setTabIndex(m_tabIndex);
			m_tabIndex++;
			m_editComponents.add(treePanel);
		}
		m_tabIndex++;
		if (tableDataPanel instanceof TableDisplayElement)
			tableDataPanel.setTabIndex(m_tabIndex);
		m_editComponents.add(tableDataPanel);
		this.setTabIndexCompoents(m_editComponents);
	}

	public void setTableEditValue() {
	}

	/**
	 * Adjusting events are skipped, so in multi-select each finished selection change copies the
	 * selected rows into selectModel once.
	 */
	private void setTableLister() {
		tableDataPanel.getTable().addKeyListener(new RefenceDialogDataKeyListener(this));
		tableDataPanel.getTable().addMouseListener(new RefenceDialogDataMouseListener(this));
		tableDataPanel.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				if (null != refenceModel && m_mutil)
					setValueTableSelect(tableDataPanel.getSelectRow());
			}
		});
		TableNeedDataPanel.getTable().addMouseListener(new RefenceDialogChosenMouseListener(this));
		TableNeedDataPanel.getTable().addKeyListener(new RefenceDialogChosenKeyListener(this));
	}

	/**
	 * In multi-select, returns a vertical split with the source table on top (divider at 300) and
	 * the chosen-rows table below; selectModel must already exist.
	 */
	private JComponent setTablePanel() {
		if (m_mutil) {
			JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
			splitPane.setContinuousLayout(false);
			splitPane.setOneTouchExpandable(false);
			splitPane.setDividerLocation(300);
			splitPane.setDividerSize(3);
			splitPane.setTopComponent(tableDataPanel);
			splitPane.setBottomComponent(TableNeedDataPanel);
			TableNeedDataPanel.setModel(selectModel);
			return splitPane;
		}
		return tableDataPanel;
	}

	/**
	 * The tree occupies the left side of a horizontal split at 180 pixels. Its nodes come from a
	 * separate ReferenceModel built from the tree model ID, system ID and visit of refenceModel;
	 * tree events return through propertyChange.
	 */
	private void setTreePanel() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setContinuousLayout(false);
		splitPane.setOneTouchExpandable(false);
		splitPane.setDividerLocation(180);
		splitPane.setDividerSize(3);
		treePanel = new TreeDisplay();
		treePanel.setIWindow(this);
		treePanel.expandTree();
		treePanel.addTreePropertyListener(this);

		splitPane.setRightComponent(setTablePanel());
		splitPane.setLeftComponent(treePanel);
		centerPanel.add(splitPane, BorderLayout.CENTER);
		ReferenceModel treeTableModel = new ReferenceModel(refenceModel.getTreeModelID(), "", refenceModel.getSystemIDTree(), refenceModel.getVisit());
		treeTableModel.loadReferenceData();
		treePanel.loadTreeNode(treeTableModel.changeTreeModel());
	}

	/**
	 * An empty selection leaves the chosen list untouched; otherwise the rows are marked in the
	 * source and added to selectModel.
	 */
	private void setValueTableSelect(Vector selectRows) {
		if (selectRows.size() > 0) {
			dataSourceValue.setSelectCol(selectRows);
			Vector rows = dataSourceValue.getSelectModel().getDataSourceVector();
			loadSelectValue(rows);
		}
	}

}
