// Stand-in for Infragistics UltraChart com.infragistics.ultrachart.resources.appearance.ColorAppearance: the series
// colour range of a JFCChart, written from the project's callers.
package com.infragistics.ultrachart.resources.appearance;

import java.awt.Color;

public class ColorAppearance {
    private final Color from, to, outline;

    /** Series colours run from {@code from} to {@code to}; {@code outline} draws the edges. The int flags are ignored. */
    public ColorAppearance(Color from, Color to, Color outline, int flags) {
        this.from = from == null ? Color.orange : from;
        this.to = to == null ? this.from : to;
        this.outline = outline;
    }

    /** Colour {@code i} of {@code n}, interpolated from the first colour to the second. */
    public Color getColor(int i, int n) {
        float t = n <= 1 ? 0f : (float) i / (n - 1);
        return new Color(mix(from.getRed(), to.getRed(), t), mix(from.getGreen(), to.getGreen(), t),
                mix(from.getBlue(), to.getBlue(), t));
    }

    private static int mix(int a, int b, float t) { return Math.round(a + (b - a) * t); }

    public Color getOutlineColor() { return outline; }
}
