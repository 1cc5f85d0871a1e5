/*
 * Builds the workflow approval panel shown inside a WFBillEditDailog, and records the user's
 * choices in that dialog's WFMessage object. The constructor stores its inputs and then calls
 * setPanel, which calls getOnePanel. getOnePanel first calls setTable, which may load a table of
 * earlier messages for this process run, and then calls getEditPanel, which lays out the opinion
 * form with absolute positions. Edits from the form's elements reach vetoableChange, which copies
 * the memo, the next or rollback activity, the chosen user and the attachment into WFMessage. The
 * radio buttons set the operation type to 0 for reassign, 1 for next, 2 for rollback and 3 for
 * abort.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.utilDB.ReportSystemDB;
import com.braleria.DB.wfDB.WFProcessDefDB;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.FileEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.RefToRef;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.editModel.ImageAndFileObject;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.refAndFind.ReferenceModel;
import com.braleria.model.report.reportModel;
import com.braleria.model.wfModel.KeyNameObj;
import com.braleria.model.wfRole.UserRightItem;
import com.braleria.model.wfRun.WFInstance;
import com.braleria.model.wfRun.WFMessageItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Receives vetoable change events from its own edit elements and property change events from the
 * history table.
 */
public class WFMessagePanel extends FPanel implements VetoableChangeListener,
		PropertyChangeListener {

	// 父窗口
	private WFBillEditDailog m_dialog = null;
	/**
	 * Created only by setTable, and only when the loaded data has at least one row; otherwise it
	 * stays null.
	 */
	private TableDisplayElement tableEdit = null;
	/**
	 * Created in getEditPanel before the radio button listeners that enable and disable it can
	 * fire.
	 */
	private JLabel roleLabel = null;
	// 下一步操作者
	SystemTextRef userCombox = null;
	// 改派
	private SystemTextRef changeUserCombox = null;
	// 下一步选择框
	private ComBoxList nextCombox = null;
	// 后退选择框
	private ComBoxList backCombox = null;
	// 当前用户信息
	private AUserItem useritem = null;

	/**
	 * Starts as the width passed in; getEditPanel widens it when the operation row runs past it.
	 */
	private int m_width = 0;
	/**
	 * Set by getEditPanel to the form's preferred height; getOnePanel adds 210 to it when the
	 * table is shown.
	 */
	private int m_height = 0;
	// 下一步的活动组
	private Vector nextActivitys = null;
	// 后退的活动组
	private Vector backActivitys = null;
	/**
	 * Its isSeeMessage flag decides whether the history table is loaded.
	 */
	private UserRightItem m_rightItem = null;
	private int m_idWorkItem = 0;
	private BillBaseOperationModel m_editModel = null;
	private boolean m_isCreateUpdate = false; // 新建或修改
	// 是否有表格
	private boolean isHaveTable;
	/**
	 * Stays null when no table was loaded; getSelectValue then returns null without showing a
	 * prompt.
	 */
	private ListDataSource dataSource = null;

	/**
	 * Row index reported by the table's select event; -1 until a row has been selected.
	 */
	protected int m_selectIndex = -1;

	private WFInstance m_model = null;
	/**
	 * Holds a department condition only when the process filters by department; both user
	 * reference fields are built with it.
	 */
	private String m_condition = ""; // 当前审核条件

	/**
	 * useritem is read before setPanel runs because getEditPanel shows the current user's name and
	 * business name.
	 */
	public WFMessagePanel(WFInstance value, WFBillEditDailog dialog, int width,
			int workItemID, UserRightItem rightItem,
			BillBaseOperationModel editModel, boolean isCreateUpdate) {
		m_model = value;
		m_isCreateUpdate = isCreateUpdate;
		m_editModel = editModel;
		m_dialog = dialog;
		m_width = width;
		useritem = SystemEnv.getUserItem();
		m_rightItem = rightItem;
		m_idWorkItem = workItemID;
		// Builds the whole UI, so every field above must already be assigned.
		setPanel();
	}

	// 查看附单
	private void BillView() {
		// Returns null when there is no table or no valid row is selected, and nothing is opened.
		WFMessageItem item = getSelectValue();
		if (item == null) {
			return;
		}
		int idBill = item.getBillPlusID();
		int idsystem = item.getSystemIDPlus();
		int idBillKeyValue = item.getBillKeyValue();
		// A key value of 0 means no attached bill was recorded for that message.
		if (idBillKeyValue == 0) {
			return;
		}
		BillBaseOperationModel m_reportmodel = RefToRef.ToBill(idBill,
				idsystem, null, idBillKeyValue, "");
		BillOperationDialog testFrom = null;
		// Opens the attached bill with state 3; addBill uses state 0 or 1 instead.
		int m_state = 3;
		testFrom = new BillOperationDialog(m_dialog, true, m_reportmodel,
				"AddBill", m_state);
	}

	/**
	 * 增加附单
	 */
	private void addBill() {
		// The bill definition comes from the current activity, and the record key comes from the
		// message being edited.
		int idBill = m_model.getCurActivity().getBillPlusID();
		int idsystem = m_model.getCurActivity().getBillPlusSystemID();
		int idBillKeyValue = m_dialog.getWFMessage().getBillKeyValue();
		BillBaseOperationModel m_reportmodel = RefToRef.ToBill(idBill,
				idsystem, null, idBillKeyValue, "");
		BillOperationDialog testFrom = null;
		int m_state = 0;
		// For example, a key of 0 opens the bill with state 0, while a key of 42 opens the
		// existing record with state 1.
		if (idBillKeyValue > 0) {
			m_state = 1;

		}
		testFrom = new BillOperationDialog(m_dialog, true, m_reportmodel,
				"AddBill", m_state);
		// The key field is read after the dialog constructor returns; a positive key is saved in
		// the message so the attached bill stays linked.
		EditField field = m_reportmodel.getEditModel().getKeyField();
		Object keyValue = field.getValue();
		int idkeyValue = 0;
		try {
			idkeyValue = Integer.parseInt(keyValue.toString());
			if (idkeyValue > 0) {
				m_dialog.getWFMessage().setBillKeyValue(idkeyValue);
			}
		} catch (Exception ex) {

		}

	}

	// 查看文件
	private void fileView() {
		WFMessageItem item = getSelectValue();
		if (item == null) {
			return;
		}
		// Only positive file IDs are looked up, and a file that cannot be resolved is not run.
		int fileID = item.getFileID();
		if (fileID > 0) {
			ImageAndFileObject m_fileValue = new ImageAndFileObject("File",
					false);
			m_fileValue.setKeyValue(fileID);
			if (null != m_fileValue.getFile()) {
				ArchesFileEdit.runFile(m_fileValue.getFile().getAbsolutePath());
			}
		}
	}

	// 意见单
	private JPanel getEditPanel() {
		// The condition must be computed before the reference fields below are created, because
		// both receive m_condition when they are constructed.
		if (m_model.isDepartmentFilter()) {
			int departmentID = m_model.getDepartmentID(); // 返回当前流程部门
			m_condition = WFProcessDefDB.getDepartmentCondition(departmentID);
		}
		m_dialog.getWFMessage().setCondition(m_condition);
		// 构建一个面板
		JPanel panel = new FPanel();
		// With a null layout, every component gets its place from setBounds.
		panel.setLayout(null);

		// Tab order counter, raised once for each focusable field in the order the fields are
		// built.
		int count = 0;
		// Memo域
		String title2 = m_model.getCurActivity().getCheckTitle();
		JLabel messLabel = new JLabel(BundleData.getString(title2) + ":");
		MemoEdit runMemo = new MemoEdit("Memo", false, false, 50);
		runMemo.addVetoableChangeListener(this);
		count = 1;
		runMemo.setTabIndex(count);
		messLabel.setBounds(20, 10, 60, 25);
		runMemo.setBounds(80, 10, m_width - 100, 50);
		messLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		panel.add(messLabel);
		panel.add(runMemo);

		JLabel userLabel = new JLabel(BundleData.getString("审批人") + ":");
		JLabel departmentLabel = new JLabel(BundleData.getString("审核部门") + ":");
		JLabel fileLabel = new JLabel(BundleData.getString("附件") + ":");
		FileEdit fileEdit = new FileEdit("HaveFile", false, false);
		fileEdit.setValue(new Integer(m_dialog.getWFMessage().getFileID()));
		count++;
		fileEdit.setTabIndex(count);
		fileEdit.setIWindow(m_dialog);
		fileEdit.addVetoableChangeListener(this);
		fileEdit.setEditable(true);
		fileEdit.setEnabled(true);

		EditElement nameElement = new EditElement("user", false, false, 30);
		nameElement.setValue(useritem.getName());
		count++;
		nameElement.setTabIndex(count);
		nameElement.setIWindow(m_dialog);
		nameElement.setEditable(false);

		EditElement departmentElement = new EditElement("department", false,
				false, 30);
		departmentElement.setValue(useritem.getBusinessName());
		count++;
		departmentElement.setTabIndex(count);
		departmentElement.setIWindow(m_dialog);
		departmentElement.setEditable(false);

		userLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		departmentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fileLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		userLabel.setBounds(20, 70, 60, 25);
		// The row at y=70 is split into thirds; with m_width 900 the name field is at x=80 with
		// width 220, the department label is at x=300 and its field at x=360, and the file label
		// is at x=600.
		nameElement.setBounds(80, 70, m_width / 3 - 80, 25);
		panel.add(userLabel);
		panel.add(nameElement);
		departmentLabel.setBounds(m_width / 3, 70, 60, 25);
		departmentElement.setBounds(m_width / 3 + 60, 70, m_width / 3 - 80, 25);
		panel.add(departmentLabel);
		panel.add(departmentElement);
		if (m_model.isHaveFile()) {
			fileLabel.setBounds(m_width * 2 / 3, 70, 60, 25);
			fileEdit.setBounds(m_width * 2 / 3 + 60, 70, m_width / 3 - 80, 25);
			panel.add(fileLabel);
			panel.add(fileEdit);
		}
		// 改派
		ButtonGroup buttonGroup1 = new ButtonGroup();
		JRadioButton changeLabel = new JRadioButton();
		changeLabel.setBackground(java.awt.Color.lightGray);
		changeLabel.setText(BundleData.getString("转派:"));
		changeLabel.setSelected(false);
		changeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		buttonGroup1.add(changeLabel);
		changeLabel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				changeUserCombox.setEditable(true);
				nextCombox.setEditable(false);
				roleLabel.setEnabled(false);
				userCombox.setEditable(false);
				m_dialog.getWFMessage().setTypeOperationID(0);
			}
		});
		changeUserCombox = new SystemTextRef("changeUser", m_dialog,
				23, 0, "", m_condition);
		changeUserCombox.addVetoableChangeListener(this);
		count++;
		changeUserCombox.setTabIndex(count);
		changeUserCombox.setIWindow(m_dialog);

		changeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// x works as a cursor along the operation row at y=100; x only advances for controls that
		// are added, so hidden controls leave no gap.
		int x = 20;
		int y = 100;
		if (m_model.getCurActivity().isRefAssign()) {
			changeLabel.setBounds(x, y, 60, 25);
			x += 60;
			changeUserCombox.setBounds(x, y, 80, 25);
			x += 80;
			panel.add(changeLabel);
			panel.add(changeUserCombox);
		}
		// 下一步
		JRadioButton nextLabel = new JRadioButton();
		nextLabel.setBackground(java.awt.Color.lightGray);
		nextLabel.setText(BundleData.getString("下一步"));
		nextLabel.setSelected(true);
		buttonGroup1.add(nextLabel);
		nextLabel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nextCombox.setEditable(true);
				roleLabel.setEnabled(true);
				userCombox.setEditable(true);
				userCombox.setEnabled(true);
				changeUserCombox.setEditable(false);
				m_dialog.getWFMessage().setTypeOperationID(1);
			}
		});

		nextLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		nextLabel.setBounds(x, y, 70, 25);
		x += 70;
		panel.add(nextLabel);
		nextCombox = new ComBoxList("next", false, false);
		nextCombox.addVetoableChangeListener(this);
		// Index 0 of the combo box is the null entry added below, so vetoableChange subtracts 1 to
		// find the position in this list.
		nextActivitys = m_model.getCurActivity().getNextActivitys();
		Vector listTypes = null;
		listTypes = nextActivitys;
		nextCombox.addItem(null);
		int size = listTypes.size();
		for (int i = 0; i < size; i++) {
			nextCombox.addItem(listTypes.get(i));
		}
		count++;
		nextCombox.setTabIndex(count);
		nextCombox.setIWindow(m_dialog);
		nextCombox.setBounds(x, y, 80, 25);
		// The combo box is always created because the radio listeners call it, but it is shown
		// only when the activity allows a free choice and at least one next activity exists.
		if (m_model.getCurActivity().isNeedFree()) { // 是否有下一步
			if (nextActivitys.size() > 0) {
				panel.add(nextCombox);
				x += 80;
			}
		}

		// 请选择操作者
		roleLabel = new JLabel(BundleData.getString("操作者") + ":");
		// Must run before userCombox is used below; it decides whether a multi-user reference or a
		// single-user reference is created.
		setMuitUserAction();
		userCombox.addVetoableChangeListener(this);
		count++;
		userCombox.setTabIndex(count);
		userCombox.setIWindow(m_dialog);
		userCombox.setEditable(true);
		roleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		if (m_model.getCurActivity().isRunRole()) {
			roleLabel.setBounds(x, y, 60, 25);
			x += 60;
			userCombox.setBounds(x, y, 150, 25);
			x += 150;
			panel.add(roleLabel);
			panel.add(userCombox);
		}
		// 回退
		JRadioButton rollbackLabel = new JRadioButton();
		rollbackLabel.setBackground(java.awt.Color.lightGray);
		rollbackLabel.setText(BundleData.getString("回退"));
		rollbackLabel.setSelected(true);
		buttonGroup1.add(rollbackLabel);
		rollbackLabel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {

				nextCombox.setEditable(false);
				changeUserCombox.setEditable(false);
				roleLabel.setEnabled(false);
				userCombox.setEditable(false);
				m_dialog.getWFMessage().setTypeOperationID(2);
				m_dialog.getWFMessage().setNextID(0);
			}
		});

		rollbackLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// When the process is being created or updated, the rollback option is not shown.
		if (!m_isCreateUpdate) { // 创建流程不能回退
			rollbackLabel.setBounds(x, y, 50, 25);
			panel.add(rollbackLabel);
			x += 50;
		}

		backCombox = new ComBoxList("back", false, false);
		backCombox.addVetoableChangeListener(this);
		backActivitys = m_model.getCurActivity().getBackActivitys();
		listTypes = null;
		listTypes = backActivitys;
		// As with nextCombox, a leading null entry makes selection 0 mean no rollback target.
		backCombox.addItem(null);
		size = listTypes.size();
		for (int i = 0; i < size; i++) {
			backCombox.addItem(listTypes.get(i));
		}
		count++;
		backCombox.setTabIndex(count);
		backCombox.setIWindow(m_dialog);
		backCombox.setBounds(x, y, 80, 25);
		if (m_model.getCurActivity().isAnyBack()) { // 后退是否可以选择多个
			if (backActivitys.size() > 0) {
				panel.add(backCombox);
				x += 80;
			}
		}
		// 中止流程
		JRadioButton abortLabel = new JRadioButton();
		abortLabel.setBackground(java.awt.Color.lightGray);
		abortLabel.setText(BundleData.getString("中止"));
		abortLabel.setEnabled(m_model.getCurActivity().isAbortEnable());
		abortLabel.setSelected(false);
		buttonGroup1.add(abortLabel);
		abortLabel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nextCombox.setEditable(false);
				roleLabel.setEnabled(false);
				userCombox.setEditable(false);
				userCombox.setEnabled(false);
				changeUserCombox.setEditable(false);
				m_dialog.getWFMessage().setTypeOperationID(3);

			}
		});

		abortLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		abortLabel.setBounds(x, y, 50, 25);
		// The abort option is shown when the activity allows aborting or when the process is being
		// created or updated.
		if (m_model.getCurActivity().isCanAbort() || m_isCreateUpdate) {
			panel.add(abortLabel);
			x += 50;
		}
		// Widens the panel so the last control in the operation row is not clipped.
		if (x > m_width) {
			m_width = x;
		}
		// Starts the form in the state the next radio button sets up: the next choice and the user
		// choice are usable.
		nextCombox.setEditable(true);
		roleLabel.setEnabled(true);
		userCombox.setEditable(true);
		userCombox.setEnabled(true);

		// Ok
		JButton okbutton = new CommButton(BundleData.getString("审核"), "Ok",
				'K');
		okbutton.setName("Ok");
		okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_dialog.okMessage();
			}
		});

		// 增加附单
		JButton addBillButton = new CommButton(BundleData.getString("增加附单"),
				"Okd", 'K');
		addBillButton.setName("Ok");
		addBillButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addBill();
			}
		});

		// 退出
		JButton exitButton = new CommButton(BundleData.getString("退出"),
				"Exit", 'S');
		exitButton.setName("Save");
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_dialog.dispose();
			}
		});

		// 查看文件
		JButton fileviewButton = new CommButton(BundleData.getString("查看附件"),
				"File", 'F');
		fileviewButton.setName("Save");
		fileviewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fileView();
			}
		});
		// 查看附单
		JButton billviewButton = new CommButton(BundleData.getString("查看附单"),
				"Bill", 'B');
		billviewButton.setName("Bill");
		billviewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BillView();
			}
		});

		runMemo.setEnabled(true);
		okbutton.setEnabled(true);
		addBillButton.setEnabled(true);
		exitButton.setEnabled(true);
		fileviewButton.setEnabled(true);
		billviewButton.setEnabled(true);

		// The reassign user field stays read-only until the reassign radio button is chosen.
		changeUserCombox.setEditable(false);

		y += 40;
		// The button row sits at y=140 and starts 500 pixels from the right edge; with m_width 900
		// it starts at x=400, and five 100-pixel buttons end at x=900.
		x = m_width - 500;
		okbutton.setBounds(x, y, 100, 30);
		x += 100;
		panel.add(okbutton);
		if (m_model.getCurActivity().getBillPlusID() > 0) {
			addBillButton.setBounds(x, y, 100, 30);
			x += 100;
			panel.add(addBillButton);
		}
		exitButton.setBounds(x, y, 100, 30);
		x += 100;
		panel.add(exitButton);
		// The view buttons work on the selected table row, so they appear only when the table is
		// shown.
		if (m_model.isHaveFile() && isHaveTable) {
			fileviewButton.setBounds(x, y, 100, 30);
			x += 100;
			panel.add(fileviewButton);
		}
		if (m_model.isHaveBill() && isHaveTable) {
			billviewButton.setBounds(x, y, 100, 30);
			panel.add(billviewButton);
		}
		;

		Dimension sizeD = new Dimension();
		// The height is the button row's y plus 20, which is 160; it becomes m_height.
		sizeD.setSize(m_width, y + 20);
		m_height = (new Double(sizeD.getHeight())).intValue();
		panel.setPreferredSize(sizeD);

		return panel;
	}

	public String getImageName() {
		return "WFMessagePanel";
	}

	/**
	 * Returns m_height plus 20. m_height already includes the extra 210 when the table is shown.
	 */
	public int getMyHeight() {
		return m_height + 20;
	}

	private JPanel getOnePanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new BorderLayout());
		isHaveTable = false;
		// The history table is loaded only when the process has a bill key and the user's rights
		// allow seeing messages.
		if (m_model.getBillKeyValue() > 0 && m_rightItem.isSeeMessage()) {
			if (setTable()) {
				panel.add(tableEdit, BorderLayout.SOUTH);
				isHaveTable = true;
			}
		}
		// getEditPanel sets m_height, so the 210 pixels for the table (200 of table plus spacing)
		// must be added after this call.
		panel.add(getEditPanel(), BorderLayout.CENTER);
		Dimension sizeD = new Dimension();
		if (isHaveTable) {
			m_height += 210;
		}
		sizeD.setSize(m_width, m_height);
		panel.setPreferredSize(sizeD);
		return panel;
	}

	private WFMessageItem getSelectValue() {
		if (null != dataSource) {
			int keyCol = dataSource.getKeyCol();
			// Reads the key column of the selected row; that value is the message ID used to build
			// the WFMessageItem.
			Object obj = dataSource.getValueAt(m_selectIndex, keyCol);
			if (null == obj) {
				JOptionPane.showMessageDialog(this, BundleData
						.getString("请选择一条记录"), BundleData.getString("错误"),
						JOptionPane.INFORMATION_MESSAGE);
				return null;
			}
			int idMessage = 0;
			try {
				idMessage = Integer.parseInt(obj.toString());
				// IDs that are zero, negative or not numeric return null without any prompt.
				if (idMessage <= 0) {
					return null;
				}
				WFMessageItem item = new WFMessageItem(idMessage);
				return item;
			} catch (Exception ex) {
				return null;
			}
		}
		return null;
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// Select events only store the row index; a double-click opens the selected row's
			// attached file.
			if (prop.equalsIgnoreCase("#TABLESELECT#")) {
				m_selectIndex = ((Integer) e.getNewValue()).intValue();
			} else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
				fileView();
			}

		} catch (Exception ex) {
			// Errors here, such as a new value that is not an Integer, are logged and do not stop
			// the UI.
			Log.error("propertyChange", ex);

		}
	}

	private void setMuitUserAction() {
		// userCombox is still null on the call from getEditPanel, so the choice depends only on
		// isMuitUser; the multi-user path first clears the message's visit value.
		if (m_model.getCurActivity().isMuitUser() && null == userCombox) {
			m_dialog.getWFMessage().setVisit(null);
			userCombox = new WFMessagePanelUserRef(this, "user", m_dialog);

			userCombox.getButtonObject().addMouseListener(
					new WFMessagePanelUserButtonListener(this));
		} else {
			userCombox = new SystemTextRef("user", m_dialog,
					23, 0, "", m_condition);
		}
	}

	private void setPanel() {
		this.setLayout(new java.awt.BorderLayout());
		// The whole panel is placed in a scroll pane, so a form wider than the dialog can still be
		// scrolled into view.
		JScrollPane jsp2 = new AJScrollPane();
		jsp2.setViewportView(getOnePanel());
		this.add(jsp2, BorderLayout.CENTER);
	}

	/**
	 * 设置表
	 */
	private boolean setTable() {
		// Finds the report used for the message list; the report model below is initialised from
		// it.
		int intLog = ReportSystemDB
				.getSystemReportID(16);
		reportModel reportmodel = new reportModel(intLog, -1, null);
		try {
			reportmodel.initField(true);
			reportmodel.setHaveFind(true);
			// Limits the rows to messages of this process run, using the instance's key ID.
			reportmodel.setExCondition("processRunID="+m_model.getKeyID());
			dataSource = (ListDataSource) reportmodel
					.getTransactDataSource();
			dataSource.loadDataSource(true,null);
		} catch (Exception ex) {
			Log.error("initDialog", ex);
		}
		if (null != dataSource) {
			if (dataSource.getRowCount() > 0) {
				tableEdit = new TableDisplayElement();
				// The table height of 200 matches the 210 that getOnePanel adds to the panel
				// height.
				tableEdit.setPreferredSize(new Dimension(m_width, 200));
				tableEdit.setModel(dataSource);
				int fixs = dataSource.getFix();
				tableEdit.setLockedColumns(fixs);
				// Routes the table's select and double-click events to propertyChange.
				tableEdit.addTablePropertyListener(this);
				return true;
			}
		}
		return false;
	}

	final void setUserListener() {
		try {
			int refID = m_dialog.getWFMessage().getRefID(); // 人员类型
			int idSystemRef = m_dialog.getWFMessage().getSystemIDRef();
			// For example, a ref ID of 5 with a system ID of 2 gives the form key "ref5_2".
			String formKeyID = "ref" + refID + "_" + idSystemRef;
			ReferenceModel model = new ReferenceModel(refID, "", idSystemRef,
					m_dialog.getWFMessage().getVisit());
			model.setHaveSelectCol(true);
			// Applies the same department condition as the user reference fields, so the picker
			// offers the same set of users.
			model.setExCondition(m_condition);
			RefenceDialog refenceForm = new RefenceDialog(m_dialog, true, model,
					"", true);
			refenceForm.setFormID(formKeyID, true);
			// The selected rows are stored in the message, and the combo box then shows the user
			// string the message builds from them.
			AhTableModel m_value = refenceForm.getSelectData();
			m_dialog.getWFMessage().setModel(m_value);
			String users = m_dialog.getWFMessage().getStrUsers();
			userCombox.setValue(users);
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}

	public void vetoableChange(PropertyChangeEvent e)
			throws java.beans.PropertyVetoException {
		String name = e.getPropertyName();

		Object value = e.getNewValue();
		if (name.equalsIgnoreCase("Memo")) {
			m_dialog.getWFMessage().setMessage(String.valueOf(value));
		} else if (name.equalsIgnoreCase("next")) {
			// The value is the combo box index; for example, 2 selects nextActivitys.get(1), and 0
			// (the blank entry) clears the next ID.
			int selectIndex = Integer.parseInt(String.valueOf(value));
			if (selectIndex <= 0) {
				m_dialog.getWFMessage().setNextID(0);
				return;
			}
			selectIndex--;
			Object obj2 = nextActivitys.get(selectIndex);
			if (null != obj2) {
				KeyNameObj obj = (KeyNameObj) obj2;
				m_dialog.getWFMessage().setNextID(obj.getColumnID());
			} else {
				m_dialog.getWFMessage().setNextID(0);
			}
		} else if (name.equalsIgnoreCase("back")) { // 后退
			int selectIndex = Integer.parseInt(String.valueOf(value));
			if (selectIndex <= 0) {
				m_dialog.getWFMessage().setRollbackID(0);
				return;
			}
			selectIndex--;
			Object obj2 = backActivitys.get(selectIndex);
			if (null != obj2) {
				KeyNameObj obj = (KeyNameObj) obj2;
				m_dialog.getWFMessage().setRollbackID(obj.getColumnID());
			} else {
				m_dialog.getWFMessage().setRollbackID(0);
			}
		} else if (name.equalsIgnoreCase("user")) { // 审批人
			// The user reference is expected to send an Integer user ID; any other type throws a
			// ClassCastException.
			m_dialog.getWFMessage().setUserID(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("HaveFile")) { // 申请单的附件
			m_dialog.getWFMessage().setFileObject(value);
		}else if (name.equalsIgnoreCase("changeUser")) { // 改派
			// Reassigning sets the chosen user and makes the next ID the current activity's own
			// key.
			m_dialog.getWFMessage().setUserID(((Integer) value).intValue());
			m_dialog.getWFMessage().setNextID(m_model.getCurActivity().getKeyID());
		};
	}

}
