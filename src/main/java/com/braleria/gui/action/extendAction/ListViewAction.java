/*
 * Opens or brings forward a list window whose ids come from static fields set by setListID. Those
 * fields are shared by every instance and every caller. A window is keyed
 * "List<listId>_<systemId>" in WindowManager. If no window has that key, a new AListModel and
 * frame are built through FormFactory and tagged with the key. If one exists, it is made visible
 * and raised. After either branch the lookup data for the reference list and system is reloaded.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.interfaceAction.AWindowAction;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.lookupDataManger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * <p>Title:查询面板的按钮操作 </p>
 * <p>Description: 查询面板的按钮操作</p>
 */
public class ListViewAction extends AWindowAction{
      
    /** 构造函数 */
    public ListViewAction(String actionName){ 
        m_actionName=actionName;      
    }
    
    /**
     * 运行
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e){
        try {            
            // The int overload fires only when m_idBut is not 0.
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0,m_idBut);
            m_myWindow.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The cast selects the IListPanel overload, which takes the parent window from the
            // panel's getIWindow.
            showDesignFrame((IListPanel) m_myWindow);
            m_myWindow.getMyWindow().setCursor(Cursor.getDefaultCursor());  

        }
        catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }
    
    /**
     * 设置当前列表ID
     * */
    public static void setListID(int value,int idSystem,int idRef,int idSystemRef){
        // The fields are static, so the last call wins for all instances. For example,
        // setListID(12,3,0,0) makes the next show use key "List12_3" and reload lookups for
        // reference 0/0.
        m_idList=value;
        m_systemID=idSystem;
        m_idRef=idRef;    
        m_systemIDRef=idSystemRef;
    }

    /**
     * 列表视图
     * @param myWindow 父窗口
     * */
    public static void showDesignFrame(IWindow myWindow){

        // A list id below 1 means none has been chosen, which is the -1 default before setListID.
        // It returns before the lookup reload.
        if (m_idList<1) {
            return;
        }
        IWindow testFrom;
       String formkey="List"+m_idList+"_"+m_systemID;
       AListModel listModel=null;
       
       if (!WindowManager.isExist(formkey)) {
            listModel=new AListModel(m_idList,m_systemID,null);
            testFrom = FormFactory.getListFrame(listModel, myWindow);
            // The same key that the isExist check looks up is stored as help context and form id.
            testFrom.setHelpCtxID(formkey);
            testFrom.setFormID(formkey, true);
        }
        else {
            //把该窗口压入桌面最前端
            WindowManager.getWindow(formkey).setVisible(true);
            WindowManager.getWindow(formkey).toFront();
        }
       // Runs for both a new and an existing window.
       lookupDataManger.repeatLoadData(m_idRef,m_systemIDRef);
       listModel=null;
       
    }
    
    /**
     * 列表视图
     * @param myWindow 父窗口
     * */
    public static void showDesignFrame(IListPanel myWindow){

        // Same flow as the IWindow overload. Only the parent passed to FormFactory differs.
        if (m_idList<1) {
            return;
        }
        IWindow testFrom;
       String formkey="List"+m_idList+"_"+m_systemID;
       AListModel listModel=null;
       
       if (!WindowManager.isExist(formkey)) {
            listModel=new AListModel(m_idList,m_systemID,null);
            testFrom = FormFactory.getListFrame(listModel, myWindow.getIWindow());
            testFrom.setHelpCtxID(formkey);
            testFrom.setFormID(formkey, true);
        }
        else {
            //把该窗口压入桌面最前端
            WindowManager.getWindow(formkey).setVisible(true);
            WindowManager.getWindow(formkey).toFront();
        }
       lookupDataManger.repeatLoadData(m_idRef,m_systemIDRef);
       listModel=null;
       
    }
    /** 列表ID */
    private static int m_idList=-1;
    /** 系统ID */
    private static int m_systemID=-1;
    /**参照的列表ID */
    private static int m_idRef=0;
    /**参照的系统ID */ 
    private static int m_systemIDRef=0;
    /**
     * Unlike the list ids, this is per instance and stored only.
     */
    private String m_actionName = "";    
    
}
