/*
 * Checks list 1 loaded through AListModel and its FilterTableModel. The list's fixed and extended
 * conditions, and the per-field sort order from ListField, shape the loaded rows. FilterTable
 * matches names by mode, and a selected row yields a keyID IN condition. The reset after each test
 * clears the sort settings of list 1 so that ordering changes do not reach other tests.
 */
package com.braleria.model.baseModel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.model.listModel.AListModel;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 列表数据源的规则: 条件和排序, 过滤的匹配方式, 选择的行的主键条件
 */
class ListDataSourceTest {
    @AfterEach
    void reset() throws Exception {
        DBConnect.update("UPDATE ListField SET lngOrder=0, isDesc=0 WHERE listID=1");
    }

    /**
     * Loading happens after the conditions are set, so each call reflects the model's current
     * conditions.
     */
    private static FilterTableModel load(AListModel model) throws Exception {
        FilterTableModel ds = (FilterTableModel) model.getTransactDataSource();
        ds.loadDataSource(false, null);
        return ds;
    }

    @Test
    void conditionsAndSortOrderShapeTheRows() throws Exception {
        // regionName gets order 1 and descending, and code gets order 2. The expected rows, C006
        // first and then C004 before C005 at the end, follow that ordering.
        DBConnect.update("UPDATE ListField SET lngOrder=2 WHERE listID=1 AND name='code'");
        DBConnect.update("UPDATE ListField SET lngOrder=1, isDesc=1 WHERE listID=1 AND name='regionName'");
        AListModel model = new AListModel(1, 0, null);
        model.setCondition("regionCode LIKE '0%'");
        // Both conditions apply together, so 7 rows remain with C008 excluded. After
        // ClearFixCondtion all 8 rows come back.
        model.setExtendCondition("code <> 'C008'");
        FilterTableModel ds = load(model);
        assertEquals(7, ds.getRowCount());
        assertEquals("C006", ds.getValue(0, "code"));
        assertEquals("C004", ds.getValue(5, "code"));
        assertEquals("C005", ds.getValue(6, "code"));
        model.ClearFixCondtion();
        assertEquals(8, load(model).getRowCount());
    }

    @Test
    void filterMatchesByModeAndSelectionGivesKeyCondition() throws Exception {
        FilterTableModel ds = load(new AListModel(1, 0, null));
        Vector cols = new Vector();
        cols.add(new AListModel(1, 0, null).getListField("name"));
        // The mode number decides how the text matches. Mode 1 finds two names with 上海, mode 2
        // puts C008 first for 食品, mode 3 finds one name for 西湖, and mode 0 finds one name for the
        // full text.
        ds.FilterTable(cols, "上海", 1);
        assertEquals(2, ds.getRowCount());
        ds.FilterTable(cols, "食品", 2);
        assertEquals("C008", ds.getValue(0, "code"));
        ds.FilterTable(cols, "西湖", 3);
        assertEquals(1, ds.getRowCount());
        ds.FilterTable(cols, "杭州西湖茶业", 0);
        assertEquals(1, ds.getRowCount());
        ds.setSelectCol(0);
        // The key condition names the keyID of the one remaining row, 6.
        assertEquals("keyID IN (6)", ds.getSelectKeyCol());
        ds.clearFilter();
        assertEquals(8, ds.getRowCount());
        // Clearing the filter brings all 8 rows back but keeps the one selected row.
        assertEquals(1, ds.getSelectRows().size());
    }
}
