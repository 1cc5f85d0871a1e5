package com.braleria.model.Util;

import com.braleria.model.baseModel.AhTableModel;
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
import java.util.Vector;

/**
 * 关联动作 (RefActionModel) 打开的目标: 目标的查询条件取自选中的行
 */
public class RefToRef {
    public static IEditOperation RefToBill(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3, IVisit p4, int p5) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 关联到列表: 目标列表按选中行的值查询
     */
    public static AListModel RefToList(AhTableModel model, FindModel findModel, FormModel formModel,
            RefActionModel refAction) {
        AListModel list = new AListModel(refAction.getListTargetID(), refAction.getSystemIDTo(), null);
        setFindValue(list, model, refAction);
        return list;
    }

    /**
     * 选中行 (model 的第一行) 中各对应栏目的值填入目标的查询栏目
     */
    private static void setFindValue(IRunDataSource target, AhTableModel model, RefActionModel refAction) {
        refAction.loadItem();
        Vector items = refAction.getItems();
        for (int i = 0; i < items.size(); i++) {
            RefActionItem item = (RefActionItem) items.get(i);
            Object value = model.getValue(0, item.getListField());
            FindFieldModel field = target.getFindCondition().getField(item.getTargetFindField());
            field.setDefault(null == value ? null : value.toString());
            field.setValue(value);
        }
    }

    public static ProcessMode RefToProcess(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3, IVisit p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 关联到报表: 目标报表按选中行的值查询
     */
    public static reportModel RefToReport(AhTableModel model, FindModel findModel, FormModel formModel,
            RefActionModel refAction) {
        reportModel report = new reportModel(refAction.getReportTarget(), refAction.getSystemIDTo(), null);
        setFindValue(report, model, refAction);
        return report;
    }

    public static BillBaseOperationModel ToBill(int p0, int p1, Object p2, int p3, String p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getBillTargetID(AhTableModel p0, RefActionModel p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
