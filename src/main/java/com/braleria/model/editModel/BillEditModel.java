package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Bill.ItemEditPanel;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Map;
import java.util.Vector;

public class BillEditModel extends BillBaseOperationModel {
    private boolean m_compile;
    private boolean m_haveFind;

    public void ClearFixCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int cancelItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void cancelItemOperation() {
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

    public void checkEditValueItem(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkListExit(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkSaveValue(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyData() {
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

    public Vector getAllDataVector() {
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

    public Vector getDataSourceVector(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FormModel getEditModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile() {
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

    public IVisit getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getXmlFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initField(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAutoLoad() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanAdvFind() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCompile() {
        return m_compile;
    }

    public boolean isComplexTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCurRowCanEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveBarcode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveFind() {
        return m_haveFind;
    }

    public boolean isHaveSort() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReportUserConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isViewState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object loadDataSource(boolean p0, Object p1) {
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

    public void setBodyRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSource(ListDataSource p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object setDataSource(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditExit() throws SQLStatementException {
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

    public void setItemEditPanel(ItemEditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMoveOut(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int setNextBody() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNotFreeze(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateCol(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void vetoableChange(PropertyChangeEvent p0) throws PropertyVetoException {
        throw new UnsupportedOperationException("not written yet");
    }
}
