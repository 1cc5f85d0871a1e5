/*
 * Transparent panel wrapping one JLabel for form and header text. The X, Y, width and height
 * setters let callers set bounds one value at a time. The title flag switches between the title
 * font, which forces centre alignment, and the edit font.
 */
package com.braleria.model.panel;

import com.braleria.model.Util.FontPlaf;
import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 表单和表头上的文字: 标题 (isTitle) 用标题字体居中显示, 标签 (isLab) 是输入框前的说明文字
 */
public class labelElement extends JPanel {
    private final JLabel m_label = new JLabel();
    /**
     * Only stored and returned here; it defaults to true.
     */
    private boolean m_isLab = true;
    private boolean m_isTitle;

    public labelElement() {
        super(new BorderLayout());
        setOpaque(false);
        m_label.setFont(FontPlaf.getEditFont());
        add(m_label, BorderLayout.CENTER);
    }

    public int getHorizontalAlignment() {
        return m_label.getHorizontalAlignment();
    }

    public String getText() {
        return m_label.getText();
    }

    public boolean isLab() {
        return m_isLab;
    }

    public boolean isTitle() {
        return m_isTitle;
    }

    public void setHorizontalAlignment(Object align) {
        // align must be a Number holding a SwingConstants alignment; any other type throws
        // ClassCastException.
        m_label.setHorizontalAlignment(((Number) align).intValue());
    }

    public void setIsLab(boolean value) {
        m_isLab = value;
    }

    public void setIsTitle(boolean value) {
        m_isTitle = value;
        // Turning the title flag off restores the edit font but keeps the centre alignment set
        // while it was on.
        m_label.setFont(value ? FontPlaf.getTitleFont() : FontPlaf.getEditFont());
        if (value) {
            m_label.setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    public void setText(String value) {
        m_label.setText(value);
    }

    public void setX(int x) {
        setLocation(x, getY());
    }

    public void setY(int y) {
        setLocation(getX(), y);
    }

    public void setWidth(int width) {
        setSize(width, getHeight());
    }

    public void setHeight(int height) {
        setSize(getWidth(), height);
    }
}
