/*
 * Builds a panel that shows an ATButtonModel in an editable table, with a right-aligned Save
 * button under it. Saving first stores the ActivityItem if it has no key yet, then saves the
 * model's rows under that item's key. Each outcome is reported in a message dialog. The panel also
 * listens to the table's property events and keeps the index of the current row.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfActivity.ATButtonModel;
import com.braleria.model.wfModel.ActivityItem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 流程工具条分配按钮编辑
 */
public class ToolbarEdit extends FPanel implements PropertyChangeListener {

    private ATButtonModel m_model = null;

    private ArchesDialog m_dailog = null;

    private ActivityItem m_item = null;

    /**
     * Stays -1 until the table reports a selected, moved or current row through propertyChange.
     */
    private int m_selectRow = -1;

    private TableEdit tableEdit = new TableEdit();

    /**
     * entity item for add or edit
     * 
     * @param model
     *           ATButtonModel
     * @param dailog
     *           main windows
     * @param item
     *           ActivityItem
     */

    public ToolbarEdit(ATButtonModel model, ArchesDialog dailog, ActivityItem item) {
        m_model = model;
        m_dailog = dailog;
        m_item = item;
        // Must run before the table is added, because setTable replaces the field with a new
        // TableEdit; adding first would place the discarded instance in the layout.
        setTable();
        setLayout(new BorderLayout());
        add(tableEdit, BorderLayout.CENTER);
        add(getButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * get button Panel
     * 
     * @return panel holding the Save button
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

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
        return "ToolbarEdit";
    }

    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            // Only these three event names, matched without regard to case, update the row; all
            // other events are ignored.
            if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")
                    || prop.equalsIgnoreCase("#CURROW#")) {
                // The cast expects an Integer. Any other value throws, which is caught and logged,
                // and the previous row index is kept.
                m_selectRow = ((Integer) e.getNewValue()).intValue();
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    /** save value */
    private void saveValue() {

        // save activity item
        if (m_item.getKeyID() == 0) {
            // A key of 0 marks an item that has not been stored yet. If storing it fails, the
            // error is shown and the model rows are not saved.
            try {
                m_item.save(null);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getSetString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // save value
        try {
            // The key is read after the earlier save, so a newly stored item's key is used here.
            m_model.saveItem(m_item.getKeyID());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getSetString("提示信息"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Reached only when both saves completed without an exception.
        JOptionPane.showMessageDialog(this, BundleData.getSetString("数据已经保存") + "!", BundleData.getSetString("提示信息"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** set data table for display and edit */
    private void setTable() {
        // about table
        tableEdit = new TableEdit();
        // set main window
        tableEdit.setIWindow(m_dailog);
        // can't sort data
        tableEdit.setEnableSortData(false);
        // Registering this panel is what lets propertyChange receive the table's selection events.
        tableEdit.addTablePropertyListener(this);
        tableEdit.setIsData(false);
        setTableModel();
    }

    /** set data table model */
    private void setTableModel() {
        // set edit table model
        tableEdit.setModel(m_model);
    }

}
