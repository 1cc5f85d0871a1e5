package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumnModel;

/**
 * 设置功能对应字段的对话框 These are the main overviews:
 * <li>report "to"
 * <li>list "from"
 * <li>find "to"
 * <li>edit (I)"to"
 * <li>process "from"
 */
public class RefActionItemDialog extends ArchesDialog {

    ComBoxList comboxReportField = new ComBoxList();
    ComBoxList comboxListField = new ComBoxList();
    ComBoxList comboxFindField = new ComBoxList();
    ComBoxList comboxEditField = new ComBoxList();
    ComBoxList comboxProcessField = new ComBoxList();
    ComBoxList comboxTargetFindField = new ComBoxList();
    ComBoxList comboxTargetEditField = new ComBoxList();
    ComBoxList comboxTargetBillEditField = new ComBoxList();
    ComBoxList comboxTargetProcessField = new ComBoxList();
    private JPanel curPanel; // set panel
    private TableEdit fieldTable; // set Table
    private RefActionModel m_refAction = null; // RefActionModel

    /**
     * Construction
     *
     * @param parent    - parent (if any)
     * @param refAction - reference action
     */
    public RefActionItemDialog(JDialog parent, boolean modal, RefActionModel refAction) {
        super(parent, modal);
        m_refAction = refAction;
        initWindow();
    }

    /**
     * Construction
     *
     * @param parent    - parent (if any)
     * @param refAction - reference action
     */
    public RefActionItemDialog(JFrame parent, boolean modal, RefActionModel refAction) {
        super(parent, modal);
        m_refAction = refAction;
        initWindow();
    }

    /**
     * Dispose of Panel
     */
    public void disposePanel() {

        curPanel = null;
        fieldTable = null;
        m_refAction = null;
        comboxReportField = null;
        comboxListField = null;
        comboxFindField = null;
        comboxEditField = null;
        comboxProcessField = null;
        comboxTargetFindField = null;
        comboxTargetEditField = null;
        comboxTargetBillEditField = null;
        comboxTargetProcessField = null;
    }

    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    /**
     * Initializing the Panel
     */
    private void initPanel() {

        curPanel = (JPanel) getContentPane();
        curPanel.setPreferredSize(new java.awt.Dimension(600, 400));
        curPanel.setLayout(new BorderLayout());
        curPanel.add(getToolbar(), BorderLayout.NORTH);
        curPanel.add(fieldTable, BorderLayout.CENTER);
        addStatusPanel(curPanel);
        setOpenState();

    }

    /**
     * Initializing the Window
     */
    private void initWindow() {
        try {
            setTitle(BundleData.getString("关联字段设置"));
            typeToolbarID = -10;
            Env.setContext(ctx, "#ISNOTROOT#", 0);
            setToolbarVisible();
            m_refAction.addUpdateDataListener(this); // add the data listener
            m_refAction.loadItem(); // Load Items
            setTable(); // Set the Table
            initPanel(); // Initialize the Panel

        } catch (Exception ex) {
            Log.error("initWindow", ex);
        }
    }

    /**
     * Save, Add, Delete and row selection; changes in ContextValue
     *
     * @param e - event
     */

