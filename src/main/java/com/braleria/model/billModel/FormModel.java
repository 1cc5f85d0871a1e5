package com.braleria.model.billModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IVisit;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

/**
 * 编辑表单 (表 FormModel 的一行和它的字段 EditField): 主键, 表单 XML 文件, 编辑方式;
 * 字段按分组 (页) 和 orderNo 排列. ctx 是使用它的窗口的环境.
 */
public class FormModel {
    private int m_keyID;
    private int m_systemID;
    private IVisit m_visit;
    private String m_title = "";
    private String m_keyField;
    private String m_formFile;
    private int m_typeEdit;
    private int m_toolbarID;
    private String m_layerTip = "";
    private boolean m_haveUserDef;
    private Vector m_fields = new Vector(10);
    private Properties m_ctx;

    /** 子类 (BillModel) 自己装入定义 */
    protected FormModel() {
    }

    /**
     * 装入编辑表单 idEdit 和它的字段
     */
    public FormModel(int idEdit, int idSystem, IVisit visit) {
        m_keyID = idEdit;
        m_systemID = idSystem;
        m_visit = visit;
        try {
            Vector rows = DBConnect.query("SELECT title, keyField, formFile, typeEdit, toolbarID, layerTip,"
                    + " haveUserDef FROM FormModel WHERE keyID = ? AND systemID = ?", idEdit, idSystem);
            if (rows.isEmpty()) {
                Log.error("FormModel", new Exception("编辑表单不存在: " + idEdit + "_" + idSystem));
                return;
            }
            Object[] row = (Object[]) rows.get(0);
            m_title = (String) row[0];
            m_keyField = (String) row[1];
            m_formFile = (String) row[2];
            m_typeEdit = ((Number) row[3]).intValue();
            m_toolbarID = ((Number) row[4]).intValue();
            m_layerTip = null == row[5] ? "" : (String) row[5];
            m_haveUserDef = ((Number) row[6]).intValue() != 0;
            rows = DBConnect.query("SELECT " + EditField.COLS + " FROM EditField WHERE formID = ? AND systemID = ?"
                    + " ORDER BY groupFieldID, orderNo", idEdit, idSystem);
            for (int i = 0; i < rows.size(); i++)
                m_fields.add(new EditField((Object[]) rows.get(i)));
        } catch (Exception ex) {
            Log.error("FormModel", ex);
        }
    }

    /** 使用本表单的窗口的环境 */
    public void setCtx(Properties ctx) {
        m_ctx = ctx;
    }

    public String getCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getConditionValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 表单数据所在的连接: 程序自己的数据库 (空名称)
     */
    public Object getConnName() {
        return "";
    }

    public Properties getCtx() {
        return m_ctx;
    }

    public int getEditTypeValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getField(Object name) {
        for (int i = 0; i < m_fields.size(); i++) {
            if (getField2(i).getName().equalsIgnoreCase(String.valueOf(name)))
                return getField2(i);
        }
        return null;
    }

    public EditField getField2(int index) {
        return (EditField) m_fields.get(index);
    }

    public int getFieldCount() {
        return m_fields.size();
    }

    public EditField getFieldFormID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFieldGroups() {
        Vector groups = new Vector(2);
        Vector ids = new Vector(2);
        for (int i = 0; i < m_fields.size(); i++) {
            Integer id = getField2(i).getGroupFieldID();
            if (!ids.contains(id)) {
                ids.add(id);
                groups.add(m_fields.get(i));
            }
        }
        return groups;
    }

    public Vector getFields() {
        return m_fields;
    }

    public File getFormFile() {
        return FileDataUtil.getFile(m_formFile);
    }

    public EditField getKeyField() {
        return getField(m_keyField);
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getLayerTip() {
        return m_layerTip;
    }

    public String getListsValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getRefFieldValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefIDValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefSystemIDValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefTypeValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDRef() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        return m_title;
    }

    public int getToolbarID() {
        return m_toolbarID;
    }

    public int getTypeEdit() {
        return m_typeEdit;
    }

    public Object getVisit() {
        return m_visit;
    }

    public boolean isHaveUserDef() {
        return m_haveUserDef;
    }

    /**
     * 字段取表格第 row 行中同名栏目的值 (没有这一行时为空)
     */
    public void setFieldValues(AhTableModel model, int row) {
        for (int i = 0; i < getFieldCount(); i++) {
            getField2(i).setValue(model.getValue(row, getField2(i).getName()));
        }
    }
}
