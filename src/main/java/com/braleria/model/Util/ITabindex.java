package com.braleria.model.Util;

import com.braleria.model.panel.IWindow;

/**
 * Holds an editor's tab-order position, read/write status and owning window.
 */
public interface ITabindex {
    int getTabIndex();

    boolean isReadWrite();

    void setIWindow(IWindow p0);

    void setTabIndex(int p0);
}
