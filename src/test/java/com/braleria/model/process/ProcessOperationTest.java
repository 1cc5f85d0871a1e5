/*
 * Checks that ProcessOperation reads a process definition, exposes its parameters as editable
 * fields, and runs it. The first test changes the month field, runs the SQL process, and compares
 * a grouped query over Sales with the rows written to SalesMonth. It then checks that a command
 * process returns its command line with the parameter put in. The second test shows checkSaveValue
 * throwing for an invalid month, and after a run throwing again in a form the caller can step past
 * using the returned check number.
 */
package com.braleria.model.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.editModel.ProcessOperation;
import java.util.Arrays;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/**
 * 处理过程的参数: #参数名# 作为值传入 SQL 并换进命令; 参数的检查
 */
class ProcessOperationTest {
    /**
     * Renders every row of a query as one string so that two result sets can be compared with a
     * single assertEquals; each row is cast to Object[], so DBConnect.query must return rows in
     * that shape.
     */
    private static String rows(String sql) throws Exception {
        Vector rows = DBConnect.query(sql);
        StringBuilder text = new StringBuilder();
        for (Object row : rows)
            text.append(Arrays.toString((Object[]) row));
        return text.toString();
    }

    @Test
    void parametersGoIntoTheSqlAndTheCommand() throws Exception {
        ProcessOperation month = new ProcessOperation(new ProcessMode(1, 0, null), false);
        assertEquals("2026-11", month.getProcessModel().getField("month").getValue());
        month.getProcessModel().getField("month").setValue("2026-12");
        // An empty return goes with the SQL process; the command process below returns the built
        // command line instead.
        assertEquals("", month.ExeProces());
        assertEquals(rows("SELECT customerID, COUNT(*), SUM(amount) FROM Sales WHERE saleDate LIKE '2026-12%'"
                + " GROUP BY customerID ORDER BY customerID"),
                rows("SELECT customerID, saleCount, amount FROM SalesMonth WHERE month = '2026-12' ORDER BY customerID"));

        ProcessOperation dir = new ProcessOperation(new ProcessMode(2, 0, null), false);
        dir.getProcessModel().getField("dir").setValue("/tmp");
        assertEquals("ls -l /tmp", dir.ExeProces());
    }

    @Test
    void badMonthIsAnErrorAndARepeatAWarning() throws Exception {
        ProcessOperation op = new ProcessOperation(new ProcessMode(1, 0, null), false);
        op.getProcessModel().getField("month").setValue("2026-13");
        // An invalid month throws with offsetRequested 0, while the repeat case below throws with
        // -1, which is how the assertions tell the two outcomes apart.
        SQLStatementException ex = assertThrows(SQLStatementException.class, () -> op.checkSaveValue(0, 0));
        assertEquals(0, ex.offsetRequested());
        op.getProcessModel().getField("month").setValue("2026-12");
        op.ExeProces();
        ex = assertThrows(SQLStatementException.class, () -> op.checkSaveValue(0, 0));
        assertEquals(-1, ex.offsetRequested());
        // Passing the reported check number plus one as the second argument starts checking after
        // that check, so this call returns without throwing.
        op.checkSaveValue(0, ex.getCheckNo() + 1);
    }
}
