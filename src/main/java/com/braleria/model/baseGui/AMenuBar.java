package com.braleria.model.baseGui;

import javax.swing.JMenuBar;

/**
 * A JMenuBar subclass that adds nothing to the standard menu bar.
 */
public class AMenuBar extends JMenuBar {
    public AMenuBar() {
    }
}
