// Stand-in for iReport classic it.businesslogic.ireport.StaticTextReportElement: a JRXML staticText, written from the project's callers.
package it.businesslogic.ireport;

import java.awt.Point;

public class StaticTextReportElement extends ReportElement {
    private final String text;
    private final String align;

    StaticTextReportElement(Band band, String name, Point position, int width, int height, String text, String align) {
        super(band, name, position, width, height);
        this.text = text;
        this.align = align;
    }

    public String getText() { return text; }

    /** "Left", "Center", "Right" or "Justified" (textElement/@textAlignment). */
    public String getAlign() { return align; }
}
