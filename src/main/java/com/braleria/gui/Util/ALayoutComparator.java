package com.braleria.gui.Util;

import java.util.Comparator;

public class ALayoutComparator implements Comparator {
    public ALayoutComparator() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int compare(Object p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
