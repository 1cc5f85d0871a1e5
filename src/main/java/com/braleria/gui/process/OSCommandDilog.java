/*
 * Shows a dialog that runs an operating-system command through AOSCommand and displays its growing
 * output and error text. executeCommand starts the command thread and polls it every half second,
 * copying both buffers into the text area until the thread ends. When the dialog is shown, polling
 * runs on a separate thread and the terminate button interrupts the command. When it is not shown,
 * the command runs on the constructing thread, which blocks until the command finishes and then
 * disposes the dialog.
 */
package com.braleria.gui.process;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OSCommandDilog
    extends ArchesDialog
    implements ActionListener
{
    private CommButton jButtonOK = null;
    private CommButton jButtonExit = null;
    private JScrollPane infoScrollPane = new AJScrollPane();
    private JTextArea info = new JTextArea();
    /**
     * The command currently running; executeCommand replaces it, and actionPerformed and
     * executeCommand interrupt it.
     */
    private AOSCommand m_task = null;
    /**
     * False means no widgets are built and the command runs synchronously in the constructor.
     */
    private boolean m_isShowMessage = true;
    /**
     * 构造
     * @param parent JFrame
     * @param modal 是否独占
     * @param title 标题
     * @param command 执行命令
     */
    public OSCommandDilog(JFrame parent, boolean modal, String title, String command,
                          boolean isShow)
    {
        super(parent, modal);
        m_isShowMessage = isShow;
        initDialog(title, command);
    }

    /**
     * 构造
     * @param parent JDialog
     * @param modal 是否独占
     * @param title 标题
     * @param command 执行命令
     */
    public OSCommandDilog(JDialog parent, boolean modal, String title, String command,
                          boolean isShow)
    {
        super(parent, modal);
        m_isShowMessage = isShow;
        initDialog(title, command);
    }

    /**
     * 实现接口:ActionListener
     * 方法:actionPerformed
     */
    public void actionPerformed(ActionEvent e)
    {
        // Registered only on the terminate button, which interrupts a running command and then
        // closes the dialog.
        if (m_task != null && m_task.isAlive())
        {
            m_task.interrupt();
        }
        this.dispose();
    }

    public void disposePanel()
    {
        // The polling loop checks info and jButtonExit for null, so it keeps running harmlessly
        // after these fields are cleared.
        jButtonOK = null;
        jButtonExit = null;
        infoScrollPane = null;
        info = null;
    }

    /**
     * 方法:executeCommand
     * 执行操作命令
     * @param command 操作命令
     */
    public void executeCommand(String command)
    {
        if (null == command || command.equals(""))
        {
            return;
        }
        // A previous command is interrupted but not waited for before the new one starts.
        if (m_task != null && m_task.isAlive())
        {
            m_task.interrupt();
        }
        m_task = new AOSCommand(command);
        m_task.start();
        // The do-while refreshes at least once even if the command ends within the first 500 ms,
        // and each pass rebuilds the whole text from both buffers.
        do
        {
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException ioe)
            {
                Log.error("executeCommand", ioe);
            }
            StringBuffer sb = new StringBuffer();
            sb.append(BundleData.getString("输出消息")).append(":\n");
            sb.append(m_task.getOut());
            sb.append(BundleData.getSetString("错误消息")).append(":\n");
            sb.append(m_task.getErr());
            if (m_isShowMessage && null != info) // 对话框关闭后不再显示
            {
                info.setText(sb.toString());
            }
        }
        while (m_task.isAlive());
        // When the command ends, only Exit stays usable, because there is nothing left to
        // terminate.
        if (m_isShowMessage && null != jButtonExit)
        {
            jButtonExit.setEnabled(true);
            jButtonOK.setEnabled(false);
        }
        else
        {
            // In the hidden mode nothing is shown to the user, so the dialog is disposed as soon
            // as the command ends.
            this.dispose();
        }
    }

    /**
     * 初始化按钮面板
     * @return 返回按钮面板
     */
    private JPanel initButtonPanel()
    {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        jButtonOK = GuiTools.getButton(BundleData.getString("终止")
                                       , BundleData.getSetString("终止")
                                       , "Ok", 0);

        jButtonOK.setMnemonic(KeyEvent.VK_Q);

        jButtonOK.addActionListener(this);
        panel.add(jButtonOK);
        jButtonExit = GuiTools.getButton(BundleData.getString("退出")
                                         , BundleData.getString("退出")
                                         , "Exit", 1);
        jButtonExit.setMnemonic(KeyEvent.VK_X);
        // Exit only closes the dialog; it does not interrupt a command that is still running.
        jButtonExit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                OSCommandDilog.this.dispose();
            }
        });
        panel.add(jButtonExit);
        panel.setBorder(ABorder.getABorder());
        return panel;
    }

    /**
     * 方法:initDialog
     * 初始化对话框
     * @param title 标题
     * @param command 执行命令
     */
    private void initDialog(String title, String command)
    {

        // The widgets exist only in the shown mode, which is why executeCommand null-checks them.
        if (m_isShowMessage)
        {
            setTitle(title);
            try
            {
                jbInit();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (m_isShowMessage)
        {
            new Thread() // 命令在后台执行, 对话框显示它的输出, 可以终止
            {
                public void run()
                {
                    executeCommand(command);
                }
            }.start();
            setOpenState();
        }
        else
        {
            // Blocks the caller, which here is the constructor, until the command thread has
            // ended.
            executeCommand(command);
        }
    }

    /**
     * 方法:jbInit
     * 建立对话框
     * @throws Exception
     */
    private void jbInit()
        throws Exception
    {
        // The text area is read-only and only receives the polled output; the scroll pane asks for
        // 500 by 300 pixels.
        info.setEditable(false);
        infoScrollPane.getViewport().add(info, null);
        infoScrollPane.setPreferredSize(new Dimension(500, 300));
        getContentPane().add(infoScrollPane, BorderLayout.CENTER);
        getContentPane().add(initButtonPanel(), BorderLayout.SOUTH);
    }
}
