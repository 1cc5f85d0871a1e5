package com.braleria.model.editModel;

import com.braleria.model.listModel.AListModel;

public class AUnionModel {
    public AUnionModel(AListModel p0, ListTableModelOperation p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void unionAllData() {
        throw new UnsupportedOperationException("not written yet");
    }
}
