/*
 * Builds a mail-composition dialog that collects the sender address, password, recipients,
 * subject, attachment path, body and memo into a MailItem, then runs that item when OK is pressed.
 * The constructors create the OK button and the model before initPanel, because the layout code
 * prefills the model from the current user and wires that button. Every edit element reports its
 * changes through vetoableChange, which copies the trimmed text into the matching model property.
 * The select button opens a reference list whose chosen values are joined with commas into the
 * recipient field.
 */
package com.braleria.thirdGui.sms;

import com.braleria.DB.utilDB.ReferenceSystemDB;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.FileSelectEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.refAndFind.ReferenceModel;
import com.braleria.thirdModel.mail.MailItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Registered as the vetoable-change listener of every edit element it creates, so user edits flow
 * into m_model one property at a time; it never vetoes a change.
 */
public class MailDialog extends ArchesDialog implements VetoableChangeListener { 
    private JPanel curPanel ;                 //面板
    private CommButton jButtonCancel = null ; //取消按钮
    private CommButton jButtonOK ;     //确定按钮
    /**
     * Holds all values entered so far; it is the only state save() acts on.
     */
    private MailItem m_model ; 
    /**
     * Created at field initialisation so it already exists when getPanel styles it and adds its
     * listener.
     */
    private CommButton selectBut = new CommButton();
    /**
     * Kept as a field, unlike the other editors, so setSelectModiles can write the chosen
     * recipients back into it.
     */
    private MemoEdit toAddrEdit ;
    
