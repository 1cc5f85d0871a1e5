package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.billAndRefGui.BusinessFieldDialog;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import java.util.Vector;

/**
 * 一个业务流程的栏目对应: getFields() 是它的各行 (BusinessField), 按 orderNo
 */
public class BusinessFieldModel extends AhTableModel {
    public BusinessFieldModel(BusinessItem item) {
        Vector fields = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT editFieldID, editFieldName, processFieldID, refFieldName, toEditField"
                    + " FROM BusinessField WHERE businessID = ? AND systemID = ? ORDER BY orderNo", item.getKeyID(),
                    item.getSystemID());
            for (int i = 0; i < rows.size(); i++)
                fields.add(new BusinessField((Object[]) rows.get(i)));
        } catch (Exception ex) {
            Log.error("BusinessFieldModel", ex);
        }
        setFields(fields);
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(BusinessFieldDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFormBillField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getProcessField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getRefField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTitles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getToBillField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getbuts() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
