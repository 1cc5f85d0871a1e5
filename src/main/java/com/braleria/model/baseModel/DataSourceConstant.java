package com.braleria.model.baseModel;

public class DataSourceConstant {
    public static Object getAlgin(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getAlgins() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getCompareModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTypeDataSource() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTypeMenus() {
        throw new UnsupportedOperationException("not written yet");
    }
}
