/*
 * Builds the Tools menu with the mnemonic T. It holds two items that switch Swing tooltips on or
 * off and one item that opens the font colour dialog for the owning window. The owning window
 * passed in decides which PLAFEditDialog constructor setFontColor uses. The constructor that takes
 * a boolean only sets the title, so initMenu must be called later for the items to appear.
 */
package com.braleria.gui.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.plaf.PLAFEditDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.ToolTipManager;

public class MenuTools extends AMenu
{
    
    private ButtonGroup themesMenuGroup = new ButtonGroup();

    /**
     * Owner window handed to the colour dialog; setFontColor treats it as either a JFrame or a
     * JDialog.
     */
    private Window      win             = null;

    public MenuTools(Window mainFrame, boolean value)
    {

        super();
        win = mainFrame;
        GuiTools.setMenu(this, BundleData.getString("工具")
                + "(T)",'T');

    }

    public MenuTools(Window mainFrame)
    {
        super();
        win = mainFrame;
        GuiTools.setMenu(this, BundleData.getString("工具")
                + "(T)",'T');
        // Only this constructor fills the menu; the boolean one leaves it empty.
        initMenu();
    }

   
    protected void finalize() throws Throwable
    {
        themesMenuGroup = null;
        win = null;
        super.finalize();
    }
    
    public void initMenu()
    {

        JMenuItem jMenuItem;
        jMenuItem = GuiTools.getMenuItem("ToolTipOn" + "(O)",'O', null, "ToolTipOn");
        jMenuItem.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                // ToolTipManager is a shared singleton, so this turns tooltips on for every
                // component in the application, not only this window.
                ToolTipManager.sharedInstance().setEnabled(true);
            }
        });

        add(jMenuItem);
        jMenuItem = GuiTools.getMenuItem("ToolTipOff" + "(F)",'F', null, "ToolTipOff");
        jMenuItem.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                ToolTipManager.sharedInstance().setEnabled(false);
            }
        });

        add(jMenuItem);

        jMenuItem = GuiTools.getMenuItem(BundleData.getString("字体颜色设置")
                + "(C)", 'C', null, null);
        jMenuItem.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {

                setFontColor();
            }
        });

        add(jMenuItem);
        
    }

    /**
     * Creates a modal PLAFEditDialog parented to the owner window. Any window that is not a JFrame
     * is cast to JDialog, so another Window subclass fails with ClassCastException. A null window
     * also takes this branch and is passed on as null.
     */
    private void setFontColor()
    {
        PLAFEditDialog dialog = null;
        if (win instanceof JFrame)
        {
            dialog = new PLAFEditDialog((JFrame) win, true);
        }
        else
        {
            dialog = new PLAFEditDialog((JDialog) win, true);

        }

    }
}
