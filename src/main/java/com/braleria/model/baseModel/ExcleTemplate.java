package com.braleria.model.baseModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.Util.Log;
import com.braleria.report.ioUtil.ReportDelegator;
import java.io.File;
import java.util.Vector;

/**
 * 导出的 Excel 模板 (F7): 定义 (表 table 中 keyID, systemID 的行) 的 excleFile 列记下模板的文件名, 文件保存在表
 * DataFile 中. 列表和报表 (RunDataSourceModel) 与单据 (BillBaseOperationModel) 的模板都是它
 */
public class ExcleTemplate {
    private final String m_table;
    private final int m_keyID;
    private final int m_systemID;
    private final String m_name;
    private String m_excleFile;

    /**
     * name: 定义的名称 (新模板的文件名为 name.xls); excleFile: 已设置的模板文件名, 没有时为 null
     */
    public ExcleTemplate(String table, int keyID, int systemID, String name, String excleFile) {
        m_table = table;
        m_keyID = keyID;
        m_systemID = systemID;
        m_name = name;
        m_excleFile = excleFile;
    }

    /** 保存的模板文件 (取到临时目录下), 没有模板时为 null */
    public File getExcleFile() {
        return FileDataUtil.getFile(m_excleFile);
    }

    /** 模板的文件名: 设置过的, 没有时为 名称.xls */
    private String getExcleName() {
        return null == m_excleFile ? m_name + ".xls" : m_excleFile;
    }

    /** 在定义中记下模板的文件名 */
    private void updateExcleFile(String name) throws Exception {
        DBConnect.update("UPDATE " + m_table + " SET excleFile=? WHERE keyID=? AND systemID=?", name, m_keyID, m_systemID);
        m_excleFile = name;
    }

    /**
     * 清除模板: 删除保存的文件和本地文件, 定义中不再有模板
     */
    public void clearExcleFile() {
        try {
            DBConnect.update("DELETE FROM DataFile WHERE fileName=?", getExcleName());
            new File(FileDataUtil.getFilePath(getExcleName())).delete();
            updateExcleFile(null);
        } catch (Exception ex) {
            Log.error("clearExcleFile", ex);
        }
    }

    /**
     * 要编辑的模板 (临时目录下): 已有本地文件时就是它, 否则取保存的模板; 还没有模板时新建, 第一行为 titles
     */
    public File getExcleFile2(Vector titles) {
        File file = new File(FileDataUtil.getFilePath(getExcleName()));
        try {
            if (!file.exists() && null == FileDataUtil.getFile(getExcleName())) {
                Vector rows = new Vector();
                rows.add(titles);
                ReportDelegator.writeExcel(file.getPath(), null, rows);
            }
        } catch (Exception ex) {
            Log.error("getExcleFile2", ex);
        }
        return file;
    }

    /**
     * 保存模板 file (表 DataFile), 定义中记下它的文件名
     */
    public void saveExcle(File file) {
        try {
            FileDataUtil.saveFile(file.getName(), file);
            updateExcleFile(file.getName());
        } catch (Exception ex) {
            Log.error("saveExcle", ex);
        }
    }
}
