package com.braleria.gui.wfClient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WFMessagePanelClosure11 extends MouseAdapter
{
  private final WFMessagePanel panel;

  WFMessagePanelClosure11(WFMessagePanel panel)
  {
    this.panel = panel;
  }

  public void mouseClicked(MouseEvent evt)
  {
    this.panel.setUserListener();
  }
}
