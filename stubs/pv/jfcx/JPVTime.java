// Stand-in for ProtoView JFC Suite pv.jfcx.JPVTime: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Time edit: the text is HH:mm (HH:mm:ss with seconds, h:mm a in twelve-hour mode); getValue()
 * gives a java.util.Date on the day of the set calendar (null when empty).
 */
public class JPVTime extends JPVEdit {
    private GregorianCalendar m_calendar = new GregorianCalendar();
    private boolean m_leadingZero = true;
    private boolean m_showSeconds;
    private boolean m_twelveHours;

    public JPVTime() {
        super();
    }

    String pattern() {
        String h = m_twelveHours ? (m_leadingZero ? "hh" : "h") : (m_leadingZero ? "HH" : "H");
        return h + ":mm" + (m_showSeconds ? ":ss" : "") + (m_twelveHours ? " a" : "");
    }

    String formatTime(Date d) {
        return d == null ? "" : new SimpleDateFormat(pattern()).format(d);
    }

    /** Reads hours, minutes and optional seconds (and am/pm) from the text. */
    Date parse(String t) {
        if (t == null || t.trim().isEmpty())
            return null;
        List<Integer> g = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (char c : t.toCharArray()) {
            if (Character.isDigit(c)) {
                cur.append(c);
            } else if (cur.length() > 0) {
                g.add(Integer.parseInt(cur.toString()));
                cur.setLength(0);
            }
        }
        if (cur.length() > 0) {
            String s = cur.toString();
            if (g.isEmpty() && s.length() >= 3 && s.length() <= 6) {   // "0930", "093015"
                g.add(Integer.parseInt(s.substring(0, s.length() - (s.length() > 4 ? 4 : 2))));
                String rest = s.substring(s.length() - (s.length() > 4 ? 4 : 2));
                g.add(Integer.parseInt(rest.substring(0, 2)));
                if (rest.length() == 4)
                    g.add(Integer.parseInt(rest.substring(2)));
            } else if (s.length() <= 9) {
                g.add(Integer.parseInt(s));
            }
        }
        if (g.isEmpty())
            return null;
        int h = g.get(0), m = g.size() > 1 ? g.get(1) : 0, s = g.size() > 2 ? g.get(2) : 0;
        String low = t.toLowerCase();
        if (low.contains("p") && h < 12)
            h += 12;
        else if (low.contains("a") && h == 12)
            h = 0;
        if (h > 23 || m > 59 || s > 59)
            return null;
        Calendar c = (Calendar) (m_calendar != null ? m_calendar.clone() : new GregorianCalendar());
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** A java.util.Date, or null when empty. */
    @Override
    public Object getValue() {
        return parse(docText());
    }

    /** Accepts a Date, a time text or null. */
    @Override
    public void setValue(Object v) {
        if (v instanceof Date)
            setDocText(formatTime((Date) v));
        else if (v == null || v.toString().trim().isEmpty())
            setDocText("");
        else
            setDocText(formatTime(parse(v.toString())));
    }

    @Override
    protected void onLostFocus() {
        m_text = formatTime(parse(docText()));
    }

    @Override
    protected boolean filterChar(char key) {
        if (key == '\n' || key == '\b' || key == 127 || Character.isDigit(key) || key == ':' || key == ' ')
            return false;
        if (m_twelveHours && "aApPmM".indexOf(key) >= 0)
            return false;
        return true;
    }

    private void relayout(Runnable change) {
        Date d = parse(docText());
        change.run();
        if (d != null)
            setDocText(formatTime(d));
    }

    public void setCalendar(GregorianCalendar c) {
        m_calendar = c;
    }

    public void setLeadingZero(boolean b) {
        relayout(() -> m_leadingZero = b);
    }

    public void setShowSeconds(boolean b) {
        relayout(() -> m_showSeconds = b);
    }

    public void setTwelveHours(boolean b) {
        relayout(() -> m_twelveHours = b);
    }
}
