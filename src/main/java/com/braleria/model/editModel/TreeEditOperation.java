/*
 * Adds the lookups a tree needs to form editing: linear scans of the data source that find a row
 * by type code or by key, both returning -1 when absent. setUpperCode makes a new record's
 * upperCode and typeCode both start as the chosen node's code.
 */
package com.braleria.model.editModel;

import com.braleria.model.billModel.EditField;
import com.braleria.model.listModel.AListModel;

/**
 * 树形列表 (TreePanel) 的编辑: 树的结点是列表的行, 选中结点时把行的值放进编辑表单的字段并显示在右边的表单上;
 * 新结点建在选中的结点下.
 */
public class TreeEditOperation extends EditFormOperation {
    private boolean m_allChildNode;

    public TreeEditOperation(AListModel model) {
        super(model);
    }

    public int getCurSelectRow() {
        return m_curRow;
    }

    public int getFieldCode(String typeCode) {
        for (int i = 0; i < m_dataSource.getRowCount(); i++) {
            if (m_dataSource.getDataRowModel(i).getTypeCode().equals(typeCode))
                return i;
        }
        return -1;
    }

    public int getFieldRow(int keyID) {
        for (int i = 0; i < m_dataSource.getRowCount(); i++) {
            if (m_dataSource.getDataRowModel(i).getKeyID() == keyID)
                return i;
        }
        return -1;
    }

    public boolean isAllChildNode() {
        return m_allChildNode;
    }

    public void setAllChildNode(boolean value) {
        m_allChildNode = value;
    }

    /**
     * 新结点的上级是编码为 code 的结点: 上级编码为 code, 编码以 code 开头 (只改新记录)
     */
    public void setUpperCode(String code) {
        // Does nothing unless m_state is 0; in any other state the record keeps its codes.
        if (m_state != 0)
            return;
        EditField upper = m_formModel.getField("upperCode");
        EditField type = m_formModel.getField("typeCode");
        if (null != upper)
            upper.setValue(code);
        if (null != type)
            type.setValue(code);
        // Repaints so the panel shows the two new codes.
        fillPanel(false);
    }
}
