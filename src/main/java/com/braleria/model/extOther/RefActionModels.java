package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.billAndRefGui.RefActionDialog;
import com.braleria.model.Util.Log;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 关联动作 (表 RefActionModel): 从列表/单据/报表/处理的当前行打开另一个报表、列表、单据或处理
 */
public class RefActionModels {
    /** 全部关联动作, 键为 "keyID_systemID"; 主界面启动时预先装载 */
    private static Hashtable m_cache = null;

    public RefActionModels(int p0, int p1, int p2, int p3, int p4, int p5) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 取关联动作 idRefAction (系统 idSystem), 没有时为 null; 第一次调用时装载全部关联动作
     */
    public static synchronized RefActionModel getRefActionModel(int idRefAction, int idSystem) {
        if (m_cache == null) {
            Hashtable cache = new Hashtable(20);
            try {
                Vector rows = DBConnect.query("SELECT " + RefActionModel.COLUMNS + " FROM RefActionModel");
                for (int i = 0; i < rows.size(); i++) {
                    RefActionModel model = new RefActionModel((Object[]) rows.get(i));
                    cache.put(model.getKeyID() + "_" + model.getSystemID(), model);
                }
                m_cache = cache;
            } catch (Exception ex) {
                Log.error("getRefActionModel", ex);
                return null;
            }
        }
        return (RefActionModel) m_cache.get(idRefAction + "_" + idSystem);
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(RefActionDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBills() {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefActionModel getCurField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLists() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getProcessS() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getRefType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getReports() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
