/*
 * Declares the editor contract used by edit panels: value access and tab order inherited from
 * IEditor and ITabindex, plus field binding, language group, name, read/write, editable and
 * enabled state, and vetoable change listeners.
 */
package com.braleria.model.Util;

import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.panel.IWindow;
import java.beans.VetoableChangeListener;

public interface AEditor extends IEditor, ITabindex {
    /** 必须输入的字段在状态条的提示前加的标记 */
    public static final String strMandatory = "*";

    void addVetoableChangeListener(VetoableChangeListener p0);

    IEditField getField();

    int getLngGroup();

    Object getName();

    boolean isReadWrite();

    void setEditable(boolean p0);

    void setEnabled(boolean p0);

    void setField(IEditField p0);

    void setIWindow(IWindow p0);

    void setLngGroup(int p0);

    void setName(String p0);

    void setReadWrite(boolean p0);

    void setTabIndex(int p0);

    void setValue(Object p0);
}
