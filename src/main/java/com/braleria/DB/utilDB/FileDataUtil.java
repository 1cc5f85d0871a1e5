package com.braleria.DB.utilDB;

import com.braleria.model.Util.SystemEnv;
import java.io.File;

/**
 * 本地数据文件: 用户数据目录下的临时目录 (每次启动时删除) 和菜单文件
 */
public class FileDataUtil {
    /**
     * 删除菜单文件, 登录后菜单重新从数据库读取
     */
    public static void deleteMenuFile() {
        new File(SystemEnv.getUserDir(), "menu.dat").delete();
    }

    /**
     * 临时目录 (用户数据目录/temp) 下的路径 name, name 为空时是临时目录本身
     */
    public static String getFilePath(String name) {
        File dir = new File(SystemEnv.getUserDir(), "temp");
        dir.mkdirs();
        return null == name || name.length() == 0 ? dir.getPath() : new File(dir, name).getPath();
    }
}
