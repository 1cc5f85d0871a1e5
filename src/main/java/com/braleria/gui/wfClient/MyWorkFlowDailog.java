/*
 * Opens a frame whose tabs show the current user's process reports. There are FindReportPanel tabs
 * for report 11 (processes started) and report 12 (processes joined). A RepRunPanel tab for report
 * 25 is added only when the user may restart processes. The title doubles as the help context and
 * form ID, and construction errors are only logged.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.wfDB.WFProcessDefDB;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 流程相关
 */

public class MyWorkFlowDailog extends ArchesFrame {

  public MyWorkFlowDailog() {
    try {

      setTitle("我的流程");
      JPanel curPanel = (JPanel)this.getContentPane();
      curPanel.add(generalPanel(), BorderLayout.CENTER);
      // The status panel is added after the tabs have been placed in the centre.
      this.addStatusPanel(curPanel);
      setHelpCtxID(getTitle());
      setFormID(getTitle(), true);

    } catch (Exception ex) {
      Log.error("initDialog", ex);
    }
  }

  @Override
  public void disposePanel() {
  }

  private JTabbedPane generalPanel() {

    JTabbedPane jtab = new JTabbedPane();
    jtab.setTabPlacement(JTabbedPane.TOP);

    FindReportPanel m_curPanel = new FindReportPanel(this, 11, true, true);
    FindReportPanel myWorkPanel = new FindReportPanel(this, 12, true, true);
    jtab.addTab(BundleData.getSetString("我启动过的流程"),m_curPanel);
    jtab.addTab(BundleData.getSetString("我参与过的流程"),myWorkPanel);

    //重启流程的资源
    boolean isSelfRepRun = false;
    AUserItem userItem = SystemEnv.getMySystemEnv(null).getUserItem();
    String userName = userItem.getName();
    // The admin flag, or a name matching the manage or admin user ignoring case, grants the
    // restart tab; any other user is checked through WFProcessDefDB.isSelfRepRun.
    if(userItem.isAdmin() ||
	userName.equalsIgnoreCase(AhSystemInit.getManageUser()) 
	|| userName.equalsIgnoreCase(AhSystemInit.getAdminUser())){
	isSelfRepRun = true;  //管理员 及 超级用户 可以重启
    } else {
	isSelfRepRun = WFProcessDefDB.isSelfRepRun(userName);
    }
    if(isSelfRepRun){
	// Report 25 backs the restart tab, with the same flags as the report tabs above.
	RepRunPanel repRunPanel = new RepRunPanel(this, 25, true, true);
	jtab.addTab(BundleData.getSetString("重启流程"), repRunPanel);
    }

    return jtab;
  }
}
