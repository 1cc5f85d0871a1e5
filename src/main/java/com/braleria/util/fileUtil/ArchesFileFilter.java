/*
 * File-chooser filter that shows directories and files whose name ends in "." plus the extension,
 * ignoring case, under the given description.
 */
package com.braleria.util.fileUtil;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * 文件选择框的过滤: 目录和扩展名为 extension 的文件
 */
public class ArchesFileFilter extends FileFilter {
    private String m_description;
    private String m_extension;

    public ArchesFileFilter(String description, String extension) {
        m_description = description;
        m_extension = extension;
    }

    public boolean accept(File file) {
        // The dot is added here, so the extension is passed without it; for example, "XLS" accepts
        // "report.xls".
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + m_extension.toLowerCase());
    }

    public String getDescription() {
        return m_description;
    }
}
