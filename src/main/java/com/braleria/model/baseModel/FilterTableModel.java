package com.braleria.model.baseModel;

import com.braleria.model.editModel.ListTableModelOperation;
import java.util.Vector;
import javax.swing.JTable;

public class FilterTableModel extends ListTableModelOperation {
    public void ClearSelectCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void FilterTable(Vector p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void FilterTable(Vector p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void SearchTable(Vector p0, String p1, int p2, JTable p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void SelectAllCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearFilter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataSourceVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getRealRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getSelectModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectCol(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FilterTableModel colneMeHaveNullRow() {
        throw new UnsupportedOperationException("not written yet");
    }
}
