// Stand-in for ProtoView JFC Suite pv.jfcx.JPVTableView: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/** Scroll pane holding a JPVTable; the table properties are forwarded to it. */
public class JPVTableView extends JScrollPane {
    private JPVTable m_table;

    public JPVTableView() {
        super();
        m_table = new JPVTable();
        setViewportView(m_table);
    }

    public JPVTable getTable() {
        return m_table;
    }

    /** Replaces the table shown (row-selection listeners stay with the old table). */
    public void setTable(JPVTable t) {
        if (t == null)
            return;
        m_table = t;
        setViewportView(t);
    }

    public JTable getJTable() {
        return m_table;
    }

    public TableModel getModel() {
        return m_table.getModel();
    }

    public void setModel(TableModel m) {
        m_table.setModel(m);
    }

    /** Sets a cell; a DefaultTableModel grows to take a row beyond its end. */
    public void setValueAt(Object v, int row, int col) {
        TableModel m = m_table.getModel();
        if (m instanceof DefaultTableModel && row >= m.getRowCount())
            ((DefaultTableModel) m).setRowCount(row + 1);
        m_table.setValueAt(v, row, col);
    }

    public int getRowHeight() {
        return m_table.getRowHeight();
    }

    public void setRowHeight(int h) {
        if (h > 0)
            m_table.setRowHeight(h);
    }

    public void setHeaderBackground(Color c) {
        JTableHeader h = m_table.getTableHeader();
        if (h != null)
            h.setBackground(c);
    }

    public void setHeaderBorder(Border b) {
        JTableHeader h = m_table.getTableHeader();
        if (h != null)
            h.setBorder(b);
    }

    public void setBackground2(Color c) { m_table.setBackground2(c); }
    public void setBackground2Delta(int d) { m_table.setBackground2Delta(d); }
    public boolean getEditable() { return m_table.getEditable(); }
    public void setEditable(boolean b) { m_table.setEditable(b); }
    public void setEnableSortData(boolean b) { m_table.setEnableSortData(b); }
    public void setLockedColumns(int n) { m_table.setLockedColumns(n); }
    public void setMergeOnSort(int s) { m_table.setMergeOnSort(s); }
    public boolean getMergeNulls() { return m_table.getMergeNulls(); }
    public void setMergeNulls(boolean b) { m_table.setMergeNulls(b); }
    public void setMergeUpdate(boolean b) { m_table.setMergeUpdate(b); }
    public boolean getDoubleClickSort() { return m_table.getDoubleClickSort(); }
    public boolean getShowSortIcons() { return m_table.getShowSortIcons(); }

    /** Forwarded to the model when it is a PVTableModel (1-based columns, 0 = none), then the header is repainted. */
    public void setSortColumns(int primary, int secondary, int tertiary) {
        if (m_table.getModel() instanceof PVTableModel)
            ((PVTableModel) m_table.getModel()).setSortColumns(primary, secondary, tertiary);
        m_table.updateSortIcons();
    }

    public void addRowSelectionListener(ListSelectionListener l) {
        m_table.getSelectionModel().addListSelectionListener(l);
    }
}