    public void propertyChange(PropertyChangeEvent e) {
        try {
            super.propertyChange(e);
            String prop = e.getPropertyName();
            // save
            if (prop.equalsIgnoreCase("SAVEACTION")) {
                fieldTable.stopEditor(true);
                m_refAction.save();
                m_refAction.saveItem();
                Env.setContext(ctx, "#DATACHANGED#", -1);
                changeToolbarEnable2("#DATACHANGED#");
                // Add
            } else if (prop.equalsIgnoreCase("NEWEDIT")) {
                m_refAction.addNew();
                Env.setContext(ctx, "#DATACHANGED#", 1);
                changeToolbarEnable2("#DATACHANGED#");
                // Delete
            } else if (prop.equalsIgnoreCase("DELETEEDIT")) {
                m_refAction.delete(fieldTable.getCurRow());
                Env.setContext(ctx, "#DATACHANGED#", 1);
                changeToolbarEnable2("#DATACHANGED#");
            } else if (prop.equalsIgnoreCase("#TABLESELECT#") || // mouse

                    prop.equalsIgnoreCase("#TABLEMOVE#")) {
                int selectRow = (Integer) e.getNewValue();// mouse table
                m_refAction.setCurRow(selectRow);
                Env.setContext(ctx, "#CURROW#", selectRow);
                changeToolbarEnable2("#CURROW#");
            }

        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    /**
     * Fill the combo box with the fields of the given type
     */
    final void setComBoxList(ComBoxList comBox, int type) {

        Vector refType = null;

        if (type == 0) // report "to"
            refType = m_refAction.getReportFields();
        else if (type == 1) // list "from"
            refType = m_refAction.getListFields();
        else if (type == 2) // find "to"
            refType = m_refAction.getFindFields();
        else if (type == 3) // edit (I)"to"
            refType = m_refAction.getEditFields();
        else if (type == 4)// process "from"
            refType = m_refAction.getProcessFields();

        else if (type == 5) // find "from"
            refType = m_refAction.getTargetFindFields();
        else if (type == 6) // edit (II)"to"
            refType = m_refAction.getTargetEditFields();
        else if (type == 7)// new edit (II) "to"
            refType = m_refAction.getTargetBillEditFields();
        else if (type == 8)// process "to"
            refType = m_refAction.getTargetProcesssFields();

        if (comBox != null && refType != null) {
            comBox.removeAllItems();
            comBox.addItem(null);
            int size = refType.size();
            for (int i = 0; i < size; i++)
                comBox.addItem(refType.get(i));

            refType = null;
        }
    }

    /**
     * Initialize Table with Custom editor - ComboBox
     */

    private void setTable() {

        fieldTable = new TableEdit(); // with Custom Display/Editor
        fieldTable.setIWindow(this); // needed for Status Bar
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this); // mouse -to listen to the
        // jtable row
        fieldTable.setIsData(false);
        fieldTable.setModel(m_refAction);

        comboxReportField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // report "to"
                setComBoxList(comboxReportField, 0);
            }
        });
        comboxListField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // list "from"
                setComBoxList(comboxListField, 1);
            }
        });
        comboxFindField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // find "to"
                setComBoxList(comboxFindField, 2);
            }
        });
        comboxEditField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // edit (I)"to"
                setComBoxList(comboxEditField, 3);
            }
        });
        comboxProcessField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // process "from"
                setComBoxList(comboxProcessField, 4);
            }
        });

        comboxTargetFindField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // find "from"
                setComBoxList(comboxTargetFindField, 5);
            }
        });
        comboxTargetEditField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // edit (II)"to"
                setComBoxList(comboxTargetEditField, 6);
            }
        });
        comboxTargetBillEditField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // new edit (II) "to"
                setComBoxList(comboxTargetBillEditField, 7);
            }
        });
        comboxTargetProcessField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { // process "to"
                setComBoxList(comboxTargetProcessField, 8);
            }
        });

        fieldTable.setColumnType(0, 26, comboxReportField); // report "to"
        fieldTable.setColumnType(1, 26, comboxListField); // list "from"
        fieldTable.setColumnType(2, 26, comboxFindField); // find "to"
        fieldTable.setColumnType(3, 26, comboxEditField); // edit (I)"to"
        fieldTable.setColumnType(4, 26, comboxProcessField); // process "from"

        fieldTable.setColumnType(5, 26, comboxTargetFindField); // find "from"
        fieldTable.setColumnType(6, 26, comboxTargetEditField); // edit (II)"to"
        fieldTable.setColumnType(7, 26, comboxTargetBillEditField); // new edit (II) "to"
        fieldTable.setColumnType(8, 26, comboxTargetProcessField); // process "to"
        fieldTable.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        setTableWidth();
    }

    /**
     * Set the column widths according to the action's source and target
     */
    private void setTableWidth() {

        TableColumnModel colModel = fieldTable.getTable().getColumnModel();
        colModel.getColumn(0).setPreferredWidth(0); // report "to"
        colModel.getColumn(1).setPreferredWidth(0); // list "from"
        colModel.getColumn(2).setPreferredWidth(0); // find "to"
        colModel.getColumn(3).setPreferredWidth(0); // edit "to"
        colModel.getColumn(4).setPreferredWidth(0); // process "from"
        colModel.getColumn(5).setPreferredWidth(0); // find "from"
        colModel.getColumn(6).setPreferredWidth(0); // edit (II)"to"
        colModel.getColumn(7).setPreferredWidth(0); // new edit (II) "to"
        colModel.getColumn(8).setPreferredWidth(0); // process "to"

        if (m_refAction.getBillID() > 0) // edit
            colModel.getColumn(3).setPreferredWidth(150);
        else if (m_refAction.getListID() > 0) { // list
            colModel.getColumn(1).setPreferredWidth(130);
            colModel.getColumn(2).setPreferredWidth(150);
        } else if (m_refAction.getReportID() > 0) { // report
            colModel.getColumn(0).setPreferredWidth(130);
            colModel.getColumn(2).setPreferredWidth(150);
        } else if (m_refAction.getProcessID() > 0) // Process
            colModel.getColumn(4).setPreferredWidth(150);

        // Step 2 of relationship
        if (m_refAction.getBillTargetID() > 0 && m_refAction.getProcessID() == 0) // new edit (II)
            colModel.getColumn(7).setPreferredWidth(150);
        else if (m_refAction.getProcessTarget() > 0) // Process
            colModel.getColumn(8).setPreferredWidth(150);
        else if (m_refAction.getListTargetID() > 0) { // list target
            colModel.getColumn(5).setPreferredWidth(150); // find "from"
            // edit (II)
            if (m_refAction.getProcessID() == 0) // Process
                colModel.getColumn(6).setPreferredWidth(150);
        } else if (m_refAction.getReportTarget() > 0)
            colModel.getColumn(5).setPreferredWidth(150); // find "from"

        // Step 3 of relationship
        if (m_refAction.getBillFormList() > 0) { // bill form list
            colModel.getColumn(6).setPreferredWidth(0);
            colModel.getColumn(7).setPreferredWidth(150); // edit (II)
        }
    }

} // RefActionItemDialog class
