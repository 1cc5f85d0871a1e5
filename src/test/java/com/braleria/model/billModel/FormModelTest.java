/*
 * Checks FormModel on three edit forms. Form 2 covers field order, layout and read-only flags.
 * Form 3 covers default values, field checks and the staged save checks, which throw
 * SQLStatementException. A warning is confirmed by calling checkSave again from the check number
 * after the one that raised it. Form 1 covers saving, the old values kept in DataChangeLog and the
 * record locks held in AControl.
 */
package com.braleria.model.billModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.AControlDB;
import com.braleria.DB.utilDB.SQLStatementException;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.model.formItems.FormFile;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * 编辑表单 2 (产品分类): 字段按次序装入, 表单 XML 中有位置的可见字段才显示在表单上;
 * 字段规则, 保存检查 (错误和提示, 确认后从下一项继续), 修改日志, 记录锁
 */
class FormModelTest {
    @Test
    void loadFieldsAndLayout() {
        FormModel model = new FormModel(2, 0, null);
        // A field counts as shown only when isShowComp accepts it for this form XML, which leaves
        // four fields in load order.
        FormFile form = FormDataUtil.setFormXmlData(model.getFormFile());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < model.getFieldCount(); i++) {
            if (FormDataUtil.isShowComp(model.getField2(i), form, 0))
                shown.add(model.getField2(i).getName());
        }
        assertEquals(List.of("typeCode", "upperCode", "name", "memo"), shown);
        assertEquals("keyID", model.getKeyField().getName());
        assertEquals(1, model.getFieldGroups().size());
        // Field lookup by name ignores case here: UPPERCODE finds upperCode.
        assertEquals(true, model.getField("UPPERCODE").isReadOnly());
    }

    @Test
    void fieldRulesAndSaveChecks() throws Exception {
        FormModel model = new FormModel(3, 0, null);
        // newValues fills in the defaults, so product already has a value.
        model.newValues();
        assertEquals("电视机", model.getField("product").getValue());
        // checkField throws IllegalArgumentException carrying the rule's message. A single space
        // counts as empty for product.
        assertEquals("数量不能小于1", assertThrows(IllegalArgumentException.class,
                () -> model.checkField(model.getField("qty"), "0")).getMessage());
        assertEquals("产品不能为空!", assertThrows(IllegalArgumentException.class,
                () -> model.checkField(model.getField("product"), " ")).getMessage());
        model.getField("customerID").setValue(1);
        model.getField("qty").setValue("150");
        // A quantity of 150 with a customer set raises a warning with offsetRequested -1, and
        // getRow echoes the 2 that was passed in.
        SQLStatementException warning = assertThrows(SQLStatementException.class, () -> model.checkSave(2, 0));
        assertEquals(-1, warning.offsetRequested());
        assertEquals(2, warning.getRow());
        // Starting again at the next check number skips the confirmed warning, and the remaining
        // checks pass.
        model.checkSave(2, warning.getCheckNo() + 1);
        model.getField("customerID").setValue(null);
        // Without a customer, the check fails with offset 0 rather than the -1 of the warning
        // above.
        assertEquals(0, assertThrows(SQLStatementException.class, () -> model.checkSave(0, 0)).offsetRequested());
    }

    @Test
    void savedChangesAreLoggedAndLocksHeldPerUser() throws Exception {
        FormModel model = new FormModel(1, 0, null);
        model.setFieldValues(new com.braleria.model.baseModel.AhTableModel(), -1);
        model.getField("code").setValue("C090");
        model.getField("name").setValue("日志客户");
        // The first save passes true and returns the key of the new record. The second save, with
        // false, writes the changed name to the same record, and the log keeps the old name.
        Object key = model.saveValues(true, true);
        model.getField("name").setValue("日志客户2");
        model.saveValues(false, true);
        assertEquals("日志客户", DBConnect.queryValue("SELECT oldValue FROM DataChangeLog WHERE tableName = 'Customer'"
                + " AND refKeyID = ? AND fieldName = 'name'", key));
        // The first lock by the current user succeeds. Once the lock row is changed to look owned
        // by another user, locking again fails. After AControl is cleared the current user can
        // lock again, and unlock removes the row.
        AControlDB.lock("Customer", key);
        DBConnect.update("UPDATE AControl SET userID = -5, userName = '别人' WHERE tableName = 'Customer'");
        assertThrows(SQLStatementException.class, () -> AControlDB.lock("Customer", key));
        DBConnect.update("DELETE FROM AControl");
        AControlDB.lock("Customer", key);
        AControlDB.unlock("Customer", key);
        assertEquals(null, DBConnect.queryValue("SELECT userID FROM AControl"));
        // The record and its log rows are removed so that code C090 and the log do not affect
        // later runs.
        model.deleteData(key);
        DBConnect.update("DELETE FROM DataChangeLog WHERE refKeyID = ?", key);
    }
}
