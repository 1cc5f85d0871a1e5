/*
 * Shows four tabbed query panels: workflow instances, their activity instances, work items and
 * messages. Only the first tab is a free query. Moving to any other tab reads the key of the
 * instance selected in the first panel and loads that tab's list for it, and a key of 0 sends the
 * selection back to the first tab.
 */
package com.braleria.gui.wfControl;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.wfClient.FindReportPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 功能：流程实例查询。
 * 分页显示流程实例、活动实例、工作项和消息列表，
 * 切换页时按所选流程实例加载数据。
 */

public class WorkFlowRunFrame extends ArchesFrame
{
    //分页面板
    private JTabbedPane jtab = null;
    //流程实例面板
    private FindReportPanel curPanel;
    //活动实例面板
    private FindReportPanel activityPanel;
    //我的工作项
    private FindReportPanel myWorkPanel;
    /**
     * Tab 3; the indexes used in changeTab follow the addTab order below.
     */
    private FindReportPanel messagePanel;
    public WorkFlowRunFrame()
    {
        try
        {
            setTitle("流程实例查询");
            JPanel curPanel = (JPanel)this.getContentPane();
            curPanel.add(generalPanel(), BorderLayout.CENTER);
            addStatusPanel(curPanel);
            // The window title also serves as the help context and form ID.
            setHelpCtxID(getTitle());
            setFormID(getTitle(), true);
        }
        catch (Exception ex)
        {
            Log.error("initDialog", ex);
        }
    }
    //改变Tab
    private void changeTab(int value){
        // Tab 0 is the instance query itself and needs no reload.
        if (value > 0)
        {
            int idkeyValue = curPanel.getKeyValue();
            if (idkeyValue == 0)
            {
                jtab.setSelectedIndex(0);
            }
            if (value == 1)
	        {
                activityPanel.setTableModel(idkeyValue);
            }else if (value == 2)
            {
                myWorkPanel.setTableModel(idkeyValue);
            }else if (value == 3)
            {
                messagePanel.setTableModel(idkeyValue);
            }
        }
    }
    public void disposePanel()
    {
    }
     //初始面板
     private JTabbedPane generalPanel()
     {
       jtab = new JTabbedPane();
       jtab.setTabPlacement(JTabbedPane.TOP);
       //流程实例query
       curPanel = new  FindReportPanel( this, 21, true,true) ;
       //活动面板
       activityPanel  = new  FindReportPanel( this, 22, false,false) ;
       //我的工作项
       myWorkPanel  = new  FindReportPanel( this, 23, false,false) ;
       //消息面板
       messagePanel  = new  FindReportPanel( this, 24, false,false) ;

       // The addTab order fixes the indexes 1 to 3 that changeTab maps to the activity, work item
       // and message panels.
       jtab.addTab(BundleData.getSetString("流程实例查询"), curPanel);
       jtab.addTab(BundleData.getSetString("活动实例列表"),    activityPanel);
       jtab.addTab(BundleData.getSetString("工作项列表"),    myWorkPanel);
       jtab.addTab(BundleData.getSetString("消息列表"),    messagePanel);
       jtab.addChangeListener(new  ChangeListener()
       {
           public void stateChanged(ChangeEvent e) {
               // Each tab switch passes the newly selected index to changeTab.
               int index = ((JTabbedPane)e.getSource()).getSelectedIndex();
               changeTab(index);
           }
       });
       return jtab;
    }
}
