/*
 * Loads a report's rows with the SQL built by the owning reportModel, then post-processes account
 * and summary reports. Column totals are taken only from numeric cells.
 */
package com.braleria.model.report.transact;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportField;
import com.braleria.model.report.reportModel;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * 报表的数据源: 同列表的数据源, 按报表的查询 (分组, 合计) 装入; 账户报表 (类型 4) 的余额栏目按行累计,
 * 汇总报表 (类型 5) 最后加一行合计
 */
public class ReportDataSource extends FilterTableModel {
    protected String getSelectSQL(boolean isFind) {
        // The run data source must be a reportModel; any other type fails the cast.
        return ((reportModel) getRunDataSource()).getSelectSQL(isFind);
    }

    /** 主键栏目: 名为 keyID 的栏目 (选择记录的报表用它), 没有时为 -1 */
    public int getKeyCol() {
        return getFieldIndex("keyID");
    }

    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        super.loadDataSource(isFind, waiter);
        int type = getRunDataSource().getTypeReport();
        if (type != 4 && type != 5) {
            return;
        }
        Vector rows = getDataSourceVector();
        Vector total = new Vector(getFieldCount() + 1);
        for (int c = 0; c < getFieldCount(); c++) {
            reportField field = (reportField) getField(c);
            BigDecimal sum = BigDecimal.ZERO;
            for (int r = 0; r < rows.size(); r++) {
                Vector row = (Vector) rows.get(r);
                if (row.get(c) instanceof Number) {
                    sum = sum.add(new BigDecimal(row.get(c).toString()));
                    // In account reports a balance column (totalModel 6) becomes a running total:
                    // 100, -30, 50 turns into 100, 70, 120.
                    if (type == 4 && field.getTotalModel() == 6) {
                        row.set(c, sum);
                    }
                }
            }
            // The total row keeps sums only for totalModel 1 or 2; for count columns this adds up
            // the counts.
            total.add(field.getTotalModel() == 1 || field.getTotalModel() == 2 ? sum : null);
        }
        // Summary reports with at least one row get the total row, labelled in column 0 and with
        // one extra FALSE element past the columns; account reports compute the totals but do not
        // append them.
        if (type == 5 && rows.size() > 0) {
            total.set(0, BundleData.getString("合计"));
            total.add(Boolean.FALSE);
            rows.add(total);
        }
        setDataSourceVector(rows);
    }
}
