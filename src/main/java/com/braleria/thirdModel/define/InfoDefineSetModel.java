/*
 * Backs a two-pane definition screen as an ITreeModel. Tree nodes, the object list and the name
 * all come from an AMenuModel configured in the constructor. getDefineModel builds an
 * InfoDefineModel for one system and menu and keeps it as the current definition, which saveItem
 * later saves.
 */
package com.braleria.thirdModel.define;

import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.right.AMenuModel;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.TableModel;

/**
 * 消息定义: 左边全部菜单树, 右边所选菜单的消息定义 (InfoDefineModel)
 */
public class InfoDefineSetModel implements ITreeModel {
    private AMenuModel m_menus = new AMenuModel(false);
    private InfoDefineModel m_define = null;

    /**
     * The argument is ignored; the menus are always configured with setOrgan(0, AMenuModel.USER,
     * false).
     */
    public InfoDefineSetModel(Object obj) {
        m_menus.setOrgan(0, AMenuModel.USER, false);
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_menus.getAllObject();
    }

    /**
     * 菜单 idMenu 的消息定义 (目录的 idMenu 为 0)
     */
    public TableModel getDefineModel(int idSystem, int idType, int idMenu) {
        // idType is not passed on, and each call replaces the definition that saveItem and
        // getInfoDefineModel refer to.
        m_define = new InfoDefineModel(idSystem, idMenu);
        return m_define;
    }

    /** 当前菜单的消息定义 */
    public InfoDefineModel getInfoDefineModel() {
        return m_define;
    }

    public Object getName() {
        return m_menus.getName();
    }

    public Vector getTreeNodes(Object upper) {
        return m_menus.getTreeNodes(upper);
    }

    public void saveItem() throws SQLException {
        // Precondition: getDefineModel has run, since until then getInfoDefineModel returns null.
        getInfoDefineModel().save();
    }
}
