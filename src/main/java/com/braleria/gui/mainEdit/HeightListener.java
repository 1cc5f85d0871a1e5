/*
 * When a JPVCurrency field loses focus, its value becomes the height of the owner's current
 * element, and the owner's edit panel is repainted so the new size shows.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import pv.jfcx.JPVCurrency;

class HeightListener
    extends FocusAdapter {
  private final GeneralEdit owner;

  HeightListener (GeneralEdit generalEdit) {
    owner = generalEdit;
  }

  public void focusLost(FocusEvent evt) {
    if (evt.getSource() instanceof JPVCurrency) {
      JPVCurrency test = (JPVCurrency) evt.getSource();
      if (test.getValue() != null) {
        // The value is parsed as a double from its string form and truncated toward zero, so 12.7
        // gives 12.
        int value = Double.valueOf(test.getValue().toString()).intValue();
        owner.m_ielement.setHeight(value);
        owner.editPanel.repaint();
      }
    }
  }
}
