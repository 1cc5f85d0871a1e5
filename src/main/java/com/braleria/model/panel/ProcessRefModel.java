/*
 * Static helpers that turn a finished process into its follow-up object. Each builds the next bill
 * editor, list, report or process from the process's next reference id, next system id and visit.
 */
package com.braleria.model.panel;

import com.braleria.model.Util.RefToRef;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.report.reportModel;

/**
 * 处理过程执行后的关联对象 (nextRefID, systemIDNext): 列表, 报表, 单据或下一个处理过程
 */
public abstract class ProcessRefModel {
    public ProcessRefModel() {
    }

    public static IEditOperation ToBill(ProcessMode model) {
        // Opens the next bill with 0 and an empty string as the last two arguments.
        return RefToRef.ToBill(model.getNextRefID(), model.getSystemIDNext(), model.getVisit(), 0, "");
    }

    public static AListModel ToList(ProcessMode model) {
        return new AListModel(model.getNextRefID(), model.getSystemIDNext(), model.getVisit());
    }

    /**
     * 下一个处理过程, 同名参数取本处理过程的值
     */
    public static ProcessMode ToProcess(ProcessMode model) {
        ProcessMode next = new ProcessMode(model.getNextRefID(), model.getSystemIDNext(), model.getVisit());
        // Fields must be initialized before the loop reads the field count and field list.
        next.initField(true);
        for (int i = 0; i < next.getFieldCount(); i++) {
            // Looked up by name in the current process; parameters it lacks keep the next
            // process's own values.
            if (null != model.getField(next.getField2(i).getName()))
                next.getField2(i).setValue(model.getField(next.getField2(i).getName()).getValue());
        }
        return next;
    }

    public static reportModel ToReport(ProcessMode model) {
        return new reportModel(model.getNextRefID(), model.getSystemIDNext(), model.getVisit());
    }
}
