/*
 * Supplies the option lists for the workflow designer's drop-downs, each translated through
 * BundleData into the display language. A choice is stored as its array index, so reordering or
 * inserting an entry changes the meaning of values already saved.
 */
package com.braleria.model.wfModel;

import com.braleria.model.Util.BundleData;

/**
 * 流程设计中各下拉表的选项, 序号即保存的值
 */
public class WFConstanst {
    /**
     * Builds a new array on every call and translates each key in order, so index i of the result
     * always matches key i; for example, getTimeType() gives three entries, with 0 for minutes and
     * 2 for days.
     */
    private static String[] texts(String... values) {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
            texts[i] = BundleData.getString(values[i]);
        return texts;
    }

    /** 活动的触发时机 */
    public static String[] getActivityState() {
        return texts("活动开始", "活动完成", "活动回退", "活动超时");
    }

    /** 分支方式 */
    public static String[] getBreanch() {
        return texts("单一路径", "并行分支", "条件分支");
    }

    /** 结束活动的转移类型 */
    public static String[] getEndNext() {
        return texts("无", "结束流程");
    }

    /** 汇聚方式 */
    public static String[] getGather() {
        return texts("单一汇聚", "全部汇聚", "任一汇聚");
    }

    /** 转移类型: 1 转到下一活动, 2 回退到活动 */
    public static String[] getNext() {
        return texts("无", "转到下一活动", "回退到活动");
    }

    /** 超时处理: 3 自动转发给用户 */
    public static String[] getOverTimeType() {
        return texts("不处理", "自动完成", "自动回退", "自动转发");
    }

    public static String[] getPriority() {
        return texts("低", "普通", "高", "紧急");
    }

    /** 流程的触发时机 */
    public static String[] getProState() {
        return texts("流程启动", "流程完成", "流程中止", "流程挂起");
    }

    /** 提醒方式 */
    public static String[] getRemin() {
        return texts("不提醒", "超时前提醒", "超时后提醒");
    }

    /** 执行者的类型: 0 部门, 1 角色 (工作组), 2 用户 */
    public static String[] getRoles() {
        return texts("部门", "角色", "用户");
    }

    /** 停止超时的处理 */
    public static String[] getStopOverTimeType() {
        return texts("不处理", "自动完成", "中止流程");
    }

    /** 启动时机 */
    public static String[] getTimeRun() {
        return texts("手工启动", "定时启动", "周期启动");
    }

    /** 时间单位 */
    public static String[] getTimeType() {
        return texts("分钟", "小时", "天");
    }

    /** 执行方式 */
    public static String[] getTransfer() {
        return texts("同步", "异步");
    }
}
