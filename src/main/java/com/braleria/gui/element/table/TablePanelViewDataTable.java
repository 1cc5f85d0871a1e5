/*
 * Commits any running edit, then moves selection and focus to the next editable cell, stepping
 * right along the row, wrapping to column 0 of the next row and from the last row back to the
 * first.
 */
package com.braleria.gui.element.table;

import pv.jfcx.JPVTable;

/**
 * the data table of TablePanelView: Enter/Tab moves to the next editable cell
 */
class TablePanelViewDataTable extends JPVTable {
    TablePanelViewDataTable(TablePanelView view) {
    }

    public void setNextEditCell() {
        int rows = getRowCount(), cols = getColumnCount();
        int row = getSelectedRow(), col = getSelectedColumn();
        editingStopped(null);
        if (rows == 0 || cols == 0)
            return;
        // For example, in a 2x3 table at (1,2) the column becomes 3 and wraps to (0,0). After
        // rows*cols steps with no editable cell, the scan ends back at the start cell.
        for (int i = 0; i < rows * cols; i++) {
            if (++col >= cols) {
                col = 0;
                row = (row + 1) % rows;
            }
            if (isCellEditable(row, col))
                break;
        }
        requestFocusInWindow();
        changeSelection(row, col, false, false);
    }
}
