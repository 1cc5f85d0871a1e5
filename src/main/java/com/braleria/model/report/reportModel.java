/*
 * Loads one report definition from reportModel and its columns from reportField, then turns them
 * into the SQL that fetches the report's rows. The stored query is wrapped as a derived table t
 * and filtered by the fixed and find conditions. When there are group columns, it is grouped and
 * the other columns are aggregated. getTransactDataSource builds the data source once and hands it
 * this model, and ReportDataSource calls back into getSelectSQL when it loads. Column edits made
 * in the table are written back by saveItem for columns in state 1.
 */
package com.braleria.model.report;

import static com.braleria.DB.DBConnect.toInt;
import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.baseModel.RunDataSourceModel;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.ListColModel;
import com.braleria.model.report.transact.ImageReportDataSource;
import com.braleria.model.report.transact.ReportDataSource;
import java.util.Vector;
import java.util.Collections;
import java.util.Comparator;

/**
 * 报表定义 (表 reportModel 的一行和它的栏目 reportField). 报表的查询同列表: SELECT ... FROM (报表的查询) t
 * WHERE 查找条件; 有分组栏目时按分组栏目 GROUP BY, 合计栏目求和 (计数, 平均). typeReport: 0 普通 2 图形
 * 4 账户 5 汇总; systemID -1 且 isSystem > 0 为程序的系统报表. 数据由 getTransactDataSource() 装入.
 */
public class reportModel extends RunDataSourceModel {
    private int m_idReport;
    private String m_orderBy;
    private boolean m_complexTitle;
    private boolean m_autoRepLoad;
    private int m_interval;
    private boolean m_userConnect;
    private ITransactDataSource m_dataSource;

    /**
     * 装入报表 idReport 的定义; idSystem 为 -1 时是程序的系统报表
     */
    public reportModel(int idReport, int idSystem, Object visit) {
        m_idReport = idReport;
        m_idSystem = idSystem;
        m_visit = (IVisit) visit;
        try {
            // The last selected value is the smallest AhMenu key whose typeOperation is 4 for this
            // report; it becomes m_idMenu.
            Vector rows = DBConnect.query("SELECT name, title, typeReport, sqlText, orderBy, findID, toolbarID,"
                    + " complexTitle, haveTotal, haveSort, canAdvFind, autoLoad, haveFind, autoRepLoad, intervalTime,"
                    + " userConnect, formFile, xmlFile, excleFile, (SELECT MIN(keyID) FROM AhMenu m WHERE"
                    + " m.reportID = r.keyID AND m.typeOperation = 4) FROM reportModel r WHERE keyID=? AND systemID=?",
                    idReport, idSystem);
            // With no matching row the model keeps its default values and has no columns.
            if (rows.size() == 0) {
                return;
            }
            Object[] r = (Object[]) rows.get(0);
            m_name = (String) r[0];
            m_title = (String) r[1];
            m_typeReport = toInt(r[2]);
            m_sql = (String) r[3];
            m_orderBy = (String) r[4];
            m_idFind = toInt(r[5]);
            m_toolbarID = toInt(r[6]);
            m_complexTitle = toInt(r[7]) > 0;
            m_haveTotal = toInt(r[8]) > 0;
            m_haveSort = toInt(r[9]) > 0;
            m_canAdvFind = toInt(r[10]) > 0;
            m_autoLoad = toInt(r[11]) > 0;
            m_haveFind = toInt(r[12]) > 0;
            m_autoRepLoad = toInt(r[13]) > 0;
            m_interval = toInt(r[14]);
            m_userConnect = toInt(r[15]) > 0;
            m_formFile = (String) r[16];
            if (null != r[17]) {
                // xmlFile can list several files separated by ";", each trimmed, so "a.xml; b.xml"
                // gives two entries.
                for (String file : ((String) r[17]).split(";")) {
                    m_reportFiles.add(file.trim());
                }
            }
            m_excleFile = (String) r[18];
            m_idMenu = toInt(r[19]);
            // Columns are loaded only when the definition row exists.
            initField(true);
        } catch (Exception ex) {
            // Errors are logged, not thrown, so a failed load leaves a partly filled model.
            Log.error("reportModel", ex);
        }
    }

