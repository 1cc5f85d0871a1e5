package com.braleria.model.other;

import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;

public abstract class MultListModel {
    public MultListModel(AListModel p0, IVisit p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
