package com.braleria.model.Util;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;

public class RefToRef {
    public static IEditOperation RefToBill(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3, IVisit p4, int p5) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static AListModel RefToList(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ProcessMode RefToProcess(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3, IVisit p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static reportModel RefToReport(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static BillBaseOperationModel ToBill(int p0, int p1, Object p2, int p3, String p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getBillTargetID(AhTableModel p0, RefActionModel p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
