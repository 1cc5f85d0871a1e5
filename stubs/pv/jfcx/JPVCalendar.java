// Stand-in for ProtoView JFC Suite pv.jfcx.JPVCalendar: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * Month view. A click selects a day and sends an ActionEvent with modifiers 0; a double click
 * (or Enter) sends one with modifiers {@link #DOUBLE_CLICK} (0x1000000). The arrows in the title
 * (and PageUp/PageDown) change the month. Days marked with addCustomDate show their colour and text.
 */
public class JPVCalendar extends JPanel {
    /** Modifiers of the ActionEvent sent for a double click on a day. */
    public static final int DOUBLE_CLICK = 0x1000000;

    private static Locale s_locale = Locale.getDefault();

    private final EventListenerList m_listeners = new EventListenerList();
    private final Calendar m_sel = Calendar.getInstance();
    private final Map<Integer, Object[]> m_custom = new HashMap<>();
    private int m_cellBorder = 1;
    private Font m_monthYearFont;
    private Font m_customFont;
    private boolean m_localeStrings = true;

    public JPVCalendar() {
        super(new java.awt.BorderLayout());
        clearTime(m_sel);
        setBackground(Color.white);
        setFocusable(true);
        setPreferredSize(new Dimension(280, 220));
        MouseAdapter ma = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                if (e.getClickCount() == 1)
                    clickAt(e.getX(), e.getY(), false, e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2)
                    clickAt(e.getX(), e.getY(), true, e);
            }
        };
        addMouseListener(ma);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_LEFT: shift(Calendar.DAY_OF_MONTH, -1); break;
                    case KeyEvent.VK_RIGHT: shift(Calendar.DAY_OF_MONTH, 1); break;
                    case KeyEvent.VK_UP: shift(Calendar.DAY_OF_MONTH, -7); break;
                    case KeyEvent.VK_DOWN: shift(Calendar.DAY_OF_MONTH, 7); break;
                    case KeyEvent.VK_PAGE_UP: shift(Calendar.MONTH, -1); break;
                    case KeyEvent.VK_PAGE_DOWN: shift(Calendar.MONTH, 1); break;
                    case KeyEvent.VK_ENTER: fire(DOUBLE_CLICK, e.getWhen()); dayActivated(); return;
                    default: return;
                }
                fire(0, e.getWhen());
            }
        });
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    public static void setDefaultLocale(Locale l) {
        if (l != null)
            s_locale = l;
    }

    /** The selected day (at midnight). */
    public Date getSelDate() {
        return m_sel.getTime();
    }

    public void setSelDate(Date d) {
        m_sel.setTime(d == null ? new Date() : d);
        clearTime(m_sel);
        repaint();
    }

    private void shift(int field, int amount) {
        m_sel.add(field, amount);
        repaint();
    }

    public void addActionListener(ActionListener l) {
        m_listeners.add(ActionListener.class, l);
    }

    private void fire(int modifiers, long when) {
        ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", when, modifiers);
        for (ActionListener l : m_listeners.getListeners(ActionListener.class))
            l.actionPerformed(ev);
    }

    /** Called after a double click / Enter on a day (JPVCalendarPlus opens the day). */
    void dayActivated() {
    }

    // ---- custom dates ----

    public void clearDay() {
        m_custom.clear();
        repaint();
    }

    /** Marks a day with a colour (may be null) and a text (may be null). */
    public void addCustomDate(Date d, Color c, String text) {
        if (d == null)
            return;
        Calendar k = Calendar.getInstance();
        k.setTime(d);
        m_custom.put(key(k), new Object[] {c, text});
        repaint();
    }

    public void setCellBorderWidth(int w) {
        m_cellBorder = Math.max(0, w);
        repaint();
    }

    public void setMonthYearFont(Font f) {
        m_monthYearFont = f;
        repaint();
    }

    public void setCustomFont(Font f) {
        m_customFont = f;
        repaint();
    }

    public void setLocaleStrings(boolean b) {
        m_localeStrings = b;
        repaint();
    }

    // ---- geometry and painting ----

    private int titleH() {
        Font f = m_monthYearFont != null ? m_monthYearFont : getFont();
        return (f == null ? 12 : getFontMetrics(f).getHeight()) + 6;
    }

    private int headH() {
        return getFontMetrics(getFont()).getHeight() + 4;
    }

    private Calendar firstCell() {
        Calendar c = (Calendar) m_sel.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int shift = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -shift);
        return c;
    }

    private Rectangle cell(int i) {
        int top = titleH() + headH();
        int w = Math.max(1, getWidth() / 7);
        int h = Math.max(1, (getHeight() - top) / 6);
        return new Rectangle((i % 7) * w, top + (i / 7) * h, w, h);
    }

    private void clickAt(int x, int y, boolean dbl, MouseEvent e) {
        int th = titleH();
        if (y < th) {
            if (!dbl && x < 30)
                shift(Calendar.MONTH, -1);
            else if (!dbl && x > getWidth() - 30)
                shift(Calendar.MONTH, 1);
            return;
        }
        for (int i = 0; i < 42; i++) {
            if (cell(i).contains(x, y)) {
                Calendar c = firstCell();
                c.add(Calendar.DAY_OF_MONTH, i);
                m_sel.setTime(c.getTime());
                repaint();
                fire(dbl ? DOUBLE_CLICK : 0, e.getWhen());
                if (dbl)
                    dayActivated();
                return;
            }
        }
    }

    /** True while the month grid is drawn (JPVCalendarPlus hides it while a day is open). */
    boolean showsMonth() {
        return true;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!showsMonth())
            return;
        int w = getWidth();
        int th = titleH();
        DateFormatSymbols sym = DateFormatSymbols.getInstance(m_localeStrings ? s_locale : Locale.US);
        // title: < month year >
        g.setFont(m_monthYearFont != null ? m_monthYearFont : getFont());
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getForeground());
        boolean zh = m_localeStrings && "zh".equals(s_locale.getLanguage());
        String title = zh
                ? m_sel.get(Calendar.YEAR) + "\u5e74" + (m_sel.get(Calendar.MONTH) + 1) + "\u6708"
                : sym.getMonths()[m_sel.get(Calendar.MONTH)] + " " + m_sel.get(Calendar.YEAR);
        g.drawString(title, (w - fm.stringWidth(title)) / 2, (th + fm.getAscent() - fm.getDescent()) / 2);
        g.drawString("<", 10, (th + fm.getAscent() - fm.getDescent()) / 2);
        g.drawString(">", w - 10 - fm.stringWidth(">"), (th + fm.getAscent() - fm.getDescent()) / 2);
        // weekday names
        g.setFont(getFont());
        fm = g.getFontMetrics();
        String[] wd = sym.getShortWeekdays();
        int first = m_sel.getFirstDayOfWeek();
        int cw = Math.max(1, w / 7);
        for (int i = 0; i < 7; i++) {
            String s = wd[(first - 1 + i) % 7 + 1];
            g.drawString(s, i * cw + (cw - fm.stringWidth(s)) / 2, th + fm.getAscent());
        }
        // days
        Calendar c = firstCell();
        int selKey = key(m_sel);
        int month = m_sel.get(Calendar.MONTH);
        Font small = m_customFont != null ? m_customFont : getFont().deriveFont(Math.max(8f, getFont().getSize2D() - 3));
        for (int i = 0; i < 42; i++) {
            Rectangle r = cell(i);
            int k = key(c);
            Object[] mark = m_custom.get(k);
            int b = m_cellBorder;
            Rectangle in = new Rectangle(r.x + b / 2, r.y + b / 2, Math.max(1, r.width - b), Math.max(1, r.height - b));
            g.setColor(mark != null && mark[0] instanceof Color ? (Color) mark[0] : Color.white);
            g.fillRect(in.x, in.y, in.width, in.height);
            if (k == selKey) {
                g.setColor(new Color(51, 102, 204));
                g.drawRect(in.x, in.y, in.width - 1, in.height - 1);
                g.drawRect(in.x + 1, in.y + 1, in.width - 3, in.height - 3);
            }
            g.setFont(getFont());
            g.setColor(c.get(Calendar.MONTH) == month ? Color.black : Color.gray);
            g.drawString(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), in.x + 3, in.y + g.getFontMetrics().getAscent());
            if (mark != null && mark[1] != null) {
                g.setFont(small);
                g.setColor(Color.darkGray);
                Graphics cg = g.create(in.x, in.y, in.width, in.height);
                cg.drawString(mark[1].toString(), 3, in.height - cg.getFontMetrics().getDescent() - 2);
                cg.dispose();
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
