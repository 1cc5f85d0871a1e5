/*
 * Drives a modal Swing dialog that shows and edits a bill, meaning a master record with optional
 * body rows, through a BillBaseOperationModel taken from the supplied edit operation. Each
 * constructor resets the flags, binds m_BillEditOperation and m_model, then calls initDialog,
 * which builds the toolbar, menu, context keys and BillOperationPanel. When not opened from a
 * list, initDialog also calls completeLoad at once; list callers call loadEditData later, which
 * ends in completeLoad too. Afterwards propertyChange dispatches table and model events by name,
 * mostly by writing "#...#" keys into ctx that steer toolbar state, and shares m_selectRow and
 * m_isLoadData across events.
 */
package com.braleria.gui.Bill;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.dataModel.AButtonModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.editModel.BillEditModel;
import com.braleria.model.editModel.BillOperation;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.lookupDataManger;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Also implements IListPanel; initDialog registers this dialog as both table property listener and
 * update-data listener, so every event from the table view and the edit model reaches
 * propertyChange.
 */
public class BillOperationDialog extends ABillDialog implements IListPanel {

	/**
	 * Set only by initDialog; completeLoad uses it to default #MODELDATASIZE# to 1 when the model
	 * reports no list rows.
	 */
	private boolean m_isBill;

	/**
	 * Stays false in every constructor and is set only by loadEditData; it is handed to the item
	 * dialog when that dialog is first created.
	 */
	private boolean m_isView;

	/**
	 * List panel kept in sync with the current row and told after a save; only the first two
	 * constructors can set it, the others pass null.
	 */
	private IListPanel m_listFrame = null;

	/**
	 * While true, #TABLESELECT# events are ignored; set by #LOADDATASTART# and briefly around the
	 * programmatic selection in #SETTABLESELECTROW#.
	 */
	private boolean m_isLoadData;

	/**
	 * -1 unless the int-state constructor sets it; completeLoad then treats 0 as add new, 1 as
	 * update and 3 as refill for viewing, overriding its own state argument.
	 */
	private int m_state;

	public BillOperationDialog(JDialog parent, boolean modal, String title,
			int idToolbar, IEditOperation editOperation, IListPanel listFrame,
			String formKey) {
		super(parent, modal);
		this.m_isView = false;
		this.m_isBill = false;
		this.m_isLoadData = false;
		this.m_state = -1;

		// The BillOperation wrapper is unwrapped to its bill edit model, whose edit model must be
		// a BillModel or the cast fails.
		m_BillEditOperation = ((BillOperation) editOperation)
				.getBillEditModel();
		m_model = (BillModel) m_BillEditOperation.getEditModel();
		// isList is true here, so initDialog skips completeLoad and leaves loading to a later
		// loadEditData call.
		this.initDialog(title, idToolbar, listFrame, false, true, formKey,
				false, true, false, false);
	}

	/**
	 * Same set-up as the JDialog variant, with a frame owner.
	 */
	public BillOperationDialog(JFrame parent, boolean modal, String title,
			int idToolbar, IEditOperation editOperation, IListPanel listFrame,
			String formKey) {
		super(parent, modal);
		this.m_isView = false;
		this.m_isBill = false;
		this.m_isLoadData = false;
		this.m_state = -1;

		m_BillEditOperation = ((BillOperation) editOperation)
				.getBillEditModel();
		m_model = (BillModel) m_BillEditOperation.getEditModel();
		this.initDialog(title, idToolbar, listFrame, false, true, formKey,
				false, true, false, false);
	}

	/**
	 * @param isRef 是否是引用产生的单据
	 */
	public BillOperationDialog(JDialog parent, boolean modal,
			IEditOperation baseModel, boolean isBill, String formkey,
			boolean isView, boolean isRef) {
		super(parent, modal);
		this.m_isView = false;
		this.m_isBill = false;
		this.m_isLoadData = false;
		this.m_state = -1;

		// A reference-created bill turns the "all" flag off; otherwise it is on.
		this.setisAll(!isRef);

		m_BillEditOperation = (BillBaseOperationModel) baseModel;
		m_model = (BillModel) m_BillEditOperation.getEditModel();
		String title = m_model.getTitle();
		int idToolbar = m_model.getToolbarID();
		// isList false makes initDialog finish with completeLoad(…, 3, true), and isRef true fills
		// the edit panel from the model first.
		this.initDialog(BundleData.getUserString(title), idToolbar, null,
				isView, true, formkey, isBill, false, true, false);
		// initItemDialog creates the item dialog at most once, so a repeat call after completeLoad
		// has no further effect.
		this.initItemDialog(true);
	}

