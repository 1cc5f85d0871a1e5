package com.braleria.model.mainModel;

import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Stack;
import java.util.Vector;

public class AllMenuTree implements ITreeModel {
    public AllMenuTree(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Object getTempMenus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAutoMenus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getMyMenu() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Stack getPathTreeNodes(MainListItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTableModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTreeNodes(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTypeListeData(MainListItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refLoad() {
        throw new UnsupportedOperationException("not written yet");
    }
}
