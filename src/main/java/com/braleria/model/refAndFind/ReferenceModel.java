/*
 * Loads a reference definition and its columns from the database, builds the SELECT that fetches
 * its data, and turns the loaded rows into tree, combo-box and dialog models. The constructor
 * reads the ReferenceModel header, joined to the name of its tree reference, and then the ordered
 * RefColumnModel rows. getSelectSQL wraps the stored SQL and adds the fixed, extra, tree,
 * selection-filter and typed-value conditions, plus the find model's conditions when loading for a
 * find. The condition setters only store state, so changes take effect on the next load. m_loaded
 * records whether the cached data is the full set.
 */
package com.braleria.model.refAndFind;

import static com.braleria.DB.DBConnect.toInt;
import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ExcleTemplate;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.RunDataSourceModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.other.AhComboxModel;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import java.io.File;
import java.util.Map;
import java.util.Vector;

/**
 * 参考 (表 ReferenceModel 的一行, 栏目为表 RefColumnModel 的行): 查找框, 过滤树, 下拉框取值的数据.
 * 数据按 getSelectSQL 装载, 条件 = 固定条件 + 附加条件 + 树条件 + 输入的查找值 (+ 查找 findID 的条件).
 * refType: 1 下拉候选框, 2 树形窗口, 其它 参考对话框.
 */
public class ReferenceModel extends FilterTableModel implements IRunDataSource {
    /**
     * Identifiers come in pairs of an id and a system id, since every lookup here filters by both.
     */
    private int m_keyID, m_systemID, m_listID, m_systemIDList, m_treeModelID, m_systemIDTree;
    private int m_findID, m_toolbarID, m_fix, m_machingModel;
    private String m_name = "", m_title = "", m_sql = "", m_treeModelName = "";
    /**
     * These are read without toStr, so they stay null when the database value is null. getKeyCol
     * checks for that.
     */
    private String m_keyField, m_codeField, m_upperField, m_nameField;
    private String m_condition, m_exCondition = "", m_treeCondition = "", m_filterValue = "";
    private String m_filterCondition = "", m_excleFile;
    /**
     * m_loaded is true only after a full (non-find) load. It becomes false after clearData or a
     * find load.
     */
    private boolean m_local, m_leafSelect, m_loaded, m_compile, m_haveFind, m_isAdvFind;
    private IVisit m_visit;
    private FindModel m_findModel;
    private ExcleTemplate m_excle;

