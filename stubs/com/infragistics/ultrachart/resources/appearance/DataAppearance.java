// Stand-in for the data object returned by Infragistics UltraChart's JFCChart.getData(): the chart's JTable data
// source and its row / column labels, written from the project's callers.
package com.infragistics.ultrachart.resources.appearance;

import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DataAppearance extends Appearance {
    private JTable table;
    private TableModel model;
    private String[] rowLabels, columnLabels;
    private boolean pending;
    /** Table edits arrive in bursts while a report loads: redraw once, later, on the event thread. */
    private final TableModelListener modelListener = e -> {
        if (pending) return;
        pending = true;
        SwingUtilities.invokeLater(() -> { pending = false; fireChanged(); });
    };
    private final PropertyChangeListener tableListener = e -> { watch(table.getModel()); fireChanged(); };

    /** Column 0 holds the row (category) labels, the other columns the values; null clears the chart. */
    public void setDataSource(JTable table) {
        if (this.table != table) {
            if (this.table != null) this.table.removePropertyChangeListener("model", tableListener);
            this.table = table;
            if (table != null) table.addPropertyChangeListener("model", tableListener);
        }
        watch(table == null ? null : table.getModel());
        fireChanged();
    }

    private void watch(TableModel m) {
        if (m == model) return;
        if (model != null) model.removeTableModelListener(modelListener);
        model = m;
        if (m != null) m.addTableModelListener(modelListener);
    }

    public JTable getDataSource() { return table; }

    /** Labels for the table rows; a missing or empty label falls back to the row's column-0 value. */
    public void setRowLabels(String[] labels) {
        rowLabels = labels == null ? null : labels.clone();
        fireChanged();
    }

    /** Labels for the table columns, indexed like the columns (or from column 1 when one shorter). */
    public void setColumnLabels(String[] labels) {
        columnLabels = labels == null ? null : labels.clone();
        fireChanged();
    }

    public String[] getRowLabels() { return rowLabels == null ? null : rowLabels.clone(); }

    public String[] getColumnLabels() { return columnLabels == null ? null : columnLabels.clone(); }
}
