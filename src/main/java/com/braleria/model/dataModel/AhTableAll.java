/*
 * One-column table model whose rows are AhTable objects. The two-argument constructor fills it
 * with every base table of the current database; the no-argument one starts empty and rows are
 * added later. Every cell getter returns the whole row object, so the displayed text is its
 * toString, the table name.
 */
package com.braleria.model.dataModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import java.util.Vector;

/**
 * 数据库表的选择 (TableRefDialog): 每行一个 AhTable
 */
public class AhTableAll extends AhTableModel {
    /** 选出的表 (addRow 加入) */
    public AhTableAll() {
    }

    /**
     * 连接 connName (当前数据库) 的所有表
     */
    public AhTableAll(boolean isView, Object connName) {
        try {
            // SHOW FULL TABLES returns the name and the type of each table. The WHERE clause
            // leaves out views, and cell 0 is the name.
            Vector rows = DBConnect.query("SHOW FULL TABLES WHERE Table_type = 'BASE TABLE'");
            for (int i = 0; i < rows.size(); i++)
                getDataSourceVector().add(new AhTable(((Object[]) rows.get(i))[0].toString()));
        } catch (Exception ex) {
            Log.error("AhTableAll", ex);
        }
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        return BundleData.getString("数据库表");
    }

    /** 表格第 row 行对应的数据行 (不排序) */
    public int getRowIDReadly(int row) {
        // Rows are never sorted here, so a view row and its data row have the same index.
        return row;
    }

    public Object getSelect(int index) {
        return getRow(index);
    }

    public Object getSelectValue() {
        return getRow(0);
    }

    public Object getValueAt(int row, int col) {
        return getRow(row);
    }
}
