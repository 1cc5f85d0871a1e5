// Stand-in for ProtoView JFC Suite pv.jfcx.JPVChoice: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Combo box made of an edit (a JPVEdit), an arrow button and a drop-down list over {@code m_list}.
 * It reports to its ActionListeners with these ids: 8 arrow button pressed (list opening),
 * 512 Enter, 1024 Escape, 2048 focus gained, 4096 focus lost, and 1001 (ACTION_PERFORMED)
 * after an item was chosen from the list.
 */
public class JPVChoice extends JComponent implements KeyListener, FocusListener, MouseListener {
    /** The items; the drop-down list reads this vector directly. */
    protected Vector m_list = new Vector();
    /** The arrow button. */
    protected JComponent m_but;

    private final JPVEdit m_edit;
    private final EventListenerList m_actions = new EventListenerList();
    private final JList m_jlist;
    private final JPopupMenu m_popup;
    private int m_selected = -1;
    private boolean m_autoAdd, m_uniqueItems, m_focusBorder, m_openByArrow = true;
    private int m_sorted;

    private final class LiveModel extends AbstractListModel {
        public int getSize() { return m_list.size(); }
        public Object getElementAt(int i) { return i < m_list.size() ? m_list.get(i) : null; }
        void changed() { fireContentsChanged(this, 0, Math.max(0, m_list.size() - 1)); }
    }

    private final LiveModel m_model = new LiveModel();

