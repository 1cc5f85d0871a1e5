// Stand-in for Infragistics UltraChart com.infragistics.ultrachart.JFCChart: draws the chart with JFreeChart 1.0.19,
// written from the project's callers.
package com.infragistics.ultrachart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.Axis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.LineRenderer3D;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.util.TableOrder;

import com.infragistics.ultrachart.resources.appearance.ColorAppearance;
import com.infragistics.ultrachart.resources.appearance.DataAppearance;
import com.infragistics.ultrachart.resources.appearance.LegendAppearance;
import com.infragistics.ultrachart.resources.appearance.TitleAppearance;
import com.infragistics.ultrachart.resources.appearance.View3DAppearance;

public class JFCChart extends JPanel {
    private static final long serialVersionUID = 1L;
    /** Chart type codes (setChartType). Unknown codes draw a column chart. */
    public static final int COLUMN = 0, AREA = 2, LINE = 3, PIE = 4, COLUMN_3D = 9, AREA_3D = 10, LINE_3D = 11,
            PIE_3D = 13, STACKED_COLUMN = 16;

    private int chartType = COLUMN;
    private LegendAppearance legend = new LegendAppearance();
    private TitleAppearance titleTop, titleLeft, titleBottom;
    private ColorAppearance colors = new ColorAppearance(new Color(0xF5C06A), Color.blue, Color.black, 0);
    private final DataAppearance data = new DataAppearance();
    private final View3DAppearance view3D = new View3DAppearance();
    private final ChartPanel chartPanel = new ChartPanel(null);
    private final ChangeListener redraw = e -> rebuild();
    private JFreeChart chart;

    public JFCChart() {
        setLayout(new BorderLayout());
        chartPanel.setMinimumDrawWidth(10);
        chartPanel.setMinimumDrawHeight(10);
        chartPanel.setMaximumDrawWidth(4096);
        chartPanel.setMaximumDrawHeight(4096);
        add(chartPanel, BorderLayout.CENTER);
        legend.addChangeListener(redraw);
        data.addChangeListener(redraw);
        view3D.addChangeListener(redraw);
        rebuild();
    }

    public void setChartType(int type) { chartType = type; rebuild(); }

    public LegendAppearance getLegend() { return legend; }

    public void setLegend(LegendAppearance value) {
        legend.removeChangeListener(redraw);
        legend = value == null ? new LegendAppearance() : value;
        legend.addChangeListener(redraw);
        rebuild();
    }

    public void setTitleTop(TitleAppearance t) { titleTop = t; rebuild(); }

    public void setTitleLeft(TitleAppearance t) { titleLeft = t; rebuild(); }

    public void setTitleBottom(TitleAppearance t) { titleBottom = t; rebuild(); }

    public void setColorAppearance(ColorAppearance c) { if (c != null) colors = c; rebuild(); }

    /** The data source and labels; changing them (or the table's data) redraws the chart. */
    public DataAppearance getData() { return data; }

