/*
 * Lists every InfoItem row of one type for the current company and lets the user tick which ones
 * belong to a selected group, stored as InfoLnk (groupID, itemID) pairs. setTypeItem loads the
 * group's item IDs into m_checked. getValue and setValue read and write the tick column through
 * that set, and saveItem writes the set back row by row. The tick column stays read-only until a
 * group with a positive key is chosen.
 */
package com.braleria.thirdModel.define;

import com.braleria.DB.DBConnect;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.right.RowTableModel;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * 分组的联系人 (表 InfoLnk): 一种联系人 (InfoItem) 的全部行, 第 2 列勾选的属于当前分组
 */
public class InfoLnkModel extends RowTableModel {
    /**
     * Holds the keyID values (row index 3) of ticked items; matching uses equals, so IDs from the
     * InfoLnk query and from the rows must be of the same type.
     */
    private Set m_checked = new HashSet();
    private int m_groupID = 0;

    public InfoLnkModel(String type) {
        super("InfoItem", "name, infoValue, companyID", "姓名,号码,选择", "typeInfo", type, "keyID");
        int idCompany = AhSystemInit.getMy(null).getCompanyID();
        // Index 2 is companyID in the field list; getValue shows that column as the tick box
        // instead.
        retainRows(2, idCompany);
    }

    /**
     * 选中分组 (树结点), 勾选它的联系人
     */
    public void setTypeItem(Object group) throws SQLException {
        // Anything that is not a tree node, such as the root, gives group 0, which keeps
        // isCellEditable false.
        m_groupID = group instanceof ITreeNodeModel ? ((ITreeNodeModel) group).getKeyID() : 0;
        m_checked.clear();
        Vector rows = DBConnect.query("SELECT itemID FROM InfoLnk WHERE groupID = ?", m_groupID);
        for (int i = 0; i < rows.size(); i++)
            m_checked.add(((Object[]) rows.get(i))[0]);
        fireTableDataChanged();
    }

    /**
     * 保存当前分组的联系人
     */
    public void saveItem() throws SQLException {
        for (int i = 0; i < getRowCount(); i++) {
            Object itemID = getRow(i)[3];
            // Deleting first and then inserting only ticked items avoids duplicate links; for
            // example, ticked item 7 in group 5 is deleted and re-added, while unticked rows just
            // lose their link.
            DBConnect.update("DELETE FROM InfoLnk WHERE groupID = ? AND itemID = ?", m_groupID, itemID);
            if (m_checked.contains(itemID))
                DBConnect.update("INSERT INTO InfoLnk (groupID, itemID) VALUES (?, ?)", m_groupID, itemID);
        }
    }

    protected Object getValue(Object[] row, int col) {
        return col == 2 ? Boolean.valueOf(m_checked.contains(row[3])) : row[col];
    }

    /**
     * col is not checked here; any value other than Boolean.TRUE unticks the row.
     */
    protected void setValue(Object[] row, int col, Object value) {
        if (Boolean.TRUE.equals(value))
            m_checked.add(row[3]);
        else
            m_checked.remove(row[3]);
    }

    public boolean isCellEditable(int row, int col) {
        return col == 2 && m_groupID > 0;
    }

    public Class getColumnClass(int col) {
        return col == 2 ? Boolean.class : Object.class;
    }
}
