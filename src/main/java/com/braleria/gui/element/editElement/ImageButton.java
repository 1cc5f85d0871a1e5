package com.braleria.gui.element.editElement;

import com.braleria.model.panel.iconFactory;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class ImageButton extends CommButton {

	private String m_imageName = "";

	public ImageButton(final String title, final String imageName) {
		super();
		setText(title);
		if (imageName.trim().length() == 0) {
			m_imageName = "btn_step_out"; // $NON-NLS-1$
		} else {
			m_imageName = imageName;
		}
		addFocusListener(this);
	}

	/**
	 * 先按控件大小绘制缩放后的图片，再绘制按钮本身
	 * 
	 * @param g
	 *            graphics
	 */
	@Override
	public void paintComponent(Graphics g) {

		Image m_image = null;
		if (null != m_imageName) {
			ImageIcon ic = iconFactory.getUser20JpgIcon(m_imageName);
			m_image = ic.getImage();
		}
		if (m_image != null) {
			Rectangle r;
			r = new Rectangle(getSize());

			double scaleX;
			scaleX = getWidth() * 1.0 / m_image.getWidth(null);
			double scaleY = 0;
			scaleY = getHeight() * 1.0 / m_image.getHeight(null);
			Graphics2D g2D = (Graphics2D) g;
			g2D.translate(scaleX, scaleY);

			int tempWidth = new Double(m_image.getWidth(null) * scaleX)
					.intValue();
			int tempHeight = new Double(m_image.getHeight(null) * scaleY)
					.intValue();

			g2D.drawImage(m_image, r.x, r.y, tempWidth, tempHeight, null);
		}
		super.paintComponent(g);
	}

	public void setImageName(String value) {
		m_imageName = value;
	}

}
