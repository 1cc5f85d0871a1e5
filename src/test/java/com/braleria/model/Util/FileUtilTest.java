/*
 * Checks that deleting the temp data path, which FileDataUtil gives for an empty name, removes
 * nested folders and their files. A file placed directly in the user directory survives.
 */
package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.utilDB.FileDataUtil;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/**
 * 启动时清空临时目录 (连同子目录), 用户数据目录的其它文件不动
 */
class FileUtilTest {
    @Test
    void startWipesTheTempFolderOnly() throws Exception {
        // A subfolder with a file inside shows that the removal reaches below the top level.
        File sub = new File(FileDataUtil.getFilePath("report"));
        sub.mkdirs();
        Files.writeString(new File(sub, "a.jrxml").toPath(), "x");
        File setting = new File(SystemEnv.getUserDir(), "keep.txt");
        Files.writeString(setting.toPath(), "x");

        FileUtil.deleteFilePath(FileDataUtil.getFilePath(""));
        assertFalse(sub.exists());
        assertTrue(setting.exists());
        // The kept file is removed here so it does not remain in the user directory for later
        // runs.
        setting.delete();
    }
}