    public reportModel(Object idReport, int idSystem, Object visit) {
        this(toInt(idReport), idSystem, visit);
    }

    /**
     * 分组栏目: 图形报表为选作 分组2, 分组1 的栏目, 其它报表为 lngGroupBy > 0 的栏目 (按 lngGroupBy)
     */
    private Vector getGroupFields() {
        Vector groups = new Vector();
        // For image reports group-2 columns come before group-1 columns; this order becomes the
        // GROUP BY list and, for these reports, the ORDER BY as well.
        if (m_typeReport == 2) {
            for (int i = 0; i < m_fields.size(); i++) {
                if (((reportField) m_fields.get(i)).getImageGroup() > 0) {
                    groups.add(m_fields.get(i));
                }
            }
            for (int i = 0; i < m_fields.size(); i++) {
                if (((reportField) m_fields.get(i)).getImageCross() > 0) {
                    groups.add(m_fields.get(i));
                }
            }
            return groups;
        }
        return getGroupByVector();
    }

    /**
     * 查询语句: SELECT 栏目 FROM (报表的查询) t WHERE 条件 [GROUP BY 分组栏目] ORDER BY 排序;
     * 分组时合计栏目按 totalModel 汇总 (2 计数 3 平均 其它 合计), 其余栏目为空
     */
    public String getSelectSQL(boolean isFind) {
        StringBuffer where = new StringBuffer();
        ListDataSource.addCondition(where, m_exCondition);
        // The find condition is added only for a search that has a find model; m_isAdvFind picks
        // the advanced form.
        if (isFind && null != getFindCondition()) {
            ListDataSource.addCondition(where, getFindCondition().getFindCondination(m_isAdvFind));
        }
        Vector groups = getGroupFields();
        // Without group columns the query selects every column with "*" and the loop below does
        // not run.
        StringBuffer cols = new StringBuffer(groups.size() == 0 ? "*" : "");
        StringBuffer groupBy = new StringBuffer();
        for (int i = 0; groups.size() > 0 && i < m_fields.size(); i++) {
            reportField field = (reportField) m_fields.get(i);
            String name = field.getName();
            String[] totals = {"NULL", "SUM(", "COUNT(", "AVG("};
            // Group columns are selected as they are, columns with totalModel 0 as NULL, and the
            // rest are aggregated: 1 SUM, 2 COUNT, 3 AVG, and 4 or above (such as balance 6) SUM.
            // For example, group column dept, total column amount (1) and memo (0) give "dept AS
            // dept, SUM(amount) AS amount, NULL AS memo".
            String col = groups.contains(field) ? name : field.getTotalModel() == 0 ? "NULL"
                    : totals[field.getTotalModel() < 4 ? field.getTotalModel() : 1] + name + ")";
            cols.append(i > 0 ? ", " : "").append(col).append(" AS ").append(name);
        }
        for (int i = 0; i < groups.size(); i++) {
            groupBy.append(i > 0 ? ", " : "").append(((reportField) groups.get(i)).getName());
        }
        StringBuffer sql = new StringBuffer("SELECT ").append(cols).append(" FROM (").append(m_sql).append(") t");
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        // Ordering comes from the columns' sort settings; image reports replace it with the group
        // list, and if it is still empty the report's own orderBy is used.
        String order = ListDataSource.getOrderBy(m_fields);
        if (groupBy.length() > 0) {
            sql.append(" GROUP BY ").append(groupBy);
            if (m_typeReport == 2) {
                order = groupBy.toString();
            }
        }
        if (order.length() == 0 && null != m_orderBy) {
            order = m_orderBy.trim();
        }
        if (order.length() > 0) {
            sql.append(" ORDER BY ").append(order);
        }
        return sql.toString();
    }

    /**
     * 报表没有临时条件, 查询前无需清除
     */
    public void ClearFixCondtion() {
    }

