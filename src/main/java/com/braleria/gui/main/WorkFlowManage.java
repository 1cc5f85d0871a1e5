/*
 * Builds a workflow management menu with two items. One opens the workflow type editor and the
 * other the workflow definition dialog, both parented to the frame given to the constructor, which
 * also titles the menu and adds the items.
 */
package com.braleria.gui.main;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.wfDesign.WFTypeEdit;
import com.braleria.gui.wfDesign.WorkFlowDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class WorkFlowManage
    extends AMenu {

  /**
   * Held as Object but cast to JFrame when an item is chosen, so anything other than a JFrame or
   * null throws ClassCastException at that point, not at construction.
   */
  protected Object m_mainFrame;
  public WorkFlowManage(Object value) {
    m_mainFrame = value;
    //工作流定义
    GuiTools.setMenu(this,
               BundleData.getString("工作流管理定义") + "(W)",
               'W');

    initMenu();
  }
  public void initMenu() {
    JMenuItem jMenuItem;

    jMenuItem = GuiTools.getMenuItem(BundleData.getString("工作流分类") +
                                     "(O)", 'O', null, "OnLine");
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        workFlowTypeDef();
      }
    }

    );
    this.add(jMenuItem);

    jMenuItem = GuiTools.getMenuItem(BundleData.getString("工作流定义") +
                                     "(T)", 'T', null, "System");
    jMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        workFlowDef();
      }
    }

    );
    this.add(jMenuItem);

  }
  private void workFlowDef() {
    WorkFlowDialog dialog = new WorkFlowDialog( (JFrame) m_mainFrame, true);
     String formkey = "fileDialog";
    // Both dialogs use the fixed key fileDialog for help context and form ID, the same key
    // RunFunction uses for its workflow dialogs.
    dialog.setHelpCtxID(formkey);
    dialog.setFormID(formkey, true);
  }
  private void workFlowTypeDef() {
    WFTypeEdit dialog = new WFTypeEdit( (JFrame) m_mainFrame, true);
    String formkey = "fileDialog";
    // As with workFlowDef, the type editor's key is fixed, so the key does not tell the two
    // dialogs apart.
    dialog.setHelpCtxID(formkey);
    dialog.setFormID(formkey, true);
  }

}
