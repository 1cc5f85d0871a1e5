// Stand-in for ProtoView JFC Suite pv.jfcx.JPVTable: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * JTable with ProtoView's extras: a table-wide editable flag, alternate row colour
 * (Background2 every Background2Delta+1 rows), focus-cell colours, merged cells (a cell covered
 * by a merge shows empty, the first cell of the merge shows the value), header height and sort
 * arrows, and the {@link #setNextEditCell()} hook that Enter and Tab call.
 */
public class JPVTable extends JTable {
    private boolean m_editable = true;
    private Color m_background2;
    private int m_background2Delta = 1;
    private boolean m_doubleClickSort, m_enableDeleteKey, m_enableInsertKey, m_enableSortData = true, m_laf = true;
    private boolean m_mergeMovement, m_mergeNulls, m_mergeUpdate, m_pvUI, m_scrollAfterSort, m_showSortIcons = true;
    private boolean m_pvEditors, m_filterEvents;
    private int m_editMode, m_firstColumnStyle, m_headerAlignment = JLabel.CENTER, m_headerMultiLine, m_lockedColumns, m_mergeOnSort;
    private Color m_focusCellBackground, m_focusCellForeground;
    private Border m_focusCellBorder;
    private int m_headerHeight = -1;
    /**
     * In this stub a merge only blanks the covered cells: each covered cell keeps its own size and
     * grid lines, so no spanned cell is drawn.
     */
    private final List<int[]> m_cells = new ArrayList<>();   // {row1, row2, col1, col2} in view columns
    private final EventListenerList m_editorListeners = new EventListenerList();

    public JPVTable() {
        super();
        getActionMap().put("pvNextEditCell", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                setNextEditCell();
            }
        });
        // These bindings replace JTable's own Enter and Tab actions in this map, so in this stub
        // both keys go through setNextEditCell to the next editable cell, not to the next row or
        // column.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ENTER"), "pvNextEditCell");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("TAB"), "pvNextEditCell");
        createHeadRenderers();
    }

    // ---- editing ----

    /** Hook called by Enter and Tab: ends the edit and moves to the next editable cell. */
    public void setNextEditCell() {
        int row = getSelectedRow(), col = getSelectedColumn();
        if (isEditing() && !getCellEditor().stopCellEditing())
            return;
        int rows = getRowCount(), cols = getColumnCount();
        if (rows == 0 || cols == 0)
            return;
        if (row < 0) row = 0;
        if (col < 0) col = -1;
        for (int n = 0; n < rows * cols; n++) {
            if (++col >= cols) {
                col = 0;
                if (++row >= rows)
                    row = 0;
            }
            if (isCellEditable(row, col) && getColumnModel().getColumn(col).getWidth() > 0) {
                changeSelection(row, col, false, false);
                editCellAt(row, col);
                Component c = getEditorComponent();
                if (c != null)
                    c.requestFocusInWindow();
                return;
            }
        }
        // nothing editable: just move to the next row
        int next = getSelectedRow() + 1;
        if (next < rows)
            changeSelection(next, Math.max(0, getSelectedColumn()), false, false);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return m_editable && super.isCellEditable(row, column);
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean ok = super.editCellAt(row, column, e);
        if (ok) {
            TableCellEditor ed = getCellEditor();
            if (ed instanceof PVTableEditor)
                ((PVTableEditor) ed).start(e instanceof MouseEvent ? ((MouseEvent) e).getClickCount() : 0);
            for (PVTableEditorListener l : m_editorListeners.getListeners(PVTableEditorListener.class))
                l.editingStarted(this, row, column);
        }
        return ok;
    }

    @Override
    public void editingStopped(javax.swing.event.ChangeEvent e) {
        int row = getEditingRow(), col = getEditingColumn();
        super.editingStopped(e);
        if (row >= 0)
            for (PVTableEditorListener l : m_editorListeners.getListeners(PVTableEditorListener.class))
                l.editingStopped(this, row, col);
    }

    /** Adds (add = true) or removes an editor listener. */
    public void editorListener(PVTableEditorListener l, boolean add) {
        if (l == null)
            return;
        if (add)
            m_editorListeners.add(PVTableEditorListener.class, l);
        else
            m_editorListeners.remove(PVTableEditorListener.class, l);
    }

    public boolean getEditable() {
        return m_editable;
    }

    public void setEditable(boolean b) {
        m_editable = b;
        if (!b && isEditing())
            getCellEditor().cancelCellEditing();
    }

    // ---- rendering ----

    private int[] mergeAt(int row, int col) {
        for (int[] c : m_cells)
            if (row >= c[0] && row <= c[1] && col >= c[2] && col <= c[3])
                return c;
        return null;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer r, int row, int col) {
        Component c = super.prepareRenderer(r, row, col);
        int[] m = mergeAt(row, col);
        boolean selected = isCellSelected(row, col);
        boolean focus = row == getFocusRow() && col == getFocusColumn() && hasFocus();
        if (m != null && (row != m[0] || col != m[2]))
            c = r.getTableCellRendererComponent(this, null, selected, focus, row, col);
        if (!selected) {
            if (m_background2 != null && (row % (m_background2Delta + 1)) == m_background2Delta)
                c.setBackground(m_background2);
            else if (m_background2 != null && m_background2.equals(c.getBackground()))
                c.setBackground(getBackground());
        }
        if (focus) {
            if (m_focusCellBackground != null)
                c.setBackground(m_focusCellBackground);
            if (m_focusCellForeground != null)
                c.setForeground(m_focusCellForeground);
            if (m_focusCellBorder != null && c instanceof JComponent)
                ((JComponent) c).setBorder(m_focusCellBorder);
        }
        return c;
    }

    /** Merges the cells row1..row2 x col1..col2 (view columns); repaint to show it. */
    public void addCell(int row1, int row2, int col1, int col2) {
        m_cells.add(new int[] {Math.min(row1, row2), Math.max(row1, row2), Math.min(col1, col2), Math.max(col1, col2)});
    }

    /** Merges runs of equal adjacent values in the view column. */
    public void mergeColumn(int col) {
        if (col < 0 || col >= getColumnCount())
            return;
        int rows = getRowCount();
        int start = 0;
        for (int r = 1; r <= rows; r++) {
            boolean same = r < rows && sameValue(getValueAt(start, col), getValueAt(r, col));
            if (!same) {
                if (r - 1 > start)
                    addCell(start, r - 1, col, col);
                start = r;
            }
        }
        repaint();
    }

    private boolean sameValue(Object a, Object b) {
        if (a == null || b == null || "".equals(a) || "".equals(b))
            return m_mergeNulls && (a == null || "".equals(a)) && (b == null || "".equals(b));
        return Objects.equals(a, b);
    }

    public void resetCells() {
        m_cells.clear();
        repaint();
    }

    // ---- header ----

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                if (m_headerHeight > 0)
                    d.height = m_headerHeight;
                return d;
            }
        };
    }

    public void setHeaderHeight(int h) {
        m_headerHeight = h;
        JTableHeader th = getTableHeader();
        if (th != null) {
            th.revalidate();
            th.repaint();
        }
    }

    /** Header renderer: the look-and-feel one, aligned, with a sort arrow on the sorted column. */
    private final class HeadRenderer implements TableCellRenderer {
        private final TableCellRenderer m_base;

        HeadRenderer(TableCellRenderer base) {
            m_base = base;
        }

        public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int col) {
            Component c = m_base.getTableCellRendererComponent(t, v, s, f, row, col);
            if (c instanceof JLabel) {
                JLabel l = (JLabel) c;
                l.setHorizontalAlignment(m_headerAlignment);
                l.setIcon(null);
                if (m_showSortIcons && getModel() instanceof PVTableModel && col >= 0) {
                    PVTableModel m = (PVTableModel) getModel();
                    int mc = convertColumnIndexToModel(col);
                    if (m.getSortLevel(mc) >= 0)
                        l.setIcon(new Arrow(m.isSortAscending(mc)));
                }
            }
            return c;
        }
    }

    private static final class Arrow implements javax.swing.Icon {
        private final boolean m_up;

        Arrow(boolean up) {
            m_up = up;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.darkGray);
            int[] xs = {x, x + 8, x + 4};
            int[] ys = m_up ? new int[] {y + 6, y + 6, y + 1} : new int[] {y + 1, y + 1, y + 6};
            g.fillPolygon(xs, ys, 3);
        }

        public int getIconWidth() {
            return 9;
        }

        public int getIconHeight() {
            return 7;
        }
    }

    /** (Re)installs the header renderer (alignment and sort arrows). */
    public void createHeadRenderers() {
        JTableHeader th = getTableHeader();
        if (th == null)
            return;
        TableCellRenderer r = th.getDefaultRenderer();
        if (!(r instanceof HeadRenderer))
            th.setDefaultRenderer(new HeadRenderer(r));
        th.repaint();
    }

    public void updateSortIcons() {
        if (getTableHeader() != null)
            getTableHeader().repaint();
    }

    /** mode 3: the view column at x; mode 2: the row at y; otherwise the cell index row * columns + column (-1 outside). */
    public int indexAt(int x, int y, int mode) {
        if (mode == 3)
            return columnAtPoint(new Point(x, 0));
        int row = rowAtPoint(new Point(Math.max(0, x), y));
        if (mode == 2)
            return row;
        int col = columnAtPoint(new Point(x, Math.max(0, y)));
        return row < 0 || col < 0 ? -1 : row * getColumnCount() + col;
    }

    /**
     * Prints the table through JTable.print: scaled to the page width when scaleToWidth, the
     * title as page header, page numbers in the footer when pageIndex. The row range, 3-D look
     * and row labels are not separate options of the Swing printing.
     */
    public void print(boolean showDialog, boolean pageIndex, boolean rowLabels, boolean headers, boolean keep3D, boolean lines,
            boolean scaleToWidth, double scaleFactor, String title, int firstRow, int lastRow, boolean fast) {
        boolean oldGrid = getShowHorizontalLines();
        try {
            setShowGrid(lines);
            // The headers, scaleFactor and fast arguments are not used in this stub either: the
            // column header prints as JTable.print prints it, and the scale comes only from
            // FIT_WIDTH or NORMAL.
            print(scaleToWidth ? PrintMode.FIT_WIDTH : PrintMode.NORMAL,
                    title == null || title.isEmpty() ? null : new MessageFormat(title.replace("'", "''").replace("{", "'{'")),
                    pageIndex ? new MessageFormat("- {0} -") : null, showDialog, null, true);
        } catch (PrinterException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            setShowGrid(oldGrid);
        }
    }

    // ---- focus cell ----

    public int getFocusRow() {
        return getSelectionModel().getLeadSelectionIndex();
    }

    public int getFocusColumn() {
        return getColumnModel().getSelectionModel().getLeadSelectionIndex();
    }

    public void setFocusCell(int row, int col) {
        if (row >= 0 && row < getRowCount() && col >= 0 && col < getColumnCount()) {
            changeSelection(row, col, false, false);
            Rectangle r = getCellRect(row, col, true);
            scrollRectToVisible(r);
        }
    }

    // ---- stored properties ----

    public Color getBackground2() { return m_background2; }
    public void setBackground2(Color c) { m_background2 = c; repaint(); }
    public int getBackground2Delta() { return m_background2Delta; }
    public void setBackground2Delta(int d) { m_background2Delta = Math.max(0, d); repaint(); }
    /**
     * DoubleClickSort, EnableDeleteKey, EnableInsertKey, EnableSortData and LAF are only stored in
     * this stub; nothing here reads them, so double clicks, Delete and Insert get no special
     * handling and no sorting is started by the table.
     */
    public boolean getDoubleClickSort() { return m_doubleClickSort; }
    public void setDoubleClickSort(boolean b) { m_doubleClickSort = b; }
    public boolean getEnableDeleteKey() { return m_enableDeleteKey; }
    public void setEnableDeleteKey(boolean b) { m_enableDeleteKey = b; }
    public boolean getEnableInsertKey() { return m_enableInsertKey; }
    public void setEnableInsertKey(boolean b) { m_enableInsertKey = b; }
    public boolean getEnableSortData() { return m_enableSortData; }
    public void setEnableSortData(boolean b) { m_enableSortData = b; }
    public boolean getLAF() { return m_laf; }
    public void setLAF(boolean b) { m_laf = b; }
    /**
     * MergeMovement, MergeUpdate, PVUI and ScrollAfterSort are only stored in this stub and change
     * no behaviour; of the merge settings only MergeNulls is read, by sameValue during
     * mergeColumn.
     */
    public boolean getMergeMovement() { return m_mergeMovement; }
    public void setMergeMovement(boolean b) { m_mergeMovement = b; }
    public boolean getMergeNulls() { return m_mergeNulls; }
    public void setMergeNulls(boolean b) { m_mergeNulls = b; }
    public boolean getMergeUpdate() { return m_mergeUpdate; }
    public void setMergeUpdate(boolean b) { m_mergeUpdate = b; }
    public boolean getPVUI() { return m_pvUI; }
    public void setPVUI(boolean b) { m_pvUI = b; }
    public boolean getScrollAfterSort() { return m_scrollAfterSort; }
    public void setScrollAfterSort(boolean b) { m_scrollAfterSort = b; }
    public boolean getShowSortIcons() { return m_showSortIcons; }
    public void setShowSortIcons(boolean b) { m_showSortIcons = b; updateSortIcons(); }
    public boolean getPVEditors() { return m_pvEditors; }
    /** Returns the number of columns the setting applies to. */
    public int setPVEditors(boolean b) { m_pvEditors = b; return getColumnCount(); }
    /**
     * In this stub the FilterEvents flag is only stored, it has no getter, and no events are
     * filtered.
     */
    public void setFilterEvents(boolean b) { m_filterEvents = b; }
    /**
     * EditMode and FirstColumnStyle are only stored in this stub; editing starts as JTable
     * decides, and the first column is drawn like the others.
     */
    public int getEditMode() { return m_editMode; }
    public void setEditMode(int m) { m_editMode = m; }
    public int getFirstColumnStyle() { return m_firstColumnStyle; }
    public void setFirstColumnStyle(int s) { m_firstColumnStyle = s; }
    public int getHeaderAlignment() { return m_headerAlignment; }
    public void setHeaderAlignment(int a) { m_headerAlignment = a; updateSortIcons(); }
    /**
     * HeaderMultiLine, LockedColumns and MergeOnSort are only stored in this stub: header height
     * comes only from setHeaderHeight, no columns are held in place while scrolling, and sorting
     * adds no merges.
     */
    public int getHeaderMultiLine() { return m_headerMultiLine; }
    public void setHeaderMultiLine(int n) { m_headerMultiLine = n; }
    public int getLockedColumns() { return m_lockedColumns; }
    public void setLockedColumns(int n) { m_lockedColumns = n; }
    public int getMergeOnSort() { return m_mergeOnSort; }
    public void setMergeOnSort(int s) { m_mergeOnSort = s; }
    public Color getFocusCellBackground() { return m_focusCellBackground; }
    public void setFocusCellBackground(Color c) { m_focusCellBackground = c; }
    public Color getFocusCellForeground() { return m_focusCellForeground; }
    public void setFocusCellForeground(Color c) { m_focusCellForeground = c; }
    public Border getFocusCellBorder() { return m_focusCellBorder; }
    public void setFocusCellBorder(Border b) { m_focusCellBorder = b; }
}
