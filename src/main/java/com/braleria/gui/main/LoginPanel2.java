/*
 * Lays out the login form on an absolute (null) layout: organisation and account combos above user
 * name and password fields. On construction it remembers the user name stored in the LoginIni
 * singleton, shows it in the name field, and then clears the stored name and password. Picking an
 * organisation refills the account combo from that organisation's accounts. checkPWD copies the
 * trimmed field values back into LoginIni and counts repeated attempts for the same name before
 * calling LoginIni.checkPWD.
 */
package com.braleria.gui.main;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.accountModel.OrganItem;
import com.braleria.model.accountModel.OrganModel;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class LoginPanel2 extends FPanel {
    private EditElement userNameField = new EditElement();
    private PasswordEdit PWDField = new PasswordEdit();
    private javax.swing.JComboBox orgalElement = new javax.swing.JComboBox();
    private JComboBox accountElement = new JComboBox();
    private IWindow m_window = null;
    private LoginIni loginIni = null;
    /**
     * Counts consecutive checks for one user name and restarts at 1 when the name changes.
     */
    private int m_loginCount = 0;
    private String m_oldUserName = null;

    public LoginPanel2(IWindow window) {
        this.m_window = window;
        loginIni = LoginIni.getLoginIni();
        m_oldUserName = loginIni.getUserName();
        initPanel();  //初始化form
        loginIni.setUserName("");
        loginIni.setUserPWD("");
    }

    /**
     * 密码检查
     *
     * @return boolean
     * @throws Exception
     */
    public boolean checkPWD() throws Exception {
        // The fields are copied into LoginIni first, so the comparison below uses the name just
        // typed. Example: if "alice" was stored, two tries as "Alice" give counts 1 and 2, and
        // then "bob" gives 1.
        updateConnection();
        if (this.m_oldUserName.equalsIgnoreCase(loginIni.getUserName()))
            m_loginCount++;
        else {
            m_loginCount = 1;
            m_oldUserName = loginIni.getUserName();
        }
        return loginIni.checkPWD(m_loginCount);
    }


    /**
     * Drops references to the fields, the window and LoginIni before the superclass finalizer
     * runs.
     */
    protected void finalize() throws Throwable {
        userNameField = null;
        PWDField = null;
        loginIni = null;
        m_window = null;
        super.finalize();
    }


    public String getImageName() {
        return "LoginPanel2";
    }

    private void initPanel() {
        this.setLayout(null);
        JLabel jLabel1 = new JLabel(BundleData.getString("组织") + ":");
        jLabel1.setHorizontalAlignment(JLabel.RIGHT);
        jLabel1.setBounds(20, 50, 50, 30);
        // A null first entry means no organisation is selected at start, and setAccount treats
        // null as "no accounts".
        orgalElement.addItem(null);
        OrganModel om = new OrganModel();
        Vector menus = om.getAllObject();
        int i, cn = menus.size();
        for (i = 0; i < cn; i++)
            orgalElement.addItem(menus.get(i));
        orgalElement.setBounds(80, 50, 150, 30);
        // Each selection change rebuilds the account list for the newly chosen organisation.
        orgalElement.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setAccount();
            }
        });

        JLabel jLabel4 = new JLabel(BundleData.getString("帐套") + ":");
        jLabel4.setHorizontalAlignment(JLabel.RIGHT);
        jLabel4.setBounds(20, 90, 50, 30);
        accountElement.setBounds(80, 90, 150, 30);


        JLabel jLabel2 = new JLabel(BundleData.getString("帐号") + ":");
        jLabel2.setHorizontalAlignment(JLabel.RIGHT);
        jLabel2.setBounds(20, 130, 50, 30);
        userNameField.setColumns(30);
        userNameField.setBounds(80, 130, 150, 30);
        // Tab indices 3 and 4 come before LoginDialog's OK (5) and Exit (6) buttons.
        userNameField.setTabIndex(3);
        userNameField.setIWindow(m_window);
        userNameField.setText(this.loginIni.getUserName());
        JLabel jLabel3 = new JLabel(BundleData.getString("口令") + ":");
        jLabel3.setBounds(20, 170, 50, 30);
        jLabel3.setHorizontalAlignment(JLabel.RIGHT);
        PWDField.setBounds(80, 170, 150, 30);
        PWDField.setColumns(30);
        PWDField.setTabIndex(4);
        PWDField.setIWindow(m_window);
        this.add(jLabel1);
        this.add(orgalElement);
        this.add(jLabel4);
        this.add(accountElement);
        this.add(jLabel2);
        this.add(userNameField);
        this.add(jLabel3);
        this.add(PWDField);
    }

    public boolean isCanChangeImage() {
        return false;
    }

    private void setAccount() {
        OrganItem item = (OrganItem) orgalElement.getSelectedItem();
        // The combo is cleared before the null check, so choosing the empty entry also empties the
        // account list.
        accountElement.removeAllItems();
        // the first entry of the organ list is empty
        if (null == item)
            return;
        Vector menus = item.getAccounts();
        int i, cn = menus.size();
        for (i = 0; i < cn; i++)
            accountElement.addItem(menus.get(i));
        accountElement.updateUI();
    }

    private void updateConnection() {
       // Both values are trimmed, so leading and trailing spaces in the password are dropped
       // before the check.
       loginIni.setUserName(userNameField.getText().trim());
       loginIni.setUserPWD(PWDField.getText().trim());
    }
}
