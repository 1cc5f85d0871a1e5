package com.braleria.model.formItems;

import javax.swing.JPanel;

/**
 * 表单 XML 中放在页上的一项 (字段, 文字, 图片, 表格, 树): 所在的页 (分组) 和位置大小
 */
public abstract class FormItem extends JPanel {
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
