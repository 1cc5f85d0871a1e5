/*
 * Backs the client management table. refuishTable reads every ClientItem row in key order,
 * addField appends an unsaved client that refreshes this table when saved, and delete removes the
 * client's database rows before dropping the item. After each reload the registered dialog
 * receives the new row count.
 */
package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import com.braleria.gui.right.ACompanyDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.right.AMenuModel;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 会员管理的表格: 所有会员 (表 ClientItem)
 */
public class ClientModel extends AbstractTableModel implements TableModel {
    private static final String[] COLUMNS = {"编号", "名称", "帐号"};
    private Vector m_items = new Vector();
    private ACompanyDialog m_listener = null;

    /** 两个参数没有用到 (调用处为 null, "") */
    public ClientModel(Object typeItem, String condition) {
        // The table is loaded as soon as the model is built.
        refuishTable();
    }

    /** 新会员 (名称"新会员", 会员编辑没有名称的输入框), 放在表格最后 */
    public ClientItem addField() {
        ClientItem item = new ClientItem(0, BundleData.getString("新会员"), null);
        // Linking the model lets ClientItem.save refresh the table after the insert.
        item.m_model = this;
        m_items.add(item);
        fireTableRowsInserted(m_items.size() - 1, m_items.size() - 1);
        return item;
    }

    public void addUpdateDataListener(ACompanyDialog dialog) {
        m_listener = dialog;
    }

    /**
     * 删除一行的会员, 它的会员组关系和权限
     */
    public void delete(int row) throws SQLException {
        ClientItem item = getCurField(row);
        if (null == item)
            return;
        // Group links and the client's AMenu rights are deleted before the client row; an
        // exception stops the later deletes and keeps the row in the table.
        DBConnect.update("DELETE FROM AGroupClient WHERE clientID = ?", item.getKeyID());
        DBConnect.update("DELETE FROM AMenu WHERE typeOrgan = ? AND organID = ?", AMenuModel.CLIENT, item.getKeyID());
        DBConnect.update("DELETE FROM ClientItem WHERE keyID = ?", item.getKeyID());
        remove(item);
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    /** 第 row 行的会员, 没有这一行为 null */
    public ClientItem getCurField(int row) {
        return row >= 0 && row < m_items.size() ? (ClientItem) m_items.get(row) : null;
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        ClientItem item = getCurField(row);
        // Column 0 is the key, column 1 the name, and any other index the account.
        return col == 0 ? (Object) item.getKeyID() : col == 1 ? item.getName() : item.m_account;
    }

    /**
     * 重新读入会员
     */
    public void refuishTable() {
        m_items = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT keyID, name, account FROM ClientItem ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] r = (Object[]) rows.get(i);
                // Keys are converted with DBConnect.toInt; name and account are cast to String.
                m_items.add(new ClientItem(DBConnect.toInt(r[0]), (String) r[1], (String) r[2]));
            }
        } catch (Exception e) {
            // Errors are only logged; clients read before the failure stay listed.
            Log.error("ClientModel.refuishTable", e);
        }
        fireTableDataChanged();
        // The new row count reaches the dialog as a #MODELDATASIZE# property change.
        if (null != m_listener)
            m_listener.propertyChange(new PropertyChangeEvent(this, "#MODELDATASIZE#", null, m_items.size()));
    }

    public void remove(ClientItem item) {
        m_items.remove(item);
        fireTableDataChanged();
    }
}
