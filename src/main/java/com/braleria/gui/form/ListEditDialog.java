/*
 * A dialog that edits list rows in a TableEdit grid through the ListEditOperation owned by the
 * parent IListPanel. setEditPanel must run first: it lays out the grid and toolbar, takes the
 * operation model from the parent, shares the context with it and registers this dialog for table
 * and model events. completeLoad then publishes the row count and the current row to the context,
 * initialises the table and the per-column renderers and editors, and centres the window. Later
 * table and toolbar events reach propertyChange, which applies them to the model and updates
 * context flags such as #DATACHANGED# and #CURROW#, from which the toolbar state is recomputed. On
 * dispose, pending changes trigger a save prompt, and checkSaveValue steps through validation
 * warnings with the user.
 */
package com.braleria.gui.form;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.ListEditOperation;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ListEditDialog extends ArchesDialog implements IListPanel {
	private JPanel curPanel;
	private boolean m_isEdit = false;
	private TableEdit tableEdit;
	private ListEditOperation model = null;
	/**
	 * Stays 0 in this class and is only published as #ISNOTROOT# in setToolbarEnable.
	 */
	private int m_isRoot = 0;
	/**
	 * Row and check number of the last validation step run by checkSaveValue; -1 means no step has
	 * run yet.
	 */
	private int m_row = -1;
	private int m_checkNo = -1;
	/**
	 * Parent panel that supplies the edit operation model, the new/delete/update permissions and
	 * field validation.
	 */
	private IListPanel m_listFrame = null;

	public ListEditDialog(JDialog dialog, boolean model, String title,
			IListPanel m_listFrame, boolean isEdit) {
		super(dialog, model);
		tableEdit = new TableEdit();
		setTitle(title);
		this.m_listFrame = m_listFrame;
		m_isEdit = isEdit;
		// The toolbar id depends on the owner type: -310 when the owner is a JDialog and -315 when
		// it is a JFrame.
		typeToolbarID = -310;
		tableEdit.getTable().setFilterEvents(true);
	}

	public ListEditDialog(JFrame dialog, boolean model, String title,
			IListPanel m_listFrame, boolean isEdit) {
		super(dialog, model);
		tableEdit = new TableEdit();
		setTitle(title);
		this.m_listFrame = m_listFrame;
		m_isEdit = isEdit;
		typeToolbarID = -315;
		tableEdit.getTable().setFilterEvents(true);
	}

	/**
	 * 新建
	 */
	public void addNew() {
		// model stays null until setEditPanel, getEditModel or getCurField assigns it, so calling
		// this earlier throws NullPointerException.
		model.addNew();

	}

	/**
	 * 保存前确认
	 */
	private boolean changData() {
		// A true result means the caller may go on: there is nothing to confirm when saving is not
		// allowed or when there is no context.
		if (!isCanSave()) {
			return true;
		}

		if (ctx == null)
			return true;

		// The change counter may be stored in any form whose toString parses as an int; for
		// example "3" gives 3 and triggers the prompt below.
		Object value = ctx.get("#DATACHANGED#");
		int temp = 0;
		if (value != null) {
			temp = Integer.parseInt(value.toString());
		}
		int returnOk;
		// The prompt appears only when the counter is positive and the parent also reports changed
		// data.
		if (temp > 0 && null != m_listFrame && m_listFrame.isChangeData()) {
			returnOk = JOptionPane.showConfirmDialog(this, BundleData
					.getString("数据改变,是否需要保存?"), BundleData
					.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
			// The flag is cleared before the answer is handled, so the toolbar shows no pending
			// change whichever button is pressed.
			Env.setContext(ctx, "#DATACHANGED#", 0);
			changeToolbarEnable2("#DATACHANGED#");
			if (returnOk == JOptionPane.OK_OPTION) {
				return checkAndSaveValue(true);
			} else {
				// Cancel discards the parent's pending edits and returns false.
				m_listFrame.getEditOperationModel().cancelOperation();
				return false;
			}
		}

		return true;
	}
	
	/**
	 * 保存或放弃修改
	 */
	private boolean checkAndSaveValue(boolean isSave) {
		try {
			// Outside edit mode, or without a parent, nothing is saved and the result is false.
			if (!m_isEdit || null == m_listFrame)
				return false;

			Env.setContext(m_listFrame.getCtx(), "#DATACHANGED#", 0);
			if (null == m_listFrame)
				return false;
			// Resetting the remembered position makes checkSaveValue(0, 0) run in full instead of
			// being skipped by an earlier pass.
			this.m_row = -1;
			this.m_checkNo = -1;
			if (isSave) {
				// If validation is rejected, the edits are cancelled instead of saved; either way
				// the result is true. With isSave false, only the flag is cleared.
				boolean isCheck = checkSaveValue(0, 0);
				if (isCheck) {
					m_listFrame.getEditOperationModel().saveEditData();
				} else {
				    m_listFrame.getEditOperationModel().cancelOperation();
				}
			}
			return true;
		} catch (SQLStatementException ex) {
			// A database error from saving is logged and shown, and the result is false.
			Log.error("checkAndSaveValue",ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * 检查编辑数据是否正确
	 */
	public boolean checkEditFieldValue(String name, Object value)
			throws Exception {
		// Outside edit mode every value is accepted; otherwise the parent decides and any
		// exception reaches the caller.
		if (!m_isEdit)
			return true;
		try {
			return m_listFrame.checkEditFieldValue(name, value);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 在改变表中数据的时候,检查数据是否正确
	 */
	private boolean checkSaveValue(int row, int checkNo) {
		try {
			// A repeated (row, checkNo) pair counts as already confirmed. A new row restarts
			// numbering at 0, while the same row keeps the requested number; e.g. after (2,1), a
			// call with (2,3) checks 3, and a call with (5,3) checks 0.
			if (m_row == row && m_checkNo == checkNo) {
				return true;
			} else {
				if (m_row != row)
					m_checkNo = 0;
				else
					m_checkNo = checkNo;
				this.m_row = row;
			}
			m_listFrame.getEditOperationModel().checkSaveValue(m_row, m_checkNo);
		} catch (SQLStatementException ex) {
			// A non-negative offset marks a hard error: it is shown and the save is refused
			// without asking.
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
						.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				String message = Misc.message(ex);
				char ch = Character.forDigit(10, 10);
				// Otherwise the exception is a warning. An empty message falls through to true
				// without a question; a non-empty one is prefixed with its row when that row is
				// above 0.
				if (message.trim().length() > 0) {
					message = message + ch
							+ BundleData.getString("需要继续");
					if (ex.getRow() > 0)
						message = BundleData.getString("在") + ex.getRow()
								+ BundleData.getString("行") + message;
					int intOK = JOptionPane.showConfirmDialog(this, message,
							BundleData.getString("提示信息"),
							JOptionPane.OK_CANCEL_OPTION);
					if (intOK == JOptionPane.OK_OPTION) {
						// OK resumes at the check after the one that warned, on the reported row;
						// e.g. a warning at row 4, check 2 leads to checkSaveValue(4, 3). This
						// repeats until a pass raises nothing or the user cancels.
						return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
					} else {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public void clearFindValue() {
		
	}

	protected void clearOther() {
		
	}

	/**
	 * 完成模型装载工作
	 */
	public void completeLoad() {
		try {
			// The row count goes into #MODELDATASIZE#, and #CURROW# is reset to -1 (no selection)
			// before the toolbar state is recomputed.
			int selectRow = model.getRowCount();
			Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
			Env.setContext(ctx, "#CURROW#", -1);
			changeToolbarEnable();
			GuiUtil.initTable(tableEdit.getTable(), model);
			// Cell editors are set after initTable because setTableEditCell reads the table's
			// column model.
			setTableEditCell();
			// 控制工具栏按键是否可用
			setToolbarEnable(true);
			// 把窗口显示到屏幕中央
			GuiUtil.showCenterScreen(this);
		} catch (Exception ex) {
			// Failures are only logged, so the dialog may never be shown.
			Log.error("setEditPanel",ex);
		}
	}

	public void disposePanel() {
		// The result of the prompt is ignored; the change flag is cleared in every case.
		changData();
		Env.setContext(ctx, "#DATACHANGED#", 0);
		changeToolbarEnable2("#DATACHANGED#");
	}
	
	/**
	 * 清空停止相应内容
	 */
	public void exitDialog(){
		// The status log is saved before m_statusPanel is released; after this call the dialog has
		// no grid, context or toolbar left.
		tableEdit = null;
		curPanel = null;
		ctx = null;
		menuAndToolbar = null;
		getStatusPanel().saveLog();
		m_statusPanel = null;
	}
	
	/**
	 * 查询时,初始化查询变量,子类重载
	 */
	public void fillFindValue() {
		
	}

	protected void finalize() throws Throwable {
		m_listFrame = null;
		curPanel = null;
		tableEdit = null;
		model = null;
		super.finalize();
	}

	public AListModel getAListModel() {
		return model.getListModel();
	}
	
	/**
	 * 列模型
	 */
	public ITableEdit getColModel() {
		return null;
	}

	/**
	 * 上下文变量
	 */
	public Properties getCtx() {
		return null;
	}

	/**
	 * 取得当前数据源
	 */
	public IRunDataSource getCurDataSource() {
		return null;
	}

	/**
	 * 单据编辑数据
	 */
	public IDataSourceField getCurField(int col) {
		// The cached model is replaced by the parent's current operation model on each call.
		model = (ListEditOperation) (m_listFrame.getEditOperationModel());
		return model.getField(col);
	}

	/**
	 * 取得选择模式数据源
	 */
	public ListDataSource getDataSource() {
		return null;
	}

	/**
	 * 单据编辑模型
	 */
	public ListEditOperation getEditModel() {
		model = (ListEditOperation) (m_listFrame.getEditOperationModel());
		return model;
	}
	
	public IEditOperation getEditOperationModel(){
		return model;
	}

	public FormModel getFormModel() {
		return model.getEditModel();
	}

	/**
	 * 取得选择表模型
	 */
	public AhTableModel getSelectModel() {
		return null;
	}

	public ListDataSource getTableModel() {
		return null;
	}

	/**
	 * 表编辑面板
	 */
	public ITableDisplay getTablePanel() {
		return tableEdit;
	}

	/**
	 * 数据是否改变
	 */
	public boolean isChangeData() {
		// Always reports that there is no unsaved data.
		return false;
	}

	/**
	 * 属性监听
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			boolean isChange = false;
			int tempValue = 0;
			String prop = e.getPropertyName();
			// The base class handles every event before the cases below.
			super.propertyChange(e);
			if (prop.equalsIgnoreCase("CANCEL")) {
				Env.setContext(ctx, "#DATACHANGED#", 0);
				changeToolbarEnable2("#DATACHANGED#");
				isChange = true;
			} else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
				Env.setContext(ctx, "#DATACHANGED#", 0);
				changeToolbarEnable2("#DATACHANGED#");
				// This path saves through the model directly, without running the checkSaveValue
				// prompts.
				model.saveEditData();
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")) {
				// The new value must be an Integer; any other type raises an exception that is
				// caught and shown below.
				tempValue = ((Integer) e.getNewValue()).intValue();
				model.setSelectEditValue(tempValue);
				int curRow = model.getCurRow();
				// The current row is read back from the model after selection, so #CURROW#
				// reflects the model's view.
				Env.setContext(ctx, "#CURROW#", curRow);
				changeToolbarEnable2("#CURROW#");

			} else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
				tempValue = ((Integer) e.getNewValue()).intValue();
				Env.setContext(ctx, "#DATACHANGED#", tempValue);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if(prop.equalsIgnoreCase("DELETEEDITACTION")){
				// 得到删除行的行号
				Vector selectRow = tableEdit.getSelectRow();
				model.deleteSelectRow(selectRow);
			}
			// Only CANCEL repaints the grid.
			if (isChange)
				tableEdit.repaint();

		} catch (Exception ex) {
			Log.error("propertyChange",ex);
			// Any failure in handling an event is logged and reported in an error dialog.
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this, m_errorString, BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 刷新数据
	 */
	public void refurbishData(boolean recreate) {
		
	}

	/**
	 * 查询时保存变量
	 */
	public void saveFindValue() {
		
	}

	public void setDataAdded() {
		
	}

	public void setEditPanel(boolean isCalendar) {
		try {
			tableEdit.setListEdit(this);
			curPanel = (JPanel)this.getContentPane();
			curPanel.setLayout(new BorderLayout());
			// The preferred size is the screen size less 20 pixels wide and 100 high; e.g.
			// 1920x1080 gives 1900x980.
			Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
			curPanel.setPreferredSize(new Dimension(new Double(sSize.getWidth())
					.intValue()-20, new Double(sSize.getHeight()).intValue()-100));
			this.model = (ListEditOperation) (m_listFrame.getEditOperationModel());
			// The model shares this dialog's context, so flags written here are visible to it.
			model.setCtx(ctx);
			tableEdit.setIWindow(this);
			tableEdit.setIsData(false);
			tableEdit.setModel(model);
			tableEdit.addTablePropertyListener(this);
			// 编辑界面
			curPanel.add(tableEdit, BorderLayout.CENTER);
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			// In calendar mode the toolbar is not synchronised with the parent's.
			if (!isCalendar)
				m_listFrame.synchronizeToolbar(getToolbar());
			model.addUpdateDataListener(this);
		} catch (Exception ex) {
			Log.error("setEditPanel",ex);
		}
	}
	
	/**
	 * 设置表列,列单元编辑器与其他设置
	 */
	public  void setTableEditCell(){
		// Field i configures column i, so the table needs a column for each field, or getColumn
		// throws.
		Vector fields = model.getEditModel().getFields();
		int size = fields.size();
		for (int col = 0; col < size; col++) {
			TableColumn tc = tableEdit.getTable().getColumnModel().getColumn(col);
			EditField field = (EditField)fields.get(col);
			//设置表格颜色
	        Object obj  = tc.getCellRenderer();
	        // Only ATableRenderer renderers are recoloured. Forbidden fields take precedence and
	        // get the mandatory colours, then read-only fields (prohibit colours), then fixed
	        // fields, then all others.
	        if (obj instanceof ATableRenderer){
	        	ATableRenderer render = (ATableRenderer)obj;
		        if (field.isForbid()) {
		            render.setBackground(ColorPLAF.getBackField_Mandatory());
		            render.setForeground(ColorPLAF.getForeField_Mandatory());
		        } else if (field.isReadOnly()) {
		            render.setBackground(ColorPLAF.getBackField_Prohibit());
		            render.setForeground(ColorPLAF.getForeField_Prohibit());
		        } else if (field.isFix()){
		        	render.setBackground(ColorPLAF.getColBackField_Fix());
		            render.setForeground(ColorPLAF.getColForeField_Fix());
		        } else{
		        	render.setBackground(ColorPLAF.getBackField_Normal());
		            render.setForeground(ColorPLAF.getForeField_Normal());
		        }
	        }
			//设置编辑控件
			TableCellEditor editCell = GuiUtil.getTableEditCell(field,model, this,tableEdit.getTable());
			tc.setCellEditor(editCell);
		}
	}

	/**
	 * 查询时,加载查询变量
	 */
	public void setTableEditValue() {
		
	}

	/**
	 * 工具栏控制
	 * 
	 */
	private void setToolbarEnable(boolean isInit) {
		// Permissions are published to the context before changeToolbarEnable, which uses the
		// context flags.
		Env.setContext(ctx, "#ISNOTROOT#", m_isRoot);
		Env.setContext(ctx, "#ISCANNEW#", m_listFrame.getCanNew());
		Env.setContext(ctx, "#ISCANDEL#", m_listFrame.getCanDel());
		changeToolbarEnable();
		// At setup, editability follows the constructor flag; otherwise it follows the parent's
		// getCanUpdate() being above 0.
		if (isInit)
			tableEdit.setEditable(m_isEdit);
		else
			tableEdit.setEditable(m_listFrame.getCanUpdate() > 0);
	}

}
