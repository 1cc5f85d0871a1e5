/*
 * Single shared Swing timer that fires every second and calls TimeTask on each registered task;
 * each task decides for itself when to refresh. Adding a task starts the timer and removing the
 * last one stops it, so it ticks only while tasks exist.
 */
package com.braleria.thirdModel;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.Log;
import com.braleria.model.panel.ITimeTask;
import java.util.Vector;
import javax.swing.Timer;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 自动刷新的报表窗口: 每秒调用一次各窗口的 TimeTask (窗口到了自己的间隔时刷新数据)
 */
public class TimerTaskManager {
    private static TimerTaskManager m_my;
    private Vector m_tasks = new Vector();
    /**
     * A javax.swing.Timer fires on the event dispatch thread, so every task runs there.
     */
    private Timer m_timer = new Timer(1000, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            runTasks();
        }
    });

    public static synchronized TimerTaskManager getMyObject() {
        if (null == m_my) {
            m_my = new TimerTaskManager();
        }
        return m_my;
    }

    private void runTasks() {
        // Iterates a copy so a task may add or remove tasks during its call. One task's exception
        // is logged and does not stop the others.
        for (Object task : new Vector(m_tasks)) {
            try {
                ((ITimeTask) task).TimeTask();
            } catch (Exception ex) {
                Log.error("TimerTaskManager", ex);
            }
        }
    }

    public void addTask(ITimeTask task) {
        if (!m_tasks.contains(task)) {
            m_tasks.add(task);
        }
        m_timer.start();
    }

    public void removeTask(ArchesFrame frame) {
        m_tasks.remove(frame);
        if (m_tasks.isEmpty()) {
            m_timer.stop();
        }
    }
}
