/*
 * Opens the data merge dialog for a list chosen through setListID. actionPerformed sets a wait
 * cursor on the form's window, builds the dialog owned by that window and restores the cursor. Any
 * exception is logged.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.actionGui.UnionDataDialog;
import com.braleria.gui.action.interfaceAction.AWindowAction;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.Log;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 打开数据合并对话框
 */
public class UnionAction extends AWindowAction {
    private String m_actionName = "";
    /**
     * Stays -1 until setListID is called; any value below 1 keeps the dialog from opening.
     */
    private int m_idList = -1;

    /**
     * Passed to the dialog along with the list id; set only through setListID.
     */
    private int m_systemID = -1;

    public UnionAction(String actionName) {
        super();
        m_actionName = actionName;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // 下面就可以操作数据了
            m_myWindow.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The form given to setWindow must also be an IListPanel, or this cast throws and is
            // only logged.
            showDesignFrame((IListPanel) m_myWindow);
            m_myWindow.getMyWindow().setCursor(Cursor.getDefaultCursor());
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }

    public void setListID(int value, int idSystem) {
        m_idList = value;
        m_systemID = idSystem;
    }

    private void showDesignFrame(IListPanel myWindow) {
        if (m_idList < 1) {
            return;
        }
        // A window that is not a JFrame is treated as a JDialog.
        if (myWindow.getMyWindow() instanceof JFrame) {
            JFrame frame = (JFrame) myWindow.getMyWindow();
            // m_idBut is the one held by AWindowAction and set through setButID.
            new UnionDataDialog(frame, m_idList, m_systemID, m_idBut);
        } else {
            JDialog frame = (JDialog) myWindow.getMyWindow();
            new UnionDataDialog(frame, m_idList, m_systemID, m_idBut);
        }
    }
}
