package com.braleria.gui.element.tableEditor;

public class FindStringElement {
    public static void clearMap() {
        throw new UnsupportedOperationException("not written yet");
    }
}
