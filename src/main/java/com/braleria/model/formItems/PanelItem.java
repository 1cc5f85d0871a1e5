/*
 * Represents one form page. It keeps the page number, title, background image name and the list of
 * items placed on it; its size is the panel's own. FormFile fills it while reading and walks
 * getObjects while saving. getObjects returns the live list itself, so changes through it are what
 * gets saved.
 */
package com.braleria.model.formItems;

import java.util.Vector;
import javax.swing.JPanel;

/**
 * 表单 XML 的一页 (panel): 页号, 标题, 大小, 背景图片和页上的元素 (FieldItem, TextItem, ImageItem, TableItem, TreeItem ...)
 */
public class PanelItem extends JPanel {
    private String m_imageFileName;
    private String m_title;
    /**
     * Page number, which FormFile.getTabNo matches on; the setter is package-private, so only
     * classes in this package change it.
     */
    private int m_tabNo = 0;
    private Vector m_objects = new Vector(10);

    public PanelItem() {
    }

    public void addObject(Object item) {
        m_objects.add(item);
    }

    /**
     * Vector.remove uses equals, which JPanel inherits from Object, so the first entry that is
     * this same object is removed; nothing happens if it is absent.
     */
    public void delObject(JPanel item) {
        m_objects.remove(item);
    }

    public String getImageFileName() {
        return m_imageFileName;
    }

    public Vector getObjects() {
        return m_objects;
    }

    /** 页号, 即字段的分组号 */
    public int getTabNo() {
        return m_tabNo;
    }

    void setTabNo(int tabNo) {
        m_tabNo = tabNo;
    }

    public String getTitle() {
        return m_title;
    }

    public void setHeight(int height) {
        setSize(getWidth(), height);
    }

    public void setImageFileName(String value) {
        m_imageFileName = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }

    public void setWidth(int width) {
        setSize(width, getHeight());
    }
}