    public JPVChoice() {
        super();
        setLayout(new BorderLayout());
        m_edit = new JPVEdit();
        m_edit.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        m_but = new BasicArrowButton(BasicArrowButton.SOUTH);
        m_but.setFocusable(false);
        m_but.setPreferredSize(new Dimension(16, 16));
        add(m_edit, BorderLayout.CENTER);
        add(m_but, BorderLayout.EAST);
        setOpaque(true);
        setBorder(BorderFactory.createLineBorder(Color.gray));

        m_jlist = new JList(m_model);
        m_jlist.setFocusable(false);
        m_jlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlist.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                int i = m_jlist.locationToIndex(e.getPoint());
                if (i >= 0) {
                    choose(i);
                    m_edit.requestFocusInWindow();
                }
            }
        });
        JScrollPane sp = new JScrollPane(m_jlist);
        sp.setFocusable(false);
        sp.getVerticalScrollBar().setFocusable(false);
        sp.setBorder(null);
        m_popup = new JPopupMenu();
        m_popup.setFocusable(false);
        m_popup.setLayout(new BorderLayout());
        m_popup.add(sp, BorderLayout.CENTER);

        m_edit.addKeyListener(this);
        m_edit.addFocusListener(this);
        m_edit.addMouseListener(this);
        m_but.addMouseListener(this);
    }

    @Override
    protected void paintComponent(java.awt.Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground() != null ? getBackground() : Color.white);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    // ---- edit ----

    public Component getEditObject() {
        return m_edit;
    }

    public JComponent getButtonObject() {
        return m_but;
    }

    public String getText() {
        return m_edit.docText();
    }

    /** The chosen item when the text is that item's text, otherwise the text. */
    public Object getValue() {
        String t = m_edit.docText();
        if (m_selected >= 0 && m_selected < m_list.size()) {
            Object o = m_list.get(m_selected);
            if (o != null && o.toString().equals(t))
                return o;
        }
        return t;
    }

    /** null or "" clears; otherwise the text becomes v.toString() and the matching item is selected. */
    public void setValue(Object v) {
        if (v == null || v.toString().isEmpty()) {
            m_selected = -1;
            m_edit.setDocText("");
            return;
        }
        int idx = m_list.indexOf(v);
        if (idx < 0)
            for (int i = 0; i < m_list.size() && idx < 0; i++)
                if (m_list.get(i) != null && m_list.get(i).toString().equals(v.toString()))
                    idx = i;
        m_selected = idx;
        m_edit.setDocText(v.toString());
    }

    public boolean getEditable() {
        return m_edit.isEditable();
    }

    public void setEditable(boolean b) {
        m_edit.setEditable(b);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        m_edit.setEnabled(b);
        m_but.setEnabled(b);
        if (!b)
            setListVisible(false);
    }

    @Override
    public void setBackground(Color c) {
        super.setBackground(c);
        if (m_edit != null)
            m_edit.setBackground(c);
    }

    @Override
    public void setForeground(Color c) {
        super.setForeground(c);
        if (m_edit != null)
            m_edit.setForeground(c);
    }

    @Override
    public void setFont(Font f) {
        super.setFont(f);
        if (m_edit != null)
            m_edit.setFont(f);
        if (m_jlist != null)
            m_jlist.setFont(f);
    }

    @Override
    public void setToolTipText(String s) {
        super.setToolTipText(s);
        if (m_edit != null)
            m_edit.setToolTipText(s);
    }

    @Override
    public void requestFocus() {
        m_edit.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return m_edit.requestFocusInWindow();
    }

    @Override
    public boolean hasFocus() {
        return m_edit.hasFocus();
    }

    // ---- items ----

    public void addItem(Object o) {
        if (m_uniqueItems && m_list.contains(o))
            return;
        if (m_sorted != 0 && o != null) {
            int i = 0;
            while (i < m_list.size() && m_list.get(i) != null && m_list.get(i).toString().compareTo(o.toString()) <= 0)
                i++;
            m_list.add(i, o);
        } else {
            m_list.add(o);
        }
        m_model.changed();
        refreshList();
    }

    /** An open list follows the items added or removed while it is shown. */
    private void refreshList() {
        if (m_popup.isVisible()) {
            m_jlist.setVisibleRowCount(Math.min(8, Math.max(1, m_list.size())));
            m_popup.pack();
        }
    }

    public Object getItemAt(int i) {
        return i >= 0 && i < m_list.size() ? m_list.get(i) : null;
    }

    public int getCount() {
        return m_list.size();
    }

    public void removeAllItems() {
        m_list.clear();
        m_selected = -1;
        m_model.changed();
        refreshList();
    }

    public int getSelectedIndex() {
        return m_selected < m_list.size() ? m_selected : -1;
    }

    /** Selects the item and puts its text into the edit; -1 clears the selection. */
    public void setSelectedIndex(int i) {
        if (i < 0 || i >= m_list.size()) {
            m_selected = -1;
            return;
        }
        m_selected = i;
        Object o = m_list.get(i);
        m_edit.setDocText(o == null ? "" : o.toString());
        if (m_popup.isVisible())
            m_jlist.setSelectedIndex(i);
    }

    /** Choosing an item with the mouse commits it as Enter does (id 512). */
    private void choose(int i) {
        setSelectedIndex(i);
        setListVisible(false);
        fireAction(512);
    }

    // ---- drop-down list ----

    public boolean isListVisible() {
        return m_popup.isVisible();
    }

    public void setListVisible(boolean b) {
        if (!b) {
            if (m_popup.isVisible())
                m_popup.setVisible(false);
            return;
        }
        if (!isShowing() || m_popup.isVisible())
            return;
        m_model.changed();
        m_jlist.setVisibleRowCount(Math.min(8, Math.max(1, m_list.size())));
        int sel = getSelectedIndex();
        if (sel < 0)
            sel = match(getText());
        if (sel >= 0) {
            m_jlist.setSelectedIndex(sel);
            m_jlist.ensureIndexIsVisible(sel);
        } else {
            m_jlist.clearSelection();
        }
        Dimension d = m_jlist.getPreferredScrollableViewportSize();
        m_popup.setPreferredSize(new Dimension(Math.max(getWidth(), d.width + 20), d.height + 4));
        m_popup.show(this, 0, getHeight());
    }

    private int match(String text) {
        if (text == null || text.isEmpty())
            return -1;
        for (int i = 0; i < m_list.size(); i++)
            if (m_list.get(i) != null && m_list.get(i).toString().startsWith(text))
                return i;
        return -1;
    }

    // ---- events ----

    public void addActionListener(ActionListener l) {
        m_actions.add(ActionListener.class, l);
    }

    /** Sends new ActionEvent(this, id, "") to the listeners. */
    protected void fireAction(int id) {
        ActionEvent e = new ActionEvent(this, id, "");
        for (ActionListener l : m_actions.getListeners(ActionListener.class))
            l.actionPerformed(e);
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_UP: {
                if (!isListVisible()) {
                    if (e.getKeyCode() == KeyEvent.VK_DOWN && getEditable()) {
                        fireAction(8);
                        if (!m_list.isEmpty())
                            setListVisible(true);
                    }
                } else if (!m_list.isEmpty()) {
                    int i = m_jlist.getSelectedIndex() + (e.getKeyCode() == KeyEvent.VK_DOWN ? 1 : -1);
                    i = Math.max(0, Math.min(m_list.size() - 1, i));
                    m_jlist.setSelectedIndex(i);
                    m_jlist.ensureIndexIsVisible(i);
                }
                e.consume();
                break;
            }
            case KeyEvent.VK_ENTER: {
                if (isListVisible() && m_jlist.getSelectedIndex() >= 0)
                    setSelectedIndex(m_jlist.getSelectedIndex());
                setListVisible(false);
                String t = getText();
                if (m_autoAdd && !t.isEmpty() && match(t) < 0 && getEditable())
                    addItem(t);
                fireAction(512);
                break;
            }
            case KeyEvent.VK_ESCAPE:
                setListVisible(false);
                fireAction(1024);
                break;
            default:
                break;
        }
    }

    /** While the list is open, highlights the first item that starts with the text typed. */
    public void keyReleased(KeyEvent e) {
        if (!isListVisible() || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN
                || e.getKeyCode() == KeyEvent.VK_ENTER)
            return;
        int i = match(getText());
        if (i >= 0) {
            m_jlist.setSelectedIndex(i);
            m_jlist.ensureIndexIsVisible(i);
        }
    }

    public void focusGained(FocusEvent e) {
        fireAction(2048);
    }

    public void focusLost(FocusEvent e) {
        if (!e.isTemporary())
            setListVisible(false);
        fireAction(4096);
    }

    public void mouseClicked(MouseEvent e) {
    }

    /** A press on the arrow button toggles the list (id 8 is sent before it opens). */
    public void mousePressed(MouseEvent e) {
        if (e.getSource() != m_but || !m_but.isEnabled() || e.getButton() != MouseEvent.BUTTON1)
            return;
        if (isListVisible()) {
            setListVisible(false);
        } else {
            m_edit.requestFocusInWindow();
            fireAction(8);
            if (!isListVisible() && !m_list.isEmpty() && getEditable())
                setListVisible(true);
        }
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    // ---- stored flags ----

    public void setAutoAdd(boolean b) { m_autoAdd = b; }
    public void setUniqueItems(boolean b) { m_uniqueItems = b; }
    /** 0 = items in insertion order, otherwise addItem keeps them sorted by text. */
    public void setSorted(int mode) { m_sorted = mode; }
    public void setFocusBorder(boolean b) { m_focusBorder = b; }
    public void setOpenByArrow(boolean b) { m_openByArrow = b; }
}
