/*
 * A panel that paints a background picture, held as either an Icon or an Image, behind its own
 * content and children. Like ImagePanel, it can export a snapshot of itself as a JPEG file and
 * print itself scaled onto one page. setImage loads a picture by name through iconFactory and
 * clears opacity, which paintComponent requires before it draws the picture. printall sends the
 * job without any page or print dialog.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.ImageUtil;
import com.braleria.model.panel.iconFactory;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileFilter;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

public class PanelImage extends FPanel implements Printable {
	/**
	 * Holds either an Icon or an Image, and paintComponent handles both; setImage stores only
	 * Image values.
	 */
	private Object m_image;
	/**
	 * The last name passed to setImage, kept even when it is blank or no icon was found.
	 */
	private String m_imageName = "";
	public PanelImage() {
		super();
		setMaximumSize(new Dimension(800, 500));
	}

	protected void finalize() throws Throwable {
		m_image = null;
		super.finalize();
	}
	public String getImageName() {
		return "PanelImage";
	}
	/**
	 * Draws the background picture and the children into an RGB image of the panel's current size;
	 * an empty panel makes the BufferedImage constructor throw.
	 */
	public BufferedImage getPanelAllImage(){
		BufferedImage temp = new BufferedImage(this.getWidth(), this.getHeight(),
				BufferedImage.TYPE_INT_RGB );
		temp.createGraphics();
		Graphics g2d = temp.getGraphics();
	    Graphics2D graphics2D=(Graphics2D)g2d;		

		this.paintComponent(g2d);
		this.paintChildren(g2d);
		g2d.dispose();
		return temp;
	}
	/**
	 * An Icon is painted at its own size from the top-left corner, while an Image is stretched
	 * over the whole panel; any exception while painting is printed to the error stream and does
	 * not propagate.
	 */
	public void paintComponent(Graphics g) {
		try {
			if (!isOpaque()) {
				if (m_image != null) {
					Rectangle r = new Rectangle(getSize());
					if (m_image instanceof Icon) {
						((Icon) m_image).paintIcon(this, g, r.x , r.y );
					} else if (m_image instanceof Image) {
						
						g.drawImage((Image) m_image, r.x , r.y , r.width , r.height , null);
					}
				}
			}
			super.paintComponent(g);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
	}

	
	/**
	 * Uses the same fitting as ImagePanel.print: only page 0 exists, the panel prints centred at
	 * full size when it fits both ways, and otherwise it is scaled by the smaller of the width and
	 * height ratios and centred.
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		int keepWidth = getSize().width;
		int keepHeight = getSize().height;
		int pageHeight = 0;
		int pageWidth = 0;
		double scale = 1;
		if (pageIndex == 0) {
			pageHeight = (int) pageFormat.getImageableHeight();
			pageWidth = (int) pageFormat.getImageableWidth();
			int newXOrigin = 0;
			int newYOrigin = 0;
			newXOrigin = (int) pageFormat.getImageableX();
			newYOrigin = (int) pageFormat.getImageableY();
			if ((keepWidth < pageWidth) && (keepHeight < pageHeight)) {
				newXOrigin += (pageWidth - keepWidth) / 2;
				newYOrigin += (pageHeight - keepHeight) / 2;
				graphics.setClip(newXOrigin, newYOrigin, keepWidth, keepHeight);
			} else {
				// For a 1000 by 400 panel on a 500 by 700 area, 500/1000 = 0.5 is below 700/400,
				// so the scale is 0.5 and the 500 by 200 clip is moved down by (700 - 200) / 2 =
				// 250.
				if ((double) pageWidth / keepWidth < (double) pageHeight / keepHeight) {
					scale = (double) pageWidth / keepWidth;
				} else {
					scale = (double) pageHeight / keepHeight;
				}
				int realWidth = 0;
				int realHeight = 0;
				if ((int) (scale * keepWidth) >= pageWidth) {
					realWidth = pageWidth;
				} else {
					realWidth = (int) (scale * keepWidth);
				}
				if ((int) (scale * keepHeight) >= pageHeight) {
					realHeight = pageHeight;
				} else {
					realHeight = (int) (scale * keepHeight);
				}
				if (realWidth < pageWidth) {
					newXOrigin += (pageWidth - realWidth) / 2;
				}
				if (realHeight < pageHeight) {
					newYOrigin += (pageHeight - realHeight) / 2;
				}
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
	 * Uses a landscape default page and prints at once with the job's default settings; print
	 * failures are only printed.
	 */
	public void printall() {
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pf = job.defaultPage();
		pf.setOrientation(PageFormat.LANDSCAPE);
		if (pf == null) {
			return;
		}
		((PrinterJob) job).setPrintable(this, pf);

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
	 * Saves the panel snapshot as JPEG to the chosen file; if the dialog is cancelled, nothing is
	 * written.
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
    /**
     * A blank name returns early and a failed lookup keeps the previous picture; a null name
     * throws on trim.
     */
    public void setImage(String value) {
    	m_imageName = value;
		if (value.trim().length() == 0)
			return;
		ImageIcon icon = iconFactory.getUserFileImageIcon(value);
		
		if(icon!=null){
			m_image = (Image) icon.getImage();

		}		
		// Both branches clear opacity, so any stored picture gets drawn by paintComponent.
		if(null!=m_image)
			setOpaque(false);
		else
			setOpaque(false);   	
    }
}
