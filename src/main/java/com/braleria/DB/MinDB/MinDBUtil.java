package com.braleria.DB.MinDB;

import java.util.Date;

public class MinDBUtil {
    public static Date getDate() {
        throw new UnsupportedOperationException("not written yet");
    }
}
