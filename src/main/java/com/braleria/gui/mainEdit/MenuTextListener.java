/*
 * When an edit field loses focus, its value's string form is passed to setText2 on the owner's
 * menuIelement.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.element.editElement.EditElement;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MenuTextListener
    extends FocusAdapter {
  private final GeneralEdit owner;

  MenuTextListener (GeneralEdit generalEdit) {
    owner = generalEdit;
  }

  public void focusLost(FocusEvent evt) {
    // The source is cast to EditElement, so any other source component throws on focus loss.
    String value = ( (EditElement) evt.getSource()).getValue().toString();
    owner.menuIelement.setText2(value);
  }
}
