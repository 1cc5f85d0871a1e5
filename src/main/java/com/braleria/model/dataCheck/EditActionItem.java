package com.braleria.model.dataCheck;

public class EditActionItem {
    public static String[] getTypeActions() {
        throw new UnsupportedOperationException("not written yet");
    }
}
