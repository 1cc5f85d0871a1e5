/*
 * Opens the customer list, clicks region nodes in its filter tree, and checks the row count each
 * time: 8 before any click, then 3 and 2. clickTree is public and static, so GridListTest uses it
 * too.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.listPanel.AListFrame;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * L1 列表左边的过滤树 (参考 1 地区): 单击结点只显示该地区及其下级的行
 */
public class ListFilterTreeTest {
    /**
     * Only rows the tree currently shows are scanned, so the node must be visible; the click lands
     * 5 px into the row, at its vertical middle.
     */
    public static void clickTree(JTree tree, String title) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < tree.getRowCount(); row++)
                if (tree.getPathForRow(row).getLastPathComponent().toString().equals(title)) {
                    Rectangle r = tree.getRowBounds(row);
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                    return;
                }
            // Thrown inside invokeAndWait, so the caller receives it wrapped in an
            // InvocationTargetException.
            throw new AssertionError("no tree node " + title);
        });
    }

    @Test
    void treeNodeFiltersCustomers() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        Frame frame = LoginWindows.waitWindow(AListFrame.class);
        JTree tree = find(frame, TreeDisplay.class, t -> true).getJTree();
        JTable table = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        assertEquals(8, table.getRowCount());
        clickTree(tree, "华东");
        assertEquals(3, table.getRowCount());
        clickTree(tree, "华南");
        assertEquals(2, table.getRowCount());
        Frame f = frame;
        SwingUtilities.invokeAndWait(() -> f.dispose());
    }
}
