/*
 * Edits one company's rows of the AlevelItem table through RowTableModel and wraps rows as
 * AlevelItem objects; the protected constructor and newItem let AlngGroupModel reuse this code for
 * its own table.
 */
package com.braleria.model.organ;

import com.braleria.model.right.RowTableModel;

import java.util.Vector;

/**
 * <h1>权限等级</h1>
 * 表 AlevelItem 中本公司的等级 (名称, 说明), 在权限等级设置中增删改; getFields 为用户编辑的等级下拉表.
 */
public class ALevelModel extends RowTableModel {
    public ALevelModel(int companyID, String userName) {
        this("AlevelItem", companyID);
    }

    protected ALevelModel(String table, int companyID) {
        super(table, "name, memo", "名称,说明", "companyID", companyID, "keyID");
    }

    /** 增加一个空的等级 */
    public void addField() {
        addRow("", "");
    }

    /** 已保存的全部等级 */
    public Vector getFields() {
        Vector items = new Vector(m_all.size());
        for (Object row : m_all) {
            // Cell 2 is the key that AlevelItem.getKeyID reads; rows whose key cell is null are
            // skipped.
            if (((Object[]) row)[2] != null)
                items.add(newItem((Object[]) row));
        }
        return items;
    }

    protected AlevelItem newItem(Object[] row) {
        return new AlevelItem(row);
    }
}
