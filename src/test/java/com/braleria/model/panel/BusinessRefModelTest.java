/*
 * Checks business link 350, where the orderItemID of a sales-out line points to an order line. It
 * looks up linked bills by a field value and fills #field# parts of a condition with values from a
 * bill. It also maps a row value to the key of its bill.
 */
package com.braleria.model.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Util.BusinessRef;
import com.braleria.model.businessCtl.BusinessItem;
import com.braleria.model.businessCtl.BusinessModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import org.junit.jupiter.api.Test;

/**
 * 业务关联 350 (出库单明细的 orderItemID = 订单明细): 关联单据的条件, 上查值的换算, 选单条件中的 #字段名#
 */
class BusinessRefModelTest {
    /**
     * Fixed arguments, the same for every lookup in these tests, where -8 is the link type link
     * 350 also reports.
     */
    static BillBaseOperationModel bills(int bill, Object value, String field) {
        return (BillBaseOperationModel) BusinessRefModel.getBillEditModel(bill, value, field, true, 0, true, " ", -8, null);
    }

    @Test
    void linkedBillsAreFoundByHeadOrBodyField() {
        // Bill 301 has one record whose lines carry orderItemID 1, and its bill number is
        // SOUT-0001.
        BillBaseOperationModel out = bills(301, 1, "orderItemID");
        assertEquals(1, out.getReadlyRowCount());
        assertEquals("SOUT-0001", out.getEditModel().getField("billNo").getValue());
        assertEquals(0, bills(301, 2, "orderItemID").getReadlyRowCount());
        // With an empty field name, bill 300 is found by the given value, 2.
        assertEquals("SO-0002", bills(300, 2, "").getEditModel().getField("billNo").getValue());
        // #customerID# takes the value from the bill found above. An unknown #none# becomes empty.
        assertEquals("customerID = '1' AND '' = ''",
                BusinessRefModel.getCondition(out, "customerID = '#customerID#' AND '#none#' = ''"));
    }

    @Test
    void upperValueIsTheOrderOfTheRowOrNothing() {
        BusinessItem link = BusinessModel.getFieldID(350, 0);
        assertEquals(-8, link.getTypeBusiness());
        assertEquals(1, DBConnect.toInt(BusinessRef.getLnkBillKeyValue(1, link, true)));
        assertEquals(0, DBConnect.toInt(BusinessRef.getLnkBillKeyValue(99, link, true)));
        assertEquals(0, DBConnect.toInt(BusinessRef.getLnkBillKeyValue(null, link, true)));
        // With false, the value is returned unchanged.
        assertEquals(7, BusinessRef.getLnkBillKeyValue(7, link, false));
    }
}
