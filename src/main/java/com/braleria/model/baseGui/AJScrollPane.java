/*
 * A JScrollPane subclass that adds nothing to the standard scroll pane.
 */
package com.braleria.model.baseGui;

import javax.swing.JScrollPane;

public class AJScrollPane extends JScrollPane {
    public AJScrollPane() {
    }
}
