/*
 * Cell editor for advanced-search values: an editable combo box whose item list is rebuilt at each
 * edit from the cached values for that row's field. Whatever is in its editor, picked or typed,
 * becomes the cell value.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.model.panel.IWindow;
import java.awt.Component;
import javax.swing.AbstractCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * 高级查询的值: 可输入的下拉表, 列出本行栏目已有的值
 */
public class FindValueEditor extends AbstractCellEditor implements TableCellEditor {
    private final JComboBox m_comp = new JComboBox();
    private final FindAdvancePanel m_panel;

    public FindValueEditor(FindAdvancePanel panel, IWindow window) {
        m_panel = panel;
        m_comp.setEditable(true);
        m_comp.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
    }

    /** 选中的值或输入的文字 */
    public Object getCellEditorValue() {
        // Reads the editor's item rather than the selected item, so text typed that matches no
        // listed value is returned too.
        return m_comp.getEditor().getItem();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        // Each edit builds a new model, because each row can have a different field; the values
        // come from the FindStringElement cache, not straight from the database.
        m_comp.setModel(new DefaultComboBoxModel(FindStringElement.getValues(m_panel, row)));
        m_comp.setSelectedItem(value);
        return m_comp;
    }
}
