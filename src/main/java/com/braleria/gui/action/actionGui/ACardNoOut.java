/*
 * Exports the first column of a report's rows to a binary file as soon as the object is
 * constructed. The constructor opens a file chooser, and an approved choice goes to outData, which
 * changes the file extension to .HEXW, loads the report's data source and calls saveFile1.
 * saveFile1 builds the whole file in memory: a fixed six-byte header, then each row's value packed
 * two decimal digits per byte. A failure at any step is shown as an error dialog; otherwise a
 * dialog reports how many rows were loaded.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.DB.utilDB.ReportSystemDB;
import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.report.reportModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ACardNoOut {
    private Object m_mainFrame = null;
    public ACardNoOut(Object mainFrame) {
        m_mainFrame = mainFrame;
        // The export starts here, so creating the object is all a caller needs to do.
        outFile();
    }
    private void outData(String fileName) {
        // Only the last extension is replaced, so "cards.txt" becomes "cards.HEXW" and "a.b.txt"
        // becomes "a.b.HEXW"; a name without a dot just gets ".HEXW" appended.
        int index = fileName.lastIndexOf(".");
        if (index > 0)
            fileName = fileName.substring(0, index);
        fileName = fileName + ".HEXW";
        int intLog = ReportSystemDB.getSystemReportID(3);
        reportModel model = new reportModel(intLog, -1, null);
        int count=0;
        ITransactDataSource dataSource = model.getTransactDataSource();
        try {
            dataSource.loadDataSource(true, null);
            // The count is taken from the loaded source before writing, so the success message
            // reports the number of rows loaded.
            count = dataSource.getRowCount();
            saveFile1(dataSource, fileName);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog( (JFrame) m_mainFrame,
                                          ex.toString(),
                                          BundleData.getSetString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
            // Returning here means a failed load or write never shows the success message.
            return;
        }
        JOptionPane.showMessageDialog( (JFrame) m_mainFrame,
                                      BundleData.getString("成功导出") +
                                      count +
                                      BundleData.getString("条") +
                                      "!", BundleData.getSetString("提示信息"),
                                      JOptionPane.INFORMATION_MESSAGE);
    }
    private void outFile() {
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogType(JFileChooser.SAVE_DIALOG);
        jfc.setDialogTitle(BundleData.getString("数据输出"));
        jfc.setMultiSelectionEnabled(false);
        int res = jfc.showOpenDialog(null);
        // Cancelling the chooser does nothing, and no file is written.
        if (res == JFileChooser.APPROVE_OPTION)
            outData(jfc.getSelectedFile().getAbsolutePath());

    }
    private void saveFile1(ITransactDataSource dataSource,
                           String fileName) {
        try {
            File file = new File(fileName);
            FileOutputStream fw = new FileOutputStream(file);
            ByteArrayOutputStream bAos = new ByteArrayOutputStream();
            // The header goes into the buffer first, so it always comes before the row bytes.
            writerString(bAos);
            int size = dataSource.getRowCount();
            for (int i = 0; i < size; i++) {
                Object value = dataSource.getValueAt(i, 0);
                writerString(value, bAos);
            }
            // The file is written from the buffer in one call, only after every row has been
            // encoded.
            bAos.writeTo(fw);
            bAos.close();
            fw.flush();
            fw.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }
    private void writerString(Object value, ByteArrayOutputStream bAos) {
        String temp = value.toString();
        String tempStr = "";
        int size = temp.length();
        for (int i = 0; i < size; i++) {
            // The i++ below and the loop's own increment move two characters per pass. A value
            // with an odd length makes this substring throw outside the inner try, which ends the
            // export through saveFile1's handler.
            tempStr = temp.substring(i, i + 2);
            i++;
            try {
                int tempInt = Integer.parseInt(tempStr);
                // Each two-digit pair becomes one packed-decimal byte: "12" gives 1*16+2 = 18 =
                // 0x12, so "1234" is written as 0x12 0x34. A pair that is not a number is logged
                // and skipped, and no byte is written for it.
                int tempInt2 = tempInt / 10 * 16 + tempInt % 10;
                bAos.write(tempInt2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    private void writerString(ByteArrayOutputStream bAos) {
        int tempInt2 = 0xaa; //起始字节 AA 00 00 00 00 01
        bAos.write(tempInt2);
        tempInt2 = 0;
        bAos.write(tempInt2);
        tempInt2 = 0;
        bAos.write(tempInt2);
        tempInt2 = 0;
        bAos.write(tempInt2);
        tempInt2 = 0;
        bAos.write(tempInt2);
        tempInt2 = 1;
        bAos.write(tempInt2);
    }
}
