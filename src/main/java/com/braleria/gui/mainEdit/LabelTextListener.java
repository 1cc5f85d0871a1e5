/*
 * When an edit field loses focus, its value's string form becomes the text of the owner's current
 * element.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.model.panel.labelElement;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LabelTextListener
    extends FocusAdapter {
  private final GeneralEdit owner;

  LabelTextListener (GeneralEdit generalEdit) {
    owner = generalEdit;
  }

  public void focusLost(FocusEvent evt) {
    // The source must be an EditElement and owner.m_ielement a labelElement, or these casts fail.
    String value = ( (EditElement) evt.getSource()).getValue().toString();
    ( (labelElement) owner.m_ielement).setText(value);
  }
}
