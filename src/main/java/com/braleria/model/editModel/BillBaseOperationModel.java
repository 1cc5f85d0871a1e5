package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Bill.BillOperationPanel;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import pv.jfcx.JPVTable;

public class BillBaseOperationModel extends ListDataSource implements IRunDataSource, IEditOperation, VetoableChangeListener {
    private boolean m_compile;
    private ListDataSource m_dataSource;
    private boolean m_haveFind;
    private Object m_maxNum;

    public void ClearFixCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ExitBill(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MoveBottom() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MoveNext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MovePre() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MoveTop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNewRows(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IListPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void cancelOperation() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkDelBodyValue(int p0) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkDelValue(int p0) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean checkEditFieldValue(EditField p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkListExit(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkSaveValue(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object cloneMe() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyRowsSelect(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRow() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void disposeBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void execAction(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllDataVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BatchAddBillModel getBatchAddModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITableEdit getColModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getColumnCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getColumns(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurEditBillKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDataMaxRows() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ListDataSource getDataSource() {
        return m_dataSource;
    }

    public Vector getDataSourceVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataSourceVector(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FormModel getEditModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IDataSourceField getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldColFromName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getFindColumValues(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFindColumValues(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFindCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFindID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFindRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFix() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getGroupByVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getGroupName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getJaperFile() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public AListModel getListModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getMaxNum() {
        return m_maxNum;
    }

    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Map getParamters() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getPrintDataVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getReadlyRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTitles(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getToolbarID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITransactDataSource getTransactDataSource() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeReport() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue(int p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IVisit getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getXmlFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initField(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initModel(Object p0, String p1, String p2, Properties p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAutoLoad() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanAdvFind() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCompile() {
        return m_compile;
    }

    public boolean isComplexTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEditRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEditState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveBody() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveFind() {
        return m_haveFind;
    }

    public boolean isHaveRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveSort() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveSort2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReportUserConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object loadDataSource(boolean p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refurbishCur() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refurbishData(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveEditData() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveJasper(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object saveJasper(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveXml(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object saveXml(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAddDataSourceXH(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBatchCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBodyRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setButAddNewID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setButAddNewSystemID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCanAddRow(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    public void setCtx(Properties p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRowCanEdit(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSource(ListDataSource value) {
        m_dataSource = value;
    }

    public Object setDataSource(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDefaultValue(boolean p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDisplay(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditFieldValue(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(BillOperationPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(FormEditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExtendCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object setFields(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHaveFind(boolean value) {
        m_haveFind = value;
    }

    public void setIsAdvFind(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMaxNum(Object value) {
        m_maxNum = value;
    }

    public void setMoveOut(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int setNewAddBody(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNotFreeze(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStartLoad() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTable(JPVTable p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateCol(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, String p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setViewState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void vetoableChange(PropertyChangeEvent p0) throws PropertyVetoException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearExcleFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveExcle(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
