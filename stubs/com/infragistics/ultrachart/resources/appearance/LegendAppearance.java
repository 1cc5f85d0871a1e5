// Stand-in for Infragistics UltraChart com.infragistics.ultrachart.resources.appearance.LegendAppearance: the legend
// of a JFCChart, written from the project's callers.
package com.infragistics.ultrachart.resources.appearance;

import java.awt.Font;

import com.infragistics.ultrachart.resources.DefaultConstants;

public class LegendAppearance extends Appearance {
    /** Location codes for setLocation. */
    public static final int TOP = 0, RIGHT = 1, BOTTOM = 2, LEFT = 3;

    private boolean visible;
    private int location = DefaultConstants.D_LEGEND_LOCATION;
    private final Font font;

    /** A hidden legend at the default location, in the default font. */
    public LegendAppearance() { this(false, 0, 0, 0, 0, 0, null, null, null, null, null); }

    /** Only {@code visible} and {@code font} are used; the other arguments are ignored. */
    public LegendAppearance(boolean visible, int a, int b, int c, int d, int e, Object o1, Object o2, Object o3,
                            Object o4, Font font) {
        this.visible = visible;
        this.font = font == null ? new Font(Font.DIALOG, Font.PLAIN, 12) : font;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        fireChanged();
    }

    public boolean isVisible() { return visible; }

    /** One of TOP, RIGHT, BOTTOM, LEFT (DefaultConstants.D_LEGEND_LOCATION is RIGHT). */
    public void setLocation(int location) {
        this.location = location;
        fireChanged();
    }

    public int getLocation() { return location; }

    public Font getFont() { return font; }
}
