// Stand-in for Infragistics UltraChart com.infragistics.ultrachart.resources.appearance.TitleAppearance: one chart or
// axis title of a JFCChart, written from the project's callers.
package com.infragistics.ultrachart.resources.appearance;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

public class TitleAppearance {
    private final String text;
    private final Font font;
    private final Insets margins;
    private final Color color;

    /**
     * @param extent  height of the title band in pixels; the font size is a third of it (at least 9)
     * @param top,left,bottom,right  margins around the title text
     * @param flags   ignored
     */
    public TitleAppearance(String text, String fontName, int extent, int top, int left, int bottom, int right,
                           Color color, int flags) {
        this.text = text == null ? "" : text;
        this.font = new Font(fontName == null ? Font.DIALOG : fontName, Font.PLAIN, Math.max(9, extent / 3));
        this.margins = new Insets(top, left, bottom, right);
        this.color = color == null ? Color.black : color;
    }

    public String getText() { return text; }

    public Font getFont() { return font; }

    public Insets getMargins() { return (Insets) margins.clone(); }

    public Color getColor() { return color; }
}
