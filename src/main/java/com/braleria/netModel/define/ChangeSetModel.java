package com.braleria.netModel.define;

import com.braleria.model.businessCtl.BusinessModel;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;
import javax.swing.table.TableModel;

public class ChangeSetModel implements ITreeModel {
    public ChangeSetModel(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BusinessModel getChangeItemModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public TableModel getDefineModel(int p0, int p1, int p2, String p3, int p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTreeNodes(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
