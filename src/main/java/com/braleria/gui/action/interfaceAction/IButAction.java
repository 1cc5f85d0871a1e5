/*
 * Contract shared by toolbar actions: add and remove property-change listeners, and take the id of
 * the button that triggers the action.
 */
package com.braleria.gui.action.interfaceAction;

import java.beans.PropertyChangeListener;

public interface IButAction {

  /**
   * 添加事件监听器
   */
  public void addActionListener(PropertyChangeListener l);

  /**
   * 删除事件监听器
   */
  public void removeActionListener(PropertyChangeListener l);

  /**
   * 设置按钮ID,便于在动作结束时进行通知
   */
  public void setButID(int value);
}
