/*
 * Round-trips a form XML file. It reads a sample form from the resources, adds an image to the
 * first tab, saves, then reads the file again with a new FormFile. It checks that the existing
 * elements and the new image come back with their values and bounds.
 */
package com.braleria.model.formItems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.jupiter.api.Test;

/**
 * 表单 XML: 读入示例表单, 加上元素后写回, 再读入时内容相同
 */
class FormFileTest {
    @Test
    void readSaveAndReadAgain() throws Exception {
        File file = File.createTempFile("form", ".xml");
        // Works on a temporary copy so that saving does not change the resource.
        Files.copy(getClass().getResourceAsStream("/files/form2.xml"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FormFile form = new FormFile();
        form.setFile(file);
        form.readXmlFile();
        PanelItem panel = form.getTabNo(0);
        // The sample's first tab holds 8 elements, before the image is added.
        assertEquals(8, panel.getObjects().size());
        ImageItem image = new ImageItem();
        image.setName("logo");
        image.setImageFile("logo.png");
        image.setCondition("#typeCode#='01'");
        image.setX(300);
        image.setY(10);
        image.setWidth(64);
        image.setHeight(48);
        image.setFieldGroup(0);
        panel.addObject(image);
        form.saveXMLFile();

        // A new instance reads from the file, so nothing read earlier is carried over.
        FormFile again = new FormFile();
        again.setFile(file);
        again.readXmlFile();
        // The sample has only one tab, and getTab returns null past it.
        assertEquals(null, again.getTab(1));
        PanelItem tab = again.getTab(0);
        assertEquals(420, tab.getWidth());
        // 8 original elements plus the added image.
        assertEquals(9, tab.getObjects().size());
        FieldItem name = (FieldItem) tab.getObjects().get(5);
        assertEquals("name", name.getName());
        assertEquals(3, name.getTabIndex());
        assertEquals(new java.awt.Rectangle(95, 104, 200, 22), name.getBounds());
        // Element 4 is the label for the name field at index 5. Alignment 4 and the label flag
        // must survive the save.
        TextItem lab = (TextItem) tab.getObjects().get(4);
        assertEquals("分类名称", lab.getTitle());
        assertEquals(4, lab.getAilgn());
        assertTrue(lab.isLab() && !lab.isTitle());
        // The added image is stored last, at index 8, with its condition and bounds unchanged.
        ImageItem logo = (ImageItem) tab.getObjects().get(8);
        assertEquals("logo.png", logo.getImageFile());
        assertEquals("#typeCode#='01'", logo.getCondition());
        assertEquals(new java.awt.Rectangle(300, 10, 64, 48), logo.getBounds());
        file.delete();
    }
}
