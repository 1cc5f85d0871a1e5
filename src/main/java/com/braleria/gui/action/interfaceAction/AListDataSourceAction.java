/*
 * Base for toolbar actions that act on an IListPanel. It adds the panel and the before and after
 * messages to the window action base. It also redeclares the button id and property-change
 * support, so the listener and button-id methods here work on this class's own copies.
 */
package com.braleria.gui.action.interfaceAction;

import com.braleria.gui.panel.IListPanel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AListDataSourceAction extends AWindowAction implements IListDataSourceAction {

    protected String m_Message = "";

    protected String m_afterMessage = "";
    /**
     * Hides AWindowAction's m_idBut; setButID below writes this one, so subclasses read the id
     * from here.
     */
    protected int m_idBut = 0;
    protected IListPanel m_panel;

    /**
     * Hides the support inherited from AWindowAction; listeners added through this class are
     * reached only through this instance.
     */
    protected PropertyChangeSupport m_propertyAction = new PropertyChangeSupport(this);

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IButAction#addActionListener (java.beans.PropertyChangeListener)
     */
    public synchronized void addActionListener(PropertyChangeListener l) {
        m_propertyAction.addPropertyChangeListener(l);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IButAction#removeActionListener (java.beans.PropertyChangeListener)
     */
    public synchronized void removeActionListener(PropertyChangeListener l) {
        m_propertyAction.removePropertyChangeListener(l);
    }

    /* (non-Javadoc)
     * @see com.braleria.gui.action.interfaceAction.IListDataSourceAction#setAfterMessage(java.lang.String)
     */
    public void setAfterMessage(String value) {
        // A rejected value leaves the message as it was, "" by default.
        if (null != value && value.trim().length() > 0 && !value.equalsIgnoreCase("null")) {
            m_afterMessage = value;
        }
    }

    /**
     * @see com.braleria.gui.action.interfaceAction.IListDataSourceAction#setBeforeMessage (java.lang.String)
     */
    public void setBeforeMessage(String value) {
        if (null != value && value.trim().length() > 0 && !value.equalsIgnoreCase("null")) {
            // Null, blank or literal "null" values are ignored, so the before-message is never
            // null.
            m_Message = value;
        }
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
     * @see com.braleria.gui.action.interfaceAction.IListDataSourceAction#setPanel(com.braleria.gui.panel.IListPanel)
     */
    public void setPanel(IListPanel panel) {
        // Must be set before the action runs, since subclasses reach the edit model and window
        // through this panel.
        m_panel = panel;
    }
}
