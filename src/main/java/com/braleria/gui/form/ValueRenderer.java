/*
 * Draws the value column of TableEditDialog. Each cell is formatted by the display type of the
 * field on its row, and on a JPVTable the background shows whether the cell can be edited. The row
 * is stored while the cell component is built, because the inherited renderer then calls setValue,
 * which has no row argument.
 */
package com.braleria.gui.form;

import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import pv.jfcx.JPVTable;

public final class ValueRenderer extends DefaultTableCellRenderer {

    private TableEditDialog m_editDialog;
    /**
     * Row being rendered. It is set before the inherited call, which invokes setValue, so setValue
     * can look up that row's field.
     */
    private int m_row = -1;

    private IDataSourceField fieldModel;
    private volatile String m_columnName = null;


    public ValueRenderer(TableEditDialog aEdit) {
        m_editDialog = aEdit;
    }


    /**
     * 析构函数
     *
     * @exception Throwable --
     */
    protected void finalize() throws Throwable {
        m_editDialog = null;
        fieldModel = null;
        super.finalize();
    }

    /**
     * Gets the TableCellRendererComponent attribute of the ValueRenderer object
     *
     * @param table --
     * @param value --
     * @param isSelected --
     * @param hasFocus --
     * @param row --
     * @param col --
     * @return --
     */
    
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int col) {

        m_row = row;
        Component c = super.getTableCellRendererComponent(table,
            value,
            isSelected,
            hasFocus,
            row,
            col);

        if (table instanceof JPVTable) {

            JPVTable pvtable = (JPVTable) table;
            // count is not used further down.
            int count = pvtable.getBackground2Delta() + 1;
            boolean isEdit = pvtable.isCellEditable(row, col);
            // Read-only cells get the "prohibited field" background, and editable cells are white.
            if (!isEdit) {
                c.setBackground(ColorPLAF.getBackField_Prohibit());
            }
            else {
                c.setBackground(java.awt.Color.WHITE);
            }

        }

        return c;
    }

    /**
     * Description of the Method
     *
     * @param aValue --
     */
    
    protected void setValue(Object aValue) {
        // A null value goes straight to the inherited renderer with no field lookup.
        if (null==aValue) {
            super.setValue(aValue);
            return;
        }
        String retValue = String.valueOf(aValue);
        setHorizontalAlignment(JLabel.LEFT);
        // Looks up the field for the stored row through the dialog. Without a field the value is
        // shown as plain left-aligned text.
        fieldModel = m_editDialog.getCurField(m_row);
        if (null != fieldModel) {
            // Numbers are right-aligned and formatted with the field's display type and format.
            if (EditType.isNumericType(fieldModel.getDisplayType())) {
                setHorizontalAlignment(JLabel.RIGHT);
                retValue = EditType.getNumberFormat(fieldModel.getDisplayType(),
                                            aValue,
                                            fieldModel.getFormat());
            }
            else if (EditType.isDateType(fieldModel.getDisplayType())) {
                // Only Date instances are date-formatted. Any other value in a date field keeps
                // its own text.
                if (aValue instanceof Date) {
                    retValue = EditType.getDateDisplayValue(fieldModel.getDisplayType(),
                                           aValue,
                                           fieldModel.getFormat());
                }
                else {
                    retValue = aValue.toString();
                }

            }
            else {
                // Fields that are neither boolean, numeric nor date keep the raw value and return
                // early. A boolean field falls through, so its cell ends up showing the value's
                // string form.
                if (!EditType.isBoolean(fieldModel.getDisplayType())) {
                    super.setValue(aValue);
                    return;
                }
                super.setValue(aValue);
            }
        }
        super.setValue(retValue);
    }
}
