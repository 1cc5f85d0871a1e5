/*
 * Edits, as a table, how fields link between a source bill, a reference, a process and a target
 * bill for one business item. The constructor wraps the item in a BusinessFieldModel, then
 * initWindow sets the title and toolbar, registers the dialog as the model's data listener, builds
 * the table and lays out the panel, in that order, because initPanel adds the table that setTable
 * creates. Named property events arrive through propertyChange, which calls the model and writes
 * the change flag or current row into the shared context so the toolbar can be re-enabled to
 * match.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.businessCtl.BusinessFieldModel;
import com.braleria.model.businessCtl.BusinessItem;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 单据业务流程字段联系设置对话框
 */

public class BusinessFieldDialog extends ArchesDialog {
	private TableEdit fieldTable;
    private JPanel curPanel;
	private BusinessFieldModel m_Model = null;

	public BusinessFieldDialog(JDialog parent, boolean modal,BusinessItem item) {
		super(parent, modal);
		m_Model = new BusinessFieldModel(item);
		initWindow();
	}

	/**
	 * 销毁资源
	 */
	public void disposePanel() {
		// Only drops references; afterwards propertyChange and getTablePanel would work on null
		// fields, so the dialog must not handle further events.
		curPanel = null;
		fieldTable = null;
        m_Model = null;
	}

	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	private void initPanel() {
		curPanel = (JPanel) getContentPane();
		curPanel.setPreferredSize(new Dimension(310, 400));
		curPanel.setLayout(new BorderLayout());
		curPanel.add(getToolbar(), BorderLayout.NORTH);
        // fieldTable must already exist here, which is why initWindow calls setTable before
        // initPanel.
        curPanel.add(fieldTable, BorderLayout.CENTER);
		addStatusPanel(curPanel);
		setOpenState();
	}
	/**
	 * 初始化窗口，设置相关属性
	 */
	private void initWindow() {
		try {
			setTitle(BundleData.getSetString("单据业务流程字段联系设置"));
			typeToolbarID = -10;
			Env.setContext(ctx, "#ISNOTROOT#", 0);
			setToolbarVisible();
			// Registered before setTable hands the model to the table, so this dialog listens from
			// the start.
			m_Model.addUpdateDataListener(this);
			setTable();
			initPanel();
		} catch (Exception ex) {
			// Failures are only logged, so the dialog can be shown partly built.
			Log.error("initWindow", ex);
		}
	}
	public void propertyChange(PropertyChangeEvent e) {
		try {
			// The base class handles the event first; the branches below add this dialog's own
			// work.
			super.propertyChange(e);
			String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("SAVEACTION")) {
                // Ends any open cell edit before the model saves.
                fieldTable.stopEditor(true);
                m_Model.saveItem();
                // Saving sets the flag to -1, while adding or deleting sets it to 1;
                // changeToolbarEnable2 reads this key to update the buttons.
                Env.setContext(ctx, "#DATACHANGED#", - 1);
                changeToolbarEnable2("#DATACHANGED#");
            } else if (prop.equalsIgnoreCase("NEWEDIT")) {
                m_Model.addNew();
                Env.setContext(ctx, "#DATACHANGED#", 1);
                changeToolbarEnable2("#DATACHANGED#");
            } else if (prop.equalsIgnoreCase("DELETEEDIT")) {
                // Removes whichever row the table currently reports as selected.
                m_Model.delete(fieldTable.getCurRow());
                Env.setContext(ctx, "#DATACHANGED#", 1);
                changeToolbarEnable2("#DATACHANGED#");
            } else if (prop.equalsIgnoreCase("#TABLESELECT#")||prop.equalsIgnoreCase("#TABLEMOVE#")) {
                // The new value must be an Integer; any other type throws, and the catch below
                // reports it.
                int selectRow = ((Integer)(e.getNewValue())).intValue();                
                m_Model.setCurRow(selectRow);
                Env.setContext(ctx, "#CURROW#",selectRow);
                changeToolbarEnable2("#CURROW#");
            }
		} catch (Exception ex) {
			Log.error("propertyChange",ex);
			// Any failure in any branch is logged and shown to the user instead of being
			// propagated.
			JOptionPane.showMessageDialog(this, Misc.message(ex),
					BundleData.getSetString("操作失败"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void setTable() {
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_Model);
		ComBoxList comboxBillFieldFrom = new ComBoxList();
		// A leading null entry gives each choice list an empty option.
		comboxBillFieldFrom.addItem(null);
		Vector typeBills = m_Model.getFormBillField();
		int size = typeBills.size();
		for (int i = 0; i < size; i++) {
			comboxBillFieldFrom.addItem(typeBills.get(i));
		}
		
		ComBoxList comboxRefField = new ComBoxList();
		comboxRefField.addItem(null);
		typeBills = m_Model.getRefField();
		size = typeBills.size();
		for (int i = 0; i < size; i++) {
			comboxRefField.addItem(typeBills.get(i));
		}
		ComBoxList comboxBillFieldTo = new ComBoxList();
		comboxBillFieldTo.addItem(null);
		typeBills = m_Model.getToBillField();
		size = typeBills.size();
		for (int i = 0; i < size; i++) {
			comboxBillFieldTo.addItem(typeBills.get(i));
		}
		
		ComBoxList comboxProcessField = new ComBoxList();
		comboxProcessField.addItem(null);
		typeBills = m_Model.getProcessField();
		size = typeBills.size();
		for (int i = 0; i < size; i++) {
			comboxProcessField.addItem(typeBills.get(i));
		}
		// Column order is source bill field, reference field, process field, target bill field,
		// which differs from the order the lists were built above.
		fieldTable.setColumnType(0, 26,comboxBillFieldFrom);
		fieldTable.setColumnType(1, 26,comboxRefField);
		fieldTable.setColumnType(2, 26,comboxProcessField);
		fieldTable.setColumnType(3, 26,comboxBillFieldTo);
		fieldTable.setBorder(ABorder.getABorder());
        

	}
}
