/*
 * Builds a list window around an AListModel by pairing a table of the model's ListDataSource with
 * a find panel, an optional filter tree and a toolbar. The constructor calls initPanel, which
 * creates the table, the data source and their links to the edit-operation model. It then stores
 * the row count and a current row of -1 in ctx under "#MODELDATASIZE#" and "#CURROW#", keys that
 * refurbishData, setModel, setSelectTable and propertyChange keep up to date. Table events come
 * back through propertyChange, which marks the selected row and pushes its key to SystemEnv; a
 * double-click also disposes the window.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.main.MainFrame;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

/**
 * <p>
 * Title: List Panel
 * </p>
 */
public class HomePanel extends APanel implements PropertyChangeListener {
	/**
	 * When false, refurbishData takes a Waiting from getWaiting and disposes it at the end; when
	 * true the waiter stays null and null is passed to loadDataSource.
	 */
	private boolean m_isMult = false;
	/**
	 * A TableTitleElement when the model has totals, otherwise a TableDisplayElement; it is
	 * created in getTableJPanel during initPanel, so every method that dereferences it needs the
	 * constructor to have run initPanel.
	 */
	private ITableDisplay tableData = null;
	private AListModel m_model;
	private JComponent RightPanel = null;
	private JPanel centerpanel = null;
	private JSplitPane splitPane = null;
	/**
	 * Taken from the current data source's transact data source in loadTableData and replaced by
	 * setModel; the table, the edit-operation model and the status row count all read this one
	 * instance.
	 */
	private ListDataSource listDataSource = null;

	/**
	 * While false, refurbishData(true) returns at once, so only refurbishData(false) reloads.
	 */
	private boolean m_isEditRefurbish = false;

	public AListModel getAListModel() {
		return m_model;
	}

	/**
	 * return current model
	 */
	public IRunDataSource getCurDataSource() {
		if (null != m_model)
			return m_model;
		else
			return null;
	}

	/**
	 * Turns each permission flag into 1 when allowed and 0 when not; getCanNew and getCanUpdate
	 * below work the same way.
	 */
	public int getCanDel() {
		if (isCanDel())
			return 1;
		else
			return 0;
	}

	public int getCanNew() {
		if (isCanNew())
			return 1;
		else
			return 0;
	}

	public int getCanUpdate() {
		if (isCanUpdate())
			return 1;
		else
			return 0;
	}

	private JComponent getCenterPanel() {
		centerpanel = new JPanel(new BorderLayout());
		centerpanel.add(setInReportPanel(), BorderLayout.NORTH);
		RightPanel = getRightPanel();
		if (m_model.getFilterTreeID() > 0) {
			splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setDividerLocation(200);
			splitPane.setRightComponent(RightPanel);
			splitPane.setLeftComponent(getFilterTree());
			centerpanel.add(splitPane, BorderLayout.CENTER);
		} else
			centerpanel.add(RightPanel, BorderLayout.CENTER);
		tableData.setModel(listDataSource, true);
		return centerpanel;
	}

	public ITableEdit getColModel() {
		return m_model.getColModel();
	}
	
	public Properties getCtx() {
		return ctx;
	}

	public ListDataSource getDataSource() {
		return listDataSource;
	}

	public IEditOperation getEditOperationModel() {
		return m_model.getEditOperationModel();
	}
	/**
	   * set Filter tree panel
	   */
	private JComponent getFilterTree() {
		ReferenceModel refenceModel = null;
		// The tree reads the model's filter tree id, tree system id and visit setting.
		refenceModel = new ReferenceModel(m_model.getFilterTreeID(), "", //$NON-NLS-1$
					m_model.getSystemIDTree(), m_model.getVisit());
		if (null != refenceModel.getKeyField()) {
			// With a key field named "id" the condition becomes "id>0", so the tree only loads
			// rows with a positive key.
			String temp = refenceModel.getKeyField().getName() + ">0";
			refenceModel.setCondtion(temp);
		}
		// Data must be loaded before changeTreeModel converts it into the AhTreeModel the tree
		// displays.
		refenceModel.loadReferenceData();
		treePanel = new TreeDisplay();
		treePanel.setIWindow(m_dialog);
		treePanel.expandTree();
		// Tree property events reach propertyChange; names it does not match still refresh the
		// status row count there.
		treePanel.addTreePropertyListener(this);
		m_treeModel = refenceModel.changeTreeModel();
		treePanel.loadTreeNode(m_treeModel);
		return treePanel;
	}

