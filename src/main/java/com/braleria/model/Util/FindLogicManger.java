package com.braleria.model.Util;

import com.braleria.model.refAndFind.FindModel;
import java.util.Map;
import java.util.Properties;

public class FindLogicManger {
    public static void changeCondition(String p0, Properties p1, Map p2, FindModel p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Map changeEditValue(String p0, Properties p1, Map p2, FindModel p3, Object p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Map changeEditVisible(String p0, Properties p1, Map p2, FindModel p3, String p4) {
        throw new UnsupportedOperationException("not written yet");
    }
}
