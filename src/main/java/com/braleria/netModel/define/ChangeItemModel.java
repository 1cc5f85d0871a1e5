/*
 * Table model over the ChangeItem rows of one menu; each row maps a local button press to an add,
 * modify or delete request on a remote bill of a target member. RowTableModel does the loading and
 * saving. This class supplies defaults for new rows and the lists behind the column editors, and
 * opens the field mapping of the selected saved row through the inner Item.
 */
package com.braleria.netModel.define;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.right.RowTableModel;
import com.braleria.thirdModel.define.InfoDefineModel;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 一个菜单 (单据) 的远端请求转化 (表 ChangeItem): 按下按钮 butName 时向目标会员 target 的远端单据 remoteName
 * 提出操作 operation (新增/修改/删除); 栏目对应见 FieldItemModel
 */
public class ChangeItemModel extends RowTableModel {
    private int m_idSystem;
    private int m_idMenu;
    private int m_idBill;
    /**
     * Kept so that ChangeSetModel can hand the same listener to the model it builds for the next
     * selected menu.
     */
    PropertyChangeListener m_listener;

    public ChangeItemModel(int idSystem, int idMenu, int idBill) {
        super("ChangeItem", "operation, butName, target, remoteName, memo, systemID, billID",
                "操作,按钮,目标会员,远端单据,备注", "menuID", idMenu, "keyID");
        m_idSystem = idSystem;
        m_idMenu = idMenu;
        m_idBill = idBill;
        retainRows(5, idSystem);
    }

    public void addUpdateDataListener(PropertyChangeListener listener) {
        super.addUpdateDataListener(listener);
        m_listener = listener;
    }

    public void addNew() {
        // New rows start with the first localized operation, no button or target, and the system
        // and bill ids in the two untitled columns.
        addRow(getOperations().get(0), null, null, "", "", m_idSystem, m_idBill);
    }

    public void saveItem() throws SQLException {
        save();
    }

    /** 当前 (已保存的) 转化 */
    public Item getCurField() {
        // A null key at column 7 means no saved row is selected, so the field mapping cannot be
        // opened yet.
        Object keyID = curValue(7, null);
        if (null == keyID)
            throw new IllegalStateException(BundleData.getString("请先选择并保存一个转化!"));
        return new Item(DBConnect.toInt(keyID));
    }

    public Vector getbuts() {
        // Offers only buttons that write to the operation log (saveLog = 1), whether defined for
        // this menu or for menu 0, and for this system or system 0.
        return InfoDefineModel.list("SELECT DISTINCT title FROM AButtonModel WHERE saveLog = 1 AND menuID IN (0, ?)"
                + " AND systemID IN (0, ?)", m_idMenu, m_idSystem);
    }

    /** 目标会员 (ClientItem) */
    public Vector getCompanys() {
        return InfoDefineModel.list("SELECT name FROM ClientItem ORDER BY keyID");
    }

    public Vector getOperations() {
        Vector items = new Vector();
        // Names are localized. addNew stores the first one as text, so the operation column holds
        // the localized word.
        for (String name : new String[] { "新增", "修改", "删除" })
            items.add(BundleData.getString(name));
        return items;
    }

    /** 一个转化 */
    public class Item {
        private int m_keyID;

        Item(int keyID) {
            m_keyID = keyID;
        }

        /** 它的栏目对应, 本地栏目为菜单列表的栏目 */
        public FieldItemModel getFieldModel() {
            // Local choices are the fields of the list attached to this menu, in orderNo order.
            return new FieldItemModel(m_keyID, InfoDefineModel.list("SELECT name FROM ListField WHERE systemID = ? AND"
                    + " listID = (SELECT listID FROM AhMenu WHERE keyID = ? AND systemID = ?) ORDER BY orderNo",
                    m_idSystem, m_idMenu, m_idSystem));
        }
    }
}
