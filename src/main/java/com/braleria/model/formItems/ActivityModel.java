/*
 * Links a panel on the workflow canvas to the activity it stands for. The item constructor copies
 * the activity's name and saved position into fixed 70×70 bounds. setName, setText and setType
 * write through to the activity, so m_item must first be set by that constructor or by
 * setNewModel.
 */
package com.braleria.model.formItems;

import com.braleria.model.wfModel.ActivityItem;

/**
 * 流程画布上的一个活动: 位置大小 (FormItem) 和它的活动 (ActivityItem); 名称, 文字和类型写入活动
 */
public class ActivityModel extends FormItem {
    private ActivityItem m_item;

    public ActivityModel() {
    }

    /** 已有的活动, 放在它保存的位置 */
    public ActivityModel(ActivityItem item) {
        // Must be assigned before setName, because the overridden setName also writes the name
        // into m_item.
        m_item = item;
        setName(item.getName());
        setBounds(item.getX(), item.getY(), 70, 70);
    }

    public ActivityItem getItem() {
        return m_item;
    }

    public void setName(String name) {
        super.setName(name);
        m_item.setName(name);
    }

    /** 新活动 */
    public void setNewModel() {
        m_item = new ActivityItem();
    }

    public void setText(String text) {
        m_item.setTitle(text);
    }

    public void setType(int type) {
        m_item.setType(type);
    }
}
