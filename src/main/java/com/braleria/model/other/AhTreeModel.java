package com.braleria.model.other;

import com.braleria.model.lInterface.ITreeModel;
import java.util.Vector;

public class AhTreeModel implements ITreeModel {
    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getNode(String p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTreeNodes(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
