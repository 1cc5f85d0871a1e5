/*
 * Backs the batch-add panel of a bill. Candidate rows come from the bill's own reference, filtered
 * by that reference's find model, and are shown in a FilterTableModel whose column 0 holds the
 * check marks. findData validates and stores the find input, then reloads. OKExec hands the
 * checked rows to BusinessRef, which adds them as body rows of the owning BillBaseOperationModel.
 * The move methods reorder checked rows inside the filtered vector.
 */
package com.braleria.model.editModel;

import com.braleria.gui.Util.BusinessRef;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.refAndFind.ReferenceModel;
import java.util.Collections;
import java.util.Vector;

/**
 * 单据的批量增加面板 (单据定义 batchShow = 1, BatchAddPanel): 候选行是单据批量增行的参考 (表体表单的参考和条件,
 * 同"批量增行") 中的行, 按参考的查询 (findID) 输入的条件查出, 第 0 列打勾. 确定时打勾的行按候选行的次序加为表体行
 * (与参考同组的表体栏目取参考行的值, 其它取缺省值), 然后去掉勾; 上移 / 下移把打勾的行在候选行中移动一行.
 */
public class BatchAddBillModel {
    private BillBaseOperationModel m_editModel;
    private BillModel m_billModel;
    private ReferenceModel m_refModel;
    private FindModel m_findModel;
    private FilterTableModel m_dataSource = new FilterTableModel();

    public BatchAddBillModel(BillBaseOperationModel editModel) {
        m_editModel = editModel;
        m_billModel = (BillModel) editModel.getEditModel();
        m_refModel = new ReferenceModel(m_billModel.getRefID(), "", m_billModel.getSystemIDRef(), editModel.getVisit());
        m_findModel = new FindModel(m_refModel.getFindID(), m_refModel.getSystemID(), editModel.getVisit());
        // The reference supplies both the data and the column definitions; setHaveSelect turns on
        // the check column that isSelected reads at index 0.
        m_dataSource.setRunDataSource(m_refModel);
        m_dataSource.setFields(m_refModel.getFields());
        m_dataSource.setHaveSelect(true);
    }

    /** 确定: 打勾的行加为单据的表体行, 去掉勾 */
    public void OKExec() {
        // With nothing checked, no rows are added and the check marks are left as they are.
        if (m_dataSource.getSelectRows().isEmpty())
            return;
        BusinessRef.setRefValueToTable(m_dataSource.getSelectModel(), m_editModel, null);
        m_dataSource.ClearSelectCol();
    }

    public void clearAll() {
        m_dataSource.ClearSelectCol();
    }

    /** 查询: 检查输入的条件, 按它重新装入候选行 */
    public void findData() {
        try {
            // A failed check throws before loading, and the exception is only logged, so the
            // candidate rows keep their previous contents.
            m_findModel.checkValue();
            m_findModel.saveInputFixValue();
            loadData();
        } catch (Exception ex) {
            Log.error("findData", ex);
        }
    }

    public ListDataSource getDataSource() {
        return m_dataSource;
    }

    public FindModel getFindModel() {
        return m_findModel;
    }

    /** 锁定的列数: 参考的设置 */
    public int getFix() {
        return m_refModel.getFix();
    }

    /**
     * 装入候选行 (单据开始编辑时): 参考的条件中的 #表头字段# 取单据表头的值, 加上查询的条件
     */
    public void loadData() {
        // Header values must be in the context before the reference condition is taken, because
        // that condition can use header fields.
        m_editModel.setBatchCondtion();
        m_refModel.setCondtion(m_billModel.getCondition());
        m_refModel.setExCondition(m_findModel.getFindCondination(false));
        m_refModel.loadReferenceData();
        // A copy of the reference's row vector is handed over, so reordering here does not change
        // the reference's own vector.
        m_dataSource.setDataSourceVector(new Vector(m_refModel.getDataSourceVector()));
    }

    /** 下移: 打勾的行各向下移一行 (已在最后的打勾行不动) */
    public void moveDown() {
        Vector rows = m_dataSource.getFilterVector();
        // Walks from the bottom up so a block of checked rows moves together; for example, [a✓,
        // b✓, c] first swaps b with c, then a with c, giving [c, a✓, b✓].
        for (int i = rows.size() - 2; i >= 0; i--)
            if (isSelected(i) && !isSelected(i + 1))
                Collections.swap(rows, i, i + 1);
        m_dataSource.fireTableDataChanged();
    }

    /** 上移: 打勾的行各向上移一行 (已在最前的打勾行不动) */
    public void moveUp() {
        Vector rows = m_dataSource.getFilterVector();
        // Walks from the top down for the same reason, so a checked block moves up one step as a
        // whole.
        for (int i = 1; i < rows.size(); i++)
            if (isSelected(i) && !isSelected(i - 1))
                Collections.swap(rows, i, i - 1);
        m_dataSource.fireTableDataChanged();
    }

    private boolean isSelected(int row) {
        // Only a Boolean TRUE counts as checked; null or any other value does not.
        return Boolean.TRUE.equals(m_dataSource.getValueAt(row, 0));
    }

    public void selectAll() {
        m_dataSource.SelectAllCol();
    }
}
