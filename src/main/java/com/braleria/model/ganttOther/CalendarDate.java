/*
 * Groups the entries that fall on one calendar day and derives what the day cell shows. The colour
 * comes from the first entry that has one, the text joins all contents with spaces, and getDatas
 * collects the list rows of entries that have them. setExist marks entries missing from a given
 * list for deletion; the delete itself happens only when CalendarItem.save runs.
 */
package com.braleria.model.ganttOther;

import java.awt.Color;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Vector;

/**
 * 日历中的一天和它的安排 (CalendarItem)
 */
public class CalendarDate {
    /**
     * Package-visible so CalendarModel.getDateItem can compare days directly.
     */
    final LocalDate m_day;
    private final Vector m_items = new Vector();

    CalendarDate(LocalDate day) {
        m_day = day;
    }

    public void addItem(CalendarItem item) {
        m_items.add(item);
    }

    /** 日历上这一天的颜色: 第一项有颜色的安排的颜色, 都没有时为浅黄 */
    public Color getColor() {
        for (int i = 0; i < m_items.size(); i++) {
            if (null != ((CalendarItem) m_items.get(i)).getColor())
                return ((CalendarItem) m_items.get(i)).getColor();
        }
        // Fallback for a day with no coloured entry, and also for a day with no entries at all.
        return new Color(255, 255, 204);
    }

    /** 日历上这一天显示的文字: 各项安排的内容 */
    public String getContext() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < m_items.size(); i++)
            text.append(i > 0 ? " " : "").append(((CalendarItem) m_items.get(i)).getContext());
        return text.toString();
    }

    /** 这一天的安排在列表中的行 (在批量编辑窗口中编辑) */
    public Vector getDatas() {
        Vector rows = new Vector();
        for (int i = 0; i < m_items.size(); i++) {
            if (null != ((CalendarItem) m_items.get(i)).getRows())
                rows.add(((CalendarItem) m_items.get(i)).getRows());
        }
        return rows;
    }

    public Date getDate() {
        return Date.from(m_day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public Vector getItems() {
        return m_items;
    }

    /** 不在 items 中的安排 (在日程表中去掉了) 要删除 */
    public void setExist(Vector items) {
        for (int i = 0; i < m_items.size(); i++) {
            // contains uses equals, which CalendarItem does not override, so an entry is kept only
            // if this same object is in items.
            if (!items.contains(m_items.get(i)))
                ((CalendarItem) m_items.get(i)).delete();
        }
    }
}
