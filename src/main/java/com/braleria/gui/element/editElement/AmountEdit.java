/*
 * An amount entry field built on JPVCurrency that reports changes as vetoable property changes
 * keyed by its column name, and validates each change before focus can leave. It also colours
 * itself by state and works with an owning IWindow for focus moves, status-bar help and a
 * window-level value check. m_oldText holds the last committed value. It is taken on focus gain,
 * compared on focus loss to decide whether to fire, and restored on Escape. m_readWrite is ANDed
 * into every editable/enabled request, so a read-only field stays locked whatever callers ask.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseModel.ModelUtil;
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
 * The component registers itself as its own key, focus and action listener in the constructor.
 */
public class AmountEdit
    extends JPVCurrency
    implements KeyListener, FocusListener, ActionListener, AEditor {

  /**
   * Default-locale number format, used only to render the minimum and maximum for the range hint
   * shown on focus.
   */
  private DecimalFormat format;

  public AmountEdit(String columnName,
                    boolean mandatory,
                    boolean isReadOnly,
                    int fieldLength,
                    String maxValue,
                    String minValue,
                    int decimals) {
    super();
    format = (DecimalFormat) NumberFormat.getNumberInstance();
    setOpaque(true);
    setBorder(new ABorder(ABorder.getInBorderColor()));

    // Field initializers have already run after super(), so these assignments are not overwritten
    // later.
    m_columnName = columnName;
    m_readWrite = !isReadOnly;
    if (fieldLength > 0) {
      super.setMaxLength(fieldLength);
    }
    // A negative decimals argument falls back to four places, so -1 gives 4 while 0 gives whole
    // numbers.
    if (decimals < 0) {
      super.setDecimals(4);
    }
    else {
      super.setDecimals(decimals);
    }
    super.setSymbol(""); //货币符号
    /**
     * 最大数
     */
    if (null != maxValue && maxValue.trim().length() > 0) {
      // A non-numeric bound throws NumberFormatException here, which is printed and ignored. The
      // limit and flag stay unset, and m_strMaxValue stays empty, so no range hint appears.
      try {
        Double maxVal = new Double(0);
        maxVal = new Double(maxValue);
        super.setMaxValue(maxVal.doubleValue());
        super.setUpperValidation(true);
        m_strMaxValue = maxValue;
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    /**
     * 最小数
     */
    if (null != minValue && minValue.trim().length() > 0) {
      try {
        Double minVal = new Double(0);
        minVal = new Double(minValue);
        super.setMinValue(minVal.doubleValue());
        super.setLowerValidation(true);
        m_strMinValue = minValue;
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    super.setSelectionForeground(Color.pink);
    // Swing calls this verifier before focus leaves; a false result from checkLostFocus keeps
    // focus in the field.
    super.setInputVerifier(new CInputVerifier(this));
    setMandatory(mandatory);
    // When read-only, m_readWrite is already false, so setEditable always yields false; otherwise
    // both calls pass true.
    if (isReadOnly) {
      setEditable(false);
    }
    else {
      setEditable(m_readWrite);
      setEnabled(m_readWrite);
    }
    super.addKeyListener(this);
    super.addFocusListener(this);
    super.addActionListener(this);
  }

  public AmountEdit() {
    // Defaults: optional, writable, 30 characters, no bounds, four decimals.
    this("AmountEdit", false, false, 30, "", "", 4);
  }

  //是否为写状态
  private boolean m_readWrite = true;
  //是否必须填写
  private boolean m_mandatory;
  //所属组
  private int m_lngGroup = 0;
  //出错状态
  private boolean isError = false;
  //提示信息
  private String m_messageHelp = this.m_columnName;
  //列名称
  private String m_columnName;
  //显示错误信息
  private boolean isMessage = false;
  /**
   * Owning window; while null there is no Enter/Tab navigation, no status message and no
   * window-level value check.
   */
  private IWindow m_iWindow;
  /**
   * Field metadata from setField; it drives visibility in setValue plus decimals, tooltip and
   * alignment.
   */
  private IEditField m_mField = null;
  private int m_TabIndex = 0;
  //最大、最小值
  private String m_strMaxValue = "";
  /**
   * The range hint is built only when both bound strings are non-empty.
   */
  private String m_strMinValue = "";

  public int getLngGroup() {
    return m_lngGroup;
  }

  /**
   * A Double is written back through setDouble and read again, so the caller gets the value as the
   * component holds it after that round trip.
   */
  public Object getValue() {
    Object value = super.getValue();
    if (value instanceof Double) {
      double tempValue = ( (Double) value).doubleValue();
      super.setDouble(tempValue);
      value = super.getValue();
    }
    return value;
  }

  /**
   * Last committed value; null means the field was cleared during the last focus-loss check.
   */
  private Double m_oldText = new Double(0);

  public String getDisplay() {
    return getText();
  }

  /*校验最后的状态
   */
  private boolean checkLostFocus() {
    if (!super.getEditable()) {
      return true;
    }
    try {
      //设置数据值
      if (!super.getEditable()) {
        return true;
      }
      if (m_oldText == null || ! (m_oldText.equals(getValue()))) {
        if (null != getValue()) {
          fireVetoableChange(m_columnName, null, getValue());
          Object temp = getValue();
          if (null != temp) {
            m_oldText = new Double(temp.toString());
          }
        }
        else {
          // An empty field is reported as 0 and m_oldText becomes null.
          fireVetoableChange(m_columnName, null,
                             new Double(0));
          m_oldText = null;
        }
      }
    }
    catch (PropertyVetoException pve) {
    }
    //最后的判断
    isError = false;
    if (super.getText() == null && m_oldText == null) {
      return true;
    }
    //如果不必要填充
    if (!m_mandatory &&
        (null == getValue() ||
         getValue().toString().trim().length() == 0)) {
      return true;
    }
    //所属窗体
    try {
      // While the error dialog is open isMessage is true, so a nested verification passes instead
      // of opening a second dialog.
      if (isMessage ||
          m_iWindow == null) {
        return true;
      }
      else {
        return m_iWindow.checkEditFieldValue(m_columnName, getValue());
      }
    }
    catch (Exception ex) {
      // An exception from the window check marks the field in error: it shows the message, returns
      // focus here, and later setBackground paints error colours.
      isMessage = true;
      JOptionPane.showMessageDialog(this,
                                    Misc.message(ex),
                                    BundleData.getString("错误信息"),
                                    JOptionPane.ERROR_MESSAGE);
      if (null != m_iWindow) {
        m_iWindow.setFocusComponent(this);
      }
      isMessage = false;
      isError = true;
      return false;
    }
  }

  public boolean isMandatory() {
    return m_mandatory;
  }

  public boolean isReadWrite() {
    return super.isEnabled() && super.getEditable();
  }

  protected void finalize() throws Throwable {
    m_mField = null;
    m_iWindow = null;
    super.finalize();
  }

  public IEditField getField() {
    return m_mField;
  }

  static class CInputVerifier
      extends InputVerifier {
    private final AmountEdit amountEdit;

    CInputVerifier(AmountEdit amountEdit) {
      this.amountEdit = amountEdit;
    }

    /**
     * A disabled field always passes, so focus is never trapped in it.
     */
    public boolean verify(JComponent input) {
      if (amountEdit.isEnabled()) {
        return amountEdit.checkLostFocus();
      }
      else {
        return true;
      }
    }
  }

  /**
   * Only the FieldValue property updates the displayed value.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("FieldValue")) {
      setValue(evt.getNewValue());
    }
  }

  public void setMessage(String value) {
    m_messageHelp = value;
    setToolTipText(BundleData.getUserString(m_messageHelp));
  }

  public int getTabIndex() {
    return m_TabIndex;
  }

  /**
   * Colours are not repainted here; they change on the next setBackground call.
   */
  public void setMandatory(boolean mandatory) {
    m_mandatory = mandatory;
  }

  /**
   * The request is ANDed with m_readWrite, so with m_readWrite false, setEditable(true) still
   * leaves the field uneditable.
   */
  public void setEditable(boolean value) {
    super.setEditable(m_readWrite && value);
    setBackground();
  }

  /**
   * Enabling also sets editability, so a field enabled here is editable too.
   */
  public void setEnabled(boolean value) {
    super.setEnabled(m_readWrite && value);
    super.setEditable(m_readWrite && value);
    setBackground();
  }

  public void setIWindow(IWindow window) {
    m_iWindow = window;
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  /**
   * A value that ModelUtil.comp ranks equal to 0.0 is stored as null. If the field metadata says
   * it cannot be visible, the field is disabled, cleared and nothing is stored.
   */
  public void setValue(Object value) {
    Double value2 = new Double(0);
    if (ModelUtil.comp(value, value2) == 0) {
      value = null;
    }
    if (null != m_mField) {
      boolean isTrue = m_mField.isCanVisible();
      if (!isTrue) {
        setEnabled(false);
        setEditable(false);
        super.setText("");
        return;
      }
      else {
        this.setText("");
      }
    }
    // m_oldText is moved to the new value before storing it, so setting a value is not later
    // treated as a user edit on focus loss.
    if (value == null) {
      m_oldText = new Double(0);
    }
    else {
      if (value instanceof Number) {
        m_oldText = new Double(String.valueOf(value));
      }
    }
    super.setValue(value);
    boolean isNew = GuiUtil.isNew(value, m_oldText);
    if (isNew && value != null) {
      // A change event fires only for an editable field whose value GuiUtil.isNew reports as new;
      // vetoes are ignored.
      try {
        if (isNew &&
            super.getEditable()) {
          fireVetoableChange(m_columnName, null, getValue());
        }
      }
      catch (PropertyVetoException pve) {
      }
    }
  }

  /**
   * Decimals come from the text after the point in the format. For example "#,##0.00" has its
   * point at index 5 and length 8, giving 8-5-1 = 2. Without a point, or with the point first, the
   * decimals are left unchanged.
   */
  public void setField(IEditField mField) {
    m_mField = mField;
    String temp = mField.getFormat();
    int index = temp.indexOf(".");
    if (index > 0) {
      int len = temp.length() - index - 1;
      setDecimals(len);
    }
    if (m_mField.getMessageHelp().trim().length() > 0) {
      setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
    }
    // The metadata alignment is halved and 0 and 1 are swapped, so 0 or 1 becomes 1, 2 or 3
    // becomes 0, and 4 becomes 2.
    int align = m_mField.getAlign() / 2;
    if (align == 0) {
      align = 1;
    }
    else if (align == 1) {
      align = 0;
    }
    setAlignment(align);
    setBackground();
  }

  /**
   * The argument is parsed from its toString, so a non-numeric value throws NumberFormatException
   * to the caller.
   */
  public void setMinValue(Object min) {
    if (min != null) {
      Double temp = new Double(min.toString());
      m_strMinValue = format.format(temp.doubleValue());
      super.setMinValue(temp);
      super.setLowerValidation(true);
    }
  }

  public void setMaxValue(Object max) {
    if (null != max) {
      Double temp = new Double(max.toString());
      super.setMaxValue(temp);
      m_strMaxValue = format.format(temp.doubleValue());
      super.setUpperValidation(true);
    }
  }

  /**
   * Only editability follows rw here; the enabled state is left as it was.
   */
  public void setReadWrite(boolean rw) {
    m_readWrite = rw;
    setEditable(rw);
    setBackground();
  }

  public void setLngGroup(int value) {
    m_lngGroup = value;
  }

  /**
   * Error colours take precedence, then mandatory or normal colours for a writable, enabled,
   * editable field, and prohibit colours otherwise.
   */
  public void setBackground() {
    if (isError) {
      super.setBackground(ColorPLAF.getBackField_Error());
      super.setForeground(ColorPLAF.getForeField_Error());
    }
    else if (m_readWrite &&
             super.isEnabled() &&
             super.getEditable()) {
      if (m_mandatory) {
        super.setBackground(ColorPLAF.getBackField_Mandatory());
        super.setForeground(ColorPLAF.getForeField_Mandatory());
      }
      else {
        super.setBackground(ColorPLAF.getBackField_Normal());
        super.setForeground(ColorPLAF.getForeField_Normal());
      }
    }
    else {
      super.setBackground(ColorPLAF.getBackField_Prohibit());
      super.setForeground(ColorPLAF.getForeField_Prohibit());
    }
  }

  public void keyTyped(KeyEvent e) {

  }

  /**
   * Enter moves to the next field unless the field is in error. In error, the first Enter only
   * clears the flag, so a second Enter moves on. Ctrl+Tab moves forward and Shift+Tab moves back;
   * Escape puts m_oldText back through setValue.
   */
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER &&
        null != m_iWindow) {
      if (!isError) {
        m_iWindow.setNextFocus(this);
      }
      else {
        isError = false;
      }

    }
    else if (null != m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB) {
      if (e.isControlDown()) {
        m_iWindow.setNextFocus(this);
      }
      else if (e.isShiftDown()) {
        m_iWindow.setUpperFocus(this);
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      if (! (super.getText().equals(m_oldText))) {
        setValue(this.m_oldText);
        return;
      }
    }
  }

  public void keyPressed(KeyEvent e) {

  }

  /**
   * Focus shows inactive colours, snapshots the current value as m_oldText and builds the help
   * text. That text falls back to the column name, is replaced by the field help and then by the
   * range hint when both bounds exist, and gets the mandatory prefix last.
   */
  public void focusGained(FocusEvent e) {
    super.setBackground(ColorPLAF.getBackField_Inactive());
    super.setForeground(ColorPLAF.getForeField_Inactive());
    Object temp = getValue();
    if (temp != null) {
      Double douvalue = new Double(temp.toString());
      m_oldText = douvalue;
    }
    if (null == m_messageHelp || m_messageHelp.trim().length() == 0) {
      m_messageHelp = m_columnName;
    }
    if (null != m_iWindow) {
      if (null != m_mField) {
        m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
      }
      //提示信息
      if (m_strMaxValue.trim().length() > 0 &&
          m_strMinValue.trim().length() > 0) {
        m_messageHelp = new StringBuffer().append(
            BundleData.getUserString("输入的值应在")).
            append(m_strMinValue).append("--").append(
            m_strMaxValue).append(BundleData.getUserString("之间！")).toString();
      }
      if (m_mandatory) {
        m_messageHelp = new StringBuffer().append(AEditor.strMandatory).
            append(m_messageHelp).toString();
      }
      m_iWindow.getStatusPanel().setMessage(m_messageHelp);
    }
    setMessage(m_messageHelp);
  }

  /**
   * Restores state colours after the inactive colours set on focus gain.
   */
  public void focusLost(FocusEvent e) {
    setBackground();
  }
}
