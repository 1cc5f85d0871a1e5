/*
 * Draws a horizontal centimetre ruler: a white background, a bottom baseline, and a tick every
 * half centimetre starting 10 pixels from the left, with longer, labelled ticks at whole
 * centimetres. setCursorPosition draws a vertical marker in XOR mode, so each call erases the
 * previous marker before drawing the new one.
 */
package com.braleria.gui.mainEdit;

import com.braleria.model.baseGui.FPanel;
import it.businesslogic.ireport.util.Unit;

import java.awt.Color;
import java.awt.Graphics;

/**
 * 标尺.
 * 
 * 缺省无拖放处理.
 * 
 */
public class JRulePanel extends FPanel {

	public int getCursorPosition() {
		return cursorPosition;
	}

	public String getImageName() {
		return "JRulePanel";
	}

	public double getUnit() {
		return unit;
	}

	public void paint(Graphics g) {
		// A repaint wipes any XOR marker, so the stored position is reset. The next
		// setCursorPosition call then XORs at x = -1, off the panel, instead of re-inverting stale
		// pixels.
		cursorPosition = -1;
		g.setColor(new Color(255, 255, 255));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(new Color(0, 0, 0));
		g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);

		double k = 0;
		int line = 0, i;
		// Starting far to the left ensures the first label, at 0 cm, always passes the spacing
		// test.
		int oldi = -100;
		i = 10;

		while (i < getWidth()) {
			if (i >= 0) {
				if (line % 2 == 0) {
					// A label is drawn only if at least 13 pixels separate it from the last drawn
					// label. This drops overlapping labels when a centimetre spans few pixels.
					if (i - oldi > 12) {
						int w = g.getFontMetrics().stringWidth(
								(int) k + "");
						g.drawString((int) k + "", i - w / 2, g.getFontMetrics()
								.getHeight()
								/ 2 + 2);
						oldi = i;
					}
					g.drawLine(i, 16, i, 11);
				} else
					g.drawLine(i, 16, i, 12);
			}

			// one tick every half centimetre
			line++;
			k = line * 0.5;
			// Example: after the third tick, line = 3 and k = 1.5 cm, so the next tick goes at the
			// pixel width of 1.5 cm plus the 10-pixel left offset. Being odd, it gets the short
			// tick.
			i = (int) Unit.convertCentimetersToPixels(k) + 10;
		}
	}

	/**
	 * Drawing the same line twice in XOR mode restores the original pixels, so the first drawLine
	 * erases the old marker and the second draws the new one. If no graphics context is available
	 * yet, nothing changes, not even the stored position.
	 */
	public void setCursorPosition(int cursorPosition) {
		Graphics g = getGraphics();

		if (g == null)
			return;
		g.setXORMode(Color.WHITE);
		g.drawLine(this.cursorPosition, 0, this.cursorPosition, getHeight());
		this.cursorPosition = cursorPosition;
		g.drawLine(this.cursorPosition, 0, this.cursorPosition, getHeight());
		g.setPaintMode();
	}

	public void setUnit(double unit) {
		this.unit = unit;
	}

	/////////////////////////////////////////////////////////////////////////
	//
	// Variables of the class
	//
	/////////////////////////////////////////////////////////////////////////
	private int cursorPosition = -1;
	private double unit = 1;

}
