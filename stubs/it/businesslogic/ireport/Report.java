// Stand-in for iReport classic it.businesslogic.ireport.Report: reads the bands and elements of a JRXML file with
// JasperReports 6.21.5's JRXmlLoader, written from the project's callers.
package it.businesslogic.ireport;

import java.awt.Point;
import java.util.Vector;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRFrame;
import net.sf.jasperreports.engine.JRStaticText;
import net.sf.jasperreports.engine.JRTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class Report {
    private final int columnWidth, columnCount, leftMargin, topMargin;
    private final Vector<Band> bands = new Vector<Band>();
    private final Vector<ReportElement> elements = new Vector<ReportElement>();

    public Report(String jrxmlPath) throws Exception {
        JasperDesign d = JRXmlLoader.load(jrxmlPath);
        columnWidth = d.getColumnWidth();
        columnCount = d.getColumnCount();
        leftMargin = d.getLeftMargin();
        topMargin = d.getTopMargin();
        int y = topMargin;
        y = addBand("background", d.getBackground(), y);
        y = addBand("title", d.getTitle(), y);
        y = addBand("pageHeader", d.getPageHeader(), y);
        y = addBand("columnHeader", d.getColumnHeader(), y);
        JRBand[] details = d.getDetailSection() == null ? null : d.getDetailSection().getBands();
        if (details == null || details.length == 0) y = addBand("detail", null, y);
        else for (JRBand b : details) y = addBand("detail", b, y);
        y = addBand("columnFooter", d.getColumnFooter(), y);
        y = addBand("pageFooter", d.getPageFooter(), y);
        y = addBand("lastPageFooter", d.getLastPageFooter(), y);
        addBand("summary", d.getSummary(), y);
    }

    /** Every standard band exists, as in the designer; one missing from the JRXML has height 0. */
    private int addBand(String name, JRBand jrBand, int y) {
        int h = jrBand == null ? 0 : jrBand.getHeight();
        Band band = new Band(name, h);
        bands.add(band);
        if (jrBand != null) addElements(band, jrBand.getElements(), leftMargin + 10, y + 10);
        return y + h;
    }

    private void addElements(Band band, JRElement[] list, int dx, int dy) {
        if (list == null) return;
        for (JRElement e : list) {
            Point p = new Point(e.getX() + dx, e.getY() + dy);
            if (e instanceof JRStaticText) {
                JRStaticText st = (JRStaticText) e;
                elements.add(new StaticTextReportElement(band, e.getKey(), p, e.getWidth(), e.getHeight(),
                        st.getText() == null ? "" : st.getText(), alignName(st.getHorizontalTextAlign())));
            } else if (e instanceof JRTextField) {
                elements.add(new TextFieldReportElement(band, e.getKey(), p, e.getWidth(), e.getHeight()));
            } else {
                elements.add(new ReportElement(band, e.getKey(), p, e.getWidth(), e.getHeight()));
                if (e instanceof JRFrame) // elements inside a frame are relative to the frame
                    addElements(band, ((JRFrame) e).getElements(), p.x, p.y);
            }
        }
    }

    private static String alignName(HorizontalTextAlignEnum a) {
        if (a == HorizontalTextAlignEnum.CENTER) return "Center";
        if (a == HorizontalTextAlignEnum.RIGHT) return "Right";
        if (a == HorizontalTextAlignEnum.JUSTIFIED) return "Justified";
        return "Left";
    }

    /** The first band with that JRXML name, or null if the report has none. */
    public Band getBandByName(String name) {
        for (Band b : bands)
            if (b.getName().equals(name)) return b;
        for (Band b : bands)
            if (b.getName().equalsIgnoreCase(name)) return b;
        return null;
    }

    public int getColumnWidth() { return columnWidth; }

    public int getColumnCount() { return columnCount; }

    public int getLeftMargin() { return leftMargin; }

    public int getTopMargin() { return topMargin; }

    /** The elements of all bands, in band order (ReportElement, StaticTextReportElement, TextFieldReportElement). */
    public Vector<ReportElement> getElements() { return elements; }
}
