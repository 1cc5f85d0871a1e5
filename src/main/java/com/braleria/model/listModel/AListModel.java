/*
 * Loads one list definition, the AListModel row with this keyID and systemID plus its ListField
 * rows, into fields mostly inherited from RunDataSourceModel. getSelectSQL wraps the stored query
 * as a derived table and adds the combined conditions and ordering. The data source, edit form,
 * bill, edit operation and multi-page model are created on first request and then reused. The
 * form, bill and edit operation are created only when their id is positive. saveItem writes column
 * settings marked as changed back to ListField.
 */
package com.braleria.model.listModel;

import static com.braleria.DB.DBConnect.toInt;
import com.braleria.DB.DBConnect;
import com.braleria.gui.wfControl.WorkControlDialog;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.baseModel.RunDataSourceModel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillOperation;
import com.braleria.model.editModel.ListEditOperation;
import com.braleria.model.editModel.TableFormOperation;
import com.braleria.model.editModel.TreeEditOperation;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import java.util.Vector;

/**
 * 列表定义 (表 AListModel 的一行和它的栏目 ListField): 列表的查询, 栏目, 查找, 过滤树, 编辑表单和报表文件.
 * 数据由 getTransactDataSource() 装入.
 */
public class AListModel extends RunDataSourceModel {
    /**
     * Third condition added in getSelectSQL; ClearFixCondtion and setExtendCondition replace it.
     */
    private String m_extendCondition;
    private int m_idList;
    /**
     * Chooses the edit operation class in getEditOperationModel.
     */
    private int m_listType;
    private String m_tableName;
    private String m_keyField;
    private String m_orderBy;
    private int m_idEdit;
    private int m_idBill;
    private int m_filterTreeID;
    private int m_systemIDTree;
    private String m_filterField;
    private int m_fix;
    private boolean m_haveEdit;
    private boolean m_haveSelectCol;
    private boolean m_muit;
    private boolean m_saveLog;
    private int m_system;
    /**
     * First condition added in getSelectSQL; set by setCondition.
     */
    private String m_condition;
    private FilterTableModel m_dataSource;
    private FormModel m_formModel;
    private BillModel m_billModel;
    private IEditOperation m_editOperation;
    private AListmultlModel m_multModel;

    /**
     * 装入列表 idList 的定义; idSystem 为 -1 时是程序的系统列表
     */
    public AListModel(int idList, int idSystem, IVisit visit) {
        m_idList = idList;
        m_idSystem = idSystem;
        m_visit = visit;
        // Any failure is logged and leaves the model with whatever fields were set before it.
        try {
            // The select order fixes the indexes r[0] to r[29] below; the last column is the
            // smallest AhMenu keyID whose listID is this list and whose typeOperation is 2 or 3,
            // stored as m_idMenu.
            Vector rows = DBConnect.query("SELECT name, title, listType, sqlText, tableName, keyField, orderBy, editID,"
                    + " billID, findID, filterTreeID, systemIDTree, filterField, toolbarID, typeReport, fix, haveEdit,"
                    + " haveSelectCol, haveSort, haveTotal, muit, saveLog, isSystem, canAdvFind, autoLoad, haveFind,"
                    + " formFile, xmlFile, excleFile, (SELECT MIN(keyID) FROM AhMenu m WHERE m.listID = l.keyID"
                    + " AND m.typeOperation IN (2, 3)) FROM AListModel l WHERE keyID=? AND systemID=?", idList, idSystem);
            // Without a matching row the constructor returns before initField, so the model has no
            // fields.
            if (rows.size() == 0) {
                return;
            }
            Object[] r = (Object[]) rows.get(0);
            m_name = (String) r[0];
            m_title = (String) r[1];
            m_listType = toInt(r[2]);
            m_sql = (String) r[3];
            m_tableName = (String) r[4];
            m_keyField = (String) r[5];
            m_orderBy = (String) r[6];
            m_idEdit = toInt(r[7]);
            m_idBill = toInt(r[8]);
            m_idFind = toInt(r[9]);
            m_filterTreeID = toInt(r[10]);
            m_systemIDTree = toInt(r[11]);
            m_filterField = (String) r[12];
            m_toolbarID = toInt(r[13]);
            m_typeReport = toInt(r[14]);
            m_fix = toInt(r[15]);
            // Flag columns count as true when greater than 0.
            m_haveEdit = toInt(r[16]) > 0;
            m_haveSelectCol = toInt(r[17]) > 0;
            m_haveSort = toInt(r[18]) > 0;
            m_haveTotal = toInt(r[19]) > 0;
            m_muit = toInt(r[20]) > 0;
            m_saveLog = toInt(r[21]) > 0;
            m_system = toInt(r[22]);
            m_canAdvFind = toInt(r[23]) > 0;
            m_autoLoad = toInt(r[24]) > 0;
            m_haveFind = toInt(r[25]) > 0;
            m_formFile = (String) r[26];
            // xmlFile holds report files separated by ";", so "a.xml; b.xml" adds "a.xml" and
            // "b.xml" after trimming.
            if (null != r[27]) {
                for (String file : ((String) r[27]).split(";")) {
                    m_reportFiles.add(file.trim());
                }
            }
            m_excleFile = (String) r[28];
            m_idMenu = toInt(r[29]);
            initField(true);
        } catch (Exception ex) {
            Log.error("AListModel", ex);
        }
    }

