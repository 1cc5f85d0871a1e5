/*
 * Loads an image file through the component's toolkit, blocks until it is fully loaded, copies it
 * into an ARGB buffer and rescales that buffer to the component's width. loadBufferedImage and
 * toBufferedImage share that copy step and both finish in transImage, so every returned image is
 * sized by the component passed in.
 */
package com.braleria.util.image;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

/**
 * 图像处理扩展
 */
public class ImageTools {

	public ImageTools() {
	}

	/**
	 * 根据文件名称装载图像，并转换为2D缓冲图像
	 * @param fileName String 图像名称
	 * @param obj Component
	 * @return BufferedImage
	 */
	public static BufferedImage loadBufferedImage(String fileName, Component obj) {
		BufferedImage returnImage = null;
		if (null == fileName)
			return null;
		Image image = loadImage(fileName, obj);
		// loadImage already returns null for a width of 0 or less, so this guard only repeats that
		// rule before a buffer is allocated.
		if ( (null != image) && (image.getWidth(obj) > 0)) {
			BufferedImage tempimage = new BufferedImage(image.getWidth(obj),
					image.getHeight(obj),
					BufferedImage.TYPE_INT_ARGB);

			Graphics2D g2D = tempimage.createGraphics();
			g2D.drawImage(image, 0, 0, obj);
			returnImage = transImage(tempimage, obj);
			tempimage = null;
		}
		image = null;
		return returnImage;
	}

	/**
	 * 根据文件名称装载图像
	 * @param fileName String 图像名称
	 * @param obj Component
	 * @return Image
	 */
	private static Image loadImage(String fileName, Component obj) {
		// getImage loads asynchronously; the MediaTracker wait below makes width and height valid
		// before they are read.
		Image image = obj.getToolkit().getImage(fileName);
		MediaTracker mt = new MediaTracker(obj);
		mt.addImage(image, 1);
		try {
			mt.waitForAll();
		}catch (Exception err) {
	            err.printStackTrace();
	            return null;
		}
		// A width still at or below zero after the wait means the file could not be loaded or
		// decoded.
		if (image.getWidth(obj) <= 0) {
	            return null;
		}
		return image;
	}

	/**
	 * 将图像转换为2D缓冲图像
	 * @param image Image
	 * @param obj Component
	 * @return BufferedImage
	 */
	public static BufferedImage toBufferedImage(Image image, Component obj) {
		BufferedImage retImage = null;
		if (null != image) {
			// The image must already be loaded: an unknown width of -1 makes this constructor
			// throw IllegalArgumentException.
			BufferedImage tempimage = new BufferedImage(image.getWidth(obj),
					image.getHeight(obj), BufferedImage.TYPE_INT_ARGB);

			Graphics2D g2D = tempimage.createGraphics();
			g2D.drawImage(image, 0, 0, obj);
			retImage = transImage(tempimage, obj);
			tempimage = null;
		}
		return retImage;
	}

	/**
	 * 转换图像大小
	 * @param image BufferedImage
	 * @param obj Component
	 * @return BufferedImage
	 */
	private static BufferedImage transImage(BufferedImage image, Component obj) {
		// One factor scales both axes, keeping the aspect ratio: a 400x300 image on a 200-wide
		// component gives 0.5, so 200x150.
		double sacleX = (double) obj.getWidth() / image.getWidth(obj);
		// The target has the component's size plus one pixel each way, so rows below the scaled
		// height stay cleared.
		BufferedImage destimage = new BufferedImage(obj.getWidth() + 1,
			obj.getHeight() + 1, BufferedImage.TYPE_INT_ARGB);
		AffineTransform transForm = new AffineTransform();
		transForm.setToScale(sacleX, sacleX);
		AffineTransformOp ato = new AffineTransformOp(transForm, null);
		Graphics2D g2d = destimage.createGraphics();
		g2d.clearRect(0, 0, destimage.getWidth(obj), destimage.getHeight(obj));
		ato.filter(image, destimage);
		transForm = null;
		ato = null;
		return destimage;
	}
}
