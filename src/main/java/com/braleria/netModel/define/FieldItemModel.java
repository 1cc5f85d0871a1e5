/*
 * Table model over the FieldItem rows of one conversion. Each row pairs a typed remote field with
 * a local field chosen from the list fields the caller supplies.
 */
package com.braleria.netModel.define;

import com.braleria.model.right.RowTableModel;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 一个远端请求转化的栏目对应 (表 FieldItem): 远端栏目 remoteField 取本地栏目 localField 的值
 */
public class FieldItemModel extends RowTableModel {
    private Vector m_fields;

    public FieldItemModel(int changeID, Vector myFields) {
        super("FieldItem", "remoteField, memo, localField", "远端栏目,说明,本地栏目", "changeID", changeID, "keyID");
        m_fields = myFields;
    }

    public void addNew() {
        // New rows have a blank remote field and memo, and no local field yet.
        addRow("", "", null);
    }

    /** 本地栏目 (菜单列表的栏目名) */
    public Vector getMyFields() {
        return m_fields;
    }

    public void saveItem() throws SQLException {
        save();
    }
}
