/*
 * Password editor for one named column built on JPVPassword, following the same editor contract as
 * the memo editor. It listens to its own key, focus and action events, records a baseline on focus
 * gain, and reports changes as vetoable changes named after the column. An input verifier lets the
 * owning window validate the value when focus leaves. A failed validation sets isError, which
 * switches to error colours on the next colour update and makes the next Enter clear the flag
 * instead of moving focus. Escape restores the baseline through setValue.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.panel.IWindow;

import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVPassword;

public class PasswordEdit extends JPVPassword implements AEditor,KeyListener,FocusListener,ActionListener {
    private boolean               m_mandatory    = false;    //是否为必输入项
    /**
     * Baseline for change detection, set on focus gain, by setValue and after a change event that
     * was not vetoed. It starts as null.
     */
    private String                m_oldText;                 //存储原值
    private IEditField            m_mField = null;
    private boolean               m_readWrite    = true;    //是否可编辑
    private String                m_columnName;
    private int                   m_TabIndex     = 0;
    private IWindow               m_iWindow;                 //所属窗口
    private String                m_messageHelp  = "";      //辅助说明信息
    private boolean               m_firstChange;
    private int                   m_lngGroup     =0 ;
    /**
     * Set when the window's validation throws; cleared at the start of each check and by the next
     * Enter.
     */
    private boolean               isError        =false;
    private boolean               isMessage      =false;//用来判断多次提示信息
  static class CInputVerifier
      extends InputVerifier {

      private final PasswordEdit owner;

      CInputVerifier(PasswordEdit owner) {
        this.owner = owner;
    }

    public boolean verify(JComponent input) {
        if (owner.isEnabled()) {
            return owner.checkLostFocus();
        }
        return true;
    }

}
    /**
     * m_readWrite is assigned before the setEditable and setEnabled calls because both AND their
     * argument with it. A read-only editor is only made non-editable and stays enabled. The
     * verifier is installed on this component directly.
     */
    public PasswordEdit(String columnName ,boolean mandatory,boolean readOnly, int displayLength){
        this();
        setOpaque(true);
        this.setBorder(new ABorder(ABorder.getInBorderColor()));
        m_columnName=  columnName;
        this.setMandatory(mandatory);
        this.setMaxLength(displayLength);

        m_readWrite = !readOnly;
        if(readOnly)
          this.setEditable(false);
        else
        {
          setEditable(m_readWrite);
          setEnabled(m_readWrite);
        }
        this.setInputVerifier(new CInputVerifier(this));
    }
    /**
     * Registers the component as its own key, focus and action listener. m_readWrite is already
     * true here, so the editable and enabled calls take effect.
     */
    public PasswordEdit(){
       super();
       this.setEditable(true);
       this.setEnabled(true);
       this.addKeyListener(this);
       this.addFocusListener(this);
       this.addActionListener(this);
    }
	/**
	 * Same decision sequence as the memo editor, but the raw text is sent as the new value and
	 * isError records whether the window's check threw.
	 */
	private boolean checkLostFocus(){
          if(this.getEditable()==false)
               return true;
          boolean isNew = GuiUtil.isNew(this.m_oldText,
              this.getValue());
         if(isNew == false)
              return true;
          if (!m_oldText.equals((String)this.getText())) {
          	 m_firstChange = false;
              try {
                  	fireVetoableChange(this.m_columnName,
                          null,getText());

                      	m_oldText = this.getText();
              }
              catch (PropertyVetoException pve) {
              }
          }
          isError = false;
          if(getText() == null &&m_oldText == null)
               return true;
          if(m_mandatory == false)
          {
                if(null == this.getValue() ||  this.getValue().toString().trim().length()==0 )
                    return true;
          }
          try {
              if(isMessage)
                   return true;
              if(null == m_iWindow)
                  return true;
              if(m_firstChange)
                  return true;
              return m_iWindow.checkEditFieldValue(this.m_columnName,this.getValue());
          } catch( Exception ex) {
             isMessage = true;
              JOptionPane.showMessageDialog( this, Misc.message( ex), BundleData.getString( "错误信息"),
                   JOptionPane.ERROR_MESSAGE);
              if(null == m_iWindow){
              }
              else{
                m_iWindow.setFocusComponent(this);
              }
              isMessage = false;

              isError = true;
              return false;
          } //endTry

   }
    protected void finalize() throws Throwable {
            m_mField = null;
            m_iWindow = null;
            super.finalize();
    }
    public void focusGained(FocusEvent e){
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
        // The current password becomes the baseline used by checkLostFocus and by Escape.
        m_oldText =  String.valueOf(this.getPassword());
        // Only an empty, non-null help text falls back to the column name; a null one is kept.
        if(null != m_messageHelp && m_messageHelp.trim().length()==0){//如果状态条说明第一次为空时
            this.m_messageHelp =  this.m_columnName;
        }
        if(null == m_iWindow)
             return ;
        if(null != m_mField)
          this.m_messageHelp =   BundleData.getUserString(this.m_mField.getMessageHelp());
        if(this.m_mandatory)
           this.m_messageHelp =   AEditor.strMandatory +   this.m_messageHelp;
        this.m_iWindow.getStatusPanel().setMessage(this.m_messageHelp  );
    }
    public void focusLost(FocusEvent e){
    	setBackground();
    }
    /**
     * Error colours take priority over the state-based scheme until isError is cleared.
     */
    public void setBackground(){
          if(this.isError){
               this.setBackground(ColorPLAF.getBackField_Error());
               this.setForeground(ColorPLAF.getForeField_Error());
          }
          else if(this.m_readWrite == true && this.isEnabled() && getEditable()== true) {//可编辑且可用
               if(m_mandatory){//必输
                    this.setBackground(ColorPLAF.getBackField_Mandatory());
                    this.setForeground(ColorPLAF.getForeField_Mandatory());
               }else{
                    this.setBackground(ColorPLAF.getBackField_Normal());
                    this.setForeground(ColorPLAF.getForeField_Normal());
               }
          }else{
               this.setBackground(ColorPLAF.getBackField_Prohibit());
               this.setForeground(ColorPLAF.getForeField_Prohibit());
          }
    }
   	  public void setEditable(boolean b) {
      super.setEditable(this.m_readWrite && b ) ;
         this.setBackground();
  }

  /**
   *
   * @param enabled boolean
   */
  public void setEnabled(boolean enabled) {
     // Enabled and editable are set together to the AND of m_readWrite and the request.
     super.setEnabled( this.m_readWrite  && enabled);
     super.setEditable(m_readWrite  && enabled);
         this.setBackground();
  }
	  public void setField(IEditField mField){
	  	this.m_mField = mField;
	  	// mField and its help text must be non-null.
	  	if (this.m_mField.getMessageHelp().trim().length() > 0) {
      			this.setToolTipText(BundleData.getUserString( this.m_mField.getMessageHelp()));
      	}
	  	// Halves the field's align value and swaps results 0 and 1, leaving others unchanged:
	  	// getAlign() 0 or 1 gives 1, 2 or 3 gives 0, and 4 gives 2.
	  	int align = this.m_mField.getAlign()/2;
          	if(align == 0) align = 1;
          	else if( align == 1) align = 0;
          	this.setAlignment(align);
               this.setBackground();
	  }
	  public IEditField getField(){
	  	return this.m_mField;
	  }
	  public void setLngGroup(int lng){
	  	this.m_lngGroup =lng;
	  }
	  public int getLngGroup(){
	  	return this.m_lngGroup;
	  }
      public void  setTabIndex(int value){
         this.m_TabIndex =  value;
      }
      public int  getTabIndex(){
           return this.m_TabIndex;
      }
         public void setIWindow(IWindow parent)
      {
         m_iWindow  = parent;
      }
      public void setMinValue(Object obj) {

      }
      public void setMaxValue(Object obj) {
      }
      /**
       * m_readWrite must change first, because setEditable ANDs with it; re-enabling a read-only
       * editor only works once the flag is true.
       */
      public void setReadWrite(boolean enabled) {
          this.m_readWrite = enabled;
          if(this.getEditable() != enabled)
             this.setEditable( enabled);
          this.setBackground();
      }
      public void setMandatory(boolean enabled) {
         this.m_mandatory = enabled;
      }
     public void setMessage(String message) {
         this.m_messageHelp = message;
         this.setToolTipText(BundleData.getUserString(this.m_messageHelp));
      }
      public void propertyChange(PropertyChangeEvent evt) {
           if (evt.getPropertyName().equals("FieldValue"))
               setValue(evt.getNewValue());
      }
      /**
       * Both getters return a new String built from the text or the password.
       */
      public  Object getValue() {
        return new String(this.getText()  );
      }
      public String getDisplay()
      {
        return new String(this.getPassword()  );
      }

	  public boolean isMandatory(){
            return this.m_mandatory;
      }
      public boolean isReadWrite(){
             return (this.isEnabled() && this.getEditable());
      }
       public void keyTyped(KeyEvent e) {
      }
      public void keyPressed(KeyEvent e) {

      }
      public void keyReleased(KeyEvent e) {
          // Enter moves to the next field unless the last validation failed, in which case it only
          // clears the error. Escape with changed text reverts to the baseline.
          if(e.getKeyCode() == e.VK_ENTER && null != m_iWindow) {
               if(!isError)
                   m_iWindow.setNextFocus(this);
               else
                    isError = false;
          }else if(null != m_iWindow && e.getKeyCode() == e.VK_TAB) {
               if(e.isControlDown()){
                    m_iWindow.setNextFocus(this);
               }
               else if(e.isShiftDown()){
                    m_iWindow.setUpperFocus(this);

              }
          }
          else if(e.getKeyCode() == e.VK_ESCAPE && !this.getText().equals(this.m_oldText)) {
            this.setValue(m_oldText);
            return ;
          }
      }
      /**
       * Unlike the memo editor, the incoming value also becomes the baseline, with null stored as
       * an empty string, so Escape and checkLostFocus compare against it.
       */
      public void setValue(Object value) {
          if(null != m_mField){
             boolean isTrue = this.m_mField.isCanVisible();
             if(isTrue == false){
                  this.setEnabled(false);
                  this.setEditable(false);
                  this.setText("");
                  return ;
             }
          }
         if(value == null) m_oldText ="";
         else m_oldText = value.toString();

         super.setValue(value);
         // Marks the value as loaded so checkLostFocus skips window validation until the text is
         // edited. A change event fires only for a non-blank value that differs from getValue()
         // after super.setValue, ignoring case and surrounding whitespace, and only while the
         // editor is editable.
         this.m_firstChange = true;
         if ((null != value && value.toString().trim().length() != 0)&&
            !(value.toString().trim().equalsIgnoreCase(this.getValue().
                                               toString().trim()))) {
              try {
                 if(this.getEditable()==true)
                    fireVetoableChange(this.m_columnName,
                             null, this.getValue());
              }
              catch (PropertyVetoException pve) {
              }
          }
      }
}
