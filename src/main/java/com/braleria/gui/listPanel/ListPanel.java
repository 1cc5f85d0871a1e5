/*
 * Shows the rows of an AListModel in a table, optionally beside a filter tree built from a
 * reference model, and handles table, tree, toolbar and edit events in a single propertyChange
 * dispatcher. The constructor writes the model's flags into the shared ctx Properties and then
 * builds the panel through initPanel, the toolbar and the report chooser. Keys such as
 * #DATACHANGED#, #CURROW# and #MODELDATASIZE# are written to ctx before each call to
 * changeToolbarEnable or changeToolbarEnable2. Selecting a row copies its values into ctx and into
 * the edit operation model. Selecting a tree node filters the table through search, while
 * refurbishData reloads the data source and reapplies that filter. Edits open a single-form dialog
 * or a batch dialog, and save checks run as a chain of prompts that lets the user skip each
 * failing check in turn.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.actionGui.NoFreezeDialog;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.form.FormEditDialog;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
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
import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

public class ListPanel extends APanel implements PropertyChangeListener {
	/**
	 * Source of the data source, the edit operation model, the list type and most flags; almost
	 * every method dereferences it without a null check.
	 */
	private AListModel m_model;

	private JSplitPane splitPane;

	/**
	 * The concrete class is chosen in getTableJPanel, and list type 4 always gets a TableEdit.
	 */
	private ITableDisplay tableData;

	/**
	 * Built only when the model has a filter tree ID above zero and left null otherwise; the
	 * constructor and the FIND branch set #ISNOTTREENODE# from whether it is null.
	 */
	private TreeDisplay treePanel;
	private AhTreeModel m_treeModel;

	private JPanel centerpanel;

	private JComponent RightPanel;

	/**
	 * Taken from the model's transact data source in loadTableData and replaced in setModel;
	 * several methods cast it to ListTableModelOperation.
	 */
	private ListDataSource listDataSource;

	/**
	 * Created once, on the first single-form edit, and reused by later edits until disposePanel
	 * exits it.
	 */
	private FormEditDialog m_editDialog;

	private FormEditPanel m_formPanel;

	/**
	 * Set by FIND or ADVFIND. While it is true, tree selection events stop after updateTables and
	 * loadTreeFind does nothing; setModel syncs the tree node and then clears it.
	 */
	private boolean m_isFind;

	/**
	 * Gate for refurbishData(true): with false, edit-triggered reloads are skipped, and search
	 * forces it to true for an editable list that has a tree row.
	 */
	private boolean m_isEditRefurbish;

	/**
	 * Last tree row chosen, or null; reloads, saves and batch edits pass it back to search so the
	 * tree filter is applied again.
	 */
	private DataRowModel m_refDataModel;

	/**
	 * Last row reported by a table event or setSelectTable; -1 means no row is selected.
	 */
	private int m_selectRow = -1;

	/**
	 * Cleared by setSelectTable while it moves the selection itself, so the table event this
	 * raises does not refill the edit fields.
	 */
	private boolean m_isSelect = true;

	/**
	 * Together with m_checkNo, the row and check number of the last checkSaveValue call; repeating
	 * the same pair skips the check, and checkEditState sets both to -1 so the next check always
	 * runs.
	 */
	private int m_row = -1;

	private int m_checkNo = -1;

	/**
	 * Guard held while fillEditSelectRowValue runs, so table selection events raised during it are
	 * ignored; the catch in propertyChange also clears it.
	 */
	private boolean m_isRun = false;

	/**
	 * When true, refurbishData runs without a waiting dialog.
	 */
	private boolean m_isMult = false;

	/**
	 * Order matters: the ctx flags must be set before setToolbarVisible and initPanel, and
	 * initPanel must run before treePanel and tableData are read, because getCenterPanel creates
	 * both. Any exception is only logged, so the panel may be left half built.
	 */
	public ListPanel(final AListModel model, final AWindow dialog, final boolean isMult, final boolean isEditRefurbish) {

		m_isMult = isMult;
		m_isEditRefurbish = isEditRefurbish;
		setAWindow(dialog);
		try {
			m_model = model;
			m_idSystem = model.getSystemID();
			// A positive toolbar ID from the model is used, otherwise a fixed fallback; the
			// system-model check comes afterwards, so it overrides both.
			if (model.getToolbarID() > 0) {
				typeToolbarID = model.getToolbarID();
			} else {
				typeToolbarID = -2000;
			}
			if (m_model.isSystem()) {
				typeToolbarID = -320;
			}

			final int menuID = model.getMenuID();
			setMenuID(menuID);

			// Written as 0 first and raised to 1 only when the model saves a log, so the key is
			// always set.
			Env.setContext(ctx, "#ISHAVELOG#", 0);
			if (m_model.isSaveLog()) {
				Env.setContext(ctx, "#ISHAVELOG#", 1);
			}

			final boolean isCanAvdFind = model.isCanAdvFind();
			final boolean isHaveFind = model.isHaveFind();

			if (isCanAvdFind) {
				Env.setContext(ctx, "#CANADVFIND#", 1);
			} else {
				Env.setContext(ctx, "#CANADVFIND#", 0);
			}
			if (isHaveFind) {
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
			} else {
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
			}
			// Unlike the 0/1 flags around it, this key holds the model's find count itself.
			Env.setContext(ctx, "#ISHAVEFIND#", model.getFindCount());

			boolean isHaveUserDef = false;
			// A missing edit form model counts as having no user definition, so #HAVEUSERDEF#
			// becomes 0.
			if (null != model.getEditFormModel()) {
				isHaveUserDef = model.getEditFormModel().isHaveUserDef();
			}
			if (isHaveUserDef) {
				Env.setContext(ctx, "#HAVEUSERDEF#", 1);
			} else {
				Env.setContext(ctx, "#HAVEUSERDEF#", 0);
			}
			setToolbarVisible();
			initPanel();

			// 联查
			setUnionActionID(model.getKeyID(), model.getSystemID());

			// #ISNOTTREENODE# and #ISNOTROOT# start with opposite values: without a tree they are
			// 0 and 1, with a tree 1 and 0.
			if (treePanel == null) {
				Env.setContext(ctx, "#ISNOTTREENODE#", 0);
			} else {
				Env.setContext(ctx, "#ISNOTTREENODE#", 1);
			}

			if (null == treePanel) {
				Env.setContext(ctx, "#ISNOTROOT#", 1);
			} else {
				Env.setContext(ctx, "#ISNOTROOT#", 0);
			}

			// The table already holds any auto-loaded rows here; #CURROW# -1 records that no row
			// is selected yet.
			final int selectRow = tableData.getModel().getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			Env.setContext(ctx, "#CURROW#", -1);
			changeToolbarEnable();
			setFormsAndReportsInToolbar();
			createEditDialog();

		} catch (final Exception ex) {
			Log.error("ListFrame", ex);
		}
	}

	/**
	 * Does nothing unless the model has a positive edit ID. The wait cursor stays on while the
	 * dialog runs, because the batch and form dialogs are built modal.
	 */
	private void EditFieldInDialog(final boolean isEdit) {

		if (m_model.getEditID() > 0) {
			m_dialog.setCursor(Cursor.WAIT_CURSOR);

			// type 2: batch edit
			if (m_model.getEditFormModel().getTypeEdit() == 2) {
				batchEditDialog();
			} else {
				singleFormDialog();
			}

			m_dialog.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	/**
	 * Builds a ListEditDialog only while no form dialog exists and loads it with the currently
	 * filtered rows. Afterwards refurbishData(true), which is skipped unless m_isEditRefurbish is
	 * set, and updateList put the edited rows back into the list. The edit operation model must be
	 * a ListEditOperation.
	 */
	private void batchEditDialog() {
		ListEditDialog batchDialog = null;
		if (m_model.getEditID() > 0) {
			final Vector rows = listDataSource.getFilterVector();
			if (m_editDialog == null) {
				if (m_dialog instanceof JDialog) {
					batchDialog = new ListEditDialog((JDialog) m_dialog, true,
							BundleData.getUserString(m_model.getTitle()), this, true);
				} else {
					batchDialog = new ListEditDialog((JFrame) m_dialog, true,
							BundleData.getUserString(m_model.getTitle()), this, true);
				}
				batchDialog.setEditPanel(true);
			}

			if (batchDialog != null) {
				((ListEditOperation) getEditOperationModel()).setDatas(rows);
				batchDialog.completeLoad();
			}
			refurbishData(true);
			updateList();
		}
	}

	/**
	 * Selects the tree node that matches the tree-filter field of the current find condition, or
	 * clears the tree selection when no node matches.
	 */
	private void changeNode() {
		boolean isHave = false;
		final FindModel findmodel = listDataSource.getFindCondition();
		FindFieldModel item = findmodel.getTreeNodeFindField();
		String name = null;
		if (item != null) {
			// The node name is the default string with its first six characters and its last
			// character removed; a 10-character default leaves characters 6 to 8, i.e. 3
			// characters.
			name = item.getDefault();
			name = name.substring(6);
			name = name.substring(0, name.length() - 1);
		}
		// In advanced find the value comes from the advanced field of the same name, not from the
		// simple field.
		if (findmodel.isAdv() && null != item) {
			item = findmodel.getAdvTreeField(item.getName());
		}
		if (null != item) {
			String value = "";
			// A null value is looked up as the empty string.
			if (item != null && null != item.getValue()) {
				value = item.getValue().toString();
			}
			final Object temp = m_treeModel.getNode(name, value);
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
	 * Copies each model field of the given row into ctx under the field name, typed by its display
	 * type. Null values are not written, so ctx keeps whatever those keys held before, and then
	 * the toolbar is refreshed.
	 */
	private void changeToolBarAndMenuEnable(final int selectRow) {

		final int size = m_model.getFieldCount();
		for (int i = 0; i < size; i++) {
			final String name = m_model.getField(i).getName();
			final Object value = listDataSource.getValue(selectRow, name);
			if (value != null) {
				Env.putValue(ctx, name, value, m_model.getField(i).getDisplayType());
			}
		}
		changeToolbarEnable();
	}

	/**
	 * Returns true when there is no edit operation model; otherwise the named edit field is
	 * checked by the model, and any exception reaches the caller unchanged.
	 */
	public boolean checkEditFieldValue(final String name, final Object value) throws Exception {

		if (getEditOperationModel() == null) {
			return true;
		}
		try {
			final EditField field = getEditOperationModel().getEditModel().getField(name);
			return getEditOperationModel().checkEditFieldValue(field, value);
		} catch (final Exception ex) {
			throw ex;
		}

	}

	/**
	 * Runs only when saving is allowed and an edit model exists. When #DATACHANGED# is above zero
	 * it asks whether to save and resets the flag to 0 before acting, so a second call does not
	 * ask again. OK runs the full check chain and saves if it passes, else cancels; Cancel always
	 * cancels. JOptionPane.OK_OPTION and YES_OPTION are both 0, so the YES test matches OK.
	 */
	private void checkEditState() {
		if (!isCanSave()) {
			return;
		}
		if (null == getEditOperationModel()) {
			return;
		}
		Object value = ctx.get("#DATACHANGED#");
		int returnOk = 0;
		int temp = 0;
		if (value != null) {
			temp = Integer.parseInt(value.toString());
		}
		if (temp > 0) {
			returnOk = JOptionPane.showConfirmDialog(this, BundleData.getString("数据改变,是否需要保存?"),
					BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
			Env.setContext(ctx, "#DATACHANGED#", 0);
			try {
				if (returnOk == JOptionPane.YES_OPTION) {
					// Resetting to -1 makes the pair differ from (0, 0), so checkSaveValue always
					// runs the checks again from check 0.
					m_row = -1;
					m_checkNo = -1;
					final boolean isCheck = checkSaveValue(0, 0);
					if (isCheck) {
						getEditOperationModel().saveEditData();
					} else {
						getEditOperationModel().cancelOperation();
					}
				} else {
					getEditOperationModel().cancelOperation();
				}
			} catch (final SQLStatementException ex) {
				Log.error("checkEditState", ex);
				JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Returns true when the model raises no SQLStatementException. An exception with
	 * offsetRequested at or above zero is shown as an error and returns false. Any other exception
	 * with a non-empty message becomes an OK/Cancel prompt, prefixed with the row number when the
	 * row is above zero, and OK returns true. An empty message falls through to true.
	 */
	public boolean checkListExit(final int row, final int checkNo) {
		try {
			if (null != m_model && null != getEditOperationModel()) {
				getEditOperationModel().checkListExit(row, checkNo);
			}
		} catch (final SQLStatementException ex) {
			Log.error("checkListExit", ex);
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			String message = Misc.message(ex);
			final char ch = Character.forDigit(10, 10);
			if (message.trim().length() > 0) {
				message = new StringBuffer().append(message).append(ch).append(BundleData.getString("需要继续")).toString();
				if (ex.getRow() > 0) {
					message = new StringBuffer().append(BundleData.getString("在")).append(ex.getRow())
							.append(BundleData.getString("行")).append(message).toString();
				}
				final int intOK = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOK == JOptionPane.YES_OPTION) {
					return true;
				} else {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Runs the model's save checks from m_checkNo; the row passed to the model is always 0. An
	 * exception with a non-negative offset stops the chain with false. Otherwise OK on the prompt
	 * recurses from the next check: a failure at row 3, check 2 recurses with (3, 3). The chain
	 * ends on a pass, a hard error or Cancel.
	 */
	private boolean checkSaveValue(final int row, final int checkNo) {
		if (null == getEditOperationModel()) {
			return true;
		}
		try {
			// A call with the same row and check number as the previous call returns true without
			// checking again.
			if (m_row != row || m_checkNo != checkNo) {
				m_row = row;
				m_checkNo = checkNo;
				getEditOperationModel().checkSaveValue(0, m_checkNo);
			}
		} catch (final SQLStatementException ex) {
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			String message = Misc.message(ex);
			if (message.trim().length() > 0) {
				message = new StringBuffer().append(message).append(BundleData.getString("需要继续")).toString();
				if (ex.getRow() > 0) {
					message = new StringBuffer().append(BundleData.getString("在")).append(ex.getRow())
							.append(BundleData.getString("行")).append(message).toString();
				}
				final int intOK = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOK == JOptionPane.YES_OPTION) {
					return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
				} else {
					return false;
				}
			}
		}
		return true;

	}

	/**
	 * Resets every registered component whose name is a key of the transact parameter map: combo
	 * boxes go to their first item and the text editors are emptied. Components of other types are
	 * left as they are.
	 */
	public void clearFindValue() {

		if (!m_model.isHaveFind()) {
			return;
		}

		final Map parameters = getCurDataSource().getTransactDataSource().getParamters();

		final Object[] objs = getAllComponents().values().toArray();
		final int size = objs.length;
		for (int i = 0; i < size; i++) {
			final Object obj = objs[i];
			final Component comp = (Component) obj;
			if (null != parameters.get(comp.getName())) {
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
	 * checkEditState runs first so unsaved changes can be saved or cancelled before the data is
	 * cleared. The references are then dropped, and any exception is only logged.
	 */
	public void disposePanel() {
		try {
			checkEditState();
			listDataSource.clearData();
			if (null != m_model) {
				m_model.clearData();
			}
			if (null != treePanel) {
				treePanel.removeAll();
			}
			treePanel = null;
			if (m_editDialog != null) {
				m_editDialog.exitDialog();
			}
			m_editDialog = null;
			m_formPanel = null;
			centerpanel = null;
			RightPanel = null;
			splitPane = null;
		} catch (final Exception ex) {
			Log.error("disposePanel", ex);
		}
	}

	/**
	 * Holds m_isRun while it runs. #CURROW# is taken from the field m_selectRow, not from the
	 * parameter, and a negative row returns early with only the context reset. With isDailog true
	 * the edit fields are not reloaded from the row, which is the setSelectTable path.
	 */
	private void fillEditSelectRowValue(final int selectRow, final boolean isDailog) {
		m_isRun = true;
		Env.setContext(ctx, "#CURROW#", m_selectRow);
		Env.setContext(ctx, "#DATACHANGED#", 0);

		if (selectRow < 0) {
			m_isRun = false;
			return;
		}

		// Loads the selected row's values into the edit model's fields.
		if (null != getEditOperationModel() && !isDailog) {
			getEditOperationModel().setEditFieldValue(selectRow, false);
		}

		setExtendActionNeedId();
		if (selectRow >= 0) {
			checkEditState();
		}
		// The toolbar context is also filled from m_selectRow, so callers set that field before
		// calling.
		changeToolBarAndMenuEnable(m_selectRow);
		m_isRun = false;
	}

	/**
	 * Points the edit model at the table's current data source and then writes the stored find
	 * parameters back into the editors. Each AEditor is cleared before it is refilled, so an
	 * editor with no matching parameter ends up empty.
	 */
	public void fillFindValue() {

		if (tableData.getModel() instanceof ListDataSource) {
			final ListDataSource tempDataSource = (ListDataSource) tableData.getModel();
			if (null != getEditOperationModel()) {
				getEditOperationModel().setDataSource(tempDataSource);
			}
		}

		if (!getCurDataSource().isHaveFind()) {
			clearFindValue();
		}
		if (!m_model.isHaveFind()) {
			return;
		}
		try {
			String name;
			final Map parameters = getCurDataSource().getTransactDataSource().getParamters();
			final Object[] objs = getAllComponents().values().toArray();
			final int compentSize = objs.length;
			for (int i = 0; i < compentSize; i++) {
				final Component component = (Component) objs[i];
				if (component instanceof AEditor) {
					((AEditor) component).setValue(null);
					name = component.getName();
					if (null != name) {
						// The parameter key is the part of the component name after the first
						// underscore, so "f_CODE" gives "CODE"; a name with no underscore gives
						// indexOf -1, then 0, and the whole name is used.
						name = name.substring(name.indexOf("_") + 1);
						if (null != parameters.get(name)) {
							if (component != null && component instanceof AEditor) {
								((AEditor) component).setValue(parameters.get(name));
							}
						}
					}
				}
			}
		} catch (final Exception ex) {
			Log.error("fillFindValue", ex);
		}
	}

	public AListModel getAListModel() {
		return m_model;
	}

	/**
	 * Integer 1/0 form of isCanDel; getCanNew and getCanUpdate do the same for their own flags.
	 */
	public int getCanDel() {
		if (isCanDel()) {
			return 1;
		} else {
			return 0;
		}
	}

	public int getCanNew() {
		if (isCanNew()) {
			return 1;
		} else {
			return 0;
		}
	}

	public int getCanUpdate() {
		if (isCanUpdate()) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * Puts the find panel at the top and the table, or a split pane holding the tree and the
	 * table, in the centre. getRightPanel runs first, so tableData exists before the tree is
	 * built.
	 */
	private JComponent getCenterPanel() {
		centerpanel = new JPanel(new BorderLayout());
		centerpanel.add(setInReportPanel(), BorderLayout.NORTH);
		RightPanel = getRightPanel();
		if (m_model.getFilterTreeID() > 0) {
			splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setDividerLocation(200); // 设定分割条距左端200个像素
			splitPane.setRightComponent(RightPanel);
			splitPane.setLeftComponent(getFilterTree());
			centerpanel.add(splitPane, BorderLayout.CENTER);
		} else {
			centerpanel.add(RightPanel, BorderLayout.CENTER);
		}

		// Attaches the loaded data source to the table again once the layout is complete.
		tableData.setModel(listDataSource, true);
		return centerpanel;
	}

	public ITableEdit getColModel() {
		return m_model.getColModel();
	}

	public Properties getCtx() {
		return ctx;
	}

	/**
	 * The model serves as the runnable data source; null only before a model is set.
	 */
	public IRunDataSource getCurDataSource() {
		if (null != m_model) {
			return m_model;
		} else {
			return null;
		}
	}

	public ListDataSource getDataSource() {
		return listDataSource;
	}

	public IEditOperation getEditOperationModel() {
		return m_model.getEditOperationModel();
	}

	/**
	 * Loads the reference data for the filter tree, restricted to rows with a positive key (key
	 * field "ID" gives the condition "ID>0"), and shows it in a TreeDisplay. This panel listens
	 * for the tree's selection events, and the converted tree model is kept for node lookups in
	 * changeNode.
	 */
	private JComponent getFilterTree() {
		ReferenceModel refenceModel = null;
		refenceModel = new ReferenceModel(m_model.getFilterTreeID(), "", m_model.getSystemIDTree(),
				m_model.getVisit());
		if (null != refenceModel.getKeyField()) {
			final String temp = new StringBuffer().append(refenceModel.getKeyField().getName()).append(">0").toString();
			refenceModel.setCondtion(temp);
		}

		refenceModel.loadReferenceData();
		treePanel = new TreeDisplay();
		treePanel.setBorder(ABorder.getABorder());
		treePanel.setIWindow(m_dialog);
		treePanel.expandTree();
		treePanel.addTreePropertyListener(this);
		m_treeModel = refenceModel.changeTreeModel();
		treePanel.loadTreeNode(m_treeModel);

		return treePanel;
	}

	public FormModel getFormModel() {
		return m_model.getEditFormModel();
	}

	private JComponent getRightPanel() {
		final JComponent tablePanel = getTableJPanel();
		return tablePanel;
	}

	/**
	 * Reads #ISNOTROOT# as an int, 0 when unset, and passes it to the form dialog.
	 */
	private int getRoot() {
		final Object value = ctx.get("#ISNOTROOT#");
		int temp = 0;
		if (value != null) {
			temp = Integer.parseInt(value.toString());
		}
		return temp;
	}

	public AhTableModel getSelectModel() {
		return listDataSource.getSelectModel();
	}

	/**
	 * A total row selects TableTitleElement, and list type 4 replaces either choice with
	 * TableEdit. The table is registered under the name "dataTable" and loaded before cell editors
	 * are attached, because setTableEditCell reads its column model.
	 */
	private JComponent getTableJPanel() {

		if (m_model.isHaveTotal()) {
			tableData = new TableTitleElement();
		} else {
			tableData = new TableDisplayElement();
		}

		// list type 4: editable table
		if (m_model.getListType() == 4) {
			tableData = new TableEdit();
		}
		tableData.setIWindow(m_dialog);
		tableData.setName("dataTable");
		tableData.setCurDataSource(getCurDataSource());
		tableData.addTablePropertyListener(this);
		// Registers the table so that clearFindValue and fillFindValue, which walk all components,
		// can see it.
		getAllComponents().put(tableData.getName(), tableData);
		loadTableData(tableData);
		if (m_model.getListType() == 4) {
			setTableEditCell();
			listDataSource.addUpdateDataListener(this);
		}
		return (JComponent) tableData;
	}

	public ListDataSource getTableModel() {
		return listDataSource;
	}

	public ITableDisplay getTablePanel() {
		if (null != tableData) {
			return tableData;
		} else {
			return null;
		}

	}

	/**
	 * The centre panel must be added before the popup menu is attached, since it creates
	 * tableData. The edit model then reports to this panel and shares its ctx.
	 */
	private void initPanel() {

		setLayout(new BorderLayout());
		setHaveMenu();
		addStatusPanel(this);
		add(getCenterPanel(), BorderLayout.CENTER);
		add(getToolbar(), BorderLayout.NORTH);
		tableData.setPopupMenu(getPopupMenu());

		if (null != getEditOperationModel()) {
			getEditOperationModel().addUpdateDataListener(this);
			getEditOperationModel().setCtx(ctx);
		}
	}

	/**
	 * True only when #DATACHANGED# parses to a value above zero; when the key is unset the result
	 * is false.
	 */
	@Override
	public boolean isChangeData() {

		final Object value = ctx.get("#DATACHANGED#");
		int temp = 0;
		if (value != null) {
			temp = Integer.parseInt(value.toString());
		}
		if (temp > 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isList() {
		return true;
	}

	/**
	 * Auto-loads data unless the list is an editable type-4 list with no filter tree; type 4 with
	 * filter tree ID 0 starts empty. The edit model gets the same data source, and the locked
	 * column count comes from the data source's fix count. Errors are shown in a dialog.
	 */
	private void loadTableData(final ITableDisplay tableDisplay) {
		try {
			listDataSource = (ListDataSource) getCurDataSource().getTransactDataSource();
			listDataSource.setHaveSelect(m_model.isHaveSelectCol());
			if (getCurDataSource().isAutoLoad()
					&& (m_model.getListType() != 4 || m_model.getFilterTreeID() > 0)) {
				refurbishData(false);
			}
			tableData.setIWindow(m_dialog);
			tableDisplay.setModel(listDataSource, true);
			if (null != getEditOperationModel()) {
				getEditOperationModel().setDataSource(listDataSource);
			}
			GuiUtil.initTable(tableDisplay.getTable(), listDataSource);
			final int fixs = listDataSource.getFix();
			tableData.setLockedColumns(fixs);
		} catch (final Exception ex) {
			Log.error("loadTableData", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Skipped while a find is active. When the find condition has a tree filter, it takes its
	 * defaults from ctx (just filled with TREE. keys by setTreeButState), switches off advanced
	 * find and reloads.
	 */
	private void loadTreeFind() {

		if (m_isFind) {
			return;
		}
		final FindModel findModel = listDataSource.getFindCondition();
		if (null != findModel && findModel.isHaveTreeFilter()) {
			findModel.setDefaultValue(ctx);
			m_model.setIsAdvFind(false);
			refurbishData(false);
		}
	}

	/**
	 * Dispatches on the property name, ignoring case. After any branch, except a tree event
	 * stopped by an active find, the status bar row total is refreshed. Errors are shown and
	 * m_isRun is cleared.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent e) {

		try {
			int selectRow;
			boolean value;
			int value1;
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("#DATACHANGED#")) {
				// Used only by editable lists, and ctx and the toolbar are touched only when the
				// new value differs from the stored one.
				if (m_model.getListType() == 4) {
					value1 = ((Integer) e.getNewValue()).intValue();
					final Object obj = ctx.get("#DATACHANGED#");
					if (obj == null || !obj.toString().equalsIgnoreCase(String.valueOf(value1))) {
						Env.setContext(ctx, "#DATACHANGED#", value1);
						changeToolbarEnable2("#DATACHANGED#");
					}
				}

			}
			// 选中或者清除所有
			else if (prop.equalsIgnoreCase("SELECTALL")) {
				((ListTableModelOperation) listDataSource).setAllSelect(true);
			} else if (prop.equalsIgnoreCase("CLEARALL")) {
				((ListTableModelOperation) listDataSource).setAllSelect(false);
			}// 取消录入,不要刷新

			else if (prop.equalsIgnoreCase("CANCEL")) {
				Env.setContext(ctx, "#DATACHANGED#", 0);
				changeToolbarEnable2("#DATACHANGED#");
				// 批量修改数据
			} else if (prop.equalsIgnoreCase("BATCHOK")) {
				Env.setContext(ctx, "#DATACHANGED#", 0);
				changeToolbarEnable2("#DATACHANGED#");
				search(m_refDataModel);
			} else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
				updateTables(false);
				saveDataChange();
				if (m_isEditRefurbish && m_model.getListType() != 4) {
					refurbishData(false);
				}
				search(m_refDataModel);
			} else if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")) {
				// Editable lists and events raised during fillEditSelectRowValue are ignored. Rows
				// are filled only when they fall inside the table and the selection was not made
				// by setSelectTable.
				if (m_model.getListType() != 4 && !m_isRun) {
					m_selectRow = ((Integer) e.getNewValue()).intValue();
					if (tableData != null && m_selectRow < tableData.getRowSize() && m_isSelect) {
						fillEditSelectRowValue(m_selectRow, false);
					}
					// A one-element vector makes setValueTableSelect mark the table's selected
					// row.
					Vector temp = new Vector(2);
					temp.add(new Integer(m_selectRow));
					setValueTableSelect(temp);
				}
			} else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
				selectRow = ((Integer) e.getNewValue()).intValue();
				Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
				changeToolbarEnable2("#TABLEWIDTHCHANGE#");
			} else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {
				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
				changeToolbarEnable2("#TABLEWIDTHCHANGE#");
			}
			else if (prop.equalsIgnoreCase("#TREESELECT#") || prop.equalsIgnoreCase("#TREEDCLICK#")) {
				updateTables(false);
				if (m_isFind) {
					return;
				}
				listDataSource.clearFilter();
				Object obj = e.getNewValue();
				boolean isLeaf = false;
				if (null != treePanel.getCurNode()) {
					isLeaf = treePanel.getCurNode().isLeaf();
				}
				if (isLeaf) {
					Env.setContext(ctx, "#ISTREELEAF#", 1);
				} else {
					Env.setContext(ctx, "#ISTREELEAF#", 0);
				}
				if (null != obj && obj instanceof DataRowModel) {
					m_refDataModel = (DataRowModel) obj;
					search(m_refDataModel);
					if (null != getEditOperationModel()) {
						getEditOperationModel().setDataRef(m_refDataModel);
					}
					Env.setContext(ctx, "#ISNOTTREENODE#", 0);
				} else {
					m_refDataModel = null;
					search(null);
					if (null != getEditOperationModel()) {
						getEditOperationModel().setDataRef(null);
					}
					Env.setContext(ctx, "#ISNOTTREENODE#", 1);
				}

				if (null == m_refDataModel) {
					Env.setContext(ctx, "#ISNOTROOT#", 0);
				} else {
					// Only a real row copies TREE. values into ctx and may reload through
					// loadTreeFind.
					Env.setContext(ctx, "#ISNOTROOT#", 1);
					m_isFind = false;
					setTreeButState(m_refDataModel);

				}
				selectRow = tableData.getModel().getRowCount();

				Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable();
				// The table selection is reset in step with #CURROW# -1.
				tableData.getTable().changeSelection(-1, 0, false, false);
			}

			else if (prop.equalsIgnoreCase("FIND") || prop.equalsIgnoreCase("ADVFIND")) {
				// A find detaches the list from the tree row, and m_isFind makes tree events do no
				// filtering until setModel receives the result.
				if (null != getEditOperationModel()) {
					getEditOperationModel().setDataRef(null);
				}
				if (treePanel == null) {
					Env.setContext(ctx, "#ISNOTTREENODE#", 0);
				} else {
					Env.setContext(ctx, "#ISNOTTREENODE#", 1);
				}
				changeToolbarEnable2("#ISNOTTREENODE#");
				m_isFind = true;
			} else if (prop.equalsIgnoreCase("NEWADDEDIT") || prop.equalsIgnoreCase("COPYEDITACTION")
					|| prop.equalsIgnoreCase("UPDATEEDITACTION") || prop.equalsIgnoreCase("#TABLEDCLICK#")) {
				// In an editable list only the update action acts, by switching to update mode.
				// Other non-system lists open an edit dialog, and a new record first clears the
				// edit fields with row -1.
				if (m_model.getListType() == 4) {
					if (prop.equalsIgnoreCase("UPDATEEDITACTION")) {
						updateTables(true);
					}
				} else if (!m_model.isSystem()) {
					final boolean isEdit = isCanUpdate();
					if (prop.equalsIgnoreCase("NEWADDEDIT")) {
						getEditOperationModel().setEditFieldValue(-1, false);
					}
					EditFieldInDialog(isEdit);
				}
			} else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
				value = ((Boolean) e.getNewValue()).booleanValue();
				if (null != getEditOperationModel()) {
					getEditOperationModel().setMoveOut(value);
				}
			} else if (prop.equalsIgnoreCase("#EXTTENDCONDITION#")) {
				String value2 = String.valueOf(e.getNewValue());
				if (null != getEditOperationModel()) {
					getEditOperationModel().setExtendCondition(value2);
				}
			} else if (prop.equalsIgnoreCase("#SAVEBEFTER#")) {
				refurbishData(true);
				listDataSource.ClearSelectCol();
			} else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
				final String value2 = String.valueOf(e.getNewValue());
				if (null != getEditOperationModel()) {
					getEditOperationModel().setUpdateCol(value2);
				}
			} else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
				final String value2 = String.valueOf(e.getNewValue());
				if (null != getEditOperationModel()) {
					getEditOperationModel().setUpdateValue(value2);
				}
			} else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
				value1 = ((Integer) e.getNewValue()).intValue();

				// Runs the button operation; a non-blank result reloads, refills the current row
				// and reports success.
				if (value1 > 0 && null != getEditOperationModel()) {
					final int idSystem = getEditOperationModel().getEditModel().getSystemID();
					final String intValue = getEditOperationModel().editSaveButID(value1, idSystem);
					if (intValue.trim().length() > 0) {
						refurbishData(false);
						fillEditSelectRowValue(m_selectRow, false);
						JOptionPane.showMessageDialog(this, BundleData.getString("执行成功!"), BundleData.getString("提示信息"),
								JOptionPane.INFORMATION_MESSAGE);
					}
				}

			} else if (prop.equalsIgnoreCase("NOFREEZE")) {
				value1 = ((Integer) e.getNewValue()).intValue();
				// Not-freeze mode stays on while the dialog is built; afterwards the fixed
				// condition is cleared and the list reloaded.
				if (value1 > 0 && null != getEditOperationModel()) {
					getEditOperationModel().setNotFreeze(true);
					NoFreezeDialog dialog = null;
					if (m_dialog instanceof JDialog) {
						dialog = new NoFreezeDialog((JDialog) m_dialog, m_dialog.getTitle(), getEditOperationModel(), value1,
								m_model.getExtendCondition(), m_model);
					} else {
						dialog = new NoFreezeDialog((JFrame) m_dialog, m_dialog.getTitle(), getEditOperationModel(), value1, m_model
								.getExtendCondition(), m_model);
					}
					m_model.ClearFixCondtion();
					refurbishData(false);
					getEditOperationModel().setNotFreeze(false);
				}
			}

			if (null != getStatusPanel() && null != listDataSource) {
				getStatusPanel().setTotalRow(listDataSource.getRowCount());
			}

		} catch (final Exception ex) {
			Log.error("propertyChange", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
			m_isRun = false;
		}
	}

	/**
	 * With isEditLoad true it returns at once unless m_isEditRefurbish is set. The waiting dialog
	 * is disposed after the try, so it closes on failure too; when m_isMult is true none is
	 * created.
	 */
	public void refurbishData(final boolean isEditLoad) {
		if (isEditLoad && !m_isEditRefurbish) {
			return;
		}
		Waiting waiter = null;
		if (!m_isMult) {
			waiter = getWaiting();
		}
		try {
			if (!m_isMult) {
				waiter.setText(BundleData.getString("开始查询"));
			}
			// Editable lists keep their fixed condition, since search sets the tree condition on
			// them.
			if (m_model.getListType() != 4) {
				m_model.ClearFixCondtion();
			}
			listDataSource.loadDataSource(true, waiter);
			listDataSource.fireTableDataChanged();
			// After a reload no row is selected, so the row count is stored and #CURROW# set to
			// -1.
			final int selectRow = listDataSource.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			Env.setContext(ctx, "#CURROW#", -1);
			// Only edit-triggered reloads refresh the toolbar here; other callers refresh it
			// themselves.
			if (isEditLoad) {
				changeToolbarEnable();
			}
			if (m_model.getListType() != 4) {
				search(m_refDataModel);
			}
			fillFindValue();
			if (null != getStatusPanel() && null != listDataSource) {
				getStatusPanel().setTotalRow(listDataSource.getRowCount());
			}
		} catch (final SQLStatementException sqlE) {
			Log.error("refurbishData", sqlE);
			JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
		} catch (final Exception ex) {
			Log.error("refurbishData", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
		}
		if (!m_isMult) {
			waiter.dispose();
			clearWaiting();
		}
	}

	/**
	 * Marks the data unchanged and refreshes the toolbar for that key.
	 */
	private void saveDataChange() {
		Env.setContext(ctx, "#DATACHANGED#", 0);
		changeToolbarEnable2("#DATACHANGED#");
	}

	public void saveFindValue() {
		if (getCurDataSource().isHaveFind()) {
			getCurDataSource().getFindCondition().saveInputFixValue();
		}
	}

	/**
	 * Editable list with a tree row: the row's table model becomes the tree condition, and the
	 * list reloads with m_isEditRefurbish forced on so refurbishData(true) is not skipped.
	 * Otherwise the table is filtered on the model's filter field by the upper-cased row value, so
	 * "ab12" filters by "AB12". A null row or a missing filter field leaves the filter unchanged.
	 */
	private void search(final DataRowModel refDataModel) {

		if (m_model.getListType() == 4 && null != refDataModel) {
			((ListTableModelOperation) listDataSource).setTreeCondition(refDataModel.getTableModel());
			m_isEditRefurbish = true;
			refurbishData(true);
			return;
		}

		final FieldModel filterCol = m_model.getFilterField();
		if (filterCol == null) {
			return;
		}
		String FindValue = "";
		if (refDataModel != null) {
			final String filterName = ((ListField) filterCol).getFilterFieldName();
			final Object filterValue = refDataModel.getValue(filterName);
			if (filterValue != null) {
				FindValue = filterValue.toString();
			}
			FindValue = FindValue.toUpperCase();
			if (tableData.getModel() instanceof FilterTableModel) {
				final FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
				final Vector fieldCols = new Vector(10);
				fieldCols.add(filterCol);
				tableModel.FilterTable(fieldCols, FindValue);
			}
		}
	}

	public void setDataAdded() {
	}

	/**
	 * The key value is parsed as a double and truncated, so "42.0" gives 42. A null or non-numeric
	 * key throws inside the try and gives 0. The extend action is set only for positive keys,
	 * while the data change action always receives the key.
	 */
	private void setExtendActionNeedId() {
		if (null == getEditOperationModel() || null == getEditOperationModel().getEditModel()) {
			return;
		}
		final EditField keyField = getEditOperationModel().getEditModel().getKeyField();
		if (null == keyField) {
			return;
		}
		final Object keyValue = keyField.getValue();
		Double douKeyValue = new Double(0);
		try {
			douKeyValue = new Double(keyValue.toString());
		} catch (final Exception ex) {
		}
		final int keyId = douKeyValue.intValue();
		if (keyId > 0) {
			setExtendActionNeedID(0, m_model.getEditID(), keyId, m_model.getSystemID());
		}
		setDataChangeAction(m_model.getTableName(), keyId);
	}

	/**
	 * A report chooser is added only when there are at least two report files. The chosen index
	 * goes to setReportNo, and the panel is added to the menu bar even when empty.
	 */
	private void setFormsAndReportsInToolbar() {

		final FPanel panel = new FPanel();
		panel.setImageName("AMenuBar");

		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		Vector reports = m_model.getReportFiles();
		final int size = reports.size();
		if (size > 1) {
			final JLabel lab = new JLabel();
			lab.setText(new StringBuffer().append(BundleData.getSetString("打印样式")).append(":").toString());
			final ComBox combox = new ComBox();
			for (int i = 0; i < size; i++) {
				combox.addItem(reports.get(i));
			}

			combox.setValue(m_model.getCurReportFile());

			combox.addItemListener(new ItemListener() {
				public void itemStateChanged(final ItemEvent evt) {
					final int value = ((JComboBox) evt.getSource()).getSelectedIndex();
					m_model.setReportNo(value, false);
				}
			});

			panel.add(lab);
			panel.add(combox);
		}

		reports = null;
		final JMenuBar myMenuBar = getMyMenuBar();
		myMenuBar.add(panel);
	}

	/**
	 * Wraps the find panel in a scroll pane 5 pixels taller than the panel's preferred height.
	 */
	private JScrollPane setInReportPanel() {

		final JScrollPane jpanel = new AJScrollPane();
		final FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(), getAllComponents());
		panelTitle.setBorder(ABorder.getABorder());
		panelTitle.setIWindow(m_dialog);
		jpanel.setViewportView(panelTitle);
		final Dimension size = new Dimension();

		size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle.getPreferredSize().getHeight() + 5);

		jpanel.setPreferredSize(size);
		return jpanel;
	}

	/**
	 * Receives a new table model, such as a find result. If a find was active, the tree node is
	 * synced to the find condition before the flag is cleared. The selection is cleared before the
	 * model is swapped, and the new row count goes to ctx.
	 */
	public void setModel(final TableModel model) {
		try {

			if (m_isFind) {
				changeNode();
			}
			m_isFind = false;
			listDataSource = (ListDataSource) model;
			listDataSource.setHaveSelect(m_model.isHaveSelectCol());
			if (null != getEditOperationModel()) {
				getEditOperationModel().setDataSource(listDataSource);
			}
			tableData.getTable().clearSelection();
			tableData.setModel(model, true);
			final int fixs = listDataSource.getFix();
			tableData.setLockedColumns(fixs);

			final int selectRow = model.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			changeToolbarEnable2("#MODELDATASIZE#");
		} catch (final Exception ex) {
			Log.error("setModel", ex);
		}
	}

	/**
	 * Selects a row in code. m_isSelect is false during changeSelection so the table event does
	 * not fill the row. The fill then runs with isDailog true, so the edit fields are not reloaded
	 * from the table.
	 */
	public void setSelectTable(final int value) {
		m_isSelect = false;
		tableData.getTable().changeSelection(value, value, false, false);
		m_selectRow = value;
		m_isSelect = true;
		fillEditSelectRowValue(value, true);

	}

	/**
	 * Column i gets the cell editor for edit form field i, so the table's column order must match
	 * the field order and there must be at least as many columns as fields.
	 */
	private void setTableEditCell() {

		final TableEdit tabView = (TableEdit) tableData;
		tabView.setEditable(true);

		Vector fields = m_model.getEditFormModel().getFields();

		final int size = fields.size();
		for (int i = 0; i < size; i++) {
			final TableColumn tc = tabView.getTable().getColumnModel().getColumn(i);
			final EditField field = (EditField) fields.get(i);
			final TableCellEditor editCell = GuiUtil.getTableEditCell(field, this, getMyWindow(), tabView.getTable());
			tc.setCellEditor(editCell);
		}
		fields = null;
	}

	public void setTableEditValue() {

	}

	/**
	 * Copies row 0 of the tree node's table into ctx under "TREE."-prefixed keys (field NAME
	 * becomes "TREE.NAME") and skips null values. It then refreshes the toolbar and may reload
	 * through loadTreeFind.
	 */
	private void setTreeButState(final DataRowModel DataModel) {
		if (DataModel == null) {
			return;
		}
		final AhTableModel tableModel = DataModel.getTableModel();
		final int size = tableModel.getFields().size();
		for (int i = 0; i < size; i++) {
			final String name = tableModel.getFieldModel(i).getName();
			final Object value = tableModel.getValue(0, name);
			if (value != null) {
				Env.putValue(ctx, new StringBuffer().append("TREE.").append(name).toString(), value, tableModel.getFieldModel(i)
						.getDisplayType());
			}
		}
		changeToolbarEnable();
		loadTreeFind();
	}

	/**
	 * Without a select column, the old marks are cleared so only the current row is marked. A
	 * one-entry vector marks the table's selected row rather than the vector's value, and records
	 * its key values.
	 */
	private void setValueTableSelect(final Vector selectRows) {
		if (!m_model.isHaveSelectCol()) {
			listDataSource.ClearSelectCol();
		}
		if (selectRows.size() == 1) {
			final int row = tableData.getTable().getSelectedRow();
			listDataSource.setSelectCol(row);
			listDataSource.setSelectKeyValues();
		} else {
			listDataSource.setSelectCol(selectRows);
		}

	}

	private void singleFormDialog() {
		if (null == m_editDialog && m_model.getEditID() > 0 && getEditOperationModel() != null) {
			if (m_dialog instanceof JDialog) {
				m_editDialog = new FormEditDialog((JDialog) m_dialog, true, BundleData.getUserString(m_model.getTitle()),
						this, true, getRoot());
			} else {
				m_editDialog = new FormEditDialog((JFrame) m_dialog, true, BundleData.getUserString(m_model.getTitle()),
						this, true, getRoot());
			}

			m_formPanel = new FormEditPanel(getEditOperationModel(), m_editDialog.getAllComponents(), m_editDialog, m_editDialog
					.getCtx());
			m_formPanel.setFormEditDialog(m_editDialog);
			m_formPanel.setBorder(ABorder.getABorder());
			m_editDialog.setEditPanel(m_formPanel);
		}
		if (null != m_formPanel) {
			m_formPanel.setEditState(true);
		}

		if (null != getEditOperationModel()) {
			getEditOperationModel().setEditPanel(m_formPanel);
		}

		if (m_editDialog != null) {
			m_editDialog.completeLoad();
		}

		setCursor(Cursor.getDefaultCursor());
		Env.setContext(ctx, "#DATACHANGED#", 0);
		changeToolbarEnable2("#DATACHANGED#");
	}

	/**
	 * Removes the filtered rows from the filter vector, iterating over a copy so removal does not
	 * shift the loop. Then, for each edited row with a key, it inserts the list row fetched by
	 * that key at the same index in the data source. Keys must parse as int. The filter is then
	 * cleared and the tree filter applied again.
	 */
	private void updateList() {
		final Vector datarows = listDataSource.getFilterVector();
		final Vector tempDatas = new Vector(datarows.size());
		int size = datarows.size();
		for (int i = 0; i < size; i++) {
			tempDatas.add(datarows.get(i));
		}
		for (int i = 0; i < size; i++) {
			final Vector rows = (Vector) tempDatas.get(i);
			listDataSource.getFilterVector().remove(rows);
		}
		final ListEditOperation model = (ListEditOperation) getEditOperationModel();
		final Vector dataRows = model.getDataVector();
		size = dataRows.size();
		for (int i = 0; i < size; i++) {
			final Vector rows = (Vector) dataRows.get(i);
			final Object key = rows.get(model.getKeyCol());
			if (null != key) {
				final int idkey = Integer.parseInt(key.toString());
				final Vector newRow = model.getlistRows(idkey);
				listDataSource.getDataSourceVector().add(i, newRow);
			}
		}
		listDataSource.clearFilter();
		search(m_refDataModel);

	}

	/**
	 * Clears the table filter and puts the data source into update state. #IOPERATIONTYPE# is set
	 * to 1 for the update action in an editable list and to 3 for every other caller.
	 */
	private void updateTables(final boolean value) {
		final FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
		tableModel.clearFilter();
		((ListTableModelOperation) listDataSource).setUpdateState(true);
		if (value) {
			Env.setContext(ctx, "#IOPERATIONTYPE#", 1);
		} else {
			Env.setContext(ctx, "#IOPERATIONTYPE#", 3);
		}
		changeToolbarEnable2("#IOPERATIONTYPE#");
	}
}
