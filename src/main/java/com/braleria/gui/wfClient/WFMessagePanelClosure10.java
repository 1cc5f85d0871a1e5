package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.SystemTextRef;

import java.awt.Window;
import java.awt.event.ActionEvent;

class WFMessagePanelClosure10 extends SystemTextRef
{
  private final WFMessagePanel panel;

  WFMessagePanelClosure10(WFMessagePanel panel, String itemName, Window m_wPar)
  {
    super(itemName, m_wPar);
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getID() == 8)
      this.panel.userCombox.setListVisible(false);
  }
}
