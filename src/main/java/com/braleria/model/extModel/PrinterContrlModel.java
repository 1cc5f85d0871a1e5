package com.braleria.model.extModel;

import com.braleria.gui.action.billAndRefGui.PrintContrlDialog;
import com.braleria.DB.DBConnect;
import java.sql.SQLException;
import java.util.Vector;

public class PrinterContrlModel {
    public PrinterContrlModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 单据 idBill (单据类型 typeBill) 的打印记录: isPrinter 时记下这一次打印; 返回单据是否已经打印过
     */
    public static boolean setBillPrinterLog(int typeBill, int idBill, boolean isPrinter) throws SQLException {
        if (isPrinter)
            DBConnect.update("INSERT INTO BillPrintLog (typeBill, billID) VALUES (?, ?)", typeBill, idBill);
        return null != DBConnect.queryValue("SELECT 1 FROM BillPrintLog WHERE typeBill = ? AND billID = ? LIMIT 1",
                typeBill, idBill);
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(PrintContrlDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBillTypes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
