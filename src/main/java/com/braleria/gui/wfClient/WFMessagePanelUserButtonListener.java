/*
 * Mouse listener that, on any click, calls setUserListener on the message panel given at
 * construction.
 */
package com.braleria.gui.wfClient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WFMessagePanelUserButtonListener extends MouseAdapter
{
  private final WFMessagePanel panel;

  WFMessagePanelUserButtonListener(WFMessagePanel panel)
  {
    this.panel = panel;
  }

  public void mouseClicked(MouseEvent evt)
  {
    this.panel.setUserListener();
  }
}
