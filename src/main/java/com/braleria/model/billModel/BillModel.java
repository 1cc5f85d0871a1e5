/*
 * Loads a bill definition row and builds its head form, plus its body form when bodyID is
 * positive; the head fields and then the body fields are appended to this model's own field list.
 * Files for edit styles and print styles are stored as lists selected by index. Many getters pass
 * through to m_head or m_body, so the head must have loaded, and body getters need a body. setCtx
 * passes one environment to the bill, the head and the body.
 */
package com.braleria.model.billModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.iDataSource.IVisit;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

/**
 * 单据定义 (表 BillModel 的一行): 表头表单和表体表单 (FormModel), 单据类型, 编辑样式和打印样式,
 * 表体的计算. 字段为表头和表体的全部字段.
 */
public class BillModel extends FormModel {
    private int m_keyID;
    private int m_systemID;
    private IVisit m_visit;
    private String m_title = "";
    private int m_billType;
    private FormModel m_head;
    private FormModel m_body;
    private String m_linkField;
    private Vector m_formFiles = new Vector(2);
    private int m_formNo;
    private Vector m_reportFiles = new Vector(2);
    private int m_reportNo;
    private boolean m_batchShow;
    private boolean m_saveLog;
    private String m_orderColName;
    private String m_propertyValueField;
    private String m_disposeCol;
    private String m_formulas;
    private int m_menuID;
    private String m_excleFile;

    /**
     * 装入单据 idBill 的定义和它的表头, 表体表单
     */
    public BillModel(int idBill, int idSystem, IVisit visit) {
        m_keyID = idBill;
        m_systemID = idSystem;
        m_visit = visit;
        try {
            // The subquery takes the smallest menu keyID among menus with typeOperation 2 or 3
            // whose list belongs to this bill and system.
            Vector rows = DBConnect.query("SELECT title, billType, headID, bodyID, linkField, formFiles, reportFiles,"
                    + " batchShow, saveLog, orderColName, propertyValueField, disposeCol, formulas, (SELECT MIN(m.keyID)"
                    + " FROM AhMenu m JOIN AListModel l ON l.keyID = m.listID AND l.systemID = m.systemID WHERE"
                    + " l.billID = b.keyID AND m.typeOperation IN (2, 3)), excleFile FROM BillModel b WHERE keyID = ? AND"
                    + " systemID = ?",
                    idBill, idSystem);
            // With no definition row the error is logged and every field keeps its default, m_head
            // included.
            if (rows.isEmpty()) {
                Log.error("BillModel", new Exception("单据不存在: " + idBill + "_" + idSystem));
                return;
            }
            Object[] r = (Object[]) rows.get(0);
            m_title = (String) r[0];
            m_billType = DBConnect.toInt(r[1]);
            m_head = new FormModel(DBConnect.toInt(r[2]), idSystem, visit);
            // Head fields come first in the combined list and are marked with location 1. Body
            // fields are added after them and keep the default location 0.
            getFields().addAll(m_head.getFields());
            for (Object f : m_head.getFields())
                ((EditField) f).m_fieldLocal = 1;
            // Only a positive bodyID gives a body. Without one, getBodyFields returns an empty
            // vector, but getBodyFormFile, getCondition, getFieldGroups, getRefID and
            // getSystemIDRef read m_body directly.
            if (DBConnect.toInt(r[3]) > 0) {
                m_body = new FormModel(DBConnect.toInt(r[3]), idSystem, visit);
                getFields().addAll(m_body.getFields());
            }
            m_linkField = (String) r[4];
            // Both file settings are ';'-separated lists, for example "a.xml; ;b.xml" becomes
            // [a.xml, b.xml].
            split((String) r[5], m_formFiles);
            split((String) r[6], m_reportFiles);
            m_batchShow = DBConnect.toInt(r[7]) > 0;
            m_saveLog = DBConnect.toInt(r[8]) > 0;
            m_orderColName = null == r[9] ? "" : (String) r[9];
            m_propertyValueField = (String) r[10];
            m_disposeCol = (String) r[11];
            m_formulas = (String) r[12];
            m_menuID = DBConnect.toInt(r[13]);
            m_excleFile = (String) r[14];
        } catch (Exception ex) {
            Log.error("BillModel", ex);
        }
    }

    private static void split(String files, Vector to) {
        // Each part is trimmed and blank parts are dropped; a null list adds nothing.
        for (String file : null == files ? new String[0] : files.split(";"))
            if (file.trim().length() > 0)
                to.add(file.trim());
    }

    /** 表头的字段 */
    public Vector getAllTitleFields() {
        return m_head.getFields();
    }

    /** 0 只有表头, 1 在表格中编辑表体, 2 在行编辑窗口中编辑表体 */
    public int getBillType() {
        return m_billType;
    }

    /** 表体的字段 (没有表体时为空) */
    public Vector getBodyFields() {
        return null == m_body ? new Vector() : m_body.getFields();
    }

