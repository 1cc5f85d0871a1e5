package com.braleria.model.extModel;

import com.braleria.model.panel.IWindow;

public class AhColumnLayerRules {
    public static AhColumnLayerRules getMyObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IWindow p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ColumnLayerRule getLayerRule(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
