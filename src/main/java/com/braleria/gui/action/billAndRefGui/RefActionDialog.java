/*
 * Edits the link settings held by a RefActionModels built from the list, bill, report, find,
 * toolbar and system ids passed to the constructor. The constructor creates the model, then
 * setTable binds the table and fills five combo box columns, then initPanel lays out the toolbar,
 * table and status bar. propertyChange dispatches on the event name: save, new and delete update
 * the model and the #DATACHANGED# flag, and row selection updates #CURROW#. REFEDIT opens a
 * RefActionItemDialog for the model's current field. Exceptions in setup and in event handling are
 * logged, not rethrown.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class RefActionDialog extends ArchesDialog {
	private JPanel curPanel;

	private TableEdit fieldTable;

	public RefActionDialog(JFrame parent, boolean modal, int idList,
			int idBill, int idReport, int idFind, int toolbarID, int idSystem)
	{
		super(parent, modal);
		try
		{
			setTitle(BundleData.getSetString("关联设置"));
			typeToolbarID = -17;

			// The model is created before setTable, which reads its type, list, report, process
			// and bill vectors.
			m_refActionModel = new RefActionModels(idList, idBill, idReport,
					idFind, toolbarID, idSystem);

			m_refActionModel.addUpdateDataListener(this);

			setTable();
			initPanel();
		} catch (Exception ex)
		{
			Log.error("RefActionDialog", ex);
		}
	}

	/**
	 * Drops the panel, table and model references, so later events would fail and only be logged.
	 */
	public void disposePanel()
	{
		curPanel = null;
		fieldTable = null;
		m_refActionModel = null;
	}

	public ITableDisplay getTablePanel()
	{
		return fieldTable;
	}

	private void initPanel()
	{
		curPanel = (JPanel) getContentPane();
		curPanel.setPreferredSize(new Dimension(800, 600));
		curPanel.setLayout(new BorderLayout());

		curPanel.add(getToolbar(), BorderLayout.NORTH);
		curPanel.add(fieldTable, BorderLayout.CENTER);
		addStatusPanel(curPanel);

		setOpenState();
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		try
		{
			super.propertyChange(e);

			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("SAVEACTION"))
			{
				// Commits any open cell edit so the value reaches the model before saveItem.
				fieldTable.stopEditor(true);
				m_refActionModel.saveItem();
				// -1 marks the data as saved. NEWEDIT and DELETEEDIT below set 1 instead, and the
				// toolbar is re-enabled from this flag.
				Env.setContext(ctx, "#DATACHANGED#", -1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("NEWEDIT"))
			{
				m_refActionModel.addNew();
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("DELETEEDIT"))
			{
				m_refActionModel.delete(fieldTable.getCurRow());
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")
					|| prop.equalsIgnoreCase("#TABLEMOVE#"))
			{
				// The event's new value must be an Integer row index. That index drives both the
				// model's current row and #CURROW#.
				int selectRow = ((Integer) e.getNewValue()).intValue();
				m_refActionModel.setCurRow(selectRow);
				Env.setContext(ctx, "#CURROW#", selectRow);
				changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("REFEDIT"))
			{
				// The wait cursor stays on while the item dialog is constructed for the field the
				// model currently holds. The default cursor returns when that constructor returns.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				new RefActionItemDialog(this, true, m_refActionModel
						.getCurField());
				setCursor(Cursor.getDefaultCursor());
			}

		} catch (Exception ex)
		{
			Log.error("propertyChange", ex);
		}
	}

	/**
	 * Assigned in the constructor and shared by setTable, propertyChange and disposePanel.
	 */
	private RefActionModels m_refActionModel = null;

	private void setTable()
	{
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_refActionModel);
		// Unlike the other four combo boxes, the ref-type combo gets no leading null item, so an
		// empty choice is not offered.
		ComBoxList comboxRefType = new ComBoxList();
		Vector refType = m_refActionModel.getRefType();
		int size = refType.size();
		for (int i = 0; i < size; i++)
		{
			comboxRefType.addItem(refType.get(i));
		}

		ComBoxList comboxList = new ComBoxList();
		// A leading null item makes the list cell clearable. The same pattern repeats for the
		// report, process and bill combo boxes.
		comboxList.addItem(null);
		// refType is reused to hold each source vector in turn.
		refType = m_refActionModel.getLists();
		size = refType.size();
		for (int i = 0; i < size; i++)
		{
			comboxList.addItem(refType.get(i));
		}
		ComBoxList comboxReport = new ComBoxList();
		comboxReport.addItem(null);
		refType = m_refActionModel.getReports();
		size = refType.size();
		for (int i = 0; i < size; i++)
		{
			comboxReport.addItem(refType.get(i));
		}
		ComBoxList comboxProcess = new ComBoxList();
		comboxProcess.addItem(null);
		refType = m_refActionModel.getProcessS();
		size = refType.size();
		for (int i = 0; i < size; i++)
		{
			comboxProcess.addItem(refType.get(i));
		}
		ComBoxList comboxBill = new ComBoxList();
		comboxBill.addItem(null);
		refType = m_refActionModel.getBills();
		size = refType.size();
		for (int i = 0; i < size; i++)
		{
			comboxBill.addItem(refType.get(i));
		}

		// Columns 0, 2, 3, 4 and 5 get the ref-type, list, report, process and bill combo boxes.
		// Column 1 gets no combo box here.
		fieldTable.setColumnType(0, 26, comboxRefType);
		fieldTable.setColumnType(2, 26, comboxList);
		fieldTable.setColumnType(3, 26, comboxReport);
		fieldTable.setColumnType(4, 26, comboxProcess);
		fieldTable.setColumnType(5, 26, comboxBill);

		fieldTable.setBorder(ABorder.getABorder());
		refType = null;
	}

}
