/*
 * A text-field editor for one named column that validates input, colours itself by state and moves
 * focus through its IWindow. An InputVerifier calls checkLostFocus whenever focus tries to leave
 * an enabled field, and Enter or Ctrl/Shift+Tab reach the same check through checkValue in
 * keyReleased. focusGained records m_oldText, and later steps compare against it: checkValue skips
 * unchanged values and Escape restores it. The window's checkEditFieldValue decides validity, and
 * any exception it throws turns into a message dialog and a refused focus change. setBackground
 * recomputes colours after every change to the editable, enabled or error state.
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

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import pv.jfcx.JPVEdit;

/**
 * 〈一句话功能简述〉 普通字段编辑器添加键盘相应。
 * 
 **/
public class EditElement extends JPVEdit implements AEditor, KeyListener, FocusListener {

    /**
     * Lets focus leave a disabled field freely; otherwise focus may leave only if checkLostFocus
     * accepts the value.
     */
    static class CInputVerifier extends InputVerifier {
        private final EditElement owner;

        CInputVerifier(EditElement editElement) {
            owner = editElement;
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
     * Set from the bound field in setField; barcode fields are checked only on Enter, not when
     * focus is lost.
     */
    private boolean isBarcode;

    // 是否錯誤
    private boolean isError = false;

    /**
     * True while an error dialog is open, so checkLostFocus accepts at once instead of validating
     * again.
     */
    private boolean isMessage;

    private int m_TabIndex;

    private String m_columnName;

    private boolean m_firstChange;

    private IWindow m_iWindow;

    /**
     * Set on Enter so that checkLostFocus validates a barcode field; checkLostFocus clears it
     * after reaching that point.
     */
    private boolean m_isKey;

    private int m_lngGroup;

    private IEditField m_mField = null;

    private boolean m_mandatory;

    private String m_messageHelp;

    /**
     * Baseline text taken on focus gain or setValue; Escape restores it and checkValue compares
     * against it.
     */
    private String m_oldText;

    /**
     * Every setEditable and setEnabled call ANDs its argument with this flag, so a read-only field
     * stays locked until setReadWrite(true).
     */
    private boolean m_readWrite = true;

    public EditElement(String columnName, boolean mandatory, boolean isReadOnly, int fieldLength) {
        m_TabIndex = 0;
        m_messageHelp = "";
        m_lngGroup = 0;

        m_isKey = false;
        isBarcode = false;
        isMessage = false;

        setOpaque(true);
        setBorder(new ABorder(ABorder.getInBorderColor()));
        m_columnName = columnName;
        // m_readWrite must be set before the setEditable and setEnabled calls below, because both
        // AND their argument with it.
        m_readWrite = !isReadOnly;

        setMaxLength(fieldLength);
        if (!isReadOnly) {
            setInputVerifier(new CInputVerifier(this));
        }

        // The mandatory flag is set before setEditable, since setEditable calls setBackground,
        // which picks the colour from it.
        setMandatory(mandatory);
        if (isReadOnly) {
            setEditable(false);
        } else {
            setEditable(m_readWrite);
            setEnabled(m_readWrite);
        }
        this.addKeyListener(this);
        addFocusListener(this);
        this.addActionListener(this);
        setActionMask(1);
        setActionMask(5);
        setSelectionOnFocus(2);

    }

    public EditElement() {
        this("String", false, false, 30);
    }

    /**
     * Accepts without asking the window when the field is not editable, both texts are null, an
     * optional field is blank, a dialog is already showing, or there is no window. Any exception
     * makes the method return false, which keeps focus here and asks the window to refocus this
     * field.
     */
    private boolean checkLostFocus() {
        if (!getEditable()) {
            return true;
        }
        if (getText() == null && m_oldText == null) {
            return true;
        }
        if (!m_mandatory && (null == this.getValue() || getValue().toString().trim().length() == 0)) {
            return true;
        }
        try {
            if (isMessage || m_iWindow == null) {
                return true;
            }
            // A barcode field is validated only when m_isKey was set by Enter in keyReleased, so
            // tabbing or clicking away never triggers a scan lookup.
            if (!m_isKey && isBarcode) {
                return true;
            }
            m_isKey = false;
            if (isBarcode) {
                // For barcodes the vetoable change fires before the window check, and a veto
                // thrown here goes to the catch below like any other failure.
                fireVetoableChange(m_columnName, null, GuiUtil.getText2(getText()));
            }
            boolean test = m_iWindow.checkEditFieldValue(m_columnName, getValue());
            return test;
        } catch (Exception ex) {
            // isMessage is raised before the modal dialog opens, so the verifier returns true at
            // once if it is called again while the dialog holds focus.
            isMessage = true;
            isError = true;
            boolean isbarcode = false;
            if (ex instanceof com.braleria.DB.utilDB.SQLStatementException) {
                com.braleria.DB.utilDB.SQLStatementException barEx = (com.braleria.DB.utilDB.SQLStatementException) ex;
                // A barcode-focus exception shows no dialog; it selects the text so the next scan
                // replaces it.
                if (barEx.offsetRequested() == GuiUtil.barcodeFocus) {
                    isbarcode = true;
                    setBarcodeState();

                }
            }
            if (!isbarcode) {
                javax.swing.JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误信息"),
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }
            if (null != m_iWindow) {
                m_iWindow.setFocusComponent(this);
            }
            isMessage = false;
            return false;
        }
    }

    /**
     * Validates only when GuiUtil.isNew reports that the value differs from the focus-gain
     * baseline, so pressing Enter on an unchanged field advances without a window check.
     */
    private boolean checkValue() {
        boolean isNew = GuiUtil.isNew(m_oldText, getValue());
        if (!isNew) {
            return true;
        }
        boolean tempValue = checkLostFocus();
        if (isMessage) {
            return false;
        }
        return tempValue;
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

    /**
     * 
     * @param e
     */
    public void focusGained(FocusEvent e) {

        // Inactive colours are set on focus gain, and focusLost calls setBackground to restore the
        // state colour.
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
        m_oldText = this.getText();
        // A blank help message falls back to the column name.
        if (m_messageHelp.trim().length() == 0) {
            m_messageHelp = m_columnName;
        }
        if (null != m_iWindow) {
            if (null != m_mField) {
                // With a bound field, the field's localized help replaces whatever message was set
                // before.
                m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
            }
            if (m_mandatory) {
                m_messageHelp = new StringBuffer().append(AEditor.strMandatory).append(m_messageHelp).toString();
            }
            m_iWindow.getStatusPanel().setMessage(m_messageHelp);
        }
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
     * @return String
     */
    public String getDisplay() {
        return getText();
    }

    // -----------------------------------------------------------------------------------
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
        // Reflects the live component state; because of the m_readWrite AND, this is false
        // whenever the field is read-only.
        return isEnabled() && getEditable();
    }

    /**
     * 
     * @param e
     */
    public void keyPressed(KeyEvent e) {
        System.out.println("");

    }

    /**
     * 
     * @param e
     */
    public void keyReleased(KeyEvent e) {
        // For a barcode field every Enter is validated and the text is then selected, so a scanner
        // that ends each code with Enter overwrites the previous code.
        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && null != m_iWindow && isBarcode) {
            m_isKey = true; // 扫描的条码: 每个 ENTER 交给单据解释, 之后条码选中, 下一个扫描覆盖它
            checkLostFocus();
            selectAll();
        } else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && null != m_iWindow) {
            if (checkValue()) {
                // If the last validation left isError set, this Enter only clears the flag and
                // focus stays here.
                if (!isError) {
                    m_isKey = true;
                    // A mandatory field moves on only when its text is not blank; a blank
                    // mandatory field keeps focus.
                    if (m_mandatory) {
                        if (getText().trim().length() > 0) {
                            m_iWindow.setNextFocus(this);
                        }
                    } else {
                        m_iWindow.setNextFocus(this);
                    }
                } else {
                    isError = false;
                }
            }

        } else if (null != m_iWindow && e.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) {
            if (checkValue()) {
                // Only Ctrl+Tab (next) and Shift+Tab (previous) are routed to the window here; a
                // plain Tab is not handled.
                if (e.isControlDown()) {
                    m_iWindow.setNextFocus(this);
                } else if (e.isShiftDown()) {
                    m_iWindow.setUpperFocus(this);
                }
            }
        } else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            // Escape restores the baseline text only if the text has changed since then.
            if (!getText().equals(m_oldText)) {
                setValue(m_oldText);
                return;
            }
        } else {
            // Any other key that changed the text clears the error state and, for non-barcode
            // fields, fires a vetoable change with the new text; a veto is ignored here.
            if (null != m_oldText && !m_oldText.equals(this.getText())) {
                m_firstChange = false;
                isError = false;
                try {
                    if (!isBarcode) {
                        fireVetoableChange(m_columnName, null, GuiUtil.getText2(getText()));
                    }
                } catch (PropertyVetoException pve) {
                }
            }
        }

    }

