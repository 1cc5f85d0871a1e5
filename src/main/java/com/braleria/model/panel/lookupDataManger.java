/*
 * Process-wide cache of ReferenceModel objects, reached through the lazily created singleton from
 * getMyObject. Entries are keyed by reference, system and condition, and each carries a last-use
 * time that loadData refreshes. TimeTask drops entries idle longer than KEEP_TIME, and
 * repeatLoadData reloads the loaded models of one reference. remove evicts a given model so the
 * next loadData builds a new one.
 */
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

    /**
     * 重新读入缓存中参考 refID (系统 idSystem) 的数据 (参考后面的列表改过后)
     */
    public static void repeatLoadData(int refID, int idSystem) {
        // Only models that have already loaded data are cleared and reloaded. Unloaded ones load
        // on a later loadData call with isLoad.
        for (Iterator it = getMyObject().m_models.values().iterator(); it.hasNext();) {
            ReferenceModel model = (ReferenceModel) ((Object[]) it.next())[0];
            if (model.getKeyID() == refID && model.getSystemID() == idSystem && model.isLoaded()) {
                model.clearData();
                model.loadReferenceData();
            }
        }
    }

    /**
     * 清掉超过 KEEP_TIME 没有用过的参考模型
     */
    public synchronized void TimeTask() {
        long now = System.currentTimeMillis();
        for (Iterator it = m_models.entrySet().iterator(); it.hasNext();) {
            Object[] entry = (Object[]) ((Map.Entry) it.next()).getValue();
            // Example: with KEEP_TIME at 600000 ms, an entry last used 11 minutes ago is removed
            // and one used 9 minutes ago stays.
            if (now - ((Long) entry[1]).longValue() > KEEP_TIME)
                it.remove();
        }
    }

    /** 参考模型 (不读数据) */
    public ReferenceModel getModel(ReferenceModel model, int refID, String condition, String refFieldName,
                                   boolean isMult, int lngRefGroup, int idSystem, Object visit) {
        // isLoad is false, so the returned model may have no data yet. The model argument is
        // replaced by the cached one.
        return loadData(model, refID, condition, refFieldName, isMult, lngRefGroup, idSystem, false, 0, visit, false);
    }

    /** 获得焦点时的参考模型: 缓存中的 (刷新后为新的) */
    public ReferenceModel getModelFocus(ReferenceModel model, int refID, String condition, String refFieldName,
                                        boolean isMult, int lngRefGroup, int idSystem) {
        return getModel(model, refID, condition, refFieldName, isMult, lngRefGroup, idSystem, null);
    }

    /**
     * 按参考编号, 系统和条件从缓存取参考模型, 没有时建立; isLoad 时读入数据 (还没读时), isRepeat 时重新建立
     */
    public synchronized ReferenceModel loadData(ReferenceModel model, int refID, String condition,
                                                String refFieldName, boolean isMult, int lngRefGroup, int idSystem,
                                                boolean isLoad, int curKeyID, Object visit, boolean isRepeat) {
        // Example: refID 12, system 1 and condition "" give key "12_1_". A null condition becomes
        // the text "null" in the key.
        String key = refID + "_" + idSystem + "_" + condition;
        Object[] entry = (Object[]) m_models.get(key);
        if (null == entry || isRepeat) {
            // With isRepeat the old entry is replaced, but callers still holding the old model
            // keep using it.
            entry = new Object[] {new ReferenceModel(refID, condition, new Integer(idSystem), visit), null};
            m_models.put(key, entry);
        }
        // Every call refreshes the last-use time, even when the model is only fetched.
        entry[1] = new Long(System.currentTimeMillis());
        model = (ReferenceModel) entry[0];
        if (isLoad && !model.isLoaded())
            model.loadReferenceData();
        return model;
    }

    /** 从缓存中去掉参考模型 (下次重新读入) */
    public synchronized void remove(ReferenceModel model) {
        for (Iterator i = m_models.values().iterator(); i.hasNext();)
            if (((Object[]) i.next())[0] == model)
                i.remove();
    }
}
