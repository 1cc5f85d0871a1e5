// Stand-in for ProtoView JFC Suite pv.jfcx.JPVButton: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Button with ProtoView's image slots (2 normal, 1 pressed, 3 disabled, 0 rollover), a text shown
 * while pressed, and an optional drop-down triangle. add(JPopupMenu) only stores the menu.
 */
public class JPVButton extends JButton {
    private String m_text;
    private String m_textPressed;
    private int m_triangle;
    private int m_imageAlignment, m_imageEdge, m_textAlignment;
    private boolean m_canKeepPressed, m_threeButtonStates;
    private JPopupMenu m_menu;

    public JPVButton() {
        this(null, true);
    }

    public JPVButton(String text) {
        this(text, true);
    }

    public JPVButton(String text, boolean useLAF) {
        super(text);
        getModel().addChangeListener(e -> {
            if (m_textPressed == null)
                return;
            boolean down = getModel().isPressed() && getModel().isArmed();
            String want = down ? m_textPressed : m_text;
            if (want != null && !want.equals(getText()))
                super.setText(want);
        });
    }

    @Override
    public void setText(String t) {
        m_text = t;
        super.setText(t);
    }

    /** 2 = normal, 1 = pressed, 3 = disabled, 0 = rollover. */
    public void setImageAt(Image img, int index) {
        ImageIcon icon = img == null ? null : new ImageIcon(img);
        switch (index) {
            case 1: setPressedIcon(icon); break;
            case 2: setIcon(icon); break;
            case 3: setDisabledIcon(icon); break;
            case 0: setRolloverIcon(icon); break;
            default: break;
        }
    }

    public void setImageAlignment(int a) { m_imageAlignment = a; }
    public void setImageEdge(int e) { m_imageEdge = e; }
    public void setTextAlignment(int a) { m_textAlignment = a; }

    public void setTextPressed(String s) {
        m_textPressed = s;
    }

    public void setCanGetFocus(boolean b) {
        setFocusable(b);
    }

    public void setCanKeepPressed(boolean b) { m_canKeepPressed = b; }
    public void setThreeButtonStates(boolean b) { m_threeButtonStates = b; }

    /** Size of the drop-down triangle drawn at the right edge; 0 = none. */
    public void setTriangle(int t) {
        m_triangle = t;
        repaint();
    }

    /** Stores the menu (the project shows it from its ActionListener). */
    public void add(JPopupMenu m) {
        m_menu = m;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (m_triangle > 0) {
            int s = m_triangle;
            int x = getWidth() - s * 2 - 2, y = getHeight() - s - 3;
            g.setColor(isEnabled() ? Color.darkGray : Color.gray);
            g.fillPolygon(new int[] {x, x + 2 * s, x + s}, new int[] {y, y, y + s}, 3);
        }
    }
}
