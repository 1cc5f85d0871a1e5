/*
 * Table model for the company's system parameters, with ten stored columns and an eleventh display
 * column that mirrors the system number so the system tree can filter on it. Column 0 is edited as
 * a SystemModel picked from a dropdown but stored as that system's keyID. FilterTable remembers
 * the chosen system number, and addNew assigns it to new parameters. The setting flag decides
 * whether only the first four columns or all ten stored columns can be edited.
 */
package com.braleria.model.extModel;

import com.braleria.model.Util.BundleData;
import com.braleria.model.dataModel.SystemAll;
import com.braleria.model.dataModel.SystemModel;
import com.braleria.model.right.RowTableModel;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <h1>系统参数</h1>
 * 表 SystemParameter 中本公司的参数: 第 0 列为所属系统 (下拉表), 第 10 列为它的编号 (按左侧的系统树过滤).
 * 参数设置时只能修改前 4 列 (系统, 编码, 名称, 参数值), 定义参数 (isSetting) 时可以修改全部.
 */
public class SystemParameterModel extends RowTableModel {
    private boolean m_isSetting;
    /**
     * All systems, loaded once when the model is built; they are the column-0 dropdown items and
     * the lookup table for getValue.
     */
    private Vector m_systems = new SystemAll().getAllObject();
    private Vector m_types = new Vector();
    /**
     * System number last passed to FilterTable; an empty string means none has been chosen.
     */
    private String m_idSystem = "";

    public SystemParameterModel(boolean isSetting, int idCompany, int userID) {
        // There are eleven titles but only ten stored columns; the eleventh, "系统编号", is produced
        // by getValue from row[0].
        super("SystemParameter",
                "systemID, code, name, value, typeCode, dataType, defaultValue, lowLimit, highLimit, memo",
                "系统,编码,名称,参数值,分类,数据类型,缺省值,最小值,最大值,说明,系统编号", "companyID", idCompany,
                "systemID, code");
        m_isSetting = isSetting;
        // Dropdown items for the data-type column, translated; the first one is the default for
        // new parameters.
        for (String type : new String[] { "字符", "整数", "小数", "日期", "逻辑" })
            m_types.add(BundleData.getString(type));
    }

    public void setSetting(boolean isSetting) {
        m_isSetting = isSetting;
    }

    public Vector getSystems() {
        return m_systems;
    }

    public Vector getDataTypes() {
        return m_types;
    }

    /** 按系统编号过滤, 记住所选的系统 (新增的参数属于它) */
    public void FilterTable(Vector cols, String value, int machingModel) {
        super.FilterTable(cols, value, machingModel);
        // value must hold a number or be empty, because addNew parses it with Integer.valueOf.
        m_idSystem = value;
    }

    /**
     * 增加一个参数, 属于所选的系统; 没有选择系统时属于当前行的系统
     */
    public void addNew() {
        // Uses the filtered system if there is one, otherwise the current row's system, otherwise
        // 0; code, name, value and category start empty.
        addRow(m_idSystem.length() > 0 ? Integer.valueOf(m_idSystem) : curValue(0, Integer.valueOf(0)), "", "", "", "",
                m_types.get(0));
    }

    public void saveItem() throws SQLException {
        save();
    }

    public boolean isCellEditable(int row, int col) {
        // Column 10 is never editable because it only mirrors column 0.
        return col < (m_isSetting ? 10 : 4);
    }

    protected Object getValue(Object[] row, int col) {
        // The extra column shows the raw system number from row[0].
        if (col == 10)
            return row[0];
        if (col > 0)
            return row[col];
        // A linear search maps the stored keyID to its SystemModel; if no system matches, the cell
        // shows null.
        for (int i = 0; i < m_systems.size(); i++) {
            if (((SystemModel) m_systems.get(i)).getKeyID() == ((Number) row[0]).intValue())
                return m_systems.get(i);
        }
        return null;
    }

    protected void setValue(Object[] row, int col, Object value) {
        // A SystemModel picked in column 0 is stored as its keyID; any other value stores 0.
        if (col > 0)
            row[col] = value;
        else
            row[0] = Integer.valueOf(value instanceof SystemModel ? ((SystemModel) value).getKeyID() : 0);
    }
}
