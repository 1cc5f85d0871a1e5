/*
 * Builds a task tree for a Gantt chart from the rows of a ListDataSource and keeps it in step with
 * that source. Every table-model event rebuilds the tree through loadData, which then re-selects
 * the previously chosen task by its key. User selections arrive through valueChanged, which
 * publishes the chosen item as the "#TREESELECT#" property and drops an unsaved node left by
 * addNode. Selections made by code go through select, which sets m_quiet so that nothing is
 * published. The model listener is attached by loadData, which the constructor calls.
 */
package com.braleria.model.ganttOther;

import com.braleria.gui.listPanel.AWindow;
import com.braleria.gui.listPanel.GanttPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.ListDataSource;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import pv.jfcx.JPVTreeView;
import pv.jfcx.PVNode;

/**
 * 甘特图列表 (GanttPanel) 的甘特图: 列表的行成为任务树的结点 (GanttNodeItem), 数据改变 (装入, 保存, 删除) 时
 * 重建并保持选中的任务; 选中结点时发出 #TREESELECT# (新值为任务, 根结点时为标题)
 */
public class GanttUtil implements TableModelListener, TreeSelectionListener {
    private final GanttChart m_gantt = new GanttChart();
    private final PropertyChangeSupport m_change = new PropertyChangeSupport(this);
    private ListDataSource m_dataSource;
    /**
     * Last selected node; after a rebuild it can be a detached node, so callers test it with
     * isShown before using it as a parent.
     */
    private PVNode m_curNode;
    /**
     * Node added by addNode and not yet saved; removed when the user selects another node, and
     * also dropped whenever loadData clears the root.
     */
    private PVNode m_newNode;
    private AWindow m_window;
    /**
     * True only inside select, so valueChanged ignores the selection events that setSelectedNode
     * raises.
     */
    private boolean m_quiet;

    public GanttUtil(ListDataSource dataSource) {
        m_gantt.getTree().getJTree().addTreeSelectionListener(this);
        // m_dataSource is still null here, so loadData registers this object as the source's
        // table-model listener.
        loadData(dataSource);
    }

    /** 新结点 (还没有保存的任务) 放在选中的结点 (没有时为根结点) 下并选中它; 选中别的结点时去掉它 */
    public void addNode(PVNode node) {
        // A current node that was removed, or that belongs to a tree from before a rebuild, fails
        // isShown, so the new node falls back to the root.
        PVNode parent = isShown(m_curNode) ? m_curNode : m_gantt.getTree().getRoot();
        parent.add(node);
        m_gantt.getTree().reload(parent);
        select(node);
        // select is quiet, so the selection does not pass through valueChanged and cannot discard
        // the node just added.
        m_newNode = node;
    }

    public void addTreePropertyListener(GanttPanel panel) {
        m_change.addPropertyChangeListener(panel);
    }

    /** 最后选中的结点 (已经删除时仍是它) */
    public PVNode getCurNode() {
        return m_curNode;
    }

    public GanttChart getGantt() {
        return m_gantt;
    }

    /**
     * 按列表的行重建任务树: 上级编码为空或找不到上级的任务在根结点下; 全部展开, 重新选中原来选中的任务
     */
    public void loadData(ListDataSource dataSource) {
        // The listener moves only when the source changes, so reloading the same source does not
        // register it twice.
        if (m_dataSource != dataSource) {
            if (null != m_dataSource)
                m_dataSource.removeTableModelListener(this);
            dataSource.addTableModelListener(this);
            m_dataSource = dataSource;
        }
        // Key of the selected task, read before the children are cleared; null when nothing is
        // selected or when the root, which holds a title string, is selected.
        Object key = null == m_curNode || !(m_curNode.getUserObject() instanceof GanttNodeItem) ? null
                : ((GanttNodeItem) m_curNode.getUserObject()).m_key;
        JPVTreeView tree = m_gantt.getTree();
        PVNode root = tree.getRoot();
        root.removeAllChildren();
        root.setUserObject(null == dataSource.getRunDataSource() ? "" : dataSource.getRunDataSource().getTitle());
        // Maps each row's type code to its node; when two rows share a code, the later row becomes
        // the parent target.
        Hashtable codes = new Hashtable();
        Vector nodes = new Vector();
        for (int i = 0; i < dataSource.getRowCount(); i++) {
            GanttNodeItem item = new GanttNodeItem(dataSource, i);
            nodes.add(new PVNode(item));
            codes.put(item.getTypeCode(), nodes.lastElement());
        }
        PVNode select = null;
        for (int i = 0; i < nodes.size(); i++) {
            PVNode node = (PVNode) nodes.get(i);
            GanttNodeItem item = (GanttNodeItem) node.getUserObject();
            // For example, a row with upper code "A1" goes under the node whose type code is "A1";
            // an empty or unknown code, or a row naming itself, goes under the root.
            Object upper = item.m_upperCode.length() == 0 ? null : codes.get(item.m_upperCode);
            (null == upper || upper == node ? root : (PVNode) upper).add(node);
            if (null != key && Objects.equals(key, item.m_key))
                select = node;
        }
        tree.reload(null);
        JTree jtree = tree.getJTree();
        // Expanding a row adds its children to getRowCount, so the loop continues until every
        // level is open.
        for (int r = 0; r < jtree.getRowCount(); r++)
            jtree.expandRow(r);
        // If the old task is not found, m_curNode keeps the detached node from before the rebuild.
        if (null != select)
            select(select);
        m_gantt.refresh();
    }

    /** 从树中去掉结点 (已不在树中时不做什么), 选中它的上级 */
    public void remove(PVNode node) {
        // Does nothing for the root or for a node that is already detached, for example one
        // dropped by a rebuild.
        if (!isShown(node) || node.isRoot())
            return;
        PVNode parent = (PVNode) node.getParent();
        m_gantt.getTree().removeNode(node);
        // Quiet selection, so no "#TREESELECT#" is fired for the parent.
        select(parent);
        m_gantt.refresh();
    }

    public void setIWindow(AWindow window) {
        m_window = window;
    }

    private boolean isShown(PVNode node) {
        // Detached nodes have a different root, so a node counts as shown only while its root is
        // the chart's current root.
        return null != node && node.getRoot() == m_gantt.getTree().getRoot();
    }

    /** 选中结点, 不发出事件 */
    private void select(PVNode node) {
        m_quiet = true;
        m_gantt.getTree().setSelectedNode(node);
        m_curNode = node;
        m_quiet = false;
    }

    public void tableChanged(TableModelEvent e) {
        // Any change event, whatever its rows or type, rebuilds the entire tree.
        loadData(m_dataSource);
    }

    public void valueChanged(TreeSelectionEvent e) {
        PVNode node = m_gantt.getTree().getSelectedNode();
        if (m_quiet || null == node)
            return;
        // The unsaved node is kept when it is itself selected again.
        if (null != m_newNode && node != m_newNode && isShown(m_newNode)) {
            m_gantt.getTree().removeNode(m_newNode);
            m_gantt.refresh();
        }
        m_newNode = null;
        m_curNode = node;
        // The old value is null, so PropertyChangeSupport fires even when the same item is
        // selected again.
        m_change.firePropertyChange("#TREESELECT#", null, node.getUserObject());
        if (null != m_window)
            m_window.getStatusPanel().setMessage(BundleData.getString("当前选择的是") + node.getUserObject());
    }
}
