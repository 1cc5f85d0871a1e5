package com.braleria.model.baseGui;

import javax.swing.JMenuItem;

/**
 * A JMenuItem subclass that adds nothing to the standard menu item.
 */
public class AMenuItem extends JMenuItem {
    public AMenuItem() {
    }
}
