package com.braleria.gui.Bill;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ABillDialogClosingListener
 * 
 */
class ABillDialogClosingListener extends WindowAdapter {

    private final ABillDialog dialog;

    /**
     * Default constructor, parameter is initialized
     * 
     * @param dialog
     *            parameter dialog type, ABillDialog
     */
    ABillDialogClosingListener(ABillDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Saves and exits the dialog once when the window is being closed
     * 
     * @param e
     *            parameter e type, WindowEvent
     */
    @Override
    public void windowClosing(WindowEvent e) {
        // Once m_isExit is set, later closing events skip saveExit. It is set only after saveExit
        // returns, so an exception from saveExit leaves it unset.
        if (!dialog.m_isExit) {
            dialog.saveExit();
            dialog.m_isExit = true;
        }
    }

}
