package com.braleria.model.dataModel;

public class AButtonModel {
    private boolean m_visible;

    public String getActionClass() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getActionName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getAfterMessage() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getBeforeMessage() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBusinessID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getExtendCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getIconName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKey() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngMenu() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMenuKeyMask() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Character getMenuKeyStork() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMenuMnemonic() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getMenuText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMnemonic() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefActionID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemSourceID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTip() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getToolbarGroup() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getupdateCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getupdateValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAllChild() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isInToolbarShow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isInitEnable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isMoveOut() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isPopMenu() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSaveLog() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean value) {
        m_visible = value;
    }

    public void setVisible(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
