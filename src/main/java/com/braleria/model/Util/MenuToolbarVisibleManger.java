package com.braleria.model.Util;

import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.dataModel.ToolBarModel;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPopupMenu;

public class MenuToolbarVisibleManger {
    public static void changeMenuEnable(String p0, ToolBarModel p1, Properties p2, Vector p3, boolean p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void changePopupMenuEnable(String p0, ToolBarModel p1, Properties p2, JPopupMenu p3, boolean p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void changeToolbarEnable(String p0, ToolBarModel p1, Properties p2, ToolBarPanel p3, boolean p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setToolbarVisible(ToolBarModel p0, Properties p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
