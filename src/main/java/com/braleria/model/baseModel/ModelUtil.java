package com.braleria.model.baseModel;

public class ModelUtil {
    public static int comp(Object p0, Double p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
