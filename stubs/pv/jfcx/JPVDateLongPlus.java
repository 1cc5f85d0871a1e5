// Stand-in for ProtoView JFC Suite pv.jfcx.JPVDateLongPlus: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Date edit with a drop-down calendar (the arrow button at the right, F4 or Alt+Down).
 * getValue()/getDate() give the java.util.Date in the text (null when empty); with the set-up the
 * project uses (format 2, century, separator "-", leading zeros) the text is yyyy-MM-dd.
 * The constructor calls the {@link #init0()} hook; the base never calls the overridable
 * getText/setText/getValue.
 */
public class JPVDateLongPlus extends JPVEdit {
    /** Separator between the date fields. */
    protected char m_chSep = '-';

    private int m_format = 2;
    private int m_monthFormat;
    private boolean m_century = true;
    private boolean m_leadingZero = true;
    private boolean m_useLocale;
    private int m_showDOW;
    private boolean m_allowNull = true;
    private boolean m_closeOnDoubleClick;
    private boolean m_editableByCalendar = true;
    private Date m_lower;
    private Date m_upper;
    private GregorianCalendar m_calendar = new GregorianCalendar();

    private final JButton m_drop;
    private JPopupMenu m_popup;
    private JPVCalendar m_popCal;

    public JPVDateLongPlus() {
        super();
        m_drop = new BasicArrowButton(BasicArrowButton.SOUTH);
        m_drop.setFocusable(false);
        m_drop.addActionListener(e -> {
            if (m_popup != null && m_popup.isVisible())
                close(false, true);
            else
                openCalendar();
        });
        add(m_drop);
        init0();
    }

    /** Construction hook (DateTime builds its field arrays here). */
    protected void init0() {
    }

    // ---- layout of the drop-down button inside the field ----

    private int buttonWidth() {
        return m_drop != null && m_drop.isVisible() ? 16 : 0;
    }

    @Override
    public Insets getInsets() {
        Insets i = super.getInsets();
        return new Insets(i.top, i.left, i.bottom, i.right + buttonWidth());
    }

    @Override
    public Insets getInsets(Insets in) {
        Insets i = super.getInsets(in);
        i.right += buttonWidth();
        return i;
    }

    @Override
    public void doLayout() {
        super.doLayout();
        if (m_drop != null) {
            Insets i = super.getInsets();
            int w = buttonWidth();
            m_drop.setBounds(getWidth() - i.right - w, i.top, w, Math.max(0, getHeight() - i.top - i.bottom));
        }
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        doLayout();
    }

    private void updateButton() {
        if (m_drop != null)
            m_drop.setEnabled(m_editableByCalendar && isEnabled() && isEditable());
    }

    @Override
    public void setEditable(boolean b) {
        super.setEditable(b);
        updateButton();
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        updateButton();
    }

    // ---- drop-down calendar ----

    private void openCalendar() {
        if (!isEnabled() || !isEditable() || !m_editableByCalendar || !isShowing())
            return;
        if (m_popup == null) {
            m_popCal = new JPVCalendar();
            m_popCal.setPreferredSize(new java.awt.Dimension(220, 180));
            m_popCal.addActionListener(e -> {
                boolean dbl = (e.getModifiers() & JPVCalendar.DOUBLE_CLICK) != 0;
                if (dbl || !m_closeOnDoubleClick)
                    close(true, true);
            });
            m_popup = new JPopupMenu();
            m_popup.setFocusable(false);
            m_popup.add(m_popCal);
        }
        Date d = parse(docText());
        m_popCal.setSelDate(d != null ? d : (m_calendar != null ? m_calendar.getTime() : new Date()));
        m_popup.show(this, 0, getHeight());
    }

    public boolean isCalendarOpen() {
        return m_popup != null && m_popup.isVisible();
    }

    /**
     * Closes the drop-down calendar. With update the day chosen there becomes the value; with
     * focus the field takes the focus back. Returns true when the calendar was open.
     */
    protected boolean close(boolean update, boolean focus) {
        if (m_popup == null || !m_popup.isVisible())
            return false;
        m_popup.setVisible(false);
        if (update) {
            Date picked = m_popCal.getSelDate();
            Date old = parse(docText());
            if (picked != null && old != null) {   // keep the time of day of the old value
                Calendar p = Calendar.getInstance();
                p.setTime(picked);
                Calendar o = Calendar.getInstance();
                o.setTime(old);
                p.set(Calendar.HOUR_OF_DAY, o.get(Calendar.HOUR_OF_DAY));
                p.set(Calendar.MINUTE, o.get(Calendar.MINUTE));
                p.set(Calendar.SECOND, o.get(Calendar.SECOND));
                picked = p.getTime();
            }
            setDate(picked);
        }
        if (focus)
            requestFocusInWindow();
        return true;
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            int k = e.getKeyCode();
            if (k == KeyEvent.VK_F4 || (k == KeyEvent.VK_DOWN && e.isAltDown())) {
                if (isCalendarOpen())
                    close(false, true);
                else
                    openCalendar();
                e.consume();
            } else if (k == KeyEvent.VK_ESCAPE && isCalendarOpen()) {
                close(false, true);
                e.consume();
            } else if (k == KeyEvent.VK_ENTER && isCalendarOpen()) {
                close(true, true);
                e.consume();
            }
        }
        super.processKeyEvent(e);
    }

    // ---- text <-> date ----

    /** The display pattern from format, century, separator, leading zeros and month format. */
    String pattern() {
        String y = m_century ? "yyyy" : "yy";
        String m = m_monthFormat != 0 ? "MMM" : (m_leadingZero ? "MM" : "M");
        String d = m_leadingZero ? "dd" : "d";
        String s = String.valueOf(m_chSep);
        switch (m_format) {
            case 0: return m + s + d + s + y;
            case 1: return d + s + m + s + y;
            default: return y + s + m + s + d;
        }
    }

    String formatDate(Date d) {
        return d == null ? "" : new SimpleDateFormat(pattern()).format(d);
    }

    /** Reads a date from text in the current layout; digits only ("20240131") are accepted too. */
    Date parse(String t) {
        if (t == null || t.trim().isEmpty())
            return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern());
            f.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date d = f.parse(t.trim(), pos);
            if (d != null && pos.getIndex() == t.trim().length())
                return d;
        } catch (RuntimeException ignored) {
            // fall through to the digit groups
        }
        List<String> g = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (char c : t.toCharArray()) {
            if (Character.isDigit(c)) {
                cur.append(c);
            } else if (cur.length() > 0) {
                g.add(cur.toString());
                cur.setLength(0);
            }
        }
        if (cur.length() > 0)
            g.add(cur.toString());
        int y, m, d;
        int h = 0, mi = 0, s = 0;
        if (g.size() == 1 && g.get(0).length() == 8) {
            String a = g.get(0);
            if (m_format == 2) {
                y = Integer.parseInt(a.substring(0, 4)); m = Integer.parseInt(a.substring(4, 6)); d = Integer.parseInt(a.substring(6));
            } else if (m_format == 1) {
                d = Integer.parseInt(a.substring(0, 2)); m = Integer.parseInt(a.substring(2, 4)); y = Integer.parseInt(a.substring(4));
            } else {
                m = Integer.parseInt(a.substring(0, 2)); d = Integer.parseInt(a.substring(2, 4)); y = Integer.parseInt(a.substring(4));
            }
        } else if (g.size() >= 3) {
            try {
                int a = Integer.parseInt(g.get(0)), b = Integer.parseInt(g.get(1)), c = Integer.parseInt(g.get(2));
                if (m_format == 2) { y = a; m = b; d = c; }
                else if (m_format == 1) { d = a; m = b; y = c; }
                else { m = a; d = b; y = c; }
                if (g.size() >= 5) {
                    h = Integer.parseInt(g.get(3));
                    mi = Integer.parseInt(g.get(4));
                    if (g.size() >= 6)
                        s = Integer.parseInt(g.get(5));
                }
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
        if (y < 100)
            y += y < 50 ? 2000 : 1900;
        GregorianCalendar c = new GregorianCalendar();
        c.setLenient(false);
        c.clear();
        try {
            c.set(y, m - 1, d, h, mi, s);
            return c.getTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Date limit(Date d) {
        if (d == null)
            return null;
        if (m_lower != null && d.before(m_lower))
            return new Date(m_lower.getTime());
        if (m_upper != null && d.after(m_upper))
            return new Date(m_upper.getTime());
        return d;
    }

    /** The date in the text, or null. */
    public Date getDate() {
        return parse(docText());
    }

    public void setDate(Date d) {
        setDocText(formatDate(limit(d)));
    }

    /** A java.util.Date, or null when the field is empty. */
    @Override
    public Object getValue() {
        return parse(docText());
    }

    /** Accepts a Date, a date text or null (clears). */
    @Override
    public void setValue(Object v) {
        if (v instanceof Date)
            setDocText(formatDate(limit((Date) v)));
        else if (v == null || v.toString().trim().isEmpty())
            setDocText("");
        else
            setDocText(formatDate(limit(parse(v.toString()))));
    }

    /** Rewrites the text in the display layout (an unreadable text is cleared). */
    public void refresh() {
        setDocText(formatDate(limit(parse(docText()))));
        repaint();
    }

    @Override
    protected void onLostFocus() {
        if (!isCalendarOpen())
            m_text = formatDate(limit(parse(docText())));
    }

    @Override
    protected boolean filterChar(char key) {
        if (key == '\n' || key == '\b' || key == 127)
            return false;
        if (Character.isDigit(key) || key == m_chSep || key == '-' || key == '/' || key == '.' || key == ' ' || key == ':')
            return false;
        return true;   // letters and the like are swallowed
    }

    // ---- properties ----

    public boolean getAllowNull() {
        return m_allowNull;
    }

    public void setCalendar(GregorianCalendar c) {
        m_calendar = c;
    }

    private void relayout(Runnable change) {
        Date d = parse(docText());
        change.run();
        if (d != null)
            setDocText(formatDate(d));
    }

    /** 0 = m-d-y, 1 = d-m-y, 2 = y-m-d. */
    public void setFormat(int f) {
        relayout(() -> m_format = f);
    }

    /** 0 = numeric month, otherwise the short month name. */
    public void setMonthFormat(int f) {
        relayout(() -> m_monthFormat = f);
    }

    public void setSeparator(String s) {
        relayout(() -> m_chSep = (s == null || s.isEmpty()) ? '-' : s.charAt(0));
    }

    public void setShowCentury(boolean b) {
        relayout(() -> m_century = b);
    }

    public void setLeadingZero(boolean b) {
        relayout(() -> m_leadingZero = b);
    }

    /** Day-of-week display in the drop-down; stored. */
    public void setShowDOW(int s) {
        m_showDOW = s;
    }

    public void setUseLocale(boolean b) {
        m_useLocale = b;
    }

    public void setCloseOnDoubleClick(boolean b) {
        m_closeOnDoubleClick = b;
    }

    public void setEditableByCalendar(boolean b) {
        m_editableByCalendar = b;
        updateButton();
    }

    public void setLowerLimit(Date d) {
        m_lower = d;
    }

    public void setUpperLimit(Date d) {
        m_upper = d;
    }

}
