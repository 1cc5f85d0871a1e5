/*
 * Copies single files with overwrite, and deletes directory trees recursively from the bottom up.
 */
package com.braleria.model.Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {
    /**
     * 复制文件 (目标已存在时覆盖)
     */
    public static void copy(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * 删除目录及其下所有文件 (启动时清空临时目录)
     */
    public static void deleteFilePath(String path) {
        if (null == path || path.trim().length() == 0) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        // Symbolic links are not followed, so only the link itself is removed and nothing outside
        // the tree is touched.
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (null != children) {
            for (int i = 0; i < children.length; i++) {
                delete(children[i]);
            }
        }
        // Runs after the children because File.delete cannot remove a non-empty directory; a
        // failed delete throws nothing.
        file.delete();
    }
}
