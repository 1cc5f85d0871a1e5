/*
 * Runs construct() on this separate thread and then queues finished() on the Swing event thread;
 * the value returned by construct is discarded. The thread is a daemon, so a running worker does
 * not keep the JVM alive at exit.
 */
package com.braleria.model.Util;

import javax.swing.SwingUtilities;

/**
 * 后台任务: start() 后在本线程执行 construct(), 完成后在事件线程执行 finished()
 */
public abstract class SwingWorker extends Thread {
    public SwingWorker() {
        setDaemon(true);
    }

    /**
     * 后台执行的工作, 返回结果
     */
    public abstract Object construct();

    /**
     * 完成后在事件线程执行, 缺省什么也不做
     */
    public void finished() {
    }

    public void run() {
        construct();
        // finished is queued only after construct returns normally; if construct throws, finished
        // is never run.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                finished();
            }
        });
    }
}