	public FormModel getFormModel() {
		return m_model.getEditFormModel();
	}

	private JComponent getRightPanel() {
		JComponent tablePanel = getTableJPanel();
		return tablePanel;
	}

	public AhTableModel getSelectModel() {
		return listDataSource.getSelectModel();
	}

	/**
	 * set Table panel
	 */
	private JComponent getTableJPanel() {
		if (m_model.isHaveTotal())
			tableData = new TableTitleElement();
		else
			tableData = new TableDisplayElement();
		tableData.setIWindow(m_dialog);
		tableData.setName("dataTable"); //$NON-NLS-1$
		// The data source must be set before loadTableData binds the model.
		tableData.setCurDataSource(getCurDataSource());
		tableData.addTablePropertyListener(this);
		// Registering under "dataTable" puts the table in the same component map that
		// clearFindValue and fillFindValue walk.
		getAllComponents().put(tableData.getName(), tableData);

		loadTableData(tableData);
		return (JComponent) tableData;
	}

	public ListDataSource getTableModel() {
		return listDataSource;
	}

	/**
	 * return table display panel;
	 */
	public ITableDisplay getTablePanel() {
		if (null != tableData)
			return tableData;
		else
			return null;
	}

	private void initPanel() {
		// Order matters: getCenterPanel creates tableData, which the popup-menu call after it
		// dereferences. The edit-operation model is then registered for update events and given
		// the shared ctx.
		setLayout(new BorderLayout());
		setHaveMenu();
		addStatusPanel(this);
		add(getCenterPanel(), java.awt.BorderLayout.CENTER);
		add(getToolbar(), java.awt.BorderLayout.NORTH);
		tableData.setPopupMenu(getPopupMenu());
		if (null != getEditOperationModel()) {
			getEditOperationModel().addUpdateDataListener(this);
			getEditOperationModel().setCtx(ctx);
		}
	}

	public boolean isList() {
		return true;
	}

	private void loadTableData(ITableDisplay tableDisplay) {
		
		try {
			// If the transact data source is not a ListDataSource, the cast throws and the catch
			// below shows the error in a dialog.
			listDataSource = (ListDataSource) getCurDataSource().getTransactDataSource();
			listDataSource.setHaveSelect(m_model.isHaveSelectCol());
			// An auto-load source is queried here, before the table is bound to it on the next
			// lines.
			if (getCurDataSource().isAutoLoad()){
				refurbishData(false);
			}
			tableData.setIWindow(m_dialog);
			tableDisplay.setModel(listDataSource, true);
			if (null != getEditOperationModel()) {
				getEditOperationModel().setDataSource(listDataSource);
			}

			GuiUtil.initTable(tableDisplay.getTable(), listDataSource);
			// getFix gives the number of locked columns; a value of 2 keeps the first two columns
			// fixed while scrolling.
			int fixs = listDataSource.getFix();
			
			tableData.setLockedColumns(fixs);
		} catch (Exception ex) {
			Log.error("loadTableData", ex); //$NON-NLS-1$
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		}
		
	}

	public boolean isChangeData() {
		// A missing "#DATACHANGED#" counts as 0, so the result is false. Any value above 0 gives
		// true. A non-numeric value throws NumberFormatException to the caller.
		Object value = ctx.get("#DATACHANGED#");
		int temp = 0;
		if (value != null)
			temp = Integer.parseInt(value.toString());
		if (temp > 0)
			return true;
		else
			return false;
	}

