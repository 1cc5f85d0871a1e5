/*
 * Lists rules as a Swing table model, one row per RuleModel and one column per header column name
 * in m_cols. load takes keyIDs from the first column of a query, builds each rule with newRule,
 * reads it through initModel and appends it with add. add also makes the rule current and reports
 * any change in the rule's own table as an update of every list row. delete removes the current
 * rule from the database and then from the list.
 */
package com.braleria.model.inputData;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * 规则列表: 每行一个规则 (RuleModel), 各列为规则表的栏目
 */
abstract class RuleModels extends AbstractTableModel {
    protected Vector m_rules = new Vector();
    private final String[] m_cols;
    private final String[] m_titles;
    private int m_curRow = -1;

    RuleModels(String cols, String titles) {
        m_cols = cols.split(", ");
        m_titles = titles.split(",");
    }

    /** 新规则 */
    abstract RuleModel newRule();

    /** 读入语句 sql 选出的各规则 */
    void load(String sql, Object... args) {
        // Column 0 of each row is taken as a rule keyID; on SQLException the error is logged and
        // rules added before it stay.
        try {
            Vector rows = DBConnect.query(sql, args);
            for (int i = 0; i < rows.size(); i++) {
                RuleModel rule = newRule();
                rule.setKeyID(DBConnect.toInt(((Object[]) rows.get(i))[0]));
                rule.initModel();
                add(rule);
            }
        } catch (SQLException ex) {
            Log.error("RuleModels.load", ex);
        }
    }

    /** 在末尾增加一个新规则并作为当前规则 */
    RuleModel add(RuleModel rule) {
        m_rules.add(rule);
        rule.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // The rule's position is not tracked, so every row is reported as updated.
                fireTableRowsUpdated(0, m_rules.size() - 1);
            }
        });
        m_curRow = m_rules.size() - 1;
        fireTableRowsInserted(m_curRow, m_curRow);
        return rule;
    }

    public void addNew() {
        add(newRule());
    }

    RuleModel getCurRule() {
        return m_curRow >= 0 && m_curRow < m_rules.size() ? (RuleModel) m_rules.get(m_curRow) : null;
    }

    /** 删除当前规则 */
    public void delete() throws SQLException {
        RuleModel rule = getCurRule();
        if (null == rule)
            return;
        // Database rows go first; if deleteRule throws, the rule stays in the list and stays
        // current.
        rule.deleteRule();
        m_rules.remove(rule);
        fireTableDataChanged();
        m_curRow = -1;
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }

    public int getRowCount() {
        return m_rules.size();
    }

    public int getColumnCount() {
        return m_cols.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(m_titles[col]);
    }

    /** 规则 rule 在第 col 列显示的值 */
    Object getValue(RuleModel rule, String col) {
        return rule.get(col);
    }

    public Object getValueAt(int row, int col) {
        return getValue((RuleModel) m_rules.get(row), m_cols[col]);
    }
}
