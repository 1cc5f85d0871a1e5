package com.braleria.model.panel;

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
public class MenuGuiElement extends JLabel {
    private String m_href;
    private String m_iconName;
    private String m_shortTitle;
    private boolean m_showTitle = true;
    private String m_text2;
    private MainListItem m_item;
    private boolean m_selected = false;

    public MenuGuiElement(MainListItem item) {
        m_item = item;
        m_shortTitle = item.getShortTitle();
        m_iconName = item.isHaveSub() ? "typeMenu" : "MenuItem";
        setText(item.getTitle());
        setIcon(iconFactory.getUser48ImageIcon(m_iconName));
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setFont(getFont().deriveFont(Font.PLAIN));
        String tip = item.getMemo();
        if (tip == null || tip.trim().length() == 0)
            tip = item.getTitle();
        setToolTipText(tip);
        setSelected(false);
    }

    /** 图标对应的菜单结点 */
    public MainListItem getItem() {
        return m_item;
    }

    public boolean isSelected() {
        return m_selected;
    }

    /** 选中的图标有浅蓝底色 */
    public void setSelected(boolean value) {
        m_selected = value;
        setOpaque(value);
        setBackground(new Color(153, 204, 255));
        setBorder(BorderFactory.createLineBorder(value ? new Color(51, 102, 204) : Color.WHITE, 1));
        repaint();
    }

    public String getHref() {
        return m_href;
    }

    public String getIconName() {
        return m_iconName;
    }

    public Object getImageName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public MenuImageItem getModel() {
        throw new UnsupportedOperationException("not written yet");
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

    public void setBackImage(String p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setText2(String value) {
        m_text2 = value;
    }

    public void setTypeMenu(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
