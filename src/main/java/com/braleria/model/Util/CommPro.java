package com.braleria.model.Util;

import java.util.Vector;

public class CommPro {
    public static Vector getTypeDataBases() {
        throw new UnsupportedOperationException("not written yet");
    }
}
