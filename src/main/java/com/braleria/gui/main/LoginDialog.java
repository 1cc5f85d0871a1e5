/*
 * Runs the login step and serves as the program's entry point. main clears the temp file path,
 * sets design mode on the database connection, updates client files and loads local properties,
 * then builds this modal dialog around a LoginPanel2. OK calls logOnOK, which checks the password
 * through the panel and, on success, sets m_initLogin, saves properties, initialises the system
 * environment and disposes the dialog. Exit, or closing the window while m_initLogin is still
 * false, ends the JVM with status 1. After login, main sets up logging and opens either the
 * language-home function or the MainFrame singleton.
 */
package com.braleria.gui.main;

import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.FileUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.PLAFFile;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/************************************************************
 * 系统登录运行类
 *************************************************************/
public class LoginDialog extends ArchesDialog {
    /**
     * The windowClosed listener reads this flag, so it must be true before dispose() runs or the
     * process exits.
     */
    boolean m_initLogin = false; //初始登录是否通过!
    private AUserItem userItem = new AUserItem();
    private LoginPanel2 loginPanel;
    private javax.swing.JPanel curPanel;
 
    /**
     * 系统登录运行
     */
    public LoginDialog() {
        // A new, never-shown JFrame serves as owner, so the dialog is modal without needing an
        // existing window.
        super(new javax.swing.JFrame(), true);
        // The user item is registered globally before any panel is built, so SystemEnv holds this
        // same instance.
        SystemEnv.setUserItem(this.userItem);
        this.setTitle(BundleData.getString("登录界面"));
        initPanel();
    }
    

    /**
     * 执行关闭
     */
    public void disposePanel() {
        // Empties the content pane and drops both panel references, and null-checks in case it
        // runs twice.
        if (null != curPanel) {
            curPanel.removeAll();
        }
        curPanel = null;
        loginPanel = null;
    }

    private JPanel initButtonPanel() {
        CommButton jButtonCancel = null;
        CommButton jButtonOK = null;
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 1);
        JPanel buttonPanel = new FPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        // This is the base for tab order: OK gets 5 and Exit gets 6, after LoginPanel2's user name
        // (3) and password (4).
        int npos = 4;
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logOnOK();
            }
        });
        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(npos + 1);
        buttonPanel.add(jButtonOK);
        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", 0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clears the flag and terminates right away with status 1, without going through
                // windowClosed.
                m_initLogin = false;
                System.gc();
                System.exit(1);
            }
        });
        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(npos + 2);
        buttonPanel.add(jButtonCancel);
        buttonPanel.setBorder(ABorder.getABorder());
        return buttonPanel;
    }


    private void initFind() {
        loginPanel = new LoginPanel2(LoginDialog.this);
        // The login panel places its fields with absolute bounds, with the last row ending at
        // y=200, so the content pane gets a fixed 280x280 size here.
        this.curPanel.setPreferredSize(new java.awt.Dimension(280, 280));
    }

    private boolean initLogin() {
        return m_initLogin;
    }

    private void initPanel() {
        curPanel = (JPanel) getContentPane();
        curPanel.setLayout(new BorderLayout());
        this.initFind();
        curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
        curPanel.add(loginPanel, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            // dispose() in logOnOK fires this event too, and because the flag is already true on
            // that path the program continues.
            public void windowClosed(WindowEvent e) {
                if (!m_initLogin) {
                    System.gc();
                    System.exit(1);
                }
            }
        });
        setOpenState();
    }

    /**
     * This always returns true, so the exit test in main is false whatever initLogin returns.
     */
    private boolean isConnected() {
        return true;
    }


    /**
     * m_initLogin is set only after checkPWD passes. Any exception, including a failed check,
     * shows a message and leaves the dialog open for another attempt.
     */
    protected void logOnOK() {
        try {
            boolean isTrue;
            isTrue = loginPanel.checkPWD();
            if (!isTrue)
                throw new Exception("密码和用户错误!");
            m_initLogin = true;
            //本地信息保存
            PLAFFile.saveProperties();
            //系统初始化信息
            AhSystemInit.getMy(null).setSystemEnv();
            // Disposing with the flag true lets windowClosed return without exiting.
            dispose();
        } catch (Exception ex) {
            String err = Misc.message(ex);
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, err, BundleData.getString("错误"), JOptionPane.QUESTION_MESSAGE);
        }
    }

    public static void main(String args[]) {
        //删除临时文件
        String path = FileDataUtil.getFilePath("");
        // The temp directory from FileDataUtil is deleted before anything else loads.
        FileUtil.deleteFilePath(path);
        com.braleria.DB.DBConnect.setDesign();
        //系统文件更新
        ClientFileManage.getMyObject(null).loadClientFile(true);
        //初始本地信息
        PLAFFile.initProperties();
        LoginDialog dl = new LoginDialog();
        if (!dl.initLogin() && (!dl.isConnected())) {
            System.gc();
            System.exit(1);
        }
        //log初始
        Log.setOutput();
        Log.setOutput();
        //系统运行参数
        if (PLAFFile.getLngHome(null) > 0) {
            RunFunction.runLngHome(PLAFFile.getLngHome(null));
        } else {
            com.braleria.gui.main.MainFrame.getMyObject();
        }
    }

}
