/*
 * Builds and styles Swing buttons and menu items, loading their icons by name through iconFactory
 * at 16, 20 or 32 pixels or from the workflow set, and writes images out as JPEG files. Each
 * factory method creates a component, sets its name, text, tooltip and mnemonic or accelerator,
 * then passes it to one of the set...Icon helpers. Those helpers look up a base icon plus optional
 * state variants, each named by appending a suffix to the icon name. Toolbar buttons placed by
 * absolute position get their bounds from their index in the row. All members are static and the
 * class holds no state.
 */
package com.braleria.gui.Util;

import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.baseGui.AMenu;
import com.braleria.model.baseGui.AMenuItem;
import com.braleria.model.panel.iconFactory;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import pv.jfcx.JPVButton;

public class GuiTools {

  /**
   * Makes a 32x32 toolbar button with 20px icons whose label is the name itself. The text sits to
   * the right of and below the icon, with no gap between them.
   */
  public static CommButton getButton(String name,
                                     String toolTipText,
                                     String iconName, int index) {
    CommButton jButton = new CommButton();

    jButton.setBorder(null);
    jButton.setName(name);
    jButton.setBorderPainted(false);
    jButton.setVerticalTextPosition(JButton.BOTTOM);
    jButton.setHorizontalTextPosition(JButton.RIGHT);
    jButton.setIconTextGap(0);
    jButton.setText(name);
    jButton.setToolTipText(toolTipText);
    // Leaves a 4px gap before each 32px button in a row, at y = 2. Index 0 gives x = 4, index 1
    // gives 8 + 32 = 40, and index 2 gives 12 + 64 = 76.
    jButton.setBounds(4 * (index + 1) + index * 32, 2, 32, 32);
    setGui20Icon(jButton, iconName);
    return jButton;
  }

  /**
   * Builds a menu item with 16px icons. The same name serves as both the visible text and the
   * component name, so lookups by getName match the label.
   */
  public static JMenuItem getGuiMenuItem(String name,
                                         char Mnemonic,
                                         KeyStroke ks,
                                         String iconName) {

    JMenuItem jMenuItem = new AMenuItem();

    jMenuItem.setText(name);
    jMenuItem.setName(name);
    jMenuItem.setMnemonic(Mnemonic);

    // A null KeyStroke means the item gets no keyboard accelerator; only the mnemonic applies.
    if (null != ks) {
      jMenuItem.setAccelerator(ks);
    }
    setGui16Icon(jMenuItem, iconName);
    jMenuItem.setIconTextGap(19);
    jMenuItem.setMargin(new Insets(5, 5, 5, 5));
    return jMenuItem;

  }
  
  /**
   * Style 0 is Font.PLAIN at 12 points, and a new Font is created on every call.
   */
  public static  Font getMenuFont(){
    return new Font("宋体", 0, 12);
  }
  /**
   * Produces the same item as getGuiMenuItem, but sets the icon after the gap and margin. The
   * order makes no difference, because the setters do not depend on each other.
   */
  public static  JMenuItem getMenuItem(String name, char Mnemonic, KeyStroke ks, String iconName) {
    JMenuItem jMenuItem = new AMenuItem();
    jMenuItem.setText(name);
    jMenuItem.setName(name);
    jMenuItem.setMnemonic(Mnemonic);
    if (null != ks) {
      jMenuItem.setAccelerator(ks);
    }
    jMenuItem.setIconTextGap(19);
    jMenuItem.setMargin(new Insets(5, 5, 5, 5));
    //添加图像
    setGui16Icon(jMenuItem, iconName);
    return jMenuItem;
  }

  /**
   * Gives the same result as getMenuItem: an AMenuItem with text, name, mnemonic, an optional
   * accelerator, a 19px icon-text gap, 5px insets and 16px icons.
   */
  public static JMenuItem getObjectMenuItem(String name,
                                            char Mnemonic,
                                            KeyStroke ks,
                                            String iconName) {
    //生成新的菜单项
    JMenuItem jMenuItem = new AMenuItem();
    jMenuItem.setText(name);
    jMenuItem.setName(name);
    jMenuItem.setMnemonic(Mnemonic);

    if (null != ks) {
      jMenuItem.setAccelerator(ks);
    }
    jMenuItem.setIconTextGap(19);

    jMenuItem.setMargin(new Insets(5, 5, 5, 5));
    setGui16Icon(jMenuItem, iconName);
    return jMenuItem;
  }


