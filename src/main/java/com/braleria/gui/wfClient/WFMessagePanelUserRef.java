/*
 * SystemTextRef tied to a message panel; its action handler can hide that panel's user combo box
 * list.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.SystemTextRef;

import java.awt.Window;
import java.awt.event.ActionEvent;

class WFMessagePanelUserRef extends SystemTextRef
{
  private final WFMessagePanel panel;

  WFMessagePanelUserRef(WFMessagePanel panel, String itemName, Window m_wPar)
  {
    super(itemName, m_wPar);
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only events with ID 8 hide the list; all other action events change nothing.
    if (e.getID() == 8)
      this.panel.userCombox.setListVisible(false);
  }
}
