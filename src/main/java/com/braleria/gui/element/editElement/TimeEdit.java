/*
 * A Swing 24-hour time field without seconds, built on JPVTime, that edits the value of one named
 * data-source column and announces edits through vetoable property changes. When the field gains
 * focus it saves the current value in m_oldText and shows help text in the owning window's status
 * panel. When focus tries to leave, CInputVerifier runs checkLostFocus, which fires a veto change
 * and asks the IWindow to validate the value; on failure it shows a dialog and keeps focus here.
 * The isError flag set by that check chooses the error colours in setBackground and holds back one
 * Enter-key move. setValue loads values from outside, resets the saved value and sets
 * m_firstChange so that the next window check is skipped.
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

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVTime;

public class TimeEdit extends JPVTime implements AEditor, KeyListener, FocusListener
 {
   /**
    * Set when the window check fails; cleared at the start of each check and by the next Enter
    * key.
    */
   private boolean isError       = false;

    // Validates the value before the focus may leave the field
    static class CInputVerifier extends InputVerifier{
        private final TimeEdit owner;

        CInputVerifier(TimeEdit owner) {this.owner = owner;}

        /**
         * A disabled field always passes, so focus can leave it without validation.
         */
        public boolean verify(JComponent input) {if (owner.isEnabled())return owner.checkLostFocus();else return true;}
    }

    private int         m_TabIndex     = 0;
    private String      m_columnName;                    // name in data source
    private boolean     m_readWrite    = true;           // Read only / write
    private String      m_messageHelp  = "";
    /**
     * Saved value that Escape restores and that checkLostFocus compares against to detect an edit.
     */
    private Date        m_oldText;
    private int         m_lngGroup     = 0;
    /**
     * While true, checkLostFocus skips the window check; setValue sets it and firing a change on
     * focus loss clears it.
     */
    private boolean     m_firstChange;
    private IWindow     m_iWindow;
    private boolean     isMessage      = false;          // Flag in case of message to avoid cycle
    private IEditField  m_mField       = null;
    private boolean     m_mandatory;


    public TimeEdit() {this("String", false, false);}

    public TimeEdit(String columnName, boolean mandatory, boolean isReadOnly){
        setOpaque(true);
        setBorder(new ABorder(ABorder.getInBorderColor()));
        m_columnName=columnName;
        setSelectionForeground(Color.pink);

        // The overrides of setEditable and setEnabled AND their argument with m_readWrite, so it
        // must be set before they are called here.
        m_readWrite=!isReadOnly;
        setMandatory(mandatory);
        if (isReadOnly)  setEditable(false);
        else {              // Explicitely set to Read-Write
            setEditable(m_readWrite);
            setEnabled(m_readWrite);
        }
        addKeyListener(this);
        addFocusListener(this);
        setInputVerifier(new CInputVerifier(this));
        setShowSeconds(false);
        setTwelveHours(false);
        setCalendar(new GregorianCalendar());
        setLeadingZero(true);
    }

    private boolean checkLostFocus(){
        // Fields that cannot be edited always pass.
        if (!this.getEditable()) return (true);
        boolean isNew = GuiUtil.isNew(m_oldText,getValue());
        // When GuiUtil.isNew reports no change from the saved value, focus leaves without firing a
        // change or checking.
        if(!isNew)return true;
        if (getValue()!=null) {
            if(m_oldText==null || !m_oldText.equals(getValue()))
            try{
                m_firstChange=false;
                // Listeners get null as the old value. A veto skips the next line, so m_oldText
                // stays old and the change fires again on the next focus loss.
                fireVetoableChange(m_columnName, null,getValue());
                m_oldText=(Date)getValue();
            }catch(PropertyVetoException pve){}
        }
        isError = false;
        if (getText()==null && m_oldText==null)return true;                      // ignore
        // An optional field with an empty value passes without the window check.
        if (!m_mandatory && (null==getValue() || getValue().toString().trim().length()==0 )) return true;  
        try{
            // isMessage stops the check from running again while the error dialog is open.
            if(isMessage || null==m_iWindow || m_firstChange)return true;
            return(m_iWindow.checkEditFieldValue(m_columnName,getValue()));
        } catch (Exception ex){
            isMessage = true;
            // Error Message
            JOptionPane.showMessageDialog(   this,
                                        Misc.message(ex) ,
                                        BundleData.getString("错误信息"),
                                        JOptionPane.ERROR_MESSAGE);
            // Focus is sent back to this field, and returning false also stops focus from leaving.
            if(null!=m_iWindow)m_iWindow.setFocusComponent(this);
            isMessage               = false;
            isError                 = true;
            return(false);
        }
    }

    @Override
    protected void finalize()throws Throwable{
        m_mField=null;
        m_iWindow=null;
        super.finalize();
    }

    public void focusGained(FocusEvent e){
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
        // The saved value is taken only when the field is editable.
        if(getEditable())m_oldText= (Date)getValue();
        if(m_messageHelp.trim().length()==0) m_messageHelp=m_columnName;
        if(null!=m_iWindow){
            // Help text from the bound field replaces the column name, and mandatory fields get
            // the strMandatory prefix.
            if(null !=m_mField) m_messageHelp= BundleData.getUserString(m_mField.getMessageHelp());
            if(m_mandatory)m_messageHelp=strMandatory+m_messageHelp;
            m_iWindow.getStatusPanel().setMessage(m_messageHelp);
        }
    }

    public void focusLost(FocusEvent e){setBackground();}  // Background

    public String getDisplay(){return getText();}

    public IEditField getField(){return m_mField;}

    public int getLngGroup(){return m_lngGroup;}

    public int getTabIndex(){return (m_TabIndex);}

    public boolean isMandatory(){return this.m_mandatory;}

    public boolean isReadWrite(){return this.isEnabled()&&this.getEditable();}

    public void keyPressed(KeyEvent e){}

    public void keyReleased(KeyEvent e){
        if (e.getKeyCode() == KeyEvent.VK_ENTER){
            if(null!=m_iWindow){
                // If the last check failed, the first Enter only clears the flag; a second Enter
                // moves to the next field.
                if(!isError)m_iWindow.setNextFocus(this);
                else isError=false;
            }
        }else if (e.getKeyCode() == KeyEvent.VK_TAB){
            if(null !=m_iWindow){
                if (e.isControlDown())m_iWindow.setNextFocus(this);     // Ctrl-Tab = go to next field
                else if (e.isShiftDown())m_iWindow.setUpperFocus(this); // Shift-Tab = go upper field
            }
        }else if(e.getKeyCode()==KeyEvent.VK_ESCAPE) {
            if (!getText().equals(m_oldText)) {
                // Escape puts back the value saved when focus was gained or loaded by setValue.
                this.setValue(m_oldText);
            }
        }
    }

    public void keyTyped(KeyEvent e){}

    public void propertyChange(PropertyChangeEvent evt){if (evt.getPropertyName().equals("FieldValue")) setValue(evt.getNewValue());}

    /**
     * Colour precedence is error first, then editable mandatory or normal, else the prohibited
     * colours.
     */
    public void setBackground(){
        if(isError){
            setBackground(ColorPLAF.getBackField_Error());
            setForeground(ColorPLAF.getForeField_Error());
        }else if(m_readWrite && isEnabled() && getEditable()){
            if(m_mandatory){
                setBackground(ColorPLAF.getBackField_Mandatory());
                setForeground(ColorPLAF.getForeField_Mandatory());
            }else{
                setBackground(ColorPLAF.getBackField_Normal());
                setForeground(ColorPLAF.getForeField_Normal());
            }
        }else{
            setBackground(ColorPLAF.getBackField_Prohibit());
            setForeground(ColorPLAF.getForeField_Prohibit());
        }
    }

    /**
     * The field is editable only when both m_readWrite and the argument are true.
     */
    public void setEditable(boolean value){super.setEditable(m_readWrite && value);setBackground();}

    public void setEnabled(boolean value){
        super.setEnabled(m_readWrite && value);
        // Enabling also sets editability, so an enabled field is never left read-only unless
        // m_readWrite is false.
        super.setEditable(m_readWrite && value);
        setBackground();
    }

    public void setField(IEditField mField){
        m_mField=mField;
        if (m_mField.getMessageHelp().trim().length()>0)
            this.setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
        // Integer halving followed by a swap of 0 and 1: a getAlign of 0 or 1 gives 1, 2 or 3
        // gives 0, and 4 gives 2, which passes through unchanged.
        int align=m_mField.getAlign()/2;
        if (align == 0)         {align = 1;}
        else if (align == 1)    {align = 0;}
        setAlignment(align);
        setBackground();
    }

    public void setIWindow(IWindow AWindow) {m_iWindow=AWindow;}

    public void setLngGroup(int group) {m_lngGroup=group;}

    public void setMandatory(boolean mandatory) { m_mandatory = mandatory;}

    public void setMaxValue(Object maxValue){}

    public void setMessage(String help) {
        m_messageHelp=help;
        setToolTipText(BundleData.getUserString(m_messageHelp));
    }

    public void setMinValue(Object minValue){}

    public void setReadWrite(boolean rw) {
        m_readWrite=rw;
        // m_readWrite is assigned first because setEditable ANDs with it.
        setEditable(rw);
        setBackground();
    }

    public void setTabIndex(int TabIndex){m_TabIndex = TabIndex;}

   public void setValue(Object value){
        if(null !=m_mField){
            boolean isTrue=m_mField.isCanVisible();
            // A field that may not be shown is disabled and cleared, and its saved value and
            // stored value are left as they were.
            if(!isTrue){
                setEnabled(false);
                setEditable(false);
                setText("");return;
            }
        }
        if (value == null) {
            // A null value makes the saved value the current time, while the component itself
            // receives null.
            m_oldText = new Date();
        } else if (value instanceof java.util.Date) {
            m_oldText = (java.util.Date) value;
        }
        super.setValue(value);
        // A change is fired when the stored value's string differs from the passed value's string,
        // ignoring case and surrounding spaces, and m_firstChange then skips the next window
        // check.
        if (value != null && value.toString().trim().length()!=0 && !value.toString().trim().equalsIgnoreCase( getValue().toString().trim())){
              try{
                  if(getEditable())fireVetoableChange(m_columnName, null,getValue());
              }catch(PropertyVetoException pve){}
            m_firstChange=true;
        }
    }
}   // TimeEdit
