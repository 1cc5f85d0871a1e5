// Stand-in for iReport classic it.businesslogic.ireport.ReportElement: one element of a JRXML band, written from the project's callers.
package it.businesslogic.ireport;

import java.awt.Point;

public class ReportElement {
    private final Band band;
    private final String name;
    private final Point position;
    private final int width;
    private final int height;

    ReportElement(Band band, String name, Point position, int width, int height) {
        this.band = band;
        this.name = name;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public Band getBand() { return band; }

    /** The JRXML reportElement/@key. */
    public String getName() { return name; }

    /** (x + leftMargin + 10, y + 10 + band top), as in the iReport designer's page coordinates. */
    public Point getPosition() { return new Point(position); }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