    /**
     * @param refID 参考编号; condition 固定条件; systemID 系统编号; visit 访问者
     */
    public ReferenceModel(int refID, String condition, Object systemID, Object visit) {
        m_keyID = refID;
        m_systemID = toInt(systemID);
        m_condition = toStr(condition);
        m_visit = (IVisit) visit;
        Vector fields = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT r.name, r.title, r.sqlText, r.keyField, r.codeField,"
                    + " r.upperField, r.nameField, r.listID, r.systemIDList, r.treeModelID, r.systemIDTree, r.findID,"
                    + " r.toolbarID, r.fix, r.machingModel, r.isLocal, r.leafSelect, t.name, r.excleFile FROM ReferenceModel r"
                    + " LEFT JOIN ReferenceModel t ON t.keyID = r.treeModelID AND t.systemID = r.systemIDTree"
                    + " WHERE r.keyID = ? AND r.systemID = ?", refID, m_systemID);
            // With no header row, the defaults above remain and the columns are still loaded.
            if (!rows.isEmpty()) {
                Object[] row = (Object[]) rows.get(0);
                m_name = toStr(row[0]);
                m_title = toStr(row[1]);
                m_sql = toStr(row[2]);
                m_keyField = (String) row[3];
                m_codeField = (String) row[4];
                m_upperField = (String) row[5];
                m_nameField = (String) row[6];
                m_listID = toInt(row[7]);
                m_systemIDList = toInt(row[8]);
                m_treeModelID = toInt(row[9]);
                m_systemIDTree = toInt(row[10]);
                m_findID = toInt(row[11]);
                m_toolbarID = toInt(row[12]);
                m_fix = toInt(row[13]);
                m_machingModel = toInt(row[14]);
                m_local = toInt(row[15]) != 0;
                m_leafSelect = toInt(row[16]) != 0;
                m_treeModelName = toStr(row[17]);
                m_excleFile = (String) row[18];
            }
            rows = DBConnect.query("SELECT name, title, width, visible, displayType, format, align, lngOrder, isDesc,"
                    + " filterLocal, filterField, filterFieldName, mathModel FROM RefColumnModel"
                    + " WHERE refID = ? AND systemID = ? ORDER BY orderNo", refID, m_systemID);
            for (int i = 0, size = rows.size(); i < size; i++)
                fields.add(new RefenceField((Object[]) rows.get(i)));
        }
        catch (Exception ex) {
            Log.error("ReferenceModel", ex);
        }
        setFields(fields);
    }

    static String toStr(Object value) {
        return value == null ? "" : value.toString();
    }

    /** SQL 的文字常量 */
    private static String quote(String value) {
        // Backslashes and single quotes are doubled, so O'Neil becomes 'O''Neil'.
        return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /** 栏目按比较方式 (0 精确 1 左 2 右 3 模糊) 与值比较的条件 */
    static String match(String name, String value, int machingModel) {
        // Mode 0 is an equality test. Otherwise a leading % is added for modes 2 and 3, and a
        // trailing % for every mode except 2. With value ab, mode 1 gives LIKE 'ab%', mode 2 gives
        // LIKE '%ab', and mode 3 gives LIKE '%ab%'.
        if (machingModel == 0)
            return name + " = " + quote(value);
        return name + " LIKE " + quote((machingModel >= 2 ? "%" : "") + value + (machingModel != 2 ? "%" : ""));
    }

    /** 参考的查询: SQL 外加条件, 按栏目的排序次序排序 */
    protected String getSelectSQL(boolean isFind) {
        // The stored SQL becomes a derived table r, so the added conditions and ordering apply to
        // its result columns.
        StringBuffer sql = new StringBuffer("SELECT * FROM (").append(m_sql).append(") r");
        StringBuffer where = new StringBuffer();
        // Conditions are added through addCondition in this order: fixed, extra, tree, then the
        // selection filter from another reference.
        addCondition(where, m_condition);
        addCondition(where, m_exCondition);
        addCondition(where, m_treeCondition);
        addCondition(where, m_filterCondition);
        // The trimmed typed value is tried against every filter-local column, joined by OR and
        // using the reference's match mode. With no such column, the OR part is empty.
        if (m_filterValue.trim().length() > 0) {
            StringBuffer or = new StringBuffer();
            Vector names = getFilterLocalField();
            for (int i = 0, size = names.size(); i < size; i++)
                or.append(i > 0 ? " OR " : "").append(match((String) names.get(i), m_filterValue.trim(), m_machingModel));
            addCondition(where, or.toString());
        }
        // The find model's conditions are added only when loading for a find and the reference has
        // a find model.
        if (isFind && null != getFindCondition())
            addCondition(where, getFindCondition().getFindCondination(m_isAdvFind));
        if (where.length() > 0)
            sql.append(" WHERE ").append(where);
        // Ordering comes from the columns' sort settings via getOrderBy.
        String order = getOrderBy(getFields());
        if (order.length() > 0)
            sql.append(" ORDER BY ").append(order);
        return sql.toString();
    }

    /** 读入参考数据 */
    public void loadReferenceData() {
        try {
            // This is always a full load, which sets m_loaded itself. On failure the error is
            // logged and m_loaded keeps its old value.
            loadDataSource(false, (Waiting) null);
            m_loaded = true;
        }
        catch (SQLStatementException ex) {
            Log.error("loadReferenceData", ex);
        }
    }

    /** 按查找 (isFind) 读入的只是参考的部分数据: 缓存中的参考下次使用时重新读入全部 */
    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        super.loadDataSource(isFind, waiter);
        // Set only after the inherited load returns; if that load throws, the flag is unchanged.
        m_loaded = !isFind;
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void clearData() {
        super.clearData();
        m_loaded = false;
    }

    /** 数据库中满足条件的行数 */
    public int getDataRowCount() {
        try {
            // Counts the rows of the same query without the find conditions, wrapped as a derived
            // table. Returns 0 on any failure.
            return toInt(DBConnect.queryValue("SELECT COUNT(*) FROM (" + getSelectSQL(false) + ") c"));
        }
        catch (Exception ex) {
            Log.error("getDataRowCount", ex);
            return 0;
        }
    }

    /** 第 row 行 (全部数据中) 的行模型 */
    public DataRowModel changeDataRowModel(int row) {
        // row indexes the full data vector, not the filtered view. The row model also receives the
        // code, upper, name and key column names.
        return new DataRowModel(getFields(), (Vector) getDataSourceVector().get(row), m_codeField, m_upperField,
                m_nameField, m_keyField);
    }

    private Vector getAllRows() {
        Vector rows = new Vector();
        // A null data vector gives an empty list.
        for (int i = 0, size = getDataSourceVector() == null ? 0 : getDataSourceVector().size(); i < size; i++)
            rows.add(changeDataRowModel(i));
        return rows;
    }

    /** 全部数据组成的树 */
    public AhTreeModel changeTreeModel() {
        return new AhTreeModel(BundleData.getUserString(m_title), getAllRows());
    }

    /** 全部数据组成的下拉框数据 */
    public AhComboxModel changeComboxModel() {
        return new AhComboxModel(getAllRows());
    }

    /** 显示的第 row 行在全部数据中的行号 */
    public int getRowIDReadly(int row) {
        // getRealRow maps the shown row to its data row, and indexOf finds that row in the full
        // data. The result is -1 if the row is not there.
        return getDataSourceVector().indexOf(getRealRow(row));
    }

    public RefenceField getAllField(int index) {
        return (RefenceField) getFields().get(index);
    }

    /** 名为 name 的栏目, 没有为 null */
    public RefenceField getAllField(String name) {
        int i = getNameColNum(name);
        return i < 0 ? null : getAllField(i);
    }

    /** 栏目的列号, 没有为 -1 */
    public int getNameColNum(String name) {
        return getFieldIndex(name);
    }

    /** 输入值在其中查找的栏目名 */
    public Vector getFilterLocalField() {
        Vector names = new Vector();
        Vector fields = getFields();
        for (int i = 0, size = fields.size(); i < size; i++)
            if (((RefenceField) fields.get(i)).isFilterLocal())
                names.add(((RefenceField) fields.get(i)).getName());
        return names;
    }

    /** 查找栏目的提示 */
    public String getFilterLocalTip() {
        StringBuffer tip = new StringBuffer();
        Vector fields = getFields();
        for (int i = 0, size = fields.size(); i < size; i++) {
            RefenceField field = (RefenceField) fields.get(i);
            if (field.isFilterLocal())
                tip.append(tip.length() > 0 ? "," : "").append(BundleData.getUserString(field.getTitle()));
        }
        // Titles are joined with commas and wrapped in the translated prefix and suffix. For
        // example, titles Code and Name give the prefix, then "Code,Name", then the suffix. With
        // no filter-local column the tip is empty.
        return tip.length() == 0 ? "" : BundleData.getString("可按") + tip + BundleData.getString("查找");
    }

    /** 按左边树选中的行 (为 null 时不过滤) 设置树条件 */
    public void setTreeCondition(AhTableModel tree) {
        StringBuffer where = new StringBuffer();
        Vector fields = getFields();
        // A null tree skips the loop, which clears the tree condition.
        for (int i = 0, size = fields.size(); tree != null && i < size; i++) {
            RefenceField field = (RefenceField) fields.get(i);
            if (field.getFilterField() > 0) {
                // The value comes from row 0 of the tree model, in the column named by the field's
                // filterFieldName.
                Object value = tree.getValue(0, field.getFilterFieldName());
                int model = field.getMathModel();
                // Mode -1 chooses by the value's type: a number matches exactly, and anything else
                // uses left match. For example, 12 gives col = '12' and A01 gives col LIKE 'A01%'.
                if (model == -1)
                    model = value instanceof Number ? 0 : 1;
                addCondition(where, match(field.getName(), String.valueOf(value), model));
            }
        }
        // Only stored here; the next getSelectSQL applies it.
        m_treeCondition = where.toString();
    }

    /** 保存栏宽 */
    public void saveFieldWidth() {
        try {
            Vector fields = getFields();
            for (int i = 0, size = fields.size(); i < size; i++) {
                RefenceField field = (RefenceField) fields.get(i);
                // Writes every column's width. A failure is logged and the remaining columns are
                // skipped.
                DBConnect.update("UPDATE RefColumnModel SET width = ? WHERE refID = ? AND systemID = ? AND name = ?",
                        field.getWidth(), m_keyID, m_systemID, field.getName());
            }
        }
        catch (Exception ex) {
            Log.error("saveFieldWidth", ex);
        }
    }

    public RefColumnModel getColumnModel() {
        // Each call builds a new dialog model from the current columns, so separate dialogs do not
        // share unsaved edits.
        return new RefColumnModel(this);
    }

    public RefenceField getKeyField() {
        // null when getFieldIndex finds no column with the key field's name.
        return getAllField(m_keyField);
    }

    public String getExCondtion() {
        return m_exCondition;
    }

    public void setExCondition(String value) {
        m_exCondition = toStr(value);
    }

    public void setCondtion(String value) {
        m_condition = toStr(value);
    }

    /** 按输入值读入数据 (数据很多时) */
    public void setFilterValue(String value) {
        m_filterValue = toStr(value);
    }

    /** 选择栏目只在对话框显示的复本 (colneMeHaveNullRow) 中; 参考本身的栏目数是字段数 */
    public void setHaveSelectCol(boolean value) {
        setHaveSelect(value);
    }

    public int getColumnCount() {
        return getFieldCount();
    }

    public int getFix() {
        return m_fix;
    }

    public int getFindID() {
        return m_findID;
    }

    public int getKeyID() {
        return m_keyID;
    }

    /** 参考后面的列表 */
    public int getListID() {
        return m_listID;
    }

    /** 查找方式: 0 精确 1 左 2 右 3 模糊 */
    public int getMachingModel() {
        return m_machingModel;
    }

    public String getName() {
        return m_name;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDList() {
        return m_systemIDList;
    }

    public Object getSystemIDTree() {
        // Returned boxed; RefColumnModel.getLayerFields passes it as a query parameter.
        return new Integer(m_systemIDTree);
    }

    public String getTitle() {
        return m_title;
    }

    public int getToolbarID() {
        return m_toolbarID;
    }

    public ITransactDataSource getTransactDataSource() {
        return this;
    }

    /** 对话框左边的树 (参考) */
    public int getTreeModelID() {
        return m_treeModelID;
    }

    public String getTreeModelName() {
        return m_treeModelName;
    }

    public IVisit getVisit() {
        return m_visit;
    }

    /** 树形参考只能选末级 */
    public boolean isLeafSelect() {
        return m_leafSelect;
    }

    /** 对话框缺省为定位 (否则过滤) */
    public boolean isLocal() {
        return m_local;
    }

    public boolean isCompile() {
        return m_compile;
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    public boolean isHaveFind() {
        return m_haveFind;
    }

    public void setHaveFind(boolean value) {
        m_haveFind = value;
    }

    /** 查找前清除临时的条件: 对话框中输入后按它读入数据的值 */
    public void ClearFixCondtion() {
        m_filterValue = "";
    }

    public ITableEdit getColModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile() {
        return excle().getExcleFile();
    }

    /** 参考的数据中栏目 name 的不同值 (高级查找的值的下拉选择) */
    public Vector getFindColumValues(String name) {
        return RunDataSourceModel.getColumValues(name, m_sql);
    }

    /** 参考的查找 (findID) 的模型, 没有查找时为 null */
    public FindModel getFindCondition() {
        // Created on first use and cached. A reference whose find id is 0 or less always gets
        // null.
        if (null == m_findModel && m_findID > 0)
            m_findModel = new FindModel(m_findID, m_systemID, m_visit);
        return m_findModel;
    }

    /** 参考的查找 (findID) 的查找栏目数 */
    public int getFindCount() {
        return null == getFindCondition() ? 0 : getFindCondition().getFieldCount();
    }

    public File getFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getGroupByVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 参考没有打印样式, 所以没有报表文件 (打印, 导出时提示报表文件不存在) */
    public File getJaperFile() throws SQLStatementException {
        return null;
    }

    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Map getParamters() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeReport() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getXmlFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initField(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAutoLoad() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 有查找的参考可以高级查找 (高级查找的行放在查找模型中) */
    public boolean isCanAdvFind() {
        return m_findID > 0;
    }

    public boolean isHaveSort() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReportUserConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 保存改过的栏目 (状态 1) 的栏宽和排序 */
    public void saveItem() {
        try {
            Vector fields = getFields();
            for (int i = 0, size = fields.size(); i < size; i++) {
                RefenceField field = (RefenceField) fields.get(i);
                // Only columns marked as changed (state 1) are written. The state returns to 0
                // after each successful update. If one update fails, the rest keep state 1 and a
                // later save writes them.
                if (field.getState() != 1)
                    continue;
                DBConnect.update("UPDATE RefColumnModel SET width = ?, lngOrder = ?, isDesc = ? WHERE refID = ?"
                        + " AND systemID = ? AND name = ?", field.getWidth(), field.getLngOrder(), field.isDesc() ? 1 : 0,
                        m_keyID, m_systemID, field.getName());
                field.setState(0);
            }
        }
        catch (Exception ex) {
            Log.error("saveItem", ex);
        }
    }

    public void saveJasper(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveXml(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 按另一个参考中选择的行过滤 (选单的明细): condition 是那里的主键条件 (如 keyID IN (1,2)),
     * 主键名换成本参考中存放它的栏目 fieldName
     */
    public void setFilterCondition(String condition, String fieldName) {
        m_filterCondition = toStr(condition);
        // The first run of non-space characters, the key name, is replaced. So keyID IN (1,2) with
        // fieldName orderID becomes orderID IN (1,2). An empty fieldName keeps the condition as
        // given.
        if (m_filterCondition.length() > 0 && toStr(fieldName).length() > 0)
            m_filterCondition = m_filterCondition.replaceFirst("^\\S+", fieldName);
    }

    /** 主键栏目的序号 (选择行的主键条件 getSelectKeyCol 用) */
    public int getKeyCol() {
        return null == m_keyField ? -1 : getFieldIndex(m_keyField);
    }

    /** 打勾的行 (各行的数据) */
    public Vector getSelectRows() {
        Vector rows = new Vector();
        // The inherited selection holds row indexes as numbers, and getRow turns each one into
        // that row's data.
        for (Object i : super.getSelectRows())
            rows.add(getRow(((Number) i).intValue()));
        return rows;
    }

    public void setIsAdvFind(boolean value) {
        m_isAdvFind = value;
    }

    /** 导出的 Excel 模板 (表 ReferenceModel 的 excleFile) */
    private ExcleTemplate excle() {
        // The template helper is made on first use from the name and excleFile read by the
        // constructor. It is then shared by the Excel methods below.
        if (null == m_excle)
            m_excle = new ExcleTemplate("ReferenceModel", m_keyID, m_systemID, m_name, m_excleFile);
        return m_excle;
    }

    public void clearExcleFile() {
        excle().clearExcleFile();
    }

    /** 要编辑的 Excel 模板; 新模板的第一行为显示栏目的标题 */
    public File getExcleFile2() {
        return excle().getExcleFile2(getTitles(true));
    }

    public void saveExcle(File file) {
        excle().saveExcle(file);
    }
}
