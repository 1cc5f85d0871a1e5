// Stand-in for ProtoView JFC Suite pv.util.PVImage: a working replacement, written from the project's callers.
package pv.util;

import java.awt.Color;
import java.awt.Graphics;

/** Small drawing helpers. */
public class PVImage {
    private PVImage() {
    }

    /** Draws a 13x13 check box at (x, y) filled with c (white when null), with a tick when checked; flat = no 3-D edge. */
    public static void checkbox(Graphics g, Color c, int x, int y, boolean checked, boolean flat) {
        Color old = g.getColor();
        g.setColor(c == null ? Color.white : c);
        g.fillRect(x + 1, y + 1, 11, 11);
        if (flat) {
            g.setColor(Color.gray);
            g.drawRect(x, y, 12, 12);
        } else {
            g.setColor(Color.gray);
            g.drawLine(x, y, x + 11, y);
            g.drawLine(x, y, x, y + 11);
            g.setColor(Color.darkGray);
            g.drawLine(x + 1, y + 1, x + 10, y + 1);
            g.drawLine(x + 1, y + 1, x + 1, y + 10);
            g.setColor(Color.white);
            g.drawLine(x, y + 12, x + 12, y + 12);
            g.drawLine(x + 12, y, x + 12, y + 12);
        }
        if (checked) {
            g.setColor(Color.black);
            for (int i = 0; i < 2; i++) {
                g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
                g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
            }
        }
        g.setColor(old);
    }
}
