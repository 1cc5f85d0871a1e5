/*
 * Action that reports a move request: it first announces its button id, then fires a CURROW change
 * whose new value is always -3.
 */
package com.braleria.gui.action.viewAction;

import com.braleria.gui.action.interfaceAction.AModelAction;

import java.awt.event.ActionEvent;

/**
 * Title:        此为数据层定位到前一条的Action
 * Description:
 * 此为数据层定位到前一条的Action
 */

public class MovePreAction extends AModelAction
{
  private String m_actionName = "";
  /**
   * 构造方法
   */
  public MovePreAction(String actionName)
  {
    this.m_actionName = actionName;
  }

  public void actionPerformed(ActionEvent e)
  {
    super.m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, super.m_idBut);
    // Without a table model the old value falls back to 0, so listeners still receive the -3
    // request.
    if (null != super.m_tableModel)
    {
      super.m_propertyCurRow.firePropertyChange("CURROW", super.m_tableModel.getCurRow(), -3);
    }
    else
    {
      super.m_propertyCurRow.firePropertyChange("CURROW", 0, -3);
    }
  }
}
