/*
 * Describes a runnable data source. It gives access to its columns, find and sort settings,
 * totals, report files (XML, Jasper, Excel, form), menu and toolbar ids, parameters, and the
 * transact data source that holds its rows. Only getJaperFile and isAutoLoad declare
 * SQLStatementException; the other methods declare no checked exceptions.
 */
package com.braleria.model.iDataSource;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.refAndFind.FindModel;
import java.io.File;
import java.util.Map;
import java.util.Vector;

public interface IRunDataSource extends IDataSourceCreateReport {
    void ClearFixCondtion();

    ITableEdit getColModel();

    /**
     * Redeclares getColumnCount and getField of IDataSourceCreateReport with the same signatures,
     * so both views share one implementation.
     */
    int getColumnCount();

    File getExcleFile();

    IDataSourceField getField(int p0);

    Vector getFields();

    Vector getFindColumValues(String p0);

    FindModel getFindCondition();

    int getFindCount();

    int getFindID();

    File getFormFile();

    Vector getGroupByVector();

    File getJaperFile() throws SQLStatementException;

    int getMenuID();

    String getName();

    Map getParamters();

    int getSystemID();

    String getTitle();

    int getToolbarID();

    ITransactDataSource getTransactDataSource();

    int getTypeReport();

    IVisit getVisit();

    File getXmlFile();

    void initField(boolean p0);

    boolean isAutoLoad() throws SQLStatementException;

    boolean isCanAdvFind();

    boolean isCompile();

    boolean isHaveFind();

    boolean isHaveSort();

    boolean isHaveTotal();

    boolean isReportUserConnect();

    void saveItem();

    void saveJasper(File p0);

    void saveXml(File p0);

    void setCompile(boolean p0);

    void setExCondition(String p0);

    void setHaveFind(boolean p0);

    void setIsAdvFind(boolean p0);
}
