package com.braleria.model.formItems;

import javax.swing.JPanel;

/**
 * 表单上的树
 */
public class TreeItem extends JPanel {
    public TreeItem() {
    }

    public void setFieldGroup(int group) {
        putClientProperty(FormFile.GROUP, group);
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
