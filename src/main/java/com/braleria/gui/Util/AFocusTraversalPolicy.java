/*
 * Limits keyboard focus traversal to read-write input components and keeps focus from leaving a
 * table through this policy. accept drops tabbed panes and toolbar children, then admits a
 * component only if it, its parent or its grandparent is a read-write ITabindex. getComponentAfter
 * and getComponentBefore return null for components inside a JTable, and otherwise defer to the
 * layout order set by ALayoutComparator. A shared instance is handed out by get().
 */
package com.braleria.gui.Util;

import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.panel.IWindow;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * 键盘焦点管理类
 */
public class AFocusTraversalPolicy extends LayoutFocusTraversalPolicy
{

  /**
   * Shared instance created when the class loads; get() recreates it only if this field has been
   * set to null.
   */
  private static AFocusTraversalPolicy s_policy = new AFocusTraversalPolicy();

  /**
   * The comparator decides the order in which the accepted components are visited.
   */
  public AFocusTraversalPolicy ()
  {
    /*设置自定义焦点顺序比较器*/
    this.setComparator( new ALayoutComparator() );
  }

  protected boolean accept ( Component aComponent )
  {
    // The base policy's checks must pass first; the rules below can only narrow what it accepts.
    if ( !super.accept( aComponent ) )
    { return false; }
    if ( aComponent instanceof JTabbedPane )
    { return false; }

    // Components placed directly in a JToolBar or a ToolBarPanel are skipped, so tabbing never
    // stops on toolbar buttons.
    if ( aComponent.getParent() instanceof JToolBar )
    { return false; }

    if ( aComponent.getParent() instanceof ToolBarPanel )
    { return false; }

    // Acceptance needs a read-write ITabindex at most two levels up; for example, a text field
    // inside a read-write ITabindex panel is accepted, while the same field under a read-only one
    // reaches the final return false.
    if ( aComponent instanceof ITabindex )
    {
      if ( ( ( ITabindex ) aComponent ).isReadWrite() )
      { return true; }
    }
    Component temp = aComponent.getParent();
    if ( temp != null )
    {
      if ( temp instanceof ITabindex )
      { if ( ( ( ITabindex ) temp ).isReadWrite() )
      { return true; } }
      temp = temp.getParent();
      if ( temp != null )
      {
        if ( temp instanceof ITabindex )
        { if ( ( ( ITabindex ) temp ).isReadWrite() )
        { return true; } }
      }
    }
    return false;
  }

  /**
   * 单例模式
   * @return AFocusTraversalPolicy
   */
  public static AFocusTraversalPolicy get ()
  {
    if ( s_policy == null )
    { s_policy = new AFocusTraversalPolicy(); }
    return s_policy;
  }

  /**
   * 获取部件后面的部件顺序
   * @param focusCycleRoot Container
   * @param aComponent Component
   * @return Component
   */
  public Component getComponentAfter ( Container focusCycleRoot, Component aComponent )
  {

    // A null result means no next component is offered, so Tab does not move focus out of a table
    // cell editor.
    boolean m_isNotInTable = isNotInTable( aComponent );
    if ( m_isNotInTable )
    {
      Component getComponent = super.getComponentAfter( focusCycleRoot, aComponent );

      return getComponent;
    }
    return null;
  }

  /**
   * 获取部件前面的部件顺序
   * @param focusCycleRoot Container
   * @param aComponent Component
   * @return Component
   */
  public Component getComponentBefore ( Container focusCycleRoot, Component aComponent )
  {

    boolean m_isNotInTable = isNotInTable( aComponent );
    if ( m_isNotInTable )
    {

      Component getComponent = super.getComponentBefore( focusCycleRoot, aComponent );
      return getComponent;
    }
    return null;
  }

  /**
   * 第一个能够Focus的部件.
   */
  public Component getFirstComponent ( Container focusCycleRoot )
  {
    Component comp = null;
    // This branch does nothing, so the result always comes from the layout order.
    if ( focusCycleRoot instanceof IWindow )
    {

    }
    if ( comp == null )
    { comp = super.getFirstComponent( focusCycleRoot ); }
    return comp;
  }

  public Component getLastComponent ( Container focusCycleRoot )
  {
    Component c = super.getLastComponent( focusCycleRoot );
    return c;
  }

  /**
   * 判断部件是否不在表格中
   * @param aComponent Component
   * @return boolean
   */
  private boolean isNotInTable ( Component aComponent )
  {
    boolean m_isNotInTable = true;

    // Only the parent and grandparent are checked, so a component nested three or more levels
    // inside a JTable counts as not in a table.
    if ( null != aComponent.getParent() && aComponent.getParent() instanceof JTable )
    { return false; }
    Component temp = aComponent.getParent();
    if ( null != temp )
    {
      if ( null != temp.getParent() )
      {
        if ( temp.getParent() instanceof JTable )
        { return false; }
      }
    }
    return true;
  }
}
