// Stand-in for iReport classic it.businesslogic.ireport.Band: one band of a JRXML report, written from the project's callers.
package it.businesslogic.ireport;

public class Band {
    private final String name;
    private final int height;
    private final int y;

    Band(String name, int height, int y) {
        this.name = name;
        this.height = height;
        this.y = y;
    }

    /** JRXML element name of the band: "title", "pageHeader", "detail", ... */
    public String getName() { return name; }

    public int getHeight() { return height; }

    /** Top of the band on the page: top margin plus the heights of the bands before it. */
    int getY() { return y; }

    public String toString() { return name; }
}
