/*
 * Extends the Swing TableModel with loading and data access. loadDataSource fills the model,
 * reports progress through a Waiting object and may throw SQLStatementException. The other methods
 * return data vectors, columns, titles, fields, parameters and the find condition.
 */
package com.braleria.model.iDataSource;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import java.util.Map;
import java.util.Vector;
import javax.swing.table.TableModel;

public interface ITransactDataSource extends TableModel {
    void clearData();

    Object cloneMe();

    Vector getAllDataVector();

    Vector getColumns(boolean p0);

    Object getCurConnect();

    Vector getDataSourceVector(boolean p0);

    Vector getFields();

    FindModel getFindCondition();

    int getFix();

    Object getGroupName();

    Map getParamters();

    Vector getPrintDataVector();

    Vector getTitles(boolean p0);

    IVisit getVisit();

    boolean isComplexTitle();

    void loadDataSource(boolean p0, Waiting p1) throws SQLStatementException;

    void setFields(Vector p0);
}
