/*
 * Provides a dialog for arranging a reference's columns, with a toolbar at the top, a
 * RefColumnEditPanel in the centre and a status panel at the bottom. A selection listener keeps
 * selectRow in step with the table. The move-up and move-down buttons pass selectRow to the
 * model's Change and reselect the row it returns. Select-all and clear-all call SelectAll with
 * true or false. OK saves through the model and closes the dialog, showing an error box if the
 * save fails, while Exit closes without saving.
 */
package com.braleria.gui.refence;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.refAndFind.RefColumnModel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 参考栏目设置类
 * 
 */
public class RefenceColumnSetting extends ArchesDialog
{

	private javax.swing.JPanel curPanel;
	private ToolBarPanel buttonPanel;

	private RefColumnModel m_model;
	private RefColumnEditPanel tablePanel = null;
	/**
	 * Holds -1 until a row is selected and returns to -1 whenever the selection is cleared; it is
	 * passed as is to Change.
	 */
	private int selectRow = -1;

	public RefenceColumnSetting(JDialog parent, boolean modal, RefColumnModel model)
	{
		super(parent, modal);
		setTitle(BundleData.getString("参考栏目设置"));
		m_model = model;
		tablePanel = new RefColumnEditPanel(model);
		// setIWindow binds the model and installs the editors on the panel's table before
		// initComponents configures that table's selection.
		tablePanel.setIWindow(this);
		curPanel = (javax.swing.JPanel) this.getContentPane();
		curPanel.setLayout(new java.awt.BorderLayout());
		curPanel.setPreferredSize(new Dimension(600, 400));
		initComponents();
		curPanel.add(initButtons(), BorderLayout.NORTH);
		curPanel.add(tablePanel, BorderLayout.CENTER);
		// 加上状态栏
		curPanel.add(getStatusPanel(), BorderLayout.SOUTH);
		setOpenState();
	}

	/**
	 * 释放内存资源
	 */
	public void disposePanel()
	{
		// Clears the containers and drops the references; any exception is logged rather than
		// rethrown.
		try
		{
			if (null != curPanel)
			{
				curPanel.removeAll();
			}
			curPanel = null;

			if (null != buttonPanel)
			{
				buttonPanel.removeAll();
			}
			buttonPanel = null;

			if (null != tablePanel)
			{
				tablePanel.removeAll();
			}
			tablePanel = null;

		}
		catch (Exception ex)
		{
			Log.error("disposePanel", ex);
		}
	}

	public JComponent initButtons()
	{

		buttonPanel = new ToolBarPanel(0);

		JButton button;

		button = buttonPanel.addButton(BundleData.getString("上移"), "Ok",
				0);
		button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				// The move-up button passes false. Clearing the selection first sets selectRow to
				// -1 through the listener. A non-negative result is then reselected in column 1,
				// which sets selectRow to it. For example, moving row 3 up that returns 2 leaves
				// row 2 selected, so further clicks keep moving the same column.
				int returnvalue = m_model.Change(
						selectRow, false);
				tablePanel.getTable().clearSelection();

				if (returnvalue > -1)
				{
					tablePanel.getTable().changeSelection(returnvalue,
							1, false, false);
				}
			}
		});

		button = buttonPanel.addButton(BundleData.getString("下移"), "Ok",
				1);
		button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				// The move-down button passes true; the selection is handled as for move-up, and a
				// negative result leaves selectRow at -1.
				int returnvalue = m_model.Change(
						selectRow, true);
				tablePanel.getTable().clearSelection();
				if (returnvalue > -1)
				{
					tablePanel.getTable().changeSelection(returnvalue,
							1, false, false);
				}
			}
		});

		button = buttonPanel.addButton(BundleData.getString("全选"), "Ok",
				2);
		button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				// Select-all and clear-all leave the table selection and selectRow unchanged.
				m_model.SelectAll(true);

			}
		});

		button = buttonPanel.addButton(BundleData.getString("全清"), "Ok",
				3);
		button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_model.SelectAll(false);

			}
		});

		button = buttonPanel.addButton(BundleData.getString("确定"), "Ok",
				4);
		button.setMnemonic('K');
		button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				saveColumns();
			}
		});

		button = buttonPanel.addButton(BundleData.getString("退出"), "Exit",
				5);
		button.setMnemonic('X');
		button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		return buttonPanel;
	}

	private void initComponents()
	{

		// Single row selection means selectRow always names at most one row.
		tablePanel.getTable()
				.setSelectionMode(
						DefaultListSelectionModel.SINGLE_SELECTION);
		tablePanel.getTable().setRowSelectionAllowed(true);
		tablePanel.getTable().setColumnSelectionAllowed(false);
		tablePanel.setEditable(true);
		tablePanel.getTable().getSelectionModel()
				.addListSelectionListener(new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e)
					{
						// Events that are still adjusting are skipped, so selectRow is updated
						// once for each finished selection change.
						if (e.getValueIsAdjusting())
							return;
						selectRow = tablePanel.getTable()
								.getSelectedRow();
					}
				});

		tablePanel.setBorder(ABorder.getABorder());

	}

	// 保存栏目设置并退出
	private void saveColumns()
	{
		try
		{
			// The dialog closes only after the save returns normally; on an exception it stays
			// open and shows the message.
			m_model.saveColumnSetting();
			this.dispose();
		}
		catch (Exception ex)
		{
			JOptionPane.showMessageDialog(this, Misc.message(ex),
					BundleData.getSetString("提示信息"),
					JOptionPane.ERROR_MESSAGE);
		}

	}

}
