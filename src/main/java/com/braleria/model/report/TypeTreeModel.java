package com.braleria.model.report;

import com.braleria.model.baseModel.AType;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

public class TypeTreeModel implements ITreeModel {
    public Object add(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(AType p0) {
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

    public String getNewCode(String p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTreeNodes(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveTreeNode(String p0, AType p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
