package com.braleria.gui.mainEdit;

import com.braleria.gui.wfDesign.wfDesignData;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.MenuDataSimple;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

public class EditPanel extends JPanel implements EditSimple {
    public EditPanel(GuiFrom p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void access$000(EditPanel p0, MouseEvent p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void access$100(EditPanel p0, MouseEvent p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void access$200(EditPanel p0, MouseEvent p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void access$300(EditPanel p0, MouseEvent p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void access$400(EditPanel p0, KeyEvent p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deletePanelData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public MenuDataSimple getPanelData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadElement(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadGuiObject(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEdit(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsDocDirty(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPanelData(wfDesignData p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPanelLister(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeLine(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWorkFlowProperty() {
        throw new UnsupportedOperationException("not written yet");
    }
}
