// Stand-in for ProtoView JFC Suite pv.jfcx.JPVCalendarPlus: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Month view whose selected day opens (double click or Enter) an editable day schedule
 * ({@link #getDay()}); the back button closes it. openDay/closeDay are hooks: subclasses load and
 * save the day's appointments around the calls to super.
 */
public class JPVCalendarPlus extends JPVCalendar {
    private final JPVDay m_day = new JPVDay();
    private final JPanel m_dayPanel = new JPanel(new BorderLayout());
    private final JLabel m_dayTitle = new JLabel();
    private boolean m_opened;
    private int m_dayHeight = -1;

    public JPVCalendarPlus() {
        super();
        JButton back = new JButton("<");
        back.addActionListener(e -> closeDay());
        JPanel top = new JPanel(new BorderLayout());
        top.add(back, BorderLayout.WEST);
        top.add(m_dayTitle, BorderLayout.CENTER);
        m_dayPanel.add(top, BorderLayout.NORTH);
        m_dayPanel.add(new JScrollPane(m_day), BorderLayout.CENTER);
    }

    /** The day schedule view. */
    public JPVDay getDay() {
        return m_day;
    }

    public void setDayWidth(int w) {
        m_day.setDayWidth(w);
        updatePreferred();
    }

    public void setDayHeight(int h) {
        m_dayHeight = h;
        updatePreferred();
    }

    private void updatePreferred() {
        if (m_dayHeight > 0)
            m_dayPanel.setPreferredSize(new Dimension(m_day.getPreferredSize().width + 20, m_dayHeight));
    }

    public boolean isDayOpened() {
        return m_opened;
    }

    @Override
    void dayActivated() {
        openDay();
    }

    @Override
    boolean showsMonth() {
        return !m_opened;
    }

    /** Shows the schedule of the selected day. */
    public void openDay() {
        m_day.setDay(getSelDate());
        m_dayTitle.setText("  " + new SimpleDateFormat("yyyy-MM-dd").format(getSelDate()));
        if (!m_opened) {
            m_opened = true;
            add(m_dayPanel, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /** Goes back to the month view. */
    public void closeDay() {
        if (!m_opened)
            return;
        m_opened = false;
        remove(m_dayPanel);
        revalidate();
        repaint();
    }
}
