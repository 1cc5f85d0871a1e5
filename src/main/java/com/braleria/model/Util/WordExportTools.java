package com.braleria.model.Util;

import com.braleria.DB.utilDB.FileDataUtil;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按 Word 模板导出: 模板是文本格式的 Word 文档 (Word XML, 或存为 .doc 的 XML/HTML), 其中 ${n} 是数据行的第 n 个值
 * (从 0 开始). 含 ${n} 的第一个表格行 (w:tr 或 tr) 每个数据行重复一次; 表格行外的 ${n} 取第一行的值.
 */
public class WordExportTools {
    private static final Pattern ROW = Pattern.compile("(?s)<(w:tr|tr)[\\s>](?:(?!</\\1>).)*?\\$\\{\\d+}(?:(?!</\\1>).)*</\\1>");
    private static final Pattern VALUE = Pattern.compile("\\$\\{(\\d+)}");

    /**
     * 用行 data 填写模板 template, 写到临时目录下的 模板名_userID.扩展名, 返回这个文件名
     */
    public static String outWordFile(String template, Vector data, int userID) throws IOException {
        Matcher row = ROW.matcher(new String(Files.readAllBytes(Paths.get(template)), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        if (row.find()) {
            StringBuilder rows = new StringBuilder();
            for (Object values : data)
                rows.append(fill(row.group(), (Vector) values));
            row.appendReplacement(text, Matcher.quoteReplacement(rows.toString()));
        }
        row.appendTail(text);
        String name = new File(template).getName();
        int dot = name.lastIndexOf('.');
        String out = FileDataUtil.getFilePath(name.substring(0, dot) + "_" + userID + name.substring(dot));
        String result = fill(text.toString(), data.isEmpty() ? new Vector() : (Vector) data.get(0));
        Files.write(Paths.get(out), result.getBytes(StandardCharsets.UTF_8));
        return out;
    }

    /** text 中的 ${n} 换成 values 的第 n 个值 (XML 转义, 没有值时为空) */
    private static String fill(String text, Vector values) {
        Matcher m = VALUE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int i = Integer.parseInt(m.group(1));
            Object value = i < values.size() ? values.get(i) : null;
            m.appendReplacement(out, Matcher.quoteReplacement(null == value ? ""
                    : value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")));
        }
        m.appendTail(out);
        return out.toString();
    }
}
