package com.braleria.model.editModel;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

/**
 * 可以在表格中编辑的列表数据源
 */
public class ListTableModelOperation extends ListDataSource {
    private boolean m_updateState;

    public void addRow(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRow(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRows() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveCalendar(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveEditData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAllSelect(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFields(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTreeCondition(AhTableModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 修改状态: 表格直接编辑的列表 (类型 4) 在修改状态下可以编辑单元格
     */
    public void setUpdateState(boolean value) {
        m_updateState = value;
    }

    public boolean isCellEditable(int row, int col) {
        return super.isCellEditable(row, col) || m_updateState && getRunDataSource() instanceof AListModel
                && ((AListModel) getRunDataSource()).getListType() == 4;
    }
}
