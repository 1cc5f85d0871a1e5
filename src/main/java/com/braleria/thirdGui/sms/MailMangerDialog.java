/*
 * Provides a modal dialog for maintaining the current user's mail address and password, both
 * prefilled from the user item obtained through SystemEnv. initPanel builds the two-field centre
 * panel before adding it, and adds the OK and Exit buttons below it. OK checks the input and, if
 * it passes, writes both values into that user item and closes the dialog. MailDialog reads the
 * same user item's email and password for its sender defaults.
 */
package com.braleria.thirdGui.sms;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MailMangerDialog extends ArchesDialog{    
    private JPanel curPanel = null ;
    private JPanel centerPanel = null ;
    /**
     * Both editors are created at field initialisation because initCenter only configures and
     * places them.
     */
    private EditElement mailField = new EditElement();
    private PasswordEdit PWDField = new PasswordEdit();
    
    public MailMangerDialog(JDialog parent) {
       super(parent,true);
       
       this.setTitle(BundleData.getString("邮箱维护"));
       
       initPanel();
    }
    
    public MailMangerDialog(JFrame parent) {
       super(parent,true);
       this.setTitle(BundleData.getString("邮箱维护"));
       initPanel();
    }
    
    /**
     * Clears the content pane and drops the panel and field references.
     */
    public void disposePanel(){
        if(null!=curPanel)
            curPanel.removeAll();
        curPanel = null ;
        if(null!=centerPanel)
            centerPanel = null ;
        mailField = null ;   
        PWDField = null ;
    }
    
    private JPanel initButtonPanel(){
      CommButton jButtonCancel = null ; //取消按钮
      CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 1) ;     //确定按钮
        JPanel panel = new FPanel() ;
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

        // The buttons take tab indices 3 and 4, following the two fields at 1 and 2.
        int maxTabIndex = 2 ;
        // 确定按钮,保存邮箱设置
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isOK();
            }
        });
        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(maxTabIndex + 1);
        panel.add(jButtonOK);

        // 取消按钮
        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", 0) ;
        
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(maxTabIndex + 2);
        panel.add(jButtonCancel);    
        panel.setBorder(
            ABorder.getABorder());
     return panel ;
    }
    
    //邮箱地址和密码输入面板
    private void initCenter(){
         centerPanel = new FPanel();
         GridBagLayout centerLayout = new GridBagLayout();
         centerPanel.setLayout(centerLayout);      
     
        JLabel portLabel  =  new JLabel(BundleData.getString("邮箱地址")+":");
        mailField.setColumns(30);
        // Both fields start with the user item's current values, so pressing OK unchanged keeps
        // them, provided validation passes.
        AUserItem userItem = SystemEnv.getMySystemEnv(null).
                               getUserItem();
        mailField.setText(userItem.getEmail());        
        mailField.setTabIndex(1);
        mailField.setIWindow(this);
           
           
        JLabel portLabel2  =  new JLabel(BundleData.getString("邮箱密码")+":");
        PWDField.setColumns(30);
        PWDField.setText(userItem.getEmailPWD());
        PWDField.setTabIndex(2);
        PWDField.setIWindow(this);
            
        // Each label uses the current row, and the y++ in the field's constraints moves to the
        // next row after the field is placed. This puts the address in row 0 and the password in
        // row 1. The trailing 30 is ipady, which makes each field 30 pixels taller than its
        // minimum height.
        int y = 0 ;                  
        centerPanel.add(portLabel,
                             new GridBagConstraints(0,y,1,1,0.0,0.0,GridBagConstraints.EAST,
                              GridBagConstraints.NONE,new Insets(0,12,5,5),0,0));
        centerPanel.add(mailField,new GridBagConstraints(1,y++,1, 1, 1.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.BOTH,
                                             new Insets(0, 0, 5,30), 0, 30));
        
        centerPanel.add(portLabel2,
                                     new GridBagConstraints(0,y,1,1,0.0,0.0,GridBagConstraints.EAST,
                                                      GridBagConstraints.NONE,new Insets(0,12,5,5),0,0));
        centerPanel.add(PWDField,new GridBagConstraints(1,y++,1, 1, 1.0, 0.0,
                                                     GridBagConstraints.WEST,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 5,30), 0, 30));
    
    } 
   
    /**
     * initCenter must run before centerPanel is added, since it creates that panel. The preferred
     * size is 250×130.
     */
    private void initPanel(){
         curPanel = (JPanel)getContentPane();
         curPanel.setPreferredSize(new Dimension(250,130));
         curPanel.setLayout(new BorderLayout());
         initCenter();  
         curPanel.add(initButtonPanel(),BorderLayout.SOUTH);
         curPanel.add(centerPanel,BorderLayout.CENTER);    
         setOpenState();
    } 

    /**
     * The address only has to be non-empty and contain "@" and "." somewhere, so "a@b" is rejected
     * and "a.b@c" passes. The password check runs second and overwrites the message, so when both
     * checks fail only the password message is shown.
     */
    private void isOK(){
        String mailAdd = mailField.getText().trim();
        String pwd = PWDField.getText().trim() ;
        String message = "" ;
        if(mailAdd.trim().length()==0|| mailAdd.indexOf("@")==-1 || mailAdd.indexOf(".")==-1){
           
            message = "邮箱地址不正确!" ;
        }
        
        if(pwd==null || pwd.length()==0){
            message = "邮箱密码不能为空!" ;
        }
        
        // On any validation message the dialog stays open. Otherwise the trimmed values are stored
        // in the user item and the dialog closes.
        if(message.trim().length()>0){
            JOptionPane.showMessageDialog(this, message, BundleData.getString("错误"),
                                          JOptionPane.INFORMATION_MESSAGE);
        }else{
            AhSystemInit.getMy(null).getUserID() ;        
            AUserItem userItem = SystemEnv.getMySystemEnv(null).
                                   getUserItem();
            userItem.setEmail(mailAdd);
            userItem.setEmailPWD(pwd) ;
            this.dispose();
        }
            
    }
    
}
