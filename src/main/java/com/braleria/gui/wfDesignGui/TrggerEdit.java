/*
 * Swing panel that edits the trigger rows held in an ATTrgerModel, for either a workflow
 * (WorkFlowItem) or an activity (ActivityItem). The constructor stores the owner, builds a
 * TableEdit bound to the model with combo-box columns, and adds New, Delete and Save buttons.
 * Table property events keep m_selectRow current, and both delete and the next-activity refill
 * read it. Saving first stores the owner if its key ID is 0, then saves the model rows keyed by
 * that owner's ID.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.dataCheck.EditActionItem;
import com.braleria.model.wfActivity.ATTrgerItem;
import com.braleria.model.wfActivity.ATTrgerModel;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WFConstanst;
import com.braleria.model.wfModel.WorkFlowItem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

/**
 * 流程触发条件编辑
 */
public class TrggerEdit extends FPanel implements PropertyChangeListener {

    /**
     * Trigger model shown in the table; every button action and every column setup works on it.
     */
    private ATTrgerModel m_model = null;

    private ArchesDialog m_dailog = null;

    /**
     * Owning activity, set only by the activity constructor; while it is null, saveValue and
     * setTableModel take their workflow branches.
     */
    private ActivityItem m_item = null;

    /**
     * Owning workflow, set only by the workflow constructor.
     */
    private WorkFlowItem m_workFlowitem = null;

    /**
     * Row index last reported by the table, -1 until a selection event arrives; delValue does
     * nothing while it is negative.
     */
    private int m_selectRow = -1;

    /**
     * setTable replaces this instance before the constructors add it, so the panel shows the
     * configured table.
     */
    private TableEdit tableEdit = new TableEdit();

    /**
     * A single combo box serves as column 1 for every row, and its items are rebuilt for whichever
     * row is selected.
     */
    private JComboBox nextActivitys = new JComboBox();

