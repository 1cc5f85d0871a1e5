/*
 * Keeps find fields in step when one named field changes. Fields whose condition mentions it are
 * cleared, and fields whose default is that name copy its new value. Components are enabled to
 * match each field's edit flag, and the model and its editor are updated together.
 */
package com.braleria.model.Util;

import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 查找栏目之间的联动: 一个查找栏目 (context) 的值改变后, 相关栏目的值和组件随之改变
 */
public class FindLogicManger {
    /**
     * 参考条件中用到 #context# 的查找栏目: 原来的值不再适用, 清空
     */
    public static void changeCondition(String context, Properties ctx, Map components, FindModel model) {
        for (int i = 0; i < model.getFieldCount(); i++) {
            FindFieldModel field = model.getField2(i);
            String condition = field.getWholeCondtion();
            // The match on "#context#" is case-sensitive, and fields that are already empty are
            // skipped.
            if (null != condition && condition.indexOf("#" + context + "#") >= 0 && null != field.getValue()) {
                field.setValue(null);
                if (components.get(field.getName()) instanceof IEditor) {
                    ((IEditor) components.get(field.getName())).setValue(null);
                }
            }
        }
    }

    /**
     * 缺省值为 #context# 的查找栏目取 context 的新值; 返回改变的栏目名和值
     */
    public static Map changeEditValue(String context, Properties ctx, Map components, FindModel model, Object value) {
        Map changed = new HashMap();
        for (int i = 0; i < model.getFieldCount(); i++) {
            FindFieldModel field = model.getField2(i);
            // Skips the field named context itself, so it never receives its own value; both
            // comparisons ignore case.
            if (("#" + context + "#").equalsIgnoreCase(field.getDefault()) && !context.equalsIgnoreCase(field.getName())) {
                // A null argument means the value is read from ctx under the context key.
                Object newValue = null == value ? ctx.get(context) : value;
                field.setValue(newValue);
                if (components.get(field.getName()) instanceof IEditor) {
                    ((IEditor) components.get(field.getName())).setValue(newValue);
                }
                // A null result is recorded as an empty string in the returned map.
                changed.put(field.getName(), null == newValue ? "" : newValue);
            }
        }
        return changed;
    }

    /**
     * 查找栏目的组件按栏目是否可输入 (isEdit) 设为可用或不可用; 返回状态改变的组件
     */
    public static Map changeEditVisible(String context, Properties ctx, Map components, FindModel model, String split) {
        Map changed = new HashMap();
        for (int i = 0; i < model.getFieldCount(); i++) {
            FindFieldModel field = model.getField2(i);
            Object comp = components.get(field.getName());
            // Only components whose enabled state differs are changed and reported.
            if (comp instanceof Component && ((Component) comp).isEnabled() != field.isEdit()) {
                ((Component) comp).setEnabled(field.isEdit());
                changed.put(field.getName(), comp);
            }
        }
        return changed;
    }
}
