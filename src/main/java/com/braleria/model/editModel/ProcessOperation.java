package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.process.ProcessEditPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.process.ProcessMode;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;

public class ProcessOperation implements VetoableChangeListener {
    public ProcessOperation(ProcessMode p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String ExeProces() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean checkEditFieldValue(EditField p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkSaveValue(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public ProcessMode getProcessModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCtx(Properties p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(ProcessEditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void vetoableChange(PropertyChangeEvent p0) throws PropertyVetoException {
        throw new UnsupportedOperationException("not written yet");
    }
}
