/*
 * Shows tasks as a tree on the left and date bars on the right. Bars line up with tree rows
 * because each paint asks the JTree for the bounds of every displayed row. refresh recomputes the
 * shown date range from the tasks. The bar component repaints on scrolling and on expand or
 * collapse, so the bars follow the tree. m_from and m_to are shared by refresh, getX and
 * paintBars, and the width is divided evenly over the days from m_from to m_to.
 */
package com.braleria.model.ganttOther;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AJSplitPane;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Enumeration;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;
import pv.jfcx.JPVTreeView;
import pv.jfcx.PVNode;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 甘特图: 左边为任务树, 右边为时间条; 每个任务的时间条画在它在树中的那一行, 上面是日期刻度.
 * 显示的日期从最早的开始日前一天到最晚的结束日后一天 (没有任务时为今天起 30 天), 按图的宽度均分
 */
public class GanttChart extends JPanel {
    /**
     * Height of the date header strip above the bars; the tree's column header uses the same
     * height so both sides start rows at the same level.
     */
    private static final int HEAD = 24;
    private final JPVTreeView m_tree = new JPVTreeView();
    /**
     * Paints through paintBars at the component's current size.
     */
    private final JComponent m_bars = new JComponent() {
        protected void paintComponent(Graphics g) {
            paintBars(g, getWidth(), getHeight());
        }
    };
    private LocalDate m_from = LocalDate.now();
    private LocalDate m_to = m_from.plusDays(30);

    GanttChart() {
        super(new BorderLayout());
        JLabel head = new JLabel(BundleData.getString("任务"));
        head.setPreferredSize(new Dimension(80, HEAD));
        m_tree.setColumnHeaderView(head);
        // A viewport change covers scrolling; since bar positions come from tree row positions,
        // the bars must repaint with it.
        m_tree.getViewport().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                m_bars.repaint();
            }
        });
        m_tree.getJTree().addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent e) {
                m_bars.repaint();
            }

            public void treeCollapsed(TreeExpansionEvent e) {
                m_bars.repaint();
            }
        });
        JSplitPane split = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        split.setLeftComponent(m_tree);
        split.setRightComponent(m_bars);
        split.setDividerLocation(220);
        add(split, BorderLayout.CENTER);
    }

    public JPVTreeView getTree() {
        return m_tree;
    }

    /**
     * 按树中的任务重新计算显示的日期, 重画
     */
    public void refresh() {
        LocalDate from = null, to = null;
        // Nodes whose user object is not a task with a start day are ignored.
        for (Enumeration e = m_tree.getRoot().depthFirstEnumeration(); e.hasMoreElements();) {
            Object item = ((PVNode) e.nextElement()).getUserObject();
            if (item instanceof GanttNodeItem && null != ((GanttNodeItem) item).m_start) {
                GanttNodeItem task = (GanttNodeItem) item;
                // from tracks the earliest start day and to the latest last day.
                from = null == from || task.m_start.isBefore(from) ? task.m_start : from;
                to = null == to || task.getLastDay().isAfter(to) ? task.getLastDay() : to;
            }
        }
        // Pads the range by one day on each side; tasks spanning days 10 to 12 give a range of 9
        // to 13.
        m_from = null == from ? LocalDate.now() : from.minusDays(1);
        m_to = null == to ? m_from.plusDays(30) : to.plusDays(1);
        repaint();
    }

    /**
     * x is days since m_from times width divided by the number of days in the inclusive range.
     * With range 9 to 13 (5 days) and width 500, each day is 100 px and day 11 maps to 200.
     */
    private int getX(LocalDate day, int width) {
        return (int) (ChronoUnit.DAYS.between(m_from, day) * (double) width / (ChronoUnit.DAYS.between(m_from, m_to) + 1));
    }

    /**
     * 任务的时间条在宽 width 的图中的起止 x: 从开始日到最后一天 (含) 结束
     */
    int[] getBar(GanttNodeItem task, int width) {
        // The end is the day after the last day, so the bar covers the last day fully. In the
        // example above, a task on day 11 alone spans 200 to 300.
        return new int[] {getX(task.m_start, width), getX(task.getLastDay().plusDays(1), width)};
    }

    private void paintBars(Graphics g, int width, int height) {
        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);
        // Number of days in the range, counting both ends.
        long days = ChronoUnit.DAYS.between(m_from, m_to) + 1;
        // Spaces labels about 40 px apart: 100 days in 400 px gives ceil(10) = 10, so every 10th
        // day is labelled. Math.max keeps the width from being zero.
        int step = (int) Math.max(1, Math.ceil(40 * days / (double) Math.max(width, 1)));
        // d runs up to days itself, so the last grid line falls on the day after m_to, at x =
        // width.
        for (int d = 0; d <= days; d++) {
            int x = getX(m_from.plusDays(d), width);
            g.setColor(new Color(235, 235, 235));
            g.drawLine(x, HEAD, x, height);
            if (d % step == 0) {
                g.setColor(Color.darkGray);
                LocalDate day = m_from.plusDays(d);
                // Shows month and day only, just above the header line.
                g.drawString(day.getMonthValue() + "-" + day.getDayOfMonth(), x + 2, HEAD - 7);
            }
        }
        g.setColor(Color.gray);
        g.drawLine(0, HEAD - 1, width, HEAD - 1);
        // The clip keeps bars of rows scrolled under the header from painting over the date
        // labels.
        g.clipRect(0, HEAD, width, height - HEAD);
        JTree tree = m_tree.getJTree();
        // getRowCount counts only displayed rows, so tasks under collapsed nodes get no bar.
        for (int r = 0; r < tree.getRowCount(); r++) {
            TreePath path = tree.getPathForRow(r);
            PVNode node = (PVNode) path.getLastPathComponent();
            if (node.getUserObject() instanceof GanttNodeItem && null != ((GanttNodeItem) node.getUserObject()).m_start) {
                Rectangle row = tree.getRowBounds(r);
                // Converts the row's top into bar-component coordinates, which also accounts for
                // the tree's scroll position.
                Point p = SwingUtilities.convertPoint(tree, 0, row.y, m_bars);
                int[] bar = getBar((GanttNodeItem) node.getUserObject(), width);
                // Leaves get a lighter, thicker bar (inset 3); parent nodes get a darker, thinner
                // one (inset 6).
                g.setColor(node.isLeaf() ? new Color(102, 153, 204) : new Color(51, 51, 102));
                int inset = node.isLeaf() ? 3 : 6;
                // The bar is at least 2 px wide; the minus 1 leaves a gap between bars that end
                // and start on neighbouring days.
                g.fillRect(bar[0], p.y + inset, Math.max(2, bar[1] - bar[0] - 1), row.height - 2 * inset);
            }
        }
    }
}