    /** 行编辑窗口的表单 XML */
    public File getBodyFormFile() {
        return m_body.getFormFile();
    }

    public EditField getBodyKeyField() {
        return null == m_body ? null : m_body.getKeyField();
    }

    /** 批量增行时参照的条件 (表体表单的条件) */
    public String getCondition() {
        return m_body.getCondition();
    }

    public Object getCurFormFile() {
        // An index past the end gives null, so getFormFile returns null.
        return m_formFiles.size() > m_formNo ? m_formFiles.get(m_formNo) : null;
    }

    /** 当前的编辑样式: 编号和表头字段 */
    public FormFieldModel getCurFormNo() {
        // A new wrapper is made on every call, around the head's own field vector.
        return new FormFieldModel(m_formNo, m_head.getFields());
    }

    /** 当前编辑样式中不显示的表头字段 (流程活动的字段权限关掉了显示): 表单删去它们和它们的标签 */
    public FormFieldModel getHideFields() {
        Vector fields = new Vector();
        // Keeps only the head fields whose show flag was turned off.
        for (Object field : m_head.getFields())
            if (!((EditField) field).isShow())
                fields.add(field);
        return new FormFieldModel(m_formNo, fields);
    }

    public Object getCurReportFile() {
        return m_reportFiles.size() > m_reportNo ? m_reportFiles.get(m_reportNo) : null;
    }

    /** 表体的字段分组 (行编辑窗口的页) */
    public Vector getFieldGroups() {
        return m_body.getFieldGroups();
    }

    /** 当前编辑样式的表头表单 XML */
    public File getFormFile() {
        Object file = getCurFormFile();
        return null == file ? null : FileDataUtil.getFile(file.toString());
    }

    public Vector getFormFiles() {
        return m_formFiles;
    }

    /** 表体 (isBody) 或表头的表单; 没有表体时表体为 null */
    public FormModel getFromFieldModel(boolean isBody) {
        return isBody ? m_body : m_head;
    }

    /** 表体或表头在分组 group 中的字段 */
    public FormFieldModel getFromFieldModel(boolean isBody, int group) {
        // Filters by groupFieldID in the chosen form's order; isBody on a bill without a body
        // needs m_body and fails.
        Vector fields = new Vector();
        for (Object field : getFromFieldModel(isBody).getFields())
            if (((EditField) field).getGroupFieldID() == group)
                fields.add(field);
        return new FormFieldModel(group, fields);
    }

    public EditField getKeyField() {
        return m_head.getKeyField();
    }

    public int getKeyID() {
        return m_keyID;
    }

    /** 显示本单据列表的菜单 */
    public int getMenuID() {
        return m_menuID;
    }

    public String getOrderColName() {
        return m_orderColName;
    }

    public EditField getPropertyValueField() {
        // Looks the name up in the combined head and body list, ignoring case, so a body column
        // can be the property value field.
        return null == m_propertyValueField ? null : getField(m_propertyValueField);
    }

    /** 批量增行时的参照 (表体表单的参照) */
    public int getRefID() {
        return m_body.getRefID();
    }

    public Vector getReportFiles() {
        return m_reportFiles;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDRef() {
        return m_body.getSystemIDRef();
    }

    public String getTableName() {
        return m_head.getTableName();
    }

    public String getTitle() {
        return m_title;
    }

    public int getToolbarID() {
        return m_head.getToolbarID();
    }

    public Object getVisit() {
        return m_visit;
    }

    public boolean isHaveUserDef() {
        return m_head.isHaveUserDef();
    }

    public boolean isBatchShow() {
        return m_batchShow;
    }

    /** 表体中有条码字段 */
    public boolean isExistBarcode() {
        for (Object field : getBodyFields())
            if (((EditField) field).isBarCode())
                return true;
        return false;
    }

    public boolean isSaveLog() {
        return m_saveLog;
    }

    public void setFormFileNo(int no, boolean isCompile) {
        // Only the index is stored; getCurFormFile and getFormFile use it.
        m_formNo = no;
    }

    public void setReportNo(int no, boolean isCompile) {
        m_reportNo = no;
    }

    public void setCtx(Properties ctx) {
        // Head and body get the same environment, so their #name# conditions and defaults read the
        // same values.
        super.setCtx(ctx);
        m_head.setCtx(ctx);
        if (null != m_body)
            m_body.setCtx(ctx);
    }

    /** 导出的 Excel 模板的文件名, 没有模板时为 null */
    public String getExcleFileName() {
        return m_excleFile;
    }

    /** 表体中存放表头主键的栏目 */
    public String getLinkField() {
        return m_linkField;
    }

    /** 作废时置为 1 的表头栏目 */
    public String getDisposeCol() {
        return m_disposeCol;
    }

    /** 表体的计算: 栏目=表达式, 用 ; 分开 */
    public String getFormulas() {
        // A missing setting reads as an empty string, so callers can split it without a null
        // check.
        return null == m_formulas ? "" : m_formulas;
    }
}
