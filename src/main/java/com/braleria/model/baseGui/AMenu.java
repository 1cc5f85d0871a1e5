package com.braleria.model.baseGui;

import javax.swing.JMenu;

/**
 * An abstract JMenu base that adds no behaviour of its own.
 */
public abstract class AMenu extends JMenu {
    public AMenu() {
    }
}
