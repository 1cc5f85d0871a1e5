package com.braleria.model.right;

import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;
import javax.swing.table.TableModel;

public class AMenuModel implements ITreeModel {
    public AMenuModel(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int CLIENT;

    public static int CLIENTGROUP;

    public static int GROUP;

    public static int USER;

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public TableModel getMenuModel(int p0, int p1) {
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

    public void setOrgan(int p0, int p1, boolean p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
