/*
 * Opens a menu-tree item. Database menus first fill the shared AhSystemInit context and save an
 * operation log, then open through RunFunction; built-in functions open directly.
 */
package com.braleria.gui.main;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.model.Util.BundleData;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.mainModel.MainListItem;

import javax.swing.JFrame;

/**
 * 运行菜单树上的菜单项
 */
public class MainLIst {
    /**
     * 数据库菜单 (menuID &gt; 0) 记录"进入"日志后按操作类型打开; 内置功能 (menuID &lt; 0) 直接打开
     */
    public static void runMenu(MainListItem item, JFrame frame) {
        int menuID = item.getMenuID();
        if (menuID > 0) {
            // The shared context is filled before the log is saved and the menu opens, and neither
            // call is given these values as arguments.
            AhSystemInit init = AhSystemInit.getMy(null);
            init.setCurType(item.getTypeName());
            init.setSystemName("");
            init.setCurTitle(item.getTitle());
            init.setCurOperation(BundleData.getString("进入"));
            init.setSystemID(item.getSystemID());
            init.setMenuID(menuID);
            AOperationLogDB.saveLog(" ", null, null);
            RunFunction.runMenu(menuID, false, item.getSystemID(), frame);
        } else if (menuID < 0) {
            // A menuID of 0 matches neither branch, so nothing runs.
            RunFunction.runMenu(menuID, frame);
        }
    }
}
