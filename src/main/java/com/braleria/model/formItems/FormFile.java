package com.braleria.model.formItems;

import java.io.File;
import java.util.Vector;

public class FormFile {
    public FormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public PanelItem getTab(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public PanelItem getTabNo(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTabs() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void readXmlFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveXMLFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFile(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
