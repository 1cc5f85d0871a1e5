/*
 * Handles double-clicks on the sort table while a row is selected. When indexAt returns 0, the row
 * moves back to the field list; any other result flips the row's descending flag.
 */
package com.braleria.gui.action.actionGui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectedFieldMouseAdapter extends MouseAdapter {

  private final FieldOrder owner;

  SelectedFieldMouseAdapter(FieldOrder owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    if ((e.getClickCount() > 1) && (owner.lngSelected > -1)) {
      int iCol = owner.selectedField.getTable().indexAt(e.getX(), -1, 3);
      if (iCol == 0) {
        owner.moveAction();

      } else {
        // Column 1 is read as a Boolean, which every row added by FieldOrder holds.
        boolean isDesc = ((Boolean) owner.selectedModel.getValueAt(
          owner.lngSelected, 1)).booleanValue();
        if (isDesc) {
          owner.selectedModel.setValueAt(Boolean.FALSE, owner.lngSelected, 1);
        } else {
          owner.selectedModel.setValueAt(Boolean.TRUE, owner.lngSelected, 1);

        }
      }
    }
  }
}
