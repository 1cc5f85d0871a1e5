package com.braleria.model.panel;

import com.braleria.gui.Bill.ABillDialog;
import com.braleria.model.iDataSource.IVisit;
import java.util.Map;

public class Util {
    public static Map getParamters(Map p0, IVisit p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void positionCenterScreen(ABillDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
