/*
 * Edits system-parameter categories, each holding a code, a name and the owning system's number.
 * New rows take their system from the selected system or from the current row.
 */
package com.braleria.model.extModel;

import com.braleria.model.right.RowTableModel;

import java.sql.SQLException;

/**
 * <h1>系统参数分类</h1>
 * 表 SystemControlType: 编码, 名称, 所属系统的编号 (按左侧的系统树过滤, 新增时取所选的系统)
 */
public class SystemControlTypeModel extends RowTableModel {
    public SystemControlTypeModel() {
        super("SystemControlType", "code, name, systemID", "编码,名称,系统编号", null, null, "systemID, code");
    }

    /**
     * 增加一个分类, 属于系统 idSystem; 没有选择系统 (&lt;0) 时属于当前行的系统
     */
    public void addNew(int idSystem) {
        // curValue(2, 0) takes the current row's system number, or 0 when there is no current row.
        addRow("", "", idSystem >= 0 ? Integer.valueOf(idSystem) : curValue(2, Integer.valueOf(0)));
    }

    public void saveItem() throws SQLException {
        save();
    }

    public boolean isCellEditable(int row, int col) {
        // Only code and name can be edited; the system number is fixed when the row is added.
        return col < 2;
    }
}
