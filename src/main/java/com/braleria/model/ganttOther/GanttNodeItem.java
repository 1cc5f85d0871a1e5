/*
 * Represents one list row as a Gantt task, with all values read once in the constructor: the two
 * codes, the name, the key, and the start and end days parsed by CalendarModel.toDay. Every field
 * is final. The upper code, key and both days are package-visible for use by this package.
 * toString returns the task name.
 */
package com.braleria.model.ganttOther;

import com.braleria.model.baseModel.ListDataSource;
import java.time.LocalDate;

/**
 * 甘特图的一个任务 (甘特图列表的一行): 按 typeCode / upperCode 分层, name 为任务名称,
 * startDate 到 endDate (含这一天) 为任务的时间条
 */
public class GanttNodeItem {
    private final int m_row;
    private final String m_typeCode;
    final String m_upperCode;
    private final String m_name;
    final Object m_key;
    final LocalDate m_start;
    final LocalDate m_end;

    GanttNodeItem(ListDataSource data, int row) {
        m_row = row;
        m_typeCode = text(data.getValue(row, "typeCode"));
        m_upperCode = text(data.getValue(row, "upperCode"));
        m_name = text(data.getValue(row, "name"));
        // A negative key column means the list has no key, and the key stays null.
        m_key = data.getKeyCol() < 0 ? null : data.getValueAt(row, data.getKeyCol());
        m_start = CalendarModel.toDay(data.getValue(row, "startDate"));
        m_end = CalendarModel.toDay(data.getValue(row, "endDate"));
    }

    private static String text(Object value) {
        return null == value ? "" : value.toString().trim();
    }

    /** 在列表数据中的行号 */
    public int getRowNum() {
        return m_row;
    }

    public String getTypeCode() {
        return m_typeCode;
    }

    /** 时间条的最后一天: 没有结束日或结束日早于开始日时就是开始日 */
    LocalDate getLastDay() {
        // A start on day 5 with an end on day 3 gives day 5. GanttChart calls this only for tasks
        // whose start day is set.
        return null == m_end || m_end.isBefore(m_start) ? m_start : m_end;
    }

    public String toString() {
        return m_name;
    }
}
