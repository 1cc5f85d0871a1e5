/*
 * Builds a two-column grid of check boxes from AGroupModel.getMembers, tracks the checked ids in
 * m_ids as boxes change, and writes them back with AGroupModel.saveMembers. The membership type
 * set in initPanel selects which relation is read and saved. The key comes from getKeyID at save
 * time, which GroupUserPanel overrides.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.AGroupModel;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * 用户编辑的工作组页: 本会员的每个工作组一个选择框, 勾选的是用户所在的工作组.
 * 也是工作组的用户页和会员的会员组页的基类
 */
public class UserGroupPanel extends FPanel implements VetoableChangeListener {
    private AUserItem m_userItem = null;
    private int m_type;
    /**
     * Ids are kept as strings so they compare equal to the property names that vetoableChange adds
     * and removes.
     */
    private Vector m_ids = new Vector(); // 勾选的编号

    public UserGroupPanel(AUserItem item, boolean isWorkFlow) {
        m_userItem = item;
        initPanel(0, item.getKeyID());
    }

    protected UserGroupPanel() {
    }

    public String getImageName() {
        return "UserGroupPanel";
    }

    /**
     * 成员关系 type (见 AGroupModel.getMembers) 中 id 的每个候选一个选择框
     */
    protected void initPanel(int type, int id) {
        m_type = type;
        setLayout(new BorderLayout());
        FPanel list = new FPanel();
        list.setLayout(new GridLayout(0, 2, 10, 5));
        list.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        try {
            Vector rows = AGroupModel.getMembers(type, id);
            for (int i = 0; i < rows.size(); i++) {
                // In each row, r[0] is the id and r[1] is passed on to CheckEdit; a non-null r[2]
                // marks a current member, so its box starts checked.
                Object[] r = (Object[]) rows.get(i);
                CheckEdit check = new CheckEdit(String.valueOf(r[0]), false, false, String.valueOf(r[1]));
                check.setHorizontalAlignment(SwingConstants.LEFT);
                check.setValue(Boolean.valueOf(null != r[2]));
                if (null != r[2])
                    m_ids.add(String.valueOf(r[0]));
                check.addVetoableChangeListener(this);
                list.add(check);
            }
        } catch (Exception ex) {
            // If the query fails, the error is only logged and the panel shows whatever boxes were
            // built before it.
            Log.error("initPanel", ex);
        }
        FPanel top = new FPanel();
        top.setLayout(new BorderLayout());
        // Placing the grid at NORTH keeps rows at their preferred height instead of stretching
        // them to fill the scroll pane.
        top.add(list, BorderLayout.NORTH);
        add(new JScrollPane(top), BorderLayout.CENTER);
    }

    /** 保存时的编号 (新记录这时已有编号) */
    protected int getKeyID() {
        return m_userItem.getKeyID();
    }

    public void save() throws SQLException {
        AGroupModel.saveMembers(m_type, getKeyID(), m_ids);
    }

    public void vetoableChange(PropertyChangeEvent e) {
        // Removing before the conditional add keeps each id at most once; the change is never
        // vetoed.
        m_ids.remove(e.getPropertyName());
        if (Boolean.TRUE.equals(e.getNewValue()))
            m_ids.add(e.getPropertyName());
    }
}
