/*
 * Holds the shared settings of a list or report: its query, columns, find definition, print styles
 * and option flags, with getters and setters over them. The print styles form a list in which
 * m_reportNo selects the current one, and getCurReportFile, getXmlFile and getJaperFile all read
 * through that choice. getJaperFile returns a stored .jasper file when there is one; otherwise it
 * compiles the current JRXML, and builds one from the model first when no JRXML exists. The find
 * model and the Excel template are built on first use and kept. Subclasses supply the key through
 * getKeyID.
 */
package com.braleria.model.baseModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Log;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.other.CreateReportPrint;
import com.braleria.model.refAndFind.FindModel;
import java.io.File;
import java.util.Map;
import java.util.Vector;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * 列表 (AListModel) 和报表 (reportModel) 共同的定义: 名称, 查询, 栏目, 查找, 打印样式 (报表文件) 和开关
 */
public abstract class RunDataSourceModel implements IRunDataSource {
    protected boolean m_compile;
    protected boolean m_haveFind;
    protected IVisit m_visit;
    protected int m_idSystem;
    protected int m_idMenu;
    protected String m_name = "";
    protected String m_title = "";
    protected int m_typeReport;
    protected String m_sql = "";
    protected int m_idFind;
    protected int m_toolbarID;
    protected boolean m_haveTotal;
    protected boolean m_haveSort;
    protected boolean m_canAdvFind;
    protected boolean m_autoLoad;
    protected boolean m_isAdvFind;
    protected boolean m_webList;
    protected String m_formFile;
    protected String m_excleFile;
    /**
     * JRXML names of the print styles; m_reportNo is the index of the current one.
     */
    protected Vector m_reportFiles = new Vector(2);
    protected int m_reportNo;
    protected String m_exCondition;
    /**
     * Column definitions, read by getField and getColumnCount by position.
     */
    protected Vector m_fields = new Vector(10);
    protected FindModel m_findModel;
    private ExcleTemplate m_excle;

    public int getColumnCount() {
        return m_fields.size();
    }

    public Object getCurReportFile() {
        // Only the upper bound is checked: a report number at or past the end of the list gives
        // null, so the file getters return null instead of throwing.
        return m_reportFiles.size() > m_reportNo ? m_reportFiles.get(m_reportNo) : null;
    }

    public File getExcleFile() {
        return excle().getExcleFile();
    }

    public IDataSourceField getField(int index) {
        return (IDataSourceField) m_fields.get(index);
    }

    public Vector getFields() {
        return m_fields;
    }

    /**
     * 列表中栏目 name 的不同值 (查找框的下拉选择)
     */
    public Vector getFindColumValues(String name) {
        return getColumValues(name, m_sql);
    }

    /**
     * 查询 sql 的结果中栏目 name 的不同值 (不含空值, 按值排列)
     */
    public static Vector getColumValues(String name, String sql) {
        Vector values = new Vector();
        try {
            // The report query is wrapped as derived table t, so name must be a column of its
            // result. Each result row is an Object[] and only its first cell is kept. On any error
            // the failure is logged and whatever was collected so far (usually nothing) is
            // returned.
            Vector rows = DBConnect.query("SELECT DISTINCT " + name + " FROM (" + sql + ") t WHERE " + name
                    + " IS NOT NULL ORDER BY 1");
            for (int i = 0; i < rows.size(); i++) {
                values.add(((Object[]) rows.get(i))[0]);
            }
        } catch (Exception ex) {
            Log.error("getFindColumValues", ex);
        }
        return values;
    }

    /**
     * 查找条件的模型, 没有查找栏目时为 null
     */
    public FindModel getFindCondition() {
        // The find model is built once and cached; while m_idFind is 0 or negative nothing is
        // built and null is returned on every call.
        if (null == m_findModel && m_idFind > 0) {
            m_findModel = new FindModel(m_idFind, m_idSystem, m_visit);
        }
        return m_findModel;
    }

    public int getFindCount() {
        // The second getFindCondition call returns the cached model, so it is never built twice.
        return null == getFindCondition() ? 0 : getFindCondition().getFieldCount();
    }

    public int getFindID() {
        return m_idFind;
    }

    public File getFormFile() {
        return FileDataUtil.getFile(m_formFile);
    }

    /**
     * 当前打印样式编译后的报表文件 (与 JRXML 同名, 扩展名 .jasper), 还没有时编译; 没有打印样式时为 null
     */
    public File getJaperFile() throws SQLStatementException {
        Object xml = getCurReportFile();
        if (null == xml) {
            return null;
        }
        // Only a trailing ".jrxml" is removed before ".jasper" is added: "sale.jrxml" becomes
        // "sale.jasper", but "sale.xml" becomes "sale.xml.jasper".
        String name = xml.toString().replaceAll("\\.jrxml$", "") + ".jasper";
        File file = FileDataUtil.getFile(name);
        // A stored .jasper file comes first. Otherwise the local path is used, and it is compiled
        // only when no file exists there yet. Compile errors are only logged, so the File returned
        // may not exist.
        if (null == file) {
            file = new File(FileDataUtil.getFilePath(name));
            if (!file.exists()) {
                compile(xml.toString(), file);
            }
        }
        return file;
    }

