/*
 * Returns translated action type names in a fresh array each call; the array index is the stored
 * value, so the order must stay fixed.
 */
package com.braleria.model.dataCheck;

import com.braleria.model.Util.BundleData;

/**
 * 触发事件的动作类型, 序号即保存的值
 */
public class EditActionItem {
    public static String[] getTypeActions() {
        String[] types = {"无", "执行SQL语句", "执行处理过程", "发送消息"};
        for (int i = 0; i < types.length; i++)
            types[i] = BundleData.getString(types[i]);
        return types;
    }
}
