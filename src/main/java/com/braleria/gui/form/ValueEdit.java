package com.braleria.gui.form;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.IEditor;
import com.braleria.model.billModel.EditField;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;

import pv.jfcx.PVTableEditor;

public final class ValueEdit extends PVTableEditor {

    private EditField field = null;

    private TableEditDialog m_editDialog;
    private IEditor m_editor = null;


    /**
     * Constructor for the ValueEdit object
     *
     * @param aEdit --
     */
    public ValueEdit(TableEditDialog aEdit) {
        m_editDialog = aEdit;
    }

    protected boolean doEvent(boolean isSelect) {
        if (null != m_editor) {
            ( (Component) m_editor).setVisible(!isSelect);
        }
        return super.doEvent(isSelect);
    }

    protected void finalize() throws Throwable {
        field = null;
        m_editor = null;
        m_editDialog = null;
        super.finalize();
    }

    /**
     * Gets the CellEditorValue attribute of the ValueEdit object
     *
     * @return the CellEditorValue value
     */
    public Object getCellEditorValue() {
        if (m_editor == null) {
            return null;
        }
        Object obj = m_editor.getValue();
        return obj;
    }

    /**
     * Gets the TableCellEditorComponent attribute of the ValueEdit object
     *
     * @param table --
     * @param value --
     * @param isSelected --
     * @param row -
     * @param col --
     * @return --
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int col) {

        String columnName = null;
        field = m_editDialog.getCurField(row);
        m_editor = AEditorFactory.getEditor( field,
        									false,
        									 m_editDialog,  m_editDialog,
                        					 field.getlngRefGroup());
        m_editor.setValue(value);
        ( (AEditor) m_editor).addVetoableChangeListener(m_editDialog.getEditModel());
        table.changeSelection(row, row, false, false);
        return (Component) m_editor;
    }

    /**
     * Cells are always editable.
     *
     * @param anEvent the event
     * @return always true
     */
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    /**
     * Description of the Method
     *
     * @param aClickCount --
     */
    public void start(int aClickCount) {
        if (null != m_editor) {
            ( (Component) m_editor).requestFocus();
        }
        super.start(aClickCount);
    }

}
