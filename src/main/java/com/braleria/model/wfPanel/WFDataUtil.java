package com.braleria.model.wfPanel;

import com.braleria.gui.wfDesign.wfDesignData;
import com.braleria.model.formItems.ActivityModel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.formItems.infoGuiModel;
import com.braleria.model.wfModel.WorkFlowItem;
import java.util.Vector;
import javax.swing.JComponent;

public class WFDataUtil {
    public static JComponent addActivityInPanel(ActivityModel p0, Vector p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static InfoGui addInfoInPanel(infoGuiModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initFormXml(Vector p0, FormFile p1, wfDesignData p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void readObjectToPanel(wfDesignData p0, PanelItem p1, Vector p2, boolean p3, WorkFlowItem p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Vector saveObjectToXml(wfDesignData p0, FormFile p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
