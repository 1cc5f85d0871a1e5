/*
 * Builds the Help menu for the main window, with registration (F12) first, then a separator, help
 * contents (F1), a separator, online help, contact and about. Each label is looked up through
 * BundleData and gets its mnemonic letter appended, for example "(H)". The constructor calls
 * initRegMenu before initMenu, which is what puts the registration item at the top. The
 * registration item opens a RegisterBSDialog that is owned by the window passed to the
 * constructor.
 */
package com.braleria.gui.main;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.define.RegisterBSDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class HelpMenu extends AMenu {
  private String m_helpCtx = "MainHelp";
  protected Object m_mainFrame;

  /**
   * mainFrame must be a JDialog or a JFrame, because regsiter casts it to one of the two.
   */
  public HelpMenu(Object mainFrame) {
    this.m_mainFrame = mainFrame;
    GuiTools.setMenu(this, BundleData.getString("帮助") + "(H)", 'H');
    initRegMenu();
    initMenu();

  }

  public void initMenu() {
    JMenuItem menuItem = GuiTools.getMenuItem(BundleData.getString("帮助内容") + "(H)", 'H', KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "System");
    menuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      }
    });
    this.add(menuItem);
    JSeparator separator21 = new JSeparator();
    this.add(separator21);

    menuItem = GuiTools.getMenuItem(BundleData.getString("网上帮助") + "(O)", 'O', null, "OnLine");
    menuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      }
    });
    this.add(menuItem);

    menuItem = GuiTools.getMenuItem(BundleData.getString("与我们联系") + "(M)", 'M', null, "Mail");
    menuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      }
    });
    this.add(menuItem);

    menuItem = GuiTools.getMenuItem(BundleData.getString("关于") + "(A)", 'A', null, "about");
    menuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      }
    });
    this.add(menuItem);

  }

  private void initRegMenu() {
    JMenuItem menuItem;
    //软件注册
    menuItem = GuiTools.getMenuItem(BundleData.getString("软件注册") + "(R)", 'R', KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "System");
    menuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        regsiter();
      }
    });
    this.add(menuItem);
    JSeparator separator21 = new JSeparator();
    this.add(separator21);
  }


  /**
   * Picks the RegisterBSDialog constructor by the owner's runtime type. A JDialog owner uses the
   * dialog overload, and any other owner is cast to JFrame, which throws ClassCastException for
   * other types.
   */
  protected void regsiter() {
    RegisterBSDialog bs = null;
    if (m_mainFrame instanceof JDialog)
      bs = new RegisterBSDialog((JDialog) m_mainFrame, false, true);
    else
      bs = new RegisterBSDialog((JFrame) m_mainFrame, false, true);
  }


  /**
   * A blank or whitespace-only context is ignored, so the previous value stays, initially
   * "MainHelp".
   */
  public void setHelpCtx(String helpCtx) {
    if (helpCtx.trim().length() > 0)
      this.m_helpCtx = helpCtx;
  }


}
