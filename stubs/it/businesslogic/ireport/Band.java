// Stand-in for iReport classic it.businesslogic.ireport.Band: one band of a JRXML report, written from the project's callers.
package it.businesslogic.ireport;

public class Band {
    private final String name;
    private final int height;

    Band(String name, int height) {
        this.name = name;
        this.height = height;
    }

    /** JRXML element name of the band: "title", "pageHeader", "detail", ... */
    public String getName() { return name; }

    public int getHeight() { return height; }

    public String toString() { return name; }
}
