/*
 * Runs the relation setup screens end to end through Swing, then uses the result from the customer
 * list window. It logs in as admin, opens the relation dialog for the customer list and adds a
 * relation. It saves the relation, renames it, saves again and adds one field link from keyID to
 * customerID. It then opens the customer list, selects a row, presses the button that now carries
 * the relation's name, and counts the rows of the sales list that opens. The test thread opens
 * windows with invokeLater and waits for them, while edits to Swing components run on the event
 * thread through invokeAndWait.
 */
package com.braleria.model.extOther;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitIn;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * D6 关联设置 / 关联字段设置: 选定来源客户列表, 新增到销售列表的关联 (客户的 keyID 对销售列表查询栏目 customerID),
 * 客户列表的工具条上随之有它的按钮 (L17, 改名后按新名称), 打开选中客户的销售列表
 */
class RefActionSetupTest {
    private static final String NAME = "测试关联";
    /**
     * Holds the windows open before the test, so that closeNew can dispose only the windows this
     * test opened.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void restore() throws Exception {
        // Subquery for the ids of relations with the test name. Buttons and items refer to these
        // ids, so they are deleted before the relation rows.
        String ids = "(SELECT keyID FROM RefActionModel WHERE name = '" + NAME + "')";
        DBConnect.update("DELETE FROM AButtonModel WHERE refActionID IN " + ids);
        DBConnect.update("DELETE FROM RefActionItem WHERE refActionID IN " + ids);
        DBConnect.update("DELETE FROM RefActionModel WHERE name = ?", NAME);
        // Empties the relation cache so a later test does not see the deleted relation.
        RefActionModels.clearCache();
        LoginWindows.closeNew(m_before);
        closeFrames();
    }

    @Test
    void newActionOfChosenSourceIsFollowedFromItsWindow() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AhSystemInit.getMy(null).setSystemEnv();
        // invokeLater, because menu -96 shows a modal chooser that would block this thread. waitIn
        // then waits for the option pane to appear.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(-96, new JFrame()));
        JOptionPane chooser = waitIn(JOptionPane.class);
        Object customers = Arrays.stream(chooser.getSelectionValues())
                .filter(s -> s.toString().equals("列表: 客户列表")).findFirst().get();
        // Setting the input value and then the OK value is the same as choosing in the pane and
        // confirming.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setInputValue(customers);
            chooser.setValue(JOptionPane.OK_OPTION);
        });
        RefActionDialog dialog = waitWindow(RefActionDialog.class);
        JTable grid = find(dialog, JTable.class, t -> true);
        RefActionModels model = (RefActionModels) grid.getModel();
        // Taken before 新增, so the count is the index of the row that button adds.
        int row = grid.getRowCount();
        click(button(dialog, "新增"));
        SwingUtilities.invokeAndWait(() -> {
            // Column 0 takes the second relation type and column 2 the third offered list.
            grid.setValueAt(model.getRefType().get(1), row, 0);
            grid.setValueAt(model.getLists().get(2), row, 2);
        });
        click(button(dialog, "保存")); // 先以 "新关联" 保存, 再改名: 按钮标题随之改
        SwingUtilities.invokeAndWait(() -> {
            // The name is typed through the cell editor and committed with stopCellEditing, the
            // same path a user edit takes.
            grid.editCellAt(row, 1);
            ((javax.swing.text.JTextComponent) grid.getEditorComponent()).setText(NAME);
            grid.getCellEditor().stopCellEditing();
        });
        click(button(dialog, "保存"));
        // Sends the dialog the selection event for the new row, so 明细设置 opens the items of this
        // relation.
        SwingUtilities.invokeLater(() -> dialog.propertyChange(new PropertyChangeEvent(dialog, "#TABLESELECT#", null, row)));
        click(button(dialog, "明细设置"));
        RefActionItemDialog items = waitWindow(RefActionItemDialog.class);
        JTable fields = find(items, JTable.class, t -> true);
        click(button(items, "新增"));
        pick(fields, 1, "keyID");
        pick(fields, 5, "customerID");
        click(button(items, "保存"));
        // An empty task on the event thread waits for the tasks queued before it, including the
        // save, to finish before the database is read.
        SwingUtilities.invokeAndWait(() -> {
        });
        // r.listID = 1 checks that the relation was stored against the chosen customer list.
        assertEquals("keyID>customerID", DBConnect.queryValue("SELECT CONCAT(listField, '>', targetFindField) FROM"
                + " RefActionItem i JOIN RefActionModel r ON r.keyID = i.refActionID WHERE r.name = ? AND r.listID = 1", NAME));
        LoginWindows.closeNew(m_before);

        // The customer list is opened through menu 1 on the event thread. frame then polls until
        // its window shows.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        Frame list = frame("客户列表");
        JTable table = find(list, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        click(button(list, NAME));
        Frame sales = frame("销售列表");
        // Two sales rows are expected for the first customer, found through the customerID link.
        assertEquals(2, find(sales, TableDisplayElement.class, t -> t.isShowing()).getJTable().getRowCount());
    }

    /** 开始编辑第一行的第 col 列, 在它的下拉表 (来源或目标的栏目) 中选 name */
    private static void pick(JTable fields, int col, String name) throws Exception {
        // The editor is expected to be a combo box. The name must be one of its items before it is
        // chosen, so a missing field fails here with the column number.
        SwingUtilities.invokeAndWait(() -> {
            fields.editCellAt(0, col);
            JComboBox combo = (JComboBox) fields.getEditorComponent();
            boolean offered = false;
            for (int i = 0; i < combo.getItemCount(); i++)
                offered |= name.equals(combo.getItemAt(i));
            assertTrue(offered, name + " offered in column " + col);
            combo.setSelectedItem(name);
        });
        // Reading back from the table checks that choosing in the combo wrote the value into the
        // cell.
        assertEquals(name, fields.getValueAt(0, col));
    }

    private static void closeFrames() throws Exception {
        // Only showing frames whose titles start with the two list names are disposed, and each on
        // the event thread.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && (f.getTitle().startsWith("客户列表") || f.getTitle().startsWith("销售列表")))
                SwingUtilities.invokeAndWait(f::dispose);
    }

    private static Frame frame(String title) throws Exception {
        // Polls up to 400 times, 50 ms apart, about 20 seconds, for a showing frame whose title
        // starts with the given text.
        for (int i = 0; i < 400; i++, Thread.sleep(50))
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && f.getTitle().startsWith(title))
                    return f;
        throw new AssertionError("no window " + title);
    }
}
