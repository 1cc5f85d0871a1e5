package com.braleria.model.dataModel;

import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

public class SystemAll implements ITreeModel {
    public SystemAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(DataRowModel p0) {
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
