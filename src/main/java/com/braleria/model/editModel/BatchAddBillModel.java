package com.braleria.model.editModel;

import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.refAndFind.FindModel;

public class BatchAddBillModel {
    public void OKExec() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void findData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ListDataSource getDataSource() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindModel getFindModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFix() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveDown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveUp() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void selectAll() {
        throw new UnsupportedOperationException("not written yet");
    }
}
