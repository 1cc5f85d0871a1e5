package com.braleria.model.refAndFind;

import java.util.Vector;

/**
 * 参考栏目设置 ("参考栏目设置" 窗口的表格)
 */
public class RefColumnModel {
    private ReferenceModel m_model;

    public RefColumnModel(ReferenceModel model) {
        m_model = model;
    }

    public int Change(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void SelectAll(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLayerFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveColumnSetting() {
        throw new UnsupportedOperationException("not written yet");
    }
}
