/*
 * Checks a reference action of type 2, which opens a list. Customer list 1 is loaded and the row
 * with code C001 is located. RefToRef.RefToList then builds the sales list from that row, and
 * every loaded sales row carries that customer's name.
 */
package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.listModel.AListModel;

import org.junit.jupiter.api.Test;

/**
 * L17 关联动作到列表: 目标列表按选中行的值查询
 */
class RefToRefTest {
    @Test
    void listActionFindsBySelectedRow() throws Exception {
        RefActionModel action = RefActionModels.getRefActionModel(2, 0);
        assertEquals(2, action.getRefTypeAction());
        ListDataSource customers = (ListDataSource) new AListModel(1, 0, null).getTransactDataSource();
        customers.loadDataSource(false, null);
        // The row index found for C001 picks the source row whose values limit the target query.
        int row = customers.FilterTableValue(customers.getFieldIndex("code"), "C001", 0);

        // Both null arguments are left out, so only the selected row and the action shape the
        // target list.
        AListModel sales = RefToRef.RefToList(customers.getSelectModel(row), null, null, action);
        assertEquals("销售列表", sales.getTitle());
        ListDataSource data = (ListDataSource) sales.getTransactDataSource();
        data.loadDataSource(true, null);
        // Exactly two sales rows belong to the chosen customer.
        assertEquals(2, data.getRowCount());
        for (int i = 0; i < 2; i++)
            assertEquals("北京华远商贸", data.getValue(i, "customerName"));
    }
}
