package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Bill.ItemEditPanel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.listModel.AListModel;
import java.util.Vector;

/**
 * 单据的编辑, 表体行在行编辑窗口 (ItemEditPanel) 中编辑: 表体表单的字段是当前行的缓冲,
 * 确定时检查并写入表格的行, 取消时回到行的值; 没有确定的新行在关闭行编辑窗口时去掉.
 */
public class BillEditModel extends BillBaseOperationModel {
    public BillEditModel(BillModel bill, AListModel list) {
        super(bill, list);
    }

    /** 取消行的编辑: 缓冲回到行的值, 返回当前行 */
    public int cancelItem() {
        setBodyRow(m_bodyRow);
        return m_bodyRow;
    }

    /** 关闭行编辑窗口: 去掉没有确定的新行 */
    public void cancelItemOperation() {
        if (isEditRow(m_newBodyRow)) {
            m_bodyRow = m_newBodyRow;
            deleteBodyRow();
        }
        m_newBodyRow = -1;
    }

    /**
     * 行编辑的检查: 缓冲中的值按表体表单的规则和保存检查 (从 checkNo 起); 异常中的检查号是继续检查时的下一项
     */
    public void checkEditValueItem(int checkNo, int row) throws SQLStatementException {
        try {
            m_billModel.getFromFieldModel(true).checkSave(row, checkNo);
        } catch (SQLStatementException ex) {
            throw new SQLStatementException(ex.getMessage(), ex.offsetRequested(), row, ex.getCheckNo() + 1);
        }
    }

    public boolean isCurRowCanEdit() {
        return m_curRowCanEdit;
    }

    public boolean isEdit() {
        return m_state != 3;
    }

    public boolean isHaveBarcode() {
        return m_billModel.isExistBarcode();
    }

    public boolean isViewState() {
        return m_state == 3;
    }

    /** 确定行的编辑: 缓冲的值写入当前行 */
    public void setEditExit() throws SQLStatementException {
        if (!isEditRow(m_bodyRow))
            return;
        FormModel body = m_billModel.getFromFieldModel(true);
        Vector row = (Vector) getRow(m_bodyRow);
        for (int i = 0; i < getFieldCount(); i++)
            row.set(i, body.getField(getField(i).getName()).getValue());
        m_newBodyRow = -1;
        fireTableRowsUpdated(m_bodyRow, m_bodyRow);
        fireDataChanged(1);
    }

    public void setItemEditPanel(ItemEditPanel panel) {
        m_itemPanel = panel;
    }

    /** 下一行成为当前行 (已是最后一行时不变), 返回当前行 */
    public int setNextBody() {
        if (m_bodyRow < getRowCount() - 1)
            setBodyRow(m_bodyRow + 1);
        return m_bodyRow;
    }
}
