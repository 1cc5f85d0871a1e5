// Stand-in for ProtoView JFC Suite pv.util.Appointment: a working replacement, written from the project's callers.
package pv.util;

import java.awt.Color;
import java.util.Date;

/** One entry of a day schedule (pv.jfcx.JPVDay): start date-time, length in minutes, text, colour and a user object. */
public class Appointment {
    public Object m_object;
    public String m_text = "";
    public int m_length = 60;
    public Color m_color;
    private Date m_date;

    public Appointment() {
    }

    /** The start date-time. */
    public Date getDate() {
        return m_date == null ? null : new Date(m_date.getTime());
    }

    public void setDate(Date d) {
        m_date = d == null ? null : new Date(d.getTime());
    }

    @Override
    public String toString() {
        return m_text == null ? "" : m_text;
    }
}
