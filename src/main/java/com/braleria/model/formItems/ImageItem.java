package com.braleria.model.formItems;

import javax.swing.JPanel;

/**
 * 表单上的图片: 图片文件, 显示条件, Tab 顺序
 */
public class ImageItem extends JPanel {
    private String m_condition;
    private String m_imageFile;
    private int m_tabIndex;

    public ImageItem() {
    }

    public String getCondition() {
        return m_condition;
    }

    public String getImageFile() {
        return m_imageFile;
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    public void setCondition(String value) {
        m_condition = value;
    }

    public void setFieldGroup(int group) {
        putClientProperty(FormFile.GROUP, group);
    }

    public void setHeight(int height) {
        setSize(getWidth(), height);
    }

    public void setImageFile(String value) {
        m_imageFile = value;
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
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
