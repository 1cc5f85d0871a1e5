/*
 * Mouse listener that, on a click, calls setButLister on the owning TextFieldRef, but only while
 * that field is read-write.
 */
package com.braleria.gui.element.editElement;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TextFieldRefButtonListener extends MouseAdapter
{
  private final TextFieldRef outer;

  TextFieldRefButtonListener(TextFieldRef outer)
  {
    this.outer = outer;
  }

  public void mouseClicked(MouseEvent evt)
  {
    if (outer.m_readWrite)
    {
      outer.setButLister();
    }
  }
}
