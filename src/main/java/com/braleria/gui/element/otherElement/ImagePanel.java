/*
 * A white BorderLayout panel that can draw itself and its children into a BufferedImage, save that
 * image as a JPEG file the user picks, and print itself on one page. print centres the panel on
 * the page and shrinks it to fit when it does not fit both ways. printall shows a page dialog and
 * a print dialog before starting the job.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.ImageUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileFilter;

import javax.swing.JFileChooser;

public class ImagePanel extends FPanel implements Printable {

	public ImagePanel() {
		super();
		setBackground(Color.white);
		setLayout(new BorderLayout());
	}

	public String getImageName() {
		return "ImagePanel";
	}

	/**
	 * Paints this panel's background and children, without the border, into a new RGB image of the
	 * given size; a width or height of zero or less makes the BufferedImage constructor throw.
	 */
	public BufferedImage getPanelAllImage(int width, int height) {
		BufferedImage temp = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_RGB);
		temp.createGraphics();
		Graphics g2d = temp.getGraphics();
		this.paintComponent(g2d);
		this.paintChildren(g2d);
		g2d.dispose();
		return temp;
	}
	/**
	 * Same as the sized version but at the panel's current size, so the panel must already be laid
	 * out with a non-zero size.
	 */
	public BufferedImage getPanelAllImage() {
		BufferedImage temp = new BufferedImage(this.getWidth(), this.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		temp.createGraphics();
		Graphics g2d = temp.getGraphics();
		this.paintComponent(g2d);
		this.paintChildren(g2d);
		
		g2d.dispose();
		return temp;
	}

	/**
	 * print java.awt.print.Printable
	 * 
	 * @param graphics :
	 *            Graphics
	 * @param pageFormat :
	 *            PageFormat
	 * @param pageIndex :
	 *            int
	 * @return int
	 * @throws PrinterException
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		int keepWidth = getSize().width;
		int keepHeight = getSize().height;
		int pageHeight = 0;
		int pageWidth = 0;
		double scale = 1;
		// Only page 0 exists; any other index returns 1, the value of Printable.NO_SUCH_PAGE.
		if (pageIndex == 0) {
			pageHeight = (int) pageFormat.getImageableHeight();
			pageWidth = (int) pageFormat.getImageableWidth();
			int newXOrigin = 0;
			int newYOrigin = 0;
			newXOrigin = (int) pageFormat.getImageableX();
			newYOrigin = (int) pageFormat.getImageableY();
			// When the panel fits both ways it prints at full size and centred: a 400 by 300 panel
			// on a 500 by 700 area at (36, 36) starts at (86, 236).
			if ((keepWidth < pageWidth) && (keepHeight < pageHeight)) {
				newXOrigin += (pageWidth - keepWidth) / 2;
				newYOrigin += (pageHeight - keepHeight) / 2;
				graphics.setClip(newXOrigin, newYOrigin, keepWidth, keepHeight);
			} else {
				// Fits by the tighter ratio: for an 800 by 600 panel on a 500 by 700 area, 500/800
				// = 0.625 is below 700/600, so the scale is 0.625 and the printed size is 500 by
				// 375.
				if ((double) pageWidth / keepWidth < (double) pageHeight
						/ keepHeight)
					scale = (double) pageWidth / keepWidth;
				else
					scale = (double) pageHeight / keepHeight;
				int realWidth = 0;
				int realHeight = 0;
				if ((int) (scale * keepWidth) >= pageWidth)
					realWidth = pageWidth;
				else
					realWidth = (int) (scale * keepWidth);
				if ((int) (scale * keepHeight) >= pageHeight)
					realHeight = pageHeight;
				else
					realHeight = (int) (scale * keepHeight);
				// Centres the scaled size: with imageable origin (36, 36), the example above gets
				// a y origin of 36 + (700 - 375) / 2 = 198 and a clip of (36, 198, 500, 375).
				if (realWidth < pageWidth)
					newXOrigin += (pageWidth - realWidth) / 2;
				if (realHeight < pageHeight)
					newYOrigin += (pageHeight - realHeight) / 2;
				graphics.setClip(newXOrigin, newYOrigin, realWidth, realHeight);
			}
			graphics.translate(newXOrigin, newYOrigin);
			Graphics temp = graphics.create();
			printAll(temp);
			temp = null;
			int newHeight = getPreferredSize().height;
			if (graphics instanceof Graphics2D) {
				((Graphics2D) graphics).scale(scale, scale);
			}
			this.printAll(graphics);
			return Printable.PAGE_EXISTS;
		} else {
			return 1;
		}
	}

	/**
	 * Starts from a landscape default page; cancelling the print dialog stops the job, and print
	 * errors are only written to the error stream.
	 */
	public void printall() {
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pf = job.defaultPage();
		pf.setOrientation(PageFormat.LANDSCAPE);
		pf = job.pageDialog(pf);
		if (pf == null) {
			return;
		}
		((PrinterJob) job).setPrintable(this, pf);
		if (!job.printDialog()) {
			return;
		}
		try {
			job.print();
		} catch (PrinterException ex) {
			/* The job did not successfully complete */
			ex.printStackTrace();
		}
	}

	private void saveFile(File file) {
		try {
			ImageUtil.writeJpegFile(getPanelAllImage(), file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the panel image as JPEG to the chosen file as named, adding no extension; cancelling
	 * does nothing, and write errors are only printed.
	 */
	public void saveFile() {
		JFileChooser jfc = new JFileChooser();
		jfc.setDialogType(JFileChooser.SAVE_DIALOG);
		FileFilter filter;
		filter = null;
		
		jfc.setDialogTitle(BundleData.getString("报表输出"));

		jfc.setMultiSelectionEnabled(false);
		int r = jfc.showOpenDialog(null);
		if (r == JFileChooser.APPROVE_OPTION) {
			saveFile(jfc.getSelectedFile());
		}

	}
}
