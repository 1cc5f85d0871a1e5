/*
 * Shows a list model's records as a calendar, with an optional filter tree on the left, a find
 * panel on top, and a dialog or day view for editing the records of one date. The constructor
 * writes flags into the shared context ctx, which changeToolbarEnable reads. It then builds the
 * layout through initPanel and getCenterPanel, which load the data source, build a CalendarModel
 * from its rows and choose a calendar widget. Tree and find events arrive through propertyChange,
 * which filters listDataSource and redraws the calendar with loadDataCalendar. Dialog edits are
 * merged back by updateList, and day-view appointments are written back by saveDayData.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.ListEditOperation;
import com.braleria.model.editModel.ListTableModelOperation;
import com.braleria.model.ganttOther.CalendarDate;
import com.braleria.model.ganttOther.CalendarItem;
import com.braleria.model.ganttOther.CalendarModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import pv.jfcx.JPV2Calendar;
import pv.jfcx.JPVCalendar;
import pv.jfcx.JPVCalendarPlus;
import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;
import pv.util.Appointment;

public class CalendarPanel extends APanel implements PropertyChangeListener,
		ActionListener {

	/**
	 * Set in getCenterPanel from the model's transact data source and swapped by setModel; most
	 * methods dereference it, so it must be set before they run.
	 */
	private ListTableModelOperation listDataSource = null;
	private ITableDisplay tableData = new TableDisplayElement(); // 表格形式显示数据
	/**
	 * Stays null unless the model has a filter tree id above zero; the constructor and the find
	 * events read its nullness to set the tree flags in ctx.
	 */
	private TreeDisplay treePanel = null; // 系统的集合面板对象，
	private JPanel centerpanel = null;
	private JComponent RightPanel = null;
	private JSplitPane splitPane = null;
	/**
	 * Set by FIND/ADVFIND events and cleared by setModel; while it is true, tree selection events
	 * stop after updateTables and loadTreeFind does nothing.
	 */
	private boolean m_isFind = false;
	/**
	 * refurbishData(true) returns at once unless this is true; it starts false.
	 */
	private boolean m_isEditRefurbish = false;
	/**
	 * When false, refurbishData shows a Waiting window for the duration of the load.
	 */
	private boolean m_isMult = false;
	/**
	 * Created lazily on the first edit and reused afterwards.
	 */
	private ListEditDialog m_editDialog;

	private AListModel m_model;
	private AhTreeModel m_treeModel = null;
	/**
	 * Tree row last selected, or null; updateList passes it to search so the tree filter is
	 * reapplied after an edit.
	 */
	private DataRowModel m_refDataModel = null;

	/**
	 * Built from the loaded rows and fields; maps each date to a CalendarDate holding that date's
	 * items.
	 */
	private CalendarModel m_calendarModel = null;
	/**
	 * Either a CalendarPanelDayCalendar day view or a JPV2Calendar month grid, chosen in
	 * getRightPanel.
	 */
	JPVCalendar m_myCalendar = null;

	// 初始化List面板对象，
	public CalendarPanel(AListModel model, AWindow dialog) {
		setAWindow(dialog);
		try {
			m_model = model;
			m_idSystem = model.getSystemID();
			// A zero or negative toolbar id from the model falls back to the fixed id -2100.
			if (model.getToolbarID() > 0) {
				typeToolbarID = model.getToolbarID();
			} else {
				typeToolbarID = -2100;
			}
			int intListMenuID = model.getMenuID();
			setMenuID(intListMenuID);

			// The log flag is reset to 0 first, so it is 1 only when the model saves a log.
			Env.setContext(ctx, "#ISHAVELOG#", 0);
			if (m_model.isSaveLog())
				Env.setContext(ctx, "#ISHAVELOG#", 1);

			// 是否可以高级查询，
			boolean isCanAvdFind = model.isCanAdvFind();
			boolean isHaveFind = model.isHaveFind();
			if (isCanAvdFind)
				Env.setContext(ctx, "#CANADVFIND#", 1);
			else
				Env.setContext(ctx, "#CANADVFIND#", 0);
			if (isHaveFind)
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
			else
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
			// This key holds the number of find fields rather than a 0/1 flag.
			Env.setContext(ctx, "#ISHAVEFIND#", model.getFindCount());

			// 是否有用户自定义
			boolean isHaveUserDef = false;
			// With no edit form model, the user-defined flag stays 0.
			if (null != model.getEditFormModel()) {
				isHaveUserDef = model.getEditFormModel().isHaveUserDef();
			}
			if (isHaveUserDef)
				Env.setContext(ctx, "#HAVEUSERDEF#", 1);
			else
				Env.setContext(ctx, "#HAVEUSERDEF#", 0);

			// initPanel must run before the row count is read below, because it is what assigns
			// listDataSource and loads its rows.
			setToolbarVisible();
			initPanel();
			setUnionActionID(model.getKeyID(), model.getSystemID());
			// 设置初始参数
			if (treePanel == null)
				Env.setContext(ctx, "#ISNOTTREENODE#", 0);
			else
				Env.setContext(ctx, "#ISNOTTREENODE#", 1);

			if (null == treePanel)
				Env.setContext(ctx, "#ISNOTROOT#", 1);
			else
				Env.setContext(ctx, "#ISNOTROOT#", 0);

			int intRows = listDataSource.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", intRows);
			// -1 marks that no row is selected yet.
			Env.setContext(ctx, "#CURROW#", -1);
			changeToolbarEnable();
			setFormsAndReportsInToolbar();

			createEditDialog();
		} catch (Exception ex) {
			// Any failure during construction is only logged, so the panel may be left partly
			// built.
			Log.error("ListFrame", ex);
		}
	}

	/**
	 * 编辑表单
	 * 
	 * @param itemDate
	 *            CalendarDate
	 * @param dt
	 *            Date
	 */
	private void EditFieldInDialog(CalendarDate itemDate, Date dt) {
		// Runs only when the model has an edit form id above zero; otherwise a click on a date
		// does nothing. datas stays null for a date that has no records yet.
		if (m_model.getEditID() > 0) {
			// 设置忙时鼠标
			m_dialog.setCursor(Cursor.WAIT_CURSOR);
			Vector datas = null;
			if (itemDate != null)
				datas = itemDate.getDatas();
			// The dialog is built once, owned by a JDialog when the window is one and cast to
			// JFrame otherwise.
			if (m_editDialog == null) {
				if (m_dialog instanceof JDialog)
					m_editDialog = new ListEditDialog((JDialog) m_dialog, true,
							BundleData.getUserString(m_model.getTitle()), this,
							true);
				else
					m_editDialog = new ListEditDialog((JFrame) m_dialog, true,
							BundleData.getUserString(m_model.getTitle()), this,
							true);
				m_editDialog.setEditPanel(true);
			}
			// The edit operation receives the date's rows and the date before completeLoad, so the
			// dialog opens on those records.
			if (m_editDialog != null) {
				((ListEditOperation) this.getEditOperationModel())
						.setDatas(datas);
				((ListEditOperation) this.getEditOperationModel()).setDate(dt);
				m_editDialog.completeLoad();
			}

			// 更新New数据
			updateList(itemDate, dt);
			m_dialog.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	// 鼠标点击变化事件
	public void actionPerformed(ActionEvent evt) {
		// Only the month grid registers this panel as its ActionListener, so only its events are
		// handled here.
		if (!(evt.getSource() instanceof JPV2Calendar))
			return;
		// Only events whose modifiers equal exactly this value open the editor; all other clicks
		// are ignored.
		if (evt.getModifiers() == 16777216) {
			JPV2Calendar cal = (JPV2Calendar) evt.getSource();
			Date dtTemp = cal.getSelDate();
			CalendarDate itemDate = m_calendarModel.getDateItem(dtTemp);

			EditFieldInDialog(itemDate, dtTemp);
		}
	}

	/**
	 * After a find, reselects the tree node whose value matches the tree-node find field, or
	 * clears the tree selection when none matches.
	 */
	private void changeNode() {
		boolean isHave = false;
		FindModel findmodel = listDataSource.getFindCondition();
		FindFieldModel item = findmodel.getTreeNodeFindField();
		String name = null;
		if (item != null) {
			// The node name is cut out of the field's default text by dropping the first six
			// characters and the last one; for "abcdefgh" this gives "g". A default shorter than
			// seven characters throws.
			name = (String) item.getDefault();
			name = name.substring(6);
			name = name.substring(0, name.length() - 1);
		}
		// In advanced find the value comes from the advanced field with the same name, while the
		// node name still comes from the simple field's default.
		if (findmodel.isAdv() && null != item) {
			item = findmodel.getAdvTreeField(item.getName());
		}
		if (null != item) {
			// A missing value is looked up as "".
			String value = "";
			if (item != null && item.getValue() != null)
				value = item.getValue().toString();
			Object temp = m_treeModel.getNode(name, value);
			if (temp != null) {
				treePanel.setSelectNode(temp);
				isHave = true;
			}
		}
		if (!isHave && null != treePanel) {
			treePanel.setSelectNode(null);
		}
	}

	/**
	 * Returns true when there is no edit operation; otherwise validates against the edit model's
	 * field of that name, and any exception reaches the caller unchanged.
	 */
	public boolean checkEditFieldValue(String fieldName, Object value)
			throws Exception {
		if (getEditOperationModel() == null)
			return true;
		try {
			EditField field = (EditField) getEditOperationModel()
					.getEditModel().getField(fieldName);
			return getEditOperationModel().checkEditFieldValue(field, value);
		} catch (Exception ex) {
			throw ex;
		}

	}

	/**
	 * Returns whether leaving may go on. A SQLStatementException with a requested offset of zero
	 * or more shows an error and returns false. Otherwise a non-empty message becomes an OK/Cancel
	 * question, prefixed with the row when the row is above zero. An empty message falls through
	 * to true.
	 */
	public boolean checkListExit(int offSet, int type) {
		try {
			if (m_model != null && getEditOperationModel() != null) {
				getEditOperationModel().checkListExit(offSet, type);
			}

		} catch (SQLStatementException ex) {
			Log.error("checkListExit", ex);
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, Misc.message(ex),
						BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				String message = Misc.message(ex);
				char c = Character.forDigit(10, 10);
				if (message.trim().length() > 0) {
					message += c + BundleData.getString("需要继续");
					if (ex.getRow() > 0) {
						message = BundleData.getString("在") + ex.getRow()
								+ BundleData.getString("行") + message;
					}
					int intOK = JOptionPane.showConfirmDialog(this, message,
							BundleData.getString("提示信息"),
							JOptionPane.OK_CANCEL_OPTION);
					if (intOK == JOptionPane.OK_OPTION)
						return true;
					else {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Resets only those input components whose name is a key in the data source's parameters. A
	 * combo goes back to its first entry, and the text editors and choice editors are emptied.
	 */
	public void clearFindValue() {
		if (!m_model.isHaveFind()) {
			return;
		}

		Map parameter = getCurDataSource().getTransactDataSource()
				.getParamters();
		Object[] objs = getAllComponents().values().toArray();
		int intSize = objs.length;
		for (int i = 0; i < intSize; i++) {
			Object obj = objs[i];
			Component comp = (Component) obj;
			if (null != parameter.get(comp.getName())) {
				if (obj instanceof JComboBox) {
					((JComboBox) obj).setSelectedIndex(0);
				} else if (obj instanceof JTextField) {
					((JTextField) obj).setText("");
				} else if (obj instanceof JPVEdit) {
					((JPVEdit) obj).setText("");
				} else if (obj instanceof JPVChoice) {
					((JPVChoice) obj).setValue("");
				}
			}
		}
	}

	/**
	 * Clears the data and drops the layout references; the panel cannot be laid out again
	 * afterwards. listDataSource itself is kept. Errors are only logged.
	 */
	public void disposePanel() {
		try {
			listDataSource.clearData(); // 清除数据源
			if (null != m_model) {
				m_model.clearData();
			}
			if (null != treePanel) {
				treePanel.removeAll();
			}
			treePanel = null;
			centerpanel = null;
			RightPanel = null;
			splitPane = null;
		} catch (Exception ex) {
			Log.error("disposePanel", ex);
		}
	}

	// 填充输入框内的数据
	/**
	 * 填充查询条件的值，
	 */
	public void fillFindValue() {
		// The edit operation is pointed at the current data source before the inputs are refilled.
		if (null != getEditOperationModel()) {
			getEditOperationModel().setDataSource(listDataSource);
		}
		// When the data source has no find, stale inputs are cleared before the model-level check
		// below.
		if (!getCurDataSource().isHaveFind())
			this.clearFindValue();
		if (!m_model.isHaveFind()) {
			return;
		}
		try {
			Map parameter = getCurDataSource().getTransactDataSource()
					.getParamters();
			Object[] objs = getAllComponents().values().toArray();
			int intCompentSize = objs.length;
			for (int i = 0; i < intCompentSize; i++) {
				Component component = (Component) objs[i];
				// Each editor is emptied first, so one whose parameter is missing ends up blank
				// rather than keeping an old value.
				if (component instanceof AEditor) {
					((AEditor) component).setValue(null);
					String strName = component.getName();
					if (null != strName) {
						// The parameter key is the part of the name after the first underscore:
						// "find_CODE" gives "CODE". A name without an underscore gives indexOf -1,
						// so substring(0) keeps the whole name.
						strName = strName.substring(strName.indexOf("_") + 1);
						if (null != parameter.get(strName)
								&& component != null) {
							if (component instanceof AEditor) {
								((AEditor) component).setValue(parameter
										.get(strName));
							}
						}
					}
				}

			}
		} catch (Exception ex) {

			Log.error("fillFindValue", ex);

		}
	}

	public AListModel getAListModel() {
		return m_model;
	}

	/**
	 * The permission is returned as 1 or 0 to match the integer flags kept in ctx.
	 */
	public int getCanDel() {
		if (this.isCanDel()) {
			return 1;
		}
		return 0;
	}

	public int getCanNew() {
		if (isCanNew()) {
			return 1;
		}
		return 0;
	}

	public int getCanUpdate() {
		if (isCanUpdate()) {
			return 1;
		}
		return 0;
	}

	/**
	 * 设置中间显示
	 * 
	 * @return JComponent
	 */
	private JComponent getCenterPanel() {
		// The order of these steps is required. Rows are loaded before the CalendarModel is built
		// from them. getRightPanel needs m_calendarModel to choose the widget, and
		// loadDataCalendar needs m_myCalendar.
		centerpanel = new JPanel(new BorderLayout());
		centerpanel.add(setInReportPanel(), BorderLayout.NORTH);
		listDataSource = (ListTableModelOperation) m_model
				.getTransactDataSource();
		this.refurbishData(false);
		m_calendarModel = new CalendarModel(listDataSource.getDataVector(),
				listDataSource.getFields());
		this.getEditOperationModel().setDataSource(listDataSource);
		RightPanel = getRightPanel();
		loadDataCalendar();
		// 是否有树
		if (m_model.getFilterTreeID() > 0) {
			splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setDividerLocation(200);
			splitPane.setRightComponent(RightPanel);
			splitPane.setLeftComponent(getFilterTree());
			centerpanel.add(splitPane, BorderLayout.CENTER);
		} else {
			centerpanel.add(RightPanel, BorderLayout.CENTER);
		}
		return centerpanel;

	}

	public ITableEdit getColModel() {
		return m_model.getColModel();
	}

	public Properties getCtx() {
		return ctx;
	}

	public IRunDataSource getCurDataSource() {
		if (null != m_model) {
			// The model doubles as the run data source; the result is null when no model is set.
			return (IRunDataSource) m_model;
		}
		return null;
	}

	public ListDataSource getDataSource() {
		return listDataSource;
	}

	public IEditOperation getEditOperationModel() {
		return m_model.getEditOperationModel();
	}

	/**
	 * 建立左边的树
	 * 
	 * @return JComponent
	 */

	private JComponent getFilterTree() {
		ReferenceModel refenceModel = null;
		// When a key field exists, the tree rows are limited to positive keys; a key named "ID"
		// gives the condition "ID>0".
		refenceModel = new ReferenceModel(m_model.getFilterTreeID(), "",
				m_model.getSystemIDTree(), m_model.getVisit());
		if (null != refenceModel.getKeyField()) {
			String strTemp = refenceModel.getKeyField().getName() + ">0";
			refenceModel.setCondtion(strTemp);
		}
		refenceModel.loadReferenceData();
		treePanel = new TreeDisplay();
		treePanel.setIWindow(m_dialog);
		treePanel.expandTree();
		// This panel listens to the tree, so tree events reach propertyChange.
		treePanel.addTreePropertyListener(this); // 增加通知事件
		m_treeModel = refenceModel.changeTreeModel();
		treePanel.loadTreeNode(m_treeModel);
		return treePanel;
	}

	public FormModel getFormModel() {
		return m_model.getEditFormModel();
	}

	private JComponent getRightPanel() {
		// Date-time data gets the day view with an hour-by-hour schedule. Plain dates get the
		// month grid, which is the only widget that calls actionPerformed.
		if (m_calendarModel.isDateTime()) {
			m_myCalendar = new CalendarPanelDayCalendar(this);
			JPVCalendarPlus temp = (JPVCalendarPlus) m_myCalendar;

			temp.getDay().setDelta(60);
			temp.getDay().setStartTime(0);

			temp.getDay().setEndTime(1440);

			temp.getDay().setUseLocale(true);
			temp.setDayWidth(600);
			temp.setDayHeight(560);

		} else {
			m_myCalendar = new JPV2Calendar();
			m_myCalendar.addActionListener(this);
		}
		m_myCalendar.setCellBorderWidth(4);
		m_myCalendar.setMonthYearFont(new Font("宋体", 0, 18));
		m_myCalendar.setFont(new Font("宋体", 0, 18));
		m_myCalendar.setCustomFont(new Font("宋体", 0, 12));
		m_myCalendar.setBackground(Color.LIGHT_GRAY);

		// setDefaultLocale is called on the class, so it sets the default locale class-wide rather
		// than for this widget alone.
		JPVCalendar.setDefaultLocale(Locale.SIMPLIFIED_CHINESE);
		m_myCalendar.setLocaleStrings(true);

		return m_myCalendar;
	}

	public AhTableModel getSelectModel() {
		return listDataSource.getSelectModel();
	}

	// 获取List表格模型对象，
	public ListDataSource getTableModel() {
		return listDataSource;
	}

	public ITableDisplay getTablePanel() {
		if (null != tableData)
			return tableData;
		return null;
	}

	private void initPanel() {
		this.setLayout(new BorderLayout());
		setHaveMenu();
		addStatusPanel(this);
		add(getCenterPanel(), BorderLayout.CENTER);
		add(getToolbar(), BorderLayout.NORTH);
		if (null != getEditOperationModel()) {
			getEditOperationModel().addUpdateDataListener(this);
			getEditOperationModel().setCtx(ctx);
		}

	}

	public boolean isChangeData() {
		// A missing #DATACHANGED# value counts as 0; a value that is not an integer makes parseInt
		// throw.
		Object temp = ctx.get("#DATACHANGED#");
		int intDataChanged = 0;
		if (temp != null)
			intDataChanged = Integer.parseInt(temp.toString());
		if (intDataChanged > 0)
			return true;
		else
			return false;

	}

	public boolean isList() {
		return true;
	}

	private void loadDataCalendar() {
		// Rebuilds the calendar from the filtered rows only. The widget is cleared first, so each
		// CalendarDate adds exactly one coloured custom date with its text.
		m_calendarModel.loadData(listDataSource.getFilterVector());
		Vector datas = m_calendarModel.getDatas();
		int size = datas.size();
		m_myCalendar.clearDay();
		for (int i = 0; i < size; i++) {
			CalendarDate item = (CalendarDate) datas.get(i);
			m_myCalendar.addCustomDate(item.getDate(), item.getColor(), item
					.getContext());
		}
		m_myCalendar.repaint();
	}

	private void loadTreeFind() {
		// Skipped while a find is active. Otherwise the tree filter defaults are taken from ctx,
		// which holds the TREE.* values from setTreeButState, and the data is reloaded with simple
		// find.
		if (m_isFind)
			return;
		FindModel m_findModel = listDataSource.getFindCondition();
		if (null != m_findModel && m_findModel.isHaveTreeFilter()) {
			m_findModel.setDefaultValue(ctx);
			m_model.setIsAdvFind(false);
			refurbishData(false);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		try {
			String eventName = evt.getPropertyName();
			// The data size change only updates the row count, resets the current row and
			// refreshes the toolbar.
			if (eventName.equalsIgnoreCase("#MODELDATASIZE#")) {

				int intRows = ((Integer) evt.getNewValue()).intValue();
				Env.setContext(ctx, "#MODELDATASIZE#", intRows);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable();
			}

			else if (eventName.equalsIgnoreCase("#TREESELECT#")
					|| eventName.equalsIgnoreCase("#TREEDCLICK#")) {
				// updateTables clears the filter and sets operation type 3 before the m_isFind
				// check, so this happens even during a find.
				updateTables(false);
				if (m_isFind)
					return;

				// The old filter is removed, and search below applies the one for the new node.
				listDataSource.clearFilter();
				Object objSelect = evt.getNewValue();
				// 判断是否为树节点

				boolean isLeaf = false;
				if (null != treePanel.getCurNode()) {
					isLeaf = treePanel.getCurNode().isLeaf();
				}
				if (isLeaf) // 是叶节点
					Env.setContext(ctx, "#ISTREELEAF#", 1);
				else
					Env.setContext(ctx, "#ISTREELEAF#", 0);

				// Selecting a data row filters on it. Any other selection calls search with null,
				// which filters on an empty value. Note the inverse flags: a row gives
				// #ISNOTTREENODE# 0 and #ISNOTROOT# 1.
				if (null != objSelect && objSelect instanceof DataRowModel) {
					m_refDataModel = (DataRowModel) objSelect;
					search(m_refDataModel, 0);
					if (null != getEditOperationModel()) {
						getEditOperationModel().setDataRef(m_refDataModel);
					}
					listDataSource.setDataRef(m_refDataModel);
					Env.setContext(ctx, "#ISNOTTREENODE#", 0);
				} else {
					m_refDataModel = null;
					search(null, 0);
					if (null != getEditOperationModel()) {
						getEditOperationModel().setDataRef(null);
					}
					listDataSource.setDataRef(null);
					Env.setContext(ctx, "#ISNOTTREENODE#", 1);

				}

				if (null == m_refDataModel)
					Env.setContext(ctx, "#ISNOTROOT#", 0);
				else {
					Env.setContext(ctx, "#ISNOTROOT#", 1);
					m_isFind = false;
					// Copies the row into ctx and may reload the data through loadTreeFind.
					setTreeButState(m_refDataModel);
				}
				int intRows = listDataSource.getRowCount();
				Env.setContext(ctx, "#MODELDATASIZE#", intRows);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable();
				// The calendar is redrawn from the newly filtered rows.
				loadDataCalendar();
			} else if (eventName.equalsIgnoreCase("FIND")
					|| eventName.equalsIgnoreCase("ADVFIND")) {
				// A find only sets flags here; m_isFind makes the next setModel reselect the
				// matching tree node through changeNode.
				if (null != getEditOperationModel()) {
					getEditOperationModel().setDataRef(null);
				}
				if (treePanel == null)
					Env.setContext(ctx, "#ISNOTTREENODE#", 0);
				else
					Env.setContext(ctx, "#ISNOTTREENODE#", 1);
				changeToolbarEnable2("#ISNOTTREENODE#");
				m_isFind = true;
			} else if (eventName.equalsIgnoreCase("#EXTTENDCONDITION#")) {
				// String.valueOf turns a null condition into the text "null".
				String temp = String.valueOf(evt.getNewValue());
				if (null != getEditOperationModel())
					getEditOperationModel().setExtendCondition(temp);
			}
			// The status bar total is refreshed after every handled event.
			if (null != getStatusPanel() && null != listDataSource) {
				getStatusPanel().setTotalRow(listDataSource.getRowCount());
			}
		} catch (Exception e) {
			Log.error("propertyChange", e);
			JOptionPane.showMessageDialog(this, Misc.message(e), BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	// 刷新数据
	public void refurbishData(boolean isEditLoad) {
		// A reload triggered by an edit is skipped unless m_isEditRefurbish is set.
		if (isEditLoad && !m_isEditRefurbish)
			return;
		Waiting waiter = null;
		if (!m_isMult) {
			waiter = getWaiting();
		}
		try {
			if (!m_isMult) {
				waiter.setText(BundleData.getString("开始查询"));
			}

			// Fixed conditions are cleared before loading, so earlier fixed filters do not carry
			// over.
			m_model.ClearFixCondtion(); // 清除固定条件
			listDataSource.loadDataSource(true, waiter);
			int intRows = listDataSource.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", intRows);
			Env.setContext(ctx, "#CURROW#", -1);
			changeToolbarEnable();
			// The find inputs are refilled from the parameters used for this load.
			fillFindValue();// 填充值
			if (null != this.getStatusPanel() && null != listDataSource) {
				this.getStatusPanel()
						.setTotalRow(listDataSource.getRowCount());
			}
		} catch (SQLStatementException sqlE) {
			Log.error("refurbishData", sqlE);
			JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData
					.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			Log.error("refurbishData", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
		}
		// The waiter is disposed after the catch blocks, so it closes even when the load failed.
		if (!m_isMult) {
			waiter.dispose();
			this.clearWaiting();
		}

	}

	/**
	 * Writes the day view's appointments back to the date, creating a CalendarDate when none
	 * exists. Appointments without a linked object become new CalendarItems. Those with no date or
	 * blank text are deleted, and the rest copy date, colour, length and text. For one existing
	 * appointment with blank text plus one new one, the first is deleted and the second added;
	 * temp holds both.
	 */
	public void saveDayData(Date date, JPVCalendarPlus commp) {
		CalendarDate itemDate = m_calendarModel.getDateItem(date);
		if (itemDate == null)
			itemDate = m_calendarModel.addNew(date);
		Vector items = commp.getDay().getDataVector();
		Vector temp = new Vector(2);
		int size = items.size();
		for (int i = 0; i < size; i++) {
			Appointment model = (Appointment) items.get(i);
			Object obj = model.m_object;
			CalendarItem item = null;
			if (obj == null) {
				item = new CalendarItem();
				itemDate.addItem(item);
				temp.add(item);
			} else {
				item = (CalendarItem) obj;
				temp.add(item);
			}
			if (null == model.getDate() || model.m_text.trim().length() <= 0) {
				item.delete();
			} else {

				item.setDate(model.getDate());
				item.setColor(model.m_color);
				item.setLen(model.m_length);
				item.setText(model.m_text);
			}
		}
		// temp lists every item touched here, including deleted ones, before the date's items are
		// saved.
		itemDate.setExist(temp);
		saveEditData(itemDate);

	}

	private void saveEditData(CalendarDate itemDate) {
		try {
			Vector items = itemDate.getItems();
			// All items of the date are passed to the data source in one call; a failure is
			// printed and shown, not rethrown.
			listDataSource.saveCalendar(items);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, Misc.message(e), BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}

	}

	public void saveFindValue() {
		// Nothing is saved when the data source has no find.
		if (getCurDataSource().isHaveFind()) {
			getCurDataSource().getFindCondition().saveInputFixValue();
		}
	}

	/**
	 * Filters the list on the model's filter field, using the selected row's value for the filter
	 * field name, upper-cased: "ab" becomes "AB". A null row filters on "", and with no filter
	 * field the list is left unfiltered.
	 */
	private void search(DataRowModel refDataModel, int keyID) {
		FieldModel filterCol = m_model.getFilterField();
		if (filterCol == null)
			return;
		String FindValue = "";
		if (refDataModel != null) {
			String s = ((ListField) filterCol).getFilterFieldName();
			Object result = refDataModel.getValue(s);
			if (result != null)
				FindValue = result.toString();
		}
		FindValue = FindValue.toUpperCase();
		FilterTableModel tableModel = (FilterTableModel) listDataSource;
		Vector fieldCols = new Vector(10);
		fieldCols.add(filterCol);
		tableModel.FilterTable(fieldCols, FindValue);// 过滤表格
	}

	public void setDataAdded() {
	}

	/**
	 * The inverse of saveDayData. The day is cleared first, so a date without a CalendarDate shows
	 * empty. Each appointment keeps its CalendarItem in m_object so saveDayData can map it back.
	 */
	public void setDayData(Date date, JPVCalendarPlus commp) {
		CalendarDate itemDate = m_calendarModel.getDateItem(date);
		commp.getDay().clearAllApp();
		if (null == itemDate)
			return;
		Vector items = itemDate.getItems();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			CalendarItem item = (CalendarItem) items.get(i);
			Appointment model = new Appointment();
			model.setDate(item.getDate());
			model.m_object = item;
			model.m_text = item.getContext();
			model.m_length = item.getLenMinute();
			model.m_color = item.getColor();
			commp.getDay().add(model, false);
		}
	}

	// 在菜单栏中加入打印样式选择
	private void setFormsAndReportsInToolbar() {

		FPanel panel = new FPanel();
		panel.setImageName("AMenuBar");
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		Vector reports = m_model.getReportFiles();
		int intSize = reports.size();
		// The style selector appears only with two or more report files, but the panel is added to
		// the menu bar either way.
		if (intSize > 1) {
			JLabel lab = new JLabel();
			lab.setText(BundleData.getSetString("打印样式") + ":");
			ComBox combox = new ComBox();
			for (int i = 0; i < intSize; i++) {
				combox.addItem(reports.get(i));
			}
			combox.setValue(m_model.getCurReportFile());

			combox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					// The combo index is passed as the report number, so the entries must stay in
					// the order of getReportFiles.
					int value = ((JComboBox) evt.getSource())
							.getSelectedIndex();
					m_model.setReportNo(value, false);// 切换打印样式;

				}
			});
			panel.add(lab);
			panel.add(combox);
		}
		reports = null;
		JMenuBar myMenuBar = this.getMyMenuBar();
		myMenuBar.add(panel);
	}

	/**
	 * 设置中间查询面板中
	 */
	private JScrollPane setInReportPanel() {
		JScrollPane jpanel = new AJScrollPane();
		FindInReportPanel panelTitle = new FindInReportPanel(
				(IRunDataSource) this.getCurDataSource(),
				(Map) this.getAllComponents());
		panelTitle.setIWindow(m_dialog);
		jpanel.setViewportView(panelTitle);
		Dimension size = new Dimension();
		// The scroll pane is made 5 pixels taller than the find panel's preferred height.
		size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle
				.getPreferredSize().getHeight() + 5);
		jpanel.setPreferredSize(size);
		return jpanel;
	}

	// 设置表格模型
	public void setModel(TableModel model) {
		try {
			// changeNode must run while m_isFind is still true, before the flag is cleared below.
			if (m_isFind) {
				this.changeNode();
			}
			m_isFind = false;
			// The new model must be a ListTableModelOperation; any other type throws here, and the
			// exception is only logged.
			listDataSource = (ListTableModelOperation) model;

			listDataSource.setHaveSelect(m_model.isHaveSelectCol());
			if (null != this.getEditOperationModel()) {
				this.getEditOperationModel().setDataSource(listDataSource);
			}
			loadDataCalendar();
			int intRows = model.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", intRows);
			// Only the data size flag is refreshed here; #CURROW# is left as it was.
			changeToolbarEnable2("#MODELDATASIZE#");
		} catch (Exception e) {
			Log.error("setModel", e);
		}
	}

	public void setTableEditValue() {
	}

	/**
	 * Copies every non-null column of the row's first record into ctx as "TREE.<column>", so a
	 * column NAME becomes "TREE.NAME". It then refreshes the toolbar and may reload the data
	 * through loadTreeFind.
	 */
	private void setTreeButState(DataRowModel DataModel) {
		if (DataModel == null)
			return;
		AhTableModel tableModel = DataModel.getTableModel();
		int blodSize = tableModel.getFields().size(); // 字段名
		for (int i = 0; i < blodSize; i++) {
			String strColName = tableModel.getFieldModel(i).getName();
			Object fValue = tableModel.getValue(0,
					strColName); // 实际值
			if (fValue != null) {
				Env.putValue(ctx, "TREE." + strColName, fValue, tableModel
						.getFieldModel(i).getDisplayType());
			}
		}
		changeToolbarEnable();
		loadTreeFind();
	}

	/**
	 * Merges the edit operation's rows into the date and the list. Keys that are no longer present
	 * are removed, keys still present are refreshed, and new keys are added. If the date held keys
	 * 1 and 2 and the dialog returns 2 and 3, then 1 is removed, 2 is refreshed and 3 is added.
	 */
	private void updateList(CalendarDate itemDate, Date dt) {
		// The filter is cleared so rows can be added and removed in the full data; search below
		// reapplies it.
		this.listDataSource.clearFilter();
		int keyCol = this.listDataSource.getKeyCol();
		Vector newKeys = new Vector(2);
		ListEditOperation model = (ListEditOperation) this
				.getEditOperationModel();
		Vector dataRows = model.getDataVector();
		int size = dataRows.size();
		for (int i = 0; i < size; i++) {
			Vector rows = (Vector) dataRows.get(i);
			Object key = rows.get(keyCol);
			newKeys.add(key);
		}
		if (null == itemDate)
			itemDate = m_calendarModel.addNew(dt);
		if (null != itemDate) {
			Vector items = itemDate.getItems();
			size = items.size();
			// The items are copied first because the loop removes entries from items while
			// iterating.
			Vector tempItems = new Vector(size);
			for (int i = 0; i < size; i++) {
				tempItems.add(items.get(i));
			}
			Vector oldKeys = new Vector(2);
			for (int i = 0; i < size; i++) {
				CalendarItem item = (CalendarItem) tempItems.get(i);
				int key = item.getKeyValue();

				if (!newKeys.contains(new Integer(key))) {
					items.remove(item);
					// A removed item's row is also taken out of the data source's vector.
					listDataSource.getDataSourceVector().remove(item.getRows());
				} else {
					oldKeys.add(new Integer(key));
					model.getlistRows(key, item.getRows());
				}
			}
			size = dataRows.size();
			for (int i = 0; i < size; i++) {
				Vector rows = (Vector) dataRows.get(i);
				Object key = rows.get(keyCol);
				// A key not seen among the old items is new; its row goes into the calendar model
				// and the list.
				if (!oldKeys.contains(key)) {
					m_calendarModel.addRows(rows, itemDate);
					int idkey = Integer.parseInt(key.toString());
					Vector newRow = model.getlistRows(idkey);
					listDataSource.addRow(newRow);
				}
			}
		}

		search(m_refDataModel, 0);
		loadDataCalendar();
	}

	/**
	 * 将所有的更新行设置为更新态
	 */
	private void updateTables(boolean isbackClear) {
		FilterTableModel tableModel = (FilterTableModel) listDataSource;
		tableModel.clearFilter();// 移除过滤的内容
		listDataSource.setUpdateState(true);
		if(isbackClear)
			Env.setContext(this.ctx, "#IOPERATIONTYPE#", 1);
		else
			Env.setContext(this.ctx, "#IOPERATIONTYPE#", 3);
		changeToolbarEnable2("#IOPERATIONTYPE#"); 
	}

}
