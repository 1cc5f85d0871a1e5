package com.braleria.model.panel;

import com.braleria.model.mainModel.MainListItem;

/**
 * 有设计/显示画布 (GuiFrom) 的窗口: 主界面, 工作流设计与查看
 */
public interface IFrame {
    MenuData getFormPanel();

    /** 画布上点中了一个菜单结点 */
    void setSelectItem(MainListItem item);
}
