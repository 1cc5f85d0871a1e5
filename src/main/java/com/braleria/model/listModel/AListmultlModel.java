/*
 * Loads, for one list and system, the extra pages of a multi-page list and the links that pass
 * values between pages. Pages are read by index in orderNo order. getLnkModel returns only the
 * links aimed at the page chosen with setCurField, or all links before any page is chosen.
 */
package com.braleria.model.listModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 多页签列表的附加页签 (表 AListmultItem) 和页签间传递的值 (表 AListMultLnkItem)
 */
public class AListmultlModel {
    private Vector m_items = new Vector(2);
    private Vector m_links = new Vector(2);
    /**
     * 0 until setCurField is called; 0 turns off filtering in getLnkModel.
     */
    private int m_curList;

    /**
     * 装入列表 idList (系统 idSystem) 的附加页签和页签间的传递
     */
    public AListmultlModel(int idList, int idSystem) {
        // A failure is logged; pages read before it stay loaded and links may be missing.
        try {
            Vector rows = DBConnect.query("SELECT listTargetID, systemIDList, title FROM AListmultItem"
                    + " WHERE listID=? AND systemID=? ORDER BY orderNo", idList, idSystem);
            for (int i = 0; i < rows.size(); i++) {
                Object[] r = (Object[]) rows.get(i);
                AListmultItem item = new AListmultItem();
                item.setListTargetID(DBConnect.toInt(r[0]));
                item.setSystemIDList(DBConnect.toInt(r[1]));
                item.setTitle((String) r[2]);
                m_items.add(item);
            }
            rows = DBConnect.query("SELECT listFromID, targetListID, listFieldID, findFieldID, findField, listFieldIDTo"
                    + " FROM AListMultLnkItem WHERE listID=? AND systemID=?", idList, idSystem);
            for (int i = 0; i < rows.size(); i++) {
                m_links.add(new AListMultLnkItem((Object[]) rows.get(i)));
            }
        } catch (Exception ex) {
            Log.error("AListmultlModel", ex);
        }
    }

    /** 第 index 个附加页签 */
    public AListmultItem getField(int index) {
        return (AListmultItem) m_items.get(index);
    }

    /** 传到当前页签 (setCurField) 的值, 没有设置当前页签时为全部 */
    public AListMultLnkModel getLnkModel() {
        // A new vector on each call; with links targeting lists 7 and 9, after setCurField with
        // list 7 only the first is returned.
        Vector links = new Vector(2);
        for (int i = 0; i < m_links.size(); i++) {
            AListMultLnkItem item = (AListMultLnkItem) m_links.get(i);
            if (m_curList == 0 || item.getTargetListID() == m_curList) {
                links.add(item);
            }
        }
        return new AListMultLnkModel(links);
    }

    public int getRowCount() {
        return m_items.size();
    }

    /** 切换到显示列表 idList 的页签 */
    public void setCurField(int idList, int idSystem) {
        m_curList = idList;
    }
}
