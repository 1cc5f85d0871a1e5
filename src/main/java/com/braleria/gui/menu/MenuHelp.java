/*
 * Builds the Help menu with the mnemonic H. The no-argument and Object constructors fill it with
 * four items: help contents on F1, then a separator, then online help, contact and about. The
 * boolean constructor only sets the title, so its menu stays empty until initMenu is called. The
 * help context keeps its default unless setHelpCtx is given a non-blank value.
 */
package com.braleria.gui.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class MenuHelp extends AMenu
{

    /**
     * Help context name, starting as "MainHelp"; only setHelpCtx changes it.
     */
    private String  m_helpCtx = "MainHelp";

    protected Object m_mainFrame;
    
    public MenuHelp()
    {
        super();
        GuiTools.setMenu(this, BundleData.getString("帮助")
                + "(H)",'H');
        initMenu();
        
    }

    /**
     * The boolean is not read. Unlike the other constructors, this one does not call initMenu, so
     * the caller has to call it to get any items.
     */
    public MenuHelp(boolean value)
    {
        super();
        GuiTools.setMenu(this, BundleData.getString("帮助")
                + "(H)",'H');
    }

    public MenuHelp(Object value)
    {
        super();
        m_mainFrame = value;
        GuiTools.setMenu(this, BundleData.getString("帮助")
                + "(H)",'H');
        initMenu();
    }

    /**
     * Each call appends a full new set of items, because nothing clears the menu first; calling it
     * twice shows every item twice.
     */
    public void initMenu()
    {
        JMenuItem jMenuItem;
        jMenuItem = GuiTools.getMenuItem(BundleData.getString("帮助内容")
                + "(H)", 'H', KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                "System");
        jMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
            
            }
        });

        add(jMenuItem);

        JSeparator jSeparator21 = new JSeparator();
        add(jSeparator21);

        jMenuItem = GuiTools.getMenuItem(BundleData.getString("网上帮助")
                + "(O)",'O',null,"OnLine");
        jMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
            
            }
        });
        add(jMenuItem);

        jMenuItem = GuiTools.getMenuItem(BundleData.getString("与我们联系")
                + "(M)",'M',null, "Mail");
        jMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
            
            }
        });
        add(jMenuItem);

        jMenuItem = GuiTools.getMenuItem(BundleData.getString("关于")
                + "(A)",'A',null, "about");
        jMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
            
            }

        });
        add(jMenuItem);
    }

    public void setHelpCtx(String value)
    {
        // Blank or whitespace-only values are ignored and the previous context is kept; a null
        // value throws NullPointerException at trim.
        if (value.trim().length() > 0)
        {

            m_helpCtx = value;
        }
    }

}
