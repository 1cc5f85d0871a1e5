/*
 * Adapts an EditField of a bill body form into a table column definition by passing a row of
 * values built from the field to ListField. The field is kept for editing, and the batch reference
 * column is kept for filling rows added in bulk.
 */
package com.braleria.model.billModel;

import com.braleria.model.baseModel.EditType;
import com.braleria.model.listModel.ListField;

/**
 * 单据表体表格的一栏: 表体表单的一个字段 (EditField); 值是新行的缺省值. 标题, 宽度, 对齐和格式取字段的 (栏目设置改的
 * 保存在字段中), 没有宽度时按字段长度; 数字栏目没有设置对齐 (缺省的左对齐) 时右对齐. 各栏目都可以高级查询.
 * refFieldBatch: 批量增行时从参照行中取值的栏目 (与批量增行参照同组的字段)
 */
public class BillEditField extends ListField {
    private EditField m_field;
    private String m_refFieldBatch;

    public BillEditField(EditField field, String refFieldBatch) {
        // Width without a setting is 8 pixels per character, kept between 60 and 160: fieldLength
        // 5 gives 60, 12 gives 96, and 30 gives 160. A numeric field with align 2 is passed as
        // align 4; any other align is passed unchanged.
        super(null, new Object[]{field.getName(), field.getTitle(),
                field.getWidth() > 0 ? field.getWidth() : Math.min(160, Math.max(60, 8 * field.getFieldLength())),
                field.isVisible() ? 1 : 0, field.getDisplayType(), field.getFormat(),
                EditType.isNumericType(field.getDisplayType()) && field.getAlign() == 2 ? 4 : field.getAlign(), 0, 0, 0,
                0, 0, 0, 1, field.getKeyID(), null});
        m_field = field;
        m_refFieldBatch = refFieldBatch;
    }

    public EditField getEditField() {
        return m_field;
    }

    public String getRefFieldBatch() {
        return m_refFieldBatch;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    /** 只显示表单上可见的字段, isAll 时显示全部 */
    public void setShowAll(boolean isAll) {
        // With isAll false, a field that is hidden on the form is hidden in the table as well.
        m_visible = isAll || m_field.isVisible();
    }
}
