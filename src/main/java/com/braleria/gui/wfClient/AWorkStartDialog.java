/*
 * Builds a dialog that lists the entries of a per-user MyWorkFlowModel in a table and starts the
 * selected one. Table events arrive in propertyChange, which records the row index, passes it to
 * the model and enables the Start button only for a non-negative index. Both the button and a
 * double-click call startWorkFlow. startWorkFlow reads the selected row's key ID, passes it to
 * WFRunFunction.createWF and opens a WFBillEditDailog on the new instance, or shows the error text
 * if that throws. initPanel must run setTable before getCenter, because getCenter places
 * fieldTable into the layout.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.wfRun.MyWorkFlowModel;
import com.braleria.model.wfRun.WFInstance;
import com.braleria.model.wfRun.WFRunFunction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 启动流程
 */
public class AWorkStartDialog extends ArchesDialog {

    /**
     * Table that displays m_model; it is created in setTable and released in disposePanel.
     */
    private TableDisplayElement fieldTable;
    /**
     * The model is keyed by the logged-in user's key ID; it backs the table and receives the
     * current row on every selection event.
     */
    private MyWorkFlowModel m_model =
	    new MyWorkFlowModel(SystemEnv.getUserItem().getKeyID());
    /**
     * Row index from the last selection event, -1 until one arrives; startWorkFlow treats any
     * negative value as no selection.
     */
    private int m_selectIndex = -1;
    private JButton buttonSave = null;

    public AWorkStartDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        initPanel();
    }

    public AWorkStartDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initPanel();
    }

    @Override
    public void disposePanel() {
        // Drops the references to the content panel, table and model held by the dialog.
        curPanel = null;
        fieldTable = null;
        m_model = null;
    }

    private JPanel curPanel;

    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonSave = new CommButton(BundleData.getString("启动"), "Start",
                'K');
        buttonSave.setName("Ok");
        buttonSave.setSize(100, 20);
	// The button starts disabled, so nothing can be started until propertyChange reports a
	// non-negative row.
	buttonSave.setEnabled(false);
        buttonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                startWorkFlow();
            }
        });
        panel.add(buttonSave);
        return panel;
    }

    private JComponent getCenter() {
        JPanel jpanel = new FPanel();
        jpanel.setLayout(new BorderLayout());
        jpanel.add(fieldTable, BorderLayout.CENTER);
        jpanel.add(getButtonPanel(), BorderLayout.SOUTH);
        return jpanel;
    }

    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    private void initPanel() {
        try {
            setTitle(BundleData.getSetString("启动流程列表"));
            // Registers the dialog as an update listener on the model before the table is built
            // around it.
            m_model.addUpdateDataListener(this);
            // Must come before getCenter below, which adds fieldTable to the layout.
            setTable();

            // The content pane is kept in curPanel so that disposePanel can release it.
            curPanel = (JPanel)this.getContentPane();
            curPanel.setPreferredSize(new Dimension(800, 600));
            curPanel.setLayout(new java.awt.BorderLayout());
            curPanel.add(getCenter(), BorderLayout.CENTER);
            this.addStatusPanel(curPanel);
            setEditing(false);
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            // "#TABLESELECT#" carries the new row as an Integer; for example, selecting the third
            // row gives 2, which enables Start, while a negative value disables it.
            if (prop.equalsIgnoreCase("#TABLESELECT#")) {
                m_selectIndex = ((Integer) e.getNewValue()).intValue();
                m_model.setCurRow(m_selectIndex);
		// buttonSave is still null until getButtonPanel runs, and that happens after setTable has
		// registered this dialog for table events.
		if(null != buttonSave){
		    if(m_selectIndex >=0){
			buttonSave.setEnabled(true);
		    } else {
			buttonSave.setEnabled(false);
		    }
		}
            } else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
                startWorkFlow();
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    private void setTable() {

        fieldTable = new TableDisplayElement();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        // The dialog receives both selection and double-click events through propertyChange.
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        setTableModel();
        fieldTable.setBorder(ABorder.getABorder());
    }

    private void setTableModel() {

        fieldTable.setModel(m_model);
    }

    private void startWorkFlow() {
	// The wait cursor is reset on both exits: in the catch block before returning, and at the end
	// of the method.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        WFInstance item = null;

        if(m_selectIndex >-1 ) {
            // The row's key ID is the first argument to createWF.
            int workflowID = m_model.getField(m_selectIndex).getKeyID();

            try {
                item = WFRunFunction.createWF(workflowID, 0, true, null, 0, 0,
                    SystemEnv.getUserItem(), null);
                // The new instance goes straight to a modal WFBillEditDailog opened with the key
                // "WFKey".
                new WFBillEditDailog(this, true, "WFKey", item);
            } catch (Exception ex) {
		// On failure the stack trace is printed, the text from Misc.message is shown as an error,
		// and the method returns after restoring the cursor.
		ex.printStackTrace();
                String m_errorString = Misc.message(ex);
                JOptionPane.showMessageDialog(this, m_errorString, BundleData.getString("提示信息"),
		    JOptionPane.ERROR_MESSAGE);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        } else {
            // Reached when m_selectIndex is still negative, for example after a double-click with
            // no recorded selection.
            JOptionPane.showMessageDialog(this, "请选择一个流程", BundleData.getString("提示信息"),
		JOptionPane.INFORMATION_MESSAGE);
        }
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
