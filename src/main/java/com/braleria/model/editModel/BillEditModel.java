/*
 * Extends the shared bill editing model with row-level editing of bill body lines. The body form
 * is a buffer for the current row: setEditExit copies it into the table row, cancelItem reloads
 * it, and cancelItemOperation drops a new row that was never confirmed. A scanned code on a
 * barcode field runs the whole cycle at once. A matching rule splits the code into parts, each
 * part goes through vetoableChange into the body field with the same title, and the row is then
 * checked and committed. Success comes back as an exception that carries GuiUtil.barcodeFocus.
 */
package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Bill.ItemEditPanel;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.BundleData;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.inputData.BarCodeModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.refAndFind.ReferenceModel;
import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.Vector;

/**
 * 单据的编辑, 表体行在行编辑窗口 (ItemEditPanel) 中编辑: 表体表单的字段是当前行的缓冲,
 * 确定时检查并写入表格的行, 取消时回到行的值; 没有确定的新行在关闭行编辑窗口时去掉.
 * 有条码字段的单据在表格下的条码面板中扫描输入表体行 (单据的条形码规则).
 */
public class BillEditModel extends BillBaseOperationModel {
    public BillEditModel(BillModel bill, AListModel list) {
        super(bill, list);
    }

    /** 取消行的编辑: 缓冲回到行的值, 返回当前行 */
    public int cancelItem() {
        // Reloading the same row throws away whatever was typed into the buffer since the row was
        // last loaded.
        setBodyRow(m_bodyRow);
        return m_bodyRow;
    }

    /** 关闭行编辑窗口: 去掉没有确定的新行 */
    public void cancelItemOperation() {
        // The unconfirmed row is made current first because deleteBodyRow takes no row argument.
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
            // The rethrown exception keeps the message and offset but fixes the row and advances
            // the check number, so a check reported as number 2 comes back as 3.
            throw new SQLStatementException(ex.getMessage(), ex.offsetRequested(), row, ex.getCheckNo() + 1);
        }
    }

    /**
     * 编辑框的值是否符合字段的规则; 条码字段上扫描的条码按单据的条形码规则解释: 各部分放进当前行 (规则为新数据开始或
     * 没有当前行时为新行) 的单据字段, 参照字段如同选中参照的行, 然后像确定一样写入行, 抛出 barcodeFocus (条码选中,
     * 焦点留下等下一个扫描); 没有相符的规则时拒绝
     */
    public boolean checkEditFieldValue(EditField field, Object value) throws SQLStatementException {
        String code = text(value);
        // Non-barcode fields, and a barcode field left empty, get the ordinary field check.
        if (null == field || !field.isBarCode() || code.length() == 0)
            return super.checkEditFieldValue(field, value);
        BarCodeModel rule = BarCodeModel.getBarcodeRule(m_billModel.getKeyID(), field.getTitle(), code);
        if (null == rule)
            throw new SQLStatementException(code + ": " + BundleData.getString("没有相符的条形码规则"), 0, m_bodyRow, 0);
        if (rule.isNewRowStart() || !isEditRow(m_bodyRow))
            addBodyRow();
        try {
            // The raw code is stored in the barcode field itself before its parts are spread out.
            vetoableChange(new PropertyChangeEvent(this, field.getName(), null, code));
            Map parts = rule.explainBarcode(code);
            // Parts are matched to body fields by title. A part whose title no body field has is
            // ignored, and every field that shares a title receives the part.
            for (Object title : parts.keySet())
                for (Object f : m_billModel.getBodyFields())
                    if (title.equals(((EditField) f).getTitle()))
                        vetoableChange(new PropertyChangeEvent(this, ((EditField) f).getName(), null,
                                lookup((EditField) f, parts.get(title))));
            checkEditValueItem(0, m_bodyRow);
            setEditExit();
        } catch (Exception ex) {
            cancelItemOperation();
            throw ex instanceof SQLStatementException ? (SQLStatementException) ex
                    : new SQLStatementException(code + ": " + ex.getMessage(), 0, m_bodyRow, 0);
        }
        // For a non-empty barcode this method never returns normally: success and failure both end
        // in an exception.
        throw new SQLStatementException(code, GuiUtil.barcodeFocus, m_bodyRow, 0);
    }

    /** 参照字段取参照中 refFieldName 为 value 的行 (如同在参照中选中它), 其他字段取值本身 */
    private static Object lookup(EditField field, Object value) {
        // A new reference model is loaded on every call, and the first row whose refFieldName text
        // equals the part's text is used. The row model itself is returned, not its text.
        if (field.getRefID() <= 0)
            return value;
        ReferenceModel ref = new ReferenceModel(field.getRefID(), "", Integer.valueOf(field.getSystemIDRef()), null);
        ref.loadReferenceData();
        for (int i = 0; i < ref.getDataSourceVector().size(); i++)
            if (text(ref.changeDataRowModel(i).getValue(field.getRefFieldName())).equals(text(value)))
                return ref.changeDataRowModel(i);
        throw new IllegalArgumentException(field.getTitle() + " " + text(value) + BundleData.getString("不存在"));
    }

    public boolean isCurRowCanEdit() {
        return m_curRowCanEdit;
    }

    public boolean isEdit() {
        // Only state 3 counts as viewing; every other state is editable.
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
        // Nothing is committed when no row is being edited.
        if (!isEditRow(m_bodyRow))
            return;
        FormModel body = m_billModel.getFromFieldModel(true);
        Vector row = (Vector) getRow(m_bodyRow);
        // Each table column is filled from the body field with the same name, so every table
        // column needs a matching body field.
        for (int i = 0; i < getFieldCount(); i++)
            row.set(i, body.getField(getField(i).getName()).getValue());
        // Clearing m_newBodyRow marks the row as confirmed, so cancelItemOperation no longer
        // removes it.
        m_newBodyRow = -1;
        fireTableRowsUpdated(m_bodyRow, m_bodyRow);
        fireDataChanged(1);
    }

    public void setItemEditPanel(ItemEditPanel panel) {
        m_itemPanel = panel;
    }

    /** 下一行成为当前行 (已是最后一行时不变), 返回当前行 */
    public int setNextBody() {
        // With 5 rows and m_bodyRow 4 the condition fails and row 4 stays current.
        if (m_bodyRow < getRowCount() - 1)
            setBodyRow(m_bodyRow + 1);
        return m_bodyRow;
    }
}
