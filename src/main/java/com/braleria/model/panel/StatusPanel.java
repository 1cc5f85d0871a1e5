package com.braleria.model.panel;

import javax.swing.JPanel;

public class StatusPanel extends JPanel {
    public StatusPanel() {
    }

    public void saveLog() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMessage(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOperation(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectedRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTotalRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTotalRow(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
