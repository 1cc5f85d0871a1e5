package com.braleria.model.wfPanel;

import com.braleria.model.formItems.ActivityModel;
import com.braleria.model.panel.iWfItem;

public class ActivityGui extends iWfItem {
    public ActivityModel getModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
