/*
 * Base for actions tied to a table display model. It keeps two separate PropertyChangeSupport
 * channels, one for toolbar button listeners and one for listeners on current-row changes. It also
 * keeps the button id and the ITableDisplay set through setTable.
 */
package com.braleria.gui.action.interfaceAction;

import com.braleria.model.panel.ITableDisplay;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AModelAction implements IModelAction {

    public AModelAction() {
        super();
        // Both supports use this action as the event source, so listeners can tell which action
        // fired.
        this.m_propertyCurRow = new PropertyChangeSupport(this);
        m_idBut = 0;
        m_propertyAction = new PropertyChangeSupport(this);
    }
    /**
     * 按钮ID
     */
    protected int m_idBut;
    /**
     * 添加事件:用于处理工具条上的按钮
     */
    protected PropertyChangeSupport m_propertyAction;
    /**
     * 事件触发，当前行改变
     */
    protected PropertyChangeSupport m_propertyCurRow;
    /**
     * 当前需要操作的ITableDisplay
     */
    protected ITableDisplay m_tableModel = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IButAction#addActionListener(java.beans.PropertyChangeListener)
     */
    public synchronized void addActionListener(PropertyChangeListener l) {
        // Registers with the button channel only; row-change listeners go through
        // addCurRowChangeListener.
        m_propertyAction.addPropertyChangeListener(l);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IModelAction#addCurRowChangeListener(java.beans.PropertyChangeListener)
     */

    public synchronized void addCurRowChangeListener(PropertyChangeListener l) {
        // Kept apart from the button listeners, so each kind of listener only hears its own
        // events.
        m_propertyCurRow.addPropertyChangeListener(l);
    }

    /**
     * Drops the table and the row-change support; the button support is left in place.
     */
    protected void finalize() throws Throwable {
        m_tableModel = null;
        m_propertyCurRow = null;
        super.finalize();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IButAction#removeActionListener(java.beans.PropertyChangeListener)
     */
    public synchronized void removeActionListener(PropertyChangeListener l) {
        m_propertyAction.removePropertyChangeListener(l);
    }

    public synchronized void removeCurRowChangeListener(PropertyChangeListener l) {
        m_propertyCurRow.removePropertyChangeListener(l);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IButAction#setButID(int)
     */
    public void setButID(int value) {
        m_idBut = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IModelAction#setTable (com.braleria.model.panel.ITableDisplay)
     */
    public void setTable(ITableDisplay tablePanel) {
        // The table the action will work on; null until set.
        m_tableModel = tablePanel;
    }
}
