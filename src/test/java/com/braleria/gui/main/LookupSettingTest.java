/*
 * Tests the customer lookup reached from the sales list's find form. The tests check the lookup's
 * rows and its find flag, run a find inside the lookup, and move and hide a column in the column
 * settings, expecting the changes after reopening. Each test keeps the lookup's ReferenceModel in
 * m_model. restore then closes every window opened since the instance was made, puts reference 2's
 * RefColumnModel rows back to their starting order and visibility, and removes the model from
 * lookupDataManger.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindFormDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.refence.RefColumnEditPanel;
import com.braleria.gui.refence.RefenceColumnSetting;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.lookupDataManger;
import com.braleria.model.refAndFind.ReferenceModel;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L20 销售列表条件查询中的客户参考 (参考 2): 有查找 (findID) 的参考对话框, 它的 "查找"; 栏目设置的次序和显示在重新打开后生效
 */
class LookupSettingTest {
    /**
     * JUnit makes a new instance per test, so each test takes its own snapshot of the windows
     * already open.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    private ReferenceModel m_model;

    @AfterEach
    void restore() throws Exception {
        LoginWindows.closeNew(m_before);
        // FIELD gives the 1-based position of name in its list: keyID 1, code 2, name 3,
        // regionCode 4, phone 5.
        DBConnect.update("UPDATE RefColumnModel SET visible = 1, orderNo = FIELD(name, 'keyID', 'code', 'name',"
                + " 'regionCode', 'phone') WHERE refID = 2 AND systemID = 0");
        // The first update made every column visible; keyID goes back to hidden.
        DBConnect.update("UPDATE RefColumnModel SET visible = 0 WHERE refID = 2 AND name = 'keyID'");
        // m_model is set only once a test has opened the lookup, so null means there is nothing to
        // remove.
        if (null != m_model)
            lookupDataManger.getMyObject().remove(m_model);
    }

    /** 在销售列表的查询窗口中按客户栏目的参考按钮 */
    private static RefenceDialog lookup(FindFormDialog findForm) throws Exception {
        TextFieldRef customer = find(findForm, TextFieldRef.class, t -> "customerID".equals(t.getName()));
        Component edit = customer.getEditObject(), but = customer.getButtonObject();
        // Focus is delivered and handled before the button click is queued, so the field has taken
        // focus when the click arrives.
        SwingUtilities.invokeAndWait(() -> edit.dispatchEvent(new FocusEvent(edit, FocusEvent.FOCUS_GAINED)));
        // The click goes through invokeLater because the reference dialog it opens is modal;
        // waitWindow then polls for that dialog.
        SwingUtilities.invokeLater(() -> but.dispatchEvent(new MouseEvent(but, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        return waitWindow(RefenceDialog.class);
    }

    private static FindFormDialog findForm() throws Exception {
        MainWindow.login();
        // The list frame is built on the event thread, and the test waits for the AListFrame to
        // show before pressing its find button.
        SwingUtilities.invokeLater(() -> FormFactory.getListFrame(new AListModel(3, 0, null)).setFormID("List3_0", true));
        click(button(waitWindow(AListFrame.class), "查找"));
        return waitWindow(FindFormDialog.class);
    }

    private static JTable table(Window w) {
        // Only a showing TableDisplayElement is taken; when none shows, getJTable is called on
        // null and throws.
        return find(w, TableDisplayElement.class, t -> t.isShowing()).getJTable();
    }

    @Test
    void lookupWithFindShowsItsRows() throws Exception {
        RefenceDialog dialog = lookup(findForm());
        m_model = (ReferenceModel) dialog.getCurDataSource();
        assertEquals(9, table(dialog).getRowCount()); // 空行和 8 个客户
        // ctx is private in ArchesDialog and is read by reflection; "#ISHAVEFIND#" set to "1"
        // marks the lookup as one with a find.
        Field ctx = ArchesDialog.class.getDeclaredField("ctx");
        ctx.setAccessible(true);
        assertEquals("1", ((Properties) ctx.get(dialog)).getProperty("#ISHAVEFIND#"));
    }

    @Test
    void findInTheLookupShowsTheFoundCustomers() throws Exception {
        RefenceDialog dialog = lookup(findForm());
        m_model = (ReferenceModel) dialog.getCurDataSource();
        click(button(dialog, "查找"));
        FindFormDialog find = null;
        // Up to 100 polls of 50 ms. Only a FindFormDialog owned by the lookup counts, so the sales
        // list's own find form, still showing, is skipped.
        for (int i = 0; i < 100 && null == find; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w instanceof FindFormDialog && w.isShowing() && w.getOwner() == dialog)
                    find = (FindFormDialog) w;
        LoginWindows.type(find(find, JTextComponent.class, t -> "name".equals(t.getName())), "广州");
        click(button(find, "确定"));
        JTable table = table(dialog);
        // Waits up to 5 seconds for the table to shrink to 2 rows or fewer; the found rows come
        // without the empty row, and column 2 holds the customer name.
        for (int i = 0; i < 100 && table.getRowCount() > 2; i++)
            Thread.sleep(50);
        assertEquals(2, table.getRowCount());
        assertEquals("广州珠江五金", table.getValueAt(0, 2));
        assertEquals("广州南方食品", table.getValueAt(1, 2));
    }

    @Test
    void columnOrderAndChoiceShowAfterReopening() throws Exception {
        FindFormDialog findForm = findForm();
        RefenceDialog dialog = lookup(findForm);
        m_model = (ReferenceModel) dialog.getCurDataSource();
        click(button(dialog, "栏目设置"));
        RefenceColumnSetting setting = waitWindow(RefenceColumnSetting.class);
        JTable columns = find(setting, RefColumnEditPanel.class, t -> true).getTable();
        // Rows follow orderNo: keyID, code, name, regionCode, phone, so phone is row 4.
        assertEquals("phone", columns.getValueAt(4, 0));
        SwingUtilities.invokeAndWait(() -> columns.setRowSelectionInterval(4, 4));
        // Two moves up take phone from row 4 to row 2, leaving keyID, code, phone, name,
        // regionCode, so row 4 is now regionCode.
        SwingUtilities.invokeAndWait(() -> button(setting, "上移").doClick());
        SwingUtilities.invokeAndWait(() -> button(setting, "上移").doClick());
        // Column 11 holds the visible flag, so this hides regionCode.
        SwingUtilities.invokeAndWait(() -> columns.setValueAt(Boolean.FALSE, 4, 11));
        assertEquals("regionCode", columns.getValueAt(4, 0));
        click(button(setting, "确定"));
        for (int i = 0; i < 100 && setting.isShowing(); i++)
            Thread.sleep(50);
        // The lookup is closed so the next lookup opens anew with the saved settings.
        BusinessBillTest.dispose(dialog);

        JTable table = table(lookup(findForm));
        assertEquals("[编号, 客户编码, 电话, 客户名称, 地区编码]", Arrays.toString(new String[] {table.getColumnName(0),
                table.getColumnName(1), table.getColumnName(2), table.getColumnName(3), table.getColumnName(4)}));
        // The hidden regionCode column is still in the table but has width 0.
        assertEquals(0, table.getColumnModel().getColumn(4).getWidth());
        // In the new order the customer name is column 3.
        assertEquals("广州珠江五金", table.getValueAt(7, 3));
        // Ordered by name, the rows are code, keyID, name, phone and regionCode, with orderNo 2,
        // 1, 4, 3, 5; this matches the moved order keyID 1, code 2, phone 3, name 4, regionCode 5.
        assertEquals("2,1,4,3,5", DBConnect.queryValue("SELECT GROUP_CONCAT(orderNo ORDER BY name) FROM RefColumnModel"
                + " WHERE refID = 2 AND name IN ('code', 'keyID', 'name', 'phone', 'regionCode')"));
    }
}
