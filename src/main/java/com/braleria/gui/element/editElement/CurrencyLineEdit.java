/*
 * Turns the currency edit box into a JTable cell renderer: the constructors apply identical
 * display settings, and rendering loads each cell's value into this one component and returns it.
 */
package com.braleria.gui.element.editElement;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Title: 表格金额编辑框</p>
 */

public class CurrencyLineEdit extends CurrencyEdit implements TableCellRenderer {

    public CurrencyLineEdit(String columnName,boolean mandatory, boolean isReadOnly,
            int fieldLength, String maxValue, String minValue, int decimals) {
        super(columnName,mandatory, isReadOnly,
             fieldLength, maxValue, minValue, decimals);
        setAlignment(2);

        setFontStyle(Font.ITALIC);

        setThousandSeparators(false);

        setBorderStyle(0);

        setSymbol(null);

    }

    public CurrencyLineEdit() {
        // Repeats the other constructor's settings, so a change to one list should be copied to
        // the other.
        super(1.23,false);
        setAlignment(2);

        setFontStyle(Font.ITALIC);

        setThousandSeparators(false);

        setBorderStyle(0);

        setSymbol(null);

    }

    /**
     * @param table JTable
     * @param value Object
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param row int
     * @param column int
     * @return Component
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // One instance serves every cell, so each call overwrites the previous value; selection,
        // focus and position are ignored.
        setValue(value);
        return this;
    }
}
