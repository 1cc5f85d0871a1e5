/*
 * Turns a double-click on the available-fields table into FieldOrder.addAction, which moves the
 * selected field into the sort list.
 */
package com.braleria.gui.action.actionGui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FieldListMouseAdapter extends MouseAdapter {

  
  private final FieldOrder owner;

  FieldListMouseAdapter(FieldOrder owner) {
    this.owner= owner;
  }
  public void mouseClicked(MouseEvent evt) {
    if (evt.getClickCount() > 1) {
      owner.addAction();
    }
  }
}
