package com.braleria.model.baseGui;

import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeListener;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableModel;
import pv.jfcx.JPVTable;

public class FPanel extends JPanel {
    private String m_imageName;

    public FPanel() {
    }

    public void addElementInPanel(FPanel p0, int p1, int p2, double p3, int p4, JComponent p5, int p6, int p7) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addFieldInPanel(EditField p0, PanelImage p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addFieldInPanel(EditField p0, PanelImage p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addLayerRule(PanelImage p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void addStatusPanel(JPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTablePropertyListener(PropertyChangeListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTitleInPanel(PanelImage p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillEditValue(FormModel p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getImageName() {
        return m_imageName;
    }

    public void initButs(FPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void makeRowVisible(JPVTable p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setImageName(String value) {
        m_imageName = value;
    }

    public void setModel(TableModel p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTableChangeWidth(TableModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTableInPanel(PanelImage p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTableModel(TableModel p0, TableModel p1, TableModel p2, boolean p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setContentPane(Container container) {
        removeAll();
        setLayout(new BorderLayout());
        add(container, BorderLayout.CENTER);
    }
}