    /**
     * 查询语句: SELECT * FROM (列表的查询) t WHERE 条件 ORDER BY 排序
     */
    public String getSelectSQL(boolean isFind) {
        // Conditions are added in this order: the setCondition value, m_exCondition, the extended
        // condition, then the find condition when isFind is true and a find condition exists.
        StringBuffer where = new StringBuffer();
        ListDataSource.addCondition(where, m_condition);
        ListDataSource.addCondition(where, m_exCondition);
        ListDataSource.addCondition(where, m_extendCondition);
        if (isFind && null != getFindCondition()) {
            ListDataSource.addCondition(where, getFindCondition().getFindCondination(m_isAdvFind));
        }
        // Wrapping the list query as derived table t lets conditions and ordering name its output
        // columns. With query "SELECT a FROM x", an empty combined condition, no field order and
        // m_orderBy " a DESC ", the result is "SELECT * FROM (SELECT a FROM x) t ORDER BY a DESC".
        StringBuffer sql = new StringBuffer("SELECT * FROM (").append(m_sql).append(") t");
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        // Sort settings of the columns win; m_orderBy is used only when they give an empty string.
        String order = ListDataSource.getOrderBy(m_fields);
        if (order.length() == 0 && null != m_orderBy) {
            order = m_orderBy.trim();
        }
        if (order.length() > 0) {
            sql.append(" ORDER BY ").append(order);
        }
        return sql.toString();
    }

    /**
     * 清除临时加上的扩展条件 (如取消禁用时只列出禁用的数据)
     */
    public void ClearFixCondtion() {
        // The next getSelectSQL no longer adds the extended condition.
        m_extendCondition = null;
    }

    /** 窗口接收数据源的改变 */
    public void addUpdateDataListener(WorkControlDialog dialog) {
        ((ListDataSource) getTransactDataSource()).addUpdateDataListener(dialog);
    }

    /**
     * Does nothing before the data source exists.
     */
    public void clearData() {
        if (null != m_dataSource) {
            m_dataSource.clearData();
        }
    }

    public int getBillID() {
        return m_idBill;
    }

    /**
     * 单据列表的单据定义, 不是单据列表时为 null
     */
    public BillModel getBillModel() {
        // Built once when the bill id is positive; otherwise null is returned and the check
        // repeats on each call.
        if (null == m_billModel && m_idBill > 0) {
            m_billModel = new BillModel(m_idBill, m_idSystem, m_visit);
        }
        return m_billModel;
    }

    /**
     * 栏目设置的表格模型
     */
    public ITableEdit getColModel() {
        // A new ListColModel on every call.
        return new ListColModel(this);
    }

    /**
     * 编辑表单, 没有编辑表单时为 null
     */
    public FormModel getEditFormModel() {
        if (null == m_formModel && m_idEdit > 0) {
            m_formModel = new FormModel(m_idEdit, m_idSystem, m_visit);
        }
        return m_formModel;
    }

    public int getEditID() {
        return m_idEdit;
    }

    /**
     * 编辑操作: 树形列表的树编辑, 其它列表类型的编辑操作; 没有编辑表单时为 null
     */
    public IEditOperation getEditOperationModel() {
        // Null when the edit form id is not positive. List types 2 and 5 get TreeEditOperation, 1
        // gets TableFormOperation, 3 gets BillOperation and every other value gets
        // ListEditOperation; the result is cached.
        if (null == m_editOperation && m_idEdit > 0) {
            if (m_listType == 2 || m_listType == 5) {
                m_editOperation = new TreeEditOperation(this);
            } else if (m_listType == 1) {
                m_editOperation = new TableFormOperation(this);
            } else if (m_listType == 3) {
                m_editOperation = new BillOperation(this);
            } else {
                m_editOperation = new ListEditOperation(this);
            }
        }
        return m_editOperation;
    }

    public String getExtendCondition() {
        return m_extendCondition;
    }

    public int getFieldCount() {
        return m_fields.size();
    }

    /**
     * 按过滤树过滤的栏目
     */
    public FieldModel getFilterField() {
        // Looked up by name ignoring case, so the result is also null when no column has that
        // name.
        return null == m_filterField ? null : getListField(m_filterField);
    }

