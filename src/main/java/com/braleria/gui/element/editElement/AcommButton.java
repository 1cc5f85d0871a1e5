/*
 * A command button paints a stretched background image that changes with keyboard focus. The focus
 * handlers switch the image name and refresh the UI, and paintComponent looks the image up by that
 * name on every paint. The base button then draws its own content over the image.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.panel.iconFactory;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;

public class AcommButton
    extends CommButton {
  /**
   * The icon name read by paintComponent: btn_nextbg without focus and btn_closebg with focus.
   */
  private String m_imageName = "";

  public AcommButton(String title) {
    super();
    setText(title);
    m_imageName = "btn_nextbg";
    // The button listens to its own focus events so the overridden handlers below can swap the
    // image.
    addFocusListener(this);
  }

  public void focusGained(FocusEvent e) {
    m_imageName = "btn_closebg";
    // updateUI triggers a repaint with the new image name, and the super call keeps CommButton's
    // own focus handling.
    this.updateUI();
    super.focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    m_imageName = "btn_nextbg";
    this.updateUI();
    super.focusLost(e);
  }

  public void paintComponent(Graphics g) {
    Image m_image = null;

    if (null != m_imageName) {
      ImageIcon ic = iconFactory.getUser20JpgIcon(
          m_imageName);
      m_image = ic.getImage();
    }

    if (m_image != null) {
      Rectangle r = new Rectangle(getSize());
      double scaleX = 0, scaleY = 0;
      // The scale maps the image onto the button. For example, an 80x20 image on a 120x30 button
      // gives scales of 1.5 and 1.5, so the drawn size is 120x30, truncated to int.
      scaleX = (double) this.getWidth() /
          (double) m_image.getWidth(null);
      scaleY = (double) this.getHeight() /
          (double) m_image.getHeight(null);
      Graphics2D g2D = (Graphics2D) g;
      g2D.translate(scaleX, scaleY);
      int tempWidth = new Double(m_image.getWidth(null) *
                                 scaleX).intValue();
      int tempHeight = new Double(m_image.getHeight(null) *
                                  scaleY).intValue();
      g2D.drawImage(m_image, r.x, r.y, tempWidth, tempHeight,
                    null);
    }
    // The background is drawn first so the base painting of the text appears on top of it.
    super.paintComponent(g);
  }
}