    public MailDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        // The OK button must exist before initPanel, which gives it focus and adds it in
        // initButtonPanel.
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 1) ;
        m_model = new MailItem() ;        
        toAddrEdit = null ; 
        
        setTitle(BundleData.getString("邮件发送")) ;
        // Must run after m_model is assigned, because getPanel writes the user's defaults into the
        // model.
        initPanel();
        
    }
    
    /**
     * Same build order as the frame-owned constructor, for a dialog owner.
     */
    public MailDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"),
                BundleData.getString("确定"), "Ok",
                1);
        m_model = new MailItem();
        toAddrEdit = null ; 
        setTitle(BundleData.getString("邮件发送")) ;
        initPanel();
    }

    /**
     * 将元素添加到Panel中。
     * 
     * @param myPanel
     *          Panel
     * @param X
     *          X坐标
     * @param Y
     *          Y坐标
     * @param weigh
     *          权重
     * @param heigh
     *          高度
     * @param comp
     *          组建
     * @param left
     *          左边留的空格
     * @param right
     *          右侧留空格
     * @param width
     *          宽度
     */    
    private void addElementInPanel(JPanel myPanel, int X, int Y, double weigh,
                                   int heigh, JComponent comp, int left,
                                   int right, int width) {
        // GridBagConstraints takes weightx before weighty, so the heigh argument becomes the
        // horizontal weight and weigh the vertical one. For example, the body call (1,7,6.0,1,…,2)
        // yields weightx 1, weighty 6.0 and gridwidth 2, so the body takes most of the extra
        // height.
        myPanel.add(comp, new GridBagConstraints(X, Y, width, 1, heigh, weigh,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, left, 0, right), 0, 0));
    }

  
    /**
     * 释放资源。
     */
    public void disposePanel() {
        // Empties the content pane and drops the button references. Any exception is logged rather
        // than propagated.
        try {
            if (null != curPanel) {
                curPanel.removeAll();
            }

            curPanel = null;
            jButtonCancel = null;
            jButtonOK = null;
        } catch (Exception ex) {
            Log.error("disposePanel", ex);
        }
    }

    private JComponent getPanel(){
        JPanel panel = new FPanel();
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);
        JLabel fromAddrLabel = new JLabel(BundleData.getSetString("发件人") + ":");
         JLabel pwdLabel = new JLabel(BundleData.getSetString("密码") + ":");
        JLabel toAddrLabel = new JLabel(BundleData.getSetString("收件人") + ":");
        JLabel titleLabel = new JLabel(BundleData.getSetString("主题") + ":");
        JLabel fujianLabel = new JLabel(BundleData.getSetString("附件") + ":");
        JLabel contextLabel = new JLabel(BundleData.getSetString("内容") +
                                         ":");
        JLabel memoLabel = new JLabel(BundleData.getSetString("备注") + ":");
        JLabel testLabel = new JLabel();
        JLabel test2Label = new JLabel();
        
        fujianLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        contextLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toAddrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        titleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        memoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromAddrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        pwdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Tab indices advance only before some editors, so sender and password share 1, recipients
        // and subject share 2, the attachment gets 3, and body and memo share 4.
        int count = 0;
        count ++ ;
        
        
        // The sender address and password come from the current user item, and they go into both
        // the model and the fields. The model therefore holds them even if the user never edits
        // those fields.
        AUserItem userItem = SystemEnv.getMySystemEnv(null).
                               getUserItem();        
        // These overwrite the user and company IDs that initPanel set from AhSystemInit just
        // before calling this method.
        m_model.setUserID(userItem.getKeyID());
        m_model.setCompanyID(userItem.getCompanyID());
        m_model.setPWD(userItem.getEmailPWD());
        m_model.setFromAddr(userItem.getEmail());
        
        // The first constructor argument is the property name that vetoableChange matches,
        // case-insensitively, to pick the model setter.
        EditElement fromAddrElement = new EditElement("fromAddr",false,false,50);
        fromAddrElement.addVetoableChangeListener(this);
        fromAddrElement.setTabIndex(count);
        fromAddrElement.setIWindow(this);
        fromAddrElement.setText(userItem.getEmail());
        
        PasswordEdit pwdElement = new PasswordEdit("pwd",false,false,50);
        pwdElement.addVetoableChangeListener(this);
        pwdElement.setTabIndex(count);
        pwdElement.setIWindow(this);
        pwdElement.setText(userItem.getEmailPWD());
                
        toAddrEdit = new MemoEdit("ToAddress",false,false,200);
        toAddrEdit.addVetoableChangeListener(this);
        count++;
        toAddrEdit.setTabIndex(count);
        toAddrEdit.setIWindow(this);
        
        EditElement titleElement = new EditElement("title",false,false,50);
        titleElement.addVetoableChangeListener(this);
        titleElement.setTabIndex(count);
        titleElement.setIWindow(this);        
        
        FileSelectEdit fileEdit = new FileSelectEdit("filePath", false, false);
        fileEdit.addVetoableChangeListener(this);
        count++;
        fileEdit.setTabIndex(count);
        fileEdit.setIWindow(this);
                        
        MemoEdit contextEdit = new MemoEdit("Context",false,false,200);
        contextEdit.addVetoableChangeListener(this);
        count++;
        contextEdit.setTabIndex(count);
        contextEdit.setIWindow(this);
        
        EditElement memoElement = new EditElement("Memo",false,false,50);
        memoElement.addVetoableChangeListener(this);
        memoElement.setTabIndex(count);
        memoElement.setIWindow(this);
        
        
        
        // Clicking this button opens the recipient picker (setSelectModiles) instead of requiring
        // addresses to be typed.
        selectBut.setHorizontalAlignment(SwingConstants.LEFT);
        GuiTools.setGui20Icon(selectBut, "Select");
        selectBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelectModiles();
            }
        });
        
        // An empty label in row 0 with vertical weight 1.0 absorbs spare height above the form,
        // and testLabel in row 11 does the same lower down.
        addElementInPanel(panel, 0, 0, 1.0, 0,test2Label,10,0,1);
        addElementInPanel(panel, 0, 1, 0.0, 0,fromAddrLabel,10,0,1);
        addElementInPanel(panel, 1, 1, 1.0, 1,fromAddrElement,0,10,2);
        addElementInPanel(panel, 0, 2, 0.0, 0,pwdLabel,10,0,1);
        addElementInPanel(panel, 1, 2, 1.0, 1,pwdElement,0,10,2);
        addElementInPanel(panel, 0, 3, 0.0, 0,toAddrLabel,10,0,1);
        // The recipient editor spans only column 1 so the select button can sit in column 2. The
        // other editors span both columns with gridwidth 2.
        addElementInPanel(panel, 1, 3, 2.0, 1,toAddrEdit,0,0,1);
        addElementInPanel(panel, 2, 3, 0.0, 0,selectBut,0,10,1);
        // Rows 4, 8 to 10 and 12 to 13 stay empty. GridBagLayout gives empty rows no size, so the
        // gaps only fix the order.
        addElementInPanel(panel, 0, 5, 0.0, 0,titleLabel,10,0,1);
        addElementInPanel(panel, 1, 5, 1.0, 1,titleElement,0,10,2);
        addElementInPanel(panel, 0, 6, 0.0, 0,fujianLabel,10,0,1);               
        addElementInPanel(panel, 1, 6, 1.0, 1,fileEdit,0,10,2);
        addElementInPanel(panel, 0, 7, 0.0, 0,contextLabel,10,0,1);
        addElementInPanel(panel,1,7,6.0,1,contextEdit,0,10,2);
        addElementInPanel(panel,0,14,0.0,0,memoLabel,10,0,1);
        addElementInPanel(panel,1,14,1.0,1,memoElement,0,10,2);
        addElementInPanel(panel,1,11,1.0,0,testLabel,0,10,1);
        return panel;
        
    }
    /**
     * OK runs save(). Exit closes the dialog without touching the model.
     */
    private JPanel initButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

        // 确定按钮,发送邮件
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                save() ;
            }
        });
        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(4);
        panel.add(jButtonOK);

        // 取消按钮
        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"),BundleData.getString("退出"),"Exit", 0) ;
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(5);
        panel.add(jButtonCancel);
        panel.setBorder(ABorder.getABorder());
        return panel;
    }
    
    /**
     * Sets the IDs, builds the content pane with the form in the centre and the buttons to the
     * south, then opens the dialog. A failure at any step is logged and the remaining steps are
     * skipped.
     */
    private void initPanel() {
        try{
            AhSystemInit init = AhSystemInit.getMy(null) ;        
            int userID  = init.getUserID() ;
            int companyID = init.getCompanyID() ;     
            m_model.setUserID(userID);
            m_model.setCompanyID(companyID);

            setFocusComponent(jButtonOK);

            
            // The content pane is cast to JPanel and given a preferred size of 450×500 before its
            // layout is replaced.
            curPanel = (JPanel) this.getContentPane();
            curPanel.setPreferredSize(new Dimension(450, 500));
            curPanel.setLayout(new BorderLayout());

            curPanel.add(getPanel(), BorderLayout.CENTER);
            curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
            
            setFocusComponent() ;
            
            //设置打开方式
            this.setOpenState();
      
        }catch(Exception ex){
            Log.error("initPanel",ex);
        }
    }
    
    /**
     * Closes the dialog only if exeAction returns normally. On an exception the message is shown
     * and the dialog stays open with its input intact, so the user can correct it and retry.
     */
    private void save(){
        try{
           m_model.exeAction();
           dispose();
        }catch(Exception ex){
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString, BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * Builds a selectable reference list from the reference ID for 14, opens it, and then reads
     * its selected rows.
     */
    private void setSelectModiles() {

        // The list is requested with ID 14 from ReferenceSystemDB.
        int refID = ReferenceSystemDB.getReferenceID(14);

        ReferenceModel model = new ReferenceModel(refID, "",
                                                  -1, null);

        model.setHaveSelectCol(true);
        RefenceDialog refenceForm = null;
        refenceForm = new RefenceDialog(this, true,
                                        model, "", true);
        refenceForm.setOpenState2();

        //返回所选择的数据
        AhTableModel m_value = refenceForm.getSelectData();

        // A null result leaves both the field and the model unchanged. Otherwise the selection
        // replaces any existing recipients rather than being appended to them.
        if (null != m_value) {
            int size = m_value.getRowCount();
            String value = "";
            // Only the "infoValue" column is collected from each selected row.
            IDataSourceField field = m_value.getFieldName("infoValue");
            for (int i = 0; i < size; i++) {
                Object temp = m_value.getValue(i, field.getName());
                
                if(value.trim().length()==0)
                    value = temp.toString();
                else
                    value = value + "," + temp.toString();
            }
            
            toAddrEdit.setText(value);
            // Sets the model directly as well as the field, so the model holds the joined list
            // without relying on the field to report the change.
            m_model.setAddress(value);
        }

    }
    
    /**
     * String values are trimmed first. String.valueOf turns any other value, including null, into
     * text, so a null new value is stored as "null". Property names that match no branch are
     * ignored.
     */
    public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
       String name = e.getPropertyName();
       Object value = e.getNewValue();
       if(value instanceof String)
           value = String.valueOf(value).trim();
       if(name.equalsIgnoreCase("ToAddress")){
           m_model.setAddress(String.valueOf(value));
       } else if(name.equalsIgnoreCase("Context")){
           m_model.setContext(String.valueOf(value));
       } else if(name.equalsIgnoreCase("title")){
           m_model.setTitle(String.valueOf(value));          
       } else if(name.equalsIgnoreCase("filePath")){
           m_model.setFilePath(String.valueOf(value));           
       } else if(name.equalsIgnoreCase("Memo")){
           m_model.setMemo(String.valueOf(value));           
       } else if(name.equalsIgnoreCase("fromAddr")){
           m_model.setFromAddr(String.valueOf(value));           
       } else if(name.equalsIgnoreCase("pwd")){
           m_model.setPWD(String.valueOf(value));           
       }
    }
 
    
}
