/*
 * Edits one body row of a bill in a dialog. The constructor builds an ItemEditPanel over the
 * BillEditModel and adds a right-aligned button bar with Default, OK, Cancel and Exit. OK
 * validates the row through checkSaveValue, commits it with setEditExit, moves the model to the
 * next body row, and reports that row to the parent ABillDialog's table. Cancel reverts the row
 * and syncs the parent the same way. m_checkNo and m_checkRow are shared by setOK and
 * checkSaveValue to record which check position has already been run.
 */
package com.braleria.gui.Bill;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.editModel.BillEditModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * ItemEditDialog 表体的编辑框。
 */
public class ItemEditDialog extends ArchesDialog {
	private CommButton buttonCancel;
	private CommButton buttonExit;
	CommButton buttonOk;
	private JPanel curPanel;

	private CommButton defaultOk;
	// 面板
	private ItemEditPanel editPanel = null;
	// 编辑框的数据模型
	private BillEditModel m_billEditModel = null;
	/**
	 * Last check number passed to checkEditValueItem; -1 means none yet, and setOK resets it so
	 * every OK starts a fresh check at (0,0).
	 */
	private int m_checkNo;
	private int m_checkRow;
	// 对话框
	private ABillDialog m_dialog;

	public ItemEditDialog(ABillDialog parent, boolean p_Modal, BillBaseOperationModel billeditModel, boolean isView,
			Properties cctx) {
		super(parent, p_Modal);
		defaultOk = new CommButton(BundleData.getString("缺省值"), "Default", 'D', 1);
		buttonOk = new CommButton(BundleData.getString("确定"), "Ok", 'K', 2);
		buttonCancel = new CommButton(BundleData.getString("取消"), "Cancel", 'Q', 3);

		buttonExit = new CommButton(BundleData.getString("退出"), "Exit", 'X', 4);
		m_checkNo = -1;
		m_checkRow = -1;
		m_dialog = null;
		// ctx is assigned before the panel is built because ItemEditPanel receives it; any failure
		// here is only logged, so the dialog can open partly built.
		try {
			ctx = cctx;
			m_dialog = parent;
			m_billEditModel = (BillEditModel) billeditModel;
			BillModel editModel = (BillModel) billeditModel.getEditModel();
			this.setTitle(BundleData.getUserString(editModel.getTitle()));

			curPanel = (JPanel) this.getContentPane();
			curPanel.setLayout(new BorderLayout());
			// The field initializer has already set editPanel to null, so the panel is always
			// created here and registered with the model.
			if (null == editPanel) {
				editPanel = new ItemEditPanel(m_billEditModel, this.getAllComponents(), this, ctx);// 控件面板
				m_billEditModel.setItemEditPanel(editPanel);
			}
			curPanel.add(editPanel, BorderLayout.CENTER);
			curPanel.add(this.getButtonPanel(), "South");
			// With isView true the controls are read-only.
			editPanel.setEditState(!isView);// 设置单据控件的可编辑状态
			editPanel.changedTab("0"); // 首次设置焦点在当前页签

		} catch (Exception ex) {
			Log.error("ItemEditDialog", ex);
		}
	}

	/**
	 * 检查编辑控件的值 p_ControlName：控件名称 p_ControlValue：控件的值
	 * 
	 * @return 值是否合法
	 * @exception Exception 检查时出错
	 **/
	public boolean checkEditFieldValue(String p_ControlName, Object p_ControlValue) throws Exception {
		// Without a model every value is accepted.
		if (m_billEditModel == null) {
			return true;
		}
		try {
			EditField field = m_billEditModel.getEditModel().getField(p_ControlName);
			return m_billEditModel.checkEditFieldValue(field, p_ControlValue);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 检查编辑保存值
	 */
	private boolean checkSaveValue(int p_No, int p_Row) {
		try {
			// The model check runs only when the position differs from the recorded one. If the
			// user confirms a warning, the method recurses with the exception's check number and
			// row. When these equal the recorded ones, the check is skipped, the warning counts as
			// accepted, and the method goes on to setEditExit.
			if (p_No != m_checkNo || m_checkRow != p_Row) {
				m_checkNo = p_No;
				m_checkRow = p_Row;
				m_billEditModel.checkEditValueItem(p_No, m_checkRow);// 编辑检查
			}
			// Reached only when the check raised nothing, so invalid data never reaches the model.
			m_billEditModel.setEditExit();// 数据合法性检查通过则把数据同时刷新到数据模型中
		} catch (SQLStatementException ex) {
			String errMessage = Misc.message(ex);
			// A non-negative offset marks a hard error: the save is refused without offering to
			// continue.
			if (ex.offsetRequested() >= 0) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, errMessage, BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			} else if (errMessage.trim().length() > 0) {
				errMessage += BundleData.getString(BundleData.getString("需要继续"));
				int intOK = JOptionPane.showConfirmDialog(this, errMessage, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOK == JOptionPane.OK_OPTION) {
					return checkSaveValue(ex.getCheckNo(), ex.getRow());// 自动继续检查数据的合法性
				} else {
					return false;
				}
			}
		}
		return true;
	}

	// 关闭窗口
	public void disposePanel() {
		try {
			// Discards the row being edited and locks the controls; errors are logged, not
			// rethrown.
			m_billEditModel.cancelItemOperation(); // 清除编辑数据
			if (null != editPanel) {
				editPanel.setEditState(false);// 设置单据控件的可编辑状态
			}
		} catch (Exception ex) {
			Log.error("disposePanel", ex);
		}
	}

	@Override
	public void exitDialog() {
		editPanel = null; // 直接释放全部变量
	}

	// GetButtonPanel 获取按钮面板
	// Return JPanel
	private JPanel getButtonPanel() {
		FPanel buttonPanel = new FPanel();

		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));// 按钮面板布局
		getMaxTabIndex();

