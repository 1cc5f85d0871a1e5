/*
 * Backs the user management table for one company. refuishTable runs one joined query and fills
 * AUserItem objects with setRow, optionally limited to one department and its sub-departments.
 * getValueAt turns each item into the 24 columns, addField appends a new user tied to the current
 * department, and delete removes the user's database rows before dropping the item. After each
 * reload the registered dialog receives the new row count.
 */
package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import com.braleria.gui.right.AUserDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.right.AMenuModel;
import com.braleria.model.wfRole.DepartmentItem;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 用户管理的表格: 一个会员的用户 (表 AUserItem), 可按左边树选中的部门 (含下级部门) 过滤
 */
public class AUserModel extends AbstractTableModel implements TableModel {
    /**
     * Headings are translated in getColumnName; their order must match the values array in
     * getValueAt and the types in getColumnClass.
     */
    private static final String[] COLUMNS = {"名称", "帐号", "口令", "验证次数", "冻结", "失效日期", "超级用户", "单用户",
        "权限等级", "权限组", "所属部门/网点", "员工", "手机号", "工作站名称", "固定工作站", "Web用户", "BS限制方式", "邮箱",
        "邮箱密码", "QQ", "MSN", "编号", "部门编码", "员工编号"};
    private int m_companyID;
    private DepartmentItem m_department = null;
    private Vector m_items = new Vector();
    private AUserDialog m_listener = null;

    public AUserModel(int companyID) {
        m_companyID = companyID;
        // Loads at once, with no department filter.
        refuishTable();
    }

    /**
     * 新用户 (属于选中的部门), 放在表格最后
     */
    public AUserItem addField() {
        AUserItem item = new AUserItem();
        // Without a department the user gets business ID 0 and an empty department code.
        if (null == m_department)
            item.setNew(m_companyID, 0, null, "");
        else
            item.setNew(m_companyID, m_department.getKeyID(), m_department.toString(), m_department.getTypeCode());
        m_items.add(item);
        fireTableRowsInserted(m_items.size() - 1, m_items.size() - 1);
        return item;
    }

    public void addUpdateDataListener(AUserDialog dialog) {
        m_listener = dialog;
    }

    /**
     * 删除一行的用户, 他的工作组关系和权限
     */
    public void delete(int row) throws SQLException {
        AUserItem item = getCurField(row);
        if (null == item)
            return;
        // Group links and the user's AMenu rights are deleted before the user row; if any
        // statement throws, the later ones and the removal from the table are skipped.
        DBConnect.update("DELETE FROM AGroupUser WHERE userID = ?", item.getKeyID());
        DBConnect.update("DELETE FROM AMenu WHERE typeOrgan = ? AND organID = ?", AMenuModel.USER, item.getKeyID());
        DBConnect.update("DELETE FROM AUserItem WHERE keyID = ?", item.getKeyID());
        remove(item);
    }

    public Class getColumnClass(int col) {
        // Columns 4, 6, 7, 14 and 15 are Boolean so the table can show check boxes, and columns 3
        // and 21 hold counts and keys as Integer.
        return col == 4 || col == 6 || col == 7 || col == 14 || col == 15 ? Boolean.class
                : col == 3 || col == 21 ? Integer.class : Object.class;
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    /** 第 row 行的用户, 没有这一行为 null */
    public AUserItem getCurField(int row) {
        return row >= 0 && row < m_items.size() ? (AUserItem) m_items.get(row) : null;
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        AUserItem u = getCurField(row);
        // The array is built in COLUMNS order for every cell request; passwords are masked, the
        // date is shown as yyyy-MM-dd, and the web lock index is shown as its title.
        Object[] values = {u.getName(), u.getAccount(), mask(u.getPWD()), u.getLngPWCount(), u.isSuspent(),
            null == u.getPWDate() ? null : new java.text.SimpleDateFormat("yyyy-MM-dd").format(u.getPWDate()),
            u.isAdmin(), u.isSingle(), u.getLevelName(), u.getLngGroupName(), u.getBusinessName(), u.getEmployeeName(),
            u.getMobile(), u.getMachine(), u.isNet(), u.isWeb(), AUserItem.getValueToTitle(u.getWebLock()),
            u.getEmail(), mask(u.getEmailPWD()), u.getQQ(), u.getMsn(), u.getKeyID(), u.getDepartmentCode(),
            u.getEmployeeID()};
        return values[col];
    }

    private static String mask(String pwd) {
        // Shows six stars whatever the length, so the length is hidden too.
        return null == pwd || pwd.isEmpty() ? "" : "******";
    }

    /**
     * 重新读入用户
     */
    public void refuishTable() {
        m_items = new Vector();
        try {
            String code = null == m_department ? "" : m_department.getTypeCode();
            // The inner select yields keyID plus the 22 COLS columns, and the joins add the five
            // cells 23 to 27 that setRow expects. With a department code such as "01", LIKE "01%"
            // also matches sub-departments such as "0102".
            Vector rows = DBConnect.query("SELECT u.*, l.name, g.name, e.name, d.name, d.typeCode FROM (SELECT keyID, "
                    + AUserItem.COLS + " FROM AUserItem WHERE companyID = ?) u"
                    + " LEFT JOIN AlevelItem l ON l.keyID = u.levelID LEFT JOIN AlngGroupItem g ON g.keyID = u.lngGroupID"
                    + " LEFT JOIN Employee e ON e.keyID = u.employeeID LEFT JOIN DepartmentItem d ON d.keyID = u.businessID"
                    + (code.isEmpty() ? "" : " WHERE d.typeCode LIKE ?") + " ORDER BY u.account",
                    code.isEmpty() ? new Object[] {m_companyID} : new Object[] {m_companyID, code + "%"});
            for (int i = 0; i < rows.size(); i++) {
                AUserItem item = new AUserItem();
                item.setRow((Object[]) rows.get(i));
                m_items.add(item);
            }
        } catch (Exception e) {
            // Errors are only logged; items added before the failure stay in the table.
            Log.error("AUserModel.refuishTable", e);
        }
        fireTableDataChanged();
        // The dialog learns the row count through a #MODELDATASIZE# property change.
        if (null != m_listener)
            m_listener.propertyChange(new PropertyChangeEvent(this, "#MODELDATASIZE#", null, m_items.size()));
    }

    public void remove(AUserItem item) {
        m_items.remove(item);
        fireTableDataChanged();
    }

    /**
     * 只显示这个部门 (含下级部门) 的用户
     */
    public void setTypeItem(DepartmentItem department) {
        m_department = department;
        refuishTable();
    }
}
