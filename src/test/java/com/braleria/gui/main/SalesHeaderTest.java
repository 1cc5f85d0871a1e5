/*
 * Builds the sales list frame (list model 3) on the event thread. It checks that the header
 * panel's title text and the pixel bounds of the customer and date-from query fields match the
 * layout the form file gives.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.labelElement;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * 销售列表的表头按表单 list3.xml 排列: 标题, 客户和日期的查询框在文件给的位置
 */
class SalesHeaderTest {
    @Test
    void headerLaidOutFromFormXml() throws Exception {
        MainWindow.login();
        // One-element array so the lambda that runs on the event thread can hand the frame back to
        // the test thread.
        Window[] frame = new Window[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = (Window) FormFactory.getListFrame(new AListModel(3, 0, null)));
        FindInReportPanel head = LoginWindows.find(frame[0], FindInReportPanel.class, p -> true);
        assertEquals("销售列表", LoginWindows.find(head, labelElement.class, l -> l.isTitle()).getText());
        Component dateFrom = LoginWindows.find(head, Component.class, c -> "dateFrom".equals(c.getName()));
        // Exact bounds are compared, so any change to layout or sizing in the form file breaks
        // this assertion.
        assertEquals(new Rectangle(280, 38, 110, 22), dateFrom.getBounds());
        assertEquals(new Rectangle(55, 38, 160, 22),
                LoginWindows.find(head, Component.class, c -> "customerID".equals(c.getName())).getBounds());
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }
}