    /**
     * 
     * @param e
     */
    public void keyTyped(KeyEvent e) {
        System.out.println("");

    }

    /**
     * 
     * @param evt
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // Other components push new values through the "FieldValue" property.
        if (evt.getPropertyName().equals("FieldValue")) {
            setValue(evt.getNewValue());
        }
    }

    /**
     * 
     */
    public void setBackground() {
        // Precedence is error, then editable (mandatory or normal colours), then prohibited
        // colours for read-only or disabled fields.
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

    private void setBarcodeState() {
        // Selects the trimmed length from the start, so trailing spaces stay unselected.
        int len = getText().trim().length();
        select(0, len);
        isError = false;
    }

    /**
     * 
     * @param value
     */
    public void setEditable(boolean value) {
        super.setEditable(m_readWrite && value);
        setBackground();
    }

    /**
     * 
     * @param value
     */
    public void setEnabled(boolean value) {
        super.setEnabled(m_readWrite && value);
        // Enabling also sets editability, so setEnabled(true) on a read-write field makes it
        // editable too.
        super.setEditable(m_readWrite && value);
        setBackground();
    }

    /**
     * 
     * @param mField
     */
    public void setField(IEditField mField) {
        m_mField = mField;
        if (m_mField.getMessageHelp().trim().length() > 0) {
            setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
        }
        setBackground();
        // The field's alignment code is halved, and results 0 and 1 are swapped: codes 0 or 1
        // become 1, codes 2 or 3 become 0, and code 4 gives 2 unchanged.
        int align = mField.getAlign() / 2;
        if (align == 0) {
            align = 1;
        } else if (align == 1) {
            align = 0;
        }
        this.setAlignment(align);
        isBarcode = mField.isBarCode();
        if (isBarcode) {
            setSelectionOnFocus(1);
        }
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
    }

    /**
     * 
     * @param rw
     */
    public void setReadWrite(boolean rw) {
        // The flag is stored first so that the setEditable call below sees the new value; enabled
        // state is left as it is.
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
     * @param value
     */
    public void setValue(Object value) {
        if (null != m_mField) {
            // A field marked as not visible is disabled and blanked, and the value passed in is
            // dropped.
            boolean isTrue = m_mField.isCanVisible();
            if (!isTrue) {
                this.setEnabled(false);
                setEditable(false);
                this.setText("");
                return;
            }
        }

        // null is stored as an empty baseline and shown as an empty text; other values are shown
        // trimmed.
        if (value == null) {
            m_oldText = "";
        } else {
            m_oldText = value.toString();
        }

        if (null != value) {
            super.setValue(value.toString().trim());
        } else {
            super.setValue("");
        }

        boolean isNew = GuiUtil.isNew(value, m_oldText);
        if (isNew && value != null) {
            try {
                // A vetoable change fires only for editable non-barcode fields; a veto is caught,
                // and the baseline then takes the displayed, trimmed text.
                if (isNew && getEditable() && !isBarcode) {
                    fireVetoableChange(m_columnName, null, GuiUtil.getText2(getText()));
                }
                m_oldText = this.getText();
            } catch (PropertyVetoException pve) {
            }
            m_firstChange = true;
        }
    }

}
