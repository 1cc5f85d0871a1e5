/*
 * Edits one form record in a dialog: the constructor builds an EditOperaion model from the system
 * and edit ids, puts a FormEditPanel in the centre and OK/Exit buttons below. OK runs the field
 * checks in checkSaveValue, which can ask the user whether to continue past a warning, then saves
 * through the model and closes. propertyChange keeps a "#DATACHANGED#" flag in the shared ctx
 * properties, set to 1 when data changes and to 0 on cancel or save. The model, the panel and the
 * dialog are linked both ways: the panel is handed to the model, and the dialog listens for the
 * model's data updates.
 */
package com.braleria.gui.form;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.editModel.EditOperaion;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 单一表单编辑类
 *
 */
public class FormDialog extends ArchesDialog {
    private JPanel curPanel;
    //编辑面板
    private FormEditPanel editPanel=null;
    //定义字段校验执行步骤
    private int m_row=0,m_checkNo=0;
    //模型
    private  EditOperaion model=null;
    //初始化
    public FormDialog(JFrame parent, boolean modal,int idedit,int idsystem) {
        super(parent, modal);
        try {
        //模型
            model=new EditOperaion(idsystem,idedit,null,0,"");
            // The model gets the dialog's ctx, so the model, the panel and the dialog read and
            // write the same context properties, including the "#DATACHANGED#" flag.
            model.setCtx(ctx);
            //标题
            setTitle(BundleData.getUserString(model.getEditModel().getTitle()));
            //Panel
            curPanel = (JPanel) getContentPane();
            curPanel.setLayout(new BorderLayout());
            //编辑面板
            editPanel=new FormEditPanel(model,this.getAllComponents(),this,getCtx(),this);
            editPanel.setState(1);
            // Opens the panel's fields for input right away, since the dialog exists only to edit
            // this one record.
            editPanel.setEditState(true);
            // The model needs the panel so it can act on the fields during checks and saves.
            model.setEditPanel(editPanel);
            curPanel.add(editPanel,BorderLayout.CENTER);
            //按钮部分
            curPanel.add(initButtonPanel(),BorderLayout.SOUTH);
            setFocusComponent();
            // The status log is written once, when the window is first shown.
            this.addWindowListener(new WindowAdapter(){
                public void windowOpened(WindowEvent evt) {
                    saveLog();
                }
            });
            //添加监听器
            model.addUpdateDataListener(this);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            GuiUtil.showCenterScreen(this);               
        } catch (Exception ex) {
            // Any failure during setup is only logged, so the constructor always returns, even if
            // the dialog is only partly built.
            Log.error("FormEditDialog",ex);
        }
    }
    //对各个字段进行校验
    private  boolean checkSaveValue(int row, int checkNo){
        // m_row and m_checkNo remember the last place checked; a call with the same row and check
        // number as the stored ones does nothing. Example: saveValue calls (-1,-1) and the model
        // throws a warning at row 3, check 2; after OK the method recurses with (3,3). Because the
        // row changed, m_checkNo is reset to 0 and m_row becomes 3, but the model still gets
        // checkNo 3.
        try{
            //获取字段校验执行步骤的行与检验序列
            if (m_row!=row|| m_checkNo!=checkNo) {
                //如果上一个走过的步骤与当前步骤不符合,
                if (m_row!=row)
                   m_checkNo=0;
                else
                   m_checkNo=checkNo;
                m_row=row;
                //从指定的行开始次序开始校验
                model.checkSaveValue(row,checkNo);
            }
        }catch(SQLStatementException  ex){
            // A non-negative offset counts as a hard error: the message is shown and the user
            // cannot continue.
            if(ex.offsetRequested()>=0){
                ex.printStackTrace();
                String message=Misc.message(ex);
                JOptionPane.showMessageDialog(this, message,
                                              BundleData.
                                              getString("提示信息"),
                                              JOptionPane.ERROR_MESSAGE);
                return false;
            }else{
               String message=Misc.message(ex);
               // An exception with a blank message falls through to return true, so it is treated
               // as a passed check.
               if(message.trim().length()>0){
                   message=message+BundleData.getString("需要继续吗?");
                   int intOK = JOptionPane.showConfirmDialog(this.getMyWindow(), message,
                                       BundleData.
                                       getString("提示信息"),
                                       JOptionPane.OK_CANCEL_OPTION);
                   // 0 is OK_OPTION; checks go on from the check after the one that failed, and
                   // any other answer stops the save.
                   if (intOK == 0)
                       return this.checkSaveValue(ex.getRow(),ex.getCheckNo()+1);
                   else
                       return false;

               }
            }
        }
        return true;

    }