    public int getFilterTreeID() {
        return m_filterTreeID;
    }

    public Vector getGroupByVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 主键栏目的名称
     */
    public String getKeyField() {
        return m_keyField;
    }

    /**
     * 锁定的列数
     */
    public int getFix() {
        return m_fix;
    }

    public int getKeyID() {
        return m_idList;
    }

    public ListField getListField(int index) {
        return (ListField) m_fields.get(index);
    }

    /**
     * 名为 name 的栏目 (不分大小写), 没有时为 null
     */
    public ListField getListField(String name) {
        // Linear scan returning the first column whose name matches, ignoring case.
        for (int i = 0; i < m_fields.size(); i++) {
            if (getListField(i).getName().equalsIgnoreCase(name)) {
                return getListField(i);
            }
        }
        return null;
    }

    public Object getListID() {
        return m_idList;
    }

    public int getListType() {
        return m_listType;
    }

    /**
     * 多页列表的页 (isMuit() 时)
     */
    public AListmultlModel getMultModel() {
        // Created and loaded from the database on the first call, whether or not isMuit is true.
        if (null == m_multModel) {
            m_multModel = new AListmultlModel(m_idList, m_idSystem);
        }
        return m_multModel;
    }

    public Object getSystemIDTree() {
        return m_systemIDTree;
    }

    public String getTableName() {
        return m_tableName;
    }

    /**
     * 列表的数据源 (第一次调用时产生)
     */
    public ITransactDataSource getTransactDataSource() {
        // Created on the first call with this model as its run source, the field list and the
        // select-column flag; later calls return the same object.
        if (null == m_dataSource) {
            m_dataSource = new FilterTableModel();
            m_dataSource.setRunDataSource(this);
            m_dataSource.setFields(m_fields);
            m_dataSource.setHaveSelect(m_haveSelectCol);
        }
        return m_dataSource;
    }

    /**
     * 从表 ListField 重新装入栏目
     */
    public void initField(boolean isAll) {
        // The query runs before the list is cleared, so a failed query keeps the old columns; each
        // row's 16 values go to ListField in the select order.
        try {
            Vector rows = DBConnect.query("SELECT name, title, width, visible, displayType, format, align, lngOrder, isDesc,"
                    + " lngGroupBy, totalModel, fieldLocal, crossTitle, canAdvFind, editFieldID, filterFieldName"
                    + " FROM ListField WHERE listID=? AND systemID=? ORDER BY orderNo", m_idList, m_idSystem);
            m_fields.removeAllElements();
            for (int i = 0; i < rows.size(); i++) {
                m_fields.add(new ListField(this, (Object[]) rows.get(i)));
            }
        } catch (Exception ex) {
            Log.error("initField", ex);
        }
    }

    public boolean isHaveEdit() {
        return m_haveEdit;
    }

    public boolean isHaveSelectCol() {
        return m_haveSelectCol;
    }

    public boolean isMuit() {
        return m_muit;
    }

    /**
     * 列表的数据由程序传给报表, 报表不用自己的连接取数
     */
    public boolean isReportUserConnect() {
        return false;
    }

    public boolean isSaveLog() {
        return m_saveLog;
    }

    /**
     * 是否程序的系统列表 (isSystem 为系统列表编号)
     */
    public boolean isSystem() {
        // True when the isSystem column was greater than 0.
        return m_system > 0;
    }

    /**
     * 保存改过的栏目 (状态为 1 的栏目的宽度, 标题, 对齐, 格式和排序)
     */
    public void saveItem() {
        // Only columns in state 1 are written, matched by listID, systemID and name, with isDesc
        // stored as 1 or 0. Each is reset to 0 after its own update, so a failure partway leaves
        // later columns still marked.
        try {
            for (int i = 0; i < m_fields.size(); i++) {
                ListField field = getListField(i);
                if (field.getState() == 1) {
                    DBConnect.update("UPDATE ListField SET width=?, title=?, align=?, format=?, lngOrder=?, isDesc=?"
                            + " WHERE listID=? AND systemID=? AND name=?", field.getWidth(), field.getTitle(),
                            field.getAlign(), field.getFormat(), field.getLngOrder(), field.isDesc() ? 1 : 0,
                            m_idList, m_idSystem, field.getName());
                    field.setState(0);
                }
            }
        } catch (Exception ex) {
            Log.error("saveItem", ex);
        }
    }

    public void setCondition(String value) {
        m_condition = value;
    }

    public void setExtendCondition(String value) {
        m_extendCondition = value;
    }

    /**
     * Form and bill models created after this call get the new visit.
     */
    public void setVisit(IVisit value) {
        m_visit = value;
    }
}
