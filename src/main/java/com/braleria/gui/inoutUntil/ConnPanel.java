/*
 * Builds a form for editing database connection settings (host, port, database name, user name and
 * password), filling it from the LoginIni object and writing edits back to both that object and
 * the DBInOutConnect object. All five fields share one MyKeyAdapter, and each key release calls
 * updateConnection, so both objects follow the text as it is typed. The test button runs
 * cmd_testDB, which syncs the field values first, then calls conn.testDatabase and sets the button
 * icon to "Ok" or "Cancel". The constructor has to assign m_window and logInit before initPanel
 * runs, because initPanel reads both.
 */
package com.braleria.gui.inoutUntil;

import com.braleria.DB.DBInOutConnect;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IWindow;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class ConnPanel extends FPanel {

    /**
     * These field initializers run before the constructor body, so initPanel can configure the
     * components straight away.
     */
    private CommButton bTestDB = new CommButton();   //测试连接按钮
    private EditElement hostField = new EditElement();    //主机
    private EditElement portField = new EditElement();    //端口
    private PasswordEdit dbPwdField = new PasswordEdit();  //口令
    private EditElement dbUidField = new EditElement();            //用户名
    private EditElement sidField = new EditElement();            //数据库名称
    /**
     * updateConnection writes into this object, and cmd_testDB tests it with whatever values it
     * holds at that moment.
     */
    private DBInOutConnect conn = DBInOutConnect.getConnObject();//取得数据库连接的静态对象

    private LoginIni logInit = null;  //声明一个LoginIni对象
    private IWindow m_window = null; // 对应窗口对象

    /**
     * The order matters: initPanel reads logInit to fill each field and passes m_window to each
     * field, so calling it before these assignments would hand it null.
     */
    public ConnPanel(IWindow w) { 
        this.m_window = w;
        logInit = LoginIni.getLoginIni();  //取得LoginIni对象
        initPanel();               //这是该panel的初始化方法
    }
    
    private void cmd_testDB() {   //测试数据库连接

        // The wait cursor is set before the connection work and put back at the end of the method.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        //调用下面的更新连接方法来获取数据库信息
        updateConnection();     //更新数据连接信息
        // testDatabase reports a failure by returning the Exception rather than throwing it, and a
        // null return means the test succeeded.
        Exception ex = conn.testDatabase();
        if (ex != null) {
            //如果运行是出现错误把测试按钮图标变为cancel
            //同时弹窗提示连接有问题
            GuiTools.setGui20Icon(bTestDB, "Cancel");
            // The exception object itself is the dialog message, and the title comes from a
            // BundleData lookup.
            JOptionPane.showMessageDialog(this, ex, 
                    BundleData.getString("\u6570\u636e\u5e93\u8fde\u63a5\u9519\u8bef"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            //如果测试正常把图标变为ok
            GuiTools.setGui20Icon(bTestDB, "Ok");
        }
        setCursor(Cursor.getDefaultCursor());

    }


    @Override
    protected void finalize() throws Throwable { /* delete Object */

        // These references are cleared before super.finalize is called.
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

    public String getImageName() {
        return "TablePanelView";
    }

    private void initPanel() {

        // A single adapter instance is attached to all five fields, and each key release in any of
        // them resyncs all five values.
        final MyKeyAdapter keyListener=new MyKeyAdapter(this);

        GridBagLayout centerLayout = new GridBagLayout();
        this.setLayout(centerLayout);

        //主机             
        JLabel hostLabel = new JLabel(BundleData.getString("\u4e3b\u673a") + ":");
        hostField.setColumns(30);
        hostField.addKeyListener(
              keyListener
        );
        // Each field starts from the value held in LoginIni, so the form reopens with the last
        // settings written there.
        hostField.setText(logInit.getHost());
        hostField.setIWindow(m_window);

        // 端口号
        JLabel portLabel = new JLabel(BundleData.getString("\u7aef\u53e3") + ":");
        portField.setColumns(30);
        portField.addKeyListener(
              keyListener
        );
        portField.setText(logInit.getPort());
        portField.setIWindow(m_window);

        //数据库名
        JLabel sidLabel = new JLabel(BundleData.getString("\u6570\u636e\u5e93\u540d") + ":");
        sidField.setColumns(30);
        sidField.addKeyListener(
              keyListener
        );
        sidField.setText(logInit.getDBName());   //获取数据库名
        sidField.setIWindow(m_window);

        //用户名
        JLabel dbUidLabel = new JLabel(BundleData.getString("\u7528\u6237\u540d") + ":");
        dbUidField.setColumns(30);
        dbUidField.addKeyListener(
              keyListener
        );
        dbUidField.setText(logInit.getDBUserName());  //获取数据库用户名
        dbUidField.setIWindow(m_window);

        //口令
        JLabel pwdLabel= new JLabel(BundleData.getString("\u53e3\u4ee4") + ":");
        dbPwdField.setColumns(30);
        dbPwdField.addKeyListener(
              keyListener
        );
        dbPwdField.setText(logInit.getDBPWD());  //获取数据库密码
        dbPwdField.setIWindow(m_window);

        //测试连接按钮
        bTestDB.setHorizontalAlignment(SwingConstants.LEFT);  //按钮内容左对齐
        bTestDB.setText(BundleData.getString("\u6570\u636e\u5e93\u8fde\u63a5\u6d4b\u8bd5"));
        // The button starts with the "Cancel" icon, so "Ok" appears only after a successful test.
        GuiTools.setGui20Icon(bTestDB, "Cancel");     //设置按钮图标
        bTestDB.addActionListener(           //添加监听
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        cmd_testDB();
                    }
                });
        // y is the grid row. Each label is placed at row y and its field at y++, which moves the
        // next pair down one row. Host ends up on row 0, port 1, database name 2, user 3, password
        // 4, and the button on row 5.
        int y=0;

        // Labels go in column 0 with weightx 0 and an EAST anchor, so they sit right-aligned
        // against their fields. Fields go in column 1 with weightx 1.0, so they take the extra
        // width, and ipady 30 makes each one 30 pixels taller. Only the first row has a top inset
        // of 5.
        this.add(hostLabel,             new GridBagConstraints(0, y, 1, 1, 0.0,
                0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(5, 12, 5, 5), 0, 0));
        this.add(hostField,               new GridBagConstraints(1, y++, 2, 1, 1.0,
                0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(5, 0, 5, 30), 0, 30));
        this.add(portLabel,            new GridBagConstraints(0, y, 1, 1, 0.0,
                0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0, 12, 5, 5), 0, 0));
        this.add(portField,             new GridBagConstraints(1, y++, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST,
                       GridBagConstraints.BOTH,
                       new Insets(0, 0, 5, 30), 0, 30));
        this.add(sidLabel,              new GridBagConstraints(0, y, 1, 1, 0.0,
                0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0, 12, 5, 5), 0, 0));
        this.add(sidField,               new GridBagConstraints(1, y++, 2, 1, 1.0,
                0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 30), 0, 30));
        this.add(dbUidLabel,              new GridBagConstraints(0, y, 1, 1, 0.0,
                0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0, 12, 5, 5), 0, 0));
        this.add(dbUidField,              new GridBagConstraints(1, y++, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 30), 0, 30));
        this.add(pwdLabel,               new GridBagConstraints(0, y, 1, 1, 0.0,
                0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0, 12, 5, 5), 0, 0));
        this.add(dbPwdField,              new GridBagConstraints(1, y++, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 30), 0, 30));
        // The button sits in column 1 under the fields, with a larger bottom inset of 12 and ipady
        // 20.
        this.add(bTestDB,               new GridBagConstraints(1, y, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(5, 0, 12, 30), 0, 20));


    }    //~initPanel()方法  


    public boolean isCanChangeImage() {
        return true;
    }

    /**
     * Copies all five field texts into conn and then into logInit. It is called on every key
     * release and again before each test.
     */
    public void updateConnection() {    // 更新数据连接信息
        //获取数据库连接服务器信息
        conn.setHost(hostField.getText());
        conn.setPort(portField.getText());
        conn.setDBName(sidField.getText());
        //获取数据库用户信息
        conn.setUserName(dbUidField.getText());
        conn.setPWD(dbPwdField.getText());
        //更新登录设置的服务器信息
        logInit.setHost(hostField.getText());
        logInit.setPort(portField.getText());
        logInit.setDBName(sidField.getText());
        //更新登录设置的用户信息
        logInit.setDBUserName(dbUidField.getText());
        logInit.setDBPWD(dbPwdField.getText());
    }

    /**
     * 从KeyAdapter实现的更新主机配置信息的类。
     */
    static class MyKeyAdapter extends KeyAdapter{
          /**
           * keyReleased comes after the key's character has reached the field, so updateConnection
           * reads the updated text.
           */
          @Override
          public void keyReleased(KeyEvent e) {
              // 更新
              connPanel.updateConnection();
          }
          /**
           * The class is static, so it keeps this explicit panel reference instead of an implicit
           * outer instance.
           */
          private final ConnPanel connPanel;
          MyKeyAdapter(ConnPanel connPanel){
              this.connPanel=connPanel;
          }
    }

}
