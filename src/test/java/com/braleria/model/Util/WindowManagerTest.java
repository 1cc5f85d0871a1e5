package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.panel.ArchesDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * 窗口键: 打开着的窗口按键找回 (再次打开时调到前面), 关闭后键失效
 */
class WindowManagerTest {
    @Test
    void openWindowIsFoundByItsKeyUntilClosed() throws Exception {
        ArchesDialog[] dialog = new ArchesDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new ArchesDialog(new JFrame(), false);
            dialog[0].setFormID("List7_1", false);
        });
        assertTrue(WindowManager.isExist("List7_1"));
        assertSame(dialog[0], WindowManager.getWindow("List7_1"));
        assertFalse(WindowManager.isExist("List7_2"));

        SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
        assertFalse(WindowManager.isExist("List7_1"));
        assertNull(WindowManager.getWindow("List7_1"));
    }
}
