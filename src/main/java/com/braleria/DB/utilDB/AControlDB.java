package com.braleria.DB.utilDB;

public class AControlDB {
    public static void unlockAll(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
