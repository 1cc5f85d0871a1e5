/*
 * Extends IForm with focus control, field value checks, change tracking, form and menu ids, and
 * maps of the window's components. Several IForm methods are declared again here with the same
 * signatures. The list-related members have default bodies that do nothing or return null, so a
 * window without a list needs only the abstract methods. isChangeData defaults to the isChange
 * flag.
 */
package com.braleria.model.panel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.table.TableModel;

public interface IWindow extends IForm, PropertyChangeListener {
    /**
     * The throws clause lets an implementation reject a value for the named field by raising any
     * exception, so callers must catch Exception.
     */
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

    /*
     * 列表窗口 (AListDialog, AListFrame) 的成员, 它们取自窗口的列表面板; 没有列表的窗口没有查找值, 数据源和栏目
     */
    default void clearFindValue() {
    }

    default void fillFindValue() {
    }

    default void saveFindValue() {
    }

    default void setTableEditValue() {
    }

    /**
     * Empty by default, so isMove has no effect unless a list window overrides this.
     */
    default void refurbishData(boolean isMove) {
    }

    /**
     * Null by default, meaning the window has no list model; callers must check for null before
     * use, as with every getter below.
     */
    default AListModel getAListModel() {
        return null;
    }

    default ITableEdit getColModel() {
        return null;
    }

    default Properties getCtx() {
        return null;
    }

    default IRunDataSource getCurDataSource() {
        return null;
    }

    default ListDataSource getDataSource() {
        return null;
    }

    default FormModel getFormModel() {
        return null;
    }

    default AhTableModel getSelectModel() {
        return null;
    }

    default ListDataSource getTableModel() {
        return null;
    }

    /**
     * Unless overridden, changed data means the same as the window flag set through setChange.
     */
    default boolean isChangeData() {
        return isChange();
    }

    /** 关闭时释放窗口自己的变量 (编辑窗口) */
    default void exitDialog() {
    }
}
