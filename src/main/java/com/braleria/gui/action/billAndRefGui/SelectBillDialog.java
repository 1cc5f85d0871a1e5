/*
 * Shows a dialog for picking item rows of a source bill. An upper table lists bill headers from a
 * title ReferenceModel, and a lower table lists the items of the chosen header. The constructors
 * copy reference IDs and conditions from the BusinessItem, then call initPanel, which builds both
 * models, lays out the tables (beside a category tree when the title model has one) and loads the
 * headers. Named events reach propertyChange: a header row reloads the body, a tree node filters
 * the headers, and CONFIRM copies the checked body rows into selectModel and disposes the dialog.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.gui.refence.RefenceColumnSetting;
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
import com.braleria.model.businessCtl.BusinessItem;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.refAndFind.RefenceField;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class SelectBillDialog extends ArchesDialog implements IReportPanel {

	/**
	 * Header table. loadTableData names it "filterTable", and propertyChange uses that name to
	 * tell its #TABLESELECT# events from others.
	 */
	private TableDisplayElement TitleTablePanel = new TableDisplayElement();

	private JPanel curPanel;

	private JPanel centerPanel;

	private TreeDisplay treePanel = null;

	/**
	 * Stays null until CONFIRM; callers read it through getSelectData once the dialog is closed.
	 */
	private AhTableModel selectModel = null;

	private ReferenceModel m_BodyModel = null;

	private TableDisplayElement bodyTablePanel = new TableDisplayElement();

	private ReferenceModel treeTableModel = null;

	private ListDataSource m_bodyDataSource = null;

	private ListDataSource m_TitleDataSource = null;

	private int m_idTitleReferenceID = 0;

	private int m_idBodyReferenceID = 0;

	private int m_idSystemRef = 0;

	private int m_idSystemRefItem = 0;

	/**
	 * Extra condition passed to setExCondition on the title model in initPanel; m_itemCondition
	 * does the same for the body model.
	 */
	private String m_titleCondition = "";

	private String m_itemCondition = "";

	private ReferenceModel m_TitleModel;

	private BusinessItem m_business = null;

	public SelectBillDialog(JFrame parent, boolean modal,
			String titleCondition, String itemCondition, BusinessItem business) {
		// business must not be null, since its IDs are read right away; initPanel runs last
		// because it reads every field set here.
		super(parent, modal);
		this.m_business = business;
		m_idBodyReferenceID = business.getRefItemID();
		m_idTitleReferenceID = business.getRefID();
		m_idSystemRef = business.getSystemIDRef();
		m_idSystemRefItem = business.getSystemIDRefItem();
		m_titleCondition = titleCondition;
		m_itemCondition = itemCondition;
		initPanel();
	}

	public SelectBillDialog(JDialog parent, boolean modal,
			String titleCondition, String itemCondition, BusinessItem business) {
		super(parent, modal);
		this.m_business = business;
		this.m_business = business;
		m_idBodyReferenceID = business.getRefItemID();
		m_idTitleReferenceID = business.getRefID();
		m_idSystemRef = business.getSystemIDRef();
		m_idSystemRefItem = business.getSystemIDRefItem();
		m_titleCondition = titleCondition;
		m_itemCondition = itemCondition;
		initPanel();
	}

	/**
	 * Copies the header table's current column widths into the title model and then has the model
	 * save them; body table widths are not touched.
	 */
	private void SaveTableWidth() {

		GuiUtil.saveTableWidth(TitleTablePanel.getTable(), m_TitleModel);
		m_TitleModel.saveFieldWidth();
	}

	public void clearFindValue() {
	}

	/**
	 * Opens a column settings dialog over the title model's column model; the created dialog
	 * object is not kept.
	 */
	private void colSetting() {
		new RefenceColumnSetting(this, true,
				this.m_TitleModel.getColumnModel());
	}

	/**
	 * Drops panels, models and data sources. The event handlers read these fields, so call this
	 * only once the dialog is no longer in use.
	 */
	public void disposePanel() {
		this.TitleTablePanel = null;
		if (null != this.curPanel)
			this.curPanel.removeAll();
		this.curPanel = null;
		if (null != this.centerPanel)
			this.centerPanel.removeAll();
		this.centerPanel = null;
		if (null != this.bodyTablePanel)
			this.bodyTablePanel.removeAll();
		this.bodyTablePanel = null;
		this.m_TitleModel = null;
		this.m_BodyModel = null;
		this.TitleTablePanel = null;
		this.m_bodyDataSource = null;
		this.m_TitleDataSource = null;
	}

	public void fillFindValue() {
	}

	public ITableEdit getColModel() {
		return null;
	}

	public IRunDataSource getCurDataSource() {
		return m_TitleModel;
	}

	public ListDataSource getDataSource() {
		return null;
	}

	public FormModel getFormModel() {
		return null;
	}

	/**
	 * Returns null if the dialog closed without CONFIRM.
	 */
	public AhTableModel getSelectData() {
		return selectModel;
	}

	public AhTableModel getSelectModel() {
		return null;
	}

	/**
	 * Builds a horizontal split: tree on the left with the divider at 180 px, header/body split on
	 * the right. The tree's data comes from a second ReferenceModel built from the title model's
	 * tree model ID, system tree ID and visit value, loaded and then turned into tree nodes.
	 */
	private JSplitPane getTreePanel() {

		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setDividerLocation(180);
		treePanel = new TreeDisplay();
		treePanel.setIWindow(this);
		treePanel.expandTree();
		treePanel.addTreePropertyListener(this);
		splitPane.setLeftComponent(treePanel);
		splitPane.setRightComponent(setTablePanel());
		centerPanel.add(splitPane, BorderLayout.CENTER);
		treeTableModel = new ReferenceModel(m_TitleModel.getTreeModelID(), "",
				m_TitleModel.getSystemIDTree(), m_TitleModel.getVisit());
		treeTableModel.loadReferenceData();
		treePanel.loadTreeNode(treeTableModel.changeTreeModel());
		return splitPane;
	}

	private void initComponents() {
		centerPanel = new FPanel();
		centerPanel.setLayout(new BorderLayout());
		// setTable must run before setTablePanel places the tables, so selection modes and
		// listeners are set first.
		this.setTable();
		// A tree model ID above zero means the title reference defines a category tree; otherwise
		// only the table split is shown.
		if (m_TitleModel.getTreeModelID() > 0)
			centerPanel.add(getTreePanel(), BorderLayout.CENTER);
		else
			centerPanel.add(setTablePanel(), BorderLayout.CENTER);
		// Loaded after layout, so the header data source can be bound to the table that is already
		// placed.
		loadTableData();
		centerPanel.setBorder(ABorder.getABorder());

	}

	public void initPanel() {
		try {
			m_TitleModel = new ReferenceModel(m_idTitleReferenceID, "",
					m_idSystemRef, null);
			m_BodyModel = new ReferenceModel(m_idBodyReferenceID, "",
					m_idSystemRefItem, null);
			m_TitleModel.setExCondition(m_titleCondition);
			m_BodyModel.setExCondition(m_itemCondition);
			this.bodyTablePanel.setIWindow(this);
			// A toolbar ID of zero or less on the title model falls back to the fixed toolbar -22.
			if (this.m_TitleModel.getToolbarID() > 0)
				typeToolbarID = this.m_TitleModel.getToolbarID(); // 工具条
			else
				typeToolbarID = -22; // 工具条
			setTitle(BundleData.getUserString(m_TitleModel.getTitle()));
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			curPanel.setPreferredSize(new Dimension(800, 600));
			initComponents();
			curPanel.add(this.getToolbar(), BorderLayout.NORTH);
			curPanel.add(centerPanel, BorderLayout.CENTER);
			addStatusPanel(curPanel);
			// #ISHAVEFIND# becomes 1 only when the title model has a find ID above zero;
			// changeToolbarEnable2 then refreshes the toolbar from that context value.
			int temp = 0;
			if (this.m_TitleModel.getFindID() > 0) {
				temp = 1;
			}
			Env.setContext(ctx, "#ISHAVEFIND#", temp);
			changeToolbarEnable2("#ISHAVEFIND#");
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			GuiUtil.showCenterScreen(this);
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
		}

	}

	private void loadTableData() {
		try {
			this.m_TitleDataSource = (ListDataSource) m_TitleModel
					.getTransactDataSource();
			// Only the header data is loaded here; the body source is bound to its table empty and
			// gets filled by loadValueTable when a header is picked.
			m_TitleDataSource.loadDataSource(true, null);
			m_TitleDataSource.setHaveSelect(true);
			TitleTablePanel.setModel(m_TitleDataSource);
			this.TitleTablePanel.setName("filterTable");
			m_bodyDataSource = (ListDataSource) m_BodyModel
					.getTransactDataSource();
			m_bodyDataSource.setHaveSelect(true);
			bodyTablePanel.setModel(m_bodyDataSource);
		} catch (Exception ex) {
			Log.error("loadTableData", ex);
		}
	}

	/**
	 * Marks header row selectIndex, takes its key string from getSelectKeyCol as the filter value,
	 * applies it to the body model on the business's link field, reloads the body and checks every
	 * loaded row. For example, picking header row 3 reloads the body with only the items whose
	 * link field matches row 3's key, all checked.
	 */
	private void loadValueTable(int selectIndex) {

		try {
			m_TitleDataSource.setSelectCol(selectIndex);
			String condition = m_TitleDataSource.getSelectKeyCol();
			String fieldName = m_business.getLnkBodyFieldName();
			m_BodyModel.setFilterCondition(condition, fieldName);
			m_bodyDataSource.loadDataSource(true, null);
			m_bodyDataSource.SelectAllCol();

		} catch (Exception ex) {
			Log.error("loadValueTable", ex);
		}

	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// Property names are compared case-insensitively.
			if (prop.equalsIgnoreCase("REFEDIT")) {
				colSetting();
			} else if (prop.equalsIgnoreCase("CONFIRM")) {
				this.setSelectData();
			} else if (prop.equalsIgnoreCase("SAVEACTION")) {
				SaveTableWidth();
				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
				changeToolbarEnable2("#TABLEWIDTHCHANGE#");
			} else if (prop.equalsIgnoreCase("SELECTALL")) {
				m_bodyDataSource.SelectAllCol();
			} else if (prop.equalsIgnoreCase("CLEARALL")) {
				m_bodyDataSource.ClearSelectCol();
			} else if (prop
					.equalsIgnoreCase("#TABLESELECT#")) {
				Object source = e.getSource();
				if (source instanceof Component) {
					Component component = (Component) source;
					if (null != component.getName()
							&& component.getName().equalsIgnoreCase(
									"filterTable")) {
						// New value is the header row index; -1 means no row, so the body is left
						// as it is.
						Object obj = e.getNewValue();
						int value = ((Integer) obj).intValue();
						if (value > -1)
							loadValueTable(value);
					}
				}

			} else if (prop.equalsIgnoreCase("#TREESELECT#")) {
				Object obj = e.getNewValue();
				// Header checks are cleared before filtering, so rows hidden by the new filter
				// cannot stay selected.
				m_TitleDataSource.ClearSelectCol();
				if (null != obj && obj instanceof DataRowModel) {
					this.search((DataRowModel) obj);
				} else {
					// A node that is not a DataRowModel, or none, filters column 0 with an empty
					// value.
					this.search(0, "", 1);
				}
			}
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
		}
	}

	public void refurbishData(boolean isEditLoad) {
	}

	public void saveFindValue() {
	}

	/**
	 * Wraps the one column index in a vector, which is the form FilterTable takes. Both callers
	 * pass findModel 1.
	 */
	private void search(int fieldcol, String FindValue, int findModel) {
		FilterTableModel tableModel = (FilterTableModel) TitleTablePanel
				.getModel();
		java.util.Vector fieldCols = new java.util.Vector(10);
		fieldCols.add(new Integer(fieldcol));
		tableModel.FilterTable(fieldCols, FindValue, findModel);
	}

	/**
	 * For each title field with a filter field above zero, reads that field's value from row 0 of
	 * the node's table and filters the header column at the same index with it in upper case. A
	 * null value becomes the text "NULL" through String.valueOf.
	 */
	private void search(DataRowModel refDataModel) {
		if (refDataModel != null) {
			int count = m_TitleModel.getFields().size();
			for (int i = 0; i < count; i++) {
				RefenceField field = m_TitleModel.getAllField(i);
				if (field.getFilterField() > 0) {
					String name = field.getFilterFieldName();
					Object value = refDataModel.getTableModel().getValue(0,
							name);
					String strValue = String.valueOf(value).toUpperCase();
					search(i, strValue, 1);
				}
			}
		}
	}

	public void setModel(TableModel model) {
		TitleTablePanel.setModel(model);
	}

	/**
	 * Builds the result from the body data source: its field definitions, the rows now checked and
	 * the body model's key ID. The dialog is then disposed, so this is the normal exit with a
	 * result.
	 */
	private void setSelectData() {
		selectModel = new AhTableModel();
		selectModel.setFields(this.m_bodyDataSource.getFields());
		Vector isvec = this.m_bodyDataSource.getSelectRows();
		selectModel.setDataSourceVector(isvec);
		selectModel.setKeyID(m_BodyModel.getKeyID());
		selectModel.loadData();
		this.dispose();
	}

	private void setTable() {
		this.TitleTablePanel.setIWindow(this);
		// Single-bill businesses get SINGLE_INTERVAL_SELECTION, which still allows one contiguous
		// range of rows, not just one row.
		if (this.m_business.isSingleBill()) {
			this.TitleTablePanel.getTable().setSelectionMode(
					ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		} else {
			this.TitleTablePanel.getTable().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		this.TitleTablePanel.addTablePropertyListener(this);
		this.TitleTablePanel.getTable().setRowSelectionAllowed(true);
		this.TitleTablePanel.getTable().setColumnSelectionAllowed(false);
		this.TitleTablePanel.setEditable(false);
		this.TitleTablePanel.setLockedColumns(this.m_TitleModel.getFix());
		this.TitleTablePanel.getTable().getSelectionModel()
				.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// Skipping adjusting events means a mouse drag updates the data source
						// once, when the selection settles.
						if (e.getValueIsAdjusting()) {
							return;
						}
						m_TitleDataSource.setSelectCol(TitleTablePanel
								.getSelectRow());

					}
				});
		this.bodyTablePanel.getTable().getSelectionModel()
				.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						if (e.getValueIsAdjusting()) {
							return;
						}
						m_bodyDataSource.setSelectCol(bodyTablePanel
								.getSelectRow());

					}
				});
	}

	public void setTableEditValue() {
	}

	private JSplitPane setTablePanel() {
		// Header table on top with the divider at 200 px, item table below.
		JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setDividerLocation(200);
		splitPane.setBottomComponent(bodyTablePanel);
		splitPane.setTopComponent(TitleTablePanel);

		return splitPane;
	}

}
