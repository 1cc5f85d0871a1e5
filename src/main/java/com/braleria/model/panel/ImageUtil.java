/*
 * Writes a BufferedImage as a JPEG file, first redrawing any image that is not TYPE_INT_RGB onto
 * an opaque RGB copy.
 */
package com.braleria.model.panel;

import com.braleria.model.Util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtil {
    /**
     * 把图片保存为jpg文件
     */
    public static void writeJpegFile(BufferedImage image, File file) {
        try {
            BufferedImage rgb = image;
            // Any other type is converted, including RGB types that use another pixel layout.
            if (image.getType() != BufferedImage.TYPE_INT_RGB) {
                // jpg 不能有透明通道
                rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = rgb.createGraphics();
                g.setColor(java.awt.Color.WHITE);
                // White fill first, so pixels that were transparent come out white rather than the
                // black a new RGB image starts with.
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.drawImage(image, 0, 0, null);
                g.dispose();
            }
            // An I/O failure is only logged, so the caller cannot tell whether the file was
            // written.
            ImageIO.write(rgb, "jpg", file);
        } catch (IOException e) {
            Log.error("writeJpegFile", e);
        }
    }
}
