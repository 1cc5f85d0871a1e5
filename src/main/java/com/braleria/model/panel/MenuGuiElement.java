/*
 * A Swing label that shows one menu node as a 48-pixel icon with its title below. It implements
 * IEditElement so the canvas editor can move and resize it one coordinate at a time. The node
 * chooses the icon (typeMenu when it has children, MenuItem otherwise), the title and the tooltip.
 * Other fields hold per-icon settings such as the link, background image, short title and title
 * flag, which only the getters and setters touch.
 */
package com.braleria.model.panel;

import com.braleria.model.dataModel.AhMenu;
import com.braleria.model.formItems.MenuImageItem;
import com.braleria.model.mainModel.MainListItem;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * 画布上的一个菜单图标: 大图标在上, 标题在下; 目录用 typeMenu 图标, 菜单用 MenuItem 图标
 */
public class MenuGuiElement extends JLabel implements IEditElement {
    private String m_href;
    private String m_iconName;
    private String m_shortTitle;
    private boolean m_showTitle = true;
    private String m_text2;
    private MainListItem m_item;
    private String m_imageName;
    private int m_tabIndex;
    /**
     * Created on the first getModel call and then kept, so later changes to the node do not
     * rebuild it.
     */
    private MenuImageItem m_model;

    public MenuGuiElement(MainListItem item) {
        m_item = item;
        m_shortTitle = item.getShortTitle();
        m_iconName = item.isHaveSub() ? "typeMenu" : "MenuItem";
        setText2(item.getTitle());
        setIcon(iconFactory.getUser48ImageIcon(m_iconName));
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        // Plain style of the current font, so titles are not drawn bold.
        setFont(getFont().deriveFont(Font.PLAIN));
        String tip = item.getMemo();
        // A missing or blank memo falls back to the title as the tooltip.
        if (tip == null || tip.trim().length() == 0)
            tip = item.getTitle();
        setToolTipText(tip);
        // Applies the unselected look at construction: transparent with a white border.
        setSelected(false);
    }

    /** 图标对应的菜单结点 */
    public MainListItem getItem() {
        return m_item;
    }

    /** 选中的图标有浅蓝底色 */
    public void setSelected(boolean value) {
        // Opacity alone switches the light blue fill on or off; the background color is set in
        // both cases.
        setOpaque(value);
        setBackground(new Color(153, 204, 255));
        // Both states use a one-pixel border, dark blue when selected and white otherwise, so the
        // insets stay the same.
        setBorder(BorderFactory.createLineBorder(value ? new Color(51, 102, 204) : Color.WHITE, 1));
        repaint();
    }

    public String getHref() {
        return m_href;
    }

    public String getIconName() {
        return m_iconName;
    }

    /** 图片 (背景图片文件) */
    public String getImageName() {
        return m_imageName;
    }

    /** 保存用的项, 带图标对应的菜单 (目录时没有) */
    public MenuImageItem getModel() {
        if (null == m_model)
            m_model = new MenuImageItem(m_item.isHaveSub() || m_item.getMenuID() <= 0 ? null : new AhMenu(m_item.getMenuID(), m_item.getSystemID()));
        return m_model;
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
    }

    public void setX(int x) {
        // Each single-value setter keeps the other coordinate or dimension of the current bounds.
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

    public String getShortTitle() {
        return m_shortTitle;
    }

    public String getText2() {
        return m_text2;
    }

    public boolean isShowTitle() {
        return m_showTitle;
    }

    public void setBackImage(String value) {
        m_imageName = value;
    }

    public void setHref(String value) {
        m_href = value;
    }

    public void setIconName(String value) {
        m_iconName = value;
    }

    public void setShortTitle(String value) {
        m_shortTitle = value;
    }

    public void setShowTitle(boolean value) {
        m_showTitle = value;
    }

    /** 标题, 显示在图标下 */
    public void setText2(String value) {
        m_text2 = value;
        // The label text and m_text2 stay equal; getText2 returns what was last passed here.
        setText(value);
    }

    /** 类型改为 type: 0 菜单组用目录图标, 其他用菜单图标 */
    public void setTypeMenu(int type) {
        // Any type other than 0 gets the menu icon, and the icon is reloaded at once.
        setIconName(0 == type ? "typeMenu" : "MenuItem");
        setIcon(iconFactory.getUser48ImageIcon(m_iconName));
    }
}
