/*
 * Checks the JRXML report built for list 1. Each shown field becomes one report field, the hidden
 * keyID is left out, and detail cells are placed by column width. The title band shows parameter
 * TITLE. The design must compile, and a list with no shown fields yields no report.
 */
package com.braleria.model.other;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.model.listModel.AListModel;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import org.junit.jupiter.api.Test;

/**
 * 列表的 JRXML: 显示的栏目各一列 (隐藏的 keyID 没有), 按栏目宽度排开, 标题带是参数 TITLE; 能编译; 没有显示的栏目时不产生
 */
class CreateReportPrintTest {
    @Test
    void builtReportHasAColumnPerShownFieldAndCompiles() throws Exception {
        AListModel list = new AListModel(1, 0, null);
        File xml = File.createTempFile("list", ".jrxml");
        // The constructor writes the JRXML file to the given path, and JRXmlLoader then reads that
        // file.
        CreateReportPrint create = new CreateReportPrint(xml.getPath(), list);
        create.setAdvTitleBand(true);
        assertTrue(create.isTrue());
        JasperDesign design = JRXmlLoader.load(xml);
        List<String> names = new ArrayList<>();
        for (JRField f : design.getFieldsList())
            names.add(f.getName());
        assertEquals(List.of("code", "name", "regionCode", "regionName", "phone", "address", "frozen"), names);
        JRElement[] cells = design.getDetailSection().getBands()[0].getElements();
        // Cells follow one another by width, so the second cell starts at the width of code.
        assertEquals(list.getListField("code").getWidth(), cells[1].getX());
        assertEquals("$P{TITLE}", ((net.sf.jasperreports.engine.JRTextField) design.getTitle().getElements()[0])
                .getExpression().getText());
        // Compiling the design fails with an exception if it is invalid.
        JasperCompileManager.compileReport(design);
        create.setCrossReport(new AListModel(9999, 0, null));
        // List 9999 has no shown fields, so isTrue turns false.
        assertFalse(create.isTrue());
    }
}
