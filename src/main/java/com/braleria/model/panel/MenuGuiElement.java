package com.braleria.model.panel;

import com.braleria.model.formItems.MenuImageItem;
import javax.swing.JComponent;

public class MenuGuiElement {
    private String m_href;
    private String m_iconName;
    private String m_shortTitle;
    private boolean m_showTitle;
    private String m_text2;

    public JComponent getBounds() {
        throw new UnsupportedOperationException("not written yet");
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

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getShortTitle() {
        return m_shortTitle;
    }

    public Object getText() {
        throw new UnsupportedOperationException("not written yet");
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
