/*
 * Holds an image element's file name, display condition text and tab index, each mapped to one
 * attribute by FormFile. Name, bounds and group come from the inherited panel.
 */
package com.braleria.model.formItems;

/**
 * 表单上的图片: 图片文件, 显示条件, Tab 顺序
 */
public class ImageItem extends FormItem {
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

    public void setImageFile(String value) {
        m_imageFile = value;
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
    }
}
