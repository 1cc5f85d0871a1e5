// Stand-in for the day-schedule view of ProtoView JFC Suite pv.jfcx.JPVCalendarPlus (returned by getDay()): a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.util.Appointment;

/**
 * Day schedule: one row per {@code delta} minutes from the start to the end time, the day's
 * appointments drawn over the rows. A double click on an empty row adds an appointment there,
 * on an appointment edits its text; Delete empties the selected appointment's text (an
 * appointment with an empty text is not shown and is dropped by the owner when it saves).
 */
public class JPVDay extends JComponent {
    private static final int TIME_W = 56;

    private final Vector m_apps = new Vector();
    private int m_delta = 30;
    private int m_start = 8 * 60;
    private int m_end = 18 * 60;
    private boolean m_useLocale;
    private Date m_day = new Date();
    private Appointment m_selected;
    private int m_width = 300;

    public JPVDay() {
        setOpaque(true);
        setBackground(Color.white);
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                m_selected = appAt(e.getX(), e.getY());
                repaint();
                if (e.getClickCount() == 2)
                    edit(e.getY());
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE && m_selected != null) {
                    m_selected.m_text = "";
                    m_selected = null;
                    repaint();
                }
            }
        });
    }

    public void setDelta(int minutes) {
        m_delta = Math.max(1, minutes);
        revalidate();
        repaint();
    }

    public void setStartTime(int minute) {
        m_start = Math.max(0, minute);
        revalidate();
        repaint();
    }

    public void setEndTime(int minute) {
        m_end = Math.min(1440, minute);
        revalidate();
        repaint();
    }

    public void setUseLocale(boolean b) {
        m_useLocale = b;
    }

    /** The day shown (set by JPVCalendarPlus.openDay). */
    void setDay(Date d) {
        m_day = d == null ? new Date() : d;
        repaint();
    }

    /** The appointments (pv.util.Appointment). */
    public Vector getDataVector() {
        return m_apps;
    }

    public void clearAllApp() {
        m_apps.clear();
        m_selected = null;
        repaint();
    }

    public void add(Appointment a, boolean repaint) {
        if (a == null)
            return;
        m_apps.add(a);
        if (repaint)
            repaint();
    }

    void setDayWidth(int w) {
        m_width = w;
        revalidate();
    }

    private int rowH() {
        return getFontMetrics(getFont()).getHeight() + 6;
    }

    private int rows() {
        return Math.max(1, (m_end - m_start + m_delta - 1) / m_delta);
    }

    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        return new Dimension(m_width, rows() * rowH());
    }

    private static int minuteOfDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private Rectangle bounds(Appointment a) {
        int rh = rowH();
        int y = (int) Math.round((minuteOfDay(a.getDate()) - m_start) * (double) rh / m_delta);
        int h = Math.max(rh, (int) Math.round(Math.max(1, a.m_length) * (double) rh / m_delta));
        return new Rectangle(TIME_W + 2, y, Math.max(10, getWidth() - TIME_W - 6), h);
    }

    private boolean shown(Appointment a) {
        return a.getDate() != null && a.m_text != null && !a.m_text.trim().isEmpty();
    }

    private Appointment appAt(int x, int y) {
        for (int i = m_apps.size() - 1; i >= 0; i--) {
            Appointment a = (Appointment) m_apps.get(i);
            if (shown(a) && bounds(a).contains(x, y))
                return a;
        }
        return null;
    }

    private void edit(int y) {
        if (m_selected != null) {
            String s = JOptionPane.showInputDialog(this, null, m_selected.m_text);
            if (s != null)
                m_selected.m_text = s;
        } else {
            int minute = m_start + (y / rowH()) * m_delta;
            String s = JOptionPane.showInputDialog(this, String.format("%02d:%02d", minute / 60, minute % 60), "");
            if (s == null || s.trim().isEmpty())
                return;
            Calendar c = Calendar.getInstance();
            c.setTime(m_day);
            c.set(Calendar.HOUR_OF_DAY, minute / 60);
            c.set(Calendar.MINUTE, minute % 60);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Appointment a = new Appointment();
            a.setDate(c.getTime());
            a.m_length = m_delta;
            a.m_text = s;
            m_apps.add(a);
            m_selected = a;
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        int rh = rowH();
        FontMetrics fm = g.getFontMetrics(getFont());
        g.setFont(getFont());
        for (int i = 0; i < rows(); i++) {
            int m = m_start + i * m_delta;
            int y = i * rh;
            g.setColor(new Color(240, 240, 240));
            g.fillRect(0, y, TIME_W, rh);
            g.setColor(Color.lightGray);
            g.drawLine(0, y, getWidth(), y);
            g.setColor(Color.darkGray);
            g.drawString(String.format("%02d:%02d", m / 60, m % 60), 4, y + fm.getAscent() + 3);
        }
        g.setColor(Color.lightGray);
        g.drawLine(TIME_W, 0, TIME_W, getHeight());
        for (Object o : m_apps) {
            Appointment a = (Appointment) o;
            if (!shown(a))
                continue;
            Rectangle r = bounds(a);
            g.setColor(a.m_color != null ? a.m_color : new Color(255, 255, 204));
            g.fillRect(r.x, r.y, r.width, r.height);
            g.setColor(a == m_selected ? Color.blue : Color.gray);
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            g.setColor(Color.black);
            Graphics cg = g.create(r.x + 3, r.y, r.width - 6, r.height);
            cg.drawString(a.m_text, 0, fm.getAscent() + 3);
            cg.dispose();
        }
    }
}
