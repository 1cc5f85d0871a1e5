/*
 * Holds the value of a file or image field, either as the key of a stored row in
 * ImageAndFileObject or as a newly chosen local file. getFile writes a stored file out to a local
 * path once and caches it. setFileUrl marks a pending file, and save inserts the pending file's
 * bytes and replaces the key with the new row's key.
 */
package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.Util.Log;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import javax.swing.ImageIcon;

/**
 * 文件或图片字段的值: 保存在表 ImageAndFileObject 中编号为 keyValue 的文件, 或新选择的文件 fileUrl
 */
public class ImageAndFileObject {
    private int m_keyValue;
    private String m_fileUrl;
    private File m_file;

    /** name: 字段名, isImage: 是否图片 (文件和图片同样保存) */
    public ImageAndFileObject(String name, boolean isImage) {
    }

    public void clearFile() {
        m_keyValue = 0;
        m_fileUrl = null;
        m_file = null;
    }

    /** 选择的文件, 或把保存的文件取到临时目录; 都没有时为 null */
    public File getFile() {
        // The stored content is fetched only while no File is cached, so later calls return the
        // same File without a query.
        if (null == m_file && m_keyValue > 0) {
            try {
                Vector rows = DBConnect.query("SELECT fileName, content FROM ImageAndFileObject WHERE keyID = ?", m_keyValue);
                if (rows.size() > 0) {
                    Object[] r = (Object[]) rows.get(0);
                    // The key prefix separates records that share a file name; key 7 with name
                    // a.png gives 7_a.png.
                    m_file = new File(FileDataUtil.getFilePath(m_keyValue + "_" + r[0]));
                    Files.write(m_file.toPath(), (byte[]) r[1]);
                }
            } catch (Exception ex) {
                Log.error("getFile", ex);
            }
        }
        return m_file;
    }

    public ImageIcon getImageIcon() {
        return null == getFile() ? null : new ImageIcon(m_file.getPath());
    }

    public String getfileUrl() {
        return m_fileUrl;
    }

    public void setFileUrl(String url) {
        m_fileUrl = url;
        m_file = new File(url);
    }

    public void setKeyValue(int value) {
        // A different key, or a pending file not yet saved, drops the cached file so the next
        // getFile reads the new key.
        if (value != m_keyValue || null != m_fileUrl)
            clearFile();
        m_keyValue = value;
    }

    /** 保存新选择的文件, 返回文件的编号 (没有文件时为 0) */
    public int save() throws Exception {
        if (null != m_fileUrl) {
            m_keyValue = DBConnect.insert("INSERT INTO ImageAndFileObject (fileName, content) VALUES (?, ?)",
                    m_file.getName(), Files.readAllBytes(m_file.toPath()));
            m_fileUrl = null;
        }
        return m_keyValue;
    }

    /** 编辑框比较值时用文件的编号 */
    public String toString() {
        return String.valueOf(m_keyValue);
    }
}
