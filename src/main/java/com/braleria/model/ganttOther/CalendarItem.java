/*
 * One calendar entry: its date, text, duration and colour, plus its list row and key when it came
 * from the list. save writes it through a FormModel as a delete, an insert or an update. A new
 * entry has no row and key 0; save stores the returned key, so a later save updates instead of
 * inserting again.
 */
package com.braleria.model.ganttOther;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import java.awt.Color;
import java.util.Date;
import java.util.Vector;

/**
 * 日历中的一项安排 (日历列表的一行): 开始的日期时间, 内容, 时长 (分钟), 颜色; 在日程表中新加的安排还没有行和主键
 */
public class CalendarItem {
    /**
     * Package-visible so CalendarModel.addRows can set the row and key directly.
     */
    Vector m_rows;
    int m_key;
    private Color m_color;
    private Date m_date;
    private String m_text = "";
    /**
     * Default duration in minutes, also used by CalendarModel when a row has no duration.
     */
    private int m_len = 60;
    private boolean m_delete;

    public CalendarItem() {
    }

    /** 保存时删除这项安排 */
    public void delete() {
        m_delete = true;
    }

    public Color getColor() {
        return m_color;
    }

    public String getContext() {
        return m_text;
    }

    public Date getDate() {
        return m_date;
    }

    /** 主键, 新的安排为 0 */
    public int getKeyValue() {
        return m_key;
    }

    public int getLenMinute() {
        return m_len;
    }

    /** 列表中的行, 新的安排为空 */
    public Object getRows() {
        return m_rows;
    }

    public void setColor(Color value) {
        m_color = value;
    }

    public void setDate(Date value) {
        m_date = value;
    }

    public void setLen(int value) {
        m_len = value;
    }

    public void setText(String value) {
        // Null is stored as empty text, so getContext never returns null.
        m_text = null == value ? "" : value;
    }

    /**
     * A field the form does not have is skipped, so its value is simply not saved.
     */
    private static void set(FormModel form, String name, Object value) {
        EditField field = form.getField(name);
        if (null != field)
            field.setValue(value);
    }

    /**
     * 按编辑表单保存 (表单其它字段的值已取好): 要删除的删除记录并返回 true; 否则日期, 内容, 时长, 颜色
     * 放进同名字段后插入 (记下主键) 或修改
     */
    public boolean save(FormModel form, boolean isLog) throws SQLStatementException {
        if (m_delete) {
            // An entry that was never saved has key 0 and needs no database delete. true is still
            // returned, so the caller treats it as removed.
            if (m_key > 0)
                form.deleteData(m_key);
            return true;
        }
        set(form, "date", m_date);
        set(form, "context", m_text);
        set(form, "lenMinute", m_len);
        set(form, "color", null == m_color ? null : m_color.getRGB() & 0xFFFFFF);
        // Key 0 selects insert; whatever saveValues returns becomes the key.
        m_key = DBConnect.toInt(form.saveValues(m_key == 0, isLog));
        return false;
    }
}
