/*
 * Writes a small template to a temp file and passes two data rows and the number 7 to
 * WordExportTools.outWordFile. The test then compares the produced file's text with the expected
 * expansion, which covers the copying of the table row, the values taken outside the table and the
 * escaping.
 */
package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/**
 * Word 模板: 含 ${n} 的表格行每个数据行一行, 表格行外的 ${n} 取第一行, 值做 XML 转义
 */
class WordExportToolsTest {
    @Test
    void tableRowIsRepeatedPerDataRowAndOtherValuesComeFromTheFirstRow() throws Exception {
        File template = File.createTempFile("word", ".xml");
        Files.writeString(template.toPath(), "<w:p>${1}</w:p><w:tbl><w:tr><w:tc>标题</w:tc></w:tr>"
                + "<w:tr w:rsidR=\"1\"><w:trPr/><w:tc>${1}</w:tc><w:tc>${2}</w:tc></w:tr></w:tbl>");
        // ${n} reads element n of a row counting from 0, so the leading number in each row is not
        // used. For the first row, ${1} gives C001 and ${2} gives the escaped name.
        Vector rows = new Vector(Arrays.asList(new Vector(Arrays.asList(1, "C001", "华远&<商贸>")),
                new Vector(Arrays.asList(2, "C002", null))));
        // The last argument appears in the output file name, which ends with _7.xml.
        String out = WordExportTools.outWordFile(template.getPath(), rows, 7);
        assertTrue(out.endsWith("_7.xml"), out);
        // The header row without placeholders stays as it is, and the null in the second row
        // becomes an empty cell.
        assertEquals("<w:p>C001</w:p><w:tbl><w:tr><w:tc>标题</w:tc></w:tr>"
                + "<w:tr w:rsidR=\"1\"><w:trPr/><w:tc>C001</w:tc><w:tc>华远&amp;&lt;商贸&gt;</w:tc></w:tr>"
                + "<w:tr w:rsidR=\"1\"><w:trPr/><w:tc>C002</w:tc><w:tc></w:tc></w:tr></w:tbl>", Files.readString(new File(out).toPath()));
    }
}
