/*
 * Builds a tree over DataRowModel rows. getTreeNodes groups all rows by parent once and caches the
 * map; delete removes a subtree and drops the cache so that the next call rebuilds it. The row
 * Vector belongs to the caller and is returned by getAllObject.
 */
package com.braleria.model.other;

import com.braleria.model.lInterface.ITreeModel;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 由数据行 (DataRowModel) 组成的树: 有上级编码栏目时按上级编码, 否则按编码前缀 (最长的上级编码) 找上级
 */
public class AhTreeModel implements ITreeModel {
    private Object m_name;
    private Vector m_nodes;
    /** 上级结点 (顶层为 "") -&gt; 下级结点 */
    private Hashtable m_children = null;

    /**
     * @param name 根结点的名称; nodes 全部结点 (DataRowModel)
     */
    public AhTreeModel(Object name, Vector nodes) {
        m_name = name;
        m_nodes = nodes;
    }

    /** 删除结点及其所有下级 */
    public void delete(DataRowModel node) {
        Vector children = getTreeNodes(node);
        // Children are deleted first, starting from the last, and the method recurses through the
        // whole subtree.
        for (int i = children.size() - 1; i >= 0; i--)
            delete((DataRowModel) children.get(i));
        m_nodes.remove(node);
        m_children = null;
    }

    public Vector getAllObject() {
        return m_nodes;
    }

    public Object getName() {
        return m_name;
    }

    /** 栏目 name 的值为 value 的结点, 没有为 null */
    public Object getNode(String name, String value) {
        for (int i = 0, size = m_nodes.size(); i < size; i++) {
            Object v = ((DataRowModel) m_nodes.get(i)).getValue(name);
            if (v != null && v.toString().equals(value))
                return m_nodes.get(i);
        }
        return null;
    }

    /** 下级结点, parent 不是结点时为顶层结点 */
    public Vector getTreeNodes(Object parent) {
        if (null == m_children) {
            m_children = new Hashtable();
            Hashtable codes = new Hashtable();
            for (int i = 0, size = m_nodes.size(); i < size; i++) {
                DataRowModel node = (DataRowModel) m_nodes.get(i);
                // Indexes rows by code; when two rows share a code, the later one is kept.
                codes.put(node.getTypeCode(), node);
            }
            for (int i = 0, size = m_nodes.size(); i < size; i++) {
                DataRowModel node = (DataRowModel) m_nodes.get(i);
                String code = node.getTypeCode(), upper = node.getUpperCode();
                // With an upper code, only that exact code is looked up; if it is missing, the row
                // goes to the top level without a prefix search.
                Object key = upper == null ? null : codes.get(upper);
                // Without an upper code, shorter prefixes are tried starting from the longest:
                // code "0102" tries "010", then "01", then "0".
                for (int len = code.length() - 1; upper == null && key == null && len > 0; len--)
                    key = codes.get(code.substring(0, len));
                // A row that finds no parent, or finds itself, is stored under the top-level key
                // "".
                if (null == key || key == node)
                    key = "";
                Vector children = (Vector) m_children.get(key);
                if (null == children)
                    m_children.put(key, children = new Vector());
                children.add(node);
            }
        }
        Vector children = (Vector) m_children.get(parent instanceof DataRowModel ? parent : "");
        // A leaf gets a new empty Vector.
        return null == children ? new Vector() : children;
    }
}
