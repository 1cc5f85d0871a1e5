/*
 * A panel that, after its normal painting, draws the background image named by getImageName,
 * stretched to the full panel size. Subclasses can override getImageName, or callers can set the
 * name, which repaints the panel. setContentPane puts one container in the centre of a
 * BorderLayout.
 */
package com.braleria.model.baseGui;

import com.braleria.model.panel.iconFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * 面板基类: 有名为 getImageName() 的背景图片 (images/back/名称.jpg) 时画在面板上
 */
public class FPanel extends JPanel {
    private String m_imageName;

    public FPanel() {
    }

    /**
     * 背景图片名 (子类返回自己的面板名)
     */
    public String getImageName() {
        return m_imageName;
    }

    public void setImageName(String value) {
        m_imageName = value;
        // Repainting makes the new image show without waiting for another paint event.
        repaint();
    }

    public void setContentPane(Container container) {
        // All existing children are removed, so the given container becomes the only content.
        removeAll();
        setLayout(new BorderLayout());
        add(container, BorderLayout.CENTER);
    }

    protected void paintComponent(Graphics g) {
        // The normal background is painted first, and the image is drawn over it.
        super.paintComponent(g);
        ImageIcon icon = iconFactory.getBackImageIcon(getImageName());
        if (null != icon) {
            Image image = icon.getImage();
            // The image is scaled to the current size, so it is redrawn stretched after every
            // resize.
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
