/*
 * Static helpers for links between documents in a business flow. One loads the bills that a source
 * value points to, one fills a condition template from a bill's current field values, and one
 * checks whether a field is the target of a field mapping. None of them keeps state between calls.
 */
package com.braleria.model.panel;

import com.braleria.model.Util.RefToRef;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.EditUtil;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.businessCtl.BusinessField;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.lInterface.IEditOperation;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 业务流程 (BusinessRef) 用到的单据装入, 条件和栏目对应
 */
public abstract class BusinessRefModel {
    public BusinessRefModel() {
    }

    /**
     * 关联单据 idTypeBill 的编辑 (查看状态): 栏目 refFieldName (为空时是单据主键) 的值为 refValue 的单据, 再加条件
     * tempCondition; insertFromContainItem 时栏目不在表头而在明细中的, 找有这样明细行的单据
     */
    public static IEditOperation getBillEditModel(int idTypeBill, Object refValue, String refFieldName,
            boolean insertFromContainItem, int idSystem, boolean isDownFind, String tempCondition, int type, Object visit) {
        // A fresh BillModel for the target bill type supplies the key field, link field and form
        // models used to build the WHERE text.
        BillModel bill = new BillModel(idTypeBill, idSystem, null);
        String key = bill.getKeyField().getName();
        // A null or blank field name falls back to the bill key, so refValue is then matched
        // against the primary key.
        String name = null == refFieldName || refFieldName.trim().length() == 0 ? key : refFieldName;
        FormModel body = bill.getFromFieldModel(true);
        StringBuffer where = new StringBuffer();
        // Detail case: the field is absent from the form from getFromFieldModel(false) and a
        // detail form exists. Example: key ID, link field BillID and detail table T give ID IN
        // (SELECT BillID FROM T WHERE name = ?).
        if (insertFromContainItem && null == bill.getFromFieldModel(false).getField(name) && null != body)
            where.append(key).append(" IN (SELECT ").append(bill.getLinkField()).append(" FROM ")
                    .append(body.getTableName()).append(" WHERE ").append(name).append(" = ?)");
        else
            where.append(name).append(" = ?");
        // The extra condition is joined onto the built text by ListDataSource.addCondition;
        // refValue is passed alongside for the single ? placeholder.
        ListDataSource.addCondition(where, tempCondition);
        return RefToRef.loadBills(bill, where.toString(), refValue);
    }

    /**
     * 条件中的 #字段名# 换成单据中该字段的值 (没有值时为空)
     */
    public static String getCondition(BillBaseOperationModel editModel, Object condition) {
        if (null == condition)
            return "";
        Map values = new HashMap();
        // Collects every edit field's current value, keyed by its name, as the lookup table for
        // the #name# placeholders.
        for (Object f : editModel.getEditModel().getFields())
            values.put(((EditField) f).getName(), ((EditField) f).getValue());
        return EditUtil.replaceCtx(condition.toString(), values);
    }

    /**
     * 栏目 name 是否是栏目对应 (BusinessField) 中的目标栏目
     */
    public static boolean isExists(String name, Vector businessFields) {
        // Case-insensitive match against each mapping's target field; name must not be null.
        for (Object f : businessFields)
            if (name.equalsIgnoreCase(((BusinessField) f).getToEditField()))
                return true;
        return false;
    }
}
