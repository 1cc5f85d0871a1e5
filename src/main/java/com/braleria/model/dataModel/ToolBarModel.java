/*
 * Loads the buttons of one toolbar type from table AButtonModel at construction, ordered by
 * orderNo then keyID, into one vector that every lookup scans front to back. Group heads sit in
 * the same list: name lookups and the visible list skip them, while getGroupAButtonModel looks
 * only at them. setNotNeedItem and setWF change visibility on the stored AButtonModel objects, so
 * they must run before getVisibleButtonModel for the hidden buttons to drop out. A load failure is
 * logged and leaves an empty toolbar.
 */
package com.braleria.model.dataModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

import java.util.Vector;

/**
 * <h1>一个窗口类型的工具条和菜单 (表 AButtonModel 中 typeToolbarID 相同的行)</h1>
 * menuID = 0 的行是该类型公共的按钮; menuID 为具体菜单的行 (关联动作, 业务单证等) 只在 isAll 时加入.
 * systemID = 0 的行属于所有系统.
 */
public class ToolBarModel {
    private Vector m_buttons = new Vector(20);

    public ToolBarModel(int typeToolbarID, int idMenu, int idSystem, boolean isAll) {
        try {
            // The parenthesis opened before "menuID = 0" is closed by whichever suffix is appended
            // below, so both branches must keep their ")".
            String sql = "SELECT " + AButtonModel.COLUMNS + " FROM AButtonModel WHERE typeToolbarID = ?"
                    + " AND (systemID = 0 OR systemID = ?) AND (menuID = 0";
            Vector rows;
            // Menu-specific rows need both isAll and a non-zero idMenu. For example, isAll with
            // idMenu 0 loads only the common rows.
            if (isAll && idMenu != 0)
                rows = DBConnect.query(sql + " OR menuID = ?) ORDER BY orderNo, keyID", typeToolbarID, idSystem,
                        idMenu);
            else
                rows = DBConnect.query(sql + ") ORDER BY orderNo, keyID", typeToolbarID, idSystem);
            for (int i = 0; i < rows.size(); i++) {
                // Each row's cells follow AButtonModel.COLUMNS, the same list used in the SELECT,
                // so the constructor can read them by position.
                m_buttons.add(new AButtonModel((Object[]) rows.get(i)));
            }
        } catch (Exception ex) {
            Log.error("ToolBarModel", ex);
        }
    }

    /** 全部按钮 (含组头), 按顺序 */
    public Vector getAllButtonModel() {
        return m_buttons;
    }

    /**
     * 按名称 (不分大小写) 取按钮, 没有时为 null
     */
    public AButtonModel getAButtonModel(String name) {
        for (int i = 0; i < m_buttons.size(); i++) {
            AButtonModel but = (AButtonModel) m_buttons.get(i);
            // The first match wins, so of two buttons with the same name the one with the lower
            // orderNo (then keyID) is returned.
            if (!but.isGroupHead() && but.getName().equalsIgnoreCase(name))
                return but;
        }
        return null;
    }

    /** 表格双击时执行的关联动作按钮, 没有时为 null */
    public AButtonModel getDclickButModel() {
        for (int i = 0; i < m_buttons.size(); i++) {
            AButtonModel but = (AButtonModel) m_buttons.get(i);
            // Group heads are not excluded here; the first double-click button in list order is
            // returned.
            if (but.isDclick())
                return but;
        }
        return null;
    }

    /** 第 group 组的组头 (组按钮的名称、标题和图标) */
    public AButtonModel getGroupAButtonModel(int group) {
        for (int i = 0; i < m_buttons.size(); i++) {
            AButtonModel but = (AButtonModel) m_buttons.get(i);
            if (but.isGroupHead() && but.getToolbarGroup() == group)
                return but;
        }
        return null;
    }

    /** 可见的按钮 (不含组头) */
    public Vector getVisibleButtonModel() {
        // A new vector is built on each call, but the AButtonModel objects in it are the ones held
        // by this toolbar.
        Vector buttons = new Vector(m_buttons.size());
        for (int i = 0; i < m_buttons.size(); i++) {
            AButtonModel but = (AButtonModel) m_buttons.get(i);
            if (!but.isGroupHead() && but.isVisible())
                buttons.add(but);
        }
        return buttons;
    }

    /**
     * 单据不编辑明细行 (批量显示): 隐藏增行、删行、复制行、修改行
     */
    public void setNotNeedItem() {
        for (int i = 0; i < m_buttons.size(); i++) {
            AButtonModel but = (AButtonModel) m_buttons.get(i);
            String action = but.getActionName();
            // Matching by suffix hides every action whose name ends with one of these words,
            // whatever its prefix.
            if (action.endsWith("ADDROW") || action.endsWith("DELROW") || action.endsWith("COPYROW")
                    || action.endsWith("UPDATEROW"))
                but.setVisible(false);
        }
    }

    /**
     * 工作流中的单据: 单据由流程产生和删除, 隐藏新增、复制和删除
     */
    public void setWF() {
        for (int i = 0; i < m_buttons.size(); i++) {
            AButtonModel but = (AButtonModel) m_buttons.get(i);
            String action = but.getActionName();
            if (action.endsWith("NEWADDEDIT") || action.endsWith("COPYEDITACTION")
                    || action.endsWith("DELETEEDITACTION"))
                but.setVisible(false);
        }
    }
}