	public BillOperationDialog(JDialog parent, boolean modal,
			IEditOperation baseModel, String formkey, boolean isView) {
		// Opens directly with loading done, with the "all" flag off and not marked as a bill.
		super(parent, modal);
		this.m_isView = false;
		this.m_isBill = false;
		this.m_isLoadData = false;
		this.m_state = -1;
		this.setisAll(false);
		m_BillEditOperation = (BillBaseOperationModel) baseModel;
		m_model = (BillModel) m_BillEditOperation.getEditModel();
		String title = m_model.getTitle();
		int idToolbar = m_model.getToolbarID();
		this.initDialog(BundleData.getUserString(title), idToolbar, null,
				isView, true, formkey, false, false, true, false);
	}

	/**
	 * @param state
	 *            0 加载时新增，1 加载时修改
	 */
	public BillOperationDialog(JDialog parent, boolean modal,
			IEditOperation baseModel, String formkey, int state) {
		super(parent, modal);
		this.m_isView = false;
		this.m_isBill = false;
		this.m_isLoadData = false;
		this.m_state = -1;
		this.setisAll(false);

		m_BillEditOperation = (BillBaseOperationModel) baseModel;
		m_model = (BillModel) m_BillEditOperation.getEditModel();
		String title = m_model.getTitle();
		int idToolbar = m_model.getToolbarID();
		// Must be stored before initDialog, because initDialog reaches completeLoad, which reads
		// m_state to call addNew for 0 or updateData for 1.
		this.m_state = state;
		// isWF true switches the toolbar model to workflow mode.
		this.initDialog(BundleData.getUserString(title), idToolbar, null, true,
				true, formkey, false, false, false, true);
	}

	public BillOperationDialog(JFrame parent, boolean modal,
			IEditOperation baseModel, String formkey, boolean isView,
			boolean isRef) {
		// Title and toolbar id are read from baseModel directly; the bill fields are only rebound
		// when baseModel is a BillBaseOperationModel.
		super(parent, modal);
		this.m_isView = false;
		this.m_isBill = false;
		this.m_isLoadData = false;
		this.m_state = -1;
		this.setisAll(!isRef);

		String title = baseModel.getEditModel().getTitle();

		int idToolbar = baseModel.getEditModel().getToolbarID();

		if (baseModel instanceof BillBaseOperationModel) {
			m_BillEditOperation = (BillBaseOperationModel) baseModel;
			m_model = (BillModel) m_BillEditOperation.getEditModel();
		}

		this.initDialog(BundleData.getUserString(title), idToolbar, null,
				isView, true, formkey, true, false, true, false);
	}

