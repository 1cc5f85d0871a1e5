/*
 * Contract for a table view backed by a JPVTable. It reports the current, selected and total rows,
 * and returns the selected data as an AhTableModel or a row vector. It accepts a new table model
 * and data source, a locked-column count, cell merging and editor stopping.
 */
package com.braleria.model.panel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IRunDataSource;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;
import pv.jfcx.JPVTable;

public interface ITableDisplay {
    void addTablePropertyListener(PropertyChangeListener p0);

    ITableDisplay cloneMe();

    int getCurRow();

    TableModel getModel();

    Object getName();

    int getRowSize();

    AhTableModel getSelectData();

    Vector getSelectRow();

    int getSelectedRowOld();

    JPVTable getTable();

    void setCurDataSource(IRunDataSource p0);

    void setIWindow(IWindow p0);

    /**
     * Declared to throw SQLStatementException, so every caller must handle a failure while setting
     * the locked-column count.
     */
    void setLockedColumns(int p0) throws SQLStatementException;

    void setModel(TableModel p0, boolean p1);

    void setName(String p0);

    void setPopupMenu(JPopupMenu p0);

    void stopEditor(boolean p0);

    void uniteTableCell();
}
