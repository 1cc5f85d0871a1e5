// Stand-in for ProtoView JFC Suite pv.jfcx.PVNode: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.tree.DefaultMutableTreeNode;

import pv.util.PVImage;

/**
 * Tree node of JPVTreeView. It is its own icon: a check box when setButton(1, ...) gave it one,
 * followed by m_icons[0]; JPVTreeView toggles the check box on a click in the icon area.
 * getIconWidth/paintIcon are hooks (CheckNode overrides them).
 */
public class PVNode extends DefaultMutableTreeNode implements Icon {
    protected Icon[] m_icons;
    private JCheckBox m_button;
    private boolean m_checked;

    public PVNode() {
        super();
    }

    public PVNode(Object userObject) {
        super(userObject);
    }

    public void setImageAt(Icon icon, int index) {
        if (index < 0)
            return;
        if (m_icons == null || m_icons.length <= index) {
            Icon[] n = new Icon[Math.max(index + 1, 4)];
            if (m_icons != null)
                System.arraycopy(m_icons, 0, n, 0, m_icons.length);
            m_icons = n;
        }
        m_icons[index] = icon;
    }

    /** type 1 = check box, in the given state. */
    public void setButton(int type, boolean checked) {
        if (type == 1) {
            if (m_button == null)
                m_button = new JCheckBox();
            m_button.setSelected(checked);
        } else {
            m_button = null;
        }
        m_checked = checked;
    }

    public AbstractButton getButton() {
        return m_button;
    }

    public boolean isChecked() {
        return m_button != null ? m_button.isSelected() : m_checked;
    }

    /** Sets the check state; the button's ChangeListeners are told. */
    public void setChecked(boolean b) {
        m_checked = b;
        if (m_button != null)
            m_button.setSelected(b);
    }

    /** True when the node draws itself as the tree icon (a button or an icon is set). */
    boolean hasOwnIcon() {
        return m_button != null || (m_icons != null && m_icons[0] != null);
    }

    private Icon extra() {
        return m_icons == null ? null : m_icons[0];
    }

    @Override
    public int getIconWidth() {
        int w = m_button != null ? 15 : 0;
        Icon im = extra();
        return w + (im == null ? 0 : im.getIconWidth());
    }

    @Override
    public int getIconHeight() {
        Icon im = extra();
        return Math.max(16, im == null ? 0 : im.getIconHeight());
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int dx = 0;
        if (m_button != null) {
            PVImage.checkbox(g, m_button.isEnabled() ? Color.white : Color.lightGray, x, y + 1, isChecked(), false);
            dx = 15;
        }
        Icon im = extra();
        if (im != null)
            im.paintIcon(c, g, x + dx, y);
    }
}
