/*
 * Tests ReferenceModel, which loads lookup rows for a reference id, and the lookupDataManger cache
 * that holds such models. The tests cover a filter tree built from region rows, narrowing rows by
 * a filter value, a tree condition taken from another model's row, and reloading a cached model
 * after its table changes.
 */
package com.braleria.model.refAndFind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.braleria.DB.DBConnect;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.lookupDataManger;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/**
 * 参考: 过滤树的结点层次, 查找值/树条件/固定条件, 缓存的刷新
 */
class ReferenceModelTest {
    /**
     * Joins the toString of each node with single spaces and trims the trailing one, giving
     * strings such as "A B C".
     */
    private static String names(Vector nodes) {
        StringBuilder text = new StringBuilder();
        for (Object node : nodes)
            text.append(node).append(' ');
        return text.toString().trim();
    }

    @Test
    void filterTreeOfRegions() {
        ReferenceModel model = new ReferenceModel(1, "", 0, null);
        // A condition of key > 0 lets every row with a positive key through before the tree is
        // built.
        model.setCondtion(model.getKeyField().getName() + ">0");
        model.loadReferenceData();
        AhTreeModel tree = model.changeTreeModel();
        Vector roots = tree.getTreeNodes("");
        assertEquals("华北 华东 华南", names(roots));
        assertEquals("北京 天津", names(tree.getTreeNodes(roots.get(0))));
        // getNode finds a node by a column value and returns the DataRowModel, whose other columns
        // can then be read.
        assertEquals("0102", ((DataRowModel) tree.getNode("name", "天津")).getValue("typeCode"));
    }

    @Test
    void conditionsOfDialogReference() {
        ReferenceModel model = new ReferenceModel(2, "", 0, null);
        model.setFilterValue("北京");
        model.loadReferenceData();
        assertEquals(2, model.getRowCount());
        // A value carrying quotes and OR matches no rows, so the quote characters are taken as
        // part of the searched value.
        model.setFilterValue("x' OR '1'='1");
        model.loadReferenceData();
        assertEquals(0, model.getRowCount());
        ReferenceModel regions = new ReferenceModel(1, "typeCode = '0201'", 0, null);
        regions.loadReferenceData();
        model.setFilterValue("");
        // The filter value is cleared first so only the tree condition, taken from the first row
        // of a model narrowed to one region, limits the rows.
        model.setTreeCondition(regions.changeDataRowModel(0).getTableModel());
        model.loadReferenceData();
        assertEquals("C004 C005", model.getValueAt(0, 1) + " " + model.getValueAt(1, 1));
        assertEquals(2, model.getDataRowCount());
    }

    @Test
    void cacheReloadsAfterListChange() throws Exception {
        lookupDataManger look = lookupDataManger.getMyObject();
        // Called with null, loadData builds a model; passing that model back with the same
        // arguments returns the same instance from the cache.
        ReferenceModel model = look.loadData(null, 4, "", "name", false, 0, 0, true, 0, null, false);
        assertSame(model, look.loadData(model, 4, "", "name", false, 0, 0, true, 0, null, false));
        assertEquals(3, model.changeComboxModel().getSize());
        DBConnect.update("INSERT INTO Region VALUES (99, '09', '', '西北')");
        try {
            // repeatLoadData reloads the cached models for reference 4 in place, so the model
            // already held sees the inserted row; the finally block removes that row even when the
            // assertion fails.
            lookupDataManger.repeatLoadData(4, 0);
            assertEquals(4, model.getRowCount());
        } finally {
            DBConnect.update("DELETE FROM Region WHERE keyID = 99");
        }
        look.remove(model);
        // Once removed from the manager, the same call builds a new model rather than returning
        // the old one.
        assertNotSame(model, look.loadData(model, 4, "", "name", false, 0, 0, true, 0, null, false));
    }
}
