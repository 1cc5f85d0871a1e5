/*
 * Drives the system-maintenance design dialogs through the GUI the way a user would, then checks
 * each result where the program reads it: the database, a new bill's number field, or a menu or
 * type tree. Before each test the program logs in. Each test opens its dialog by passing a menu id
 * to RunFunction.runMenu, then edits grids, fields and buttons on the Swing event thread. Several
 * tests reset the rows they change in finally blocks, and they rely on fixed seed data such as
 * rule keyID 950, field link keyID 355, and menu 300 being the sales order. The helpers open,
 * fire, printable and outFlows hold the repeated window, event and tree plumbing.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.action.billAndRefGui.BillNoDialog;
import com.braleria.gui.action.billAndRefGui.BillNoItemDialog;
import com.braleria.gui.action.actionGui.ALayerColumnEdit;
import com.braleria.gui.Util.TypeEdit;
import com.braleria.gui.clientGui.AChangeDialog;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.listPanel.TreePanel;
import com.braleria.model.lInterface.IEditOperation;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.model.mainModel.AllMenuTree;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 系统维护下的设计对话框 (D1-D10): 从菜单 (RunFunction.runMenu) 打开, 像用户一样操作, 在程序读取处看到效果
 */
class DesignDialogTest {
    /**
     * Under JUnit's default per-method lifecycle each test gets a new instance, so this list of
     * windows is taken before that test's login; it is handed to LoginWindows.closeNew after the
     * test.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @BeforeEach
    void login() throws Exception {
        MainWindow.login();
    }

    @AfterEach
    void close() throws Exception {
        LoginWindows.closeNew(m_before);
    }

    /**
     * Wraps runMenu, with a fresh JFrame argument, in a lambda that returns null, so it fits the
     * value-returning callback LoginWindows.open expects along with the window class to look for.
     */
    static <T extends Window> T open(Class<T> type, int menu) throws Exception {
        return LoginWindows.open(type, () -> {
            RunFunction.runMenu(menu, new JFrame());
            return null;
        });
    }

    /** D9 字符串转化: 转为 Xml 实体, 再还原 */
    @Test
    void changeString() throws Exception {
        // Menu -90 opens the string conversion dialog.
        AChangeDialog dialog = open(AChangeDialog.class, -90);
        List<MemoEdit> memos = findAll(dialog, MemoEdit.class);
        // The first memo is the input and the second the output, as the assertions below show;
        // invokeAndWait runs the edit on the event thread and blocks until it is done.
        SwingUtilities.invokeAndWait(() -> memos.get(0).setText("<a href=\"x\">A&B</a>"));
        // The check box is clicked before each conversion, so its state flips between the two runs
        // and the second conversion reverses the first.
        SwingUtilities.invokeAndWait(() -> findAll(dialog, CheckEdit.class).get(0).doClick());
        SwingUtilities.invokeAndWait(() -> button(dialog, "转换").doClick());
        // Example: < becomes &lt;, the double quote becomes &quot; and & becomes &amp;.
        assertEquals("&lt;a href=&quot;x&quot;&gt;A&amp;B&lt;/a&gt;", memos.get(1).getText());
        // All three steps run in one event-thread task, so no other queued event can run between
        // setting the text and converting it.
        SwingUtilities.invokeAndWait(() -> {
            memos.get(0).setText(memos.get(1).getText());
            findAll(dialog, CheckEdit.class).get(0).doClick();
            button(dialog, "转换").doClick();
        });
        assertEquals("<a href=\"x\">A&B</a>", memos.get(1).getText());
    }