	public boolean checkEditFieldValue(String name, Object value)
			throws Exception {
		// Without an edit-operation model every value passes. Otherwise the field is looked up by
		// name and the check is delegated, with any exception rethrown unchanged.
		if (getEditOperationModel() == null)
			return true;
		try {
			EditField field = getEditOperationModel().getEditModel().getField(
					name);
			return getEditOperationModel().checkEditFieldValue(field, value);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * clear find panel value
	 */
	public void clearFindValue() {
		// Only components whose full name is a key in the query parameter map are reset. A combo
		// goes to index 0 and text and JPVEdit fields go to "". Other types are left alone. Every
		// map value is cast to Component, so a non-Component entry throws ClassCastException.
		if (!m_model.isHaveFind())
			return;
		Map m = getCurDataSource().getTransactDataSource().getParamters();
		Object[] objs = getAllComponents().values().toArray();
		Object obj;
		Component comp;

		int size = objs.length;
		for (int i = 0; i < size; i++) {
			obj = objs[i];
			comp = (Component) obj;
			if (null != m.get(comp.getName())) {
				if (obj instanceof JComboBox)
					((JComboBox) obj).setSelectedIndex(0);
				else if (obj instanceof JTextField)
					((JTextField) obj).setText("");
				else if (obj instanceof JPVEdit)
					((JPVEdit) obj).setText("");
				else if (obj instanceof JPVChoice)
					((JPVChoice) obj).setValue("");
			}
		}
	}

	/**
	 * dispose panel
	 */
	public void disposePanel() {
		try {
			MainFrame.getMyObject();
			listDataSource.clearData();
			if (null != m_model)
				m_model.clearData();
			if (null != treePanel)
				treePanel.removeAll();
			treePanel = null;
			centerpanel = null;
			RightPanel = null;
			splitPane = null;
		} catch (Exception ex) {
			Log.error("disposePanel", ex); //$NON-NLS-1$
		}
	}

	/**
	 * fill find condition vaule from model
	 */
	public void fillFindValue() {
		// Rebinds the edit-operation model to whatever ListDataSource the table currently shows.
		if (tableData.getModel() instanceof ListDataSource) {
			ListDataSource tempDataSource = (ListDataSource) tableData
					.getModel();
			if (null != getEditOperationModel())
				getEditOperationModel().setDataSource(tempDataSource);
		}
		
		// clearFindValue itself returns early when the list model has no find, so this only clears
		// fields when the list model has a find but the current data source does not.
		if(!getCurDataSource().isHaveFind()){
			clearFindValue();
		}
		if (!m_model.isHaveFind())
			return;
		try {
			Map m = getCurDataSource().getTransactDataSource().getParamters();

			Object[] objs = getAllComponents().values().toArray();
			Component component = null;
			int k = objs.length;
			for (int i = 0; i < k; i++) {
				component = (Component) objs[i];
				if (component instanceof AEditor) {
					((AEditor) component).setValue(null);

					String name = component.getName();
					if (null != name) {
						// Drops the prefix up to the first underscore, so "find_code" looks up
						// "code"; a name without an underscore is used whole, since indexOf
						// returns -1.
						name = name.substring(name.indexOf("_") + 1);
						if (null != m.get(name) && component != null
								&& component instanceof AEditor) {
							((AEditor) component).setValue(m.get(name));
						}

					}
				}
			}
		} catch (Exception ex) {
			Log.error("fillFindValue", ex);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// For select and move events the column marks only the new row and its key is
			// published as the input key. A double-click does the same and then disposes this
			// window.
			if (prop.equalsIgnoreCase("#TABLESELECT#")
					|| prop.equalsIgnoreCase("#TABLEMOVE#")) {
				// The new value is cast to Integer; any other type throws, and the catch shows the
				// error in a dialog.
				m_selectRow = (Integer) e.getNewValue();
				listDataSource.ClearSelectCol();
				listDataSource.setSelectCol(m_selectRow);
				String condition = listDataSource.getSelectKeyCol();
				SystemEnv.getMySystemEnv(null).setInputKey(condition);
			} else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
				m_selectRow = (Integer) e.getNewValue();
				listDataSource.ClearSelectCol();
				listDataSource.setSelectCol(m_selectRow);
				String condition = listDataSource.getSelectKeyCol();
				SystemEnv.getMySystemEnv(null).setInputKey(condition);

				this.dispose();
			} else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
				// A new data size resets the current row to -1, so the toolbar re-evaluates
				// row-dependent buttons.
				int selectRow = (Integer) e.getNewValue();
				Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("FIND")
					|| prop.equalsIgnoreCase("ADVFIND")) {
				if (null != getEditOperationModel())
					getEditOperationModel().setDataRef(null);
			}
			// Runs after every event, whatever its name, so the status bar always shows the
			// current row count.
			if (null != getStatusPanel() && null != listDataSource)
				this.getStatusPanel().setTotalRow(listDataSource.getRowCount());
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
	public boolean checkListExit(int row, int checkNo) {
		try {

			if (null != m_model && null != getEditOperationModel())
				getEditOperationModel().checkListExit(row, checkNo);
		} catch (SQLStatementException ex) {
			Log.error("checkListExit", ex);
			// A non-negative offset is a hard error: the method shows the message and returns
			// false without asking.
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, Misc.message(ex),
						BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Otherwise a non-blank message gets a continue prompt appended and, when the row is
			// above 0, a row prefix. For row 3 it reads: bundle text, 3, bundle text, message.
			// Choosing OK returns true, because OK_OPTION and YES_OPTION are both 0. A blank
			// message falls through to true.
			String message = Misc.message(ex);
			char ch = '\n';
			if (message.trim().length() > 0) {
				message = message + ch + BundleData.getString("需要继续"); //$NON-NLS-1$

				if (ex.getRow() > 0)
					message = BundleData.getString("在") + ex.getRow() + BundleData.getString("行") + message; //$NON-NLS-1$ //$NON-NLS-2$
				int intOK = JOptionPane.showConfirmDialog(this, message,
						BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION); //$NON-NLS-1$
				if (intOK == JOptionPane.YES_OPTION)
					return true;
				else
					return false;
			}
		}
		return true;
	}
	

	/**
	 * refurbish data item point
	 * 
	 */
	public void refurbishData(boolean isEditLoad) {
		// The reload clears fixed conditions, loads the data, stores the new size with current row
		// -1, refreshes the toolbar and refills the find editors from the parameters. The waiter
		// is disposed after the try block, so it closes on both success and failure.
		if(isEditLoad && !m_isEditRefurbish )
			return;
		Waiting waiter = null;
		if (!m_isMult)
			waiter = getWaiting();
		try {
			if (!m_isMult)
				waiter.setText(BundleData.getString("开始查询"));
			m_model.ClearFixCondtion();

			listDataSource.loadDataSource(true, waiter);
			int selectRow = listDataSource.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			Env.setContext(ctx, "#CURROW#", -1);
			changeToolbarEnable();
			fillFindValue();

			if (null != getStatusPanel() && null != listDataSource)
				this.getStatusPanel().setTotalRow(listDataSource.getRowCount());
		} catch (SQLStatementException sqlE) {
			Log.error(
					"refurbishData", sqlE); //$NON-NLS-1$
			JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData
					.getString("语法错误"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);

		} catch (Exception ex) {
			Log.error("refurbishData", ex); //$NON-NLS-1$
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getString("语法错误"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		}
		if (!m_isMult) {
			waiter.dispose();
			clearWaiting();
		}
	}

	public void saveFindValue() {
		// Saves input fixed values only when the current data source has a find condition.
		if (getCurDataSource().isHaveFind())
			getCurDataSource().getFindCondition().saveInputFixValue();
	}

	/**
	 * Set Data modified
	 */
	public void setDataAdded() {
	}

	private void setFormsAndReportsInToolbar() {
		FPanel panel = new FPanel();
		panel.setImageName("AMenuBar");
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		Vector reports = m_model.getReportFiles();
		int size = reports.size();
		// The print-style combo appears only with two or more report files. It preselects the
		// current one and passes the chosen index to setReportNo. With fewer files an empty panel
		// is still added to the menu bar.
		if (size > 1) {
			JLabel lab = new JLabel();

			lab.setText(BundleData.getSetString("打印样式") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
			ComBox combox = new ComBox();
			for (int i = 0; i < size; i++)
				combox.addItem(reports.get(i));
			combox.setValue(m_model.getCurReportFile());
			combox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					int value = ((JComboBox) evt.getSource()).getSelectedIndex();
					m_model.setReportNo(value, false);
				}
			});
			panel.add(lab);
			panel.add(combox);
		}
		reports = null;
		JMenuBar myMenuBar = getMyMenuBar();
		myMenuBar.add(panel);
	}

	private JScrollPane setInReportPanel() {
		JScrollPane jpanel = new AJScrollPane();

		FindInReportPanel panelTitle = new FindInReportPanel(
				getCurDataSource(), getAllComponents());
		panelTitle.setIWindow(m_dialog);
		jpanel.setViewportView(panelTitle);

		Dimension size = new Dimension();
		// The scroll pane is 5 pixels taller than the find panel, so a 40-pixel panel gives a
		// 45-pixel pane.
		size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle
				.getPreferredSize().getHeight() + 5);

		jpanel.setPreferredSize(size);

		return jpanel;
	}

