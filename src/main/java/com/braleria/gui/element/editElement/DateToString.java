/*
 * A Swing date-entry control that keeps a Date in its superclass but reads and writes it as a
 * string in one SimpleDateFormat pattern. The constructor sets that pattern, the optional bounds
 * and an input verifier. Focus gain records the current text and builds help for the status bar
 * and tooltip. Before focus leaves, the verifier fires a vetoable change and asks the owning
 * window to validate the new value. The m_readWrite flag caps every editable and enabled change,
 * and setBackground picks colours from the error, mandatory and editable state.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.panel.IWindow;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVDateLongPlus;

/**
 * 〈一句话功能简述〉 字符串类型的日期处理
 * 
 **/
public class DateToString extends JPVDateLongPlus implements AEditor, KeyListener, FocusListener {

    /**
     * Swing asks this verifier before focus may leave; a disabled editor always passes, an enabled
     * one defers to checkLostFocus, and a false result keeps focus in the field.
     */
    static class CInputVerifier extends InputVerifier {
        private final DateToString owner;

        CInputVerifier(DateToString _o) {
            owner = _o;
        }

        public boolean verify(JComponent jcomponent) {
            if (owner.isEnabled()) {
                return owner.checkLostFocus();
            } else {
                return true;
            }
        }
    }

    /**
     * Set when window validation throws in checkLostFocus, cleared by the next check or by an
     * Enter release; while true, setBackground uses the error colours.
     */
    private boolean isError;

    /**
     * True only while the error dialog is open, so a re-entrant verification during the modal
     * dialog returns true instead of validating again.
     */
    private boolean isMessage;

    private int m_TabIndex;

    private String m_columnName;

    // 該字段所在Window對象
    private IWindow m_iWindow;

    private IEditField m_mField;

    private int m_lngGroup;

    private boolean m_mandatory;

    // 原來的值，當點擊替進向時使用
    private String m_oldText;

    /**
     * Upper bound on editing: setEditable and setEnabled AND their argument with this flag, so
     * while it is false neither call can turn editing on.
     */
    private boolean m_readWrite;

    // 提示信息
    private String m_messageHelp;

    // 日期格式化的類
    private SimpleDateFormat dataFormat;

    /**
     * Bound texts shown in the focus help, only when both are non-blank; kept as given, not
     * reformatted.
     */
    private String m_strMaxValue;

    private String m_strMinValue;

    /**
     * 構建一個日期編輯器
     * 
     * @param columnName
     * @param mandatory
     * @param isReadOnly
     * @param maxValue
     * @param minValue
     * @param format
     */
    public DateToString(String columnName, boolean mandatory, boolean isReadOnly, String maxValue, String minValue,
            String format) {
        m_columnName = "";
        m_mField = null;
        // A single space is also what setValue stores for an empty value, so both mean "nothing
        // entered".
        m_oldText = " ";
        m_readWrite = true;
        m_TabIndex = 0;
        m_messageHelp = "";
        m_lngGroup = 0;
        dataFormat = null;
        isError = false;
        isMessage = false;
        m_strMaxValue = "";
        m_strMinValue = "";

        setOpaque(true);
        setBorder(new ABorder(ABorder.getInBorderColor()));
        // Default pattern, used when format is null, blank or the literal text "null".
        String m_format = "yyyyMMdd";
        // A null or "0" bound means no bound; the single space fails the trim checks below, so no
        // limit is set and the bound text stays blank.
        if (null == maxValue || maxValue.trim().equalsIgnoreCase("0")) {
            maxValue = " ";
        }
        if (null == minValue || minValue.trim().equalsIgnoreCase("0")) {
            minValue = " ";
        }

        if (format != null && format.trim().length() > 0 && !format.equalsIgnoreCase("null")) {
            m_format = format;
        }
        // The one pattern used both ways: getText and getValue format with it, while setValue,
        // setMinValue and setMaxValue parse with it.
        dataFormat = new SimpleDateFormat(m_format);

        m_columnName = columnName;
        // setEditable reads m_readWrite, so the flag must be assigned before this call.
        m_readWrite = !isReadOnly;
        setEditable(m_readWrite);
        setSelectionForeground(Color.pink);

        setInputVerifier(new CInputVerifier(this));

        // Constructor bounds are parsed by SystemEnv.getDate, not by dataFormat; any failure is
        // swallowed, leaving that limit unset and its text blank, so no range appears in the help.
        if (null != minValue && minValue.trim().length() > 0) {
            try {
                java.util.Date data = new java.util.Date();
                long time0 = 0;

                java.sql.Timestamp minVal = SystemEnv.getDate(minValue);

                time0 = minVal.getTime();

                data.setTime(time0);

                setLowerLimit(data);
                m_strMinValue = minValue;
            } catch (Exception ex) {
            }
        }
        if (null != maxValue && maxValue.trim().length() > 0) {
            try {
                java.util.Date data = new java.util.Date();
                long time0 = 0;
                java.sql.Timestamp maxVal = SystemEnv.getDate(maxValue);
                time0 = maxVal.getTime();
                data.setTime(time0);
                setUpperLimit(data);
                m_strMaxValue = maxValue;
            } catch (Exception ex) {
            }
        }

        setMandatory(mandatory);
        // Read-only only clears editing; otherwise editing and enabling both follow m_readWrite,
        // which is true here.
        if (isReadOnly) {
            setEditable(false);
        } else {
            setEditable(m_readWrite);
            setEnabled(m_readWrite);
        }
        this.addKeyListener(this);
        addActionListener(this);
        addFocusListener(this);
        // These calls set how the widget displays and picks dates; the string handed to callers
        // comes from dataFormat alone.
        setCalendar(new GregorianCalendar());
        setShowCentury(true);
        setFormat(2);
        setMonthFormat(0);
        setSeparator("-");
        setShowDOW(4);
        setUseLocale(true);
        setLeadingZero(true);
        setCloseOnDoubleClick(false);
        setSelectionOnFocus(1);

    }

