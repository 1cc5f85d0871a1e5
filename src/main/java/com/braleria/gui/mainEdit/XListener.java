/*
 * When a JPVCurrency field loses focus, its value sets the X position of the owner's current
 * element, and the owner's edit panel is repainted.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import pv.jfcx.JPVCurrency;

class XListener
    extends FocusAdapter {
  private final GeneralEdit owner;

  XListener (GeneralEdit generalEdit) {
    owner = generalEdit;
  }

  public void focusLost(FocusEvent evt) {
    if (evt.getSource() instanceof JPVCurrency) {
      JPVCurrency test = (JPVCurrency) evt.getSource();
      if (test.getValue() != null) {
        int value = Double.valueOf(test.getValue().toString()).intValue();
        // The value is truncated and then offset by 10, so entering 25.9 sets X to 35; a null
        // value changes nothing.
        owner.m_ielement.setX(value + 10);
        owner.editPanel.repaint();
      }
    }
  }
}
