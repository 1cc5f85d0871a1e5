// Stand-in for ProtoView JFC Suite pv.jfcx.PVTableModel: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that sorts its rows on up to three columns. Sort columns are 1-based as the
 * project passes them (0 = none); each has its own direction. getMaxSortDepth() == 0 disables sorting.
 */
public class PVTableModel extends DefaultTableModel {
    private final int[] m_sortCols = new int[3];          // 1-based model columns, 0 = none
    private final boolean[] m_sortAsc = {true, true, true};
    private int m_maxSortDepth = 3;
    private boolean m_sortingCaseOn;
    private boolean m_sortingNulls = true;

    public PVTableModel() {
        super();
    }

    public Object getCell(int row, int col) {
        return getValueAt(row, col);
    }

    /** Replaces the data rows (a Vector of row Vectors) and tells the listeners. */
    public void setData(Vector rows) {
        dataVector = rows == null ? new Vector() : rows;
        fireTableDataChanged();
    }

    /** The first row whose value in col equals cell, or -1. */
    public int search(Object cell, int col) {
        int n = getRowCount();
        for (int r = 0; r < n; r++) {
            Object v = getValueAt(r, col);
            if (cell == null ? v == null : cell.equals(v))
                return r;
        }
        return -1;
    }

    public void setSortColumns(int primary, int secondary, int tertiary) {
        int[] n = {primary, secondary, tertiary};
        for (int i = 0; i < 3; i++) {
            if (n[i] != m_sortCols[i])
                m_sortAsc[i] = true;
            m_sortCols[i] = Math.max(0, n[i]);
        }
    }

    /** Sets sort level (0..2) to the 0-based column col (col &lt; 0 clears it); level 0 clears the deeper levels. */
    public void setSortingAt(int col, int level, boolean ascending, int unused) {
        if (level < 0 || level > 2)
            return;
        m_sortCols[level] = col < 0 ? 0 : col + 1;
        m_sortAsc[level] = ascending;
        if (level == 0) {
            m_sortCols[1] = m_sortCols[2] = 0;
        }
    }

    /** True when the 0-based column is the primary sort column and sorted ascending. */
    public boolean isSortAscending(int modelCol) {
        for (int i = 0; i < 3; i++)
            if (m_sortCols[i] == modelCol + 1)
                return m_sortAsc[i];
        return true;
    }

    /** Level (0..2) at which the 0-based column is sorted, or -1. */
    public int getSortLevel(int modelCol) {
        for (int i = 0; i < 3; i++)
            if (m_sortCols[i] == modelCol + 1)
                return i;
        return -1;
    }

    /** Sorts on the column, ascending first and reversed on the next call; false when sorting is off. */
    public boolean sortToggle(int modelCol, boolean refresh) {
        if (m_maxSortDepth == 0 || modelCol < 0 || modelCol >= getColumnCount())
            return false;
        if (m_sortCols[0] == modelCol + 1) {
            m_sortAsc[0] = !m_sortAsc[0];
        } else {
            m_sortCols[0] = modelCol + 1;
            m_sortAsc[0] = true;
            m_sortCols[1] = m_sortCols[2] = 0;
        }
        sortRows();
        if (refresh)
            fireTableDataChanged();
        return true;
    }

    /** Sorts the rows on the sort columns and tells the listeners. */
    public void sort() {
        sortRows();
        fireTableDataChanged();
    }

    private void sortRows() {
        if (m_maxSortDepth == 0 || dataVector == null)
            return;
        final int depth = Math.min(3, m_maxSortDepth);
        Comparator<Object> cmp = (a, b) -> {
            Vector ra = (Vector) a, rb = (Vector) b;
            for (int i = 0; i < depth; i++) {
                int c = m_sortCols[i] - 1;
                if (c < 0)
                    continue;
                Object va = c < ra.size() ? ra.get(c) : null;
                Object vb = c < rb.size() ? rb.get(c) : null;
                int r = compareValues(va, vb);
                if (r != 0)
                    return m_sortAsc[i] ? r : -r;
            }
            return 0;
        };
        dataVector.sort(cmp);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    int compareValues(Object a, Object b) {
        boolean na = a == null || (a instanceof String && ((String) a).isEmpty());
        boolean nb = b == null || (b instanceof String && ((String) b).isEmpty());
        if (na || nb) {
            if (na && nb)
                return 0;
            int r = na ? -1 : 1;
            return m_sortingNulls ? r : -r;
        }
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date && b instanceof Date)
            return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean)
            return ((Boolean) a).compareTo((Boolean) b);
        if (!(a instanceof String) && a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable) a).compareTo(b);
        String sa = a.toString(), sb = b.toString();
        if (m_sortingCaseOn)
            return sa.compareTo(sb);
        Collator col = Collator.getInstance();
        col.setStrength(Collator.SECONDARY);
        return col.compare(sa, sb);
    }

    public int getMaxSortDepth() {
        return m_maxSortDepth;
    }

    public void setMaxSortDepth(int n) {
        m_maxSortDepth = Math.max(0, n);
    }

    /** true = case-sensitive comparison of texts. */
    public boolean getSortingCaseOn() {
        return m_sortingCaseOn;
    }

    public void setSortingCaseOn(boolean b) {
        m_sortingCaseOn = b;
    }

    /** true = empty values sort before the others (ascending). */
    public boolean getSortingNulls() {
        return m_sortingNulls;
    }

    public void setSortingNulls(boolean b) {
        m_sortingNulls = b;
    }
}
