/*
 * Cell editor that edits with one shared component, which may be an IEditor, a combo box or a text
 * component. getTableCellEditorComponent loads the cell value into the component and
 * getCellEditorValue reads it back, trying IEditor first, then JComboBox, then JTextComponent. A
 * combo box ends editing as soon as an item is picked; the m_loading flag stops that from
 * happening while its items are being filled.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.model.Util.IEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * 用一个编辑控件 (下拉表, 编辑器或文本框) 编辑表格单元格; 下拉表选中一项即结束编辑
 */
public class EditCellRenderer extends AbstractCellEditor implements TableCellEditor {
    public Component m_comp;
    private int m_type;
    /**
     * True only while the combo's focus handlers run, so any action events they cause do not end
     * the edit.
     */
    private boolean m_loading = false;

    /** 按字段显示类型 (EditType) 产生编辑控件 */
    public EditCellRenderer(int displayType) {
        // Builds the component from the editor factory using only the display type; the other
        // arguments are empty strings, zeros and nulls.
        this((Component) AEditorFactory.getEditor(displayType, "", 0, "", 0, 0, "", "", null, null, 0), displayType);
    }

    public EditCellRenderer(Component comp, int type) {
        m_comp = comp;
        m_type = type;
        if (comp instanceof JComboBox) {
            final JComboBox box = (JComboBox) comp;
            box.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Picking an item commits at once, so the user needs no extra keystroke or
                    // focus change.
                    if (!m_loading)
                        stopCellEditing();
                }
            });
        }
    }

    public Object getCellEditorValue() {
        if (m_comp instanceof IEditor) {
            return ((IEditor) m_comp).getValue();
        }
        if (m_comp instanceof JComboBox) {
            return ((JComboBox) m_comp).getSelectedItem();
        }
        // A component that is neither an IEditor nor a JComboBox must be a JTextComponent, or this
        // cast throws.
        return ((JTextComponent) m_comp).getText();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        if (m_comp instanceof JComboBox) {
            // 下拉表在表格中不得到焦点: 得到焦点时才填入项的 (设置对话框的 FocusAdapter) 在开始编辑时填入
            m_loading = true;
            // Only listeners that extend FocusAdapter are called, each with a synthetic
            // FOCUS_GAINED event, so that whatever they load is present before the value is
            // selected.
            FocusListener[] listeners = m_comp.getFocusListeners();
            for (int i = 0; i < listeners.length; i++)
                if (listeners[i] instanceof FocusAdapter)
                    listeners[i].focusGained(new FocusEvent(m_comp, FocusEvent.FOCUS_GAINED));
            m_loading = false;
        }
        // IEditor is checked before JComboBox, so a component that is both is handled through
        // setValue.
        if (m_comp instanceof IEditor) {
            ((IEditor) m_comp).setValue(value);
        } else if (m_comp instanceof JComboBox) {
            ((JComboBox) m_comp).setSelectedItem(value);
        } else {
            ((JTextComponent) m_comp).setText(null == value ? "" : value.toString());
        }
        return m_comp;
    }

    /** 鼠标双击 (下拉表单击) 开始编辑 */
    public boolean isCellEditable(EventObject e) {
        // Keyboard and other non-mouse events always start editing; a mouse click on a combo
        // starts it on the first click, and on other components only from the second click, so a
        // single click on a text cell only selects it.
        return !(e instanceof MouseEvent) || m_comp instanceof JComboBox || ((MouseEvent) e).getClickCount() >= 2;
    }
}
