/*
 * Static helpers for report and bill windows: copying report parameters and centring a bill dialog
 * on the screen.
 */
package com.braleria.model.panel;

import com.braleria.gui.Bill.ABillDialog;
import com.braleria.model.iDataSource.IVisit;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;

/**
 * 打印和单据窗口的工具
 */
public class Util {
    /**
     * 运行报表用的参数: 数据源参数的副本 (报表运行时会往里面加内容, 数据源的参数不变)
     */
    public static Map getParamters(Map params, IVisit visit) {
        return null == params ? new HashMap() : new HashMap(params);
    }

    /**
     * 窗口放在屏幕中间 (窗口比屏幕大时靠左上角)
     */
    public static void positionCenterScreen(ABillDialog dialog) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is centred on the full screen size. For example, a 400x300 dialog on a
        // 1920x1080 screen lands at (760, 390), and a dialog wider than the screen gets x = 0
        // rather than a negative value.
        dialog.setLocation(Math.max(0, (screen.width - dialog.getWidth()) / 2),
                Math.max(0, (screen.height - dialog.getHeight()) / 2));
    }
}
