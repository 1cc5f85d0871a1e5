/*
 * Builds a Tools menu. Its items switch Swing tool tips on or off for the whole application, open
 * a font and color dialog, and change the look and feel. The one-argument constructor titles the
 * menu and adds both groups of items. The two-argument constructor only sets the title, so the
 * menu stays empty until a caller invokes initMenu; the look-and-feel items come only from
 * initPlaf, which only the one-argument constructor calls. The stored window becomes the parent of
 * the font and color dialog.
 */
package com.braleria.gui.main;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.plaf.PLAFEditDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AMenu;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;

public class ToolsMenu
    extends AMenu {
  private ButtonGroup themesMenuGroup = new ButtonGroup();
  /**
   * Parent for PLAFEditDialog. It must be a JFrame or a JDialog, because setFontColor casts it to
   * one of the two.
   */
  private Window win;

  public ToolsMenu(Window mainFrame) {
    this.win = mainFrame;

    GuiTools.setMenu(this, BundleData.getString("工具") + "(T)", 'T');
    initMenu();
    initPlaf();
  }

  /**
   * The boolean is not read; only the title and mnemonic are set here.
   */
  public ToolsMenu(Window mainFrame, boolean value) {

    this.win = mainFrame;

    GuiTools.setMenu(this, BundleData.getString("工具") + "(T)", 'T');

  }

  protected void finalize() throws Throwable {
    themesMenuGroup = null;
    win = null;
    super.finalize();
  }

  public void initMenu() {
    JMenuItem jMenuItem;
    // "浮动注记"
    jMenuItem = GuiTools.getMenuItem("ToolTipOn(O)", 'O', null, "ToolTipOn");
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // ToolTipManager.sharedInstance is shared by all components, so this turns tool tips on
        // everywhere, not just for this menu.
        ToolTipManager.sharedInstance().setEnabled(true);
      }
    }

    );
    this.add(jMenuItem);

    // "浮动注记"
    jMenuItem = GuiTools.getMenuItem("ToolTipOff(F)", 'F', null, "ToolTipOff");
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // This is the same shared manager, so tool tips stop for every component.
        ToolTipManager.sharedInstance().setEnabled(false);
      }
    }

    );
    this.add(jMenuItem);
    // The label is localised through BundleData, and the letter in brackets matches the mnemonic
    // passed next.
    jMenuItem = GuiTools.getMenuItem(BundleData.getString("字体颜色设置") +
                                     "(C)",
                                     'C', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        setFontColor();
      }
    }

    );
    this.add(jMenuItem);
  }

  private void initPlaf() {
    JMenuItem jMenuItem;
    JSeparator jSeparator21 = new JSeparator();
    this.add(jSeparator21);

    // Each look-and-feel item passes a fixed name to Misc.setPLAF when chosen. Labels come from
    // BundleData, with the mnemonic letter appended.
    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式1") +
                                     "(A)", 'A', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("JGoodiesLAF-PlasticXP");
      }
    }

    );
    this.add(jMenuItem);

    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式2") +
                                     "(B)", 'B', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("JGoodiesLAF-Plastic");
      }
    }

    );
    this.add(jMenuItem);

    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式3") +
                                     "(D)", 'D', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("JGoodiesLAF-Plastic3D");
      }
    }

    );
    this.add(jMenuItem);
    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式4") +
                                     "(E)", 'E', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("JGoodiesLAF-ExtWindows");
      }
    }

    );
    this.add(jMenuItem);

    jMenuItem = GuiTools.getMenuItem(BundleData.getString("系统样式") +
                                     "(F)", 'F', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("System");
      }
    }

    );
    this.add(jMenuItem);

    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式6") +
                                     "(G)", 'G', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("officexp");
      }
    }

    );
    this.add(jMenuItem);
    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式7") +
                                     "(H)", 'H', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("office2003");
      }
    }

    );
    this.add(jMenuItem);
    jMenuItem = GuiTools.getMenuItem(BundleData.getString("PLAF样式8") +
                                     "(I)", 'I', null, null);
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Misc.setPLAF("visual");
      }
    }

    );
    this.add(jMenuItem);

  }

  private void setFontColor() {
    PLAFEditDialog dialog = null;
    // The dialog's constructor does all the work; the local variable is not used after
    // construction.
    if (win instanceof JFrame) {
      dialog = new PLAFEditDialog( (JFrame) win, true);

    }
    else {
      // A window that is neither a JFrame nor a JDialog makes this cast throw ClassCastException.
      dialog = new PLAFEditDialog( (JDialog) win, true);

    }
  }
}
