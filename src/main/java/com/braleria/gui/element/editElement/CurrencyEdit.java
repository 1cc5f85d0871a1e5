/*
 * A money entry box built on JPVCurrency that remembers the value it held when focus arrived,
 * reports edits to listeners as vetoable changes named after its column, and colours itself by
 * error, mandatory, normal or prohibited state. Focus gain records the old value and builds the
 * help text. The input verifier runs checkLostFocus before focus may leave; that method fires the
 * change, then asks the owning IWindow to validate and blocks focus if the check throws. Key
 * releases use the same window to move focus, and Escape puts back the remembered value.
 * m_oldText, isError and isMessage are shared across these paths, and the window and field set
 * later through setIWindow and setField change what focus gain and setValue do.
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
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVCurrency;

/**
 * <p>
 * Title: 金额编辑框
 * </p>
 */

public class CurrencyEdit extends JPVCurrency implements AEditor, KeyListener,
        ActionListener, FocusListener {

    /**
     * Field description from setField; while null, focusGained keeps the column-name help and
     * setValue skips its visibility check.
     */
    private IEditField m_mField = null;
    private DecimalFormat format;
    private int m_lngGroup;
    private boolean m_mandatory;
    /**
     * Master read/write switch: setEditable and setEnabled combine their argument with it by AND,
     * so while it is false neither can turn editing on.
     */
    private boolean m_readWrite = true;
    private IWindow m_iWindow;
    private int m_TabIndex = 0;
    /**
     * Value captured on focus gain, after a committed change and before each setValue;
     * checkLostFocus compares against it to decide whether to fire a change, and Escape restores
     * it. It becomes null after an empty value is committed.
     */
    private Double m_oldText = new Double(0.0);//旧值
    private String m_messageHelp = "";  //帮助信息
    private String m_columnName;
    /**
     * Set when window validation throws; setBackground then picks error colours, and the next
     * Enter only clears it instead of moving focus.
     */
    private boolean isError = false;
    /**
     * True while the error dialog is open, so a verify triggered during the dialog passes instead
     * of opening a second one.
     */
    private boolean isMessage=false;
    /**
     * Limit texts; the status help shows them only when both are non-empty.
     */
    private String m_strMaxValue="";
    private String m_strMinValue="";

    //构造方法
    public CurrencyEdit(String columnName, boolean mandatory,
            boolean isReadOnly, int fieldLength, String maxValue,
            String minValue, int decimals) {
        // Locale-default number format, used by setMaxValue and setMinValue to build the limit
        // texts.
        format = (DecimalFormat) (NumberFormat.getNumberInstance());
        setOpaque(true);
        setBorder(new ABorder(ABorder.getInBorderColor()));
        m_columnName = columnName;
        m_readWrite = !isReadOnly;
        // Zero or a negative length leaves the component's own maximum length unchanged.
        if (fieldLength > 0)
            setMaxLength(fieldLength);
        // A blank or unparsable limit is skipped (the parse exception is only printed), so no
        // upper check is switched on; for example "abc" leaves the box without a maximum.
        if (null != maxValue && maxValue.trim().length() > 0) {
            try {
                Double maxVal = new Double(0.0);
                maxVal = new Double(maxValue);
                setMaxValue(maxVal.doubleValue());
                setUpperValidation(true);
                m_strMaxValue=maxValue;
            } catch (Exception ex) {
            	ex.printStackTrace();
            }
        }
        if (null != minValue && minValue.trim().length() > 0) {
            try {
                Double minVal = new Double(0.0);
                minVal = new Double(minValue);
                setMinValue(minVal.doubleValue());
                setLowerValidation(true);
                m_strMinValue=minValue;
            } catch (Exception ex) {
            	ex.printStackTrace();
            }            
        }
        // Negative decimals fall back to two places; the no-argument constructor passes 0, giving
        // whole numbers unless setField later changes it.
        if (decimals < 0)
            setDecimals(2);
        else
            setDecimals(decimals);

        setInputVerifier(new CInputVerifier());
        setSelectionForeground(Color.pink);
        // A read-only box is only made non-editable and stays enabled; in the other branch
        // m_readWrite is true, so both calls enable editing.
        setMandatory(mandatory);
        // 只读
        if (isReadOnly)
            setEditable(false);
        else
        // 允许编辑
        {
            setEditable(m_readWrite);
            setEnabled(m_readWrite);
        }
        // 动作监听
        addKeyListener(this);
        addFocusListener(this);
        addActionListener(this);
    }

    /**
     * Column "CurrencyEdit", optional, editable, 30 characters, no limits, zero decimals.
     */
    public CurrencyEdit() {
        this("CurrencyEdit",false,false,30,"","",0);
    }

    /**
     * Disabled boxes always pass verification, so they never hold focus.
     */
    class CInputVerifier extends InputVerifier {

        public boolean verify(JComponent input) {
            if(isEnabled())
                return CurrencyEdit.this.checkLostFocus();
            else return true;
        }
    };

    /**
     * Sets only the value and number format: no border, verifier, listeners or decimals are
     * configured here, and m_readWrite keeps its default of true.
     */
    public CurrencyEdit(double v, boolean useLAF) {
        super(v, useLAF);
        format = (DecimalFormat) (NumberFormat.getNumberInstance());
    }

    // FocusListener
    public void focusGained(FocusEvent e) {
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
        // 当前原来值设置
        Object temp=getValue();
        if(temp!=null){
            // The value is re-parsed from its text form into a Double, so a non-numeric toString
            // would throw NumberFormatException here.
            Double douvalue=new Double(temp.toString());
            m_oldText=douvalue;
        }

        // 设置显示状态条的消息内容
        if (m_messageHelp.trim().length() == 0)
            m_messageHelp = m_columnName;
        // Without a window the help stays the column name or the earlier message and reaches only
        // the tooltip. With one, the field's help replaces it, a min--max range replaces that (min
        // 0 and max 100 give the localized sentence around 0--100), and a mandatory box gets the
        // strMandatory prefix in front.
        if (null != m_iWindow) {
            if (null != m_mField)
                m_messageHelp = BundleData.getUserString(m_mField
                        .getMessageHelp());
            //如果有最大最小值，则显示这两个值
            if(m_strMaxValue.trim().length()>0 && m_strMinValue.trim().length()>0){
                m_messageHelp=new StringBuffer().append(
                    BundleData.getUserString("输入的值应在")).append(m_strMinValue).append(
                    "--").append(m_strMaxValue).append(BundleData.getUserString("之间！")
                    ).toString();
            }

            if (m_mandatory)
                m_messageHelp = new StringBuffer().append(strMandatory).append(
                        m_messageHelp).toString();
            m_iWindow.getStatusPanel().setMessage(m_messageHelp);
        }
        setMessage(m_messageHelp);
    }

    public void focusLost(FocusEvent e) {
        setBackground();
    }

    /**
     * Returns true to let focus leave. An unchanged value passes at once, without window
     * validation. A changed value is fired and becomes m_oldText; a null value is fired as 0.0 and
     * leaves m_oldText null. A listener veto is ignored and validation still runs.
     */
    private boolean checkLostFocus() {
        if (!getEditable())
            return true;
        boolean isNew = GuiUtil.isNew(m_oldText, getValue());

        if(!isNew)
            return true;
        try {
            if(!getEditable())
                return true;

            if (m_oldText == null || !m_oldText.equals(getValue())) {
                if (null != getValue()) {
                    // 发送设置该字段值的消息
                    fireVetoableChange(m_columnName, null, getValue());
                    // 设置旧值
                    Object temp=getValue();
                    if(temp!=null){
                        Double douvalue=new Double(temp.toString());
                        m_oldText=douvalue;
                    }

                } else {
                    // 发送设置该字段值的消息
                    fireVetoableChange(m_columnName, null, new Double(0.0));
                    // 设置旧值
                    m_oldText = null;
                }
            }
        } catch (PropertyVetoException pve) {
            // when the owner doesn't accept this value, nothing else to do
        }
        isError = false;
        // Optional boxes with an empty value, boxes without a window, and calls made while the
        // dialog is open all pass without validation.
        if ((getText() == null) && (m_oldText == null))
            return true;

        if (!m_mandatory && (null == getValue() || getValue().toString().trim().length()==0) )
            return true;

        // 判断有没有错误
        try {
            // 判断是否又发消息的标志，防止有问题时反复出现消息框
            if(isMessage)
                return true;
            // 错误处理机制
            if (null!=m_iWindow) {
                // A false result blocks focus without setting isError, so the colours and the next
                // Enter behave normally.
                return m_iWindow.checkEditFieldValue(m_columnName, getValue());

            } else
                return true;

        } catch (Exception ex) {
            // error处理
            isMessage=true;
            // The modal dialog shows the exception message; focus is asked back to this box, and
            // isError makes focusLost paint the error colours.
            JOptionPane.showMessageDialog(this, Misc.message(ex),
                    BundleData.getString("错误信息"), JOptionPane.ERROR_MESSAGE);

            // 将焦点还原到要处理的组件上
            if(null!=m_iWindow)
                m_iWindow.setFocusComponent(this);
            isMessage=false;
            isError=true;
            return false;
        }
    }

    protected void finalize() throws Throwable {
        this.m_mField = null;
        this.m_iWindow = null;
        super.finalize();
    }

    /**
     * 取得显示内容。
     *
     * @return
     */
    public String getDisplay() {
        return getText();
    }

    public IEditField getField() {
        return m_mField;
    }

    public int getLngGroup() {
        return m_lngGroup;
    }

    public int getTabIndex() {
        return m_TabIndex;
    }

    /**
     * 取得编辑框的值
     *
     * @return Object
     */
    public Object getValue() {
        // Each call writes a Double back through setDouble and reads it again, so callers get the
        // value as the component holds it after that write; this is a side effect of every read.
        Object value = super.getValue();
        if (value instanceof Double) {
            double temp = ((Double) value).doubleValue();
            setDouble(temp);
            value = super.getValue();
        }
        return value;
    }

    public boolean isMandatory() {
        return m_mandatory;
    }

    public boolean isReadWrite() {
        return isEnabled() && getEditable();
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        // The first Enter after a failed check only clears isError, so focus stays on the box;
        // plain Tab is left to normal focus traversal, while Ctrl+Tab and Shift+Tab go through the
        // window.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && null!=m_iWindow) {// 焦点转下移
            if (!isError)
                m_iWindow.setNextFocus(this);
            else
                isError = false;
        } else if (null!=m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB) { // TAB焦点进
                                                                                // 或TAB焦点出
            if (e.isControlDown()) { // ctrl + tab 下一TAB
                m_iWindow.setNextFocus(this);
            } else if (e.isShiftDown()) {
                m_iWindow.setUpperFocus(this); // 同一TAB内往上
            }
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { // 补充功能 ESC
            /*
             * 还原修改前数据： 如果当前值与原来值不相等（相当于该字段已被修改） 则还原或清空焦点不变
             */
            if (!getText().equals(m_oldText)) {
                // Escape hands m_oldText to setValue, which may itself fire a change.
                setValue(m_oldText);
                return;
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Only the "FieldValue" property is applied; every other property name is ignored.
        if (evt.getPropertyName().equals("FieldValue"))
            setValue(evt.getNewValue());
    }

    /**
     * Error colours take priority, then mandatory or normal colours for an editable, enabled box,
     * and prohibited colours otherwise.
     */
    public void setBackground() {

        // 判断有没有错误
        if (isError) {
            setBackground(ColorPLAF.getBackField_Error());
            setForeground(ColorPLAF.getForeField_Error());
        } else if (m_readWrite && isEnabled() && getEditable()) {
            if (m_mandatory) {
                setBackground(ColorPLAF.getBackField_Mandatory());
                setForeground(ColorPLAF.getForeField_Mandatory());
            } else {
                setBackground(ColorPLAF.getBackField_Normal());
                setForeground(ColorPLAF.getForeField_Normal());
            }
        } else {
            setBackground(ColorPLAF.getBackField_Prohibit());
            setForeground(ColorPLAF.getForeField_Prohibit());
        }
    }

    public void setEditable(boolean value) {
        // For example, setEditable(true) while m_readWrite is false still leaves the box
        // read-only.
        super.setEditable(m_readWrite && value);
        setBackground();
    }

    public void setEnabled(boolean value) {
        // Enabling also sets editability, so setEnabled(true) makes an enabled box editable again.
        super.setEnabled(m_readWrite && value);
        super.setEditable(m_readWrite && value);
        setBackground();
    }

    /**
     * 为编辑框设置编程字段参数
     *
     * @param mField
     */
    public void setField(IEditField mField) {
        m_mField = mField;
        // Decimals come from the digits after the first dot: "#,##0.00" has its dot at index 5 and
        // length 8, giving 8-5-1 = 2. A format without a dot, or with the dot first, keeps the
        // current decimals.
        String temp = mField.getFormat();
        int index = temp.indexOf(".");
        if (index > 0) {
            int len = temp.length() - index - 1;
            setDecimals(len);
        }

        if (m_mField.getMessageHelp().trim().length() > 0)
            setToolTipText(BundleData
                    .getUserString(m_mField.getMessageHelp()));

        // The field's align is halved, then 0 and 1 are swapped: 0 or 1 become 1, 2 or 3 become 0,
        // and 4 stays 2.
        int align = (m_mField.getAlign() / 2);
        if (align == 0)
            align = 1;
        else if (align == 1)
            align = 0;
        setAlignment(align);
        setBackground();

    }

    public void setIWindow(IWindow window) {
        m_iWindow = window;
    }

    public void setLngGroup(int value) {
        m_lngGroup = value;
    }

    public void setMandatory(boolean mandatory) {
        m_mandatory = mandatory;
    }

    /**
     * 设置最大的数值
     *
     * @param max Object
     */
    public void setMaxValue(Object max) {
        // A null limit is ignored; the stored text uses the locale format rather than the string
        // given.
        if(null!=max){
            Double temp=new Double(max.toString());
            m_strMaxValue=format.format(temp.doubleValue());
            super.setMaxValue(temp);
            setUpperValidation(true);
        }
    }

    public void setMessage(String value) {
        m_messageHelp = value;
        setToolTipText(BundleData.getUserString(m_messageHelp));
    }

    /**
     * 设置最小值
     *
     * @param min Object
     */
    public void setMinValue(Object min) {
        if(null!=min){
            Double temp=new Double(min.toString());
            super.setMinValue(temp);
            m_strMinValue=format.format(temp.doubleValue());
            setLowerValidation(true);
        }
    }
    public void setReadWrite(boolean rw) {
        // m_readWrite is set first so the AND inside setEditable uses the new value; passing true
        // restores editability but does not re-enable a disabled box.
        m_readWrite = rw;
        setEditable(rw);
        setBackground();
    }

    public void setTabIndex(int value) {
        m_TabIndex = value;
    }

    public void setText(String text) {
        boolean isNew = false;
        // A change counts only for non-null text that differs from the current text ignoring case;
        // it is fired after super.setText so getValue already reflects the new text, and only
        // while editable.
        if (text != null && null != getText() && getText().equalsIgnoreCase(text) == false)
            isNew = true;
        super.setText(text);
        if (isNew) {
            try {
                // 发送设置该字段值的消息
                if (getEditable())
                    fireVetoableChange(m_columnName, null, getValue());
            } catch (PropertyVetoException pve) {
                // when the owner doesn't accept this value, nothing else to
                // do
            }
        }
    }

    /**
     * 为编辑框设置值
     *
     * @param value Object
     */
    public void setValue(Object value) {
        // A field marked not visible is disabled and cleared, and the value is neither stored nor
        // reported.
        if(null!=m_mField){
            boolean isTrue=m_mField.isCanVisible();
            if(!isTrue)
            {
                this.setEnabled(false);
                this.setEditable(false);
                this.setText("");
                return ;
            }
        }

        // A null value resets m_oldText to 0.0; otherwise the value being overwritten is kept as
        // the old value.
        if (value == null) {
            m_oldText = new Double(0.0);
        } else {
            Object temp=getValue();
            if(temp!=null){
                Double douvalue=new Double(temp.toString());
                m_oldText=douvalue;
            }
        }

        super.setValue(value);

        // Fires only for a non-blank value whose text differs from what the component reads back
        // after storing it, so a value that reads back identically is not reported.
        if (value != null && value.toString().trim().length() != 0 && !value.toString().trim().equalsIgnoreCase(getValue().toString().trim()) ) {
            try
            {
                //发送设置该字段值的消息
                if (getEditable())
                {
                    fireVetoableChange(m_columnName, null, getValue());
                }
            }
            catch (PropertyVetoException pve)
            {
                //when the owner doesn't accept this value, nothing else to do
            }
        }
    }
}
