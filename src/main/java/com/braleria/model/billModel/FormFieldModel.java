/*
 * Pairs a group or edit style number with the vector of its fields, which is stored as passed (not
 * copied), so changes to that vector show through getFields and getField2.
 */
package com.braleria.model.billModel;

import java.util.Vector;

/**
 * 表单的一部分字段: 一个分组 (页) 或一个编辑样式的字段, keyID 是分组或样式的编号
 */
public class FormFieldModel {
    private int m_keyID;
    private Vector m_fields;

    public FormFieldModel(int keyID, Vector fields) {
        m_keyID = keyID;
        m_fields = fields;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public EditField getField2(int index) {
        return (EditField) m_fields.get(index);
    }

    public Vector getFields() {
        return m_fields;
    }
}