  /**
   * No text or bounds are set here, so the button shows only its 16px icon and is sized by
   * whatever layout holds it.
   */
  public static JButton getToolbar16Button(String name,
                                           String toolTipText,
                                           String iconName, int index) {
    CommButton jButton = new CommButton();
    jButton.setBorder(null);
    jButton.setName(name);
    jButton.setBorderPainted(false);
    jButton.setToolTipText(toolTipText);

    setGui16Icon(jButton, iconName);

    return jButton;
  }

  /**
   * Has the same shape as getToolbar16Button, but loads the 32px icon set.
   */
  public static JButton getToolbar32Button(String name,
                                           String toolTipText,
                                           String iconName, int index) {
    CommButton jButton = new CommButton();
    jButton.setBorder(null);
    jButton.setName(name);
    jButton.setBorderPainted(false);
    jButton.setToolTipText(toolTipText);
    setGui32Icon(jButton, iconName);
    return jButton;
  }


  /**
   * Configures an existing JPVButton rather than creating one, and loads the 20px icons into its
   * numbered image slots. Mnemonic must be non-null because its length is read.
   */
  public static void getToolbarButton(JPVButton jButton,
                                      String name,
                                      String Text,
                                      String toolTipText,
                                      String Mnemonic,
                                      String iconName) {
    jButton.setImageAlignment(0);
    jButton.setImageEdge(0);
    ImageIcon icon = null;
    jButton.setToolTipText(toolTipText);
    // For a one-char string, that char becomes the mnemonic. Longer strings use the last char, so
    // "Alt+F" yields 'F', and an empty string leaves the mnemonic unset.
    if (Mnemonic.length() == 1) {
      jButton.setMnemonic(Mnemonic.charAt(0));
    }
    else if (Mnemonic.length() > 1) {
      jButton.setMnemonic(Mnemonic.charAt(Mnemonic.length() - 1));
    }
    jButton.setBorder(null);
    jButton.setTextAlignment(0);

    // image slots: 2 = normal, 1 = pressed, 3 = disabled
    icon = iconFactory.getUser20ImageIcon(iconName);
    if (icon != null) {
      jButton.setImageAt(icon.getImage(), 2);
    }

    // Every variant lookup is optional. A null result leaves that slot as it was, so a button
    // without "_p" or "_d" images keeps any image already in those slots.
    icon = iconFactory.getUser20ImageIcon(iconName + "_p");
    if (null != icon) {
      jButton.setImageAt(icon.getImage(), 1);
    }

    icon = iconFactory.getUser20ImageIcon(iconName + "_d");
    if (null != icon) {
      jButton.setImageAt(icon.getImage(), 3);
    }

  }


  /**
   * Configures an existing JButton for a toolbar row, placing the text centered beneath its 20px
   * icon. The component name gets a "but" prefix, so name "save" becomes "butsave".
   */
  public static void getToolbarButton(JButton jButton,
                                      String name,
                                      String Text,
                                      String toolTipText,
                                      String Mnemonic,
                                      String iconName, int index) {

    jButton.setName("but" + name);
    jButton.setText(Text);
    // An AMenuButton also keeps the icon name itself, beyond the icons that setGui20Icon loads
    // onto it below.
    if (jButton instanceof AMenuButton) {
      AMenuButton but = (AMenuButton) jButton;
      but.setIconName(iconName);
    }
    jButton.setToolTipText(toolTipText);
    // Applies the same mnemonic rule as the JPVButton variant: the single char, else the last
    // char, else none for an empty string.
    if (Mnemonic.length() == 1) {
      jButton.setMnemonic(Mnemonic.charAt(0));
    }
    else if (Mnemonic.length() > 1) {
      jButton.setMnemonic(Mnemonic.charAt(Mnemonic.length() - 1));
    }
    jButton.setBorder(null);
    jButton.setBorderPainted(false);
    jButton.setHorizontalTextPosition(JButton.CENTER);
    jButton.setVerticalTextPosition(JButton.BOTTOM);
    jButton.setIconTextGap(0);
    // Uses the same 4px-gap, 32px-slot positioning as getButton, so buttons from both methods line
    // up in the same row.
    jButton.setBounds(4 * (index + 1) + index * 32, 2, 32, 32);
    setGui20Icon(jButton, iconName);
  }


