package com.braleria.model.wfPanel;

import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.gui.wfControl.WFSeeDialog;
import com.braleria.model.panel.MenuData;
import com.braleria.model.wfModel.WorkFlowItem;

public class WFData extends MenuData {
    public WFData(WFSeeDialog p0, int p1, int p2) {
        super(p0);
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(EditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormXmlData(WorkFlowItem p0, Object p1, boolean p2, boolean p3) {
        throw new UnsupportedOperationException("not written yet");
    }
}
