/*
 * A label-based edit element that paints a bitmap stretched to its size under the label's own
 * text, and stores a tab index and a condition string for IEditElement. The image starts as the
 * user-file icon named "ant" and is replaced through setBackImage, either by name via iconFactory
 * or directly as an Image.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.model.panel.IEditElement;
import com.braleria.model.panel.iconFactory;
import com.braleria.model.panel.labelElement;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class ImageEditElement extends labelElement  implements IEditElement   {
	private int m_tabIndex;

	private String m_condition;

	private Image m_image = null;

	private String m_imageName = null;

	/**
	 * A zero width or height resets both to 100, so (10, 10, 0, 50) gives a 100 by 100 element at
	 * (10, 10).
	 */
	public ImageEditElement(int x, int y, int width, int height) {
		this();
		if(0 == width || 0 == height) {
			width = 100;
			height = 100;
		}
		setBounds(x, y, width, height);
		setText("Image");
		setOpaque(false);
	}
	public ImageEditElement() {
		this.m_condition = "";
		this.m_tabIndex = 0;
		m_image = iconFactory.getUserFileImageIcon("ant").getImage();
	}
	
	protected void finalize() throws Throwable {
		m_image = null;
		super.finalize();
	}
	public String getCondition() {
		return this.m_condition;
	}

	/**
	 * @return 返回 ImageName。
	 */
	public String getImageName() {
	
		return m_imageName;
	}

	/**
	 * @return 返回 TabIndex。
	 */
	public int getTabIndex() {
		return this.m_tabIndex;
	}
	/**
	 * The image is drawn stretched to the full component size first, and then the label paints its
	 * text on top.
	 */
	protected void paintComponent(Graphics g) {
		g.clearRect(getX() , getY() , getWidth() ,getHeight() );
		if (m_image != null) {
			Rectangle r = new Rectangle(getSize());
			double scaleX = getWidth() * 1.0 / m_image.getWidth(null);
			double scaleY  = 0;
			scaleY = getHeight() * 1.0 / m_image.getHeight(null);
			Graphics2D g2D = (Graphics2D)g;
            g2D.translate (scaleX,scaleY);
            g2D.drawImage(m_image, r.x, r.y, r.width, r.height, null);
		}
		super.paintComponent(g);
	}
	
	/**
	 * The name is stored even when blank, but a blank name, or a lookup that returns no icon,
	 * keeps the previous image; a null value throws on trim.
	 */
	public void setBackImage(String value) {
		m_imageName = value;
		if (value.trim().length() == 0)
			return;
		ImageIcon icon = iconFactory.getUserFileImageIcon(value);
		iconFactory.getUserFileImageFile(value);
		if(icon != null) {
			m_image = icon.getImage();
		}

	}
	public void setBackImage(Image image) {
		m_image = image;
	}
	public void setCondition(String value) {
		this.m_condition = value;
	}

	/**
	 * @param value
	 *            要设置的 TabIndex。
	 */
	public void setTabIndex(int value) {
		this.m_tabIndex = value;
	}
}
