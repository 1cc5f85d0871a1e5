/*
 * Undecorated progress window shown during long operations. The constructor builds a title label,
 * a message label and an indeterminate progress bar, but nothing appears until the first setText
 * call, which sizes, positions and shows the window. Later calls only change the message.
 */
package com.braleria.model.panel;

import com.braleria.model.baseGui.ABorder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * 长时间操作 (查询, 打印, 处理) 时在窗口中间显示的等待提示; setText 时显示出来
 */
public class Waiting extends JWindow {
    private JLabel m_title = new JLabel(" ");
    private JLabel m_text = new JLabel(" ");

    /**
     * @param window 所属窗口
     * @param title 标题 (窗口名)
     * @param max 进度条的最大值
     */
    public Waiting(IWindow window, String title, int max) {
        // A null IWindow gives the JWindow no owner, so setText then centres it on the screen.
        super(null == window ? null : window.getMyWindow());
        JPanel panel = new JPanel(new BorderLayout(0, 5));
        panel.setBorder(BorderFactory.createCompoundBorder(ABorder.getABorder(),
                BorderFactory.createEmptyBorder(8, 12, 8, 12)));
        JProgressBar bar = new JProgressBar(0, max);
        // The bar is indeterminate, so max only sets its range and no progress value is ever
        // shown.
        bar.setIndeterminate(true);
        panel.add(m_title, BorderLayout.NORTH);
        panel.add(m_text, BorderLayout.CENTER);
        panel.add(bar, BorderLayout.SOUTH);
        panel.setPreferredSize(new Dimension(300, 80));
        setContentPane(panel);
        // This calls the class's own setTitle(Object), which fills the top label rather than any
        // window title.
        setTitle(title);
    }

    public void setText(String text) {
        // A single space keeps the label's text row, which empty text would not give it.
        m_text.setText(null == text ? " " : text);
        if (!isVisible()) {
            pack();
            Window owner = getOwner();
            setLocationRelativeTo(null != owner && owner.isShowing() ? owner : null);
            setVisible(true);
        }
        // The message is repainted at once, so it shows even while the caller keeps the event
        // thread busy.
        m_text.paintImmediately(m_text.getVisibleRect());
    }

    public void setTitle(Object title) {
        m_title.setText(null == title ? " " : title.toString());
    }
}
