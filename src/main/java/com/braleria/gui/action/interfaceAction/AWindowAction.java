/*
 * Base for button actions started from a form. It holds the button id, the IForm set through
 * setWindow, and a PropertyChangeSupport whose listeners subclasses notify. Listener registration
 * is synchronized on the action.
 */
package com.braleria.gui.action.interfaceAction;

import com.braleria.model.panel.IForm;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * 在窗体上启动动作的基类
 */
public abstract class AWindowAction implements IButAction, IWindowAction {
  /**
   * 启动样式的按钮ID
   */
  protected int m_idBut = 0;

  /**
   * 窗体
   */
  protected IForm m_myWindow;

  /**
   * 添加事件:用于处理工具条上的按钮
   */
  protected PropertyChangeSupport m_propertyAction = new PropertyChangeSupport(
	  this);

  /**
   * 构造函数
   */
  public AWindowAction() {
  }

  /**
   * 接口函数定义
   */
  public synchronized void addActionListener(PropertyChangeListener l) {
	// Listeners receive whatever events subclasses fire on this support.
	m_propertyAction.addPropertyChangeListener(l);
  }

  /**
   * 析构函数
   */
  protected void finalize() throws Throwable {
	// Drops the form reference before the object's own finalization.
	m_myWindow = null;
	super.finalize();
  }

  /**
   * 接口函数定义
   */
  public synchronized void removeActionListener(PropertyChangeListener l) {
	m_propertyAction.removePropertyChangeListener(l);
  }

  /**
   * 设置启动动作的按钮ID
   */
  public void setButID(int value) {
	// 启动按钮ID
	m_idBut = value;
  }

  /**
   * 设置窗体
   */
  public void setWindow(IForm value) {
	// Subclasses take the parent window and cursor from this form, so it must be set before an
	// action runs.
	m_myWindow = value;
  }
}
