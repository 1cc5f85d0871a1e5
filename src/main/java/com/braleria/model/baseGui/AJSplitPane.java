/*
 * A JSplitPane that redraws its contents continuously while the divider is dragged and uses a
 * 5-pixel divider.
 */
package com.braleria.model.baseGui;

import javax.swing.JSplitPane;

/**
 * 分割窗口: 拖动时连续重画, 分隔条窄一些
 */
public class AJSplitPane extends JSplitPane {
    public AJSplitPane(int orientation) {
        super(orientation);
        setContinuousLayout(true);
        setDividerSize(5);
    }
}
