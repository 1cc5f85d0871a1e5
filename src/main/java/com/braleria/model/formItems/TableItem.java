package com.braleria.model.formItems;

import javax.swing.JPanel;

public class TableItem extends JPanel {
    public TableItem() {
    }

    public TableCol getCol(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setX(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setY(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
