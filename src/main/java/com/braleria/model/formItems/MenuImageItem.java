package com.braleria.model.formItems;

import com.braleria.model.dataModel.AhMenu;

/**
 * 菜单画布上一个图标的保存项 (在画布文件中是一个 &lt;text&gt;): 名称 Menu&lt;结点 keyID&gt;, 位置大小和标题; 图片文件
 */
public class MenuImageItem extends TextItem {
    private AhMenu m_item;
    private Object m_imageFile;

    /** item 为图标对应的菜单, 目录时为 null */
    public MenuImageItem(AhMenu item) {
        m_item = item;
    }

    public AhMenu getItem() {
        return m_item;
    }

    public void setImageFile(Object value) {
        m_imageFile = value;
    }

    public void setText(String value) {
        setTitle(value);
    }
}
