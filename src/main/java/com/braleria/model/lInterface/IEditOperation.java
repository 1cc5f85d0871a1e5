/*
 * Declares operations for editing a list's data: body-row methods, check methods, saving, and
 * setters that wire in panels, context, data source and conditions.
 * AListModel.getEditOperationModel returns one of TreeEditOperation, TableFormOperation,
 * BillOperation or ListEditOperation through this type, depending on the list type.
 */
package com.braleria.model.lInterface;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.beans.VetoableChangeListener;
import java.util.Properties;

/**
 * As a VetoableChangeListener, each implementation also receives vetoableChange calls and can
 * reject a change by throwing PropertyVetoException.
 */
public interface IEditOperation extends VetoableChangeListener {
    void addBodyRow();

    void addNew();

    void addUpdateDataListener(IListPanel p0);

    void cancelOperation();

    void checkDelBodyValue(int p0) throws SQLStatementException;

    void checkDelValue(int p0) throws SQLStatementException;

    boolean checkEditFieldValue(EditField p0, Object p1) throws SQLStatementException;

    void checkListExit(int p0, int p1) throws SQLStatementException;

    void checkSaveValue(int p0, int p1) throws SQLStatementException;

    void copyBodyRow();

    void copyData();

    void deleteBodyRow();

    void deleteSelectRow() throws SQLStatementException;

    void disposeBill();

    String editSaveButID(int p0, int p1);

    int getCurEditBillKeyID();

    FormModel getEditModel();

    AListModel getListModel();

    int getReadlyRowCount();

    int getState();

    void saveEditData() throws SQLStatementException;

    void setCtx(Properties p0);

    void setDataRef(DataRowModel p0);

    void setDataSource(ListDataSource p0);

    void setEditFieldValue(int p0, boolean p1);

    void setEditPanel(FormEditPanel p0);

    void setExtendCondition(String p0);

    void setMoveOut(boolean p0);

    void setNotFreeze(boolean p0);

    void setUpdateCol(String p0);

    void setUpdateValue(String p0);

    void updateBodyRow();

    void updateData();
}
