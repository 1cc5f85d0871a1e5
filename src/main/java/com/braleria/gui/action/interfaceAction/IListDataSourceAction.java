/*
 * Action listener for list panels that also takes its panel and the messages shown before and
 * after it runs.
 */
package com.braleria.gui.action.interfaceAction;

import com.braleria.gui.panel.IListPanel;

import java.awt.event.ActionListener;

public interface IListDataSourceAction extends ActionListener, IButAction {
  /**
   * 设置事件触发对象
   */
  public void setPanel(IListPanel panel);
  
  /**
   * 设置将要执行前需要弹出的确认信息
   * @param value
   */
  public void setBeforeMessage(String value);
  /**
   * 设置执行完毕后需要弹出的提示信息
   * @param value
   */
  public void setAfterMessage(String value);
}