  /**
   * Has the same shape as the 16px and 32px toolbar buttons, but takes its icons from the workflow
   * icon set.
   */
  public static JButton getToolbarWorkFlowButton(String name,
                                           String toolTipText,
                                           String iconName, int index) {
    CommButton jButton = new CommButton();
    jButton.setBorder(null);
    jButton.setName(name);
    jButton.setBorderPainted(false);
    jButton.setToolTipText(toolTipText);
    setWorkFlowIcon(jButton, iconName);
    return jButton;
  }

  // Sets the 16px icon and its state variants (_s, _p, _d, _r, _ds, _rs)
  public static void setGui16Icon(AbstractButton jButton, String iconName) {
    // Each setter runs only when its lookup succeeds, so a missing variant leaves the button's
    // current icon for that state untouched rather than clearing it. A missing base icon likewise
    // keeps the old icon.
    ImageIcon icon = null;
    icon = iconFactory.getUser16ImageIcon(iconName);
    if (icon != null) {
      jButton.setIcon(icon);
    }
    icon = iconFactory.getUser16ImageIcon(iconName + "_s");
    if (null != icon) {
      jButton.setSelectedIcon(icon);
    }
    icon = iconFactory.getUser16ImageIcon(iconName + "_p");
    if (null != icon) {
      jButton.setPressedIcon(icon);
    }

    icon = iconFactory.getUser16ImageIcon(iconName + "_d");
    if (null != icon) {
      jButton.setDisabledIcon(icon);
    }

    icon = iconFactory.getUser16ImageIcon(iconName + "_r");
    if (null != icon) {
      jButton.setRolloverIcon(icon);
    }

    icon = iconFactory.getUser16ImageIcon(iconName + "_ds");
    if (null != icon) {
      jButton.setDisabledSelectedIcon(icon);
    }

    icon = iconFactory.getUser16ImageIcon(iconName + "_rs");
    if (null != icon) {
      jButton.setRolloverSelectedIcon(icon);
    }
  }

  /**
   * Follows the same suffix scheme and null handling as setGui16Icon, using the 20px icon set.
   */
  public static void setGui20Icon(AbstractButton jButton, String iconName) {
    ImageIcon icon = null;
    icon = iconFactory.getUser20ImageIcon(iconName);
    if (icon != null) {
      jButton.setIcon(icon);
    }
    icon = iconFactory.getUser20ImageIcon(iconName + "_s");
    if (null != icon) {
      jButton.setSelectedIcon(icon);
    }
    icon = iconFactory.getUser20ImageIcon(iconName + "_p");
    if (null != icon) {
      jButton.setPressedIcon(icon);
    }
    icon = iconFactory.getUser20ImageIcon(iconName + "_d");
    if (null != icon) {
      jButton.setDisabledIcon(icon);
    }
    icon = iconFactory.getUser20ImageIcon(iconName + "_r");
    if (null != icon) {
      jButton.setRolloverIcon(icon);
    }
    icon = iconFactory.getUser20ImageIcon(iconName + "_ds");
    if (null != icon) {
      jButton.setDisabledSelectedIcon(icon);
    }
    icon = iconFactory.getUser20ImageIcon(iconName + "_rs");
    if (null != icon) {
      jButton.setRolloverSelectedIcon(icon);
    }
  }

