// Stand-in for ProtoView JFC Suite pv.jfcx.JPVEdit: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Text field. Typing goes through the {@link #filterChar(char)} hook: before the hook runs,
 * {@code m_text}, {@code m_iCaret}, {@code m_iStartSel} and {@code m_iEndSel} hold the field's
 * state; when the hook returns true the key is consumed and the (possibly changed) fields are
 * written back. {@code m_text} follows the document; a subclass may also assign it and call
 * {@code repaint()}, which pushes the new text into the field.
 */
public class JPVEdit extends JTextField implements ActionListener {
    protected String m_text = "";
    protected int m_iCaret;
    protected int m_iStartSel;
    protected int m_iEndSel;

    private int m_maxLength;
    private int m_actionMask;
    private int m_selectionOnFocus;
    private boolean m_internal;
    private final DocumentListener m_docSync = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) { pullText(); }
        public void removeUpdate(DocumentEvent e) { pullText(); }
        public void changedUpdate(DocumentEvent e) { }
    };
    private final DocumentFilter m_lengthFilter = new DocumentFilter() {
        public void insertString(FilterBypass fb, int off, String s, AttributeSet a) throws BadLocationException {
            fb.insertString(off, clip(fb.getDocument().getLength(), 0, s), a);
        }
        public void replace(FilterBypass fb, int off, int len, String s, AttributeSet a) throws BadLocationException {
            fb.replace(off, len, clip(fb.getDocument().getLength(), len, s), a);
        }
    };

    public JPVEdit() {
        super();
        hookDocument(getDocument());
        addPropertyChangeListener("document", e -> {
            if (e.getOldValue() instanceof Document)
                ((Document) e.getOldValue()).removeDocumentListener(m_docSync);
            hookDocument((Document) e.getNewValue());
        });
    }

    private void hookDocument(Document d) {
        if (d == null)
            return;
        d.addDocumentListener(m_docSync);
        if (d instanceof AbstractDocument)
            ((AbstractDocument) d).setDocumentFilter(m_lengthFilter);
        m_text = docText();
    }

    private String clip(int curLen, int removed, String s) {
        if (s == null || m_internal || m_maxLength <= 0)
            return s;
        int room = m_maxLength - (curLen - removed);
        if (room <= 0)
            return "";
        return s.length() > room ? s.substring(0, room) : s;
    }

    private void pullText() {
        if (!m_internal)
            m_text = docText();
    }

    /** The document's text, read without the overridable getText(). */
    final String docText() {
        Document d = getDocument();
        if (d == null)
            return "";
        try {
            return d.getText(0, d.getLength());
        } catch (BadLocationException e) {
            return "";
        }
    }

    /** Replaces the document's text without the overridable setText(); m_text follows. */
    final void setDocText(String s) {
        if (s == null)
            s = "";
        Document d = getDocument();
        if (d == null)
            return;
        if (s.equals(docText())) {
            m_text = s;
            return;
        }
        boolean old = m_internal;
        m_internal = true;
        try {
            if (d instanceof AbstractDocument) {
                ((AbstractDocument) d).replace(0, d.getLength(), s, null);
            } else {
                d.remove(0, d.getLength());
                d.insertString(0, s, null);
            }
        } catch (BadLocationException e) {
            // cannot happen: the whole range is replaced
        } finally {
            m_internal = old;
        }
        m_text = s;
    }

    /** Writes a changed m_text (assigned by a subclass) into the document. */
    final void pushText() {
        if (m_text != null && getDocument() != null && !m_text.equals(docText()))
            setDocText(m_text);
    }

    private void pushTextSafely() {
        try {
            pushText();
        } catch (IllegalStateException inNotification) {
            SwingUtilities.invokeLater(this::pushText);
        }
    }

    /** A repaint may come while the document is read for painting: the text is pushed later, not under that lock. */
    @Override
    public void repaint() {
        if (m_docSync != null && m_text != null && getDocument() != null && !m_text.equals(docText()))
            SwingUtilities.invokeLater(this::pushTextSafely);
        super.repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        pushTextSafely();
        super.paintComponent(g);
    }

    // ---- typing ----

    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (isEditable() && isEnabled() && !e.isConsumed()) {
            boolean run = false;
            char key = 0;
            if (e.getID() == KeyEvent.KEY_PRESSED && !e.isControlDown() && !e.isAltDown()) {
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
                    key = '\b';
                    run = true;
                } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    key = 127;
                    run = true;
                }
            } else if (e.getID() == KeyEvent.KEY_TYPED) {
                char c = e.getKeyChar();
                if (c == '\n' || (c >= ' ' && c != 127 && c != KeyEvent.CHAR_UNDEFINED
                        && !e.isControlDown() && !e.isAltDown())) {
                    key = c;
                    run = true;
                }
            }
            if (run && runFilter(key))
                e.consume();
        }
        super.processKeyEvent(e);
    }

    /** Loads the state fields, calls filterChar and writes the result back; true = key handled. */
    final boolean runFilter(char key) {
        m_text = docText();
        m_iCaret = getCaretPosition();
        m_iStartSel = getSelectionStart();
        m_iEndSel = getSelectionEnd();
        if (m_text.isEmpty()) {
            String t = emptyTemplate();
            if (t != null && !t.isEmpty()) {
                setDocText(t);
                m_iCaret = m_iStartSel = m_iEndSel = 0;
            }
        }
        if (!filterChar(key))
            return false;
        pushText();
        int len = getDocument().getLength();
        int s = Math.max(0, Math.min(len, m_iStartSel));
        int t = Math.max(0, Math.min(len, m_iEndSel));
        if (s != t) {
            setCaretPosition(s);
            moveCaretPosition(t);
        } else {
            setCaretPosition(Math.max(0, Math.min(len, m_iCaret)));
        }
        return true;
    }

    /** Text shown by an empty fixed-layout field before typing starts (JPVMask); null = none. */
    String emptyTemplate() {
        return null;
    }

    /**
     * Typing hook: receives printable characters, '\b', DEL (127) and '\n'. Returns true when the
     * key is handled (it is then consumed), false for the default text-field handling.
     */
    protected boolean filterChar(char key) {
        return false;
    }

    // ---- focus ----

    @Override
    protected void processFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            onSetFocus();
            pushText();
            if (m_selectionOnFocus == 1)
                selectAll();
            else if (m_selectionOnFocus == 2)
                setCaretPosition(getDocument().getLength());
        } else if (e.getID() == FocusEvent.FOCUS_LOST) {
            onLostFocus();
            pushText();
        }
        super.processFocusEvent(e);
    }

    /** Hook called when the field gains the focus. */
    protected void onSetFocus() {
    }

    /** Hook called when the field loses the focus. */
    protected void onLostFocus() {
    }

    // ---- properties ----

    public boolean getEditable() {
        return isEditable();
    }

    /** The plain edit's value is its text. */
    public Object getValue() {
        return docText();
    }

    public void setValue(Object v) {
        setDocText(v == null ? "" : v.toString());
    }

    /** Limits the number of characters; n &lt;= 0 means no limit. */
    public void setMaxLength(int n) {
        m_maxLength = n;
        if (n > 0 && docText().length() > n)
            setDocText(docText().substring(0, n));
    }

    /** 0 left, 1 center, 2 right (ProtoView codes); SwingConstants.RIGHT/LEADING/TRAILING are accepted too. */
    public void setAlignment(int a) {
        int h;
        switch (a) {
            case 1: h = JTextField.CENTER; break;
            case 2: case 4: case 11: h = JTextField.RIGHT; break;
            default: h = JTextField.LEFT; break;
        }
        setHorizontalAlignment(h);
    }

    public void setActionMask(int m) {
        m_actionMask = m;
    }

    /** On focus gained: 1 selects all, 2 puts the caret at the end, 0 leaves the caret. */
    public void setSelectionOnFocus(int m) {
        m_selectionOnFocus = m;
    }

    public void setBackColor(Color c) {
        setBackground(c);
    }

    public void setSelectionForeground(Color c) {
        setSelectedTextColor(c);
    }

    /** No-op: subclasses register themselves as ActionListener. */
    public void actionPerformed(ActionEvent e) {
    }
}