    /**
     * No bounds and the default pattern; the column name "DateEdit" is what the vetoable change
     * reports.
     */
    public DateToString() {
        this("DateEdit", false, false, null, null, null);
        setFormat(2);
    }

    private boolean checkLostFocus() {
        // A non-editable field always passes.
        if (!getEditable()) {
            return true;
        }
        // If GuiUtil.isNew finds the value unchanged since focus gain, the field passes without
        // asking the window.
        boolean isNew = GuiUtil.isNew(m_oldText, getValue());
        if (!isNew) {
            return true;
        }
        try {
            // Listeners get the old and new strings; on success the new text becomes the baseline,
            // so an unchanged value passes the next check. A veto is ignored and leaves the
            // baseline as it was.
            if (getEditable() && (m_oldText == null || !m_oldText.equals(getValue()))) {
                fireVetoableChange(m_columnName, m_oldText, getValue());
                m_oldText = getText();
            }
        } catch (PropertyVetoException pve) {
        }

        isError = false;
        if (getText() == null && m_oldText == null) {
            return true;
        }
        // An empty value passes only when the field is not mandatory; a mandatory empty field
        // still goes to window validation.
        if (!m_mandatory && (null == this.getValue() || getValue().toString().trim().length() == 0)) {
            return true;
        }
        try {
            // With no owning window, or while an error dialog is already open, the value is
            // accepted.
            if (isMessage || m_iWindow == null) {
                return true;
            }
            boolean test = m_iWindow.checkEditFieldValue(m_columnName, getValue());

            return test;

        } catch (Exception ex) {
            // isMessage brackets the modal dialog so re-entrant verification passes; focus is
            // handed back here, and isError makes the next Enter release clear the flag instead of
            // moving on, and turns on the error colours.
            isMessage = true;
            javax.swing.JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误信息"),
                    JOptionPane.ERROR_MESSAGE);
            if (null != m_iWindow) {
                m_iWindow.setFocusComponent(this);
            }
            isMessage = false;
            isError = true;
            return false;
        }
    }

    /**
     * 
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        m_mField = null;
        m_iWindow = null;
        super.finalize();
    }

    // -----------------------------------------------------------------------------------
    /**
     * 
     * @param e
     */
    public void focusGained(FocusEvent e) {

        // While focused the field uses the inactive colours; focusLost restores the state colours
        // through setBackground().
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
        if (getEditable()) {
            // Baseline for Escape and for the change test in checkLostFocus.
            m_oldText = this.getText();
        }
        // Help text is built in layers: the column name as fallback, then the field's own help,
        // replaced by the range text when both bounds exist, then the mandatory prefix.
        if (m_messageHelp.trim().length() == 0) {
            m_messageHelp = m_columnName;
        }
        if (null != m_iWindow) {
            if (null != m_mField) {
                m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
            }

            // 在狀態欄上添加日期顯示的有效值的範圍
            if (m_strMaxValue.trim().length() > 0 && m_strMinValue.trim().length() > 0) {
                m_messageHelp = new StringBuffer().append(BundleData.getUserString("输入的值应在")).append(m_strMinValue)
                        .append("--").append(m_strMaxValue).append(BundleData.getUserString("之间！")).toString();
            }

            if (m_mandatory) {
                m_messageHelp = new StringBuffer().append(AEditor.strMandatory).append(m_messageHelp).toString();
            }
            m_iWindow.getStatusPanel().setMessage(m_messageHelp);

        }
        // Runs even without a window, so the tooltip always gets the help text.
        setMessage(m_messageHelp);// 如果是日期編輯器時，也要在Tip中顯示有效值的範圍
    }

    /**
     * 
     * @param e
     */
    public void focusLost(FocusEvent e) {
        setBackground();
    }

    /**
     * 
     * @return IEditField
     */
    public IEditField getField() {
        return m_mField;
    }

    /**
     * 
     * @return int
     */
    public int getLngGroup() {
        return m_lngGroup;
    }

    /**
     * 
     * @return int
     */
    public int getTabIndex() {
        return m_TabIndex;
    }

    /**
     * 
     * @return String
     */
    public String getText() {
        // Formats the stored Date with dataFormat rather than returning the widget's displayed
        // text; with no date it returns "", never null.
        java.util.Date value = (java.util.Date) super.getValue();
        if (value != null) {
            String tempValue = dataFormat.format((value));
            return tempValue;
        }
        return "";
    }

    /**
     * 
     * @return Object
     */
    public Object getValue() {
        // The first getDate result is discarded; after refresh() the value is read again and
        // returned as a dataFormat string, or "" when there is no date, so callers always get a
        // String.
        Object value = super.getDate();
        refresh();
        String tempValue = "";
        value = (java.util.Date) super.getValue();
        if (value != null) {
            tempValue = dataFormat.format(((java.util.Date) value));
            return tempValue;
        }
        return tempValue;
    }

    /**
     * 
     * @return boolean
     */
    public boolean isMandatory() {
        return m_mandatory;
    }

    /**
     * 
     * @return boolean
     */
    public boolean isReadWrite() {
        // Read/write needs both enabled and editable.
        return isEnabled() && getEditable();
    }

    /**
     * 
     * @param e
     */
    public void keyPressed(KeyEvent e) {
    }

    /**
     * 
     * @param e
     */
    public void keyReleased(KeyEvent e) {
        // Enter moves focus on unless the last validation failed; then it only clears the error,
        // so a second Enter moves on.
        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && null != m_iWindow) {
            if (!isError) {
                m_iWindow.setNextFocus(this);
            } else {
                isError = false;
            }
        } else if (null != m_iWindow && e.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) {
            // Ctrl+Tab moves forward and Shift+Tab moves back; a plain Tab does nothing here.
            if (e.isControlDown()) {
                m_iWindow.setNextFocus(this);
            } else if (e.isShiftDown()) {
                m_iWindow.setUpperFocus(this);
            }
        } else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            // Escape restores the text seen at focus gain via setValue; a baseline of " " clears
            // the date.
            if (!getText().equals(m_oldText)) {
                setValue(m_oldText);
                return;
            }
        }
    }

    /**
     * 
     * @param e
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * 
     * @param evt
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // Only the "FieldValue" property is applied; every other property change is ignored.
        if (evt.getPropertyName().equals("FieldValue")) {
            setValue(evt.getNewValue());
        }
    }

    /**
     * 
     */
    public void setBackground() {
        // Priority: error colours first, then mandatory or normal when editable, else prohibited
        // colours.
        if (isError) {
            this.setBackground(ColorPLAF.getBackField_Error());
            this.setForeground(ColorPLAF.getForeField_Error());
        } else if (m_readWrite && isEnabled() && getEditable()) {
            if (m_mandatory) {
                this.setBackground(ColorPLAF.getBackField_Mandatory());
                this.setForeground(ColorPLAF.getForeField_Mandatory());
            } else {
                this.setBackground(ColorPLAF.getBackField_Normal());
                this.setForeground(ColorPLAF.getForeField_Normal());
            }

        } else {
            this.setBackground(ColorPLAF.getBackField_Prohibit());
            this.setForeground(ColorPLAF.getForeField_Prohibit());
        }
    }

    /**
     * 
     * @param value
     */
    public void setEditable(boolean value) {
        super.setEditable(m_readWrite && value);
        setEditableByCalendar(m_readWrite && value);
        setBackground();
    }

    /**
     * 
     * @param value
     */
    public void setEnabled(boolean value) {
        // Enabling also drives setEditable, so disabling always makes the field non-editable too.
        super.setEnabled(m_readWrite && value);
        setBackground();
        setEditable(m_readWrite && value);
        setEditableByCalendar(m_readWrite && value);
    }

    /**
     * 
     * @param mField
     */
    public void setField(IEditField mField) {
        m_mField = mField;
        // mField must not be null, since its help text is read right away.
        if (m_mField.getMessageHelp().trim().length() > 0) {
            setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
        }
        // Maps the field alignment: getAlign()/2, then 0 and 1 swap. Example: getAlign 0 or 1
        // gives 0, which becomes 1; 2 or 3 gives 1, which becomes 0; 4 gives 2, which stays 2.
        int align = mField.getAlign() / 2;
        if (align == 0) {
            align = 1;
        } else if (align == 1) {
            align = 0;
        }
        this.setAlignment(align);
        setBackground();
    }

    /**
     * 
     * @param window
     */
    public void setIWindow(IWindow window) {
        m_iWindow = window;

    }

    /**
     * 
     * @param value
     */
    public void setLngGroup(int value) {
        m_lngGroup = value;
    }

    /**
     * 
     * @param mandatory
     */
    public void setMandatory(boolean mandatory) {
        m_mandatory = mandatory;

    }

    /**
     * 
     * @param max
     */
    public void setMaxValue(Object max) {
        // A Date is formatted for the help text; any other object is stored by toString and parsed
        // with dataFormat. A parse failure keeps the new text but the old limit, and null ends in
        // the catch with nothing changed.
        if (max instanceof java.util.Date) {
            m_strMaxValue = dataFormat.format((java.util.Date) max);
            setUpperLimit((java.util.Date) max);
        } else {
            try {
                m_strMaxValue = max.toString();
                setUpperLimit(dataFormat.parse(max.toString()));
            } catch (Exception ex) {
            }
        }

    }

    /**
     * 
     * @param value
     */
    public void setMessage(String value) {
        m_messageHelp = value;
        setToolTipText(BundleData.getUserString(m_messageHelp));
    }

    /**
     * 
     * @param min
     */
    public void setMinValue(Object min) {
        if (min instanceof java.util.Date) {
            m_strMinValue = dataFormat.format((java.util.Date) min);
            setLowerLimit((java.util.Date) min);
        } else {
            try {
                m_strMinValue = min.toString();
                setLowerLimit(dataFormat.parse(min.toString()));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 
     * @param rw
     */
    public void setReadWrite(boolean rw) {
        // The flag is set first because setEditable ANDs it in; the enabled state is not touched.
        m_readWrite = rw;
        this.setEditable(rw);
        setBackground();
    }

    /**
     * 
     * @param value
     */
    public void setTabIndex(int value) {
        m_TabIndex = value;
    }

    /**
     * 
     * @param text
     */
    public void setText(String text) {
        boolean isNew = false;
        // A change is fired only if the text differs, ignoring case, from the current getText and
        // the field is editable; the old value is reported as null.
        if (text != null && null != getText() && !getText().equalsIgnoreCase(text)) {
            isNew = true;
        }
        super.setText(text);
        if (isNew) {
            try {
                if (getEditable()) {
                    fireVetoableChange(m_columnName, null, getValue());
                }
            } catch (PropertyVetoException pve) {

            }
        }
    }

    /**
     * 
     * @param value
     */
    public void setValue(Object value) {
        // If the bound field is not visible, the editor is disabled and cleared and the value is
        // ignored.
        if (null != m_mField) {
            boolean isTrue = m_mField.isCanVisible();
            if (!isTrue) {
                this.setEnabled(false);
                setEditable(false);
                this.setText("");
                return;
            }
        }
        // The incoming value becomes the Escape and change baseline, with " " for empty, matching
        // the constructor default.
        if (value != null && value.toString().trim().length() != 0) {
            m_oldText = String.valueOf(value);
        } else {
            m_oldText = " ";
        }

        // A non-empty value that differs from the current formatted string is parsed with
        // dataFormat; on parse failure the old date stays, but the change is still fired with the
        // current value.
        if (value != null && value.toString().trim().length() != 0 && !value.equals(getValue())) {
            if (value != null && !value.equals(getValue())) {
                try {
                    java.util.Date dataValue = dataFormat.parse(String.valueOf(value));
                    super.setValue(dataValue);
                } catch (Exception ex) {
                }
            }
            try {
                if (getEditable()) {
                    fireVetoableChange(m_columnName, null, getValue());
                }
            } catch (PropertyVetoException pve) {
            }
        } else if (value == null || value.toString().trim().length() == 0) {
            // Null or blank clears the date without firing any change.
            super.setValue(null);
        }
    }
}
