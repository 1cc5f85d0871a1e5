/*
 * Swing table model over every row of ClientDef, each wrapped in a ClientDef marked as saved
 * (state 2). It also holds the company types from ClientCompanyType as two parallel vectors of ids
 * and names. Every cell is read-only except the company-type column: an edit arrives as a name, is
 * mapped to an id and marks the record as changed (state 1), and save writes only those records.
 * refuishTable rebuilds the list and tells the registered dialog the new row count.
 */
package com.braleria.model.define;

import com.braleria.DB.DBConnect;
import com.braleria.gui.define.AClientDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 厂商的会员管理: 导入的客户注册申请 (表 ClientDef), 只有公司类型可以修改
 */
public class ClientDefModel extends AbstractTableModel {
    /**
     * The order here must match the case numbers in getValueAt. The texts are bundle keys
     * translated in getColumnName.
     */
    private static final String[] COLUMNS = {"公司名称", "公司简称", "公司类型", "联系人", "联系方式", "电话", "邮箱",
        "申请时间", "系统"};
    private Vector m_items = new Vector();
    /**
     * m_typeIDs and m_typeNames are index-aligned: the name at index i belongs to the id at index
     * i, both in keyID order.
     */
    private Vector m_typeIDs = new Vector();
    private Vector m_typeNames = new Vector();
    private AClientDialog m_listener = null;

    public ClientDefModel() {
        try {
            Vector rows = DBConnect.query("SELECT keyID, name FROM ClientCompanyType ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                // Stored as Integer so that indexOf with Integer.valueOf in getValueAt finds it
                // through equals.
                m_typeIDs.add(Integer.valueOf(((Number) row[0]).intValue()));
                m_typeNames.add(row[1]);
            }
        } catch (Exception e) {
            Log.error("ClientDefModel", e);
        }
        // Runs after the types are loaded. m_listener is still null here, so only the table event
        // fires.
        refuishTable();
    }

    public void addUpdateDataListener(AClientDialog dialog) {
        m_listener = dialog;
    }

    public Object getCurField(int row) {
        return m_items.get(row);
    }

    /**
     * 公司类型的名称
     */
    public Vector getTypeCompanys() {
        return m_typeNames;
    }

    /**
     * 重新读入所有申请
     */
    public void refuishTable() {
        // The list is replaced rather than cleared, so unsaved edits (state 1) are dropped.
        m_items = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT name, shortName, tel, tax, email, address, postAddress, principal,"
                    + " mobile, companyTypeID, systems, mac, host, startDateTime, keyID FROM ClientDef ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                ClientDef item = new ClientDef();
                item.setRow(row);
                // keyID is the 15th column, index 14, after the 14 columns that setRow reads.
                item.setKeyID(((Number) row[14]).intValue());
                // Set after setRow so that loaded rows count as saved and save skips them.
                item.setState(2);
                m_items.add(item);
            }
        } catch (Exception e) {
            Log.error("refuishTable", e);
        }
        fireTableDataChanged();
        if (null != m_listener) {
            // Sends the row count as the new value of "#MODELDATASIZE#" so the dialog can show it.
            m_listener.propertyChange(new PropertyChangeEvent(this, "#MODELDATASIZE#", null,
                    Integer.valueOf(m_items.size())));
        }
    }

    /**
     * 保存修改过的申请
     */
    public void save() {
        for (int i = 0; i < m_items.size(); i++) {
            ClientDef item = (ClientDef) m_items.get(i);
            // saveItem sets the state to 2, so calling save twice writes each change only once.
            if (item.getState() == 1) {
                item.saveItem();
            }
        }
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        ClientDef item = (ClientDef) m_items.get(row);
        switch (col) {
            case 0:
                return item.getName();
            case 1:
                return item.getShortName();
            case 2:
                // An id missing from ClientCompanyType shows as an empty cell instead of failing.
                int index = m_typeIDs.indexOf(Integer.valueOf(item.getCompanyTypeID()));
                return index < 0 ? "" : m_typeNames.get(index);
            case 3:
                return item.getprincipal();
            case 4:
                return item.getmobile();
            case 5:
                return item.getTel();
            case 6:
                return item.getEmail();
            case 7:
                // Shows only year, month and day; a null date gives an empty cell.
                return null == item.getStartDateTime() ? ""
                        : new java.text.SimpleDateFormat("yyyy-MM-dd").format(item.getStartDateTime());
            default:
                // Covers column 8 and any higher index.
                return String.join(",", item.getSystems());
        }
    }

    public boolean isCellEditable(int row, int col) {
        return col == 2;
    }

    public void setValueAt(Object value, int row, int col) {
        // The editor delivers a type name. A name not in the list, or any column other than 2,
        // changes nothing.
        int index = m_typeNames.indexOf(value);
        if (col != 2 || index < 0) {
            return;
        }
        ClientDef item = (ClientDef) m_items.get(row);
        item.setCompanyTypeID(((Integer) m_typeIDs.get(index)).intValue());
        // State 1 queues the record for the next save. The id is taken from the same index as the
        // chosen name.
        item.setState(1);
        fireTableCellUpdated(row, col);
    }
}