    public View3DAppearance getTransform3D() { return view3D; }

    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (chart != null) chart.setBackgroundPaint(bg);
    }

    /** Category (row) or series (column) key: unique by index, shown by label. */
    private static final class Key implements Comparable<Key> {
        final int index; final String label;
        Key(int index, String label) { this.index = index; this.label = label; }
        public int compareTo(Key o) { return Integer.compare(index, o.index); }
        public boolean equals(Object o) { return o instanceof Key && ((Key) o).index == index; }
        public int hashCode() { return index; }
        public String toString() { return label; }
    }

    private static Double number(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v == null) return null;
        try {
            return Double.valueOf(v.toString().replace(",", "").replace("%", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String label(String[] labels, int i, Object fallback) {
        String s = labels != null && i >= 0 && i < labels.length ? labels[i] : null;
        return s != null && s.length() > 0 ? s : fallback == null ? "" : String.valueOf(fallback);
    }

    /** Rows are the categories (labels from column 0), every column with numbers is a series. */
    private DefaultCategoryDataset dataset() {
        DefaultCategoryDataset ds = new DefaultCategoryDataset();
        JTable table = data.getDataSource();
        if (table == null) return ds;
        TableModel m = table.getModel();
        int rows = m.getRowCount(), cols = m.getColumnCount();
        String[] rowLabels = data.getRowLabels(), colLabels = data.getColumnLabels();
        List<Key> categories = new ArrayList<Key>();
        for (int r = 0; r < rows; r++) categories.add(new Key(r, label(rowLabels, r, cols > 0 ? m.getValueAt(r, 0) : null)));
        for (int c = 1; c < cols; c++) {
            Double[] values = new Double[rows];
            boolean any = false;
            for (int r = 0; r < rows; r++) any |= (values[r] = number(m.getValueAt(r, c))) != null;
            if (!any) continue;
            // with row labels column 0 is the label column and the column labels start at column 1
            boolean rowLabelled = rowLabels != null && String.join("", rowLabels).length() > 0;
            int li = colLabels != null && (colLabels.length == cols - 1 || rowLabelled) ? c - 1 : c;
            Key series = new Key(c, label(colLabels, li, m.getColumnName(c)));
            for (int r = 0; r < rows; r++) ds.addValue(values[r], series, categories.get(r));
        }
        return ds;
    }

    private static String text(TitleAppearance t) { return t == null ? "" : t.getText(); }

    private static RectangleInsets insets(Insets i) { return new RectangleInsets(i.top, i.left, i.bottom, i.right); }

    private void rebuild() {
        if (data == null || chartPanel == null) return; // called during construction
        DefaultCategoryDataset ds = dataset();
        int series = ds.getRowCount();
        boolean pie = chartType == PIE || chartType == PIE_3D, is3D = chartType == PIE_3D || chartType == COLUMN_3D
                || chartType == LINE_3D;
        String x = text(titleBottom), y = text(titleLeft);
        PlotOrientation v = PlotOrientation.VERTICAL;
        Font tickFont = legend.getFont().deriveFont(Font.PLAIN, 11f);
        double depth = Math.max(2, view3D.getYRotation()), angle = Math.toRadians(view3D.getXRotation());
        double xOff = Math.max(2, Math.round(depth * Math.abs(Math.cos(angle)) * 1.4));
        double yOff = Math.max(2, Math.round(depth * Math.abs(Math.sin(angle)) * 1.4));
        JFreeChart c;
        if (pie) {
            PiePlot p;
            if (series > 1) {
                c = is3D ? ChartFactory.createMultiplePieChart3D(null, ds, TableOrder.BY_ROW, true, true, false)
                        : ChartFactory.createMultiplePieChart(null, ds, TableOrder.BY_ROW, true, true, false);
                MultiplePiePlot mp = (MultiplePiePlot) c.getPlot();
                p = (PiePlot) mp.getPieChart().getPlot();
                mp.getPieChart().getTitle().setFont(tickFont.deriveFont(Font.BOLD, 12f));
                for (int i = 0; i < ds.getColumnCount(); i++)
                    p.setSectionPaint(ds.getColumnKey(i), colors.getColor(i, ds.getColumnCount()));
            } else {
                DefaultPieDataset pd = new DefaultPieDataset();
                for (int i = 0; series == 1 && i < ds.getColumnCount(); i++) pd.setValue(ds.getColumnKey(i), ds.getValue(0, i));
                c = is3D ? ChartFactory.createPieChart3D(null, pd, true, true, false)
                        : ChartFactory.createPieChart(null, pd, true, true, false);
                p = (PiePlot) c.getPlot();
                for (int i = 0; i < pd.getItemCount(); i++) p.setSectionPaint(pd.getKey(i), colors.getColor(i, pd.getItemCount()));
            }
            p.setLabelFont(tickFont);
            p.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}: {1} ({2})"));
            p.setNoDataMessage(" ");
            p.setIgnoreNullValues(true);
            p.setIgnoreZeroValues(true);
            p.setBackgroundPaint(Color.white);
            if (colors.getOutlineColor() != null) p.setBaseSectionOutlinePaint(colors.getOutlineColor());
            if (p instanceof PiePlot3D) {
                ((PiePlot3D) p).setDepthFactor(Math.min(0.5, depth / 100.0));
                ((PiePlot3D) p).setDarkerSides(true);
            }
        } else {
            switch (chartType) {
                case COLUMN_3D: c = ChartFactory.createBarChart3D(null, x, y, ds, v, true, true, false); break;
                case LINE: c = ChartFactory.createLineChart(null, x, y, ds, v, true, true, false); break;
                case LINE_3D: c = ChartFactory.createLineChart3D(null, x, y, ds, v, true, true, false); break;
                case STACKED_COLUMN: c = ChartFactory.createStackedBarChart(null, x, y, ds, v, true, true, false); break;
                case AREA: case AREA_3D: c = ChartFactory.createAreaChart(null, x, y, ds, v, true, true, false); break;
                default: c = ChartFactory.createBarChart(null, x, y, ds, v, true, true, false);
            }
            CategoryPlot p = c.getCategoryPlot();
            if (chartType == COLUMN_3D) {
                BarRenderer3D r = new BarRenderer3D(xOff, yOff);
                r.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
                p.setRenderer(r);
            } else if (chartType == LINE_3D) {
                ((LineRenderer3D) p.getRenderer()).setXOffset(xOff);
                ((LineRenderer3D) p.getRenderer()).setYOffset(yOff);
            }
            if (chartType == AREA_3D) p.setForegroundAlpha(0.85f); // JFreeChart 1.0.19 has no 3D area renderer
            else if (chartType == AREA) p.setForegroundAlpha(0.75f);
            AbstractCategoryItemRenderer r = (AbstractCategoryItemRenderer) p.getRenderer();
            for (int i = 0; i < series; i++) {
                r.setSeriesPaint(i, colors.getColor(i, series));
                if (colors.getOutlineColor() != null) r.setSeriesOutlinePaint(i, colors.getOutlineColor());
            }
            if (r instanceof BarRenderer) {
                ((BarRenderer) r).setBarPainter(new StandardBarPainter());
                ((BarRenderer) r).setShadowVisible(false);
                ((BarRenderer) r).setDrawBarOutline(colors.getOutlineColor() != null);
            }
            p.setBackgroundPaint(Color.white);
            p.setRangeGridlinePaint(Color.gray);
            axisTitle(p.getDomainAxis(), titleBottom, tickFont);
            axisTitle(p.getRangeAxis(), titleLeft, tickFont);
            p.setNoDataMessage(" ");
        }
        if (text(titleTop).length() > 0)
            c.setTitle(new TextTitle(titleTop.getText(), titleTop.getFont(), titleTop.getColor(), RectangleEdge.TOP,
                    org.jfree.ui.HorizontalAlignment.CENTER, org.jfree.ui.VerticalAlignment.CENTER, insets(titleTop.getMargins())));
        LegendTitle lt = c.getLegend();
        if (lt != null) {
            lt.setVisible(legend.isVisible());
            lt.setItemFont(legend.getFont());
            int loc = legend.getLocation();
            lt.setPosition(loc == LegendAppearance.TOP ? RectangleEdge.TOP : loc == LegendAppearance.BOTTOM
                    ? RectangleEdge.BOTTOM : loc == LegendAppearance.LEFT ? RectangleEdge.LEFT : RectangleEdge.RIGHT);
        }
        c.setBackgroundPaint(getBackground());
        chart = c;
        chartPanel.setChart(c);
    }

    private static void axisTitle(Axis axis, TitleAppearance t, Font tickFont) {
        axis.setTickLabelFont(tickFont);
        if (t == null) return;
        axis.setLabelFont(t.getFont());
        axis.setLabelPaint(t.getColor());
        Insets m = t.getMargins();
        axis.setLabelInsets(new RectangleInsets(Math.min(m.top, 10), Math.min(m.left, 10), Math.min(m.bottom, 10),
                Math.min(m.right, 10)));
    }
}
