/*
 * Shows the records of a list model as a tree, with an edit form beside it in a split pane when
 * the model defines an edit form. loadTableData takes a ListDataSource from the model and hands it
 * to the TreeEditOperation; setTreeEditObject then reloads that source, turns it into a tree model
 * and loads it into the TreeEdit. User actions arrive as property-change events, and
 * propertyChange dispatches them by name to selection, add, copy, save, cancel, delete,
 * extended-button and unfreeze handling. Flags kept in the shared ctx Properties, mainly
 * #DATACHANGED#, #CURROW# and #MODELDATASIZE#, drive which toolbar buttons are enabled. isNew and
 * curNode track a node that has been added but not yet saved.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.action.actionGui.NoFreezeDialog;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.TreeEditOperation;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

import pv.jfcx.PVNode;

public class TreePanel extends APanel implements PropertyChangeListener {

	/**
	 * Stays null until loadTableData assigns it from the model's transact data source.
	 */
	private ListDataSource listDataSource = null;

	private TreeEdit treePanel = new TreeEdit();

	private FormEditPanel m_formEditPanel = null;

	private AListModel m_model;

	private DataRowModel m_refDataModel = null;

	private DataRowModel m_oldDataModel = null;

	/**
	 * The node selected in the tree, or the node just added by createNewNode while it is still
	 * unsaved.
	 */
	private PVNode curNode = null;

	private ITreeModel m_treeModel = null;

	private TreeEditOperation treeEditOperation = null;

	private int m_selectRow = 0;

	/**
	 * Set by createNewNode and cleared on save or cancel, so that a discarded new node is removed
	 * from the tree again.
	 */
	private boolean isNew = false;

	private int curRow = -1;

	private boolean m_isMoveOut = false;

	/**
	 * typecode and idkey hold the last selected node's type code and key. idkey is only updated
	 * when the type code is blank, so it may keep an earlier node's key.
	 */
	private String typecode = "";

	private int idkey = 0;

	/**
	 * m_row and m_checkNo remember the last row and check number passed to checkSaveValue, so the
	 * same check is not run twice. Setting both to -1 forces the next check to run.
	 */
	private int m_row = -1;

	private int m_checkNo = -1;

	/**
	 * When true, no waiting dialog is shown while data loads.
	 */
	private boolean m_isMult = false;

	/**
	 * When true, refurbishData is called after each successful save.
	 */
	private boolean m_isEditRefurbish = false;

	public TreePanel(AListModel model, AWindow dialog, boolean isMult,
			boolean isEditRefurbish) {
		m_isMult = isMult;
		m_isEditRefurbish = isEditRefurbish;
		setAWindow(dialog);
		try {
			this.m_model = model;
			// Limits the list to rows whose key is positive. For example, key field "ID" mapped to
			// list field "ID" gives the condition "ID>0". If a lookup throws, no condition is set.
			try {
				String temp = m_model.getEditFormModel().getKeyField().getName();
				String fieldName = m_model.getListField(temp).getName();
				String temp2 = fieldName + ">0";
				m_model.setCondition(temp2);
			} catch (Exception e) {
			}

			m_idSystem = model.getSystemID();
			// A toolbar ID of 0 or below is replaced by the fixed default.
			if (model.getToolbarID() > 0)
				typeToolbarID = model.getToolbarID();
			else
				typeToolbarID = -2200;
			int menuID = model.getMenuID();
			setMenuID(menuID);

			// The log flag is reset to 0 first so that it ends at exactly 0 or 1.
			Env.setContext(ctx, "#ISHAVELOG#", 0);
			if (this.m_model.isSaveLog())
				Env.setContext(ctx, "#ISHAVELOG#", 1);

			Env.setContext(ctx, "#CANADVFIND#", 0);
			Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
			Env.setContext(ctx, "#ISHAVEFIND#", model.getFindCount());
			boolean isHaveUserDef = model.getEditFormModel()
					.isHaveUserDef();
			if (isHaveUserDef)
				Env.setContext(ctx, "#HAVEUSERDEF#", 1);
			else
				Env.setContext(ctx, "#HAVEUSERDEF#", 0);
			// The toolbar flags are set before initPanel, which adds the toolbar to the panel.
			setToolbarVisible();
			initPanel();
			treePanel.setEdit(false);
			setFormsAndReportsInToolbar();
		} catch (Exception e) {
			Log.error("TreeListFrame", e);
		}
	}

	/**
	 * Copies every field of the selected row into ctx with its display type, so the enable rules
	 * applied by changeToolbarEnable can read the row's values.
	 */
	private void changeToolBarAndMenuEnable(int selectRow) {
		int size = m_model.getFieldCount();
		for (int i = 0; i < size; i++) {
			String name = m_model.getField(i).getName();
			Object value = listDataSource.getValue(selectRow, name);
			Env.putValue(ctx, name, value, m_model.getField(i)
					.getDisplayType());
		}
		changeToolbarEnable();
	}

	/**
	 * Returns true when there is no edit operation; otherwise the check is delegated and any
	 * exception passes to the caller.
	 */
	public boolean checkEditFieldValue(String name, Object Value) throws Exception{
		if(getEditOperationModel()==null) 
			return true;
		try {
			EditField field = treeEditOperation.getEditModel().getField(name);
			return treeEditOperation.checkEditFieldValue(field, Value);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Prompts only when saving is allowed and #DATACHANGED# is above 0. Choosing OK (result 0)
	 * validates and then saves or cancels; any other answer discards the edit and removes an
	 * unsaved new node.
	 */
	private void checkEditState() {
		// 如果保存按钮无效，不做任何处理
		if (!isCanSave())
			return;
		Object value = ctx.get("#DATACHANGED#");
		int returnOk = 0;
		int temp = 0;
		if (value != null)
			temp = Integer.parseInt(value.toString());
		if (temp > 0) {
			returnOk = JOptionPane.showConfirmDialog(this, BundleData
					.getString("数据改变,是否需要保存?"), BundleData
					.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
			// The flag is cleared both before and after the save or cancel, so it ends at 0
			// whatever those operations do.
			Env.setContext(ctx, "#DATACHANGED#", 0);
			changeToolbarEnable2("#DATACHANGED#");
			try {
				if (returnOk == 0) {
					// Resetting these makes checkSaveValue run its first check even if the same
					// check ran before.
					m_row = -1;
					m_checkNo = -1;
					boolean isCheck = checkSaveValue(0, 0);
					if (isCheck)
						treeEditOperation.saveEditData();
					else
						treeEditOperation.cancelOperation();
				} else {
					if (isNew)
						treePanel.removeNode(curNode);
					isNew = false;
					treeEditOperation.cancelOperation();
				}
			} catch (Exception e) {
				Log.error("checkEditState", e);
				JOptionPane.showMessageDialog(this, Misc.message(e), BundleData
						.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
			}
			Env.setContext(ctx, "#DATACHANGED#", 0);
			changeToolbarEnable2("#DATACHANGED#");
		}
	}

	/** 当数据保存时，将所有控制点设置的Action出来 */

	private boolean checkSaveValue(int row, int checkNo) {
		// The edit model is always called with row 0; only the stored row and check number change
		// between calls.
		try {
			if (m_row != row || m_checkNo != checkNo) {
				m_row = row;
				m_checkNo = checkNo;
				if (null != getEditOperationModel())
					getEditOperationModel().checkSaveValue(0, m_checkNo);
			}
		} catch (SQLStatementException ex) {
			// A non-negative offset is treated as a hard error: it is shown, and the save is
			// refused.
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
						.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// A non-empty message asks the user whether to continue. OK retries from the next
			// check, so an error at row 3, check 0 leads to checkSaveValue(3, 1). An empty message
			// counts as passing.
			String message = Misc.message(ex);
			if (message.trim().length() > 0) {
				message += BundleData.getString("需要继续");
				if (ex.getRow() > 0)
					message = BundleData.getString("在") + ex.getRow()
							+ BundleData.getString("行") + message;
				int intOK = JOptionPane.showConfirmDialog(this, message,
						BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOK == JOptionPane.OK_OPTION) {
					return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
				}
				return false;
			}
		}
		return true;
	}

	public void clearFindValue() {

	}

	/**
	 * The type code of the selected node becomes the new node's parent code; the literal "null" in
	 * any case aborts. A new row model is taken at the index equal to the row count, one past the
	 * last existing row, while a copy clones the selected model.
	 */
	private void createNewNode(boolean isCopy) {

		String code = "";
		if (null != m_refDataModel)
			code = m_refDataModel.getTypeCode();
		if (code.equalsIgnoreCase("null"))
			return;
		try {
			if (code.trim().length() > 0)
				treeEditOperation.setUpperCode(code);
			m_selectRow = listDataSource.getRowCount();

			// 如果是复制状态不需要产生新的RowModel，只需要将当前的RowModel
			// 本身进行复制
			if (!isCopy)
				m_refDataModel = listDataSource.getDataRowModel(m_selectRow);
			else
				m_refDataModel = m_refDataModel.cloneMe();

			curNode = new PVNode();
			curNode.setUserObject(m_refDataModel);

			treePanel.addNode(curNode);
			treePanel.repaint();
			isNew = true;

			// Marking the data as changed enables save and cancel, and makes checkEditState prompt
			// before the selection moves.
			Env.setContext(ctx, "#DATACHANGED#", 1);
			changeToolbarEnable2("#DATACHANGED#");
			m_formEditPanel.setFocusComponent();
		} catch (Exception e) {
			Log.error("createNewNode", e);
			Env.setContext(ctx, "#DATACHANGED#", 0);
			changeToolbarEnable2("#DATACHANGED#");
			JOptionPane.showMessageDialog(this, Misc.message(e), BundleData
					.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * checkEditState runs first so pending edits are offered for saving before the data is
	 * cleared. The nulled references leave the panel unusable afterwards.
	 */
	public void disposePanel() {
		try {
			checkEditState();
			if (null != m_model)
				m_model.clearData();
			if (null != treePanel)
				treePanel.removeAll();
			listDataSource.clearData();
			treePanel = null;
			m_formEditPanel = null;
			curNode = null;
			treeEditOperation = null;
		} catch (Exception e) {
			Log.error("disposePanel", e);
		}
	}

	/**
	 * Pending edits on the previous row are settled first. The row is then found by type code, or
	 * by key ID when the code is blank, and is marked, exposed to the toolbar and loaded into the
	 * edit form.
	 */
	private void fillEditSelectRowValue(String typeCode, int keyID) {
		checkEditState();
		if (typeCode.trim().length() > 0)
			curRow = treeEditOperation.getFieldCode(typeCode);
		else
			curRow = treeEditOperation.getFieldRow(keyID);
		// 如果有选择列,将选择列取消
		if (!m_model.isHaveSelectCol())
			listDataSource.ClearSelectCol();
		listDataSource.setSelectCol(curRow);
		Env.setContext(ctx, "#CURROW#", curRow);
		changeToolBarAndMenuEnable(curRow);

		treeEditOperation.setEditFieldValue(curRow, false);
		setExtendActionNeedId();
	}

	public void fillFindValue() {

	}

	public AListModel getAListModel() {
		return m_model;
	}

	/**
	 * loadTableData needs treeEditOperation, which initPanel assigns before calling this. The form
	 * and the split pane (divider at 200 pixels) are built only when the model has an edit ID
	 * above 0.
	 */
	private JComponent getCenter() {
		treePanel.setIWindow(m_dialog);
		treePanel.addTreePropertyListener(this);
		treePanel.expandTree();
		treePanel.setBorder(ABorder.getABorder());

		loadTableData();
		if (m_model.getEditID() > 0) {
			// 建立Edit的面板
			m_formEditPanel = new FormEditPanel(treeEditOperation,
					getAllComponents(), m_dialog, ctx, m_dialog);
			// 检测修改权限
			boolean isEdit = isCanUpdate();
			m_formEditPanel.setEditState(isEdit);

			// 添加Edit的Panel
			treeEditOperation.setEditPanel(m_formEditPanel);

			JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setDividerLocation(200);
			splitPane.setRightComponent(m_formEditPanel);
			splitPane.setLeftComponent(treePanel);
			splitPane.setBorder(ABorder.getABorder());
			return splitPane;
		} else
			return treePanel;
	}

	public ITableEdit getColModel() {
		return null;
	}

	public Properties getCtx() {
		return ctx;
	}

	public IRunDataSource getCurDataSource() {
		if (null != m_model)
			return m_model;
		return null;
	}

	public ListDataSource getDataSource() {
		return listDataSource;
	}

	public IEditOperation getEditOperationModel() {
		return treeEditOperation;
	}

	public FormModel getFormModel() {
		return m_model.getEditFormModel();
	}

	public AhTableModel getSelectModel() {
		return listDataSource.getSelectModel();
	}

	public ListDataSource getTableModel() {
		return null;
	}

	public ITableDisplay getTablePanel() {
		return null;
	}

	private void initPanel() {
		setLayout(new BorderLayout());
		setHaveMenu();
		// Must be assigned before getCenter, since both data loading and FormEditPanel use it.
		treeEditOperation = (TreeEditOperation) m_model.getEditOperationModel();

		add(getCenter(), BorderLayout.CENTER);
		add(getToolbar(), BorderLayout.NORTH);
		addStatusPanel(this);
		treeEditOperation.addUpdateDataListener(this);
		treeEditOperation.setCtx(ctx);
	}

	/**
	 * A non-numeric #DATACHANGED# value makes parseInt throw.
	 */
	public boolean isChangeData() {
		Object value = ctx.get("#DATACHANGED#");
		int returnOk = 0;
		int temp = 0;
		if (value != null)
			temp = Integer.parseInt(value.toString());
		if (temp > 0) {
			return true;
		}
		return false;
	}

	/**
	 * The waiting dialog exists only when m_isMult is false, and it is disposed after the try
	 * block whether loading failed or not.
	 */
	private void loadTableData() {
		Waiting waiter = null;
		if (!m_isMult)
			waiter = getWaiting();

		try {
			listDataSource = (ListDataSource) getCurDataSource()
					.getTransactDataSource();

			if (!m_isMult)
				waiter.setText(BundleData.getString("开始查询"));

			treeEditOperation.setDataSource(listDataSource);
			setTreeEditObject();
			fillFindValue();
			if (null != getStatusPanel() && null != listDataSource)
				getStatusPanel().setTotalRow(listDataSource.getRowCount());
		} catch (Exception e) {
			Log.error("loadTableData", e);
			JOptionPane.showMessageDialog(this, Misc.message(e), BundleData
					.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
		}

		if (!m_isMult) {
			waiter.dispose();
			clearWaiting();
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// Cancel removes an unsaved new node and restores the model that was selected before
			// the edit.
			if (prop.equalsIgnoreCase("CANCEL")) {
				Env.setContext(ctx, "#DATACHANGED#", 0);
				changeToolbarEnable2("#DATACHANGED#");

				if (isNew)
					treePanel.removeNode(curNode);
				isNew = false;
				m_refDataModel = m_oldDataModel;
			} else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
				// 保存数据
				setTreeEditObject();
				setEditNode();
				isNew = false;
				treeEditOperation.setDataSource(listDataSource);

				Env.setContext(ctx, "#DATACHANGED#", 0);
				changeToolbarEnable2("#DATACHANGED#");
				if (m_isEditRefurbish)
					refurbishData(false);

			} else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
				// 改变数据
				int value = (Integer) e.getNewValue();
				// isChange decides whether the new value is applied; the same value also sets the
				// undo and redo flags.
				boolean isTemp = isChange(value);
				if (isTemp) {
					Env.setContext(ctx, "#DATACHANGED#", value);
					Env.setContext(ctx, "#ISCANUNDO#", value);
					Env.setContext(ctx, "#ISCANUNRE#", value);
					changeToolbarEnable();
				}
			} else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
				int selectCount = (Integer) e.getNewValue();
				Env.setContext(ctx, "#MODELDATASIZE#", selectCount);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#MODELDATASIZE#");
			} else if (prop.equalsIgnoreCase("#TREESELECT#")) {
				// 选中树节点
				Object obj = e.getNewValue();
				// A selection that is not a DataRowModel clears m_refDataModel but keeps the
				// previous typecode and idkey. m_oldDataModel saves the selection for CANCEL.
				m_refDataModel = null;
				if (null != obj && obj instanceof DataRowModel) {
					m_refDataModel = (DataRowModel) obj;
					typecode = m_refDataModel.getTypeCode();
					if (typecode.trim().length() == 0) {
						idkey = m_refDataModel.getKeyID();
					}
				}
				fillEditSelectRowValue(typecode, idkey);
				curNode = treePanel.getCurNode();
				m_oldDataModel = m_refDataModel;
				treeEditOperation.setDataRef(m_oldDataModel);
			} else if (prop.equalsIgnoreCase("NEWADDEDIT")
					|| prop.equalsIgnoreCase("COPYEDITACTION")) {
				// 新增/复制数据
				if (prop.equalsIgnoreCase("COPYEDITACTION"))
					createNewNode(true);
				else
					createNewNode(false);
			} else if (prop.equalsIgnoreCase("DELETEEDITACTION")) {
				// 删除
				m_refDataModel = (DataRowModel) treePanel.getCurNode()
						.getUserObject();
				// The record is deleted from the tree model before its node is removed. The node
				// that is current afterwards then becomes the reference model, or null if it holds
				// no DataRowModel.
				if (m_refDataModel != null)
					m_treeModel.delete(m_refDataModel);
				treePanel.reMoveCurNode();
				Object upper = treePanel.getCurNode().getUserObject();
				m_refDataModel = upper instanceof DataRowModel ? (DataRowModel) upper : null;
			} else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
				// 是否级联删除
				m_isMoveOut = ((Boolean) e.getNewValue()).booleanValue();
				treeEditOperation.setMoveOut(m_isMoveOut);
			} else if (prop.equalsIgnoreCase("#ISALLCHILD#")) {
				// 是否所有子节点
				boolean m_isAllChild = ((Boolean) e.getNewValue())
						.booleanValue();
				treeEditOperation.setAllChildNode(m_isAllChild);
			} else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
				// 执行扩展的按钮的操作
				int value = (Integer) e.getNewValue();
				// Only positive button IDs run. After a cascading delete, the node's children are
				// removed, then the node itself, and the root is selected. A non-empty result
				// reloads the form from the last selected code or key and reports success.
				if (value > 0) {
					int idSystem = treeEditOperation.getEditModel()
							.getSystemID();
					String intValue = treeEditOperation.editSaveButID(value,
							idSystem);
					// 如果是级联删除则清空节点、重置tree的节点
					if (m_isMoveOut) {
						// 先清空节点
						curNode.removeAllChildren();
						// 再执行删除函数
						treePanel.reMoveCurNode();
						// 最后将选择设置为根节点
						treePanel.setSelectedNode(treePanel.getRoot());
					}

					if (intValue.trim().length() > 0)
						fillEditSelectRowValue(typecode, idkey);

					if (intValue.trim().length() > 0)
						JOptionPane.showMessageDialog(this, BundleData
								.getString("执行成功!"), BundleData
								.getString("提示信息"),
								JOptionPane.INFORMATION_MESSAGE);
				}
			} else if (prop.equalsIgnoreCase("#EXTTENDCONDITION#")) {
				// 设置扩展条件
				String value = String.valueOf(e.getNewValue());
				treeEditOperation.setExtendCondition(value);
			} else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
				// 需要更新的列
				String value = String.valueOf(e.getNewValue());
				treeEditOperation.setUpdateCol(value);
			} else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
				// 需要更新的值
				String value = String.valueOf(e.getNewValue());
				treeEditOperation.setUpdateValue(value);
			} else if (prop.equalsIgnoreCase("#EDITEND#")) {
				m_formEditPanel.setFocusComponent();
			} else if (prop.equalsIgnoreCase("NOFREEZE")) {
				// 解冻树型结构中节点的的
				int value = (Integer) e.getNewValue();
				// The not-freeze and all-child flags are forced on while the dialog is built and
				// the data is reloaded without the fixed condition. The earlier all-child setting
				// is restored afterwards. The dialog's owner type follows m_dialog.
				if (value > 0 && null != getEditOperationModel()) {
					treeEditOperation.setNotFreeze(true);

					boolean isAllChildNode = treeEditOperation
							.isAllChildNode();
					NoFreezeDialog dialog = null;
					if (m_dialog instanceof JDialog)
						dialog = new NoFreezeDialog((JDialog) m_dialog,
								m_dialog.getTitle(), getEditOperationModel(),
								value, m_model.getExtendCondition(), m_model);
					else
						dialog = new NoFreezeDialog((JFrame) m_dialog,
								m_dialog.getTitle(), getEditOperationModel(),
								value, m_model.getExtendCondition(), m_model);
					treeEditOperation.setAllChildNode(true);
					m_model.ClearFixCondtion();
					loadTableData();
					treeEditOperation.setNotFreeze(false);
					treeEditOperation.setAllChildNode(isAllChildNode);

				}
			}
			// Runs after every event, so the status bar's row total follows any reload or delete.
			if (null != getStatusPanel() && null != listDataSource)
				getStatusPanel().setTotalRow(listDataSource.getRowCount());
		} catch (Exception t) {
			Log.error("propertyChange", t);
			JOptionPane.showMessageDialog(this, Misc.message(t), BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	public void refurbishData(boolean isSave) {
	}

	public void saveFindValue() {
	}

	public void setDataAdded() {
	}

	/**
	 * Copies the row the edit operation has selected into the referenced model and reattaches it
	 * to curNode. The tree is then repainted so the changed label shows.
	 */
	private void setEditNode() {
		int listRow = treeEditOperation.getCurSelectRow();
		Vector rowValue = null;
		if (listDataSource.getDataSourceVector() != null && listRow >= 0) {
			rowValue = (Vector) listDataSource.getDataSourceVector()
					.get(listRow);
			if (m_refDataModel != null) {
				m_refDataModel.setRowValue(rowValue);
				if (null != curNode)
					curNode.setUserObject(m_refDataModel);
				m_refDataModel.clearString();
			}
		}
		rowValue = null;
		treePanel.repaint();
		treePanel.getJTree().updateUI();
	}

	private void setExtendActionNeedId() {
		Object keyValue = treeEditOperation.getEditModel().getKeyField()
				.getValue();
		// 为了判断是数值还是字符串
		Double douKeyValue = new Double(0.0d);
		try {
			douKeyValue = new Double(keyValue.toString());
		} catch (Exception ex) {
		}
		int keyId = douKeyValue.intValue();
		setExtendActionNeedID(0, m_model.getEditID(), keyId, m_model
				.getSystemID());
		setDataChangeAction(m_model.getTableName(), keyId);
	}

	private void setFormsAndReportsInToolbar(){
		FPanel panel = new FPanel();
		panel.setImageName("AMenuBar");		
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		Vector reports = m_model.getReportFiles();		
		int size = reports.size();
		// The style selector appears only when there are at least two report files. The selected
		// index is passed to setReportNo. The panel is added to the menu bar even when it is
		// empty.
		if(size>1){
			JLabel lab = new JLabel();
			lab.setText(BundleData.getSetString("打印样式")+":");			
			ComBox combox = new ComBox();
			for(int i=0;i<size;i++)
				combox.addItem(reports.get(i));
			combox.setValue(m_model.getCurReportFile());
			combox.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent evt){
					int value = ((JComboBox)evt.getSource()).getSelectedIndex();
					m_model.setReportNo(value,false);
				}
			});
			panel.add(lab);
			panel.add(combox);
		}
		reports = null;
		JMenuBar myMenuBar = getMyMenuBar();
		myMenuBar.add(panel);
	}

	public void setTableEditValue() {
	}

	private void setTreeEditObject() {
		// Load errors are ignored, so the tree is built from whatever data the source holds.
		try {
			listDataSource.loadDataSource(true, null);
			listDataSource.clearTreeModel();
		} catch (Exception e) {
		}
		m_treeModel = listDataSource.changeTreeModel();

		Vector nodes = m_treeModel.getAllObject();
		int size = nodes.size();
		treePanel.loadTreeNode(m_treeModel);
		treePanel.getJTree().updateUI();
		// The node count becomes #MODELDATASIZE#. #CURROW# is set to -1 because a reload leaves
		// nothing selected.
		Env.setContext(ctx, "#MODELDATASIZE#", size);
		Env.setContext(ctx, "#CURROW#", -1);
		changeToolbarEnable();
	}
}
