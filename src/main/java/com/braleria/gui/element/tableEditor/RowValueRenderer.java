/*
 * Renders advanced-search values using the type and format of the field on the same row. Each row
 * asks the panel for its own field, so a date row and a numeric row in the same column are
 * formatted differently.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 高级查询的值按本行栏目的类型和格式显示 (日期, 数字)
 */
public class RowValueRenderer extends DefaultTableCellRenderer {
    private final FindAdvancePanel m_panel;

    public RowValueRenderer(FindAdvancePanel panel) {
        m_panel = panel;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int col) {
        // The field comes from the row, not the column.
        IDataSourceField field = m_panel.getCurField(row);
        if (null != field) {
            int type = field.getDisplayType();
            // Date types are checked before numeric types; other types, and rows with no field,
            // show the value unchanged.
            value = EditType.isDateType(type) ? EditType.getDateDisplayValue(type, value, field.getFormat())
                    : EditType.isNumericType(type) ? EditType.getNumberFormat(type, value, field.getFormat()) : value;
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }
}
