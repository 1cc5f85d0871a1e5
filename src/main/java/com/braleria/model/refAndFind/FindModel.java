package com.braleria.model.refAndFind;

import com.braleria.model.iDataSource.IVisit;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPanel;

public class FindModel extends JPanel {
    private boolean m_adv;

    public boolean checkFieldValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearFindValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindFieldModel getAdvTreeField(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindFieldModel getField(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindFieldModel getField2(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFindCondination(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFixFind() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindFieldModel getTreeNodeFindField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IVisit getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAdv() {
        return m_adv;
    }

    public boolean isHaveTreeFilter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveInputFixValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAdv(boolean value) {
        m_adv = value;
    }

    public void setDefaultValue(Properties p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsShowEdit(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
