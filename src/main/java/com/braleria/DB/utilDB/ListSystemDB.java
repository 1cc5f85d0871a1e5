package com.braleria.DB.utilDB;

public class ListSystemDB {
    public static int getSystemListID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