    /** D1 创建系统: 缺编码时报错, 创建后菜单树顶层有它的目录 */
    @Test
    void createSystem() throws Exception {
        // Removes rows left by an earlier run for code 88, so the create path runs again instead
        // of meeting an existing system.
        DBConnect.update("DELETE FROM MainListItem WHERE typeCode = '88'");
        DBConnect.update("DELETE FROM SystemModel WHERE code = '88'");
        CreateSystemDailog dialog = open(CreateSystemDailog.class, -91);
        List<EditElement> fields = findAll(dialog, EditElement.class);
        type(fields.get(0), "仓储系统");
        type(fields.get(1), "仓储管理");
        click(button(dialog, "确定"));
        // At this point only fields 0 and 1 are filled; the code field (index 2) is still empty,
        // so saving must fail with this message.
        assertEquals("错误|系统名称和系统编码不能为空", closeMessage());
        type(fields.get(2), "88");
        click(button(dialog, "确定"));
        // Polls up to 100 × 50 ms, about 5 s, for the dialog to close after a successful save.
        for (int i = 0; i < 100 && dialog.isDisplayable(); i++)
            Thread.sleep(50);
        boolean found = false;
        // A new AllMenuTree reads the menu again, and |= keeps scanning every entry once a match
        // is found.
        for (Object item : new AllMenuTree(null).getAllObject())
            found |= "仓储管理".equals(item.toString());
        assertTrue(found);
        assertEquals("仓储系统", DBConnect.queryValue("SELECT name FROM SystemModel WHERE code = '88'"));
        DBConnect.update("DELETE FROM MainListItem WHERE typeCode = '88'");
    }

    /** D3 单据编码设置: 销售订单的自动编码规则, 下一张新订单的单号按它编 */
    @Test
    void billNumberRule() throws Exception {
        // Empties BillSquenceItem so that the rule saved below is the only one in place when the
        // new bill is numbered.
        DBConnect.update("DELETE FROM BillSquenceItem");
        BillNoDialog dialog = open(BillNoDialog.class, -93);
        JTable grid = LoginWindows.find(dialog, JTable.class, t -> true);
        assertEquals("销售订单", grid.getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> {
            // Row 0 is the sales order; column 2 turns on automatic numbering, 3 sets the prefix,
            // 5 (the date format column, as billNumberItem shows) is cleared, and 6 is the serial
            // length.
            grid.setValueAt(Boolean.TRUE, 0, 2);
            grid.setValueAt("XS", 0, 3);
            grid.setValueAt("", 0, 4);
            grid.setValueAt("", 0, 5);
            grid.setValueAt(5, 0, 6);
        });
        click(button(dialog, "保存"));
        // Fixed pause so the save finishes before the bill is opened.
        Thread.sleep(500);
        try {
            // Traced: prefix XS, no date part and a 5-digit serial starting at 1 give XS00001.
            BillOperationDialog bill = new BillTest().open(300, "新增");
            assertEquals("XS00001", bill.getEditOperationModel().getEditModel().getField("billNo").getValue());
        } finally {
            DBConnect.update("DELETE FROM BillSquenceItem");
        }
    }

