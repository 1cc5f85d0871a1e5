package com.braleria.model.editModel;

import java.io.File;
import javax.swing.ImageIcon;

public class ImageAndFileObject {
    public ImageAndFileObject(String p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ImageIcon getImageIcon() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getfileUrl() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFileUrl(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setKeyValue(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
