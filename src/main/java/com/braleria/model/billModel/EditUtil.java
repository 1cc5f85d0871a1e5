package com.braleria.model.billModel;

import java.util.Vector;

public class EditUtil {
    public static void setInitDefaultValue(Vector p0, Object p1, Object p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
