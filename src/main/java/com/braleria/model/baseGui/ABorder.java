/*
 * A border that draws a single-pixel rectangle in one colour. getABorder shares one default
 * instance for toolbars, menu bars and panels, and the static getters expose the outer and inner
 * colours for other controls.
 */
package com.braleria.model.baseGui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.border.Border;

/**
 * 一个像素的单色边框
 */
public class ABorder implements Border {
    private static final Color BORDER_COLOR = new Color(127, 157, 185);
    private static final Color IN_BORDER_COLOR = new Color(180, 198, 215);
    private static Border m_border = null;

    private Color m_color;

    public ABorder(Color color) {
        // A null colour falls back to the default outer border colour.
        m_color = null == color ? BORDER_COLOR : color;
    }

    /**
     * 共用的外边框 (工具条, 菜单条, 面板)
     */
    public static synchronized Border getABorder() {
        // The shared instance is created on first request under the class lock.
        if (null == m_border) {
            m_border = new ABorder(BORDER_COLOR);
        }
        return m_border;
    }

    public static Color getBorderColor() {
        return BORDER_COLOR;
    }

    /**
     * 内部控件 (输入框, 分割窗口) 的边框颜色
     */
    public static Color getInBorderColor() {
        return IN_BORDER_COLOR;
    }

    public Insets getBorderInsets(Component c) {
        // The line takes one pixel on each side; the horizontal inset of 2 also leaves one pixel
        // of space between the line and the content.
        return new Insets(1, 2, 1, 2);
    }

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The caller's colour is restored afterwards so later painting with the same Graphics is
        // unaffected.
        Color old = g.getColor();
        g.setColor(m_color);
        // drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the line inside the
        // component; a 100-pixel width draws from x to x+99.
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(old);
    }
}
