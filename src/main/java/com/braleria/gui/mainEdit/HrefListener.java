/*
 * When a text area loses focus, its full text is stored as the href of the owner's menuIelement.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

class HrefListener
    extends FocusAdapter {
  private final GeneralEdit owner;

  HrefListener (GeneralEdit generalEdit) {
    owner = generalEdit;
  }

  public void focusLost(FocusEvent evt) {
    // The source is cast to JTextArea; the text is stored as is, without trimming.
    String value = ( (JTextArea) evt.getSource()).getText().toString();
    owner.menuIelement.setHref(value);
  }
}
