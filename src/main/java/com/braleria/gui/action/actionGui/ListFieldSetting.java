/*
 * Shows a dialog that edits list column settings held in an ITableEdit model through an editable
 * table. Construction binds the table to that model and installs combo-box editors for columns 6
 * to 9. The format editor reloads its choices each time it gains focus, based on the type code in
 * column 10 of the selected row. OK saves the model and closes the dialog whether or not saving
 * succeeds; Cancel closes without saving.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.commElement.ComBoxAlignModel;
import com.braleria.gui.element.commElement.FormatPatternModel;
import com.braleria.gui.element.commElement.NumberPatternModel;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.baseModel.ModelConstant;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ListFieldSetting extends ArchesDialog {
	/**
	 * Kept as a field, unlike the other combo editors, because its focus listener replaces its
	 * model to match the selected row.
	 */
	ComBoxList comboxFormat = new ComBoxList();
	private JPanel curPanel;
	TableEdit fieldTable = new TableEdit();
	/**
	 * Shared by the table and the OK handler, so the edits made in the table are what save writes.
	 */
	ITableEdit m_listColModel;

	/**
	 * Both constructors store the model before initPanel, because the table setup reads it.
	 */
	public ListFieldSetting(JFrame parent, boolean modal, ITableEdit listColModel) {
		super(parent, modal);
		m_listColModel = listColModel;
		initPanel();
	}

	public ListFieldSetting(JDialog parent, boolean modal, ITableEdit listColModel) {
		super(parent, modal);
		m_listColModel = listColModel;
		initPanel();
	}

	/**
	 * Binds the table to the model with data mode and sorting off, then assigns editors: alignment
	 * to column 6, total mode to 7, format to 8 and the other total mode to 9, each with editor
	 * type 26.
	 */
	private void InitFieldTable() {
		GuiUtil.initTable2(fieldTable.getTable(), m_listColModel);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_listColModel);
		fieldTable.setEnableSortData(false);
		JComboBox comboxAlign = new ComBoxAlignModel();
		JComboBox comboxTotalModelOther = new JComboBox();
		String[] otherTotalModel = ModelConstant.getReportTotalOther();
		int size = otherTotalModel.length;
		int i;
		for (i = 0; i < size; i++) {
			if ((i != 1) || (i != 2)) {
				comboxTotalModelOther.addItem(otherTotalModel[i]);
			}
		}
		JComboBox comboxTotalModel = new JComboBox();
		String[] totalModel = ModelConstant.getReportTotal();
		size = totalModel.length;
		for (i = 0; i < size; i++) {
			if ((i != 1) || (i != 2)) {
				comboxTotalModel.addItem(totalModel[i]);
			}
		}

		comboxFormat.addFocusListener(new FocusAdapter() {
			// Column 10 of the selected row holds a numeric type code as text. Date types and code
			// 16 get date format patterns, numeric types get number patterns, and every other type
			// gets an empty list.
			public void focusGained(FocusEvent e) {
				int selectRow = ListFieldSetting.this.fieldTable.getTable().getSelectedRow();
				Object obj = ListFieldSetting.this.m_listColModel.getValueAt(selectRow, 10);
				int type = Integer.parseInt(obj.toString());
				if ((EditType.isDateType(type)) || (16 == type)) {
					ListFieldSetting.this.comboxFormat.setModel(new FormatPatternModel());
				} else if (EditType.isNumericType(type)) {
					ListFieldSetting.this.comboxFormat.setModel(new NumberPatternModel());
				} else {
					ListFieldSetting.this.comboxFormat.setModel(new DefaultComboBoxModel());
				}
			}
		});
		this.fieldTable.setColumnType(6, 26, comboxAlign);
		this.fieldTable.setColumnType(7, 26, comboxTotalModel);
		this.fieldTable.setColumnType(8, 26, comboxFormat);
		this.fieldTable.setColumnType(9, 26, comboxTotalModelOther);
		otherTotalModel = null;
		totalModel = null;
	}

	/**
	 * Only drops references; after this getTablePanel returns null and the OK handler can no
	 * longer reach the model.
	 */
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_listColModel = null;
	}

	private JPanel getButtonPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(2));
		CommButton button = new CommButton(BundleData.getString("确定"), "Ok", 'K');
		button.setIWindow(this);
		button.setName("Ok");
		button.setSize(100, 20);
		// Save errors are printed to the error stream only; the dialog is disposed whether or not
		// save succeeded.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					ListFieldSetting.this.m_listColModel.save();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				ListFieldSetting.this.dispose();
			}
		});
		panel.add(button);
		button = new CommButton(BundleData.getString("取消"), "Cancel", 'Q');
		button.setIWindow(this);
		button.setName("cancel");
		button.setSize(100, 20);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ListFieldSetting.this.dispose();
			}
		});
		panel.add(button);
		return panel;
	}

	/**
	 * Exposes the field table through its ITableDisplay interface.
	 */
	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	/**
	 * The table is set up before it is added, so its model and editors are in place when it first
	 * shows. Exceptions are logged and the dialog keeps whatever was already built.
	 */
	private void initPanel() {
		try {
			setTitle(BundleData.getString("栏目设置"));
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			curPanel.setPreferredSize(new Dimension(550, 400));
			InitFieldTable();
			curPanel.add(fieldTable, "Center");
			curPanel.add(getButtonPanel(), "South");
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}
}
