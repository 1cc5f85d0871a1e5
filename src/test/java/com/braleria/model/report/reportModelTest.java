/*
 * Checks report rules by loading each report's data source and comparing it with aggregate queries
 * run directly over Sales. The tests cover grouping by customer and month with sums, an extra
 * condition that makes loading fail, a running balance in an account report, a total row in a
 * summary report, and a chart report that regroups rows by the fields marked as cross and group.
 */
package com.braleria.model.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.report.transact.ImageReportDataSource;
import java.math.BigDecimal;
import java.util.Vector;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.Test;

/**
 * 报表的规则: 分组和合计, 账户报表的余额, 汇总报表的合计行, 图形报表按 分组1/2 重新分组
 */
class reportModelTest {
    /**
     * Fetches the report's data source and reloads it, so changes made to the find condition or
     * extra condition take effect on each call.
     */
    private static ListDataSource load(reportModel report) throws Exception {
        ListDataSource ds = (ListDataSource) report.getTransactDataSource();
        ds.loadDataSource(true, null);
        return ds;
    }

    /**
     * Sums Sales amounts under the given condition; the condition text is appended as is and the
     * table is aliased s.
     */
    private static BigDecimal sum(String where) throws Exception {
        return (BigDecimal) DBConnect.queryValue("SELECT SUM(amount) FROM Sales s WHERE " + where);
    }

    @Test
    void groupsAndSumsTheFoundRows() throws Exception {
        reportModel report = new reportModel(1, 0, null);
        // The expected count is the number of distinct customer and month pairs, since the report
        // groups on both.
        assertEquals(((Number) DBConnect.queryValue("SELECT COUNT(DISTINCT customerID, DATE_FORMAT(saleDate, '%Y-%m'))"
                + " FROM Sales")).intValue(), load(report).getRowCount());
        report.getFindCondition().getField("customerID").setValue(1);
        ListDataSource ds = load(report);
        assertEquals(1, ds.getRowCount());
        assertEquals("2026-11", ds.getValue(0, "saleMonth"));
        // compareTo ignores scale, so 15 matches 15.00, while the assertEquals on amount below
        // also requires the same scale as the direct SUM.
        assertEquals(0, new BigDecimal("15").compareTo((BigDecimal) ds.getValue(0, "qty")));
        assertEquals(sum("customerID = 1"), ds.getValue(0, "amount"));
        report.setExCondition("noSuchColumn = 1");
        // An extra condition on an unknown column makes the load throw SQLStatementException
        // rather than return an empty result.
        assertThrows(SQLStatementException.class, () -> load(report));
    }

    @Test
    void accountRunsTheBalanceAndTotalAddsATotalRow() throws Exception {
        ListDataSource account = load(new reportModel(3, 0, null));
        BigDecimal balance = BigDecimal.ZERO;
        // Each balance must equal the running sum of amounts up to and including that row; amounts
        // 10 and 5 give balances 10 and 15, and the final balance equals the sum over all sales.
        for (int i = 0; i < account.getRowCount(); i++) {
            balance = balance.add((BigDecimal) account.getValue(i, "amount"));
            assertEquals(0, balance.compareTo((BigDecimal) account.getValue(i, "balance")));
        }
        assertEquals(0, balance.compareTo(sum("1 = 1")));
        ListDataSource total = load(new reportModel(4, 0, null));
        // The total row is the last one: its product column holds the total label, amount holds
        // the sum of all sales, and keyID holds the count of Sales rows.
        int last = total.getRowCount() - 1;
        assertEquals("合计", total.getValue(last, "product"));
        assertEquals(0, sum("1 = 1").compareTo((BigDecimal) total.getValue(last, "amount")));
        assertEquals(DBConnect.queryValue("SELECT COUNT(*) FROM Sales"), ((Number) total.getValue(last, "keyID")).longValue());
    }

    @Test
    void chartRegroupsByTheChosenFields() throws Exception {
        reportModel report = new reportModel(2, 0, null);
        Vector groups = report.getGroupByVector();
        ((reportField) groups.get(0)).setImageCross(1);
        ((reportField) groups.get(2)).setImageGroup(1);
        ImageReportDataSource chart = (ImageReportDataSource) report.getTransactDataSource();
        chart.loadDataSource(true, null);
        assertEquals("产品", chart.getColumnName(0));
        assertEquals(DBConnect.queryValue("SELECT COUNT(DISTINCT product) FROM Sales"), (long) chart.getRowCount());
        int row = 0;
        // Scans down to the row of one product; the loop relies on that product being present.
        while (!"电视机".equals(chart.getValueAt(row, 0)))
            row++;
        // Each month column must hold the sales sum for that product with saleDate starting with
        // the column's name.
        for (int col = 1; col < chart.getColumnCount(); col++)
            assertEquals(sum("product = '电视机' AND saleDate LIKE '" + chart.getColumnName(col) + "%'"),
                    chart.getValueAt(row, col));
        // getDataTableModel still holds the rows before the cross step, one per product and month
        // pair.
        TableModel rows = chart.getDataTableModel();
        assertEquals(((Number) DBConnect.queryValue("SELECT COUNT(DISTINCT product, DATE_FORMAT(saleDate, '%Y-%m'))"
                + " FROM Sales")).intValue(), rows.getRowCount());
        ((reportField) groups.get(2)).setImageGroup(0);
        chart.loadDataSource(true, null);
        assertEquals(1, chart.getRowCount());
        assertEquals("金额", chart.getValueAt(0, 0));
        assertEquals("2026-10", chart.getColumnName(1));
        assertEquals(sum("saleDate LIKE '2026-10%'"), chart.getValueAt(0, 1));
    }
}
