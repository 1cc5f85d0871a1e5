// Stand-in for ProtoView JFC Suite pv.jfcx.JPVMask: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

/**
 * Masked edit. Mask characters: '#' and '9' a digit, 'A' a letter or digit, 'L' and '?' a letter,
 * '&amp;', 'C', 'X' and '*' any character; every other mask character is a literal shown as is.
 * Characters given to setIncludeCharacters are accepted at every input position too. Typing
 * overwrites the input positions and skips the literals; an empty field shows the mask with blanks.
 */
public class JPVMask extends JPVEdit {
    private String m_mask = "";
    private String m_include = "";

    public JPVMask() {
        super();
    }

    public void setMask(String mask) {
        m_mask = mask == null ? "" : mask;
        String t = docText();
        setDocText(t.isEmpty() ? "" : merge(t));
    }

    public void setIncludeCharacters(String chars) {
        m_include = chars == null ? "" : chars;
    }

    private static boolean isSlot(char m) {
        return m == '#' || m == '9' || m == 'A' || m == 'L' || m == '?' || m == '&' || m == 'C' || m == 'X' || m == '*';
    }

    private boolean accepts(char m, char c) {
        if (m_include.indexOf(c) >= 0)
            return true;
        switch (m) {
            case '#': case '9': return Character.isDigit(c);
            case 'A': return Character.isLetterOrDigit(c);
            case 'L': case '?': return Character.isLetter(c);
            default: return c >= ' ';
        }
    }

    private String template() {
        StringBuilder b = new StringBuilder(m_mask.length());
        for (int i = 0; i < m_mask.length(); i++)
            b.append(isSlot(m_mask.charAt(i)) ? ' ' : m_mask.charAt(i));
        return b.toString();
    }

    @Override
    String emptyTemplate() {
        return m_mask.isEmpty() ? null : template();
    }

    /** Lays a value out on the mask: a text of the mask's length is kept, otherwise its input characters fill the slots. */
    private String merge(String v) {
        if (m_mask.isEmpty() || v.length() == m_mask.length())
            return v;
        StringBuilder b = new StringBuilder(template());
        int j = 0;
        for (int i = 0; i < m_mask.length() && j < v.length(); i++) {
            if (!isSlot(m_mask.charAt(i))) {
                if (v.charAt(j) == m_mask.charAt(i))
                    j++;
                continue;
            }
            b.setCharAt(i, v.charAt(j++));
        }
        return b.toString();
    }

    private boolean filled(String t) {
        if (m_mask.isEmpty())
            return !t.isEmpty();
        for (int i = 0; i < t.length() && i < m_mask.length(); i++)
            if (isSlot(m_mask.charAt(i)) && t.charAt(i) != ' ')
                return true;
        return false;
    }

    /** The text, or "" while no input position is filled. */
    @Override
    public String getText() {
        String t = docText();
        return filled(t) ? t : "";
    }

    @Override
    public Object getValue() {
        return getText();
    }

    @Override
    public void setValue(Object v) {
        String s = v == null ? "" : v.toString();
        setDocText(s.isEmpty() ? "" : merge(s));
    }

    private int nextSlot(int from) {
        for (int i = Math.max(0, from); i < m_mask.length(); i++)
            if (isSlot(m_mask.charAt(i)))
                return i;
        return -1;
    }

    private int prevSlot(int before) {
        for (int i = Math.min(before, m_mask.length()) - 1; i >= 0; i--)
            if (isSlot(m_mask.charAt(i)))
                return i;
        return -1;
    }

    @Override
    protected boolean filterChar(char key) {
        if (m_mask.isEmpty() || key == '\n')
            return false;
        StringBuilder b = new StringBuilder(m_text.length() == m_mask.length() ? m_text : merge(m_text));
        if (b.length() != m_mask.length())
            b = new StringBuilder(template());
        boolean deleting = key == '\b' || key == 127;
        if (m_iStartSel != m_iEndSel) {
            for (int i = m_iStartSel; i < m_iEndSel && i < b.length(); i++)
                if (isSlot(m_mask.charAt(i)))
                    b.setCharAt(i, ' ');
            m_iCaret = m_iStartSel;
            if (deleting) {
                m_text = b.toString();
                m_iStartSel = m_iEndSel = m_iCaret;
                return true;
            }
        } else if (key == '\b') {
            int p = prevSlot(m_iCaret);
            if (p >= 0) {
                b.setCharAt(p, ' ');
                m_iCaret = p;
            }
        } else if (key == 127) {
            int p = nextSlot(m_iCaret);
            if (p >= 0)
                b.setCharAt(p, ' ');
        }
        if (!deleting) {
            if (m_iCaret < m_mask.length() && !isSlot(m_mask.charAt(m_iCaret)) && m_mask.charAt(m_iCaret) == key) {
                m_iCaret++;
            } else {
                int p = nextSlot(m_iCaret);
                if (p >= 0 && accepts(m_mask.charAt(p), key)) {
                    b.setCharAt(p, key);
                    int n = nextSlot(p + 1);
                    m_iCaret = n < 0 ? m_mask.length() : n;
                }
            }
        }
        m_text = b.toString();
        m_iStartSel = m_iEndSel = m_iCaret;
        return true;
    }
}
