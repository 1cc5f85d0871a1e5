/*
 * Contract for a form window that also listens for property changes. It exposes its window, status
 * bar, table panel, wait indicator, menu id and help context. setModel hands it a table model.
 */
package com.braleria.model.panel;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import javax.swing.table.TableModel;

public interface IForm extends PropertyChangeListener {
    boolean checkListExit(int p0, int p1);

    void clearWaiting();

    void dispose();

    String getHelpCtxID();

    IWindow getIWindow();

    int getMenuID();

    Window getMyWindow();

    StatusPanel getStatusPanel();

    ITableDisplay getTablePanel();

    Waiting getWaiting();

    boolean isList();

    void setFormID(String p0, boolean p1);

    void setHelpCtxID(String p0);

    void setModel(TableModel p0);
}
