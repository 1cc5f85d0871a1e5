package com.braleria.gui.report;

import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableTitleElement;


import javax.swing.JTable;
import javax.swing.SwingUtilities;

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
            JTable title = view.getTitleTable(), data = view.getTable(), total = view.getTotalTable();
            assertEquals(2, title.getRowCount());
            assertEquals("客户", title.getValueAt(1, 0));
            assertEquals("10月", title.getValueAt(0, 1));
            assertEquals("10月", title.getValueAt(0, 2));
            assertEquals("金额", title.getValueAt(1, 2));
            assertEquals(DBConnect.queryValue("SELECT COUNT(DISTINCT customerID) FROM Sales"), (long) data.getRowCount());
            assertEquals("合计", total.getValueAt(0, 0));
            assertEquals(DBConnect.queryValue("SELECT SUM(amount) FROM Sales"), total.getValueAt(0, 8));

        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