		defaultOk.setIWindow(this);
		defaultOk.setName("Ok");
		defaultOk.setSize(100, 20);/*** 缺省按钮尺寸 ****/
		defaultOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveDefault();
			}
		});
		buttonPanel.add(defaultOk);

		buttonOk.setIWindow(this);
		buttonOk.setName("Ok");
		buttonOk.setSize(100, 20);/*** 确定按钮尺寸 ****/
		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("buttonOk=====" + buttonOk.getTabIndex());
				setOK();
			}
		});

		buttonPanel.add(buttonOk);
		buttonOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					System.out.println("buttonOk=====" + buttonOk.getTabIndex());
					setOK();
				}
			}
		});
		buttonCancel.setIWindow(this);
		buttonCancel.setName("cancel");
		buttonCancel.setSize(100, 20);/*** 取消按钮尺寸 ****/

		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				int row = m_billEditModel.cancelItem();
				m_dialog.setTableRow(row);
				setInitNextFocus();
			}
		});
		buttonPanel.add(buttonCancel);
		buttonExit.setName("Exit");
		buttonExit.setSize(100, 20);/*** 退出按钮尺寸 ****/
		buttonExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		buttonPanel.add(buttonExit);
		return buttonPanel;
	}

	/**
	 * Returns 0 when no model is attached.
	 */
	public int getCurEditBillKeyID() {
		if (m_billEditModel == null) {
			return 0;
		}
		return m_billEditModel.getCurEditBillKeyID();
	}

	// 主要是重新编辑表体后再编辑
	public void loadEditData(int p_BodyRow) {
		// 设置编辑模型的当前行号
		m_billEditModel.setBodyRow(p_BodyRow);
		boolean f_isEdit = m_billEditModel.isEdit();
		buttonOk.setEnabled(f_isEdit);
		buttonCancel.setEnabled(f_isEdit);
		boolean flag = m_billEditModel.isCurRowCanEdit();// 判断当前行是否可以编辑
		flag &= !m_billEditModel.isViewState();// 并等于当前是否查看状态
		editPanel.setEditState(flag);// 设置面板编辑状态
	}

	public void saveDefault() {
		try {
			// Asks for confirmation, then stores each field's current value as its default; a
			// failing field stops the loop and shows the error.
			int intOK = JOptionPane.showConfirmDialog(this, BundleData.getString("设置为系统缺省值?"), BundleData.getString("提示信息"),
					JOptionPane.OK_CANCEL_OPTION);
			if (intOK != JOptionPane.OK_OPTION) {
				return;
			}
			Vector fields = m_billEditModel.getEditModel().getFields();
			int size = fields.size();
			EditField afield = null;
			for (int i = 0; i < size; i++) {
				afield = (EditField) fields.get(i);
				afield.saveDefault();
			}
		} catch (SQLStatementException ex) {
			Log.error("saveDefault", ex);
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this, m_errorString, BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	public void setFormID(String formID, boolean flag) {
		super.setFormID(formID, flag);
		// Focus is set after the superclass has applied the form id.
		setFocusComponent();
	}

	final void setOK() {
		// 需要扫描所有的编辑框，根据编辑规则逐个检查值的合法性
		m_checkNo = -1;
		boolean flag = checkSaveValue(0, 0);
		if (flag) {
			// setNextBody returns the row now being edited; focus is reset and the parent table
			// follows that row.
			int row = m_billEditModel.setNextBody();
			setInitNextFocus();
			m_dialog.setTableRow(row);// 设置到表头的表格上去
			// The next row may be read-only, so the edit state is set again.
			editPanel.setEditState(m_billEditModel.isCurRowCanEdit());

		}
	}

	@Override
	public void setTabIndexCompoents(Vector components, int maxTabIndex) {
		{
			// Only non-null AEditor components are kept in the tab order. The buttons follow after
			// the highest index in the order OK, Cancel, Default, Exit; with maxTabIndex 7, for
			// example, they take 8, 9, 10 and 11.
			Vector editCompents = new Vector(10);
			int size = components.size();
			for (int i = 0; i < size; i++) {
				Object obj = components.get(i);
				if (obj == null) {
					continue;
				}

				if (obj instanceof AEditor) {
					AEditor item = (AEditor) obj;
					editCompents.add(components.get(i));
				}
			}
			buttonOk.setTabIndex(maxTabIndex + 1);
			buttonCancel.setTabIndex(maxTabIndex + 2);
			defaultOk.setTabIndex(maxTabIndex + 3);
			buttonExit.setTabIndex(maxTabIndex + 4);
			editCompents.add(buttonOk);
			editCompents.add(buttonCancel);
			editCompents.add(defaultOk);
			editCompents.add(buttonExit);
			super.setTabIndexCompoents(editCompents);
		}
	}

}