	// 完成数据的加载操作
	protected void completeLoad(boolean isList, int state, boolean isSelect) {
		// A preset m_state replaces the state argument; if addNew, updateData or the fill fails,
		// the error is shown and state becomes 3, so the dialog opens out of edit mode.
		try {
			if (m_state == 0) {
				state = m_state;
				m_BillEditOperation.addNew();
			} else if (m_state == 1) {
				state = m_state;
				m_BillEditOperation.updateData();
			} else if (m_state == 3) {
				m_editPanel.fillEditValue(m_BillEditOperation.getEditModel(), false);
			}
		} catch (Exception ex) {
			Log.error("completeLoad", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
			state = 3;
		}
		// The item dialog is prepared only for BillEditModel instances without barcode support.
		if (m_BillEditOperation instanceof BillEditModel) {
			BillEditModel temp = (BillEditModel) m_BillEditOperation;
			if (!temp.isHaveBarcode()) {
				this.initItemDialog(isList);
			}
		}
		if (m_BillEditOperation.isHaveBody()) {
			tabView.setModel(m_BillEditOperation, true);
		}
		m_editPanel.setTableEditCell();
		int curRow = m_BillEditOperation.getCurRow();
		// A negative current row is stored as 1, so -1 gives #CURROW# 1, while row 4 stays 4.
		if (curRow < 0) {
			Env.setContext(ctx, "#CURROW#", 1);
		} else {
			Env.setContext(ctx, "#CURROW#", curRow);
		}
		// With list rows the master size is published; with none, a bill still reports one model
		// row.
		int selectRow = m_BillEditOperation.getListSize();
		if (selectRow > 0) {
			Env.setContext(ctx, "#MASTERMODELDATASIZE#", selectRow);
		} else if (m_isBill) {
			Env.setContext(ctx, "#MODELDATASIZE#", 1);
		}
		// Both keys are reset on every load so toolbar rules start from an unchanged state with no
		// body row selected.
		Env.setContext(ctx, "#DATACHANGED#", 0);// 表示单据的明细表没有数据变化
		Env.setContext(ctx, "#BODYCURROW#", -1);// 初始化是没有当前行

		this.setExtendActionNeedId();
		this.setPrinterLog(false);

		// State 3 means view, so any other state opens the dialog editable.
		this.setEditState(state == 3 ? false : true);
		this.setFormsAndReportsInToolbar();

		// The flag makes saveExit run only once per close until loadEditData or the next
		// completeLoad clears it again.
		this.m_isExit = false;
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (!m_isExit) {
					saveExit();
					m_isExit = true;
				}
			}
		});

		// Records the dialog title and an entry operation globally and in the operation log.
		AhSystemInit.getMy(null).setCurTitle(this.getTitle());
		AhSystemInit.getMy(null).setCurOperation("进入");
		AOperationLogDB.saveLog("进入", null, null);

		this.setFocusComponent();
		// The key is parsed through Double so decimal text works: "15.0" gives 15, and a null key
		// gives 0.
		Object objvalue = m_model.getKeyField().getValue();
		int idmastkey = 0;
		if (objvalue != null) {
			idmastkey = (new Double(objvalue.toString())).intValue();
		}
		m_BillEditOperation.setCanAddRow(this.isCanAddRow());
		this.setDataChangeAction(m_model.getTableName(), idmastkey);
		// 如果数据是在窗口中选择的，需要处理一下
		if (isSelect) {
			int row = m_BillEditOperation.getFindRow();
			tabView.getTable().changeSelection(row, 1, false, false);
		}
		// Shown last, after all context keys and listeners are in place.
		GuiUtil.showCenterScreen(this);
	}

	/**
	 * @param selectRow
	 *            选择的行
	 * @param isCheck
	 *            是否检查
	 * @param isLoad
	 *            是否是加载
	 */
	private void fillEditSelectRowValue(int selectRow, boolean isCheck,
			boolean isLoad) {
		// With checking on, the row and a cleared change flag go into ctx, and the list panel
		// follows the row except during a load.
		if (isCheck) {
			this.checkEditState();
			Env.setContext(ctx, "#CURROW#", selectRow);
			Env.setContext(ctx, "#DATACHANGED#", 0);
			if (null != this.m_listFrame && !isLoad) {
				this.m_listFrame.setSelectTable(selectRow);
			}
		}
		// A negative row stops here, after the context update but before toolbar and action
		// changes.
		if (selectRow < 0) {
			return;
		}
		if (!isLoad) {
			this.ListChangeToolBarAndMenuEnable(selectRow);
		}
		this.setExtendActionNeedId();
	}

	// 开始初始化单据窗口显示的一些状态，比如是否有item，是否显示体表等
	private void initDialog(String title, int idToolbar, IListPanel listFrame,
			boolean isView, boolean isNeedMenu, String formkey, boolean isBill,
			boolean isList, boolean isRef, boolean isWF) {
		try {
			this.setTitle(title);
			this.m_isBill = isBill;
			this.tabView.setIWindow(this);
			m_BillEditOperation.setTable(tabView.getTable());
			// A non-positive toolbar id falls back to -3000.
			if (idToolbar > 0) {
				this.typeToolbarID = idToolbar;
			} else {
				this.typeToolbarID = -3000;
			}
			this.m_listFrame = listFrame;
			int menuID = m_model.getMenuID();
			this.setMenuID(menuID);

			this.m_idSystem = m_model.getSystemID();
			// Reset to 0 before the conditional set, so a reused context never keeps a stale 1.
			Env.setContext(ctx, "#ISHAVELOG#", 0);
			if (m_model.isSaveLog()) {
				Env.setContext(ctx, "#ISHAVELOG#", 1);
			}
			boolean isHaveRow = false;
			if (null != m_BillEditOperation) {
				isHaveRow = m_BillEditOperation.isHaveRow();
			}

			int tempvalue = 0;

			if (isHaveRow) {
				tempvalue = 1;
			}
			Env.setContext(ctx, "#ISHAVEROW#", tempvalue);

			// The model learns which button means add-new, by key and system id.
			AButtonModel butModel = this.getToolModel()
					.getAButtonModel("NEWADDEDIT");
			m_BillEditOperation.setButAddNewID(butModel.getKey());
			m_BillEditOperation.setButAddNewSystemID(butModel.getSystemID());
			boolean isHaveUserDef = m_BillEditOperation.getEditModel()
					.isHaveUserDef();

			if (isHaveUserDef) {
				Env.setContext(ctx, "#HAVEUSERDEF#", 1);
			} else {
				Env.setContext(ctx, "#HAVEUSERDEF#", 0);
			}

			// Workflow mode is set before the toolbar visibility is computed.
			if (isWF) {
				this.getToolModel().setWF();
			}
			this.setToolbarVisible();
			if (m_model.isBatchShow()) {
				this.getToolModel().setNotNeedItem();
			}

			this.setHaveMenu();
			// From here on, table events arrive in propertyChange.
			tabView.addTablePropertyListener(this);

			boolean isHave = m_BillEditOperation.isHaveSort2();
			tabView.setEnableSortData(isHave);

			m_BillEditOperation.addTableModelListener(tabView);
			// The context must be on the model before BillOperationPanel is built from it.
			m_BillEditOperation.setCtx(this.ctx);
			m_editPanel = new BillOperationPanel(m_BillEditOperation,
					getAllComponents(), this, this.ctx, tabView, this);

			if (isRef) {
				m_editPanel.fillEditValue(m_BillEditOperation.getEditModel(),
						false);
			}

			JPanel curPanel = (JPanel) this.getContentPane();
			curPanel.setLayout(new BorderLayout());
			curPanel.add(this.getEditPanel(), java.awt.BorderLayout.CENTER);
			this.addStatusPanel(curPanel);
			// The forms-and-reports panel goes into the menu bar, the toolbar goes north, and the
			// table gets the popup menu.
			if (isNeedMenu) {
				JMenuBar myMenuBar = this.getMyMenuBar();
				JPanel tempP = this.setFormsAndReportsInToolbar();
				myMenuBar.add(tempP);
				this.setJMenuBar(this.getMyMenuBar());
				curPanel.add(this.getToolbar(), java.awt.BorderLayout.NORTH);
				tabView.setPopupMenu(this.getPopupMenu());
			}
			m_BillEditOperation.addUpdateDataListener(this);
			// m_selectRow starts as the list size and is overwritten by later selection events.
			m_selectRow = m_BillEditOperation.getListSize();
			if (m_BillEditOperation.isEditState()) {
				this.setEditState(true);
			}
			this.setHelpCtxID(formkey);
			this.setFormID(formkey, false);
			// Outside list use, a type 0 bill enables toolbar items for one row, then loading
			// finishes in view state with the found row selected.
			if (!isList) {
				if (((BillModel) m_BillEditOperation.getEditModel())
						.getBillType() == 0) {
					this.changeToolbarEditState("#MODELDATASIZE#", 1);
				}
				this.completeLoad(isList, 3, true);
			}
		} catch (Exception ex) {
			Log.error("initDialog", ex);
		}
	}

	// 初始化Item相关的Dialog
	protected void initItemDialog(boolean isList) {
		// Created only once and only for bill type 2.
		if (null == m_itemEditDialog
				&& ((BillModel) m_model).getBillType() == 2) {
			m_itemEditDialog = new ItemEditDialog(this, true,
					m_BillEditOperation, m_isView, ctx);
			m_itemEditDialog.setHelpCtxID("BillItem");
		}
	}

	/**
	 * Loads a list row into the model, sets view or edit mode, then finishes through completeLoad
	 * as a list load that selects nothing.
	 */
	public void loadEditData(boolean isView, int selectListRow, boolean isCopy,
			int state) {

		this.m_isExit = false;
		this.m_isView = isView;
		// The row must be loaded before the view or edit state is applied.
		m_BillEditOperation.setEditFieldValue(selectListRow, true);
		if (m_isView) {
			m_BillEditOperation.setViewState();
			Env.setContext(ctx, "#MODELDATASIZE#", 1);
		} else {
			m_editPanel.setEditState(!m_isView);
		}
		this.setPrinterLog(false);
		this.completeLoad(true, state, false);
		// Set after completeLoad, because completeLoad resets #DATACHANGED# to 0; a copy must
		// count as changed.
		if (isCopy) {
			Env.setContext(ctx, "#DATACHANGED#", 1);
		}
		if (m_model.isBatchShow()) {
			m_BillEditOperation.getBatchAddModel().loadData();
		}
		// For an existing record the current row is checked and synced without moving the list
		// selection.
		if (!m_BillEditOperation.isNew()) {
			int selectRow = m_BillEditOperation.getCurRow();
			this.fillEditSelectRowValue(selectRow, true, true);
		}
	}

	/*
	 * 监听各种事件
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// 监听数据删除事件
			if (prop.equalsIgnoreCase("#DELDATASIZE#")) {
				int value = ((Integer) e.getNewValue()).intValue();
				// The toolbar is updated only when isChange accepts the new value.
				boolean isTemp = this.isChange(value);
				if (isTemp) {
					this.changeToolbarEditState("#DELDATASIZE#", value);
				}
			} else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
				int value = ((Integer) e.getNewValue()).intValue();
				boolean isTemp = this.isChange(value);
				if (isTemp) {
					this.changeToolbarEditState("#DATACHANGED#", value);
				}
			} else if (prop.equalsIgnoreCase("CANCEL")) {
				// After cancel the change flag clears and the operation type is taken again from
				// the model, leaving edit mode.
				Env.setContext(ctx, "#DATACHANGED#", 0);// 表示单据的明细表没有数据变化
				Env.setContext(ctx, "#IOPERATIONTYPE#", // -1表示加载，0表示新增，1表示修改, 3表示查看
						m_BillEditOperation.getState());
				this.setFocusComponent();
				this.setEditState(false);
			} else if (prop.equalsIgnoreCase("NEWADDEDIT")
					|| prop
							.equalsIgnoreCase("COPYEDITACTION")
					|| prop.equalsIgnoreCase("UPDATEEDITACTION")) {
				if (m_model.isBatchShow()) {
					m_BillEditOperation.getBatchAddModel().loadData();
					this.setEditState(true);
				}
				// Add, copy and update clear the body selection.
				this.m_selectRow = -1;
			} else if (prop.equalsIgnoreCase("#EDITEND#")) {
				this.setEditState(true);
				this.setFocusComponent();
				m_BillEditOperation.setCanAddRow(this.isCanAddRow());
				m_BillEditOperation.setCanAddRow(this.isCanAddRow());
				m_BillEditOperation.setCurRowCanEdit(this.isCanUpdateRow());
			} else if (prop.equalsIgnoreCase("#LOADDATASTART#")) {
				this.m_isLoadData = ((Boolean) e.getNewValue()).booleanValue();
			} else if (prop.equalsIgnoreCase("#MASTERMODELDATASIZE#")) {
				int value = ((Integer) e.getNewValue()).intValue();
				Env.setContext(ctx, "#MASTERMODELDATASIZE#", value);
				// The current row is one less than the size, so a size of 5 gives #CURROW# 4.
				Env.setContext(ctx, "#CURROW#", (value - 1));
			} else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
				if (null != m_BillEditOperation) {
					// Without a body the bill counts as one row.
					if (m_BillEditOperation.isHaveBody()) {
						int value = m_BillEditOperation.getDataMaxRows();
						Env.setContext(ctx, "#MODELDATASIZE#", value);
					} else {
						Env.setContext(ctx, "#MODELDATASIZE#", 1);
					}
				}
				this.changeToolbarEnable2("#MODELDATASIZE#");
			} else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {// 保存完成后触发
				Env.setContext(ctx, "#DATACHANGED#", 0);
				Env.setContext(ctx, "#IOPERATIONTYPE#", // -1表示加载，0表示新增，1表示修改, 3表示查看
						m_BillEditOperation.getState());

				// After a save the row count is refreshed, shared lookup data is refreshed, and
				// the list panel is told that data was added.
				int value = m_BillEditOperation.getDataMaxRows();
				Env.setContext(ctx, "#MODELDATASIZE#", value);

				tabView.stopEditor(true);
				this.setFocusComponent();
				lookupDataManger.getMyObject().TimeTask();
				if (null != this.m_listFrame) {
					this.m_listFrame.setDataAdded();
				}
				this.setEditState(false);
			} else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
				boolean value = ((Boolean) e.getNewValue()).booleanValue();
				this.getEditOperationModel().setMoveOut(value);
			} else if (prop.equals("CURROW")) { // 监听上下左右事件
				int value = ((Integer) e.getNewValue()).intValue();
				// Negative codes are navigation commands: -1 bottom, -4 top, -2 next, -3 previous;
				// any other value only refreshes the row state.
				if (value == -1) {
					m_BillEditOperation.MoveBottom();
				} else if (value == -4) {
					m_BillEditOperation.MoveTop();
				} else if (value == -2) {
					m_BillEditOperation.MoveNext();
				} else if (value == -3) {
					m_BillEditOperation.MovePre();
				}
				this.setPrinterLog(false);
				int count = m_BillEditOperation.getDataMaxRows();
				Env.setContext(ctx, "#MODELDATASIZE#", count);

				int selectRow = m_BillEditOperation.getCurRow();
				this.fillEditSelectRowValue(selectRow, true, false);
				tabView.setTableLocation(true);
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")
					&& !this.m_isLoadData) {
				// A selection up to the row count is kept, anything above becomes -1; with 3 rows,
				// 3 is kept and 4 gives -1.
				int tempValue = ((Integer) e.getNewValue()).intValue();
				// 超出数据行数的选择视为没有选中行
				if (null != m_BillEditOperation
						&& tempValue < m_BillEditOperation.getDataMaxRows() + 1) {
					this.m_selectRow = tempValue;
				} else {
					this.m_selectRow = -1;
				}

				if (this.m_isLoadData) {
					return;
				}
				// #BODYCURROW# gets the row only when that row is editable, otherwise -1.
				if (this.m_selectRow > -1 && null != m_BillEditOperation
						&& m_BillEditOperation.isEditRow(this.m_selectRow)) {
					this.changeToolbarEditState("#BODYCURROW#", m_selectRow);
				} else {
					this.changeToolbarEditState("#BODYCURROW#", -1);
				}
				if (null != m_BillEditOperation) {
					m_BillEditOperation.setBodyRow(this.m_selectRow);
					this.changeToolBarAndMenuEnableBody(this.m_selectRow);
				}
			} else if (prop.equalsIgnoreCase("#SETTABLESELECTROW#")) {
				// The flag is raised around the programmatic selection so the #TABLESELECT# event
				// it causes is ignored.
				this.m_isLoadData = true;
				int row = ((Integer) e.getNewValue()).intValue();
				if (null != tabView) {
					tabView.getTable().changeSelection(row, row, false, false);
				}
				this.m_isLoadData = false;
			} else if (prop.equalsIgnoreCase("ADDROW")
					|| prop.equalsIgnoreCase("COPYROW")
					|| prop.equalsIgnoreCase("UPDATEROW")
					|| prop.equalsIgnoreCase("#TABLEDCLICK#")) {// 新增删除修改单据的明细表情况
				boolean isView = false;
				this.changeToolBarAndMenuEnableBody(m_selectRow);// 修改和更新时都要处理
				m_BillEditOperation.setCanAddRow(this.isCanAddRow());
				if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
					// On double click the model picks the body row; a negative result ends
					// handling, skipping the status row update too.
					m_selectRow = m_BillEditOperation.setNewAddBody(m_selectRow);
					if (m_selectRow < 0) {
						isView = true;
						return;
					}
					if (m_model.isBatchShow()
							&& m_BillEditOperation.getState() != 3) {
						m_BillEditOperation.getBatchAddModel().moveDown();
					}
				}

				// Add always goes on; copy, update and double click only do so for a row below the
				// row count.
				if (prop.equalsIgnoreCase("ADDROW")
						|| m_selectRow < m_BillEditOperation.getDataMaxRows()) {
					int temp = m_selectRow;
					if (prop.equalsIgnoreCase("ADDROW")
							|| prop.equalsIgnoreCase("COPYROW")) {
						// Add and copy target the last row: with 4 rows, temp is 3.
						temp = m_BillEditOperation.getDataMaxRows() - 1;
					}

					if (tabView != null && tabView.isEnabled()
							&& tabView.getEditable()
							&& m_BillEditOperation.isCanEdit()) {
						// Copy leaves the selection alone; the others select the target row and
						// start editing its next cell.
						if (!prop.equalsIgnoreCase("COPYROW")
								&& tabView != null) {
							tabView.getTable().changeSelection(temp, -1, false,
									false);
							tabView.setStart(true);
							tabView.getTable().setNextEditCell();
						}
					}
					if (prop.equalsIgnoreCase("ADDROW")) {
						m_BillEditOperation.setCanAddRow(true);
						// After an add, the new last row becomes the body selection.
						m_selectRow = m_BillEditOperation.getDataMaxRows() - 1;
					}
					if (prop.equalsIgnoreCase("ADDROW")
							|| prop.equalsIgnoreCase("UPDATEROW")) {
						m_BillEditOperation.setCurRowCanEdit(true);
					}
					// Row editing opens in the dialog unless the model is a BillEditModel and the
					// bill has barcodes.
					if (!m_model.isExistBarcode()
							|| !(m_BillEditOperation instanceof BillEditModel)) {
						this.EditFieldInDialog(isView);
					}
				}
			} else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
				String value = String.valueOf(e.getNewValue());
				this.getEditOperationModel().setUpdateCol(value);
			} else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
				String value = String.valueOf(e.getNewValue());
				this.getEditOperationModel().setUpdateValue(value);
			} else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
				m_BillEditOperation.setCanAddRow(this.isCanAddRow());
				int value = ((Integer) e.getNewValue()).intValue();
				// editSaveButID returns text, and non-blank text counts as success: the toolbar
				// and both tables are refreshed and a message shown.
				if (value > 0) {
					int idSystem = m_BillEditOperation.getEditModel()
							.getSystemID();
					String intValue = this.getEditOperationModel()
							.editSaveButID(value, idSystem);
					if (intValue.trim().length() > 0) {
						this.changeToolBarAndMenuEnable();
						GuiUtil.initTable2(tabView.getTable(),
								m_BillEditOperation);
						GuiUtil.initTable2(tabView.getTotalTable(),
								m_BillEditOperation);
						JOptionPane.showMessageDialog(this, BundleData
								.getString("执行成功!"), BundleData
								.getString("提示信息"),
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
			} else if (prop.equalsIgnoreCase("#ISPRINTED#") || prop.equalsIgnoreCase("PRINT") || prop.equalsIgnoreCase("SAVEPRINT")) {
				// Any print event marks the bill printed and re-evaluates the print toolbar rule.
				this.setPrinterLog(true);
				changeToolbarEnable2("#CANPRINT#");
			} else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
				// Column width changes enable saving the table layout until #SAVETABLECOMPLETE#
				// resets it.
				this.changeToolbarEditState("#TABLEWIDTHCHANGE#", 1);
			} else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {
				this.changeToolbarEditState("#TABLEWIDTHCHANGE#", 0);
			}

			// After any event that does not return early, the status panel shows the current table
			// row count.
			if (null != this.getStatusPanel() && null != tabView) {
				this.getStatusPanel().setTotalRow(tabView.getRowSize());
			}
		} catch (Exception ex) {
			// Errors are logged and shown to the user rather than passed to the event source.
			Log.error("propertyChange", ex);
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this, m_errorString, BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
