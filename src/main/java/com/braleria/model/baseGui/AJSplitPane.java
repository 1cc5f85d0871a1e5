package com.braleria.model.baseGui;

import javax.swing.JSplitPane;

public class AJSplitPane extends JSplitPane {
    public AJSplitPane(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
