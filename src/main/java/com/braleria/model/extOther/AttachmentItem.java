/*
 * Holds one attachment record whose file content lives in a database column. A loaded item writes
 * that content to a local file the first time getFile is called. save inserts the row on first
 * save, updates the text fields, and writes the file bytes only after setFile. m_state is the
 * dirty flag: save returns at once while it is 0, setFile sets it, and text setters rely on
 * callers calling setState(1).
 */
package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.Util.BundleData;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.SQLException;

/**
 * 一个附件 (表 AttachmentItem 的一行), 文件内容存在数据库里, 打开时写到临时目录
 */
public class AttachmentItem {
    /**
     * Bill, form, record key and system number, shared with the owning AttachmentModel and used as
     * the insert values.
     */
    private Object[] m_ids;
    /**
     * 0 means the row has not been inserted yet.
     */
    private int m_keyID;
    private String m_code;
    private File m_file;
    private String m_fileName;
    /**
     * True once setFile has picked a new local file, until save has stored its bytes.
     */
    private boolean m_isNewFile = false;
    private String m_keywords;
    private String m_memo;
    private String m_title;
    /**
     * 0 means nothing to save.
     */
    private int m_state = 0;

    /** ids: 单据, 窗体, 记录主键, 系统编号; row: keyID, code, title, keywords, memo, fileName (新附件为 null) */
    AttachmentItem(Object[] ids, Object[] row) {
        m_ids = ids;
        // A null row makes a new attachment: no key, no file and all text fields null.
        if (null != row) {
            m_keyID = DBConnect.toInt(row[0]);
            m_code = (String) row[1];
            m_title = (String) row[2];
            m_keywords = (String) row[3];
            m_memo = (String) row[4];
            m_fileName = (String) row[5];
        }
    }

    int getKeyID() {
        return m_keyID;
    }

    public String getCode() {
        return m_code;
    }

    /**
     * 附件文件: 已保存的附件第一次取时把数据库里的内容写到临时目录
     */
    public File getFile() throws IOException {
        // Only a saved item with a file name downloads anything, and only once, because the file
        // is cached in m_file afterwards; a new item without a chosen file returns null.
        if (null == m_file && m_keyID > 0 && null != m_fileName) {
            // Each attachment gets its own folder, for example keyID 12 gives "attach12", so files
            // with the same name do not clash.
            File file = new File(FileDataUtil.getFilePath("attach" + m_keyID), m_fileName);
            file.getParentFile().mkdirs();
            try {
                // The fileData column is cast to byte[] and written over any file already at that
                // path.
                Files.write(file.toPath(), (byte[]) DBConnect.queryValue(
                        "SELECT fileData FROM AttachmentItem WHERE keyID=?", m_keyID));
            } catch (SQLException ex) {
                // Database errors are rethrown as IOException, so callers handle a single
                // exception type.
                throw new IOException(ex.getMessage(), ex);
            }
            m_file = file;
        }
        return m_file;
    }

    public String getFileName() {
        // Before a file is chosen, the table shows a translated prompt instead of a name.
        return null == m_fileName ? BundleData.getString("选择文件") : m_fileName;
    }

    public String getFileUrl() {
        // Null until a file has been downloaded or chosen.
        return null == m_file ? null : m_file.getPath();
    }

    public String getKeywords() {
        return m_keywords;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getTitle() {
        return m_title;
    }

    /**
     * 保存: 新附件插入, 否则更新; 选了新文件时连文件内容一起保存
     */
    public void save() throws SQLException, IOException {
        // Unchanged items are skipped, so changed text fields are only saved after setState(1) or
        // setFile.
        if (0 == m_state) {
            return;
        }
        if (0 == m_keyID) {
            // The insert stores only the four ids; the returned key is then used by the update
            // that follows.
            m_keyID = DBConnect.insert("INSERT INTO AttachmentItem (billID, formID, refKeyID, systemID) VALUES (?,?,?,?)",
                    m_ids);
        }
        DBConnect.update("UPDATE AttachmentItem SET code=?, title=?, keywords=?, memo=? WHERE keyID=?", m_code,
                m_title, m_keywords, m_memo, m_keyID);
        if (m_isNewFile) {
            // Reads the chosen local file in full into the fileData column.
            DBConnect.update("UPDATE AttachmentItem SET fileName=?, fileData=? WHERE keyID=?", m_fileName,
                    Files.readAllBytes(m_file.toPath()), m_keyID);
            m_isNewFile = false;
        }
        m_state = 0;
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setFile(File value) {
        // Marks the item for saving and remembers that its file bytes must be uploaded.
        m_file = value;
        m_fileName = value.getName();
        m_isNewFile = true;
        m_state = 1;
    }

    public void setKeywords(String value) {
        m_keywords = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    /** 1: 已修改, 需要保存 */
    public void setState(int value) {
        m_state = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