	public void setModel(TableModel model) {
		try {
			// A model that is not a ListDataSource throws here. The exception is only logged, and
			// both the field and the table keep their previous model.
			listDataSource = (ListDataSource) model;
			listDataSource.setHaveSelect(m_model.isHaveSelectCol());
			if (null != getEditOperationModel())
				getEditOperationModel().setDataSource(listDataSource);
			tableData.getTable().clearSelection();

			tableData.setModel(model, true);
			int fixs = listDataSource.getFix();
			tableData.setLockedColumns(fixs);
			// Only the size is stored; "#CURROW#" keeps its old value, unlike refurbishData.
			int selectRow = model.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			changeToolbarEnable2("#MODELDATASIZE#");
		} catch (Exception ex) {			
			Log.error("setModel", ex); //$NON-NLS-1$
		}
	}

	public void setSelectTable(int value) {
		// changeSelection receives the same value as row and column index, then the row is
		// recorded in ctx for the toolbar.
		tableData.getTable().changeSelection(value, value, false, false);

		m_selectRow = value;
		Env.setContext(ctx, "#CURROW#", m_selectRow);
		changeToolbarEnable2("#CURROW#");
	}

	public void setTableEditValue() {
	}

	/**
	 * -1 means no selected row; propertyChange and setSelectTable update it.
	 */
	private int m_selectRow = -1;
	private AhTreeModel m_treeModel = null;
	/**
	   * load filter tree
	   */
	private TreeDisplay treePanel = null;

	public HomePanel(AListModel model, AWindow dialog) {
		super();
		setAWindow(dialog);
		
		try {
			m_model = model;
			m_idSystem = model.getSystemID();
			// The menu id and toolbar type are set before initPanel, which builds the toolbar from
			// them.
			typeToolbarID = -400;
			int menuID = model.getMenuID();
			setMenuID(menuID);
			initPanel();

			// Reads the row count from the model that initPanel bound to the table, which may be
			// empty when auto-load is off.
			int selectRow = tableData.getModel().getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			Env.setContext(ctx, "#CURROW#", -1);

			changeToolbarEnable();

			setFormsAndReportsInToolbar();
			createEditDialog();
		} catch (Exception ex) {
			// Any failure is only logged, which can leave the panel partly built.
			Log.error("ListFrame", ex);
		}
	}
}
