/*
 * Builds a status bar with the operation on the left, the message in the middle and the row counts
 * on the right. setOperation and setMessage each update a label and add a timestamped line to an
 * in-memory list. saveLog appends that list to the file and empties it. Row count changes are not
 * logged.
 */
package com.braleria.model.panel;

import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 窗口下方的状态栏: 当前操作, 提示信息, 选中行数, 记录数.
 * 显示过的操作和提示记在状态栏日志中, saveLog() 时追加到用户数据目录的 status.log
 */
public class StatusPanel extends JPanel {
    private JLabel m_operation = new JLabel(" ");
    private JLabel m_message = new JLabel(" ");
    private JLabel m_selectedRow = new JLabel(" ");
    private JLabel m_totalRow = new JLabel(" ");
    /**
     * Pending log lines, each a timestamp followed by a text; only saveLog empties it.
     */
    private Vector m_log = new Vector(10);

    public StatusPanel() {
        setLayout(new BorderLayout(5, 0));
        setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        m_operation.setBorder(ABorder.getABorder());
        m_operation.setPreferredSize(new Dimension(120, 20));
        m_message.setBorder(ABorder.getABorder());
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        right.setOpaque(false);
        right.add(m_selectedRow);
        right.add(m_totalRow);
        add(m_operation, BorderLayout.WEST);
        add(m_message, BorderLayout.CENTER);
        add(right, BorderLayout.EAST);
    }

    /**
     * 把状态栏日志追加到 status.log 并清空
     */
    public void saveLog() {
        // With no pending lines, nothing is written and the file is not created.
        if (m_log.isEmpty()) {
            return;
        }
        File file = new File(SystemEnv.getUserDir(), "status.log");
        // Opened in append mode with UTF-8; try-with-resources closes the writer even when a write
        // fails.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            for (int i = 0; i < m_log.size(); i++) {
                out.write(m_log.get(i) + System.lineSeparator());
            }
        } catch (IOException e) {
            Log.error("StatusPanel.saveLog", e);
        }
        // Runs after the try, so the list is emptied whether or not the write succeeded.
        m_log.clear();
    }

    public void setMessage(String message) {
        // Null or empty shows a single space, the same text the labels start with.
        m_message.setText(null == message || message.length() == 0 ? " " : message);
        // The raw argument is logged; addLog skips null or blank text.
        addLog(message);
    }

    /**
     * 当前操作 (得到焦点的按钮)
     */
    public void setOperation(String operation) {
        m_operation.setText(null == operation || operation.length() == 0 ? " " : operation);
        addLog(operation);
    }

    public void setSelectedRow(int count) {
        m_selectedRow.setText(BundleData.getString("选中") + ": " + count);
    }

    public void setTotalRow(int count) {
        // Boxes the count and formats it through the Object overload.
        setTotalRow(Integer.valueOf(count));
    }

    public void setTotalRow(Object count) {
        m_totalRow.setText(BundleData.getString("记录数") + ": " + (null == count ? "" : count.toString()));
    }

    private void addLog(String text) {
        if (null != text && text.trim().length() > 0) {
            // Each line is the time as yyyy-MM-dd HH:mm:ss, a space and the text; a new formatter
            // is made on every call.
            m_log.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + text);
        }
    }
}
