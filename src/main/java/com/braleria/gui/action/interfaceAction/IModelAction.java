package com.braleria.gui.action.interfaceAction;

import com.braleria.model.panel.ITableDisplay;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

/**
 * <p>Title: 对表格数据的处理事件</p>
 * 表格数据可以进行的操作有：编辑确定保存删除，表格跳转的各种操作
 */
public interface IModelAction extends ActionListener, IButAction {
  /**
   * 跳转到末行指令
   */
  public final static int BOOTOM = -1;
  /**
   * 当前行改变
   */
  public final static String CURROW = "CURROW";
  /**
   * 跳转到下行指令
   */
  public final static int NEXT = -2;
  /**
   * 跳转到上行指令
   */
  public final static int PRE = -3;
  /**
   * 跳转到首行指令
   */
  public final static int TOP = -4;
  /**
   * 添加监听器
   */
  public void addCurRowChangeListener(PropertyChangeListener l);

  /**
   * 设置表格
   */
  public void setTable(ITableDisplay tablePanel);
}
