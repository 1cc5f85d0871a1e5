// Stand-in for iReport classic it.businesslogic.ireport.util.Unit: unit conversion for report coordinates, written from the project's callers.
package it.businesslogic.ireport.util;

public class Unit {
    /** Report pixels are typographic points: 72 per inch, 2.54 cm per inch. */
    public static long convertCentimetersToPixels(double cm) {
        return Math.round(cm * 72.0 / 2.54);
    }
}
