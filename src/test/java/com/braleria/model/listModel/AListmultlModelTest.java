/*
 * Checks the extra tabs of list 4. Selecting a tab loads the links that pass a value from the list
 * to it.
 */
package com.braleria.model.listModel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * L24 多页签列表: 附加页签和传到当前页签的值
 */
class AListmultlModelTest {
    @Test
    void linksTheCurrentCustomerToTheSalesTab() {
        AListModel list = new AListModel(4, 0, null);
        AListmultlModel mult = list.getMultModel();
        assertEquals(1, mult.getRowCount());
        // The only extra tab shows list 3.
        assertEquals(3, mult.getField(0).getListTargetID());
        // Choosing target 3 fills the link model. Its one link passes keyID of list 4 as
        // customerID.
        mult.setCurField(3, 0);
        AListMultLnkItem link = mult.getLnkModel().getField(0);
        assertEquals(4, link.getListFromID());
        assertEquals("keyID", list.getListField(link.getListFieldID()).getName());
        assertEquals("customerID", link.getFindField());
        mult.setCurField(4, 0);
        // List 4 has no link to itself, so the link model is empty.
        assertEquals(0, mult.getLnkModel().getRowCount());
    }
}
