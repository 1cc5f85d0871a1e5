/*
 * Builds the database connection form shown inside the login dialog: a database-type combo box,
 * fields for host, port, database name, user and password, a test button, and two buttons that
 * switch panels. The fields are filled from the object returned by DBConnect.getConnObject(). Each
 * key release in any field calls updateConnection, which copies all five trimmed texts back into
 * that object. Changing the combo box stores its selected index there too. The test button asks
 * the same object to test the database and, on success, passes the field texts to SaveConnectIni.
 * The switch buttons call the owning ALogin's Change.
 */
package com.braleria.gui.main;

import com.braleria.DB.DBConObject;
import com.braleria.DB.DBConnect;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.ImageButton;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.CommPro;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class AConnectPanel extends FPanel
{

    private ImageButton bTestDB;
    /**
     * Connection settings object that this panel both reads its initial values from and writes
     * edits into.
     */
    private DBConObject conn;
    private PasswordEdit dbPwdField;
    private EditElement dbUidField;
    private EditElement hostField;
    private ALogin m_window;
    private EditElement portField;
    private EditElement sidField;
    private ComBoxList typeDataBase;

    public AConnectPanel(ALogin window)
    {
        bTestDB = new ImageButton("", "testDataCon");
        hostField = new EditElement();
        portField = new EditElement();
        dbPwdField = new PasswordEdit();
        typeDataBase = new ComBoxList();
        dbUidField = new EditElement();
        sidField = new EditElement();
        // The child components and conn must exist before initPanel runs, because initPanel
        // configures the components and reads conn's getters to fill them.
        conn = DBConnect.getConnObject();
        m_window = null;
        // Must be assigned before initPanel, which hands m_window to every component's setIWindow
        // at build time.
        m_window = window;
        initPanel();
    }

    /**
     * testDatabase reports failure by returning an Exception rather than throwing, so null means
     * success. The button icon then shows Cancel or Ok.
     */
    private void cmd_testDB()
    {
        // 3 is Cursor.WAIT_CURSOR; it is shown while the test runs and reset to the default after
        // either branch.
        setCursor(Cursor.getPredefinedCursor(3));
        Exception e = conn.testDatabase();
        if (e != null)
        {
            GuiTools.setGui20Icon(bTestDB, "Cancel");
            // The Exception object itself is the message, so the dialog shows its toString text.
            JOptionPane.showMessageDialog(this, e, BundleData.getString("\u6570\u636E\u5E93\u8FDE\u63A5\u9519\u8BEF"), 1);
        } else
        {
            GuiTools.setGui20Icon(bTestDB, "Ok");
            // The values saved here are read from the fields as typed, not from conn.
            SaveConnectIni.saveConnectIni(hostField.getText(), sidField.getText(), dbUidField.getText(), dbPwdField.getText());
        }
        setCursor(Cursor.getDefaultCursor());
    }

    protected void finalize()
        throws Throwable
    {
        bTestDB = null;
        hostField = null;
        portField = null;
        dbPwdField = null;
        dbUidField = null;
        sidField = null;
        conn = null;
        m_window = null;
        super.finalize();
    }

    public String getImageName()
    {
        return "LoginPanel";
    }

    /**
     * Adds the two panel-switch buttons at the same positions ALoginPanel uses for its own pair.
     * Here Change(0), back to login, is enabled, and Change(1), which shows this panel, is
     * disabled.
     */
    private void initButtonPanel2()
    {
        CommButton jButtonLogin = GuiTools.getButton(BundleData.getString(""), BundleData.getString(""), "", 1);
        byte maxTabIndex = 4;
        jButtonLogin.setMnemonic('K');
        jButtonLogin.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                m_window.Change(0);
            }

        }
        );
        jButtonLogin.setIWindow(m_window);
        // With maxTabIndex 4 this button gets tab index 5 and the next one 6.
        jButtonLogin.setTabIndex(maxTabIndex + 1);
        jButtonLogin.setEnabled(true);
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
        jButtonConn.setTabIndex(maxTabIndex + 2);
        jButtonConn.setEnabled(false);
        jButtonLogin.setBounds(240, 120, 60, 25);
        jButtonConn.setBounds(330, 120, 60, 25);
        add(jButtonLogin);
        add(jButtonConn);
    }

    private void initPanel()
    {
        // One listener instance is shared by all five text fields.
        MyKeyAdapter keyListener = new MyKeyAdapter(this);
        // With a null layout every child needs the explicit setBounds call made below; a child
        // added without bounds would have zero size.
        setLayout(null);
        JLabel typeLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u6570\u636E\u5E93\u7C7B\u578B"))))
        .append(":").toString());
        // 4 is SwingConstants.RIGHT, so each label text sits against its field.
        typeLabel.setHorizontalAlignment(4);
        // The combo box's item order matters, because the listener stores the selected index in
        // conn, not the item.
        typeDataBase.removeAllItems();
        Vector items = CommPro.getTypeDataBases();
        int len = items.size();
        for (int i = 0; i < len; i++)
            typeDataBase.addItem(items.get(i));

        typeDataBase.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt)
            {
                int value = ((JComboBox)evt.getSource()).getSelectedIndex();
                conn.setTypeDataBase(value);
            }

        }
        );
        // This runs after the listener is attached. If the stored index is not 0 (the first added
        // item is already selected), the listener fires and writes the same index back to conn. An
        // index outside the item list makes setSelectedIndex throw IllegalArgumentException.
        typeDataBase.setSelectedIndex(conn.getTypeDataBase());
        typeDataBase.setIWindow(m_window);
        JLabel hostLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u4E3B\u673A")))).append(":")
        .toString());
        hostLabel.setHorizontalAlignment(4);
        hostField.setColumns(30);
        hostField.addKeyListener(keyListener);
        hostField.setText(conn.getHost());
        hostField.setIWindow(m_window);
        JLabel portLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u7AEF\u53E3")))).append(":")
        .toString());
        portLabel.setHorizontalAlignment(4);
        portField.setColumns(30);
        portField.addKeyListener(keyListener);
        portField.setText(conn.getPort());
        portField.setIWindow(m_window);
        JLabel sidLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u6570\u636E\u5E93\u540D")))).append(":")
        .toString());
        sidLabel.setHorizontalAlignment(4);
        sidField.setColumns(30);
        sidField.addKeyListener(keyListener);
        sidField.setText(conn.getDBName());
        sidField.setIWindow(m_window);
        JLabel dbUidLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u7528\u6237\u540D")))).append(":")
        .toString());
        dbUidLabel.setHorizontalAlignment(4);
        dbUidField.setColumns(30);
        dbUidField.addKeyListener(keyListener);
        dbUidField.setText(conn.getUserName());
        dbUidField.setIWindow(m_window);
        JLabel pwdLabel = new JLabel((new StringBuilder(String.valueOf(BundleData.getString("\u53E3\u4EE4")))).append(":")
        .toString());
        pwdLabel.setHorizontalAlignment(4);
        dbPwdField.setColumns(30);
        dbPwdField.addKeyListener(keyListener);
        dbPwdField.setText(conn.getPWD());
        dbPwdField.setIWindow(m_window);
        bTestDB.setHorizontalAlignment(2);
        bTestDB.setForeground(Color.WHITE);
        bTestDB.setBorder(null);
        bTestDB.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                cmd_testDB();
            }

        }
        );
        // Two columns of label-field pairs: the left column has labels at x 25 and fields at x 110
        // for host, type and name. The right column has labels at x 205 and fields at x 290 for
        // port, user and password. Rows are at y 160, 190 and 220, 30 pixels apart.
        Color tempColor = ABorder.getInBorderColor();
        hostLabel.setBounds(25, 160, 80, 20);
        hostField.setBounds(110, 160, 100, 20);
        hostField.setBorder(new ABorder(tempColor));
        hostField.setOpaque(true);
        hostField.setBackground(Color.WHITE);
        add(hostLabel);
        add(hostField);
        typeLabel.setBounds(25, 190, 80, 20);
        typeDataBase.setBounds(110, 190, 100, 20);
        typeDataBase.setBorder(new ABorder(tempColor));
        typeDataBase.setOpaque(true);
        typeDataBase.setBackground(Color.WHITE);
        add(typeLabel);
        add(typeDataBase);
        sidLabel.setBounds(25, 220, 80, 20);
        sidField.setBounds(110, 220, 100, 20);
        sidField.setBorder(new ABorder(tempColor));
        sidField.setOpaque(true);
        sidField.setBackground(Color.WHITE);
        add(sidLabel);
        add(sidField);
        portLabel.setBounds(205, 160, 80, 20);
        portField.setBounds(290, 160, 100, 20);
        portField.setBorder(new ABorder(tempColor));
        portField.setOpaque(true);
        portField.setBackground(Color.WHITE);
        add(portLabel);
        add(portField);
        dbUidLabel.setBounds(205, 190, 80, 20);
        dbUidField.setBounds(290, 190, 100, 20);
        dbUidField.setBorder(new ABorder(tempColor));
        dbUidField.setOpaque(true);
        dbUidField.setBackground(Color.WHITE);
        add(dbUidLabel);
        add(dbUidField);
        pwdLabel.setBounds(205, 220, 80, 20);
        dbPwdField.setBounds(290, 220, 100, 20);
        dbPwdField.setOpaque(true);
        dbPwdField.setBackground(Color.WHITE);
        dbPwdField.setBorder(new ABorder(tempColor));
        add(pwdLabel);
        add(dbPwdField);
        // The test button sits below the third row at y 250.
        bTestDB.setBounds(200, 250, 106, 31);
        add(bTestDB);
        initButtonPanel2();
    }

    /**
     * Reports whether DBConnect currently holds a non-null connection; the form's field values
     * play no part in this.
     */
    public boolean isConnected()
    {
        if (null != DBConnect.getConn())
            return true;
        else
            return false;
    }

    /**
     * Overwrites all five settings at once from the trimmed field texts, so a key release in any
     * single field also refreshes the other four. The database type is not written here, since the
     * combo box listener keeps it in step.
     */
    public void updateConnection()
    {
        conn.setHost(hostField.getText().trim());
        conn.setPort(portField.getText().trim());
        conn.setDBName(sidField.getText().trim());
        conn.setUserName(dbUidField.getText().trim());
        conn.setPWD(dbPwdField.getText().trim());
    }

    /**
     * A static nested class that holds an explicit panel reference and forwards every key release
     * to updateConnection.
     */
    static class MyKeyAdapter extends KeyAdapter
    {

        private final AConnectPanel panel;

        public void keyReleased(KeyEvent e)
        {
            panel.updateConnection();
        }

        MyKeyAdapter(AConnectPanel panel)
        {
            this.panel = panel;
        }
    }

}
