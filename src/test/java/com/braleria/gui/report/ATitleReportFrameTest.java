/*
 * Checks the multi-row-title sales month report (menu 70): two title rows, one data row per
 * customer, and a total row. It also checks that a find done in the sales report, which shares
 * query 140, carries over into a later-opened month report. Both tests log in through
 * AReportFrameTest and dispose the frame in finally. After each test, query 140's remembered find
 * value is cleared and saved, so the carried-over customer does not leak into later tests.
 */
package com.braleria.gui.report;

import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.model.Util.AEditor;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * RP1 多行标题报表 销售月报: 两层标题 (月份 / 数量 金额), 每个客户一行, 合计行随查找的行变化
 */
class ATitleReportFrameTest {
    @Test
    void showsTitleRowsDataAndTotal() throws Exception {
        AReportFrameTest.login();
        ATitleReportFrame frame = AReportFrameTest.open(70, ATitleReportFrame.class);
        try {
            TableTitleElement view = find(frame, TableTitleElement.class, t -> true);
            // The title, data and total parts are separate JTables inside the TableTitleElement.
            JTable title = view.getTitleTable(), data = view.getTable(), total = view.getTotalTable();
            assertEquals(2, title.getRowCount());
            assertEquals("客户", title.getValueAt(1, 0));
            // Each month title spans two columns, quantity and amount, so 10月 heads both column 1
            // and column 2.
            assertEquals("10月", title.getValueAt(0, 1));
            assertEquals("10月", title.getValueAt(0, 2));
            assertEquals("金额", title.getValueAt(1, 2));
            assertEquals(DBConnect.queryValue("SELECT COUNT(DISTINCT customerID) FROM Sales"), (long) data.getRowCount());
            assertEquals("合计", total.getValueAt(0, 0));
            // Column 8 of the total row holds the summed amount, compared with the database sum.
            assertEquals(DBConnect.queryValue("SELECT SUM(amount) FROM Sales"), total.getValueAt(0, 8));

        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    /**
     * 销售报表和销售月报用同一个查询 (140): 在销售报表里查找的客户, 之后打开的销售月报的客户栏显示它, 数据也是这个客户的
     */
    @Test
    void findOfAnotherReportShowsInTheCustomerField() throws Exception {
        AReportFrameTest.login();
        AReportFrame sales = AReportFrameTest.open(3, AReportFrame.class);
        // Setting the value and clicking find run in one event task, as in AReportFrameTest, so a
        // focus change cannot overwrite the value first.
        AbstractButton findButton = find(sales, AbstractButton.class, b -> "butFIND".equals(b.getName()));
        SwingUtilities.invokeAndWait(() -> {
            ((reportModel) sales.getCurDataSource()).getFindCondition().getField("customerID").setValue(2);
            findButton.doClick();
        });
        // The sales report is closed first, so the month report reads the find value from query
        // 140 rather than from an open frame.
        SwingUtilities.invokeAndWait(sales::dispose);
        ATitleReportFrame frame = AReportFrameTest.open(70, ATitleReportFrame.class);
        try {
            // The customer editor is found by its name customerID and cast to AEditor to read its
            // value.
            AEditor customer = (AEditor) find(frame, Component.class,
                    c -> c instanceof AEditor && "customerID".equals(c.getName()));
            assertEquals("2", String.valueOf(customer.getValue()));
            TableTitleElement view = find(frame, TableTitleElement.class, t -> true);
            // With customer 2 carried over, only that customer's row is shown, and the total
            // matches that customer's sum.
            assertEquals(1, view.getTable().getRowCount());
            assertEquals(DBConnect.queryValue("SELECT SUM(amount) FROM Sales WHERE customerID = 2"),
                    view.getTotalTable().getValueAt(0, 8));
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    /** 查询 140 不再记着客户 */
    @AfterEach
    void forgetFind() {
        // Clears the stored find value of query 140 and saves it, so later opens start without a
        // customer filter.
        FindModel find = new FindModel(140, 0, null);
        find.clearFindValue();
        find.saveInputFixValue();
    }
}
