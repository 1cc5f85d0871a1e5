/*
 * A table cell editor for bill body cells. Each time editing starts, it reads the current display
 * and reference settings from the FormModel, builds a new editor component through AEditorFactory,
 * fills it with the cell value and registers the operation model as its vetoable-change listener.
 * The editor built last is the one read by getCellEditorValue, shown or hidden by doEvent and
 * focused by start. Those methods therefore act only after getTableCellEditorComponent has
 * produced an editor.
 */
package com.braleria.gui.form;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.IEditor;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillBaseOperationModel;

import java.awt.Component;
import java.awt.Window;
import java.util.EventObject;

import javax.swing.JTable;

import pv.jfcx.PVTableEditor;

/**
 * 单据表体表格单元格编辑器
 */
public final class PropertyValueEdit extends PVTableEditor {

    /**
     * Null until the first edit, and whenever the factory returns no editor; replaced on every
     * edit.
     */
    private IEditor m_editor = null;
    private EditField m_field;
    private FormModel m_formModel;
    private BillBaseOperationModel m_listener;
    private Window m_window;
    
    public PropertyValueEdit(FormModel formModel, BillBaseOperationModel listener, EditField field, Window myWidow) {
        m_formModel = formModel;
        m_listener = listener;
        m_field = field;
        m_window = myWidow;
    }

    protected boolean doEvent(boolean flag) {
		if (null != m_editor)
			((Component) m_editor).setVisible(! flag);
    	return super.doEvent(flag);
    }

    protected void finalize() throws Throwable {
        m_field = null;
        m_editor = null;
        m_formModel = null;

        super.finalize();
    }

    /**
     * 取得单元格编辑器中的值
     * 
     * @return 编辑器中的值
     */
    public Object getCellEditorValue() {
        if (m_editor == null)
            return null;
        Object object = m_editor.getValue();
        return object;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        String fieldName = m_field.getName();
        // The operation model learns which body row is being edited before the settings are read.
        m_listener.setBodyRow(row);

        // The reference group passed to the factory is always 0 here.
        int lngRefGroup = 0;
        int SystemIDRef = m_formModel.getRefSystemIDValue();
        int refID = m_formModel.getRefIDValue();
        int typeRef = m_formModel.getRefTypeValue();

        int displayType = m_formModel.getEditTypeValue();
        String lists = m_formModel.getListsValue();

        String refFieldName = m_formModel.getRefFieldValue();
        String condition = m_formModel.getConditionValue();

        m_editor = AEditorFactory.getEditor(displayType, fieldName, SystemIDRef, lists, typeRef, refID, refFieldName, condition, null, m_window, lngRefGroup);
		if (null != m_editor) {		
			m_editor.setValue(value);
			((AEditor)m_editor).addVetoableChangeListener(m_listener);
			
			// The selection moves to the edited cell without toggling or extending it.
			table.changeSelection(row, col, false ,false);
			return (Component) m_editor;	
		}
		// No component is returned when the factory has no editor for the display type.
		return null;
    }

    public boolean isCellEditable(EventObject evt) {
        // Any event, including a single click, starts editing.
        return true;
    }

    public void start(int mode) {
		if (null != m_editor)
			((Component) m_editor).requestFocus();
        super.start(mode);        
    }
}
