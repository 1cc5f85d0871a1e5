/*
 * Copies an edit field's value, as a string, into the condition of the owner's current element
 * when the field loses focus.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.otherElement.ImageEditElement;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConditionListener
    extends FocusAdapter {
  private final GeneralEdit owner;

  ConditionListener (GeneralEdit generalEdit) {
    owner = generalEdit;
  }

  public void focusLost(FocusEvent evt) {
    // The source must be an EditElement and owner.m_ielement an ImageEditElement, or these casts
    // throw ClassCastException.
    String value = ( (EditElement) evt.getSource()).getValue().toString();
    ( (ImageEditElement) owner.m_ielement).setCondition(value);
  }
}
