/*
 * Cell renderer that formats values by a fixed display type: numbers are right-aligned and
 * number-formatted, dates use the date display format, and booleans become a centered check mark.
 * For tables backed by AhTableModel, each paint looks up the ListField for the column and takes
 * its format and alignment, so changes to the field settings show on the next repaint.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.listModel.ListField;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 按字段显示类型 (EditType) 显示单元格: 数字右对齐并格式化, 日期按日期格式, 是否显示为 √.
 * 列表的栏目 (ListField) 的对齐方式和格式在显示时取用, 栏目设置改过后表格随之改变.
 * 字段按表格的列对应 (同 GuiUtil.initTable): 数据源自带选择列时也是每列自己的字段.
 */
public class ATableRenderer extends DefaultTableCellRenderer {
    /**
     * Set once per renderer; only the format and alignment are refreshed for each cell.
     */
    private int m_type;
    private String m_format;

    public ATableRenderer(int displayType) {
        m_type = displayType;
        if (EditType.isNumericType(displayType)) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (EditType.isBoolean(displayType)) {
            setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int col) {
        if (table.getModel() instanceof AhTableModel) {
            AhTableModel model = (AhTableModel) table.getModel();
            // Maps the view column to a field, allowing for extra leading columns: with 5 table
            // columns and 4 fields, model column 3 gives 3 - 5 + 4 = 2, and model column 0 gives
            // -1.
            int index = table.convertColumnIndexToModel(col) - table.getColumnCount() + model.getFieldCount();
            // Out-of-range indexes, such as the -1 of a leading selection column, give null, and
            // the format and alignment are left unchanged.
            Object field = index >= 0 && index < model.getFieldCount() ? model.getFields().get(index) : null;
            if (field instanceof ListField) {
                m_format = ((ListField) field).getFormat();
                setHorizontalAlignment(((ListField) field).getAlign());
            }
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }

    protected void setValue(Object value) {
        if (EditType.isNumericType(m_type)) {
            value = EditType.getNumberFormat(m_type, value, m_format);
        } else if (EditType.isDateType(m_type)) {
            value = EditType.getDateDisplayValue(m_type, value, m_format);
        } else if (EditType.isBoolean(m_type) && null != value) {
            // Shows the check mark only for Boolean.TRUE or a value whose text is "1"; any other
            // value shows empty, and null passes through unchanged.
            value = Boolean.TRUE.equals(value) || "1".equals(value.toString()) ? "\u221a" : "";
        }
        super.setValue(value);
    }
}
