/*
 * Opens the system parameter dialog through menu -22 as admin. It checks filtering by the system
 * chosen in the left tree, adding a parameter that takes that system, and deleting it, then
 * repeats the add step in the parameter type dialog. Test rows use code T1, so the cleanup after
 * each test can remove them from both tables.
 */
package com.braleria.gui.action.actionGui;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.organ.AUserItem;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pv.jfcx.PVNode;

/**
 * R9 系统参数设置: 按左侧的系统过滤, 新增的参数属于所选的系统, 保存, 删除; "参数分类" 打开系统参数分类, 同样新增保存
 */
class SystemParameterDialogTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM SystemParameter WHERE code = 'T1'");
        DBConnect.update("DELETE FROM SystemControlType WHERE code = 'T1'");
        LoginWindows.closeNew(m_before);
    }

    private static void idle() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** 在左侧的系统树上选择系统 name, 返回右侧的表格 */
    private static JTable select(ArchesDialog dialog, String name) throws Exception {
        // Each tree node carries a system object whose string form is its name; the matching node
        // is selected on the event thread, and the grid is looked up only after that.
        TreeDisplay tree = find(dialog, TreeDisplay.class, t -> true);
        for (Object node : tree.getAllNodes()) {
            Object system = ((PVNode) node).getUserObject();
            if (name.equals(String.valueOf(system)))
                SwingUtilities.invokeAndWait(() -> tree.setSelectNode(system));
        }
        return find(dialog, JTable.class, t -> true);
    }

    /** 新增一行, 从第 first 列起输入 values, 保存 */
    private static void add(ArchesDialog dialog, JTable grid, int first, Object... values) throws Exception {
        click(button(dialog, "新增"));
        idle();
        // Assumes that 新增 appends the new row at the end of the grid.
        int row = grid.getRowCount() - 1;
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++)
                grid.setValueAt(values[i], row, first + i);
        });
        click(button(dialog, "保存"));
        idle();
    }

    @Test
    void addSaveDeleteBySystem() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        // Admin is made the current user before the menu runs.
        SystemEnv.setUserItem(user);
        SystemParameterDialog dialog = LoginWindows.open(SystemParameterDialog.class, () -> {
            RunFunction.runMenu(-22, new JFrame());
            return null;
        });
        JTable grid = select(dialog, "库存管理");
        // With 库存管理 selected, only its single parameter NEGSTOCK is listed.
        assertEquals(1, grid.getRowCount());
        assertEquals("NEGSTOCK", grid.getValueAt(0, 1));
        add(dialog, grid, 1, "T1", "测试", "5");
        // Column 0 of the new row was filled from the selected system rather than typed, which is
        // why input started at column 1.
        assertEquals("库存管理", grid.getValueAt(1, 0).toString());
        Object[] saved = (Object[]) DBConnect.query("SELECT systemID, value, companyID FROM SystemParameter WHERE code = 'T1'")
                .get(0);
        // The row is stored with the selected system as systemID 3, the typed value 5, and
        // companyID 1.
        assertEquals("[3, 5, 1]", Arrays.toString(saved));

        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(1, 1));
        click(button(dialog, "删除"));
        answerOK();
        idle();
        assertEquals(1, grid.getRowCount());
        assertEquals(null, DBConnect.queryValue("SELECT keyID FROM SystemParameter WHERE code = 'T1'"));

        click(button(dialog, "参数分类"));
        SystemControlTypeDialog types = waitWindow(SystemControlTypeDialog.class);
        JTable typeGrid = select(types, "采购管理");
        // 采购管理 starts with no types, and the type saved under it is checked to have systemID 2.
        assertEquals(0, typeGrid.getRowCount());
        // Type rows have no leading system column, so input starts at column 0.
        add(types, typeGrid, 0, "T1", "测试");
        assertEquals(2, DBConnect.toInt(DBConnect.queryValue("SELECT systemID FROM SystemControlType WHERE code = 'T1'")));
    }
}
