/*
 * Renames a column and changes an alignment in the customer list's column settings dialog, then
 * checks that the stored alignment changed. It widens the renamed column, saves the widths, closes
 * the list and reopens it to check that the width comes back. At the end it writes set values back
 * to the two ListField rows it changed.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.ListFieldSetting;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * L11 栏目设置改标题和对齐, 表格随之改变; 拖宽的列按"保存栏宽"保存, 再打开列表时仍是这个宽度
 */
class ListColumnSettingTest {
    /**
     * Polls up to 400 times at 50 ms, about 20 s, for a showing frame whose title starts with
     * 客户列表; the sleep sits in the loop update, so it runs only after a pass that found nothing.
     */
    private static JTable openList() throws Exception {
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        for (int i = 0; i < 400; i++, Thread.sleep(50))
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && f.getTitle().startsWith("客户列表"))
                    return find(f, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        throw new AssertionError("客户列表 not shown");
    }

    /**
     * getColumnIndex throws IllegalArgumentException when no column has that header text.
     */
    private static int column(JTable table, String title) {
        return table.getColumnModel().getColumnIndex(title);
    }

    @Test
    void settingsAndWidthsAreKept() throws Exception {
        MainWindow.login();
        JTable table = openList();
        Frame frame = (Frame) SwingUtilities.getWindowAncestor(table);
        LoginWindows.click(LoginWindows.button(frame, "栏目设置"));
        ListFieldSetting dialog = LoginWindows.waitWindow(ListFieldSetting.class);
        JTable fields = find(dialog, TableEdit.class, t -> true).getJTable();
        SwingUtilities.invokeAndWait(() -> {
            // Row 4's title becomes 所在地区, and row 5's alignment 右对齐 is stored as align 4 for the
            // field named phone, as the query below checks.
            fields.setValueAt("所在地区", 4, 1);
            fields.setValueAt("右对齐", 5, 6);
            LoginWindows.button(dialog, "确定").doClick();
        });
        int col = column(table, "所在地区");
        assertEquals(4, ((Number) DBConnect.queryValue("SELECT align FROM ListField WHERE listID=1 AND name='phone'"))
                .intValue());
        SwingUtilities.invokeAndWait(() -> {
            // setWidth alone is not saved; the header mouse-release that follows lets listeners
            // that react to the end of a drag take the new width.
            table.getColumnModel().getColumn(col).setWidth(150);
            table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_RELEASED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            LoginWindows.button(frame, "保存栏宽").doClick();
            LoginWindows.button(frame, "退出").doClick();
        });
        JTable again = openList();
        assertEquals(150, again.getColumnModel().getColumn(column(again, "所在地区")).getPreferredWidth());
        SwingUtilities.invokeAndWait(() -> LoginWindows.button(SwingUtilities.getWindowAncestor(again), "退出").doClick());
        // Writes fixed title, width and alignment values back to both ListField rows changed
        // above.
        DBConnect.update("UPDATE ListField SET title='地区', width=70, align=0 WHERE listID=1 AND name='regionName'");
        DBConnect.update("UPDATE ListField SET align=0 WHERE listID=1 AND name='phone'");
    }
}
