/*
 * Shows workflow instances in a table beside a filter tree, and lets the user view, abort,
 * suspend, start or delete the selected instance. Construction builds an AListModel from system
 * list 10, loads its data source into the table and puts the tree to the left of the table in a
 * split pane. Tree, table and toolbar events all arrive in propertyChange. Tree picks filter the
 * table, and table picks record m_selectIndex. Toolbar actions read the selected row's key through
 * getKeyValue, act on a WFInstance and then reload the whole list. The row count and current row
 * are written into the window context so the toolbar's enabled state can be worked out again.
 */
package com.braleria.gui.wfControl;

import com.braleria.DB.utilDB.ListSystemDB;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.refAndFind.ReferenceModel;
import com.braleria.model.wfRun.WFInstance;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * <p>
 * 功能：流程实例监控对话框。
 * 包括：查看、终止、挂起、启动和删除流程实例。
 * 左侧为过滤树，右侧为流程实例列表。
 * </p>
 */

public class WorkControlDialog extends ArchesDialog
{
    private JPanel curPanel;
    /**
     * Table of instances; its selection index lands in m_selectIndex, which getKeyValue uses to
     * look up the key in listDataSource.
     */
    private TableDisplayElement tableData;
    //数据源
    private ListDataSource listDataSource = null;
    /**
     * List definition behind the table; it supplies the data source, filter field and filter tree
     * settings, so it must exist before setTable or getFilterTree runs.
     */
    private AListModel m_model;
    //选择的记录
    private int m_selectIndex = -1;
    /**
     * The two constructors differ only in the owner type; all building happens in initPanel.
     */
    public WorkControlDialog(JFrame owner, boolean modal)
    {
        super(owner, modal);
        initPanel();
    }
    public WorkControlDialog(JDialog owner, boolean modal)
    {
        super(owner, modal);
        initPanel();
    }
    /**
     * 删除
     *
     */
    private void delWF() throws Exception
    {
        //得到流程实例ID
        int idProcessRunID = getKeyValue();
        // getKeyValue has already told the user that nothing is selected when it returns 0, so
        // stop here.
        if (0 == idProcessRunID){ return; }
        WFInstance item = new WFInstance(idProcessRunID);
        item.delete();
        // Reload so the deleted instance leaves the table; propertyChange then resets the current
        // row.
        setTableModel();
    }
    //释放资源
    public void disposePanel()
    {
        // Used when the dialog is torn down; the event handlers rely on these fields, so no events
        // should be handled afterwards.
        curPanel = null;
        tableData = null;
        m_model = null;
    }
    private JComponent getCenter()
    {
        JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // The tree gets the left 200 pixels; tableData must already have been built by setTable.
        splitPane.setDividerLocation(200);
        splitPane.setRightComponent(tableData);
        splitPane.setLeftComponent(getFilterTree());
        return splitPane;
    }
    //过滤树
    private JComponent getFilterTree()
    {
        ReferenceModel refenceModel = null;
        // Tree data come from the list model's filter-tree ID, tree system ID and visit setting.
        refenceModel = new ReferenceModel(m_model.getFilterTreeID(), "", m_model.getSystemIDTree(),
                                          m_model.getVisit());
        if (null != refenceModel.getKeyField())
        {
            // Keeps only tree rows with a positive key; for example, a key field named NODEID
            // gives the condition "NODEID>0".
            String temp = refenceModel.getKeyField().getName() + ">0";
            refenceModel.setCondtion(temp);
        }
        refenceModel.loadReferenceData();
        TreeDisplay treePanel = new TreeDisplay();
        treePanel.setIWindow(this);
        treePanel.expandTree();
        // With this dialog registered, node selections and double clicks reach propertyChange.
        treePanel.addTreePropertyListener(this);
        AhTreeModel m_treeModel = refenceModel.changeTreeModel();
        treePanel.loadTreeNode(m_treeModel);
        return treePanel;
    }
    //得到主键
    private int getKeyValue()
    {
        // Reads the key column of the row that m_selectIndex points at in the current data source.
        int keyCol = listDataSource.getKeyCol();
        Object obj = listDataSource.getValueAt(m_selectIndex, keyCol);
        int idProcessRunID = 0;
        try{
            // A null cell or non-numeric text throws and leaves the ID at 0, so 0 is the single
            // value for "no usable selection".
            idProcessRunID = Integer.parseInt(obj.toString());
        }catch(Exception ex){
        }
        if (idProcessRunID == 0)
        {
            JOptionPane.showMessageDialog(this, BundleData.getString("请选择一条记录"),
                                          BundleData.getString("错误"), JOptionPane.
                                          INFORMATION_MESSAGE);
        }
        return idProcessRunID;
    }
    public ITableDisplay getTablePanel()
    {
        return tableData;
    }
    //初始化
    private void initPanel()
    {
        try
        {
            // Order matters: the model is built before setTable loads data from it, and the table
            // before getCenter places it.
            int listID = ListSystemDB.getSystemListID(10);
            m_model =  new AListModel(listID, -1, null);
            m_model.initField(true);
            setTitle(BundleData.getSetString("流程监控列表"));
            // The toolbar type is assigned before getToolbar() is called below.
            typeToolbarID = -61;
            m_model.addUpdateDataListener(this);
            setTable();
            curPanel = (JPanel) this.getContentPane();
            curPanel.setPreferredSize(new Dimension(800, 600));
            curPanel.setLayout(new BorderLayout());
            curPanel.add(getToolbar(), BorderLayout.NORTH);
            curPanel.add(getCenter(), BorderLayout.CENTER);
            addStatusPanel(curPanel);
            setEditing(false);
        }catch(Exception ex){
            // Any failure leaves the dialog partly built and is only logged.
            Log.error("initPanel",ex);
        }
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
            //树节点选择
            if (prop.equalsIgnoreCase("#TREESELECT#") || prop.equalsIgnoreCase("#TREEDCLICK#") )
            {
                // The old filter is cleared first, so each node filters the full list and not the
                // last result.
                listDataSource.clearFilter();
                Object obj = e.getNewValue();
                if (null != obj && obj instanceof DataRowModel)
                {
                    DataRowModel m_refDataModel = (DataRowModel) obj;
                    search(m_refDataModel,1);
                }else{
                    // A selection that is not a DataRowModel filters with an empty value and sets
                    // #ISNOTTREENODE# in the context.
                    search(null,1);
                    Env.setContext(ctx,"#ISNOTTREENODE#", 1);
                }
                // The row count after filtering becomes #MODELDATASIZE#, and the current row goes
                // to -1 so the toolbar returns to its no-selection state.
                int selectRow = tableData.getModel().getRowCount();
                Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
                //将工具条定位于初始状态
                Env.setContext(ctx, "#CURROW#", -1);
                changeToolbarEnable();
                // Clears the table selection to match the -1 current row.
                tableData.getTable().changeSelection(-1, 0, false, false);
            }else if (prop.equalsIgnoreCase("NEWEDIT")){
                // Toolbar actions arrive as property names: NEWEDIT views, REFEDIT aborts, CONFIRM
                // suspends, CLEARALL starts and DELETEEDIT deletes the selected instance.
                seeWF();
            }else if (prop.equalsIgnoreCase("REFEDIT")){
                stopWF();
            }else if (prop.equalsIgnoreCase("CONFIRM")){
                sepsendWF();
            }else if (prop.equalsIgnoreCase("CLEARALL")){
                startWF();
            }else if (prop.equalsIgnoreCase("DELETEEDIT")){
                delWF();
                Env.setContext(ctx, "#CURROW#", -1);
                // The deleted row no longer exists, so the toolbar is recomputed with no current
                // row.
                changeToolbarEnable2("#CURROW#");
            }else if (prop.equalsIgnoreCase("#TABLESELECT#")){
                // Stores the row index for getKeyValue and publishes it as #CURROW#.
                m_selectIndex = ( (Integer) e.getNewValue()).
                                            intValue();
                Env.setContext(ctx, "#CURROW#", m_selectIndex);
                changeToolbarEnable2("#CURROW#");
            }else if (prop.equalsIgnoreCase("#TABLEDCLICK#")){
                seeWF();
            }
         }
         catch (Exception ex)
         {
             // Exceptions from any action, including the WFInstance calls, are logged and shown in
             // an error box.
             Log.error("propertyChange", ex);
             String m_errorString = Misc.message(ex);
             JOptionPane.showMessageDialog(this, m_errorString,
                                           BundleData.getString("提示信息"),
                                           JOptionPane.ERROR_MESSAGE);
         }
     }
     /**
      * 搜索
      * @param refDataModel
      * @param findModel
      */
     private void search(DataRowModel refDataModel,int findModel)
     {
         // Without a filter field nothing is filtered; because propertyChange has just cleared the
         // filter, the full list stays visible.
         FieldModel filterCol = m_model.getFilterField();
         if (filterCol == null)
         {
             return;
         }
         String FindValue = "";
         if (refDataModel != null)
         {
             // The node column to read is named by the list field's filter field name.
             String filterName = ((ListField) filterCol).getFilterFieldName();
             Object value2 = refDataModel.getValue(filterName);
             if (value2 != null)
             {
                 FindValue = value2.toString();
             }
         }
         // The value is upper-cased, so a node value "abc" filters with "ABC"; with no node the
         // filter value is the empty string.
         FindValue = FindValue.toUpperCase();
         FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
         Vector fieldCols = new Vector(10);
         fieldCols.add(filterCol);
         tableModel.FilterTable(fieldCols, FindValue, findModel);
     }

     /**
      * 监控流程
      *
      */
     private void seeWF()
     {
         //得到流程ID
         int idProcessRunID = getKeyValue();
         if (0 ==idProcessRunID){ return; }
         setCursor(Cursor.WAIT_CURSOR);
         // Opened modally, with this dialog as owner, for the selected instance ID.
         WFSeeDialog d1 = new WFSeeDialog(this,true,idProcessRunID,true);
         String formkey = "fileDialog";
         d1.setHelpCtxID(formkey );
         // The same key "fileDialog" serves as help context and form ID.
         d1.setFormID(formkey,true);
         setCursor(Cursor.DEFAULT_CURSOR);

     }
     /**
      * 挂起
      *
      */
     private void sepsendWF() throws Exception
     {
         int idProcessRunID = getKeyValue();
         if (0 ==idProcessRunID){ return; }
         WFInstance item = new WFInstance(idProcessRunID);
         //得到的用户名，操作步骤
         String userName = SystemEnv.getUserItem().getName();
         // The current user's name is passed as the operator.
         item.suspended(userName);
         setTableModel();
     }
     //表格
    private void setTable()
    {
        tableData = new TableDisplayElement();
        tableData.setIWindow(this);
        // Table selection and double-click events come back to propertyChange.
        tableData.addTablePropertyListener(this);
        //设置工具条
        setTableModel();
        tableData.setBorder(ABorder.getABorder());
    }
    /**
     * 设置表格
     */
    private void setTableModel()
    {
        // Failures are swallowed, leaving the table on whatever model it had before.
        try
        {

            // The data source is fetched and loaded fresh each time, so every action that calls
            // this reloads the whole list.
            listDataSource =(ListDataSource)m_model.getTransactDataSource();
            listDataSource.loadDataSource(true, null);
            int selectRow = listDataSource.getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            //将工具条定位于初始状态
            Env.setContext(ctx, "#CURROW#", -1);
            // Toolbar enablement is recomputed from the new row count with no row current.
            changeToolbarEnable();
            tableData.setModel(listDataSource);
         }catch(Exception ex){

         }
     }

     /**
      * 启动
      *
      */
     private void startWF() throws Exception
     {
         //得到流程实例ID
         int idProcessRunID = getKeyValue();
         if (0 ==idProcessRunID){ return; }
         WFInstance item = new WFInstance(idProcessRunID);
         //得到的用户名，操作步骤
         String userName = SystemEnv.getUserItem().getName();
         // Starts the instance in the current user's name, then reloads the list.
         item.start(userName);
         setTableModel();
     }
     /**
      * 终止
      *
      */
     private void stopWF() throws Exception
     {
         //得到流程实例ID
         int idProcessRunID = getKeyValue();
         if (0 ==idProcessRunID){ return; }
         WFInstance item = new WFInstance(idProcessRunID);
         //得到的用户名，操作步骤
         String userName = SystemEnv.getUserItem().getName();
         // Aborts the instance in the current user's name, then reloads the list.
         item.abort(userName);
         setTableModel();
     }

}
