/*
 * Maintains the attachments of one record in a dialog, with a table of attachment items on top and
 * an edit panel for the selected item below. Toolbar and table events arrive in propertyChange as
 * named properties, and each name maps to one action: select a row, add, delete, edit, save, open
 * the file or copy it elsewhere. Field edits reach vetoableChange, which writes them into the
 * current item and sets the shared "#DATACHANGED#" context flag. checkEditState reads that flag
 * when the selection moves and offers to save first. The edit fields stay disabled until an add or
 * edit action enables them.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.FileUtil;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.extOther.AttachmentItem;
import com.braleria.model.extOther.AttachmentModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.util.fileUtil.FileChooserUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 附加维护
 * 
 */
public class AttachmentDialog extends ArchesDialog implements
		VetoableChangeListener {

	/**
	 * Content pane, kept so it can be laid out in initPanel and released in disposePanel.
	 */
	private JPanel curPanel;
	private TableDisplayElement fieldTable;
	/**
	 * Holds the attachment rows for the ids given to the constructor; the table displays it and
	 * all add, delete and save calls go through it.
	 */
	private AttachmentModel m_AttachmentModel;

	private CommButton buttonSelectFile = new CommButton(BundleData
			.getString("选择文件"), BundleData.getString("选择文件"), "SelectFile",
			'1');

	private EditElement memoEdit = new EditElement("Memo", false, false, 50);
	private EditElement CodeEdit = new EditElement("Code", false, false, 50);
	private EditElement keyWordsEdit = new EditElement("KeyWords", false, false,
			50);
	private EditElement titleElement = new EditElement("title", false, false,
			50);

	/**
	 * Item shown in the edit panel and target of every field edit; null until a row is selected or
	 * a new item is added.
	 */
	private AttachmentItem m_item = null;
	/**
	 * Row last loaded into the edit panel; starts at 0, becomes -1 through table selection, and is
	 * the row removed by the delete action.
	 */
	private int m_selectRow = 0;

	public AttachmentDialog(JFrame parent, boolean modal, int idBill,
			int formID, int refKeyID, int idSystem) {
		// The model must exist before initPanel runs, because initPanel registers this dialog as
		// its listener and hands it to the table.
		super(parent, modal);
		m_AttachmentModel = new AttachmentModel(idBill, formID, refKeyID,
				idSystem);
		initPanel();

	}

	public AttachmentDialog(JDialog parent, boolean modal, int idBill,
			int formID, int refKeyID, int idSystem) {
		super(parent, modal);
		m_AttachmentModel = new AttachmentModel(idBill, formID, refKeyID,
				idSystem);
		initPanel();
	}

	/**
	 * 另存文件
	 * 
	 */
	private void SaveAs() {
		JFileChooser jfc = null;
		try {
			// Only an item that already has a file can be copied, so without a selection or a file
			// nothing happens.
			if (null != m_item && m_item.getFile() != null) {
				// The chooser opens in the folder of the current file, and the file is copied to
				// whatever target the user picks; cancelling the chooser returns without copying.
				jfc = new JFileChooser(m_item.getFile().getParent());
				jfc.setDialogType(JFileChooser.SAVE_DIALOG);
				jfc.setDialogTitle(BundleData.getString("保存为"));
				jfc.setMultiSelectionEnabled(false);
				jfc.setDialogType(JFileChooser.SAVE_DIALOG);

				if (jfc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
					return;
				}

				FileUtil.copy(m_item.getFile(), jfc.getSelectedFile());
			}
		} catch (IOException ex) {
			Log.error("SaveAs", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		} finally {
			jfc = null;
		}
	}

	/**
	 * 将组建装入到面板中
	 * 
	 * @param panel
	 * @param x
	 * @param y
	 * @param weigh
	 * @param width
	 * @param component
	 * @param left
	 * @param right
	 */
	private void addElementInPanel(JPanel panel, int x, int y, double weigh,
			int width, JComponent component, int left, int right) {
		// Every cell is one row high with vertical weight 1.0, anchored west and filling both
		// ways; only the column, span, horizontal weight and side insets change between calls.
		panel.add(component, new GridBagConstraints(x, y, width, 1, weigh, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, left, 0, right), 0, 0));
	}

	/**
	 * 检查数据是否已经保存
	 * 
	 * @param selectRow
	 */
	private void checkEditState(int selectRow) {

		// The flag is 1 after an unsaved edit, -1 after a save and 0 after a reload, so only a
		// positive value counts as pending changes.
		Object value = ctx.get("#DATACHANGED#");
		int returnOk, temp;
		returnOk = temp = 0;
		if (value != null) {
			temp = Integer.parseInt(value.toString());
		}

		// The save prompt appears only when the selection really moves; if the user cancels, the
		// edits are not saved before the new row replaces m_item.
		if (temp > 0 && selectRow != this.m_selectRow) {
			returnOk = JOptionPane.showConfirmDialog(this, BundleData
					.getString("数据改变,是否需要保存?"), BundleData
					.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
			try {
				if (returnOk == JOptionPane.OK_OPTION) {
					m_item.save();
				}
			} catch (Exception ex) {
				Log.error("checkEditState", ex);
				JOptionPane.showMessageDialog(this, Misc.message(ex),
						BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
			}
		}

		m_selectRow = selectRow;
		// A row of -1 means no selection: the index is recorded, but the edit panel keeps its old
		// item and values.
		if (m_selectRow > -1) {
			m_item = m_AttachmentModel.getField(m_selectRow);
			setEditState(false);
			setEditvalue(m_item);
			Env.setContext(ctx, "#CURROW#", m_selectRow);
			changeToolbarEnable2("#CURROW#");
		}
		// Cleared in every case, so a declined save is not offered again on the next selection.
		Env.setContext(ctx, "#DATACHANGED#", 0);
	}

	/**
	 * 释放资源
	 * 
	 */
	@Override
	public void disposePanel() {
		// Drops every reference; after this, any event that reaches the handlers would dereference
		// null fields.
		curPanel = null;
		fieldTable = null;
		m_AttachmentModel = null;

		buttonSelectFile = null;
		memoEdit = null;
		CodeEdit = null;
		keyWordsEdit = null;
		titleElement = null;
		m_item = null;
	}

	/**
	 * 中间面板
	 * 
	 */
	private JComponent getCenter() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setDividerLocation(350);
		// Sorting is off, which keeps table row indexes equal to model indexes; checkEditState and
		// the delete action rely on that when they pass row numbers to the model.
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setModel(m_AttachmentModel);
		fieldTable.setBorder(ABorder.getABorder());
		GuiUtil.initTable2(fieldTable.getTable(), m_AttachmentModel);
		splitPane.setTopComponent(fieldTable);
		splitPane.setBottomComponent(getEditPanel());
		return splitPane;
	}

	/**
	 * 编辑组件
	 * 
	 * @return
	 */
	private JPanel getEditPanel() {
		// Three grid rows: code and title, then the file button and keywords, then the memo
		// spanning columns 1 to 4. Title, keywords and memo get a right inset of 10, and title and
		// keywords take horizontal weight 2.0 against 1.0 for the second column.
		JPanel panel = new FPanel();
		panel.setPreferredSize(new Dimension(820, 70));
		GridBagLayout mainLayout = new GridBagLayout();
		panel.setLayout(mainLayout);

		// The counter gives the tab order: code 1, title 2, file button 3, keywords 4, memo 5.
		int count = 0;
		JLabel nameCode = new JLabel(new StringBuffer().append(
				BundleData.getString("编码")).append(":").toString());
		CodeEdit.addVetoableChangeListener(this);
		CodeEdit.setTabIndex(++count);
		CodeEdit.setIWindow(this);

		JLabel titleLabel = new JLabel(new StringBuffer().append(
				BundleData.getString("文件标题")).append(":").toString());
		titleElement.addVetoableChangeListener(this);
		titleElement.setTabIndex(++count);
		titleElement.setIWindow(this);

		addElementInPanel(panel, 0, 0, 0.0, 1, nameCode, 0, 0);
		addElementInPanel(panel, 1, 0, 1.0, 1, CodeEdit, 0, 0);

		addElementInPanel(panel, 2, 0, 0.0, 1, titleLabel, 10, 0);
		addElementInPanel(panel, 3, 0, 2.0, 2, titleElement, 0, 10);

		JLabel nameLabel = new JLabel(new StringBuffer().append(
				BundleData.getString("文件名称")).append(":").toString());

		buttonSelectFile.setText(BundleData.getString("选择文件"));
		buttonSelectFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setSelectFile();
			}
		});

		((ITabindex) buttonSelectFile).setTabIndex(++count);
		((ITabindex) buttonSelectFile).setIWindow(this);

		JLabel nameKeyWords = new JLabel(new StringBuffer().append(
				BundleData.getString("关键信息")).append(":").toString());
		keyWordsEdit.addVetoableChangeListener(this);
		keyWordsEdit.setTabIndex(++count);
		keyWordsEdit.setIWindow(this);

		addElementInPanel(panel, 0, 1, 0.0, 1, nameLabel, 0, 0);
		addElementInPanel(panel, 1, 1, 1.0, 1, buttonSelectFile, 0, 0);

		addElementInPanel(panel, 2, 1, 0.0, 1, nameKeyWords, 0, 0);
		addElementInPanel(panel, 3, 1, 2.0, 2, keyWordsEdit, 0, 10);

		JLabel labelMemo = new JLabel(new StringBuffer().append(
				BundleData.getString("摘要信息")).append(":").toString());

		memoEdit.addVetoableChangeListener(this);
		memoEdit.setTabIndex(++count);
		memoEdit.setIWindow(this);

		addElementInPanel(panel, 0, 2, 0.0, 1, labelMemo, 0, 0);
		addElementInPanel(panel, 1, 2, 1.0, 4, memoEdit, 0, 10);

		// The panel starts read-only until an add or edit action enables it.
		setEditState(false);
		return panel;
	}

	@Override
	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	/**
	 * 初始化面板
	 * 
	 */
	private void initPanel() {
		try {
			setTitle(BundleData.getString("附加维护"));
			// Assigned before getToolbar() is called below.
			typeToolbarID = -18;
			m_AttachmentModel.addUpdateDataListener(this);
			// The table has to exist before getCenter() runs, because getCenter configures it and
			// sets its model.
			fieldTable = new TableDisplayElement();
			fieldTable.setIWindow(this);

			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			curPanel.setPreferredSize(new Dimension(820, 500));

			curPanel.add(getToolbar(), "North");
			curPanel.add(getCenter(), "Center");
			addStatusPanel(curPanel);
			// Exceptions raised while building the dialog are only logged, so the dialog can open
			// partly built.
			setOpenState();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			// The base class handles the event first; the branches below add this dialog's own
			// actions.
			super.propertyChange(e);
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("SAVEACTION")) {
				// 存盘处理
				m_AttachmentModel.saveItem();
				// -1 marks the data as saved; checkEditState treats it like 0 and does not prompt.
				Env.setContext(ctx, "#DATACHANGED#", -1);
				changeToolbarEnable2("#DATACHANGED#");
				setEditState(false);
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")) {
				// 在表格中选择行
				int selectRow = ((Integer) e.getNewValue()).intValue();
				// Repeated events for the row the model already holds are ignored, so they trigger
				// no prompt and no reload.
				if (selectRow != m_AttachmentModel.getCurRow()) {
					checkEditState(selectRow);
				}
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				// The new item comes from the model and is shown with editing enabled; it is
				// written only when a save action arrives.
				m_item = m_AttachmentModel.addNew();
				setEditvalue(m_item);
				setEditState(true);
			} else if (prop.equalsIgnoreCase("DELETEEDIT")) {
				// Removes the row last loaded through selection and clears "#CURROW#" so the
				// toolbar can update for having no current row.
				m_AttachmentModel.delete(m_selectRow);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("UPDATECOMMACTION")) {
				setEditState(true);
			} else if (prop.equalsIgnoreCase("SHOWACTION")) {
				if (null != m_item && m_item.getFile() != null) {
					// Hands the item's absolute file path to ArchesFileEdit.runFile to open it.
					ArchesFileEdit.runFile(m_item.getFile().getAbsolutePath());
				}
			} else if (prop.equalsIgnoreCase("SAVETAS")) {
				SaveAs();
			}
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 设置状态
	 * 
	 * @param value
	 */
	private void setEditState(boolean value) {
		// Enables or disables the file button together with the four text fields.
		titleElement.setEnabled(value);
		buttonSelectFile.setEnabled(value);
		keyWordsEdit.setEnabled(value);
		CodeEdit.setEnabled(value);
		memoEdit.setEnabled(value);

	}

	/**
	 * 在编辑区填充数据
	 * 
	 * @param item
	 */
	private void setEditvalue(AttachmentItem item) {
		// A null item clears every field and resets the button caption; otherwise the button shows
		// the item's file name in place of a caption.
		if (item == null) {
			titleElement.setText("");
			buttonSelectFile.setText(BundleData.getString("选择文件"));
			keyWordsEdit.setText("");
			memoEdit.setText("");
			CodeEdit.setText("");
		} else {
			titleElement.setText(item.getTitle());
			buttonSelectFile.setText(item.getFileName());
			keyWordsEdit.setText(item.getKeywords());
			memoEdit.setText(item.getMemo());
			CodeEdit.setText(item.getCode());
		}

	}

	/**
	 * 设置文件选择
	 * 
	 */
	private void setSelectFile() {
		// m_item must be non-null here. A missing URL becomes "" before it is passed to
		// FileChooserUtil as the start location.
		String fileUrl = m_item.getFileUrl();

		if (fileUrl == null)
			fileUrl = "";
		FileChooserUtil fileChoose = new FileChooserUtil(this, false, fileUrl);
		// A null name means nothing was chosen and the item stays unchanged; otherwise the file is
		// set on the item, the model is refreshed and the data is marked changed.
		if (null != fileChoose.fileName()) {
			File file = new File(fileChoose.fileName());
			m_item.setFile(file);
			buttonSelectFile.setText(fileChoose.fileName());
			m_AttachmentModel.refurbishModel();
			Env.setContext(ctx, "#DATACHANGED#", 1);
			changeToolbarEnable2("#DATACHANGED#");
		}
	}

	/************ 具体的存盘数据 *****************************************************************/

	public void vetoableChange(PropertyChangeEvent e)
			throws PropertyVetoException {
		// The property names match the names given to the EditElement fields, compared without
		// case; no change is ever vetoed.
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		// The item is marked with state 1 for any property, including a name that matches no
		// branch below.
		m_item.setState(1);
		if (name.equalsIgnoreCase("title")) {
			if (value != null) {
				m_item.setTitle(String.valueOf(value));
			} else {
				// A null value is stored as a single space rather than null; the same holds for
				// keywords, memo and code.
				m_item.setTitle(" ");
			}
		} else if (name.equalsIgnoreCase("KeyWords")) {
			if (value != null) {
				m_item.setKeywords(String.valueOf(value));
			} else {
				m_item.setKeywords(" ");
			}
		} else if (name.equalsIgnoreCase("Memo")) {
			if (value != null) {
				m_item.setMemo(String.valueOf(value));
			} else {
				m_item.setMemo(" ");
			}
		} else if (name.equalsIgnoreCase("Code")) {
			if (value != null) {
				m_item.setCode(String.valueOf(value));
			} else {
				m_item.setCode(" ");
			}
		}
		// After each edit the table is refreshed and "#DATACHANGED#" is set to 1, so the next row
		// change prompts for a save.
		m_AttachmentModel.refurbishModel();
		Env.setContext(ctx, "#DATACHANGED#", 1);
		changeToolbarEnable2("#DATACHANGED#");
	}

}
