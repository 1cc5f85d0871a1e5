/*
 * Turns list rows into per-day calendar entries. The constructor first maps the five known column
 * names to field indexes. loadData then parses each row's date, finds or creates that day, and
 * wraps the row as an entry. Day lookups are linear, and days keep the order in which their first
 * row appeared. toDate and toDay are also used by GanttNodeItem to parse its dates.
 */
package com.braleria.model.ganttOther;

import com.braleria.DB.DBConnect;
import com.braleria.model.iDataSource.IDataSourceField;
import java.awt.Color;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Vector;

/**
 * 日历列表 (CalendarPanel) 的模型: 列表的每行是一项安排 (CalendarItem), 按栏目 date 分到各天 (CalendarDate).
 * 用到的栏目: keyID 主键, date 日期, context 内容, lenMinute 时长 (分钟), color 颜色 (RGB 整数).
 * date 为日期时间类型 (33) 时一天的安排在日程表中编辑
 */
public class CalendarModel {
    /**
     * Position matters, because get(row, c) uses these indexes: 0 is key, 1 date, 2 content, 3
     * duration and 4 colour.
     */
    private static final String[] COLS = {"keyID", "date", "context", "lenMinute", "color"};
    private final int[] m_cols = new int[COLS.length];
    private final Vector m_datas = new Vector();
    private boolean m_dateTime;

    public CalendarModel(Vector rows, Vector fields) {
        for (int c = 0; c < COLS.length; c++) {
            // -1 marks a missing column, for which get returns null. If a name matches two fields,
            // the later one wins.
            m_cols[c] = -1;
            for (int i = 0; i < fields.size(); i++) {
                IDataSourceField field = (IDataSourceField) fields.get(i);
                if (COLS[c].equalsIgnoreCase(field.getName())) {
                    m_cols[c] = i;
                    // Set when the field matched as date (c == 1) has display type 33; the |=
                    // keeps the flag true once it is set.
                    m_dateTime |= c == 1 && field.getDisplayType() == 33;
                }
            }
        }
        loadData(rows);
    }

    /** 值的日期时间: 日期, 或 yyyy-MM-dd [HH:mm] 开头的文字; 其它为空 */
    static Date toDate(Object value) {
        if (value instanceof Date)
            return (Date) value;
        String text = null == value ? "" : value.toString().trim();
        try {
            LocalDateTime time = text.length() >= 16 ? LocalDateTime.parse(text.substring(0, 16).replace(' ', 'T'))
                    : LocalDate.parse(text).atStartOfDay();
            return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** 值所在的那一天, 不是日期时为空 */
    static LocalDate toDay(Object value) {
        Date date = toDate(value);
        // Uses the same system default zone as toDate, so the result is the local calendar day.
        return null == date ? null : LocalDate.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
    }

    /** 加上还没有安排的一天 */
    public CalendarDate addNew(Date date) {
        // Does not check for an existing day; loadData calls it only after getDateItem finds none.
        CalendarDate day = new CalendarDate(toDay(date));
        m_datas.add(day);
        return day;
    }

    private Object get(Vector row, int c) {
        // A missing column, or a row shorter than the index, gives null instead of throwing.
        return m_cols[c] < 0 || m_cols[c] >= row.size() ? null : row.get(m_cols[c]);
    }

    /**
     * 列表的一行成为这一天的一项安排
     */
    public void addRows(Vector row, CalendarDate day) {
        CalendarItem item = new CalendarItem();
        item.m_rows = row;
        // A key that is not a Number becomes 0, which makes CalendarItem.save insert the row.
        item.m_key = get(row, 0) instanceof Number ? ((Number) get(row, 0)).intValue() : 0;
        item.setDate(toDate(get(row, 1)));
        item.setText(null == get(row, 2) ? "" : get(row, 2).toString());
        item.setLen(null == get(row, 3) ? 60 : DBConnect.toInt(get(row, 3)));
        // new Color(int) uses only the low 24 bits as RGB, so the colour is always opaque.
        item.setColor(null == get(row, 4) ? null : new Color(DBConnect.toInt(get(row, 4))));
        day.addItem(item);
    }

    /** 有安排的各天 (CalendarDate) */
    public Vector getDatas() {
        return m_datas;
    }

    /** date 那一天, 没有安排时为空 */
    public CalendarDate getDateItem(Date date) {
        LocalDate day = toDay(date);
        for (int i = 0; i < m_datas.size(); i++) {
            if (((CalendarDate) m_datas.get(i)).m_day.equals(day))
                return (CalendarDate) m_datas.get(i);
        }
        return null;
    }

    public boolean isDateTime() {
        return m_dateTime;
    }

    /**
     * 按列表的行重新分到各天; 没有日期的行不显示
     */
    public void loadData(Vector rows) {
        // Rebuilds everything from rows; the previous day and entry objects, including any
        // deletion marks on them, are dropped.
        m_datas.clear();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            Date date = toDate(get(row, 1));
            // Rows whose date cannot be parsed are not shown on any day.
            if (null != date) {
                CalendarDate day = getDateItem(date);
                addRows(row, null == day ? addNew(date) : day);
            }
        }
    }
}
