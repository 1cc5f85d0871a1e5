package com.braleria.util.fileUtil;

import com.braleria.gui.element.editElement.ImageCommEdit;
import java.awt.Container;

public class FileChooserUtil {
    public FileChooserUtil(ImageCommEdit p0, int p1, String p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FileChooserUtil(Container p0, boolean p1, String p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String fileName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
