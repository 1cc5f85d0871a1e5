// Stand-in for ProtoView JFC Suite pv.jfcx.JPVPassword: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.View;

/** Password field: shows one echo character per typed character; getText()/getPassword() give the clear text. */
public class JPVPassword extends JPVEdit {
    private static final char ECHO = '*';

    public JPVPassword() {
        super();
    }

    @Override
    public void updateUI() {
        // The echo UI is installed on every updateUI call, so this field keeps the basic
        // text-field look under any look and feel instead of taking that look and feel's own UI.
        setUI(new EchoUI());
    }

    public char[] getPassword() {
        return docText().toCharArray();
    }

    /** Copying the clear text out of a password field is not allowed. */
    @Override
    public void copy() {
    }

    @Override
    public void cut() {
    }

    private static final class EchoUI extends BasicTextFieldUI {
        @Override
        public View create(Element elem) {
            return new EchoView(elem);
        }
    }

    /** A field view that paints and measures the echo character instead of the text. */
    private static final class EchoView extends FieldView {
        EchoView(Element elem) {
            super(elem);
        }

        private String echo(int n) {
            char[] c = new char[Math.max(0, n)];
            java.util.Arrays.fill(c, ECHO);
            return new String(c);
        }

        private int charW() {
            FontMetrics fm = getFontMetrics();
            // With no font metrics available, each echo character counts as 8 pixels wide in this
            // stub, and that width drives caret placement, hit-testing and the preferred width.
            return fm == null ? 8 : fm.charWidth(ECHO);
        }

        private int draw(Graphics g, int x, int y, int p0, int p1, Color c) {
            String s = echo(p1 - p0);
            g.setColor(c);
            g.drawString(s, x, y);
            return x + charW() * s.length();
        }

        @Override
        protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
            JTextComponent tc = (JTextComponent) getContainer();
            Color c = tc.isEnabled() ? tc.getForeground() : tc.getDisabledTextColor();
            return draw(g, x, y, p0, p1, c);
        }

        @Override
        protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
            JTextComponent tc = (JTextComponent) getContainer();
            return draw(g, x, y, p0, p1, tc.getSelectedTextColor());
        }

        @Override
        public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
            Shape s = adjustAllocation(a);
            Rectangle r = s.getBounds();
            r.x += (pos - getStartOffset()) * charW();
            r.width = 1;
            return r;
        }

        @Override
        public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
            bias[0] = Position.Bias.Forward;
            Rectangle r = adjustAllocation(a).getBounds();
            int w = Math.max(1, charW());
            int n = (int) ((fx - r.x + w / 2f) / w);
            int len = getEndOffset() - getStartOffset();
            n = Math.max(0, Math.min(n, len));
            return getStartOffset() + n;
        }

        @Override
        public float getPreferredSpan(int axis) {
            if (axis == View.X_AXIS)
                return charW() * (getDocument().getLength());
            return super.getPreferredSpan(axis);
        }
    }
}
