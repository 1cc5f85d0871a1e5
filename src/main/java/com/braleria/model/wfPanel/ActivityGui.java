/*
 * Draws one activity of the workflow diagram as a component: the shape comes from the activity
 * type of the model's item, and the caption from setText. The outline turns blue when the
 * enclosing EditPanel reports this component as selected.
 */
package com.braleria.model.wfPanel;

import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.model.formItems.ActivityModel;
import com.braleria.model.panel.iWfItem;
import java.awt.Color;
import java.awt.Graphics;

/**
 * 流程画布上的活动: 按类型画出图形 (开始/结束 圆, 路由 菱形, 子流程 双框, 人工/自动 圆角框) 和标题; 选中时为蓝色
 */
public class ActivityGui extends iWfItem {
    private static final Color[] COLORS = {new Color(200, 240, 200), new Color(255, 250, 205), new Color(220, 220, 255),
        new Color(230, 230, 230), new Color(255, 210, 210), new Color(210, 235, 255)};
    private ActivityModel m_model;
    private String m_text;

    public ActivityGui(ActivityModel model) {
        m_model = model;
        setName(model.getName());
        setBounds(model.getBounds());
        setText(model.getItem().getTitle());
    }

    public ActivityModel getModel() {
        return m_model;
    }

    public void setText(String text) {
        m_text = text;
        setToolTipText(text);
        repaint();
    }

    protected void paintComponent(Graphics g) {
        int type = m_model.getItem().getTypeActivitID();
        // The bottom 17 pixels are kept for the caption, whose baseline is 4 pixels above the
        // bottom edge; an 80 x 57 component gives w 79 and h 40.
        int w = getWidth() - 1, h = getHeight() - 17;
        // Types beyond the palette wrap around, so type 7 uses COLORS[1].
        g.setColor(COLORS[type % COLORS.length]);
        // Types 0 and 4 get a circle of diameter h, centred horizontally: with w 79 and h 40 it
        // starts at x 19.
        if (type == 0 || type == 4)
            g.fillOval(w / 2 - h / 2, 0, h, h);
        else if (type == 2)
            g.fillPolygon(new int[] {w / 2, w, w / 2, 0}, new int[] {0, h / 2, h, h / 2}, 4);
        else
            g.fillRoundRect(0, 0, w, h, 12, 12);
        boolean selected = getParent() instanceof EditPanel && ((EditPanel) getParent()).getSelected() == this;
        g.setColor(selected ? Color.blue : Color.darkGray);
        if (type == 0 || type == 4)
            g.drawOval(w / 2 - h / 2, 0, h, h);
        else if (type == 2)
            g.drawPolygon(new int[] {w / 2, w, w / 2, 0}, new int[] {0, h / 2, h, h / 2}, 4);
        else
            g.drawRoundRect(0, 0, w, h, 12, 12);
        // Type 3 adds an inner rounded box and type 4 an inner circle, each inset by 4 pixels.
        if (type == 3)
            g.drawRoundRect(4, 4, w - 8, h - 8, 8, 8);
        else if (type == 4)
            g.drawOval(w / 2 - h / 2 + 4, 4, h - 8, h - 8);
        g.setFont(getFont().deriveFont(11f));
        // The caption is centred on w, and a caption wider than the component starts at 0.
        if (null != m_text)
            g.drawString(m_text, Math.max(0, (w - g.getFontMetrics().stringWidth(m_text)) / 2), getHeight() - 4);
    }
}
