package com.braleria.DB.utilDB;

public class ReferenceSystemDB {
    public static int getReferenceID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