  /**
   * Follows the same suffix scheme and null handling as setGui16Icon, using the 32px icon set.
   */
  public static void setGui32Icon(AbstractButton jButton, String iconName) {
    ImageIcon icon = null;
    icon = iconFactory.getUser32ImageIcon(iconName);
    if (icon != null) {
      jButton.setIcon(icon);
    }
    icon = iconFactory.getUser32ImageIcon(iconName + "_s");
    if (null != icon) {
      jButton.setSelectedIcon(icon);
    }
    icon = iconFactory.getUser32ImageIcon(iconName + "_p");
    if (null != icon) {
      jButton.setPressedIcon(icon);
    }

    icon = iconFactory.getUser32ImageIcon(iconName + "_d");
    if (null != icon) {
      jButton.setDisabledIcon(icon);
    }

    icon = iconFactory.getUser32ImageIcon(iconName + "_r");
    if (null != icon) {
      jButton.setRolloverIcon(icon);
    }

    icon = iconFactory.getUser32ImageIcon(iconName + "_ds");
    if (null != icon) {
      jButton.setDisabledSelectedIcon(icon);
    }

    icon = iconFactory.getUser32ImageIcon(iconName + "_rs");
    if (null != icon) {
      jButton.setRolloverSelectedIcon(icon);
    }
    icon = null;
  }

  /**
   * Sets only the mnemonic and text; the menu's component name, icon and font stay as they were.
   */
  public static void setMenu(AMenu menu,
                             String name,
                             char Mnemonic) {
    menu.setMnemonic(Mnemonic);
    menu.setText(name);
  }

  /**
   * Follows the same suffix scheme and null handling as the sized icon helpers, but draws from the
   * workflow icon set.
   */
  public static void setWorkFlowIcon(AbstractButton jButton, String iconName) {
    ImageIcon icon = null;
    icon = iconFactory.getWorkFlowImageIcon(iconName);
    if (icon != null) {
      jButton.setIcon(icon);
    }
    icon = iconFactory.getWorkFlowImageIcon(iconName + "_s");
    if (null != icon) {
      jButton.setSelectedIcon(icon);
    }
    icon = iconFactory.getWorkFlowImageIcon(iconName + "_p");
    if (null != icon) {
      jButton.setPressedIcon(icon);
    }

    icon = iconFactory.getWorkFlowImageIcon(iconName + "_d");
    if (null != icon) {
      jButton.setDisabledIcon(icon);
    }

    icon = iconFactory.getWorkFlowImageIcon(iconName + "_r");
    if (null != icon) {
      jButton.setRolloverIcon(icon);
    }

    icon = iconFactory.getWorkFlowImageIcon(iconName + "_ds");
    if (null != icon) {
      jButton.setDisabledSelectedIcon(icon);
    }

    icon = iconFactory.getWorkFlowImageIcon(iconName + "_rs");
    if (null != icon) {
      jButton.setRolloverSelectedIcon(icon);
    }
  }
    
    /**
     * Encodes the image as JPEG into outFile. An IOException is printed and the method returns
     * normally, so callers see no sign of the failure.
     */
    public static void writeJpegFile(Image image, File outFile){
        try {
		// create an opaque buffered image
	     	BufferedImage bImage;
                // A BufferedImage without alpha can go straight to the writer. Any other image,
                // including one with transparency, is redrawn first, because JPEG stores no alpha
                // channel.
                if(image instanceof BufferedImage && !((BufferedImage)image).getColorModel().hasAlpha()){
                    bImage=(BufferedImage)image;
                }else{
		    // The image must be fully loaded: getWidth(null) and getHeight(null) return -1
		    // otherwise, and BufferedImage rejects non-positive sizes. Drawing with an identity
		    // transform copies the pixels at their original size.
		    bImage = 	new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_3BYTE_BGR);
		    Graphics2D bGr = bImage.createGraphics();
		    bGr.drawImage(image, new AffineTransform(), null);
		    bGr.dispose();
                }
		// save image as JPEG
		
		Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
		// Takes the first JPEG writer that ImageIO reports and writes with its default settings.
		ImageWriter writer = (ImageWriter) writers.next();
		// ImageIO creates the output stream for the file, and the writer sends the encoded bytes
		// to it.
		ImageOutputStream ios = ImageIO.createImageOutputStream(outFile);
		writer.setOutput(ios);
		writer.write(bImage );
                ios.close();
                ios=null;
	} catch(IOException e){
		// The trace goes to standard error only; the method returns no status.
		e.printStackTrace();
	}
    }
}
