package com.braleria.model.panel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class iconFactory {
    public static ImageIcon getUser16ImageIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ImageIcon getUser20ImageIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ImageIcon getUser20JpgIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ImageIcon getUser32ImageIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Icon getUser48ImageIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void getUserFileImageFile(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ImageIcon getUserFileImageIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ImageIcon getWorkFlowImageIcon(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
