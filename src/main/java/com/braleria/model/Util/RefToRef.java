/*
 * Builds the target model that a ref action opens: a bill editor, a list, a process or a report.
 * Each RefActionItem of the action pairs a source column (listField) with a target field
 * (targetFindField). getFromValue reads the source value either from the bill header (formModel)
 * or from row 0 of the table model. For a bill, the pairs become "field = ?" conditions that go to
 * loadBills; for a list or report they fill the target's find fields; for a process they set its
 * parameters. loadBills queries the matching keys newest first and returns a BillEditModel showing
 * the first bill in view state.
 */
package com.braleria.model.Util;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.editModel.BillEditModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.extOther.RefActionItem;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;
import java.util.Collections;
import java.util.Vector;

/**
 * 关联动作 (RefActionModel) 打开的目标: 目标的查询条件取自选中的行
 */
public class RefToRef {
    /**
     * 关联到单据: 目标单据中各对应字段 (targetFindField) 等于选中行栏目 (listField) 的值的单据, 查看状态
     */
    public static IEditOperation RefToBill(AhTableModel model, FindModel findModel, FormModel formModel,
            RefActionModel refAction, IVisit visit, int idConn) {
        BillModel bill = new BillModel(getBillTargetID(model, refAction), refAction.getSystemIDTo(), visit);
        // The items must be loaded before getItems, or the list may be empty.
        refAction.loadItem();
        Vector items = refAction.getItems();
        StringBuffer where = new StringBuffer();
        // The values array has one slot per item, in the same order as the "?" placeholders added
        // below, so values[i] binds to the i-th "?".
        Object[] values = new Object[items.size()];
        for (int i = 0; i < items.size(); i++) {
            RefActionItem item = (RefActionItem) items.get(i);
            ListDataSource.addCondition(where, item.getTargetFindField() + " = ?");
            values[i] = getFromValue(model, formModel, refAction, item.getListField());
        }
        return loadBills(bill, where.toString(), values);
    }

    /**
     * 关联到列表: 目标列表按选中行的值查询
     */
    public static AListModel RefToList(AhTableModel model, FindModel findModel, FormModel formModel,
            RefActionModel refAction) {
        AListModel list = new AListModel(refAction.getListTargetID(), refAction.getSystemIDTo(), null);
        setFindValue(list, model, formModel, refAction);
        return list;
    }

    /**
     * 选中行 (model 的第一行) 中各对应栏目的值填入目标的查询栏目
     */
    private static void setFindValue(IRunDataSource target, AhTableModel model, FormModel formModel,
            RefActionModel refAction) {
        refAction.loadItem();
        Vector items = refAction.getItems();
        for (int i = 0; i < items.size(); i++) {
            RefActionItem item = (RefActionItem) items.get(i);
            Object value = getFromValue(model, formModel, refAction, item.getListField());
            // Every targetFindField must name an existing find field of the target, because the
            // result is used without a null check.
            FindFieldModel field = target.getFindCondition().getField(item.getTargetFindField());
            // The value is set both as the text default and as the typed value; a null source
            // value clears both.
            field.setDefault(null == value ? null : value.toString());
            field.setValue(value);
        }
    }

    /**
     * 来源栏目 name 的值: 单据的关联动作取单据 (表头) 字段的值, 列表和报表的取选中行 (model 的第一行) 的
     */
    private static Object getFromValue(AhTableModel model, FormModel formModel, RefActionModel refAction, String name) {
        // Header fields are used only when the action belongs to a bill (billID > 0) and the form
        // has that field. Otherwise the value comes from row 0, which is null for an unknown
        // column or an empty model.
        if (refAction.getBillID() > 0 && null != formModel && null != formModel.getField(name))
            return formModel.getField(name).getValue();
        return model.getValue(0, name);
    }

    /**
     * 关联到处理过程: 参数取缺省值, 各对应参数 (targetFindField) 取选中行栏目 (listField) 的值
     */
    public static ProcessMode RefToProcess(AhTableModel model, FindModel findModel, FormModel formModel,
            RefActionModel refAction, IVisit visit) {
        ProcessMode process = new ProcessMode(refAction.getProcessTarget(), refAction.getSystemIDTo(), visit);
        // Parameters get their defaults first, so only the mapped ones are overwritten below and
        // the rest keep their defaults.
        process.initField(true);
        refAction.loadItem();
        Vector items = refAction.getItems();
        for (int i = 0; i < items.size(); i++) {
            RefActionItem item = (RefActionItem) items.get(i);
            process.getField(item.getTargetFindField()).setValue(getFromValue(model, formModel, refAction,
                    item.getListField()));
        }
        return process;
    }

    /**
     * 关联到报表: 目标报表按选中行的值查询
     */
    public static reportModel RefToReport(AhTableModel model, FindModel findModel, FormModel formModel,
            RefActionModel refAction) {
        reportModel report = new reportModel(refAction.getReportTarget(), refAction.getSystemIDTo(), null);
        setFindValue(report, model, formModel, refAction);
        return report;
    }

    /**
     * 单据 idBill 的编辑 (查看状态): keyValue 大于 0 时是这张单据, 否则是满足条件 condition 的所有单据
     */
    public static BillBaseOperationModel ToBill(int idBill, int idSystem, Object visit, int keyValue, String condition) {
        BillModel bill = new BillModel(idBill, idSystem, (IVisit) visit);
        StringBuffer where = new StringBuffer();
        // With keyValue 15 this adds "key = ?" and binds 15; with keyValue 0 only the caller's
        // condition is added and no arguments are passed.
        ListDataSource.addCondition(where, keyValue > 0 ? bill.getKeyField().getName() + " = ?" : "");
        ListDataSource.addCondition(where, condition);
        return loadBills(bill, where.toString(), keyValue > 0 ? new Object[]{keyValue} : new Object[0]);
    }

    /**
     * 单据 bill 的编辑, 装入满足条件 where (其中的 ? 依次为 args) 的单据 (新的在前) 并显示第一张, 查看状态.
     * getReadlyRowCount 是装入的单据数
     */
    public static BillBaseOperationModel loadBills(BillModel bill, String where, Object... args) {
        String key = bill.getKeyField().getName();
        ListDataSource bills = new ListDataSource();
        bills.setFields(new Vector(Collections.singletonList(bill.getKeyField())));
        try {
            // For key keyID and where "a = ?", the SQL is "SELECT keyID FROM <table> WHERE a = ?
            // ORDER BY keyID DESC". An empty where drops the WHERE clause. A query failure is
            // logged and leaves the key list empty.
            bills.setDataSourceVector(bills.queryRows("SELECT " + key + " FROM " + bill.getTableName()
                    + (where.length() > 0 ? " WHERE " + where : "") + " ORDER BY " + key + " DESC", args));
        } catch (Exception ex) {
            Log.error("loadBills", ex);
        }
        // The override makes the editor report the number of loaded bills as its row count.
        BillEditModel model = new BillEditModel(bill, null) {
            public int getReadlyRowCount() {
                return getListSize();
            }
        };
        model.setDataSource(bills);
        // Only when at least one key was found is the first (newest) bill loaded into the editor
        // and switched to view state; with no rows the model is returned empty.
        if (bills.getRowCount() > 0) {
            model.setEditFieldValue(0, true);
            model.setViewState();
        }
        return model;
    }

    /** 关联动作打开的单据 */
    public static int getBillTargetID(AhTableModel model, RefActionModel refAction) {
        // The id comes from the ref action alone.
        return refAction.getBillTargetID();
    }
}
