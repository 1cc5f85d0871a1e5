/*
 * Opens graphic report 20 (RP2). It switches the second grouping combo to 产品 and checks that the
 * chart data regroups to one row per product and one column per month plus one. It then switches
 * the chart style to 饼状 and exports the chart to a temporary JPEG. The combos are told apart by
 * their content. The export is started on the event thread and answered through chooseFile. The
 * frame is always disposed.
 */
package com.braleria.gui.report;

import static com.braleria.gui.main.LoginWindows.chooseFile;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.otherElement.CharPanel;
import com.braleria.model.other.ArchesListModelItem;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * RP2 图形报表: 分组2 改为产品后表格和图形按 产品 x 月份 重新分组, 图型种类可换, 导出保存图像
 */
class AImageReportFrameTest {
    @Test
    void regroupsChartAndExportsTheImage() throws Exception {
        // Reuses AReportFrameTest's login, because this class has no setup of its own.
        AReportFrameTest.login();
        AImageReportFrame frame = AReportFrameTest.open(20, AImageReportFrame.class);
        try {
            JComboBox group2 = null, style = null;
            // The style combo holds ArchesListModelItem entries; the grouping combo is the one
            // with exactly 3 items.
            for (JComboBox box : findAll(frame, JComboBox.class)) {
                if (box.getItemAt(0) instanceof ArchesListModelItem)
                    style = box;
                else if (box.getItemCount() == 3)
                    group2 = box;
            }
            // The chart's backing table model; later assertions read the same object after
            // regrouping.
            TableModel chart = find(frame, CharPanel.class, c -> true).getData().getDataSource().getModel();
            assertEquals(1, chart.getRowCount());
            // Effectively-final copies, so the event-thread lambdas can use them.
            JComboBox by = group2, type = style;
            SwingUtilities.invokeAndWait(() -> by.setSelectedIndex(2));
            assertEquals("产品", by.getSelectedItem().toString());
            // The (long) casts match queryValue, which is compared as a Long for COUNT results.
            assertEquals(DBConnect.queryValue("SELECT COUNT(DISTINCT product) FROM Sales"), (long) chart.getRowCount());
            assertEquals(DBConnect.queryValue("SELECT COUNT(DISTINCT DATE_FORMAT(saleDate, '%Y-%m')) + 1 FROM Sales"),
                    (long) chart.getColumnCount());
            SwingUtilities.invokeAndWait(() -> type.setSelectedIndex(2));
            assertEquals("饼状", type.getSelectedItem().toString());

            // The temp file is deleted straight away, so its later existence shows the export
            // wrote it.
            File file = File.createTempFile("chart", ".jpg");
            file.delete();
            // invokeLater because the export opens a file chooser that chooseFile then answers.
            SwingUtilities.invokeLater(() -> frame.propertyChange(
                    new java.beans.PropertyChangeEvent(this, "EXPORTACTIONCOMM", null, null)));
            chooseFile(file);
            // Waits up to 5 seconds for the file to appear.
            for (int i = 0; i < 50 && !file.exists(); i++)
                Thread.sleep(100);
            assertTrue(file.length() > 0);
            file.delete();
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
