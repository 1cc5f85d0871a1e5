package com.braleria.model.extOther;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.billAndRefGui.RefActionDialog;
import com.braleria.gui.action.billAndRefGui.RefActionItemDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * D6 关联设置 / 关联字段设置: 客户列表的"客户销售报表"关联改为打开销售列表 (按客户查询), 按钮 (L17) 随之打开销售列表
 */
class RefActionSetupTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void restore() throws Exception {
        DBConnect.update("UPDATE RefActionModel SET refTypeAction = 1, listTargetID = 0, reportTarget = 1 WHERE keyID = 1");
        DBConnect.update("DELETE FROM RefActionItem WHERE refActionID = 1");
        DBConnect.update("INSERT INTO RefActionItem (refActionID, orderNo, listField, targetFindField) VALUES (1, 1, 'keyID', 'customerID')");
        RefActionModels.clearCache();
        LoginWindows.closeNew(m_before);
    }

    static void fire(PropertyChangeListener window, String prop, Object value) {
        SwingUtilities.invokeLater(() -> window.propertyChange(new PropertyChangeEvent(window, prop, null, value)));
    }

    @Test
    void changedActionIsFollowedByItsButton() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AhSystemInit.getMy(null).setSystemEnv();
        RefActionDialog dialog = LoginWindows.open(RefActionDialog.class, () -> {
            RunFunction.runMenu(-96, new JFrame());
            return null;
        });
        JTable grid = find(dialog, JTable.class, t -> true);
        RefActionModels model = (RefActionModels) grid.getModel();
        assertEquals("客户销售报表", grid.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> {
            grid.setValueAt(model.getRefType().get(1), 0, 0);
            grid.setValueAt(model.getLists().get(2), 0, 2);
            grid.setValueAt(null, 0, 3);
        });
        assertEquals("销售列表", grid.getValueAt(0, 2).toString());
        fire(dialog, "SAVEACTION", null);
        fire(dialog, "#TABLESELECT#", 0);
        fire(dialog, "REFEDIT", null);
        RefActionItemDialog items = waitWindow(RefActionItemDialog.class);
        JTable fields = find(items, JTable.class, t -> true);
        assertEquals(1, fields.getRowCount());
        fire(items, "NEWEDIT", null);
        SwingUtilities.invokeAndWait(() -> {
            fields.setValueAt("keyID", 1, 1);
            fields.setValueAt("customerID", 1, 5);
        });
        assertEquals("customerID", RefActionModels.getRefActionModel(1, 0).getFindFields().get(0));
        fire(items, "SAVEACTION", null);
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(2L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM RefActionItem WHERE refActionID = 1")).longValue());
        LoginWindows.closeNew(m_before);
        for (Frame f : Frame.getFrames())
            if (f.getTitle().startsWith("客户列表") || f.getTitle().startsWith("销售列表"))
                SwingUtilities.invokeAndWait(f::dispose);
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        Frame customers = frame("客户列表");
        JTable table = find(customers, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        click(button(customers, "客户销售报表"));
        Frame sales = frame("销售列表");
        assertEquals(2, find(sales, TableDisplayElement.class, t -> t.isShowing()).getJTable().getRowCount());
    }

    private static Frame frame(String title) throws Exception {
        for (int i = 0; i < 400; i++, Thread.sleep(50))
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && f.getTitle().startsWith(title))
                    return f;
        throw new AssertionError("no window " + title);
    }
}
