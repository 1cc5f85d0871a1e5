package com.braleria.model.baseModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Log;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.refAndFind.FindModel;
import java.io.File;
import java.util.Map;
import java.util.Vector;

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
    protected Vector m_reportFiles = new Vector(2);
    protected int m_reportNo;
    protected String m_exCondition;
    protected Vector m_fields = new Vector(10);
    protected FindModel m_findModel;

    public int getColumnCount() {
        return m_fields.size();
    }

    public Object getCurReportFile() {
        return m_reportFiles.size() > m_reportNo ? m_reportFiles.get(m_reportNo) : null;
    }

    public File getExcleFile() {
        return FileDataUtil.getFile(m_excleFile);
    }

    public IDataSourceField getField(int index) {
        return (IDataSourceField) m_fields.get(index);
    }

    public Vector getFields() {
        return m_fields;
    }

    public Vector getFindColumValues(Object name) {
        return getFindColumValues(String.valueOf(name));
    }

    /**
     * 列表中栏目 name 的不同值 (查找框的下拉选择)
     */
    public Vector getFindColumValues(String name) {
        Vector values = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT DISTINCT " + name + " FROM (" + m_sql + ") t WHERE " + name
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
        if (null == m_findModel && m_idFind > 0) {
            m_findModel = new FindModel(m_idFind, m_idSystem, m_visit);
        }
        return m_findModel;
    }

    public int getFindCount() {
        return null == getFindCondition() ? 0 : getFindCondition().getFieldCount();
    }

    public int getFindID() {
        return m_idFind;
    }

    public File getFormFile() {
        return FileDataUtil.getFile(m_formFile);
    }

    /**
     * 当前打印样式编译后的报表文件 (与 JRXML 同名, 扩展名 .jasper)
     */
    public File getJaperFile() throws SQLStatementException {
        Object xml = getCurReportFile();
        if (null == xml) {
            return null;
        }
        String name = xml.toString().replaceAll("\\.jrxml$", "") + ".jasper";
        File file = FileDataUtil.getFile(name);
        return null == file ? new File(FileDataUtil.getFilePath(name)) : file;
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
        FileDataUtil.saveFile(file.getName(), file);
    }

    public void saveJasper(Object file) {
        saveJasper((File) file);
    }

    public void saveXml(File file) {
        FileDataUtil.saveFile(getCurReportFile().toString(), file);
    }

    public void saveXml(Object file) {
        saveXml((File) file);
    }

    public void setAutoLoad(boolean value) {
        m_autoLoad = value;
    }

    public void setCompile(boolean value) {
        m_compile = value;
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
        m_reportNo = no;
        m_compile = isCompile;
    }

    public void setWebList(boolean value) {
        m_webList = value;
    }

    public void clearExcleFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveExcle(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
