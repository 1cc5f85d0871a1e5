/*
 * Drives the direct-edit grid of list 10, whose rows live in the Unit table, through editing,
 * checking, saving and deleting. It edits an existing row, appends a new one, then calls
 * checkSaveValue repeatedly, each time resuming from the row and check number carried by the
 * thrown SQLStatementException. After saving, it deletes the new row and compares the grid with
 * the table. The @AfterEach step puts Unit back to its first three rows so the test can run again.
 */
package com.braleria.model.editModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.listModel.AListModel;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 表格直接编辑的列表 10 计量单位: 新行和改过的行按行检查 (提示带行号, 确认后从下一项继续; 错误), 一起保存; 删除行
 */
class ListTableModelOperationTest {
    @AfterEach
    void clean() throws Exception {
        // The test adds a row whose key is above 3 and renames the row with key 3, so both changes
        // are undone here.
        DBConnect.update("DELETE FROM Unit WHERE keyID > 3");
        DBConnect.update("UPDATE Unit SET name = '千克' WHERE keyID = 3");
    }

    @Test
    void rowsCheckedByNumberThenSavedAndDeleted() throws Exception {
        ListTableModelOperation grid = (ListTableModelOperation) new AListModel(10, 0, null).getTransactDataSource();
        grid.loadDataSource(true, null);
        // Update state is switched on before any setValueAt, so the following edits count as edits
        // to be checked and saved.
        grid.setUpdateState(true);
        grid.setValueAt("公斤", 1, 2);
        grid.addRow((Vector) null);
        // The appended row sits at index 3, after the three loaded rows, and column 3 starts as
        // "1" rather than empty.
        assertEquals("1", String.valueOf(grid.getValueAt(3, 3)));
        grid.setValueAt("TON", 3, 1);
        grid.setValueAt("吨", 3, 2);
        // The first check runs from row 0 with check number 0 and stops at row 1. The test treats
        // offsetRequested -1 as a prompt that can be passed over.
        SQLStatementException warning = assertThrows(SQLStatementException.class, () -> grid.checkSaveValue(0, 0));
        assertEquals(-1, warning.offsetRequested());
        assertEquals(1, warning.getRow());
        // To go past the prompt, the next call starts at the reported row with the reported check
        // number plus one.
        int next = warning.getCheckNo() + 1;
        SQLStatementException last = assertThrows(SQLStatementException.class, () -> grid.checkSaveValue(1, next));
        assertEquals(3, last.getRow());
        // Resuming past the prompt on row 3 raises nothing more, so the check is complete.
        grid.checkSaveValue(3, last.getCheckNo() + 1);
        grid.setValueAt("PCS", 3, 1);
        // With code "PCS" the check on row 3 reports offsetRequested 0, not -1, which separates
        // this case from the passable prompts above.
        assertEquals(0, assertThrows(SQLStatementException.class, () -> grid.checkSaveValue(3, 0)).offsetRequested());
        grid.setValueAt("TON", 3, 1);
        grid.saveEditData();
        // After saving, the new row holds a key in column 0.
        assertNotNull(grid.getValueAt(3, 0));
        assertEquals("公斤", DBConnect.queryValue("SELECT name FROM Unit WHERE keyID = 3"));
        assertEquals("吨", DBConnect.queryValue("SELECT name FROM Unit WHERE code = 'TON'"));
        // After the save the same check from row 0 raises nothing, so the prompts came from
        // unsaved edits.
        grid.checkSaveValue(0, 0);
        Vector rows = new Vector();
        rows.add(3);
        // The list holds grid row indexes. Deleting index 3 takes the saved row out of the grid
        // and out of Unit.
        grid.deleteSelectRow(rows);
        assertEquals(3, grid.getRowCount());
        assertEquals(3L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Unit")).longValue());
    }
}
