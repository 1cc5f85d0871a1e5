/*
 * Builds paths under the temp folder of the user data directory and writes named files there.
 * getFile takes a file's content from table DataFile, or else from a bundled resource under
 * /files/, and writes whichever it finds into the temp folder. saveFile stores a local file's
 * bytes in DataFile under a given name.
 */
package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * 本地数据文件: 用户数据目录下的临时目录 (每次启动时删除) 和菜单文件
 */
public class FileDataUtil {
    /**
     * 删除菜单文件, 登录后菜单重新从数据库读取
     */
    public static void deleteMenuFile() {
        // The result of delete() is ignored, so a missing file is not an error.
        new File(SystemEnv.getUserDir(), "menu.dat").delete();
    }

    /**
     * 临时目录 (用户数据目录/temp) 下的路径 name, name 为空时是临时目录本身
     */
    public static String getFilePath(String name) {
        File dir = new File(SystemEnv.getUserDir(), "temp");
        // The folder is created on every call so callers can write at once; mkdirs changes nothing
        // when the folder exists.
        dir.mkdirs();
        // Example: name "a.xls" gives <user dir>/temp/a.xls.
        return null == name || name.length() == 0 ? dir.getPath() : new File(dir, name).getPath();
    }

    /**
     * 临时目录下名为 fileName 的文件: 内容取自表 DataFile, 没有时取自资源 files/fileName; 都没有时返回 null
     */
    public static File getFile(String fileName) {
        if (null == fileName || fileName.trim().length() == 0) {
            return null;
        }
        File file = new File(getFilePath(fileName));
        try {
            Vector rows = DBConnect.query("SELECT content FROM DataFile WHERE fileName=?", fileName);
            if (rows.size() > 0) {
                // Overwrites any earlier temp copy; the content column is read as byte[].
                Files.write(file.toPath(), (byte[]) ((Object[]) rows.get(0))[0]);
                return file;
            }
            InputStream in = FileDataUtil.class.getResourceAsStream("/files/" + fileName);
            if (null == in) {
                // Neither source has the file, so no file is created.
                return null;
            }
            // try (in) closes the resource stream after the copy.
            try (in) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        } catch (Exception ex) {
            // Database and IO failures alike are logged and return null, the same result as not
            // found.
            Log.error("getFile", ex);
            return null;
        }
    }

    /**
     * 把文件保存到表 DataFile, 名为 fileName
     */
    public static void saveFile(String fileName, File file) {
        try {
            // REPLACE INTO replaces any row that clashes on a unique key; errors while reading the
            // file or writing the row are only logged.
            DBConnect.update("REPLACE INTO DataFile (fileName, content) VALUES (?, ?)", fileName,
                    Files.readAllBytes(file.toPath()));
        } catch (Exception ex) {
            Log.error("saveFile", ex);
        }
    }
}
