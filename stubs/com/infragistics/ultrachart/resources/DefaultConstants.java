// Stand-in for Infragistics UltraChart com.infragistics.ultrachart.resources.DefaultConstants: the default legend
// location, written from the project's callers.
package com.infragistics.ultrachart.resources;

public class DefaultConstants {
    /** Default legend location; see LegendAppearance for the location codes (0 top, 1 right, 2 bottom, 3 left). */
    public static final int D_LEGEND_LOCATION = 1;
}
