/*
 * Opens the reference dialog for reference 2 (customers) and checks that clicking the 华南 region in
 * the left tree narrows the table from 9 rows to 2. It then checks that confirming returns the
 * selected row. The model is loaded through lookupDataManger and the dialog is built inside
 * LoginWindows.open. The tree click and the confirmation run on the event thread as a dispatched
 * MouseEvent and a direct propertyChange call.
 */
package com.braleria.gui.refence;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.main.LoginWindows;
import com.braleria.model.panel.lookupDataManger;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * L20 参考对话框 (参考 2 客户): 左边地区树过滤, 选中的行为取回的值
 */
class RefenceDialogTest {
    @Test
    void treeFiltersAndConfirmReturnsRow() throws Exception {
        // Loads the data model for reference 2, ordered by keyID; the dialog below is built on it.
        ReferenceModel model = lookupDataManger.getMyObject().loadData(null, 2, "", "keyID", false, 0, 0, true, 0,
                null, false);
        RefenceDialog dialog = LoginWindows.open(RefenceDialog.class,
                () -> {
                    RefenceDialog d = new RefenceDialog(new JFrame(), true, model, "", false, true);
                    // The form id ref2_0 picks the layout with the region tree and the table.
                    d.setFormID("ref2_0", true);
                    return d;
                });
        JTree tree = LoginWindows.find(dialog, TreeDisplay.class, t -> true).getJTree();
        // Only the showing table is wanted, because the dialog may hold hidden ones.
        JTable table = LoginWindows.find(dialog, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        assertEquals(9, table.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            // Scans the visible tree rows for the node whose text is 华南 and clicks at 5 px in from
            // its left edge, halfway down the row.
            for (int row = 0; row < tree.getRowCount(); row++)
                if (tree.getPathForRow(row).getLastPathComponent().toString().equals("华南")) {
                    Rectangle r = tree.getRowBounds(row);
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                }
        });
        assertEquals(2, table.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(1, 1);
            // Sends CONFIRM straight to the dialog's listener, as its confirm button would, after
            // selecting the second filtered row.
            dialog.propertyChange(new java.beans.PropertyChangeEvent(this, "CONFIRM", null, null));
        });
        assertEquals("广州南方食品", dialog.getSelectData().getValue(0, "name"));
    }
}
