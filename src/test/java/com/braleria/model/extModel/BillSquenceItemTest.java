/*
 * Checks the numbers a bill-number rule produces, using an inserted rule for bill 302 that targets
 * SalesOut.billNo. A number is prefix, link sign, current year-month, link sign, a three-digit
 * stream and a suffix. The stream continues from the highest number already in the table that
 * shares the same front part and suffix, and the rule's condition limits which rows take part.
 */
package com.braleria.model.extModel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 编码规则给出的编码: 前缀, 日期, 连接字符, 流水号接着同前部同后缀的最大号, 条件限定参与的记录
 */
class BillSquenceItemTest {
    @AfterEach
    void clean() throws Exception {
        DBConnect.update("DELETE FROM BillSquenceItem WHERE billID = 302");
        DBConnect.update("DELETE FROM SalesOut WHERE keyID > 1");
    }

    @Test
    void nextNumberFollowsTheRule() throws Exception {
        // The rule has prefix OUT, link sign '-', date format 2, which the test expects as yyyyMM,
        // a stream length of 3 and suffix X.
        DBConnect.update("INSERT INTO BillSquenceItem (billID, colName, isAuto, prefix, lnkSign, dataFormat, lngStream,"
                + " suffix, tableName) VALUES (302, 'billNo', 1, 'OUT', '-', 2, 3, 'X', 'SalesOut')");
        String head = "OUT-" + new SimpleDateFormat("yyyyMM").format(new Date()) + "-";
        BillSquenceItem rule = BillSquenceModel.getBillSquenceItem(302, 0);
        assertEquals(head + "001X", rule.getNewNo());
        // Of these four numbers, only 007X has the same front part, suffix and stream width. 009Y
        // has another suffix, 0011X a longer stream and the last one another prefix, so the next
        // number is 008X.
        for (String no : new String[] { head + "007X", head + "009Y", head + "0011X", "A" + head + "008X" })
            DBConnect.update("INSERT INTO SalesOut (billNo, billDate, customerID, disposed) VALUES (?, NOW(), 1, ?)", no,
                    no.endsWith("7X") ? 1 : 0);
        assertEquals(head + "008X", rule.getNewNo());
        // The only counted row, 007X, was inserted with disposed = 1, so this condition drops it
        // and the stream starts again at 001. The rule is fetched again so the new condition is
        // read.
        DBConnect.update("UPDATE BillSquenceItem SET condtion = 'disposed = 0' WHERE billID = 302");
        assertEquals(head + "001X", BillSquenceModel.getBillSquenceItem(302, 0).getNewNo());
    }
}
