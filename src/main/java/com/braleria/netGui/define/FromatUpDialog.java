/*
 * Shows a 550×400 dialog that lists the menus from AllMenuTree.getTempMenus() in an unsortable
 * table backed by a UserMenuModel, with OK and Cancel buttons at the bottom right. Each
 * constructor builds the model first, then initPanel configures the table and lays out the content
 * pane. OK calls saveValue, which saves the model and closes the dialog, while Cancel closes it
 * without saving.
 */
package com.braleria.netGui.define;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.UserMenuModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 常用菜单设置面板
 */
public class FromatUpDialog extends ArchesDialog {
	// 当前面板
	private JPanel curPanel;
	// 表格
	private TableEdit fieldTable = new TableEdit();
	// 表格数据
	private UserMenuModel m_model = null;

	public FromatUpDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		// 设置菜单
		m_model = new UserMenuModel(AllMenuTree.getTempMenus());
		initPanel();
	}

	public FromatUpDialog(JDialog parent, boolean modal) {

		super(parent, modal);
		// 菜单树
		m_model = new UserMenuModel(AllMenuTree.getTempMenus());
		initPanel();
	}

	/**
	 * 设置表格model
	 * 
	 */
	private void InitFieldTable() {
		// 表格model
		GuiUtil.initTable2(fieldTable.getTable(), m_model);
		// GuiUtil.initTable2 has already received the inner table and the model before the
		// TableEdit itself is given the model here.
		fieldTable.setIsData(false);
		fieldTable.setModel(m_model);
		fieldTable.setEnableSortData(false);
	}

	/**
	 * Clears the panel, table and model references; getTablePanel returns null after this.
	 */
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_model = null;
	}

	private JPanel getButtonPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		CommButton button = new CommButton(BundleData.getString("\u786e\u5b9a"), "Ok",
				'K');
		button.setIWindow(this);
		button.setName("Ok");
		button.setSize(100, 20);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveValue();
			}
		});
		panel.add(button);
		button = new CommButton(BundleData.getString("\u53d6\u6d88"), "Cancel", 'Q');
		button.setIWindow(this);
		button.setName("cancel");
		button.setSize(100, 20);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Closes without calling save, so this path does not write the changes held in
				// m_model.
				dispose();
			}
		});
		panel.add(button);
		return panel;
	}

	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	private void initPanel() {
		try {
			this.setTitle(BundleData.getString("\u5e38\u7528\u83dc\u5355\u8bbe\u7f6e"));
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			curPanel.setPreferredSize(new Dimension(550, 400));
			// The table is configured before it is added to the centre of the content pane, so it
			// is shown with its model already set.
			InitFieldTable();
			curPanel.add(fieldTable, BorderLayout.CENTER);
			curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	/**
	 * 保存值
	 */
	private void saveValue() {
		try {
			// dispose runs only when save returns normally; on an exception the message is shown
			// and the dialog stays open, so the user can press OK again.
			m_model.save();
			FromatUpDialog.this.dispose();
		} catch (Exception ex) {
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this, m_errorString, BundleData
					.getString("\u63d0\u793a\u4fe1\u606f"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
