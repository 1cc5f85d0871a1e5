/*
 * Builds the user-name and password form of the login dialog and keeps the shared LoginIni object
 * in step with it. Construction remembers the stored user name, fills the name field from
 * LoginIni, then blanks the stored name and password. After that, LoginIni holds only what is
 * typed. Each key release copies both trimmed fields into LoginIni. Enter in the password field,
 * or the OK button, calls ALogin.logOnOK, which calls checkPWD. checkPWD counts consecutive
 * attempts for the same user name and passes that count to LoginIni.checkPWD.
 */
package com.braleria.gui.main;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ALoginPanel extends FPanel
{

    private PasswordEdit PWDField;
    private LoginIni loginIni;
    /**
     * Number of consecutive checkPWD calls for m_oldUserName; it starts at 0.
     */
    private int m_loginCount;
    /**
     * Starts as the user name LoginIni held before construction and is compared
     * case-insensitively.
     */
    private String m_oldUserName;
    private ALogin m_window;
    private EditElement userNameField;

    public ALoginPanel(ALogin window)
    {
        userNameField = new EditElement();
        PWDField = new PasswordEdit();
        m_window = null;
        loginIni = null;
        m_loginCount = 0;
        m_oldUserName = null;
        m_window = window;
        setPreferredSize(new Dimension(454, 288));
        loginIni = LoginIni.getLoginIni();
        // Must be read before the name is blanked a few lines below.
        m_oldUserName = loginIni.getUserName();
        initPanel();
        // Runs after initPanel has copied the name into the field, so the field still shows the
        // previous user while LoginIni holds an empty name until a key is released in a field.
        loginIni.setUserName("");
        loginIni.setUserPWD("");
        window.setFocusComponent(userNameField);
    }

    /**
     * If the stored name is "a" and the user tries "A" twice, equalsIgnoreCase matches both times
     * and the count goes 1, then 2. Switching to "b" resets the count to 1 and makes "b" the name
     * to compare with.
     */
    public boolean checkPWD()
        throws Exception
    {
        if (m_oldUserName.equalsIgnoreCase(loginIni.getUserName()))
            m_loginCount++;
        else
        {
            m_loginCount = 1;
            m_oldUserName = loginIni.getUserName();
        }
        return loginIni.checkPWD(m_loginCount);
    }

    protected void finalize()
        throws Throwable
    {
        userNameField = null;
        PWDField = null;
        loginIni = null;
        m_window = null;
        super.finalize();
    }

    public String getImageName()
    {
        return "LoginPanel";
    }

    /**
     * Adds OK (tab index 5, calls logOnOK) and Exit (tab index 6, calls exitLogin) at x 250, on
     * rows y 180 and 210. It then adds the switch buttons.
     */
    private void initButtonPanel()
    {
        CommButton jButtonCancel = null;
        CommButton jButtonOK = GuiTools.getButton(BundleData.getString("\u786E\u5B9A"), BundleData.getString("\u786E\u5B9A"), "", 1);
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(2, 10, 0));
        byte maxTabIndex = 4;
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                m_window.logOnOK();
            }

        }
        );
        jButtonOK.setIWindow(m_window);
        jButtonOK.setTabIndex(maxTabIndex + 1);
        panel.add(jButtonOK);
        jButtonCancel = GuiTools.getButton(BundleData.getString("\u9000\u51FA"), BundleData.getString("\u9000\u51FA"), "", 0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                m_window.exitLogin();
            }

        }
        );
        jButtonCancel.setIWindow(m_window);
        jButtonCancel.setTabIndex(maxTabIndex + 2);
        jButtonOK.setHorizontalAlignment(4);
        jButtonCancel.setHorizontalAlignment(4);
        jButtonOK.setBounds(250, 180, 60, 20);
        jButtonCancel.setBounds(250, 210, 60, 20);
        add(jButtonOK);
        add(jButtonCancel);
        initButtonPanel2();
    }

    /**
     * Mirrors the connection panel's pair at the same positions. Here Change(0) is disabled
     * because this is the login panel. Tab indexes 1 and 2 put these buttons before the name and
     * password fields at 3 and 4.
     */
    private void initButtonPanel2()
    {
        CommButton jButtonLogin = GuiTools.getButton(BundleData.getString(""), BundleData.getString(""), "", 1);
        jButtonLogin.setMnemonic('K');
        jButtonLogin.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                m_window.Change(0);
            }

        }
        );
        jButtonLogin.setIWindow(m_window);
        jButtonLogin.setTabIndex(1);
        jButtonLogin.setEnabled(false);
        CommButton jButtonConn = null;
        jButtonConn = GuiTools.getButton(BundleData.getString(""), BundleData.getString(""), "", 0);
        jButtonConn.setMnemonic('X');
        jButtonConn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                m_window.Change(1);
            }

        }
        );
        jButtonConn.setIWindow(m_window);
        jButtonConn.setTabIndex(2);
        jButtonLogin.setBounds(240, 120, 60, 25);
        jButtonConn.setBounds(330, 120, 60, 25);
        add(jButtonLogin);
        add(jButtonConn);
    }

    /**
     * Uses a null layout with explicit bounds. Name and password rows sit at y 180 and 210, with
     * labels at x 95 and fields at x 175. One key listener is shared by both fields.
     */
    private void initPanel()
    {
        MyKeyAdapter keyListener = new MyKeyAdapter(this);
        setLayout(null);
        JLabel hostLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u7528\u6237\u5E10\u53F7")))).append(":")
        .toString());
        hostLabel.setHorizontalAlignment(4);
        userNameField.setColumns(30);
        userNameField.addKeyListener(keyListener);
        userNameField.setTabIndex(3);
        userNameField.setIWindow(m_window);
        userNameField.setText(loginIni.getUserName());
        JLabel PWDLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u7528\u6237\u5BC6\u7801")))).append(":")
        .toString());
        PWDLabel.setHorizontalAlignment(4);
        PWDField.setColumns(30);
        PWDField.addKeyListener(keyListener);
        PWDField.setTabIndex(4);
        PWDField.setIWindow(m_window);
        userNameField.setOpaque(false);
        PWDField.setOpaque(false);
        Color tempColor = ABorder.getInBorderColor();
        hostLabel.setBounds(95, 180, 80, 20);
        userNameField.setBounds(175, 180, 100, 20);
        userNameField.setOpaque(true);
        userNameField.setBackground(Color.WHITE);
        userNameField.setBorder(new ABorder(tempColor));
        add(hostLabel);
        add(userNameField);
        PWDLabel.setBounds(95, 210, 80, 20);
        PWDField.setBounds(175, 210, 100, 20);
        PWDField.setOpaque(true);
        PWDField.setBackground(Color.WHITE);
        PWDField.setBorder(new ABorder(tempColor));
        add(PWDLabel);
        add(PWDField);
        initButtonPanel();
    }

    /**
     * Writes both trimmed texts into LoginIni on every key release, so a check uses whatever was
     * last typed.
     */
    public void updateConnection()
    {
        loginIni.setUserName(userNameField.getText().trim());
        loginIni.setUserPWD(PWDField.getText().trim());
    }

    static class MyKeyAdapter extends KeyAdapter
    {

        private final ALoginPanel panel;

        public void keyReleased(KeyEvent e)
        {
            // This runs before the Enter check, so LoginIni already has the final password when
            // logOnOK reads it.
            panel.updateConnection();
            // Only Enter in the password field submits. Enter in the name field just updates
            // LoginIni.
            if (e.getKeyChar() == '\n' && (e.getSource() instanceof PasswordEdit))
                panel.m_window.logOnOK();
        }

        MyKeyAdapter(ALoginPanel panel)
        {
            this.panel = panel;
        }
    }

}
