package com.braleria.model.listModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.wfControl.WorkControlDialog;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.refAndFind.FindModel;
import java.io.File;
import java.util.Map;
import java.util.Vector;

public class AListModel implements IRunDataSource {
    private boolean m_compile;
    private String m_extendCondition;
    private boolean m_haveFind;
    private IVisit m_visit;

    public AListModel(int p0, int p1, IVisit p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AListModel(Object p0, int p1, Object p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ClearFixCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(WorkControlDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BillModel getBillModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITableEdit getColModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getColumnCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurReportFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FormModel getEditFormModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getEditID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IEditOperation getEditOperationModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getExcleFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getExtendCondition() {
        return m_extendCondition;
    }

    public IDataSourceField getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FieldModel getFilterField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFilterTreeID() {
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

    public File getFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getGroupByVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getJaperFile() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ListField getListField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ListField getListField(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getListID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AListmultlModel getMultModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Map getParamters() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getReportFiles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemIDTree() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTableName() {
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

    public int getTypeReport() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IVisit getVisit() {
        return m_visit;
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

    public boolean isHaveEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveFind() {
        return m_haveFind;
    }

    public boolean isHaveSelectCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveSort() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isMuit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReportUserConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSaveLog() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSystem() {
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

    public void setAutoLoad(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    public void setCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExtendCondition(String value) {
        m_extendCondition = value;
    }

    public void setHaveFind(boolean value) {
        m_haveFind = value;
    }

    public void setIsAdvFind(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setReportNo(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVisit(IVisit value) {
        m_visit = value;
    }

    public void setWebList(boolean p0) {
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
