/*
 * Holds a process parameter field's keyID together with its value and exposes them through
 * IEditor; only the value can change after construction.
 */
package com.braleria.model.process;

import com.braleria.model.Util.IEditor;

/**
 * 处理过程的一个输出值: 参数字段的编号 (EditField.keyID) 和处理后的值
 */
public class ProcessField implements IEditor {
    private Object m_keyID;
    private Object m_value;

    public ProcessField(Object keyID, Object value) {
        m_keyID = keyID;
        m_value = value;
    }

    public Object getKeyID() {
        return m_keyID;
    }

    public Object getValue() {
        return m_value;
    }

    public void setValue(Object value) {
        m_value = value;
    }
}
