package com.braleria.model.refAndFind;

import com.braleria.model.baseModel.FilterTableModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.other.AhComboxModel;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import java.io.File;
import java.util.Map;
import java.util.Vector;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ReferenceModel extends FilterTableModel implements IRunDataSource {
    private boolean m_compile;
    private boolean m_haveFind;

    public ReferenceModel(int p0, String p1, Object p2, Object p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ClearFixCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void FilterTable(Vector p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhComboxModel changeComboxModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public DataRowModel changeDataRowModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTreeModel changeTreeModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearFilter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefenceField getAllField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefenceField getAllField(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITableEdit getColModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Class getColumnClass(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getColumnCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefColumnModel getColumnModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getColumnName(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDataRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getExCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IDataSourceField getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFilterLocalField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFilterLocalTip() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFindColumValues(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFindColumValues(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindModel getFindCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFindCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFindID() {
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

    public File getJaperFile() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public ReferenceModel getKeyField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMachingModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getNameColNum(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Map getParamters() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowIDReadly(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDList() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemIDTree() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getToolbarID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITransactDataSource getTransactDataSource() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTreeModelID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTreeModelName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeReport() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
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

    public boolean isCellEditable(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCompile() {
        return m_compile;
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

    public boolean isLeafSelect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isLocal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReportUserConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadReferenceData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveFieldWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveJasper(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveJasper(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveXml(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveXml(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    public void setCondtion(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFilterCondition(String p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFilterValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHaveFind(boolean value) {
        m_haveFind = value;
    }

    public void setHaveSelectCol(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsAdvFind(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTreeCondition(AhTableModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, int p2) {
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
