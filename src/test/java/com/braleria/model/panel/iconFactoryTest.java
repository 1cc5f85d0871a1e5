package com.braleria.model.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import org.junit.jupiter.api.Test;

/**
 * 没有图片文件时是对应大小的空白图标; 程序带的图片 (登录面板背景) 能找到; 没有背景图片的面板不画图
 */
class iconFactoryTest {
    @Test
    void missingArtIsABlankIconOfTheRightSize() {
        ImageIcon icon = iconFactory.getUser16ImageIcon("NoSuchIcon_p");
        assertEquals(16, icon.getIconWidth());
        assertEquals(32, iconFactory.getUser32ImageIcon("NoSuchIcon").getIconHeight());
        assertEquals(0, ((BufferedImage) icon.getImage()).getRGB(8, 8) >>> 24);
        assertEquals(454, iconFactory.getBackImageIcon("LoginPanel").getIconWidth());
        assertNull(iconFactory.getBackImageIcon("MainPanel"));
    }
}
