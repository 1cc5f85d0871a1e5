package com.braleria.DB.baseDB;

public class AMenuTreeDB {
    public static void saveSystem(String p0, String p1, String p2, boolean p3) {
        throw new UnsupportedOperationException("not written yet");
    }
}