    /**
     * 栏目设置的表格模型
     */
    public ITableEdit getColModel() {
        // Wraps this model so the column settings can be edited as a table.
        return new ListColModel(this);
    }

    /**
     * 可以分组的栏目 (lngGroupBy > 0), 按 lngGroupBy 排列
     */
    public Vector getGroupByVector() {
        // Works on a copy of the columns, removing from the end so indices stay valid, then sorts
        // ascending by lngGroupBy: values 2, 0, 1 leave the columns with 1 then 2.
        Vector groups = new Vector(m_fields);
        for (int i = groups.size() - 1; i >= 0; i--)
            if (((reportField) groups.get(i)).getLngGroupBy() <= 0)
                groups.remove(i);
        Collections.sort(groups, new Comparator() {
            public int compare(Object a, Object b) {
                return ((reportField) a).getLngGroupBy() - ((reportField) b).getLngGroupBy();
            }
        });
        return groups;
    }

    public int getKeyID() {
        return m_idReport;
    }

    /**
     * 自动刷新的间隔 (秒)
     */
    public int getInterval() {
        return m_interval;
    }

    /**
     * 报表的数据源 (第一次调用时产生): 图形报表为 ImageReportDataSource, 多行标题的为 threeModelDataSource
     */
    public ITransactDataSource getTransactDataSource() {
        // Built once and cached. Image reports (type 2) get the cross-table wrapper even when the
        // title is complex, other complex-title reports get threeModelDataSource, and the rest use
        // the plain ReportDataSource.
        if (null == m_dataSource) {
            ReportDataSource rows = new ReportDataSource();
            rows.setRunDataSource(this);
            rows.setFields(m_fields);
            m_dataSource = m_typeReport == 2 ? new ImageReportDataSource(rows)
                    : m_complexTitle ? new threeModelDataSource(rows) : rows;
        }
        return m_dataSource;
    }

    /**
     * 从表 reportField 重新装入栏目
     */
    public void initField(boolean isAll) {
        try {
            // Columns come in orderNo order; each row's eleven values feed the reportField
            // constructor, which marks every column as usable in advanced find.
            Vector rows = DBConnect.query("SELECT name, title, width, visible, displayType, format, align, lngOrder,"
                    + " isDesc, lngGroupBy, totalModel FROM reportField WHERE reportID=? AND systemID=? ORDER BY orderNo",
                    m_idReport, m_idSystem);
            // The vector is emptied and refilled in place, so the same m_fields object is kept; a
            // query failure after this point leaves it empty.
            m_fields.removeAllElements();
            for (int i = 0; i < rows.size(); i++) {
                m_fields.add(new reportField((Object[]) rows.get(i)));
            }
        } catch (Exception ex) {
            Log.error("initField", ex);
        }
    }

    public boolean isAutoRepLoad() {
        return m_autoRepLoad;
    }

    public boolean isComplexTitle() {
        return m_complexTitle;
    }

    public boolean isReportUserConnect() {
        return m_userConnect;
    }

    /**
     * 保存改过的栏目 (状态为 1 的栏目的标题, 宽度, 对齐, 格式和排序)
     */
    public void saveItem() {
        try {
            for (int i = 0; i < m_fields.size(); i++) {
                reportField field = (reportField) m_fields.get(i);
                // Only columns in state 1 are written, matched by report, system and column name;
                // isDesc is stored as 1 or 0.
                if (field.getState() == 1) {
                    DBConnect.update("UPDATE reportField SET title=?, width=?, align=?, format=?, lngOrder=?, isDesc=?"
                            + " WHERE reportID=? AND systemID=? AND name=?", field.getTitle(), field.getWidth(),
                            field.getAlign(), field.getFormat(), field.getLngOrder(), field.isDesc() ? 1 : 0,
                            m_idReport, m_idSystem, field.getName());
                    // Resetting the state stops the column from being written again; a failure
                    // stops the loop and leaves later columns in state 1.
                    field.setState(0);
                }
            }
        } catch (Exception ex) {
            Log.error("saveItem", ex);
        }
    }
}