    /**
     * entity item for add or edit
     * 
     * @param model
     *           ATTrgerModel
     * @param dailog
     *           main windows
     * @param item
     *           WorkFlowItem
     */
    public TrggerEdit(ATTrgerModel model, ArchesDialog dailog, WorkFlowItem item) {
        // Workflow-level triggers: m_item stays null here.
        m_workFlowitem = item;
        m_model = model;
        m_dailog = dailog;
        // setTable must run before add so the TableEdit that setTableModel configured is the one
        // placed in the panel.
        setTable();
        setLayout(new BorderLayout());
        add(tableEdit, BorderLayout.CENTER);
        add(getButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * entity item for add or edit
     * 
     * @param model
     *           ActivityItem
     * @param dailog
     *           main windows
     */
    public TrggerEdit(ActivityItem model, ArchesDialog dailog) {
        m_item = model;
        // The model comes from the activity, so edits apply to that activity's trigger list.
        m_model = m_item.getTrggerModel();
        m_dailog = dailog;
        setTable();
        setLayout(new BorderLayout());
        add(tableEdit, BorderLayout.CENTER);
        add(getButtonPanel(), BorderLayout.SOUTH);
    }

    private void addValue() {
        try {
            // Any exception is ignored and no message is shown.
            m_model.addNew();
        } catch (Exception ex) {

        }
    }

    private void delValue() {
        if (m_selectRow < 0)
            return;
        String message = BundleData.getString("确定删除吗?");
        // Only OK continues; Cancel or closing the dialog returns without deleting.
        int intOk = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"),
                JOptionPane.OK_CANCEL_OPTION);
        if (intOk != JOptionPane.OK_OPTION)
            return;
        try {
            // Deletes the row at the index the table last reported.
            m_model.delete(m_selectRow);
        } catch (Exception ex) {

        }
    }

    /**
     * get button Panel
     * 
     * @return panel holding the New, Delete and Save buttons
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        JButton buttonAdd = new CommButton(BundleData.getString("新增"), "New", 'N');
        buttonAdd.setName("NewAdd");
        buttonAdd.setSize(100, 20);
        buttonAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addValue();
            }
        });
        panel.add(buttonAdd);

        JButton buttonDel = new CommButton(BundleData.getString("删除"), "Delete", 'N');
        buttonDel.setName("NewAdd");
        buttonDel.setSize(100, 20);
        buttonDel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                delValue();
            }
        });
        panel.add(buttonDel);

        JButton buttonSave = new CommButton(BundleData.getString("保存"), "Save", 'K');
        buttonSave.setName("Ok");
        buttonSave.setSize(100, 20);
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // ask for save
                saveValue();
            }
        });
        panel.add(buttonSave);
        return panel;
    }

    public String getImageName() {
        return "TrggerEdit";
    }

    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")
                    || prop.equalsIgnoreCase("#CURROW#")) {
                // These three table events carry the row index as an Integer new value; a null or
                // non-Integer value throws, and the exception is caught and logged.
                m_selectRow = ((Integer) e.getNewValue()).intValue();
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    /** save value */
    private void saveValue() {

        // save activity item
        if ((m_item != null) && (m_item.getKeyID() == 0)) {
            // Key ID 0 means the activity is not stored yet, so it is saved first to obtain the ID
            // used for the trigger rows below; on failure the message is shown and no rows are
            // saved.
            try {
                m_item.save(null);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getSetString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }// save workFlow item
        else if ((m_workFlowitem != null) && (m_workFlowitem.getKeyID() == 0)) {
            try {
                // Reached only when there is no activity or it already has a key; an unsaved
                // workflow is saved first for the same reason.
                m_workFlowitem.saveMy();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getSetString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // save value
        try {
            // Activity triggers pass 0 as the workflow ID and workflow triggers pass 0 as the
            // activity ID, so an activity with key 15 calls saveItem(0, 15).
            if (m_item != null)
                m_model.saveItem(0, m_item.getKeyID());
            if (m_workFlowitem != null)
                m_model.saveItem(m_workFlowitem.getKeyID(), 0);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getSetString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Shown only when every save step above finished without an exception.
        JOptionPane.showMessageDialog(this, BundleData.getSetString("数据已经保存") + "!", BundleData.getSetString("提示信息"),
                JOptionPane.INFORMATION_MESSAGE);

    }

    /** fill the next activity choices for the selected row's operation type */
    final void setNextActivitys() {
        // Cleared first so items from an earlier focus event do not pile up.
        nextActivitys.removeAllItems();
        // Operation type 1 lists the activity's next activities, type 2 its back activities, and
        // any other type leaves the combo empty.
        ATTrgerItem item = m_model.getField(m_selectRow);
        if (item.getTypeOperation() == 1) {
            Vector nexts = m_item.getNextActivitys();
            int size = nexts.size();
            for (int i = 0; i < size; i++) {
                nextActivitys.addItem(nexts.get(i));
            }
        } else if (item.getTypeOperation() == 2) {
            Vector nexts = m_item.getBackActivitys();
            int size = nexts.size();
            for (int i = 0; i < size; i++) {
                nextActivitys.addItem(nexts.get(i));
            }
        }
    }

    /** set data table for display and edit */
    private void setTable() {
        // about table
        tableEdit = new TableEdit();
        // set main window
        tableEdit.setIWindow(m_dailog);
        // can't sort data
        tableEdit.setEnableSortData(false);
        // Registers this panel so table selection events reach propertyChange and update
        // m_selectRow.
        tableEdit.addTablePropertyListener(this);
        tableEdit.setIsData(false);
        setTableModel();
    }

    /** set data table model */
    private void setTableModel() {
        // set edit table model
        tableEdit.setModel(m_model);

        int size = 0;
        // set column widths by activity type
        if ((m_item == null) || (m_item.getTypeActivitID() > 1)) {
            // For workflow triggers, or an activity whose type ID is above 1, columns 0 and 1 get
            // preferred width 0.
            TableColumnModel colModel = tableEdit.getTable().getColumnModel();
            colModel.getColumn(0).setPreferredWidth(0);
            colModel.getColumn(1).setPreferredWidth(0);
        }
        if ((m_item != null) && (m_item.getTypeActivitID() == 4)) {
            TableColumnModel colModel = tableEdit.getTable().getColumnModel();
            // Type 4 runs both blocks: column 0 goes back to width 100, while column 1 stays 0 and
            // column 2 becomes 0.
            colModel.getColumn(0).setPreferredWidth(100);
            colModel.getColumn(2).setPreferredWidth(0);
        }

        // set run action
        JComboBox typeRun = new JComboBox();
        String[] typeActions = null;
        // A process ID above 0 fills column 2 with process states; otherwise activity states are
        // used.
        if (m_model.getProcessId() > 0)
            typeActions = WFConstanst.getProState();
        else
            typeActions = WFConstanst.getActivityState();
        size = typeActions.length;
        for (int i = 0; i < size; i++)
            typeRun.addItem(typeActions[i]);
        // Binds the run-state combo to column 2.
        tableEdit.setColumnType(2, 26, typeRun);

        // set transfer action
        JComboBox typeTransfer = new JComboBox();
        typeActions = WFConstanst.getTransfer();
        size = typeActions.length;
        for (int i = 0; i < size; i++)
            typeTransfer.addItem(typeActions[i]);
        // Binds the transfer choices to column 7.
        tableEdit.setColumnType(7, 26, typeTransfer);

        // set active type
        JComboBox typeAction = new JComboBox();
        typeActions = EditActionItem.getTypeActions();
        size = typeActions.length;
        for (int i = 0; i < size; i++)
            typeAction.addItem(typeActions[i]);
        // Binds the edit action types to column 4.
        tableEdit.setColumnType(4, 26, typeAction);

        // set transfer type
        JComboBox typeOperation = new JComboBox();
        typeActions = WFConstanst.getNext();
        // A type 4 activity gets the end-next list instead of the normal next list.
        if ((m_item != null) && (m_item.getTypeActivitID() == 4))
            typeActions = WFConstanst.getEndNext();
        size = typeActions.length;
        for (int i = 0; i < size; i++)
            typeOperation.addItem(typeActions[i]);
        // Column 0 holds the operation type, which setNextActivitys reads to pick the list for
        // column 1.
        tableEdit.setColumnType(0, 26, typeOperation);
        // set next activity, refilled when the editor gains focus
        tableEdit.setColumnType(1, 26, nextActivitys);
        // Column 1's choices depend on the selected row's operation type, so they are rebuilt each
        // time the combo gains focus rather than once here.
        nextActivitys.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                setNextActivitys();
            }
        });

    }
}
