/*
 * Shows the rows of an AVisionModel in a table with a single exit button that closes the dialog.
 * Each constructor builds the table and sets the title before initPanel, because getCenter creates
 * the model, registers the dialog as its update listener and binds it to that table. m_model stays
 * null until initPanel has run.
 */
package com.braleria.gui.right;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.extModel.AVisionModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AVisonDailog extends ArchesDialog {
	private JPanel curPanel;

	private TableEdit columnTable;

	private AVisionModel m_model = null;

	public AVisonDailog(JFrame parent, boolean modal) {
		super(parent, modal);
		// columnTable has to exist before initPanel, because getCenter binds the model to it.
		columnTable = new TableEdit();
		columnTable.setIWindow(this);
		setTitle(BundleData.getString("最新版本列表"));
		initPanel();
	}

	public AVisonDailog(JDialog parent, boolean modal) {
		super(parent, modal);
		columnTable = new TableEdit();
		columnTable.setIWindow(this);
		setTitle(BundleData.getString("最新版本列表"));
		initPanel();
	}

	@Override
	public void disposePanel() {
		m_model = null;
		curPanel = null;
		columnTable = null;
	}

	private JComponent getCenter() {
		// The table fills the centre and the exit button panel sits along the bottom.
		JPanel pane = new FPanel();
		pane.setLayout(new BorderLayout());
		// Created here rather than at field initialisation, so a fresh model is built each time
		// the content is laid out.
		m_model = new AVisionModel();
		m_model.addUpdateDataListener(this);
		setTableModel(m_model);
		columnTable.setBorder(ABorder.getABorder());
		pane.add(columnTable, BorderLayout.CENTER);
		pane.add(initButtonPanel(), BorderLayout.SOUTH);
		return pane;
	}

	public ITableDisplay getTablePanel() {
		return columnTable;
	}

	private JPanel initButtonPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
		// Exit button, right-aligned with mnemonic X; clicking it disposes the dialog.
		CommButton jButton = GuiTools.getButton(BundleData.getString("退出"),
				BundleData.getString("退出"), "Exit", 0);
		jButton.setMnemonic('X');
		jButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		panel.add(jButton);
		panel.setBorder(ABorder.getABorder());
		return panel;
	}

	private void initPanel() {
		try {
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			// No toolbar or status panel is added here; the content is only the table and its
			// button row.
			curPanel.setPreferredSize(new Dimension(300, 340));
			curPanel.add(getCenter(), BorderLayout.CENTER);
			setOpenState();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	private void setTableModel(AVisionModel typeReport) {
		columnTable.setIsData(false);
		columnTable.setModel(typeReport);
		// The total row count is shown only when both a status panel and a model are present, so a
		// missing status panel is skipped rather than failing.
		if (null != this.getStatusPanel() && null != typeReport)
			this.getStatusPanel().setTotalRow(typeReport.getRowCount());
	}
}