    /** D3 单据编码规则定义: 双击 销售订单 打开它的规则 (编码字段 billNo), 改为 DD+年月+3 位流水号, 表格和新订单按它编 */
    @Test
    void billNumberItem() throws Exception {
        DBConnect.update("DELETE FROM BillSquenceItem");
        BillNoDialog dialog = open(BillNoDialog.class, -93);
        // Simulates a double-click on row 0 by sending the event the dialog handles for table
        // double-clicks, with the row index as its value.
        fire(dialog, "#TABLEDCLICK#", 0);
        BillNoItemDialog item = LoginWindows.waitWindow(BillNoItemDialog.class);
        assertEquals("billNo", String.valueOf(LoginWindows.find(item, ComBox.class, t -> true).getSelectedItem()));
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Each event is handled the same way as an edit to the named field, so this sets
                // automatic numbering, prefix DD, date format yyyyMM and serial length 3 without
                // typing into the controls.
                for (Object[] v : new Object[][] { { "AutoCode", true }, { "Prefix", "DD" }, { "DataFormat", "yyyyMM" }, { "lngstream", 3 } })
                    item.vetoableChange(new PropertyChangeEvent(item, (String) v[0], null, v[1]));
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions; invokeAndWait rethrows this one to the
                // test as an InvocationTargetException.
                throw new IllegalStateException(e);
            }
        });
        click(button(item, "确定"));
        // Waits up to about 5 s for the rule dialog to close after it is confirmed.
        for (int i = 0; i < 100 && item.isDisplayable(); i++)
            Thread.sleep(50);
        // Empty task that returns only after events queued before it have run, so the grid refresh
        // after closing has happened.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("yyyyMM", LoginWindows.find(dialog, JTable.class, t -> true).getValueAt(0, 5));
        try {
            BillOperationDialog bill = new BillTest().open(300, "新增");
            // Expected number: DD, then the current year and month as six digits, then 001 for a
            // 3-digit serial.
            assertEquals("DD" + new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()) + "001",
                    bill.getEditOperationModel().getEditModel().getField("billNo").getValue());
        } finally {
            DBConnect.update("DELETE FROM BillSquenceItem");
        }
    }

    /** D7 层状编码编辑: 产品分类改为 2-3 层并自动编码, 电器下的新分类得到编码 01001, 上级 01 */
    @Test
    void layeredCodeRule() throws Exception {
        ALayerColumnEdit dialog = open(ALayerColumnEdit.class, -97);
        JTable grid = LoginWindows.find(dialog, JTable.class, t -> true);
        assertEquals("产品分类", grid.getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> {
            // The cleanup below shows the columns: 3 is maxLength and is set to 5, 7 is twoLength
            // and is set to 3, and 12 is isAuto; 2 + 3 = 5 gives the 2-3 layering.
            grid.setValueAt(5, 0, 3);
            grid.setValueAt(3, 0, 7);
            grid.setValueAt(Boolean.TRUE, 0, 12);
        });
        click(button(dialog, "保存"));
        // Exits the dialog so the list opened next starts after the rule is saved.
        click(button(dialog, "退出"));
        Thread.sleep(500);
        // invokeLater returns at once, and the loop below polls every showing frame, up to 200 ×
        // 50 ms, for the one holding a TreePanel; the sleep sits in the loop's update clause.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(2, false, 0, new JFrame()));
        TreePanel tree = null;
        for (int i = 0; i < 200 && null == tree; i++, Thread.sleep(50))
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && null == tree)
                    tree = LoginWindows.find(f, TreePanel.class, t -> true);
        Window frame = SwingUtilities.getWindowAncestor(tree);
        try {
            JTree jtree = LoginWindows.find(tree, TreeEdit.class, t -> true).getJTree();
            IEditOperation op = tree.getEditOperationModel();
            SwingUtilities.invokeAndWait(() -> {
                // Clicks 5 px inside row 1, halfway down, to select that node (the 电器 category) as
                // the parent for the new entry.
                java.awt.Rectangle r = jtree.getRowBounds(1);
                jtree.dispatchEvent(new java.awt.event.MouseEvent(jtree, java.awt.event.MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false, 1));
            });
            click(button(frame, "新增"));
            // Fills the name through the list's edit model; the code is left blank for automatic
            // numbering.
            BillTest.edit(op, "name", "洗衣机");
            click(button(frame, "保存"));
            SwingUtilities.invokeAndWait(() -> {
            });
            // The new category under 01 gets 01 plus a 3-digit serial, 01001, with upper code 01.
            assertEquals("01", DBConnect.queryValue("SELECT upperCode FROM ProductType WHERE typeCode = '01001' AND name = '洗衣机'"));
            assertEquals("2-3", DBConnect.queryValue("SELECT layerTip FROM FormModel WHERE keyID = 2"));
        } finally {
            // Restores the seed values, 4 = 2 + 2 with automatic numbering off and tip 2-2,
            // whether or not the assertions passed.
            DBConnect.update("DELETE FROM ProductType WHERE name = '洗衣机'");
            DBConnect.update("UPDATE ColumnLayerRule SET maxLength = 4, twoLength = 2, isAuto = 0 WHERE keyID = 950");
            DBConnect.update("UPDATE FormModel SET layerTip = '2-2' WHERE keyID = 2");
        }
    }

    /** D7 层状规则定义: 双击产品分类的规则改为 3 层 2-2-2, 确定后表格重读, 表单的编码规则提示随之改变 */
    @Test
    void layerRuleDialog() throws Exception {
        ALayerColumnEdit dialog = open(ALayerColumnEdit.class, -97);
        JTable grid = LoginWindows.find(dialog, JTable.class, t -> true);
        fire(dialog, "#TABLEDCLICK#", 0);
        Window edit = LoginWindows.waitWindow(com.braleria.gui.action.actionGui.LayerEditDialog.class);
        var ints = findAll(edit, com.braleria.gui.element.editElement.IntegerEdit.class);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Integer fields 0, 1 and 5 are set to 6, 3 and 2; three layers of 2 digits total
                // 6, the shape 2-2-2 expected below.
                ints.get(0).setText("6");
                ints.get(1).setText("3");
                ints.get(5).setText("2");
            });
            click(button(edit, "确定"));
            // Waits up to about 5 s for the rule dialog to close, then flushes the event queue so
            // the grid has been reread.
            for (int i = 0; i < 100 && edit.isDisplayable(); i++)
                Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
            });
            // Column 4 of the grid shows the layer count.
            assertEquals(3, grid.getValueAt(0, 4));
            assertEquals("2-2-2", DBConnect.queryValue("SELECT layerTip FROM FormModel WHERE keyID = 2"));
            assertEquals(9, DBConnect.queryValue("SELECT fieldID FROM ColumnLayerRule WHERE keyID = 950"));
        } finally {
            // Returns rule 950 and the form tip to the 2-layer, 2-2 seed state even when an
            // assertion fails.
            DBConnect.update("UPDATE ColumnLayerRule SET maxLength = 4, maxLayer = 2, threeLength = 0, fieldID = 0 WHERE keyID = 950");
            DBConnect.update("UPDATE FormModel SET layerTip = '2-2' WHERE keyID = 2");
        }
    }

    /**
     * Queues the event and returns at once; with invokeAndWait the test thread would stay blocked
     * while a modal window opened by the handler is showing.
     */
    static void fire(java.beans.PropertyChangeListener window, String prop, Object value) {
        SwingUtilities.invokeLater(() -> window.propertyChange(new PropertyChangeEvent(window, prop, null, value)));
    }

    /** D8 分类设置: 没有选择系统时不能新增; 在销售管理下新增分类并保存, 再打开时在系统之下 */
    @Test
    void typeTree() throws Exception {
        // Empties AType, so the first type saved under a system is numbered from the start.
        DBConnect.update("DELETE FROM AType");
        TypeEdit dialog = open(TypeEdit.class, -92);
        fire(dialog, "NEWEDIT", null);
        // NEWEDIT with no system node selected must be refused with this prompt.
        assertEquals("提示信息|请选择系统节点", closeMessage());
        JTree tree = LoginWindows.find(dialog, TreeEdit.class, t -> true).getJTree();
        SwingUtilities.invokeAndWait(() -> {
            // Row 2 of the tree is the system node the new type is created under (销售管理, system 1).
            java.awt.Rectangle r = tree.getRowBounds(2);
            tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false, 1));
        });
        fire(dialog, "NEWEDIT", null);
        SwingUtilities.invokeAndWait(() -> {
            try {
                dialog.vetoableChange(new PropertyChangeEvent(dialog, "name", null, "大客户"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Flushes after the queued save so the row is written before the query.
        fire(dialog, "SAVEACTION", null);
        SwingUtilities.invokeAndWait(() -> {
        });
        // Being the first type under system 1, it gets code 01.
        assertEquals("01", DBConnect.queryValue("SELECT code FROM AType WHERE systemID = 1 AND name = '大客户'"));
        // A new TypeTreeModel reads the stored data, so this check does not depend on the dialog's
        // own tree.
        com.braleria.model.report.TypeTreeModel model = new com.braleria.model.report.TypeTreeModel();
        assertEquals("大客户", model.getTreeNodes("01").get(0).toString());
        DBConnect.update("DELETE FROM AType");
    }

    /** D5 单据打印控制: 销售订单每张只打印 1 次; SO-0001 保存并打印后记下, 再打开时 打印 不可用, 没有规则的出库单可用 */
    @Test
    void printControl() throws Exception {
        DBConnect.update("DELETE FROM PrinterContrlModel");
        DBConnect.update("DELETE FROM BillPrintLog");
        com.braleria.gui.action.billAndRefGui.PrintContrlDialog dialog = open(
                com.braleria.gui.action.billAndRefGui.PrintContrlDialog.class, -95);
        JTable grid = LoginWindows.find(dialog, JTable.class, t -> true);
        // Adds a row, waits for it to appear, then sets its bill type to the sales order.
        click(button(dialog, "新增"));
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> grid.setValueAt("销售订单", 0, 0));
        click(button(dialog, "保存"));
        Thread.sleep(500);
        try {
            // Opens sales order SO-0001 while no print has been logged; the bill window printable
            // leaves open is the one picked up below.
            assertTrue(printable(300));
            // The print output folder is emptied so the poll below sees only the file from this
            // print.
            java.io.File dir = new java.io.File(System.getProperty("user.home"), ".arches/print");
            for (java.io.File f : null == dir.listFiles() ? new java.io.File[0] : dir.listFiles())
                f.delete();
            BillOperationDialog bill = LoginWindows.waitWindow(BillOperationDialog.class);
            click(button(bill, "保存并打印"));
            // Polls up to 200 × 50 ms, about 10 s, until a print file appears, then pauses so the
            // print log is written.
            for (int i = 0; i < 200 && (null == dir.listFiles() || dir.listFiles().length == 0); i++)
                Thread.sleep(50);
            Thread.sleep(500);
            assertEquals(1, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM BillPrintLog WHERE typeBill = 300 AND billID = 1")));
            assertTrue(button(bill, "保存并打印").isEnabled()); // 接着的新单据可以打印
            // Closes the bill windows before reopening the same order.
            LoginWindows.closeNew(m_before);
            // The order has now been printed once, the limit its rule allows, so printing is
            // disabled.
            assertTrue(!printable(300));
            LoginWindows.closeNew(m_before);
            // Menu 301 opens the sales out bills, which have no print rule, so printing stays
            // enabled.
            assertTrue(printable(301));
        } finally {
            DBConnect.update("DELETE FROM PrinterContrlModel");
            DBConnect.update("DELETE FROM BillPrintLog");
        }
    }

    /** 打开单据 menu 的第一张, 保存并打印 是否可用 */
    private boolean printable(int menu) throws Exception {
        // The list frame opens asynchronously; the first row is selected and opened for editing,
        // and the pause lets the bill window finish setting up its buttons.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        Window list = LoginWindows.waitWindow(com.braleria.gui.listPanel.AListFrame.class);
        // The frame may hold several table elements, so only the one on screen is used.
        JTable rows = LoginWindows.find(list, com.braleria.gui.element.table.TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> rows.setRowSelectionInterval(0, 0));
        click(button(list, "修改"));
        BillOperationDialog bill = LoginWindows.waitWindow(BillOperationDialog.class);
        Thread.sleep(500);
        return button(bill, "打印").isEnabled();
    }

    /** 业务流程设置中选 销售出库单, 返回流程表格 */
    private static JTable outFlows(Window dialog) throws Exception {
        JTree tree = LoginWindows.find(dialog, com.braleria.gui.element.table.TreeDisplay.class, t -> true).getJTree();
        // Expands row 1 so its children get rows, then clicks row 3, the sales out bill, to load
        // its flows.
        SwingUtilities.invokeAndWait(() -> tree.expandRow(1));
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle r = tree.getRowBounds(3);
            tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false, 1));
        });
        Thread.sleep(300);
        return LoginWindows.find(dialog, JTable.class, t -> true);
    }

    /** D4 新流程的目标单据: 参照框列出单据 (系统参考 600 的栏目), 选 销售订单 后保存 */
    @Test
    void businessTargetBill() throws Exception {
        // Any BusinessItem row with a higher keyID than this was added by the test, which is how
        // the check and the cleanup find it.
        Object max = DBConnect.queryValue("SELECT MAX(keyID) FROM BusinessItem");
        com.braleria.gui.action.billAndRefGui.BusinessDialog dialog = open(
                com.braleria.gui.action.billAndRefGui.BusinessDialog.class, -94);
        JTable grid = outFlows(dialog);
        click(button(dialog, "新增"));
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            // The new flow is row 1; editing its column 1 installs the reference editor whose
            // button opens the bill list.
            grid.setRowSelectionInterval(1, 1);
            grid.editCellAt(1, 1);
        });
        java.awt.Component b = LoginWindows.find(grid, com.braleria.gui.element.editElement.SystemTextRef.class, t -> true).getButtonObject();
        Window refs = LoginWindows.open(com.braleria.gui.refence.RefenceDialog.class, () -> {
            b.dispatchEvent(new java.awt.event.MouseEvent(b, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, 1));
            return null;
        });
        JTable rows = LoginWindows.find(refs, com.braleria.gui.element.table.TableDisplayElement.class, t -> true).getJTable();
        // Row 1 of the reference list is the sales order, which is saved below as target bill type
        // 300.
        assertEquals("销售订单", rows.getValueAt(1, 1));
        SwingUtilities.invokeAndWait(() -> rows.setRowSelectionInterval(1, 1));
        click(button(refs, "确定"));
        Thread.sleep(500);
        click(button(dialog, "保存"));
        Thread.sleep(500);
        try {
            assertEquals(300, DBConnect.toInt(DBConnect.queryValue("SELECT typeBillIDTo FROM BusinessItem WHERE keyID > ?", max)));
        } finally {
            DBConnect.update("DELETE FROM BusinessItem WHERE keyID > ?", max);
        }
    }

    /** D4 业务流程设置: 销售出库单从订单选单的流程去掉单价的对应后, 选单 (B4) 得到的明细行没有单价, 不能保存 */
    @Test
    void businessFieldLink() throws Exception {
        com.braleria.gui.action.billAndRefGui.BusinessDialog dialog = open(
                com.braleria.gui.action.billAndRefGui.BusinessDialog.class, -94);
        JTable grid = outFlows(dialog);
        // Row 0 is the flow that takes sales orders into the out bill.
        assertEquals("销售订单", grid.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(0, 0));
        click(button(dialog, "明细设置"));
        com.braleria.gui.action.billAndRefGui.BusinessFieldDialog fields = LoginWindows.waitWindow(
                com.braleria.gui.action.billAndRefGui.BusinessFieldDialog.class);
        JTable links = LoginWindows.find(fields, JTable.class, t -> true);
        // Row 5 links the price field; clearing its column 3 removes the target field, which the
        // cleanup restores as toEditField on keyID 355.
        assertEquals("price", links.getValueAt(5, 1));
        SwingUtilities.invokeAndWait(() -> links.setValueAt(null, 5, 3));
        click(button(fields, "保存"));
        Thread.sleep(500);
        try {
            // Opens a new sales out bill and fills the header fields that picking an order needs.
            BillOperationDialog bill = BusinessBillTest.open(301, -1, "新增");
            BillTest.edit(bill.getEditOperationModel(), "billNo", "SOUT-0009");
            BillTest.edit(bill.getEditOperationModel(), "customerID", 1);
            click(button(bill, "选单"));
            Window select = LoginWindows.waitWindow(com.braleria.gui.action.billAndRefGui.SelectBillDialog.class);
            // The picking dialog has several tables; the order list is the one named filterTable.
            JTable orders = LoginWindows.find(select, com.braleria.gui.element.table.TableDisplayElement.class,
                    t -> "filterTable".equals(t.getName())).getJTable();
            SwingUtilities.invokeAndWait(() -> orders.setRowSelectionInterval(0, 0));
            click(button(select, "确定"));
            Thread.sleep(500);
            click(button(bill, "保存"));
            // Without a price mapping the picked lines carry no unit price, so saving is refused;
            // only the end of the message is checked.
            assertTrue(closeMessage().endsWith("单价不能为空!"));
        } finally {
            DBConnect.update("UPDATE BusinessField SET toEditField = 'price' WHERE keyID = 355");
        }
    }
}