    /**
     * 把打印样式 xmlName 编译为 jasper; 没有这个 JRXML 文件时先按显示的栏目产生 (带列表标题)
     */
    private void compile(String xmlName, File jasper) {
        try {
            // getXmlFile reads the same current print style that getJaperFile passed in as
            // xmlName.
            File xml = getXmlFile();
            if (null == xml) {
                xml = new File(FileDataUtil.getFilePath(xmlName));
                // The JRXML is written at the local path for xmlName from this model's definition,
                // with the list title band turned on. If the writer reports failure, nothing is
                // compiled and the .jasper file stays absent.
                CreateReportPrint create = new CreateReportPrint(xml.getPath(), this);
                create.setAdvTitleBand(true);
                if (!create.isTrue()) {
                    return;
                }
            }
            // Both arguments are file paths: the JRXML source and the target .jasper file.
            JasperCompileManager.compileReportToFile(xml.getPath(), jasper.getPath());
        } catch (Exception ex) {
            Log.error("compile", ex);
        }
    }

    public int getMenuID() {
        return m_idMenu;
    }

    public String getName() {
        return m_name;
    }

    public Map getParamters() {
        return getTransactDataSource().getParamters();
    }

    public Vector getReportFiles() {
        return m_reportFiles;
    }

    public int getSystemID() {
        return m_idSystem;
    }

    public String getTitle() {
        return m_title;
    }

    public int getToolbarID() {
        return m_toolbarID;
    }

    public int getTypeReport() {
        return m_typeReport;
    }

    public IVisit getVisit() {
        return m_visit;
    }

    public File getXmlFile() {
        Object xml = getCurReportFile();
        return null == xml ? null : FileDataUtil.getFile(xml.toString());
    }

    public boolean isAutoLoad() throws SQLStatementException {
        return m_autoLoad;
    }

    public boolean isCanAdvFind() {
        return m_canAdvFind;
    }

    public boolean isCompile() {
        return m_compile;
    }

    public boolean isHaveFind() {
        return m_haveFind;
    }

    public boolean isHaveSort() {
        return m_haveSort;
    }

    public boolean isHaveTotal() {
        return m_haveTotal;
    }

    public void saveJasper(File file) {
        // The .jasper file is stored under its own file name, while saveXml stores under the
        // current print style name, which must exist or toString throws.
        FileDataUtil.saveFile(file.getName(), file);
    }

    public void saveXml(File file) {
        FileDataUtil.saveFile(getCurReportFile().toString(), file);
    }

    public void setAutoLoad(boolean value) {
        m_autoLoad = value;
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    /** 附加条件 (加在查找条件前) */
    public String getExCondition() {
        return m_exCondition;
    }

    public void setExCondition(String value) {
        m_exCondition = value;
    }

    public void setHaveFind(boolean value) {
        m_haveFind = value;
    }

    public void setIsAdvFind(boolean value) {
        m_isAdvFind = value;
    }

    /**
     * 选择打印样式
     */
    public void setReportNo(int no, boolean isCompile) {
        // Changing the number changes which file getCurReportFile, getXmlFile and getJaperFile use
        // from then on.
        m_reportNo = no;
        m_compile = isCompile;
    }

    public void setWebList(boolean value) {
        m_webList = value;
    }

    /** 编号 (表中的 keyID) */
    public abstract int getKeyID();

    /** 导出的 Excel 模板 (第一次使用时按定义产生; 表即类名) */
    private ExcleTemplate excle() {
        if (null == m_excle) {
            // Built once from the simple class name, the key, the system, the name and the Excel
            // file setting; getKeyID is called here, so the subclass must know its key before the
            // first Excel call.
            m_excle = new ExcleTemplate(getClass().getSimpleName(), getKeyID(), m_idSystem, m_name, m_excleFile);
        }
        return m_excle;
    }

    public void clearExcleFile() {
        excle().clearExcleFile();
    }

    /**
     * 要编辑的 Excel 模板; 新模板的第一行为显示栏目的标题
     */
    public File getExcleFile2() {
        // The titles of the shown columns (getTitles(true)) are passed so that a new template can
        // get them as its first row.
        return excle().getExcleFile2(getTransactDataSource().getTitles(true));
    }

    public void saveExcle(File file) {
        excle().saveExcle(file);
    }
}
