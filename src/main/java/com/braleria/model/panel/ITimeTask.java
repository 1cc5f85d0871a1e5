package com.braleria.model.panel;

/**
 * 定时执行的任务 (自动刷新的报表窗口), 由 TimerTaskManager 每秒调用
 */
public interface ITimeTask {
    void TimeTask();
}
