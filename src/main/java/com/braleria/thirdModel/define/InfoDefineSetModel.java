package com.braleria.thirdModel.define;

import com.braleria.model.businessCtl.BusinessFieldModel;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;
import javax.swing.table.TableModel;

public class InfoDefineSetModel implements ITreeModel {
    public InfoDefineSetModel(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public TableModel getDefineModel(int p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public BusinessFieldModel getInfoDefineModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTreeNodes(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }
}
