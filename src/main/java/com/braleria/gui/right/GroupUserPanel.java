/*
 * Lists one check box per user for a work group by reusing UserGroupPanel with membership type 1,
 * and saves under the group's key.
 */
package com.braleria.gui.right;

import com.braleria.model.organ.AGroupItem;

/**
 * 工作组编辑的用户页: 本会员的每个用户一个选择框, 勾选的是组里的用户
 */
public class GroupUserPanel extends UserGroupPanel {
    private AGroupItem m_groupItem;

    public GroupUserPanel(AGroupItem item, boolean isRole) {
        m_groupItem = item;
        initPanel(1, item.getKeyID());
    }

    protected int getKeyID() {
        return m_groupItem.getKeyID();
    }
}
