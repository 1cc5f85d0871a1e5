/*
 * Runs the login dialog and the application's start-up sequence. The content pane swaps between
 * ALoginPanel and AConnectPanel through Change, which creates each panel on first use and keeps it
 * afterwards. logOnOK checks the password through the login panel. On success it sets m_initLogin,
 * saves look-and-feel properties, sets up the system environment and disposes the dialog. When the
 * dialog closes while m_initLogin is still false, the process exits with status 1. main loads
 * client files and settings, clears a file path, creates the dialog, and then opens either a
 * function chosen by PLAFFile.getLngHome or the main frame.
 */
package com.braleria.gui.main;

import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.FileUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.PLAFFile;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ALogin extends ArchesDialog
{

    private AConnectPanel connPanel;
    private JPanel curPanel;
    protected ALoginPanel loginPanel;
    protected boolean m_initLogin;
    private JTabbedPane tab;
    protected AUserItem userItem;

    public ALogin()
    {
        super(new JFrame(), true);
        m_initLogin = false;
        tab = null;
        connPanel = null;
        loginPanel = null;
        curPanel = null;
        userItem = new AUserItem();
        setResizable(false);
        // The same AUserItem instance is kept in userItem and registered with SystemEnv.
        SystemEnv.setUserItem(userItem);
        setTitle(BundleData.getString("\u767B\u5F55\u754C\u9762"));
        initPanel();
        FileDataUtil.deleteMenuFile();
    }

    /**
     * 0 shows the login panel, and any other value shows the connection panel. The parameter
     * shadows the tab field. Panels are reused after first creation, so text typed in either one
     * survives switching back and forth.
     */
    public void Change(int tab)
    {
        if (tab == 0)
        {
            if (null == loginPanel)
                loginPanel = new ALoginPanel(this);
            curPanel.remove(connPanel);
            curPanel.add(loginPanel, "Center");
            curPanel.repaint();
        } else
        {
            if (null == connPanel)
                connPanel = new AConnectPanel(this);
            curPanel.remove(loginPanel);
            curPanel.add(connPanel, "Center");
            curPanel.updateUI();
        }
    }

    public void disposePanel()
    {
        if (null != curPanel)
            curPanel.removeAll();
        curPanel = null;
        if (null != tab)
            tab.removeAll();
        tab = null;
        connPanel = null;
        loginPanel = null;
    }

    /**
     * Exits with status 1 whatever state the dialog is in.
     */
    public void exitLogin()
    {
        m_initLogin = false;
        System.gc();
        System.exit(1);
    }

    /**
     * Empty hook that logOnOK calls first; subclasses can override it.
     */
    protected void initDesign()
    {
    }

    public boolean initLogin()
    {
        return m_initLogin;
    }

    private void initPanel()
    {
        curPanel = (JPanel)getContentPane();
        curPanel.setLayout(new BorderLayout());
        loginPanel = new ALoginPanel(this);
        curPanel.add(loginPanel, "Center");
        // windowClosed runs after dispose(). Because logOnOK sets m_initLogin before disposing, a
        // successful login keeps the process alive, while any other close ends it.
        addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent evt)
            {
                if (!m_initLogin)
                {
                    System.gc();
                    System.exit(1);
                }
            }

        }
        );
        setOpenState();
    }

    /**
     * Returns false until the connection panel has been created at least once, even if DBConnect
     * already holds a connection.
     */
    public boolean isConnected()
    {
        if (null != connPanel)
            return connPanel.isConnected();
        else
            return false;
    }

    /**
     * Any exception from the password check or from the later start-up steps is shown in an error
     * dialog, and the dialog stays open. m_initLogin stays true if a step after it throws.
     */
    public void logOnOK()
    {
        try
        {
            initDesign();
            boolean isTrue = loginPanel.checkPWD();
            if (!isTrue)
                throw new Exception("\u5BC6\u7801\u548C\u7528\u6237\u9519\u8BEF!");
            m_initLogin = true;
            PLAFFile.saveProperties();
            AhSystemInit.getMy(null).setSystemEnv();
            Misc.inSystem();
            dispose();
            return;
        }
        catch (Exception ex)
        {
            String err = Misc.message(ex);
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, err, BundleData.getString("\u9519\u8BEF"), 3);
        }
    }

    public static void main(String args[])
    {
        try
        {
            ClientFileManage.getMyObject(null).loadClientFile(false);
            GuiUtil.changeFont();
            PLAFFile.initProperties();
            String path = FileDataUtil.getFilePath("");
            FileUtil.deleteFilePath(path);
            Log.setOutput();
            ALogin login = new ALogin();
            // The process ends here unless login succeeded or a created connection panel reports a
            // live connection.
            if (!login.initLogin() && !login.isConnected())
            {
                System.gc();
                System.exit(1);
            }
            // A positive getLngHome value is passed to RunFunction.runLngHome; zero or less opens
            // MainFrame instead.
            if (PLAFFile.getLngHome(null) > 0)
                RunFunction.runLngHome(PLAFFile.getLngHome(null));
            else
                MainFrame.getMyObject();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
