/*
 * Orders AWT components for focus traversal. compare() first uses tab indexes, taken from the
 * component or its nearest ITabindex ancestor. Otherwise it falls back to position: top to bottom,
 * with components less than 10 pixels apart vertically counted as one row, then left to right.
 */
package com.braleria.gui.Util;

import com.braleria.model.Util.ITabindex;

import java.awt.Component;
import java.awt.Point;
import java.util.Comparator;

/**
 * 焦点顺序: 两个控件都有 tab index (大于0) 时按 tab index, 否则按位置 (先上后下, 同一行从左到右)
 */
public class ALayoutComparator implements Comparator {
    // 纵坐标相差不到此值的控件视为同一行
    private static final int ROW_TOLERANCE = 10;

    public ALayoutComparator() {
    }

    public int compare(Object o1, Object o2) {
        Component c1 = (Component) o1;
        Component c2 = (Component) o2;
        int index1 = getTabIndex(c1);
        int index2 = getTabIndex(c2);
        // Used only when both indexes are positive and differ; equal or missing indexes fall
        // through to position.
        if (index1 > 0 && index2 > 0 && index1 != index2) {
            return index1 < index2 ? -1 : 1;
        }
        Point p1 = getLocation(c1);
        Point p2 = getLocation(c2);
        // Example: y = 100 and y = 108 count as one row and are compared by x; 100 and 110 are
        // separate rows.
        if (Math.abs(p1.y - p2.y) >= ROW_TOLERANCE) {
            return p1.y < p2.y ? -1 : 1;
        }
        if (p1.x != p2.x) {
            return p1.x < p2.x ? -1 : 1;
        }
        return 0;
    }

    /**
     * 控件或其所在的编辑控件 (如日期控件内部的输入框) 的 tab index
     */
    private int getTabIndex(Component comp) {
        // Walks up the parent chain, so a field inside a composite editor takes the editor's
        // index.
        for (Component c = comp; null != c; c = c.getParent()) {
            if (c instanceof ITabindex) {
                return ((ITabindex) c).getTabIndex();
            }
        }
        return 0;
    }

    private Point getLocation(Component comp) {
        // Shown components use screen coordinates; otherwise the offsets of the parents are added
        // up to, but not including, the window.
        if (comp.isShowing()) {
            return comp.getLocationOnScreen();
        }
        Point p = comp.getLocation();
        for (Component c = comp.getParent(); null != c && !(c instanceof java.awt.Window); c = c.getParent()) {
            p.translate(c.getX(), c.getY());
        }
        return p;
    }
}
