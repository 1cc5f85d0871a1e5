/*
 * Builds the GUI's windows and panels from model objects through static methods that keep no state
 * of their own. getAPanel picks a list panel class from the model's list type and edit flag.
 * getListFrame and getListHomeFrame wrap a panel in a dialog or a standalone frame sized to the
 * screen and carrying the panel's menu bar. Report models map to report frame classes, and
 * auto-reloading ones are registered with the shared timer task manager. Process models get a
 * ProcessDialog under a parent window.
 */
package com.braleria.gui.panel;

import com.braleria.gui.listPanel.AListDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.listPanel.AWindow;
import com.braleria.gui.listPanel.BillListPanel;
import com.braleria.gui.listPanel.CalendarPanel;
import com.braleria.gui.listPanel.GanttPanel;
import com.braleria.gui.listPanel.HomePanel;
import com.braleria.gui.listPanel.ListEditPanel;
import com.braleria.gui.listPanel.ListPanel;
import com.braleria.gui.listPanel.TableListPanel;
import com.braleria.gui.listPanel.TreePanel;
import com.braleria.gui.multForm.MultListFrame;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.gui.report.AImageReportFrame;
import com.braleria.gui.report.AReportFrame;
import com.braleria.gui.report.ATitleReportFrame;
import com.braleria.gui.report.AccountReportFrame;
import com.braleria.gui.report.AtotalReportFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.ITimeTask;
import com.braleria.model.panel.IWindow;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.report.reportModel;
import com.braleria.thirdModel.TimerTaskManager;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 *自定义面板工厂
 */
public class FormFactory {
	/**
	 * 根据具体模式产生面板。
	 * @param model
	 * @return
	 */
	public static APanel getAPanel(AWindow dialog,AListModel model,boolean isMult,boolean isEditRefurbish)
	{
		// The checks run in a fixed order, so a tree type always wins and the edit flag then
		// overrides types 3, 1, 5 and 6. For example, type 3 with isHaveEdit true yields a
		// ListEditPanel, not a BillListPanel. Any type not matched falls through to ListPanel. The
		// Gantt and calendar panels receive neither isMult nor isEditRefurbish.
		APanel panel =null;
		// 列表类型：2 树，3 单据，1 表格，5 甘特图，6 日历
		if(model.getListType()==2)
		 panel  = new TreePanel(model,dialog,isMult,isEditRefurbish);
		else
		 if(model.isHaveEdit())
			 panel = new ListEditPanel(model,dialog,isMult,isEditRefurbish);
		 else
			 if(model.getListType()==3)
				 panel= new BillListPanel(model,dialog,isMult,isEditRefurbish);
			 else
				 if(model.getListType() == 1)
				    panel = new TableListPanel(model,dialog,isMult,isEditRefurbish);			 
		         else
			        if(model.getListType() == 5)
	
			        	panel = new GanttPanel(model, dialog);
			        else
			        	if(model.getListType() == 6)
	
			        		 panel  = new CalendarPanel(model,dialog);			        		
				        else
				            panel = new ListPanel(model,dialog,isMult,isEditRefurbish);			 
	return panel;	
	}	
	
	/**
	 * parent不为空时产生对话框，parent必须是JDialog或JFrame的子类型；
	 * 否则产生独立窗口。
	 * @param model
	 * @return
	 */
	public  static IWindow getListFrame(AListModel model,IWindow parent)
	{
		AWindow  dialog =null;  
        // A multi-form model returns a MultListFrame at once, ignoring parent and skipping the
        // panel, sizing and menu steps below.
        if(model.isMuit()){
      	  MultListFrame frame = new MultListFrame(model);
             return frame;
        }else{            
            if(parent !=null)
	        {
	        	// Any parent that is not a JDialog is cast to JFrame.
	        	if(parent instanceof JDialog)
	    		   dialog = new AListDialog((JDialog)parent,true);
	        	else
	        		dialog = new AListDialog((JFrame)parent,true);
	    	   ((AListDialog)dialog).setTitle(BundleData.getUserString(model.getTitle()));
	        }
	        else{
		    dialog = new AListFrame(); 
		   ((AListFrame)dialog).setTitle(BundleData.getUserString(model.getTitle()));

        }
        // The list panel is built as single-select with edit refresh on, and its preferred size is
        // the whole screen.
        Dimension sSize =  Toolkit.getDefaultToolkit().getScreenSize();
          APanel panel = getAPanel(dialog,model,false,true);
          	panel.setPreferredSize(sSize);
          	dialog.setContentPane(panel);
        	// The window is passed to the panel's constructor first, and only then receives the
        	// panel and the panel's menu bar.
        	dialog.setPanel(panel);
            dialog.setJMenuBar(panel.getMyMenuBar());
            return dialog;
        }
		}
	/**
	 * Passes a null parent, so a non-multi model goes down the standalone AListFrame path. The
	 * result is cast to ArchesFrame.
	 */
	public  static ArchesFrame getListFrame(AListModel model){
		return (ArchesFrame)getListFrame(model,null);
	}
	
	
	/**
	 * 产生启动页面。
	 * @param model
	 * @return
	 */
	public  static ArchesFrame getListHomeFrame(AListModel model)
	{
		ArchesFrame dialog =null; 
		dialog = new AListFrame(); 
		((AListFrame)dialog).setTitle(BundleData.getUserString(model.getTitle()));
		Dimension sSize =  Toolkit.getDefaultToolkit().getScreenSize();
         // Always a HomePanel, with no list-type dispatch, but with the same screen sizing and
         // menu bar wiring as getListFrame.
         APanel panel=new HomePanel(model,dialog);
          	panel.setPreferredSize(sSize);
          	dialog.setContentPane(panel);
        	dialog.setPanel(panel);
            dialog.setJMenuBar(panel.getMyMenuBar());
            return dialog;
	}
	
	
    public static ArchesDialog getProcessDialog(ProcessMode m_processmodel,IWindow iwindow)
    {
    	ArchesDialog testFrom = null;
    	
        // The parent is cast by the same rule as in getListFrame: a JDialog stays a JDialog, and
        // anything else is treated as a JFrame.
        if (iwindow instanceof JDialog)
            testFrom = new ProcessDialog((JDialog)iwindow,false, m_processmodel,false);
         else
            testFrom = new ProcessDialog((JFrame)iwindow,false, m_processmodel,false);
    	
    	return testFrom;
    }
	public static ArchesFrame getReportFrame(reportModel model)
	{
		// A complex title takes precedence over the report type. Types other than 2, 4 and 5 get a
		// plain AReportFrame.
		ArchesFrame frame = null;
		// 报表类型：2 图片，4 账户，5 汇总
		if(model.isComplexTitle())
		    frame = new ATitleReportFrame(model);   
		else
         if(model.getTypeReport() ==2)
              frame = new AImageReportFrame(model);
          else
          if(model.getTypeReport() ==4)
               frame = new AccountReportFrame(model);  
            else
            	if(model.getTypeReport() ==5)
            		frame = new AtotalReportFrame(model);  
              else   
                frame= new AReportFrame(model);
		// The frame is cast to ITimeTask, so every class chosen above must implement it whenever
		// auto reload is set.
		if(model.isAutoRepLoad())
			 TimerTaskManager.getMyObject().addTask((ITimeTask)frame);
		return frame;
	}
	
}
