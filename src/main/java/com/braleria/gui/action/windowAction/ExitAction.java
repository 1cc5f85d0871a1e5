/*
 * Closes the window the action is bound to, logging rather than propagating any exception raised
 * while doing so.
 */
package com.braleria.gui.action.windowAction;

import com.braleria.gui.action.interfaceAction.AWindowAction;
import com.braleria.gui.main.MainFrame;
import com.braleria.model.Util.Log;

import java.awt.event.ActionEvent;

/**
 * Title:        退出形窗事件Action
 * Description:
 * 此为通用形窗事件Action，该Action将响应Dispose事件，并完成形窗退出功能。
 */

public class ExitAction extends AWindowAction
{
  private String m_actionName = "";
  /**
   * 构造方法
   */
  public ExitAction(String actionName)
  {
    this.m_actionName = actionName;
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      // The main frame is disposed at once; any other window must first pass checkListExit(0, 0),
      // and a false result keeps it open.
      if(m_myWindow instanceof MainFrame)//是主窗口
      {
        m_myWindow.dispose();
      }
      else
      {
        if (m_myWindow.checkListExit(0, 0))
        {
          m_myWindow.dispose();
        }
      }
    }
    catch (Exception ex)
    {
      Log.error("actionPerformed", ex);
    }
  }
}
