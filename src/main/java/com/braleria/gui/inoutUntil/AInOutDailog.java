/*
 * Shows a connection-settings panel above right-aligned OK and Exit buttons, and runs a data
 * import/export when OK is pressed. OK opens a waiting window and starts a background SwingWorker
 * whose construct() calls inoutdata(). inoutdata() pushes the panel's settings, saves properties,
 * runs the transfer through DBInOutConnect and closes the dialog on success. The fields
 * m_taskSucceed and m_errorString carry the outcome from construct() to finished(), which shows
 * any error in a message box. Exit saves properties and closes without running a transfer.
 */
package com.braleria.gui.inoutUntil;

import com.braleria.DB.DBInOutConnect;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.PLAFFile;
import com.braleria.model.Util.SwingWorker;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AInOutDailog extends ArchesDialog {

    /**
     * Only reset to false here, by the Exit button; callers read it through initLogin().
     */
    boolean m_initLogin = false;      // 是否初始化了登录
    private ConnPanel connPanel;       //连接设置面板
    private JPanel curPanel;          //当前面板句柄
    private String fileName = "";
    /**
     * Set by runInOutData() and disposed and cleared by the worker once the task ends.
     */
    protected Waiting waiting = null;
    boolean m_taskSucceed = false;     //任务是否成功
    /**
     * A null value means the last run succeeded; finished() shows a message only when this is
     * non-null.
     */
    protected String m_errorString = null;    //错误字符串

    /**
     * Both constructors do the same setup, and initPanel() runs after super() so the content pane
     * already exists.
     */
    public AInOutDailog(JDialog parentDialog, boolean modal) {    //构造函数
        super(parentDialog, modal);    //调用父类构造函数
        setResizable(false);   //设置窗体大小不可调整
        setTitle(BundleData.getString("\u76ee\u6807\u6570\u636e\u8fde\u63a5\u8bbe\u7f6e\u754c\u9762"));  //设置标题
        initPanel();           //初始化控制板

    }    //~结束构造函数

    public AInOutDailog(JFrame parentFrame, boolean modal) {
        super(parentFrame, modal);
        setResizable(false);   //不可调整窗体大小
        setTitle(BundleData.getString("\u76ee\u6807\u6570\u636e\u8fde\u63a5\u8bbe\u7f6e\u754c\u9762"));
        initPanel();

    }    //~结束构造函数

    /**
     * Empties the content pane and drops both panel references, so OK must not be used again
     * afterwards.
     */
    public void disposePanel() {          //销毁面板
        if (null != curPanel) {
            curPanel.removeAll();
        }
        curPanel = null;
        connPanel = null;
    }   //~~结束disposePanel()方法

    private JPanel initButtonPanel() {
        CommButton jButtonCancel = null;
        CommButton jButtonOK = GuiTools.getButton(BundleData.getString("\u786e\u5b9a"),
                BundleData.getString("\u786e\u5b9a"), "Ok", 1);//“确定”按钮
        JPanel p = new FPanel();
        p.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        // The base for tab order, which gives OK index 2 and Exit index 3.
        int m_nMaxTabDlg = 1;

        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                runInOutData();
            }

        });

        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(m_nMaxTabDlg + 1);
        p.add(jButtonOK);

        jButtonCancel = GuiTools.getButton(BundleData.getString("\u9000\u51fa"),
                BundleData.getString("\u9000\u51fa"), "Exit",
                0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Properties are saved before dispose() so connection settings persist even when
                // no transfer was run.
                m_initLogin = false;
                try {
                    PLAFFile.saveProperties();
                    dispose();
                } catch (Exception e) {
                }
            }

        });
        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(m_nMaxTabDlg + 2);
        p.add(jButtonCancel);
        p.setBorder(ABorder.getABorder());
        return p;
    }

    public boolean initLogin() {
        return m_initLogin;
    }

    private void initPanel() {          //初始化面板
        // The dialog's own content pane is used directly as the root panel.
        curPanel = (JPanel) this.getContentPane();

        // 把Layout设置为边框布局
        curPanel.setLayout(new BorderLayout());

        connPanel = new ConnPanel(this);

        connPanel.setPreferredSize(new Dimension(300, 250));

        curPanel.add(initButtonPanel(), "South");

        curPanel.add(connPanel, "Center");
//      添加窗口关闭监听

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                if (!m_initLogin) {
                }
            }
        });

        this.setOpenState();

    }

    /**
     * The order matters: updateConnection() must run before saving and before the transfer so the
     * transfer uses the edited settings. dispose() is reached only if every step succeeds. On
     * failure the message is kept for finished(), and the dialog stays open so the user can
     * correct the settings.
     */
    final void inoutdata() {
        try {

            connPanel.updateConnection();  //更新连接设置面板
            PLAFFile.saveProperties();
            DBInOutConnect.getConnObject().InOutDate();
            this.dispose();
        } catch (Exception ex) {
            ex.printStackTrace();
            m_errorString = Misc.message(ex);
        }

    }

    /**
     * The waiting window is packed and shown before the worker starts, so it is visible for the
     * whole task.
     */
    private void runInOutData() {
        // 为延迟等待做初始化
        waiting = this.getWaiting();       //取得等待对象

        // 打开等待窗口
        if (waiting != null) {
            waiting.pack();
            waiting.show();
        }
        // 然后开始后台导入导出任务
        startReport();
    }

    private SwingWorker startReport() {
        final SwingWorker worker = new SwingWorker() {

            // Runs the task and always tears down the waiting window and the wait cursor
            // afterwards, whether or not an error was recorded.
            public Object construct() {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Both flags are reset so an error from an earlier run does not leak into this
                // one.
                m_taskSucceed = false;
                m_errorString = null;
                try {
                    inoutdata();
                } catch (Exception ex) {
                    Log.error("startReport", ex);
                    // 报错了
                    m_errorString = Misc.message(ex);
                }
                //进程完成，撤销对话框
                waiting.dispose();
                clearWaiting();
                setCursor(Cursor.getDefaultCursor());
                // 如果没有任何错误信息
                if (m_errorString == null) {
                    // Success is decided only by the absence of an error string, not by the return
                    // value, which is always true.
                    m_taskSucceed = true;
                }
                return new Boolean(true);
            }

            public void finished() {
                // Uses the error string set during construct(); a successful run shows nothing,
                // because the dialog has already been disposed.
                if (m_errorString != null) {    //如果是错误字符串
                    System.err.println(m_errorString);   //打印错误信息
                    JOptionPane.showMessageDialog(null,
                            m_errorString,
                            BundleData.getString("\u62a5\u8868\u8fd0\u884c\u9519\u8bef!"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        // 启动后台任务
        worker.start();

        return worker;
    }
//  end startReport   
} // end class
