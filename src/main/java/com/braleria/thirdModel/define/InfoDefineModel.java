/*
 * Table model over the InfoDefine rows of one menu, which ServerMain matches against operation-log
 * rows to send SMS and mail. It turns the stored group key into a group object for display and
 * back for saving, and shows the two send flags as check boxes. The static list method returns a
 * query's first column and is also used by ServerMain and ChangeItemModel.
 */
package com.braleria.thirdModel.define;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.right.RowTableModel;
import java.util.Vector;

/**
 * 一个菜单的消息定义 (表 InfoDefine): 在窗口 winTitle (空为所有窗口) 按下按钮 butName 时, 服务器 (ServerMain)
 * 给分组 groupID 的联系人发短信 (sendSms) 和/或邮件 (sendMail), 主题 title, 内容 info
 */
public class InfoDefineModel extends RowTableModel {
    /**
     * Loaded once per model; a group key that is not in this list displays as null.
     */
    private Vector m_types = TypeInfoModel.getTypes();
    private int m_idSystem;
    private int m_idMenu;

    public InfoDefineModel(int idSystem, int idMenu) {
        super("InfoDefine", "butName, groupID, sendSms, sendMail, title, info, winTitle, systemID",
                "按钮,消息分组,短信,邮件,主题,内容,窗口", "menuID", idMenu, "keyID");
        m_idSystem = idSystem;
        m_idMenu = idMenu;
        retainRows(7, idSystem);
    }

    public void addNew() {
        // New rows default to group 0, SMS on and mail off, empty texts, and an empty winTitle,
        // which ServerMain matches against any window.
        addRow(null, 0, Boolean.TRUE, Boolean.FALSE, "", "", "", m_idSystem);
    }

    /** 菜单上记录日志的按钮 (AButtonModel.saveLog): 只有它们的按下服务器才知道 */
    public Vector getbuts() {
        return list("SELECT DISTINCT title FROM AButtonModel WHERE saveLog = 1 AND menuID IN (0, ?) AND systemID IN (0, ?)",
                m_idMenu, m_idSystem);
    }

    /** 菜单打开过的窗口 (操作日志中的窗口标题) */
    public Vector getTitles() {
        // Window titles recorded in the log for this menu; menuName > '' drops null and empty
        // titles.
        return list("SELECT DISTINCT menuName FROM AOperationItem WHERE menuID = ? AND systemID = ? AND menuName > ''",
                m_idMenu, m_idSystem);
    }

    /** 查询的第一列 */
    public static Vector list(String sql, Object... args) {
        Vector items = new Vector();
        // Query errors are only logged, leaving an empty or partial list, so callers such as
        // ServerMain see no recipients instead of an exception.
        try {
            Vector rows = DBConnect.query(sql, args);
            for (int i = 0; i < rows.size(); i++)
                items.add(((Object[]) rows.get(i))[0]);
        } catch (Exception ex) {
            Log.error("list", ex);
        }
        return items;
    }

    protected Object getValue(Object[] row, int col) {
        // Column 1 stores a group key; the matching type object is returned for the editor.
        if (col == 1) {
            for (int i = 0; i < m_types.size(); i++)
                if (((ITreeNodeModel) m_types.get(i)).getKeyID() == DBConnect.toInt(row[1]))
                    return m_types.get(i);
            return null;
        }
        // Columns 2 and 3 (sendSms, sendMail) are stored as numbers, and any non-zero value reads
        // as true.
        return col == 2 || col == 3 ? Boolean.valueOf(DBConnect.toInt(row[col]) != 0) : row[col];
    }

    protected void setValue(Object[] row, int col, Object value) {
        // The reverse of getValue for column 1: a chosen group stores its key and anything else
        // stores 0. Other columns, including the Boolean flags, are stored as given.
        row[col] = col == 1 ? (Object) (value instanceof ITreeNodeModel ? ((ITreeNodeModel) value).getKeyID() : 0) : value;
    }

    public Class getColumnClass(int col) {
        // Boolean lets the table render the two send flags as check boxes.
        return col == 2 || col == 3 ? Boolean.class : Object.class;
    }
}
