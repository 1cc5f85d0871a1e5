// Stand-in for ProtoView JFC Suite pv.jfcx.JPVTreeView: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Scroll pane with a JTree of PVNodes. A node shows userObject.toString() and, when it has a check
 * button or icons, itself as the icon; a click on a node's check box toggles it (while the view is
 * editable). With drag and drop enabled a node can be moved under another node; the PVTreeListeners
 * are then told through afterDrop.
 */
public class JPVTreeView extends JScrollPane {
    private final PVNode m_root = new PVNode("");
    private final DefaultTreeModel m_model = new DefaultTreeModel(m_root);
    private final JTree m_tree = new JTree(m_model);
    private final EventListenerList m_listeners = new EventListenerList();
    private boolean m_editable = true;
    private boolean m_enableInsertKey, m_enableDeleteKey, m_enableDrag, m_enableDrop;
    private boolean m_keepMetalUI, m_lafImages;
    private int m_shadow, m_shadowWidth, m_leafStyle, m_focusBorder;

    public JPVTreeView() {
        super();
        m_tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree t, Object v, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(t, v, sel, exp, leaf, row, focus);
                if (v instanceof PVNode && ((PVNode) v).hasOwnIcon())
                    setIcon((PVNode) v);
                Object u = v instanceof PVNode ? ((PVNode) v).getUserObject() : null;
                setText(u == null ? (v == null ? "" : String.valueOf(v)) : u.toString());
                return this;
            }
        });
        m_tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                toggleAt(e.getX(), e.getY());
            }
        });
        m_tree.setTransferHandler(new NodeMover());
        setViewportView(m_tree);
    }

    private void toggleAt(int x, int y) {
        TreePath p = m_tree.getPathForLocation(x, y);
        if (p == null || !(p.getLastPathComponent() instanceof PVNode))
            return;
        PVNode n = (PVNode) p.getLastPathComponent();
        if (n.getButton() == null || !n.getButton().isEnabled() || !m_editable)
            return;
        Rectangle b = m_tree.getPathBounds(p);
        if (b != null && x >= b.x && x < b.x + 15) {
            n.setChecked(!n.isChecked());
            m_tree.repaint();
        }
    }

    public JTree getJTree() {
        return m_tree;
    }

    public JTree getTree() {
        return m_tree;
    }

    public PVNode getRoot() {
        return m_root;
    }

    public PVNode getSelectedNode() {
        TreePath p = m_tree.getSelectionPath();
        return p != null && p.getLastPathComponent() instanceof PVNode ? (PVNode) p.getLastPathComponent() : null;
    }

    public void setSelectedNode(PVNode n) {
        if (n == null) {
            m_tree.clearSelection();
            return;
        }
        TreePath p = new TreePath(n.getPath());
        m_tree.setSelectionPath(p);
        m_tree.scrollPathToVisible(p);
    }

    /** Expands the node; children added to a collapsed node since its last display are picked up. */
    public void expand(PVNode n) {
        if (n == null)
            return;
        TreePath p = new TreePath(n.getPath());
        if (!m_tree.isExpanded(p))
            m_model.nodeStructureChanged(n);
        m_tree.expandPath(p);
    }

    public void collapse(PVNode n) {
        if (n != null)
            m_tree.collapsePath(new TreePath(n.getPath()));
    }

    public void removeNode(PVNode n) {
        if (n != null && n.getParent() != null)
            m_model.removeNodeFromParent(n);
    }

    /** Re-reads the node's children after direct changes to the nodes. */
    public void reload(PVNode n) {
        if (n == null)
            m_model.reload();
        else
            m_model.reload(n);
    }

    public boolean isEditable() {
        return m_editable;
    }

    /** Also enables or disables the nodes' check buttons. */
    public void setEditable(boolean b) {
        m_editable = b;
        Enumeration<TreeNode> e = m_root.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            TreeNode t = e.nextElement();
            if (t instanceof PVNode && ((PVNode) t).getButton() != null)
                ((PVNode) t).getButton().setEnabled(b);
        }
        m_tree.repaint();
    }

    public void setEnableInsertKey(boolean b) { m_enableInsertKey = b; }
    public void setEnableDeleteKey(boolean b) { m_enableDeleteKey = b; }

    public void setEnableDrag(boolean b) {
        m_enableDrag = b;
        m_tree.setDragEnabled(b);
    }

    public void setEnableDrop(boolean b) {
        m_enableDrop = b;
        m_tree.setDropMode(DropMode.ON);
    }

    public void addAllListeners(PVTreeListener l) {
        m_listeners.add(PVTreeListener.class, l);
    }

    private void fireAfterDrop() {
        PVTreeEvent ev = new PVTreeEvent(this);
        for (PVTreeListener l : m_listeners.getListeners(PVTreeListener.class))
            l.afterDrop(ev);
    }

    // cosmetic ProtoView settings, stored
    public void setKeepMetalUI(boolean b) { m_keepMetalUI = b; }
    public void setShadow(int s) { m_shadow = s; }
    public void setShadowWidth(int w) { m_shadowWidth = w; }
    public void setLAF_Images(boolean b) { m_lafImages = b; }
    public void setLeafStyle(int s) { m_leafStyle = s; }
    public void setFocusBorder(int s) { m_focusBorder = s; }

    /** Moves a node inside this tree by drag and drop. */
    private final class NodeMover extends TransferHandler {
        private final DataFlavor m_flavor = new DataFlavor(PVNode.class, "PVNode");
        private PVNode m_dragged;

        @Override
        public int getSourceActions(JComponent c) {
            return m_enableDrag ? MOVE : NONE;
        }

        @Override
        protected Transferable createTransferable(JComponent c) {
            m_dragged = getSelectedNode();
            if (m_dragged == null || m_dragged == m_root)
                return null;
            final PVNode node = m_dragged;
            return new Transferable() {
                public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {m_flavor}; }
                public boolean isDataFlavorSupported(DataFlavor f) { return m_flavor.equals(f); }
                public Object getTransferData(DataFlavor f) { return node; }
            };
        }

        @Override
        public boolean canImport(TransferSupport s) {
            if (!m_enableDrop || !s.isDrop() || m_dragged == null || !s.isDataFlavorSupported(m_flavor))
                return false;
            JTree.DropLocation dl = (JTree.DropLocation) s.getDropLocation();
            TreePath p = dl.getPath();
            if (p == null)
                return false;
            Object target = p.getLastPathComponent();
            return target instanceof PVNode && target != m_dragged && !m_dragged.isNodeDescendant((PVNode) target);
        }

        @Override
        public boolean importData(TransferSupport s) {
            if (!canImport(s))
                return false;
            PVNode target = (PVNode) ((JTree.DropLocation) s.getDropLocation()).getPath().getLastPathComponent();
            PVNode moved = m_dragged;
            m_model.removeNodeFromParent(moved);
            m_model.insertNodeInto(moved, target, target.getChildCount());
            setSelectedNode(moved);
            fireAfterDrop();
            return true;
        }

        @Override
        protected void exportDone(JComponent source, Transferable data, int action) {
            m_dragged = null;
        }
    }
}
