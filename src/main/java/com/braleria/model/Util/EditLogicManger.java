/*
 * Copies form field values into a window context map, counts which entries change, recomputes each
 * field's condition from the context, and enables or disables components by each field's edit
 * flag. ValueTriggle, changeEditCondition and changeEditEnable cast the model to FormModel and
 * walk its field list.
 */
package com.braleria.model.Util;

import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.process.ProcessMode;
import java.awt.Component;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * 编辑表单字段之间的逻辑: 字段值放进窗口环境 ctx, 组件按字段是否可编辑设为可用, 参照条件中的 #名称# 换成环境中的值
 */
public class EditLogicManger {
    /**
     * 字段 field (为 null 时表单的全部字段) 的值放进环境 ctx, 返回环境中改变了的值的个数
     */
    public static int ValueTriggle(Object ctx, EditField field, Map components, Object model, boolean isStart,
                                   IEditPanel panel, String split) {
        // A context that is not a Map is left alone, and no changes are reported.
        if (!(ctx instanceof Map))
            return 0;
        Vector fields = ((FormModel) model).getFields();
        if (null != field) {
            fields = new Vector(1);
            fields.add(field);
        }
        int count = 0;
        for (int i = 0; i < fields.size(); i++) {
            EditField one = (EditField) fields.get(i);
            // The old entry is read before putValue so it can be compared with the stored text
            // after conversion. For example, old "5" and a new value of 5.00 store "5" again and
            // are not counted, while clearing a field removes its key and counts as one change.
            Object old = ((Map) ctx).get(one.getName());
            Env.putValue(ctx, one.getName(), one.getValue(), one.getDisplayType());
            if (null == old ? null != ((Map) ctx).get(one.getName()) : !old.equals(((Map) ctx).get(one.getName())))
                count++;
        }
        return count;
    }

    /**
     * 处理过程参数界面的组件按参数字段是否可编辑设为可用或不可用
     */
    public static void ValueTriggleEnable(Properties ctx, Map components, ProcessMode model, String split) {
        changeEditEnable("", ctx, components, model, null, split, true);
    }

    /**
     * 表单各字段的参照条件按环境 ctx 中的值重算
     */
    public static void changeEditCondition(String name, Object ctx, Object model, IEditPanel panel, Object value) {
        Vector fields = ((FormModel) model).getFields();
        for (int i = 0; i < fields.size(); i++)
            ((EditField) fields.get(i)).setWholeCondtion(ctx);
    }

    /**
     * 字段的组件按字段是否可编辑 (EditField.isEdit) 设为可用或不可用
     */
    public static void changeEditEnable(String name, Object ctx, Map components, Object model, Object value,
                                        String split, boolean isAll) {
        Vector fields = ((FormModel) model).getFields();
        for (int i = 0; i < fields.size(); i++) {
            EditField field = (EditField) fields.get(i);
            // Components are looked up by field name; missing entries and non-Component values are
            // skipped.
            Object comp = components.get(field.getName());
            if (comp instanceof Component)
                ((Component) comp).setEnabled(field.isEdit());
        }
    }

    public static void changeEditMaxMinValue(String p0, Map p1, Object p2, Object p3, boolean p4) {
        throw new UnsupportedOperationException("not written yet");
    }
}
