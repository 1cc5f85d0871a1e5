/*
 * Builds a modal dialog above a right-aligned OK/Exit bar. The dialog has two tabs, a property
 * editor and a group panel, and both work on the same ClientItem. OK asks each tab to save in turn
 * and then closes the dialog. Exit, or a failed save, clears the flag that isOK reports.
 * disposePanel empties the containers and drops the references.
 */
package com.braleria.gui.clientGui;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.ClientItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Title:        工作站编辑
 */

/**
 * 扩展于JDialog的工作站编辑界面
 */
public class ClientEditDialog extends ArchesDialog
{
  private JPanel curPanel = null;
  private ClientGroupPanel groupUserPanel = null;

  private CommButton jButtonCancel = null;
  /**
   * Created during field initialisation, before the constructor body runs, whereas initButtonPanel
   * creates the Exit button.
   */
  private CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 1);

  private ClientItem m_clientItem = null;
  /**
   * Starts true and is only set false by Exit or a failed save, so closing the dialog any other
   * way still reports success.
   */
  private boolean m_isOK = true;
  private JTabbedPane tab = null;
  private ClientEditPanel userEditPanel = null;

  public ClientEditDialog(JDialog parent, ClientItem userItem)
  {
    super(parent, true);
    setTitle(BundleData.getString("会员编辑"));
    m_clientItem = userItem;
    initPanel();
  }

  /**
   * Nothing here is rebuilt, so initButtonPanel and save cannot be used after this runs.
   */
  public void disposePanel()
  {
    if (null != curPanel)
    {
      curPanel.removeAll();
    }
    curPanel = null;
    if (null != tab)
    {
      tab.removeAll();
    }
    tab = null;
    groupUserPanel = null;
    userEditPanel = null;
    m_clientItem = null;
    jButtonCancel = null;
    jButtonOK = null;
  }

  /**
   * 获得带确定和退出按纽的面板
   *
   * @return 返回按纽面板
   */
  private JPanel initButtonPanel()
  {
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

    jButtonOK.setMnemonic('K');
    jButtonOK.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        save();
      }
    });
    jButtonOK.setIWindow(this);
    panel.add(jButtonOK);

    jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", 0);
    jButtonCancel.setMnemonic('X');
    jButtonCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_isOK = false;
        dispose();
      }
    });
    jButtonCancel.setIWindow(this);
    panel.add(jButtonCancel);

    panel.setBorder(ABorder.getABorder());
    return panel;
  }

  /**
   * 进行标签页的初使化
   */
  private void initFind()
  {
    tab = new JTabbedPane();
    int tabIndex = 1;
    // Both tabs receive the same ClientItem, and the edit panel is also given this dialog.
    groupUserPanel = new ClientGroupPanel(m_clientItem);
    userEditPanel = new ClientEditPanel(m_clientItem,this);
    userEditPanel.setName(BundleData.getString("属性"));
    tab.add(userEditPanel, BundleData.getString("属性"));
    tab.add(groupUserPanel, BundleData.getString("会员组组"));
    groupUserPanel.setName(BundleData.getString("会员组组"));
  }

  /**
   * 初使化根面板
   */
  private void initPanel()
  {
    try
    {
      // initFind must run before tab is added to the centre, because tab stays null until initFind
      // creates it.
      curPanel = (JPanel) this.getContentPane();
      curPanel.setLayout(new BorderLayout());
      curPanel.setPreferredSize(new Dimension(400, 600));
      initFind();
      curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
      curPanel.add(tab, BorderLayout.CENTER);
      setOpenState();
    }
    catch (Exception ex)
    {
      // A failure while building is only logged, which leaves the dialog partly built.
      Log.error("initPanel", ex);
    }
  }

  public boolean isOK()
  {
    return m_isOK;
  }

  private void save()
  {
    try
    {
      // The property tab saves first; if it throws, the group tab is not saved.
      userEditPanel.save();
      groupUserPanel.save();
    }
    catch (Exception ex)
    {
      Log.error("save", ex);
      m_isOK = false;
      JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"),
                                    JOptionPane.QUESTION_MESSAGE);
    }
    // Runs whether or not saving failed, so the dialog always closes and isOK carries the outcome.
    dispose();
  }

}
