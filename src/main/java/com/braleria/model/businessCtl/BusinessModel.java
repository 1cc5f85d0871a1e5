package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.panel.IWindow;
import java.util.Vector;

/**
 * 单据的业务流程 (表 BusinessItem)
 */
public class BusinessModel {
    /**
     * 业务流程 idBusiness (系统 idSystem), 没有时为 null
     */
    public static BusinessItem getFieldID(int idBusiness, int idSystem) {
        try {
            Vector rows = DBConnect.query("SELECT " + BusinessItem.COLUMNS + " FROM BusinessItem WHERE keyID = ? AND systemID = ?",
                    idBusiness, idSystem);
            return rows.isEmpty() ? null : new BusinessItem((Object[]) rows.get(0));
        } catch (Exception ex) {
            Log.error("getFieldID", ex);
            return null;
        }
    }

    public static BusinessModel getMy() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IWindow p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBusinessTypes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getCompanys() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BusinessItem getCurField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFromBillField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLnkBillField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getOperations() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getProcessField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getReferenceField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemID() {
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

    public void setCurTypeBill(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSetting(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
