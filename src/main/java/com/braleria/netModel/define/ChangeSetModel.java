/*
 * Backs the conversion definition screen: the tree lists every menu through AMenuModel, and
 * selecting a menu builds a ChangeItemModel table for it.
 */
package com.braleria.netModel.define;

import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.right.AMenuModel;
import java.util.Vector;
import javax.swing.table.TableModel;

/**
 * 远端请求转化定义: 左边全部菜单树, 右边所选菜单的转化 (ChangeItemModel)
 */
public class ChangeSetModel implements ITreeModel {
    private AMenuModel m_menus = new AMenuModel(false);
    private ChangeItemModel m_items = null;

    public ChangeSetModel(Object obj) {
        m_menus.setOrgan(0, AMenuModel.USER, false);
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_menus.getAllObject();
    }

    public ChangeItemModel getChangeItemModel() {
        return m_items;
    }

    /**
     * 菜单 idMenu (单据 idBill) 的转化, 窗口的监听转到新的表格
     */
    public TableModel getDefineModel(int idSystem, int idType, int idMenu, String menuTitle, int idBill) {
        ChangeItemModel items = new ChangeItemModel(idSystem, idMenu, idBill);
        // Moves the listener registered on the previous table to the new one so the window keeps
        // getting data updates after switching menus. On the first call there is nothing to carry.
        if (null != m_items)
            items.addUpdateDataListener(m_items.m_listener);
        // Replaced on every call, so getChangeItemModel returns the model of the last selected
        // menu.
        m_items = items;
        return items;
    }

    public Object getName() {
        return m_menus.getName();
    }

    public Vector getTreeNodes(Object upper) {
        return m_menus.getTreeNodes(upper);
    }
}
