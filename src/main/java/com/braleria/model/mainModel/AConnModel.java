package com.braleria.model.mainModel;

import java.util.Vector;

public class AConnModel {
    public static Vector getConns() {
        throw new UnsupportedOperationException("not written yet");
    }
}
