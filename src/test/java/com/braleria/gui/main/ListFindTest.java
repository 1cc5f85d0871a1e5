/*
 * Opens the customer list through main-window menu clicks and types a code and a name into the
 * header's condition fields. Typing alone leaves all 8 rows; FIND narrows them to 2, and the code
 * field still shows its text afterwards. CLEARFINDVALUE empties both the field and the data
 * source's code condition, and FIND then shows all 8 rows again.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braleria.gui.element.editElement.ChoiceEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.listPanel.ListPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * F1 快速查询 (表头条件), F3 清除条件: 客户列表的表头由 list1.jrxml 排出, 输入编码和名称后查找, 清除后全部显示
 */
class ListFindTest {

    /**
     * Buttons are matched by component name, which is the action name with "but" in front.
     */
    private static void press(AListFrame list, String action) throws Exception {
        AbstractButton but = LoginWindows.find(list, AbstractButton.class, b -> ("but" + action).equals(b.getName()));
        SwingUtilities.invokeAndWait(() -> but.doClick());
    }

    /** 在表头第 index 个条件框 (按 list1.jrxml: 编码, 名称, 地区) 输入后离开 (JPVChoice 的事件 4096) */
    private static ChoiceEdit input(FindInReportPanel header, int index, String text) throws Exception {
        // get(index) throws IndexOutOfBoundsException when the header has fewer ChoiceEdits;
        // setting the value and firing the event both run on the EDT.
        ChoiceEdit edit = LoginWindows.findAll(header, ChoiceEdit.class).get(index);
        SwingUtilities.invokeAndWait(() -> {
            edit.setValue(text);
            edit.actionPerformed(new ActionEvent(edit, 4096, ""));
        });
        return edit;
    }

    @Test
    void findsWithTheHeaderAndClears() throws Exception {
        MainFrame frame = MainWindow.open();
        SwingUtilities.invokeAndWait(() -> frame.refLoad(null));
        MainWindow.click(frame, "业务示例");
        MainWindow.click(frame, "客户列表");
        AListFrame list = LoginWindows.waitWindow(AListFrame.class);
        TableDisplayElement table = LoginWindows.find(list, TableDisplayElement.class, t -> true);
        FindInReportPanel header = LoginWindows.find(list, FindInReportPanel.class, p -> true);
        ChoiceEdit code = input(header, 0, "C00");
        assertEquals(8, table.getRowSize());
        input(header, 1, "北京");
        press(list, "FIND");
        assertEquals(2, table.getRowSize());
        // Polls the code field for up to about 2 s, 40 × 50 ms, before asserting that it still
        // reads C00 after the find.
        for (int i = 0; i < 40 && !"C00".equals(code.getText()); i++)
            Thread.sleep(50);
        assertEquals("C00", code.getText());

        press(list, "CLEARFINDVALUE");
        assertEquals("", code.getText());
        ListPanel panel = LoginWindows.find(list, ListPanel.class, p -> true);
        assertNull(panel.getCurDataSource().getFindCondition().getField("code").getValue());
        press(list, "FIND");
        assertEquals(8, table.getRowSize());
        SwingUtilities.invokeAndWait(() -> list.dispose());
    }
}
