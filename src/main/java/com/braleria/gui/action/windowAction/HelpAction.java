/*
 * Announces the pressed button's id on the action property channel, then asks the bound window for
 * its help context id; the returned value is not kept here.
 */
package com.braleria.gui.action.windowAction;

import com.braleria.gui.action.interfaceAction.AWindowAction;
import com.braleria.model.Util.Log;

import java.awt.event.ActionEvent;

/**
 * Title:        此为帮助的Action
 * Description:
 * 此为帮助的Action，该Action将获取指定形窗的帮助ID。
 */

public class HelpAction extends AWindowAction
{
  private String m_actionName = "";
  /**
   * 构造方法
   */
  public HelpAction(String actionName)
  {
    this.m_actionName = actionName;
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
      m_myWindow.getHelpCtxID();
    }
    catch (Exception ex)
    {
      // Any failure, including an unset window, is only logged.
      Log.error("actionPerformed", ex);
    }
  }
}
