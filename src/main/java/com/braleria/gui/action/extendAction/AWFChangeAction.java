/*
 * A change-history action whose setTableValue records the table and key with report id 16 instead
 * of 2.
 */
package com.braleria.gui.action.extendAction;

public class AWFChangeAction extends AdataChangeAction  {
  /**
   * 构造函数
   * @param actionName 事件标识
   */
 public AWFChangeAction(String actionName) {
   super(actionName);
 }


 public void setTableValue(String table, int idkey) {
     m_table = table;
     m_idkey = idkey;
     m_sysReportID = 16;

 }
}
