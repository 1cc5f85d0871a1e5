/*
 * Shows a PrinterContrlModel in an editable TableEdit and turns toolbar and table property events
 * into calls on that model. initWindow builds the model first, then setTable binds the table to it
 * and fills the bill-type combo box, then initPanel lays out the toolbar, table and status bar.
 * That order matters: setTable reads the model, and initPanel adds the table. propertyChange
 * dispatches on the event name, updates the model and the #DATACHANGED# or #CURROW# flag in ctx,
 * then refreshes the toolbar through changeToolbarEnable2.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.extModel.PrinterContrlModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PrintContrlDialog extends ArchesDialog {
	private JPanel curPanel;

	private TableEdit fieldTable;

	private PrinterContrlModel m_printContrlModel = null;

	public PrintContrlDialog(JFrame parent, boolean modal)
	{
		super(parent, modal);
		initWindow();
	}

	public PrintContrlDialog(JDialog parent, boolean modal)
	{
		super(parent, modal);
		initWindow();
	}

	/**
	 * Drops the panel, table and model references. Any later propertyChange would fail on them,
	 * and that failure is only logged.
	 */
	public void disposePanel()
	{
		curPanel = null;
		fieldTable = null;
		m_printContrlModel = null;
	}

	public ITableDisplay getTablePanel()
	{
		return fieldTable;
	}

	private void initPanel()
	{
		// The dialog's own content pane serves as the root panel. The cast requires that pane to
		// be a JPanel.
		curPanel = (JPanel) getContentPane();
		curPanel.setPreferredSize(new Dimension(300, 400));
		curPanel.setLayout(new BorderLayout());

		curPanel.add(getToolbar(), BorderLayout.NORTH);
		// fieldTable is non-null here only because initWindow calls setTable before initPanel.
		curPanel.add(fieldTable, BorderLayout.CENTER);
		addStatusPanel(curPanel);

		setOpenState();
	}

	private void initWindow()
	{
		try
		{
			setTitle(BundleData.getSetString("单据打印控制设置"));
			typeToolbarID = -10;
			// Stores 0 under #ISNOTROOT# in the shared context before the toolbar is made visible.
			Env.setContext(ctx, "#ISNOTROOT#", 0);
			setToolbarVisible();

			// The model must exist before setTable, which hands it to setModel and reads its bill
			// types.
			m_printContrlModel = new PrinterContrlModel();
			m_printContrlModel.addUpdateDataListener(this);

			setTable();
			initPanel();
		} catch (Exception ex)
		{
			Log.error("initWindow", ex);
		}

	}

	public void propertyChange(PropertyChangeEvent e)
	{
		try
		{
			super.propertyChange(e);

			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("SAVEACTION"))
			{
				// stopEditor(true) commits the cell still being edited, so saveItem sees its
				// value.
				fieldTable.stopEditor(true);
				m_printContrlModel.saveItem();
				// The flag is -1 after a save and 1 after an add or delete. The toolbar enablement
				// is recomputed from it.
				Env.setContext(ctx, "#DATACHANGED#", -1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("NEWEDIT"))
			{
				m_printContrlModel.addNew();
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("DELETEEDIT"))
			{
				m_printContrlModel.delete(fieldTable.getCurRow());
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")
					|| prop.equalsIgnoreCase("#TABLEMOVE#"))
			{
				// The event's new value must be an Integer row index. Anything else throws, and
				// the catch below only logs it.
				int selectRow = ((Integer) e.getNewValue()).intValue();
				m_printContrlModel.setCurRow(selectRow);
				Env.setContext(ctx, "#CURROW#", selectRow);
				changeToolbarEnable2("#CURROW#");
			}

		} catch (Exception ex)
		{
			Log.error("propertyChange", ex);
		}
	}

	private void setTable()
	{
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_printContrlModel);
		ComBoxList comboxReportField = new ComBoxList();
		// The leading null item lets the bill-type cell be cleared. With two bill types, the combo
		// holds three entries.
		comboxReportField.addItem(null);
		Vector typeBills = m_printContrlModel.getBillTypes();
		int size = typeBills.size();
		for (int i = 0; i < size; i++)
		{
			comboxReportField.addItem(typeBills.get(i));
		}
		
        // Column 0 is edited through the bill-type combo box.
        fieldTable.setColumnType(0, 26, comboxReportField);
		
        fieldTable.setBorder(ABorder.getABorder());
	}

}
