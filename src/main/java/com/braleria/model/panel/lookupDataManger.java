package com.braleria.model.panel;

import com.braleria.model.refAndFind.ReferenceModel;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * 参考数据的缓存: 装载过的参考模型按键保存, 窗口关闭时 (TimeTask) 清掉长时间没用的
 */
public class lookupDataManger {
    /** 缓存保留的时间 (毫秒) */
    static final long KEEP_TIME = 10 * 60 * 1000L;

    private static lookupDataManger m_myObject = null;

    /** 键 -&gt; Object[]{ReferenceModel, Long 最近使用的时间} */
    private Hashtable m_models = new Hashtable(20);

    public static synchronized lookupDataManger getMyObject() {
        if (m_myObject == null)
            m_myObject = new lookupDataManger();
        return m_myObject;
    }

    /** 缓存中的参考模型个数 */
    public int size() {
        return m_models.size();
    }

    public static void repeatLoadData(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 清掉超过 KEEP_TIME 没有用过的参考模型
     */
    public synchronized void TimeTask() {
        long now = System.currentTimeMillis();
        for (Iterator it = m_models.entrySet().iterator(); it.hasNext();) {
            Object[] entry = (Object[]) ((Map.Entry) it.next()).getValue();
            if (now - ((Long) entry[1]).longValue() > KEEP_TIME)
                it.remove();
        }
    }

    public ReferenceModel getModel(ReferenceModel p0, int p1, String p2, String p3, boolean p4, int p5, int p6, Object p7) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ReferenceModel getModelFocus(ReferenceModel p0, int p1, String p2, String p3, boolean p4, int p5, int p6) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ReferenceModel loadData(ReferenceModel p0, int p1, String p2, String p3, boolean p4, int p5, int p6, boolean p7, int p8, Object p9, boolean p10) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void remove(ReferenceModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
