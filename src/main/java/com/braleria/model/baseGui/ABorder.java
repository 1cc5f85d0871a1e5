package com.braleria.model.baseGui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.border.Border;

public class ABorder implements Border {
    public ABorder(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Border getABorder() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getBorderColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getInBorderColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Insets getBorderInsets(Component p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isBorderOpaque() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void paintBorder(Component p0, Graphics p1, int p2, int p3, int p4, int p5) {
        throw new UnsupportedOperationException("not written yet");
    }
}