    /**
     * 重置数据改变标志
     */
    public void disposePanel() {
        // Clears the change flag, then refreshes the toolbar from it, so the order of these two
        // calls matters.
        Env.setContext(ctx,"#DATACHANGED#",0);
        changeToolbarEnable2("#DATACHANGED#");
    }

    public void exitDialog(){
        curPanel=null;
        editPanel=null;
        ctx=null;
        menuAndToolbar=null;
        // The status log is saved before m_statusPanel is cleared on the next line.
        this.getStatusPanel().saveLog();
        m_statusPanel=null;
    }
    /**
     * 返回context
     */
    public Properties getCtx() {
        return ctx;
    }

    private JPanel initButtonPanel() {
        JPanel panel=new FPanel();
        // Buttons are right-aligned with a 10-pixel gap between them and no vertical gap.
        FlowLayout mainLayout=new FlowLayout(FlowLayout.RIGHT,10,0);
        panel.setLayout(mainLayout);
        CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定")
                                              ,BundleData.getString("确定")
                                              ,"Ok"
                                              ,1);

        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveValue();
            }
        });
        jButtonOK.setIWindow(this);
        panel.add(jButtonOK);
        CommButton jButtonCancel = GuiTools.getButton(BundleData.getString("退出")
                                               ,BundleData.getString("退出")
                                               ,"Exit"
                                               ,0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Exit closes the dialog without checking or saving.
                dispose();
            }
        });
        jButtonCancel.setIWindow(this);
        panel.add(jButtonCancel);
        panel.setBorder(ABorder.getABorder());
        return panel;
    }

    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            // The base class handles the event first; then the change flag is cleared on "CANCEL"
            // or "SAVEEDITACTION" and set on "#DATACHANGED#".
            super.propertyChange(e);
            if (prop.equalsIgnoreCase("CANCEL")) {
                Env.setContext(ctx,"#DATACHANGED#",0);
            }
            else if(prop.equalsIgnoreCase("SAVEEDITACTION")){
                Env.setContext(ctx,"#DATACHANGED#",0);
            }else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
                Env.setContext(ctx,"#DATACHANGED#",1);
            }
        } catch (Exception ex) {
            Log.error("propertyChange",ex);
        String m_errorString=Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString,
                                  BundleData.getString("提示信息"),
                                  JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * 处理保存操作
     */
    private void saveValue() {
        //对各个字段进行校验
        m_row=0;
        // Both trackers are reset and the run starts at (-1,-1). Because -1 differs from the
        // stored row, the model is always called, so each save validates from the start.
        m_checkNo=0;
        boolean isCheck=this.checkSaveValue(-1,-1);
        if(!isCheck)return ;
        //保存记录
        try{
            // If the save fails, the error is shown and the dialog stays open with the user's
            // input.
            model.saveEditData();
        }catch(Exception ex){
            String m_errorString=Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString,
                                  BundleData.getString("提示信息"),
                                  JOptionPane.ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(this, "数据已保存",
                                  BundleData.getString("提示信息"),
                              JOptionPane.INFORMATION_MESSAGE);
        // The dialog closes only after a successful save.
        this.dispose();
    }
    public void setTabIndexCompoents(Vector value, int maxIndex) {
        // Only AEditor items that are read-write enter the tab order; nulls, other components and
        // read-only editors are skipped, and the filtered list goes to the single-argument
        // overload.
        Vector editCompents = new Vector(10);
        int valueSize=value.size();
        for (int i = 0; i < valueSize; i++) {
            Object obj=value.get(i);
            if(null!=obj&& obj instanceof AEditor){
                //放入编辑组件
                AEditor editor = (AEditor) obj;
                if (editor.isReadWrite())
                    editCompents.add(value.get(i));
            }
        }
        setTabIndexCompoents(editCompents);
    }
}
