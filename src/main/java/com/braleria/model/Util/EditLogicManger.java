package com.braleria.model.Util;

import com.braleria.model.billModel.EditField;
import com.braleria.model.process.ProcessMode;
import java.util.Map;
import java.util.Properties;

public class EditLogicManger {
    public static int ValueTriggle(Object p0, EditField p1, Map p2, Object p3, boolean p4, IEditPanel p5, String p6) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void ValueTriggleEnable(Properties p0, Map p1, ProcessMode p2, String p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void changeEditCondition(String p0, Object p1, Object p2, IEditPanel p3, Object p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void changeEditEnable(String p0, Object p1, Map p2, Object p3, Object p4, String p5, boolean p6) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void changeEditMaxMinValue(String p0, Map p1, Object p2, Object p3, boolean p4) {
        throw new UnsupportedOperationException("not written yet");
    }
}
