/*
 * A modal advanced-search dialog built on the find condition of a run data source, with the
 * condition editor in the centre and buttons along the bottom. In list mode, Find marks the
 * condition as advanced, loads the transact data source and binds it to a cloned table, which is
 * added to the content pane on the first find. Selection changes in that table are passed on to
 * the list data source as selected columns. OK saves the editor, runs a find first if none has
 * succeeded in list mode, then sets the OK flag and closes. Exit clears the flag.
 */
package com.braleria.gui.find;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.refAndFind.FindModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AdvFindDialog extends ArchesDialog {
	private FindAdvancePanel advPanel;

	private JPanel curPanel;

	private FindModel findModel;

	/**
	 * Set to true only when FindValue finishes without an exception; save checks it so that it
	 * does not search a second time.
	 */
	private boolean isFind = false;

	private boolean isOK = false;

	private CommButton jButtonCancel;

	private CommButton jButtonFind;

	private CommButton jButtonOK;

	private ITransactDataSource listDataSource;

	private IRunDataSource m_dataSource;

	/**
	 * Tracks whether the results table is currently in the content pane; setHaveSelectCol flips it
	 * on each call.
	 */
	private boolean m_isHaveTable = false;

	private boolean m_isList = false;

	private ITableDisplay m_tableDisplay;


	/**
	 * This overload clones tablePanel whether or not isList is set, so tablePanel must not be null
	 * here.
	 */
	public AdvFindDialog(JFrame parent, IRunDataSource dataSource, boolean isList, ITableDisplay tablePanel) {
		super(parent, true);
		findModel = null;
		jButtonCancel = null;
		m_tableDisplay = null;
		listDataSource = null;
		jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok",
			1);
		jButtonFind = GuiTools.getButton(BundleData.getString("查询"), BundleData.getString("查询"), "Find",
			0);
		m_dataSource = dataSource;
		setTitle(BundleData.getString("高级查询"));
		m_isList = isList;
		m_tableDisplay = tablePanel.cloneMe();
		initPanel();
	}


	/**
	 * Here the table display is cloned only in list mode; otherwise m_tableDisplay stays null, and
	 * only list-mode paths, where listDataSource is set, touch the table.
	 */
	public AdvFindDialog(JDialog parent, IRunDataSource dataSource, boolean isList, ITableDisplay tablePanel) {
		super(parent, true);
		findModel = null;
		jButtonCancel = null;
		m_tableDisplay = null;
		listDataSource = null;
		jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok",
			1);
		jButtonFind = GuiTools.getButton(BundleData.getString("查询"), BundleData.getString("查询"), "Find",
			0);
		m_dataSource = dataSource;
		setTitle(BundleData.getString("高级查询"));
		m_isList = isList;
		if (m_isList)
			m_tableDisplay = tablePanel.cloneMe();
		initPanel();
	}


	/**
	 * Stops cell editing first so that pending edits in the condition panel reach the model before
	 * the load. After a successful load it clears the selection and rebinds the table; after an
	 * exception it shows the message and leaves isFind unchanged.
	 */
	private void FindValue() {
		try {

			advPanel.stopEdit();
			m_dataSource.setIsAdvFind(true);
			listDataSource.loadDataSource(true, getWaiting());
			((ListDataSource) listDataSource).ClearSelectCol();
			m_tableDisplay.setModel(listDataSource, false);
			isFind = true;
		} catch (Exception ex) {
			Log.error("FindValue", ex);
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this, m_errorString, BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
		// Runs after both success and failure, so the waiting window is closed either way.
		getWaiting().dispose();
		clearWaiting();
	}


	/**
	 * Empties the content pane and drops the panel and button references; an exception is logged,
	 * not thrown.
	 */
	public void disposePanel() {
		try {
			if (null != listDataSource) {

			}
			if (null != curPanel) {
				curPanel.removeAll();
			}
			curPanel = null;
			advPanel = null;
			jButtonCancel = null;
			jButtonOK = null;
			jButtonFind = null;
		} catch (Exception ex) {
			Log.error("disposePanel", ex);
		}
	}


	/**
	 * Does not copy the source; it overwrites the list data source's rows with its selected rows
	 * and returns the same object. For example, with 10 rows loaded and 2 selected, the source
	 * holds only those 2 afterwards. It returns null on an exception.
	 */
	public ITransactDataSource getSelectDataSource() {
		try {
			ITransactDataSource selectDataSource = listDataSource;
			Vector dataVector2 = ((ListDataSource) listDataSource).getSelectRows();
			((ListDataSource) selectDataSource).setDataSourceVector(dataVector2);
			return selectDataSource;
		} catch (Exception ex) {
			Log.error("getSelectDataSource", ex);
			return null;
		}
	}


	private JPanel initButtonPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
		int maxTabIndex = 1;

		jButtonFind.setMnemonic('F');
		jButtonFind.setIWindow(this);
		jButtonFind.setTabIndex(8);
		// Because setHaveSelectCol toggles, it is called only while the table is absent, so
		// repeated searches keep the table shown.
		jButtonFind.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				listDataSource.getFindCondition().setAdv(true);
				FindValue();
				if (!m_isHaveTable)
					setHaveSelectCol();
			}
		});
		// Without list mode the dialog offers only OK and Exit.
		if (m_isList)
			panel.add(jButtonFind);

		jButtonOK.setMnemonic('K');
		jButtonOK.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				save(true);
			}

		});
		jButtonOK.setIWindow(this);
		jButtonOK.setTabIndex(1);
		panel.add(jButtonOK);
		jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit",
			0);
		jButtonCancel.setMnemonic('X');
		jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				isOK = false;
				dispose();
			}

		});
		jButtonCancel.setIWindow(this);
		jButtonCancel.setTabIndex(2);
		panel.add(jButtonCancel);
		panel.setBorder(ABorder.getABorder());
		return panel;
	}


	/**
	 * Builds the condition editor only when the data source allows advanced search.
	 */
	private void initFind() {
		if (m_dataSource.isCanAdvFind()) {
			advPanel = new FindAdvancePanel(m_dataSource, this);
			advPanel.setWindow(this);
			advPanel.setName(BundleData.getString("高级"));
		}
		jButtonOK.setIWindow(this);
	}


	/**
	 * The list data source and table wiring come first; the find condition, editor and buttons
	 * follow. An exception is logged and leaves the dialog partly built.
	 */
	private void initPanel() {
		setResizable(false);
		try {
			setFocusComponent(jButtonOK);
			if (m_isList) {
				listDataSource = m_dataSource.getTransactDataSource();
				GuiUtil.initTable(m_tableDisplay.getTable(), listDataSource);
				m_tableDisplay.addTablePropertyListener(this);
				m_tableDisplay.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {
						if (e.getValueIsAdjusting()) {
							// The mouse button has not yet been released
							return;
						}
						if (m_isList && null != m_tableDisplay) {
							setValueTableSelect(m_tableDisplay.getSelectRow());
						}
					}

				});
			}
			// The find panel goes to NORTH, leaving CENTER free for the results table that
			// setHaveSelectCol adds later.
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			findModel = m_dataSource.getFindCondition();
			findModel.setIsShowEdit(true);
			setName(findModel.getName());
			initFind();
			JPanel findPanel = new FPanel();
			findPanel.setLayout(new BorderLayout());
			// The find model's width and height size this panel, and setHaveSelectCol later
			// derives the window size from them too.
			findPanel.setPreferredSize(new Dimension(findModel.getWidth(), findModel.getHeight()));
			findPanel.add(initButtonPanel(), BorderLayout.SOUTH);
			findPanel.add(advPanel, BorderLayout.CENTER);
			curPanel.add(findPanel, BorderLayout.NORTH);
			addStatusPanel(curPanel);
			setOpenState();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}


	public boolean isAdv() {
		return true;
	}


	public boolean isOK() {
		return isOK;
	}


	/**
	 * isExit false marks the dialog as OK but keeps it open.
	 */
	private void save(boolean isExit) {
		advPanel.stopEdit();
		advPanel.save();

		if (null != listDataSource) {
			GuiUtil.initTable(m_tableDisplay.getTable(), listDataSource);
		}
		// If this search fails, the method returns early, so the dialog stays open and isOK stays
		// false.
		if (!isFind && m_isList) {
			FindValue();
			if (!isFind)
				return;
		}
		if (isExit) {
			isOK = true;
			dispose();
		} else
			isOK = true;
	}


	/**
	 * With a 600×200 find model, showing the table resizes the window to 600×400 (double height),
	 * and hiding it resizes to 600×245 (height plus 45).
	 */
	private void setHaveSelectCol() {
		if (!m_isHaveTable) {
			resize(new Dimension(findModel.getWidth(), findModel.getHeight() * 2));
			curPanel.setPreferredSize(new Dimension(findModel.getWidth(), findModel.getHeight()));

			curPanel.add((JComponent) m_tableDisplay, BorderLayout.CENTER);
			((JComponent) m_tableDisplay).updateUI();
			curPanel.updateUI();
		} else {
			resize(new Dimension(findModel.getWidth(), findModel.getHeight() + 45));
			curPanel.setPreferredSize(new Dimension(findModel.getWidth(), findModel.getHeight()));

			curPanel.remove((JComponent) m_tableDisplay);

			curPanel.updateUI();
		}

		m_isHaveTable = !m_isHaveTable;
		validate();
		validateTree();

		repaint();
	}


	/**
	 * For one selected row, the table's selected row index is passed; for any other count,
	 * including none, the whole vector is passed.
	 */
	private void setValueTableSelect(Vector selectRows) {
		if (selectRows.size() == 1) {
			int row = m_tableDisplay.getTable().getSelectedRow();
			((ListDataSource) listDataSource).setSelectCol(row);
		} else
			((ListDataSource) listDataSource).setSelectCol(selectRows);
	}


}
