package com.braleria.model.businessCtl;

import com.braleria.model.baseModel.AType;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

public class BusinessTypeBill implements ITreeModel {
    public BusinessTypeBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getATypeBillModel(AType p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTreeNodes(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
