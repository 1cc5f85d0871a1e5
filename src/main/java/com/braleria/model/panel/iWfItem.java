/*
 * Transparent panel for items on a workflow canvas. It passes presses, releases and drags on to
 * its parent container with converted coordinates, so the canvas handles selecting and moving
 * items even when the pointer is over one. The X, Y, width and height setters each change one
 * bound and keep the others.
 */
package com.braleria.model.panel;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 流程画布上的组件 (活动, 注释): 按下, 拖动和松开鼠标交给画布 (EditPanel) 处理
 */
public class iWfItem extends JPanel implements IEditElement {
    private int m_tabIndex = 0;

    public iWfItem() {
        setOpaque(false);
        // Only pressed, released and dragged are overridden, so clicks, moves and enter or exit
        // events stay with this item.
        MouseAdapter forward = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                toParent(e);
            }

            public void mouseReleased(MouseEvent e) {
                toParent(e);
            }

            public void mouseDragged(MouseEvent e) {
                toParent(e);
            }
        };
        addMouseListener(forward);
        addMouseMotionListener(forward);
    }

    private void toParent(MouseEvent e) {
        Container parent = getParent();
        // Without a parent the event is dropped. convertMouseEvent shifts the point by this item's
        // offset within the parent.
        if (null != parent)
            parent.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, parent));
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
    }

    public void setHeight(int height) {
        setSize(getWidth(), height);
    }

    public void setWidth(int width) {
        setSize(width, getHeight());
    }

    public void setX(int x) {
        setLocation(x, getY());
    }

    public void setY(int y) {
        setLocation(getX(), y);
    }
}
