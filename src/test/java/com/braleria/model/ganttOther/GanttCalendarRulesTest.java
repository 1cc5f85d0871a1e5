/*
 * Checks the date rules of the Gantt chart and the calendar, using lists 200 and 201 loaded
 * through AListModel. Gantt bars are read as pixel ranges for a 250-pixel width. Calendar rows are
 * looked up by timestamps, and the time of day is ignored when a row is given its day.
 */
package com.braleria.model.ganttOther;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import pv.jfcx.PVNode;

/**
 * 甘特图和日历的日期规则: 任务的时间条从开始日到结束日 (含), 没有结束日时为一天; 安排按它的日期 (不管时间) 分到那一天
 */
class GanttCalendarRulesTest {
    /**
     * Loads the full data of the given list through its transaction data source.
     */
    private static ListDataSource load(int list) throws Exception {
        ListDataSource data = (ListDataSource) new AListModel(list, 0, null).getTransactDataSource();
        data.loadDataSource(true, null);
        return data;
    }

    @Test
    void barRunsFromStartDayThroughEndDay() throws Exception {
        GanttChart chart = new GanttUtil(load(200)).getGantt();
        int[][] bars = new int[2][];
        // Walks every node depth first and picks the two tasks by their display text.
        for (Enumeration e = chart.getTree().getRoot().depthFirstEnumeration(); e.hasMoreElements();) {
            Object item = ((PVNode) e.nextElement()).getUserObject();
            if ("业务访谈".equals(item.toString()))
                bars[0] = chart.getBar((GanttNodeItem) item, 250);
            if ("上线验收".equals(item.toString()))
                bars[1] = chart.getBar((GanttNodeItem) item, 250);
        }
        // 显示 11-30 到 12-24 共 25 天, 每天 10 点: 12-01..12-03 和只有开始日的 12-23
        assertArrayEquals(new int[] {10, 40}, bars[0]);
        // Index 0 is 11-30, so the bars begin at 12-01 = 1 × 10 and 12-23 = 23 × 10. Ends: the day
        // after 12-03 is index 4, so 40, and the one-day task ends at 240.
        assertArrayEquals(new int[] {230, 240}, bars[1]);
    }

    @Test
    void appointmentGoesToItsDay() throws Exception {
        ListDataSource data = load(201);
        CalendarModel model = new CalendarModel(data.getDataVector(), data.getFields());
        // The date field of list 201 carries no time, so rows are handled by day.
        assertFalse(model.isDateTime());
        // 18:45 still falls on 12-02. Both rows of that day are found, and their texts are joined
        // with a space.
        CalendarDate day = model.getDateItem(Timestamp.valueOf("2026-12-02 18:45:00"));
        assertEquals("拜访华远商贸 部门例会", day.getContext());
        assertEquals(2, day.getDatas().size());
        // No row is dated 12-03 yet, so the lookup gives null.
        assertNull(model.getDateItem(Timestamp.valueOf("2026-12-03 00:00:00")));
        Vector row = new Vector(java.util.List.of(9, "2026-12-03 09:30", "晨会", ""));
        // addNew makes the day entry for 12-03 and addRows puts the row into it. The later lookup
        // at 23:59 on the same day finds it.
        model.addRows(row, model.addNew(CalendarModel.toDate(row.get(1))));
        CalendarItem item = (CalendarItem) model.getDateItem(Timestamp.valueOf("2026-12-03 23:59:00")).getItems().get(0);
        assertEquals(9, item.getKeyValue());
        assertEquals("晨会", item.getContext());
    }
}
