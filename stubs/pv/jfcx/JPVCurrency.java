// Stand-in for ProtoView JFC Suite pv.jfcx.JPVCurrency: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Font;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.BorderFactory;

/**
 * Numeric edit. getValue() is a Double (null when empty). The value is shown with the set number
 * of decimals, the optional currency symbol and thousands separators; typing accepts digits, one
 * minus sign and one decimal point. With lower/upper validation on, the value is kept within
 * the minimum/maximum when it is set or the field loses the focus.
 */
public class JPVCurrency extends JPVEdit {
    private int m_decimals = 2;
    private String m_symbol = "";
    private boolean m_thousands;
    private double m_min;
    private double m_max;
    private boolean m_lowerValidation;
    private boolean m_upperValidation;

    public JPVCurrency() {
        super();
        setHorizontalAlignment(RIGHT);
    }

    public JPVCurrency(double value, boolean useLAF) {
        this();
        setDocText(format(value));
    }

    // ---- value ----

    private static final DecimalFormatSymbols SYM = DecimalFormatSymbols.getInstance(Locale.US);

    String format(double d) {
        StringBuilder p = new StringBuilder(m_thousands ? "#,##0" : "0");
        if (m_decimals > 0) {
            p.append('.');
            for (int i = 0; i < m_decimals; i++)
                p.append('0');
        }
        DecimalFormat f = new DecimalFormat(p.toString(), SYM);
        f.setRoundingMode(RoundingMode.HALF_UP);
        String s = f.format(d);
        return m_symbol.isEmpty() ? s : m_symbol + s;
    }

    /** The number in the text, or null when there is none. */
    Double parse(String t) {
        if (t == null)
            return null;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (Character.isDigit(c) || c == '.' || (c == '-' && b.length() == 0))
                b.append(c);
        }
        String s = b.toString();
        if (s.isEmpty() || s.equals("-") || s.equals(".") || s.equals("-."))
            return null;
        try {
            return new BigDecimal(s).doubleValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private double limit(double d) {
        if (m_lowerValidation && d < m_min)
            d = m_min;
        if (m_upperValidation && d > m_max)
            d = m_max;
        return d;
    }

    /** A Double, or null when the field is empty. */
    @Override
    public Object getValue() {
        return parse(docText());
    }

    /** Accepts a Number, a numeric String or null. */
    @Override
    public void setValue(Object v) {
        Double d = null;
        if (v instanceof Number)
            d = ((Number) v).doubleValue();
        else if (v != null)
            d = parse(v.toString());
        setDocText(d == null ? "" : format(limit(d)));
    }

    public void setDouble(double d) {
        setDocText(format(limit(d)));
    }

    @Override
    protected void onLostFocus() {
        Double d = parse(docText());
        if (d != null)
            m_text = format(limit(d));
    }

    @Override
    protected boolean filterChar(char key) {
        if (key == '\n' || key == '\b' || key == 127)
            return false;
        if (Character.isDigit(key))
            return false;
        String t = m_text;
        String kept = t.substring(0, Math.min(m_iStartSel, t.length())) + t.substring(Math.min(m_iEndSel, t.length()));
        if (key == '.' && m_decimals > 0 && kept.indexOf('.') < 0)
            return false;
        if (key == '-' && kept.indexOf('-') < 0 && (m_iStartSel == 0 || (!m_symbol.isEmpty() && m_iStartSel <= m_symbol.length())))
            return false;
        return true;   // anything else is swallowed
    }

    // ---- properties ----

    public void setDecimals(int n) {
        Double d = parse(docText());
        m_decimals = Math.max(0, n);
        if (d != null)
            setDocText(format(d));
    }

    /** null or "" = no symbol. */
    public void setSymbol(String s) {
        Double d = parse(docText());
        m_symbol = s == null ? "" : s;
        if (d != null)
            setDocText(format(d));
    }

    public void setThousandSeparators(boolean b) {
        Double d = parse(docText());
        m_thousands = b;
        if (d != null)
            setDocText(format(d));
    }

    public void setMaxValue(double d) {
        m_max = d;
    }

    public void setMinValue(double d) {
        m_min = d;
    }

    public void setLowerValidation(boolean b) {
        m_lowerValidation = b;
    }

    public void setUpperValidation(boolean b) {
        m_upperValidation = b;
    }

    public void setFontStyle(int awtFontStyle) {
        Font f = getFont();
        if (f != null)
            setFont(f.deriveFont(awtFontStyle));
    }

    /** 0 = no border; other values keep the look-and-feel border. */
    public void setBorderStyle(int style) {
        if (style == 0)
            setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    }
}
