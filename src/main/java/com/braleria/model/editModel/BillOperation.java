/*
 * Adapts bill editing to the IEditOperation interface that list windows use. The constructor
 * builds one BillEditModel from the list's bill model and the list itself. Nearly every call is
 * forwarded to that model unchanged, so the editing state, the current bill, its body rows and the
 * edit state all live there. The exceptions are list-level settings: the extended condition goes
 * to the list model, and the filter-tree node goes to the list's transact data source.
 */
package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.listPanel.BillListPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * 单据列表 (列表类型 3) 的编辑操作: 列表中的单据由单据编辑 (BillEditModel) 装入和编辑
 */
public class BillOperation implements IEditOperation {
    /**
     * The list the bills come from, kept for getListModel, setExtendCondition and setDataRef.
     */
    private AListModel m_listModel;
    /**
     * Created once in the constructor and never replaced; every editing call in this class goes to
     * it.
     */
    private BillEditModel m_billEditModel;
    private boolean m_isBatch;

    /**
     * The same list is kept here and handed to the edit model, so both work on one list.
     */
    public BillOperation(AListModel list) {
        m_listModel = list;
        m_billEditModel = new BillEditModel(list.getBillModel(), list);
    }

    public void addBodyRow() {
        m_billEditModel.addBodyRow();
    }

    public void addNew() {
        m_billEditModel.addNew();
    }

    public void addUpdateDataListener(BillListPanel panel) {
        m_billEditModel.addUpdateDataListener(panel);
    }

    public void addUpdateDataListener(IListPanel panel) {
        m_billEditModel.addUpdateDataListener(panel);
    }

    public void cancelOperation() {
        m_billEditModel.cancelOperation();
    }

    public void checkDelBodyValue(int checkNo) throws SQLStatementException {
        m_billEditModel.checkDelBodyValue(checkNo);
    }

    public void checkDelValue(int checkNo) throws SQLStatementException {
        m_billEditModel.checkDelValue(checkNo);
    }

    /**
     * For a barcode field holding a scanned value this never returns normally: success and failure
     * both arrive as SQLStatementException, the success one carrying the barcodeFocus offset.
     */
    public boolean checkEditFieldValue(EditField field, Object value) throws SQLStatementException {
        return m_billEditModel.checkEditFieldValue(field, value);
    }

    public void checkListExit(int row, int checkNo) throws SQLStatementException {
        m_billEditModel.checkListExit(row, checkNo);
    }

    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        m_billEditModel.checkSaveValue(row, checkNo);
    }

    public void copyBodyRow() {
        m_billEditModel.copyBodyRow();
    }

    public void copyData() {
        m_billEditModel.copyData();
    }

    public void deleteBodyRow() {
        m_billEditModel.deleteBodyRow();
    }

    /**
     * Any SQLStatementException from the edit model's deletion passes straight through to the
     * caller.
     */
    public void deleteSelectRow() throws SQLStatementException {
        m_billEditModel.deleteSelectRow();
    }

    public void disposeBill() {
        m_billEditModel.disposeBill();
    }

    public String editSaveButID(int butID, int idSystem) {
        return m_billEditModel.editSaveButID(butID, idSystem);
    }

    /**
     * Returns the same instance that every forwarded call uses, so a change made through it shows
     * up here, for example in getState.
     */
    public BillBaseOperationModel getBillEditModel() {
        return m_billEditModel;
    }

    /** 批量打印: 列表中选择的单据 (没有选择时为当前单据) 的打印数据 */
    public ITransactDataSource getCurBillDataSource(Waiting waiting) throws SQLStatementException {
        return m_billEditModel.getBillsDataSource();
    }

    public int getCurEditBillKeyID() {
        return m_billEditModel.getCurEditBillKeyID();
    }

    public FormModel getEditModel() {
        return m_billEditModel.getEditModel();
    }

    public AListModel getListModel() {
        return m_listModel;
    }

    public int getReadlyRowCount() {
        return m_billEditModel.getReadlyRowCount();
    }

    /**
     * The state is the edit model's own; there, state 3 means view mode and any other state means
     * editing.
     */
    public int getState() {
        return m_billEditModel.getState();
    }

    public void saveEditData() throws SQLStatementException {
        m_billEditModel.saveEditData();
    }

    public void setCtx(Properties ctx) {
        m_billEditModel.setCtx(ctx);
    }

    /**
     * 过滤树选中的结点 (为 null 时没有): 单据列表重新装入后仍只显示它的单据
     */
    public void setDataRef(DataRowModel row) {
        ((ListTableModelOperation) m_listModel.getTransactDataSource()).setDataRef(row);
    }

    public void setDataSource(ListDataSource dataSource) {
        m_billEditModel.setDataSource(dataSource);
    }

    public void setEditFieldValue(int row, boolean isStart) {
        m_billEditModel.setEditFieldValue(row, isStart);
    }

    /** 在列表中直接编辑 (ListEditPanel): 单据的表头在列表旁边的表单中编辑 */
    public void setEditPanel(FormEditPanel panel) {
        m_billEditModel.setEditPanel(panel);
    }

    /**
     * Goes to the list model, not the edit model.
     */
    public void setExtendCondition(String value) {
        m_listModel.setExtendCondition(value);
    }

    /** 是否批量编辑 (列表中为 false) */
    public void setIsBatch(boolean value) {
        m_isBatch = value;
    }

    public void setMoveOut(boolean value) {
        m_billEditModel.setMoveOut(value);
    }

    public void setNotFreeze(boolean value) {
        m_billEditModel.setNotFreeze(value);
    }

    public void setUpdateCol(String value) {
        m_billEditModel.setUpdateCol(value);
    }

    public void setUpdateValue(String value) {
        m_billEditModel.setUpdateValue(value);
    }

    public void updateBodyRow() {
        m_billEditModel.updateBodyRow();
    }

    public void updateData() {
        m_billEditModel.updateData();
    }

    /**
     * Field changes from the edit panels arrive here. The barcode path of BillEditModel calls the
     * same method on itself for each decoded part.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        m_billEditModel.vetoableChange(evt);
    }
}
