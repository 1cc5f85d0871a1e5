/*
 * Lists the work items of one workflow instance and, in control mode, adds buttons to complete,
 * roll back or reassign the selected item. The constructor stores the owning WFSeeDialog and the
 * instance ID and builds a WFInstance, which each action attaches to the item's activity run.
 * Table selection updates m_selectIndex through propertyChange. Each action reads the row key
 * through getKeyValue, checks the activity type, calls the workflow runtime, shows any exception
 * in a message box and then reloads the list filtered by the instance ID.
 */
package com.braleria.gui.wfControl;

import com.braleria.DB.utilDB.ListSystemDB;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.wfRun.WFActivityRunItem;
import com.braleria.model.wfRun.WFInstance;
import com.braleria.model.wfRun.WFRunFunction;
import com.braleria.model.wfRun.WFworkItem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *
 * 功能：流程实例的工作项列表
 * <br> 可完成、回退和改派所选工作项
 */

public class WorkItemPanel extends FPanel implements PropertyChangeListener
{
    /**
     * Row index set by #TABLESELECT#; it is -1 before any selection and is read by getKeyValue.
     */
    private int m_selectIndex = -1;
    /**
     * Owner dialog: parent of the user picker, and refreshed through reLoadTop after a completion
     * or rollback.
     */
    private WFSeeDialog m_dialog;
    private TableDisplayElement tableData;
    private ListDataSource listDataSource;
    private AListModel m_model;
    private int m_processRunID = 0;
    private boolean m_isControl = true;
    private WFInstance wfModel = null;   //为了得到流程定义
    /**
     * 控制的，提供给流程监视用的
     * @param dialog
     */
    public WorkItemPanel(WFSeeDialog dialog,boolean isControl,int idProcessRun)
    {
        // Fields are reset before the try, so a failure below leaves them in a known state.
        listDataSource  = null;
        m_model = null;
        m_dialog = null;
        m_isControl = true;
        wfModel = null;
        try
        {
            m_dialog = dialog;
            m_processRunID = idProcessRun;
            // The instance is loaded once here and reused by every action.
            wfModel =  new WFInstance(m_processRunID);
            m_isControl = isControl;
            setTable();
            setLayout(new BorderLayout());
            // Buttons appear only in control mode; otherwise the panel only shows the list.
            if (m_isControl)
            {
                add(getButs(), BorderLayout.NORTH);
            }
            add(tableData, BorderLayout.CENTER);
        }catch(Exception ex){
            Log.error("initPanel",ex);
        }
    }
    //改派操作
    private void changeWorkItem(){
        int idWorkItem = getKeyValue();
        // A 0 key means getKeyValue has already asked the user to pick a row.
        if (0 ==idWorkItem){ return; }
        try{
            WFworkItem item = new WFworkItem(idWorkItem);
            //已结束的工作项不能改派
            if (item.getCurrentStateID() == 4)
            {
                throw new Exception("结束的工作项不能改派！");
            }
            WFActivityRunItem curActivityRun = new WFActivityRunItem(item.getActivityRunID());
            //为流程定义赋值
            curActivityRun.setMyWf(wfModel);
            //如果是子流程工作项不能直接完成
            if (curActivityRun.getTypeActivitID() == 3)
            {
                // Subprocess items stop here with a message and no reload, unlike exceptions,
                // which fall through to the reload below.
                JOptionPane.showMessageDialog(this, "子流程工作项不能直接完成",
                                              BundleData.getString("提示信息"),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }
            //选择改派用户
            SelectUserDialog dialog  = new SelectUserDialog(m_dialog);

            //用户名
            String operationUser = SystemEnv.getUserItem().getName();
            // A blank name means no user was chosen, and the item is left unchanged.
            String userName     =  dialog.getUserName();
            if (userName.trim().length() > 0)
            {
                // Reassigns the item, recording the current user as the operator.
                item.saveAssign(null,userName,operationUser);
            }
        }catch(Exception ex){
          // Any failure, including the finished-state check, is shown to the user, and the list is
          // reloaded either way.
          String m_errorString = Misc.message(ex);
          JOptionPane.showMessageDialog(this, m_errorString,
                                          BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE
                                          );
        }
        //刷新操作
        setTableModel(m_processRunID);
    }
    public void disposePanel()
    {
        tableData = null;
    }
    //结束工作项，不检查
    private void endWorkItem()
    {
        int idworkitem = getKeyValue();
        if (0 ==idworkitem){ return; }
        try
        {
            WFworkItem workitem = new WFworkItem(idworkitem);
            // The memo is set on the work item before the runtime completes it.
            workitem.setMemo("系统自动完成");
            WFActivityRunItem curActivityRun = new  WFActivityRunItem(workitem.getActivityRunID());
            //为流程定义赋值
            curActivityRun.setMyWf(wfModel);
            //如果是子流程工作项不能直接完成
            if (curActivityRun.getTypeActivitID() == 3)
            {
                JOptionPane.showMessageDialog(this, "子流程工作项不能直接完成",
                                              BundleData.getString("提示信息"),
                                              JOptionPane.ERROR_MESSAGE);
            }else{
                // Completes the item through the runtime for the current user, with the remaining
                // arguments passed as 0 or null.
                WFRunFunction.RunEndWorkItem(0,wfModel, curActivityRun,
                                             idworkitem, null,null, null,
                                             SystemEnv.getUserItem(), null
                                             );
            }
        }catch(Exception ex){
            ex.printStackTrace();
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString,
                                          BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE
                                          );
        }
        //刷新
        m_dialog.reLoadTop();
        // Both the owning dialog's top part and this list are reloaded, even after an error.
        setTableModel(m_processRunID);
    }
    private JPanel getButs()
    {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Each button only forwards to its action method; all checks happen there.
        CommButton buttonEnd = new CommButton(BundleData.getString("完成工作项"), "Complete",
                                         'N');
        buttonEnd.setName("NewAdd");
        buttonEnd.setSize(100, 20);
        buttonEnd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                endWorkItem();
            }
        });
        panel.add(buttonEnd);
        CommButton buttonRollback = new CommButton(BundleData.getString("回退"), "rollback",
                                         'N');
        buttonRollback.setName("NewAdd");
        buttonRollback.setSize(100, 20);
        buttonRollback.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rollbackWorkItem();
            }
        });
        panel.add(buttonRollback);

        CommButton buttonChange = new CommButton(BundleData.getString("改派"), "Change",
                                 'K');
        buttonChange.setName("Ok");
        buttonChange.setSize(100, 20);
        buttonChange.addActionListener(new java.awt.event.ActionListener()
                                         {
            public void actionPerformed(ActionEvent evt)
            {
                changeWorkItem();
            }
        });
        panel.add(buttonChange);
        return panel;
    }
    //图片名称
    public String getImageName()
    {
        return "WorkItemPanel";
    }

    //得到主键
    private int getKeyValue()
    {
        int keyCol = listDataSource.getKeyCol();
        Object obj = listDataSource.getValueAt(m_selectIndex, keyCol);
        int idProcessRun = 0;
        try{
            // A null cell or non-numeric text throws and leaves the key at 0, which the check
            // below treats as no selection.
            idProcessRun = Integer.parseInt(obj.toString());
        }catch(Exception ex){
        }
        if (idProcessRun == 0)
        {
            JOptionPane.showMessageDialog(this, BundleData.getString("请选择一条记录"),
                                          BundleData.getString("错误"), JOptionPane.
                                          INFORMATION_MESSAGE);
        }
        return idProcessRun;
    }

     /**
      * 属性改变
      * @param e
      */
     public void propertyChange(PropertyChangeEvent e)
     {
         try
         {
             String prop = e.getPropertyName();
             //表格选择
             if (prop.equalsIgnoreCase("#TABLESELECT#"))
             {
                 // Only table selection is handled; other events are ignored.
                 m_selectIndex = ( (Integer) e.getNewValue()).
                                             intValue();
             }
         }
         catch (Exception ex)
         {
             Log.error("propertyChange", ex);
             String m_errorString = Misc.message(ex);
             JOptionPane.showMessageDialog(this, m_errorString,
                                           BundleData.getString("提示信息"),
                                           JOptionPane.ERROR_MESSAGE);
         }
     }
     //回退
     private void rollbackWorkItem(){
         //得到当前工作项
         int idworkItem = getKeyValue();
         if (0 ==idworkItem){ return; }
         try{
             WFworkItem item = new WFworkItem(idworkItem);
             WFActivityRunItem m_acitem = new WFActivityRunItem(item.getActivityRunID());
             m_acitem.setMyWf(wfModel);
             // Type 3 items are refused first, then anything that is not type 1; both exceptions
             // end in the message box through the catch.
             if (m_acitem.getTypeActivitID() == 3)
             {
                 throw new Exception("子流程工作项不能直接回退");
             }
             //只有人工活动可以回退
             else if (m_acitem.getTypeActivitID() != 1 )
             {
                 throw new Exception("不是人工活动不能回退！");
             }
             //用户名
             String userName =  SystemEnv.getUserItem().getName();
             //回退
             WFRunFunction.RunRollback(m_acitem,
                     item.getKeyID(),null,userName,false);
         }catch(Exception ex){
             ex.printStackTrace();
             String m_errorString = Misc.message(ex);
             JOptionPane.showMessageDialog(this, m_errorString,
                                         BundleData.getString("提示信息"),
                                         JOptionPane.ERROR_MESSAGE
                                         );
         }
       //刷新
         m_dialog.reLoadTop();
         // Reloaded after both a successful rollback and a refusal.
         setTableModel(m_processRunID);
     }

     //表格
    private void setTable()
    {
        tableData = new TableDisplayElement();
        tableData.addTablePropertyListener(this);
        // Initial load; the filter always uses m_processRunID, which the constructor has already
        // set.
        setTableModel(0);
        tableData.setBorder(ABorder.getABorder());
    }
    /**
    * 设置表格
    */
   public void setTableModel(int idkey)
   {
       try
       {
           //定义数据源
           if (m_model == null)
           {
               // The model is built once from system list 12 and reused on later reloads.
               int listID = ListSystemDB.getSystemListID(12);
                m_model =  new AListModel(listID, -1, null);
                m_model.initField(true);
           }
           //按流程实例过滤
           m_model.setExtendCondition("PROCESSRUNID="+m_processRunID);
           // The data source is fetched after the condition above is set; for instance ID 57 the
           // condition reads "PROCESSRUNID=57".
           listDataSource = (ListDataSource) m_model.getTransactDataSource();
           listDataSource.loadDataSource(true, null);
           tableData.setModel(listDataSource);

       }
       catch (Exception ex)
       {
           // Failures are only printed, leaving the table on its previous model.
           ex.printStackTrace();
       }

   }
}
