package com.braleria.model.billModel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.model.formItems.FormFile;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * 编辑表单 2 (产品分类): 字段按次序装入, 表单 XML 中有位置的可见字段才显示在表单上
 */
class FormModelTest {
    @Test
    void loadFieldsAndLayout() {
        FormModel model = new FormModel(2, 0, null);
        FormFile form = FormDataUtil.setFormXmlData(model.getFormFile());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < model.getFieldCount(); i++) {
            if (FormDataUtil.isShowComp(model.getField2(i), form, 0))
                shown.add(model.getField2(i).getName());
        }
        assertEquals(List.of("typeCode", "upperCode", "name", "memo"), shown);
        assertEquals("keyID", model.getKeyField().getName());
        assertEquals(1, model.getFieldGroups().size());
        assertEquals(true, model.getField("UPPERCODE").isReadOnly());
    }
}
