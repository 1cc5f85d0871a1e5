package com.braleria.model.panel;

import java.awt.image.BufferedImage;
import java.io.File;

public class ImageUtil {
    public static void writeJpegFile(BufferedImage p0, File p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
