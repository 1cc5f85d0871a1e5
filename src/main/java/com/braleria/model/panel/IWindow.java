package com.braleria.model.panel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.table.TableModel;

public interface IWindow extends IForm, PropertyChangeListener {
    boolean checkEditFieldValue(String p0, Object p1) throws Exception;

    void clearWaiting();

    void dispose();

    Map getAllComponents();

    Map getAllEditComponents();

    Vector getAllTabIndexComponents();

    int getCurEditBillKeyID();

    JComponent getFocusComponent();

    String getFormID();

    String getHelpCtxID();

    IWindow getIWindow();

    int getMenuID();

    Window getMyWindow();

    StatusPanel getStatusPanel();

    ITableDisplay getTablePanel();

    String getTitle();

    Waiting getWaiting();

    boolean isChange();

    boolean isList();

    void setChange(boolean p0);

    void setContentPane(Container p0);

    void setEditing(boolean p0);

    void setFocusComponent(JComponent p0);

    void setFormID(String p0, boolean p1);

    void setHelpCtxID(String p0);

    void setMenuID(int p0);

    void setModel(TableModel p0);

    void setNextFocus(Component p0);

    void setUpperFocus(Component p0);
}
