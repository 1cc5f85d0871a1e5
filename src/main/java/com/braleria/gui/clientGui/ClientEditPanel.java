/*
 * Panel for editing a workstation record: it keeps the record and its owning dialog, lays out the
 * field captions down the first column, and save passes straight through to the record's own save.
 * initPanel runs once from the constructor, and finalize drops both references.
 */
package com.braleria.gui.clientGui;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.ClientItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Title:        工作站编辑
 */

public class ClientEditPanel extends FPanel
{

  /**
   * The record is used as given; save dereferences it, so a null record makes save throw.
   */
  private ClientItem m_clientItem = null;
  private ClientEditDialog m_dialog = null;

  /**
   * 构造工作站编辑面板
   * @param userItem 工作站记录
   * @param dialog 所属的编辑窗口
   */
  public ClientEditPanel(ClientItem userItem, ClientEditDialog dialog)
  {
    m_clientItem = userItem;
    m_dialog = dialog;
    initPanel();
  }

  /**
   * 释放对窗口和记录的引用
   *
   * @throws Throwable
   */
  protected void finalize() throws Throwable
  {
    m_dialog = null;
    m_clientItem = null;
    super.finalize();
  }

  /**
   * 获得本窗口的图标名
   *
   * @return 返回本窗口的图标名
   */
  public String getImageName()
  {
    // Returns a fixed name, the same for every instance.
    return "ClientEditPanel";
  }

  /**
   * 工作站编辑面板的初使化
   */
  private void initPanel()
  {
    GridBagLayout mainLayout = new GridBagLayout();
    setLayout(mainLayout);
    int count = 0;
    JLabel nameLabel = new JLabel(BundleData.getSetString("名称") + ":");
    JLabel codeLabel = new JLabel(BundleData.getSetString("帐号") + ":");
    JLabel passwordLabel = new JLabel(BundleData.getSetString("口令") + ":");
    JLabel countLabel = new JLabel(BundleData.getSetString("验证次数") + ":");
    JLabel pwdDateLabel = new JLabel(BundleData.getSetString("失效日期") + ":");
    JLabel netIPLabel = new JLabel(BundleData.getSetString("工作站名称") + ":");
    JLabel levelLabel = new JLabel(BundleData.getSetString("权限等级") + ":");
    JLabel groupLabel  = new JLabel(BundleData.getSetString("权限组") + ":");
    JLabel webLockLabel = new JLabel(BundleData.getSetString("固定工作站") + ":");
    JLabel labEmployee = new JLabel(BundleData.getSetString("员工ID") + ":");
    JLabel labnet = new JLabel(BundleData.getSetString("网卡地址") + ":");


    // y is the next free grid row; each caption takes y and then advances it, so captions stack
    // downward in column 0 in the order added.
    int y = 0;
    // All captions share EAST anchoring and insets of 12 left, 5 right and 5 below, so they line
    // up right-aligned in column 0.
    add(nameLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                          GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
    add(codeLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                          GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
    add(passwordLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                              GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));

    add(countLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                           GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
    // The extra y++ leaves row 4 empty: name 0, code 1, password 2, count 3, then the expiry date
    // caption lands on row 5.
    y++;
    add(pwdDateLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                             GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
    // Row 6 is skipped, putting the workstation name caption on row 7.
    y++;
    add(netIPLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                           GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
    // Row 8 is skipped; level takes row 9 and group row 10, with the employee caption on row 11.
    y++;
    add(levelLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                           GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));

    add(groupLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                            GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));

    add(labEmployee, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                            GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
    // Row 12 is skipped, so the fixed-workstation caption sits on row 13 and the network card
    // caption on row 14; an empty GridBagLayout row takes no height, so the gaps show only once
    // something occupies them.
    y++;

    add(webLockLabel, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                             GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));

    add(labnet, new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.EAST,
                                       GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
  }

  /**
   * 保存工作站记录
   * @throws Exception 捕获的异常
   */
  public void save() throws Exception
  {
    // Saving is delegated entirely to the record; its exceptions reach the caller unchanged.
    m_clientItem.save();
  }
}
