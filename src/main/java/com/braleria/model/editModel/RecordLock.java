/*
 * Holds at most one record lock through AControlDB: lock remembers the key it locked and ignores
 * further calls until unlock releases it.
 */
package com.braleria.model.editModel;

import com.braleria.DB.utilDB.AControlDB;
import com.braleria.DB.utilDB.SQLStatementException;

/**
 * 编辑中的记录的锁 (AControlDB): 同时只锁一条记录, 修改时加锁, 保存, 取消或离开时去掉
 */
class RecordLock {
    private Object m_key;

    /** 锁住表 table 中主键为 key 的记录 (已锁或没有主键时不做); 别的用户已加锁时抛出带提示的异常 */
    void lock(String table, Object key) {
        if (null != m_key || null == key)
            return;
        try {
            AControlDB.lock(table, key);
            // Set only after the lock succeeds, so a refused lock leaves nothing to release.
            m_key = key;
        } catch (SQLStatementException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    void unlock(String table) {
        if (null != m_key)
            AControlDB.unlock(table, m_key);
        m_key = null;
    }
}
