/*
 * A checkbox editor for one named column that reports its value through vetoable property changes
 * keyed by that column name. Its value is held as a Boolean or as a "Y"/"N" string, and the type
 * of the last value passed to setValue decides which form getValue and getDisplay return. On focus
 * gain it shows help text in the window's status panel. An InputVerifier runs checkLostFocus when
 * focus tries to leave, and the window can refuse the value there. Colours are recomputed from the
 * error, read-write and mandatory flags whenever any of them or the enabled state changes.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.panel.IWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class CheckEdit
      extends JCheckBox implements AEditor, ActionListener, FocusListener,KeyListener {
  /**
   * Set when the window's validation throws; it selects the error colours and makes the next Enter
   * release clear it instead of moving focus.
   */
  private boolean isError = false;

  /**
   * True only while the error dialog is open, so a verification started during the dialog passes
   * at once.
   */
  private boolean isMessage;

  private int m_TabIndex = 0;

  private IEditField m_mField = null;

  private boolean m_mandatory = false;

  private String m_columnName;

  private String m_messageHelp = "";

  private boolean m_readWrite = true;

  /**
   * Starts as Boolean.FALSE, so a box never given a String reports Booleans; once a String is
   * stored, getValue answers "Y" or "N".
   */
  private Object m_value = Boolean.FALSE;

  private IWindow m_iWindow;

  private int m_lngGroup = 0;

  public CheckEdit(String columnName, boolean mandatory, boolean isReadOnly,
                   String title) {
    this(columnName, mandatory, isReadOnly);
    this.setText(title);
  }

  public CheckEdit(String columnName, boolean mandatory, boolean isReadOnly) {
    super();
    this.setOpaque(false);
    m_columnName = columnName;
    // m_readWrite must be set before setEditable and setEnabled, because the overridden setEnabled
    // ANDs its argument with it; a read-only box therefore stays disabled.
    m_readWrite = !isReadOnly;
    setEditable(m_readWrite);
    setEnabled(m_readWrite);
    setMandatory(mandatory);
    setHorizontalAlignment(SwingConstants.CENTER);
    this.addActionListener(this);
    this.addFocusListener(this);
    this.addKeyListener(this);

    // Returning false from the verifier keeps focus on this box.
    setInputVerifier(new CInputVerifier(this));
    setBackground();

  }

  public CheckEdit() {
    this("", false, false);
  }

  /**
   * actionPerformed
   *
   * @param actionEvent ActionEvent
   */
  public void actionPerformed(ActionEvent actionEvent) {

    // Fires only when the selection differs from the last recorded value; for example, m_value
    // FALSE with the box just ticked gives TRUE, so the change fires and TRUE is recorded. A veto
    // leaves m_value as it was, so the next click compares against the old value again.
    if (null == m_value || !m_value.equals(getValue())) {
      try {
        fireVetoableChange(m_columnName, null, getValue());
        m_value = getValue();
      }
      catch (PropertyVetoException pve) {
      }
    }
  }

  /**
   * Returns true to let focus leave: when disabled, when not mandatory and empty, while a dialog
   * is open, or when no window is attached; otherwise the window's checkEditFieldValue decides.
   */
  private boolean checkLostFocus() {
    if (! this.isEnabled())
      return true;

    if (getValue().toString() ==null) {
      return true;
    }

    if (! this.m_mandatory) {
      if (null == getValue() || getValue().toString().trim().length() == 0)
        return true;
    }

    try {
      if (this.isMessage || null == this.m_iWindow)
        return true;
      else {
        return m_iWindow.checkEditFieldValue(this.m_columnName, getValue());
      }
    }
    catch (Exception ex) {
      // isMessage is raised around the modal dialog so re-entrant verify calls pass, and isError
      // is set so the box is painted and handled as failed.
      this.isMessage = true;
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString(
            "错误信息"),
                                    JOptionPane.ERROR_MESSAGE);
      this.isMessage = false;
      isError = true;
      return false;
    }
  }

  protected void finalize() throws Throwable {
    m_mField = null;
    m_iWindow = null;
    super.finalize();
  }

  /**
   * focusGained
   *
   * @param focusEvent FocusEvent
   */
  @Override
public void focusGained(FocusEvent focusEvent) {
    // The inactive colours mark the focused box. The help falls back to the column name, is
    // replaced by the field's localised help when a field is set, and is prefixed with
    // strMandatory for mandatory boxes.
    setBackground(ColorPLAF.getBackField_Inactive());
    setForeground(ColorPLAF.getForeField_Inactive());
    if (m_messageHelp.trim().length() == 0) {
      m_messageHelp = m_columnName;
    }
    if (null != m_iWindow) {
      if (null != m_mField)
        m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
      if (m_mandatory)
        m_messageHelp = strMandatory + m_messageHelp;
      m_iWindow.getStatusPanel().setMessage(m_messageHelp);
    }
  }

  /**
   * focusLost
   *
   * @param focusEvent FocusEvent
   */
  @Override
public void focusLost(FocusEvent focusEvent) {
    // Restores the colour that matches the current error, read-write and mandatory state.
    setBackground();
  }

  /**
   * 显示的值
   * @return String
   */
  public String getDisplay() {
    // Same mapping as getValue, but always returns a String, e.g. "Y" or "true".
    if ( m_value instanceof String ) {
      return super.isSelected() ? "Y" : "N";
    }
    return Boolean.toString(super.isSelected());
  }

  public IEditField getField() {
    return m_mField;
  }

  /**
   * getLngGroup
   *
   * @return int
   */
  public int getLngGroup() {
    return m_lngGroup;
  }

  public int getTabIndex() {
    return m_TabIndex;
  }

  /**
   * getValue
   *
   * @return Object
   */
  public Object getValue() {
    // After setValue("Y") a ticked box returns "Y"; after setValue(Boolean.TRUE) it returns
    // Boolean.TRUE.
    if ( m_value instanceof String ) {
      return super.isSelected() ? "Y" : "N";
    }
    return new Boolean(isSelected());
  }

  public boolean isMandatory() {
    return m_mandatory;
  }

  /**
   * The enabled state already includes m_readWrite, because setEnabled ANDs with it.
   */
  public boolean isReadWrite() {
    return this.isEnabled();
  }

  /**
   * keyPressed
   *
   * @param keyEvent KeyEvent
   */
  @Override
public void keyPressed(KeyEvent keyEvent) {
    // Key code 9 is Tab: Ctrl+Tab asks the window for the next field and Shift+Tab for the
    // previous one.
    if (null != m_iWindow && keyEvent.getKeyCode() == 9) {
      if (keyEvent.isControlDown()) {
        m_iWindow.setNextFocus(this);
      }
      else if (keyEvent.isShiftDown()) {
        m_iWindow.setUpperFocus(this);
      }

    }
  }
  @Override
public void keyReleased(KeyEvent keyEvent) {
    // Enter advances focus unless validation just failed; in that case this Enter only clears the
    // flag, so the user stays on the box once.
    if (keyEvent.getKeyCode() ==KeyEvent.VK_ENTER) {
      if (null!= this.m_iWindow)  {
        if (!isError) {
          this.m_iWindow.setNextFocus(this);
        }else {
          isError =false;
        }
      }
  }
  }

  /**
   * keyTyped
   *
   * @param keyEvent KeyEvent
   */
  @Override
public void keyTyped(KeyEvent keyEvent) {
  }

  /**
   * propertyChange
   *
   * @param evt PropertyChangeEvent
   */
public void propertyChange(PropertyChangeEvent evt) {
    // The window pushes new values through "FieldValue" property events.
    if (evt.getPropertyName().equals("FieldValue")) {
      this.setValue(evt.getNewValue());
    }
  }

  /**
   * Precedence is error, then editable (mandatory or normal colours), then prohibited.
   */
  public void setBackground() {
    if (isError) {
      setBackground(ColorPLAF.getBackField_Error());
      setForeground(ColorPLAF.getForeField_Error());
    }
    else if (m_readWrite && this.isEnabled()) {
      if (m_mandatory) {
        setBackground(ColorPLAF.getBackField_Mandatory());
        setForeground(ColorPLAF.getForeField_Mandatory());
      }
      else {
        setBackground(ColorPLAF.getBackPanelColor());
        setForeground(ColorPLAF.getForeField_Normal());
      }
    }
    else {
      setBackground(ColorPLAF.getBackField_Prohibit());
      setForeground(ColorPLAF.getForeField_Prohibit());
    }
  }

  /**
   * setEditable
   *
   * @param value boolean
   */
  public void setEditable(boolean value) {
    // There is no separate editable state; editability is the enabled state.
    setEnabled(value);
  }

  /**
   * setEnabled
   *
   * @param value boolean
   */
  @Override
public void setEnabled(boolean value) {
    // Because of the AND, setEnabled(true) cannot re-enable a read-only box; only setReadWrite
    // can.
    super.setEnabled(m_readWrite && value);
    setBackground();
  }

  /**
   * mField must be non-null; its help becomes the tooltip and its alignment is applied.
   */
  public void setField(IEditField mField) {
    m_mField = mField;
    if (m_mField.getMessageHelp().trim().length() > 0)
      setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));

    int align = m_mField.getAlign();
    setHorizontalAlignment(align);
    setBackground();
  }

  /**
   * setIWindow
   *
   * @param window IWindow
   */
  public void setIWindow(IWindow window) {
    m_iWindow = window;
  }

  /**
   * setLngGroup
   *
   * @param value int
   */
  public void setLngGroup(int value) {
    m_lngGroup = value;
  }

  public void setMandatory(boolean mandatory) {
    m_mandatory = mandatory;
  }

  public void setMaxValue(Object max) {
  }

  public void setMessage(String value) {
    m_messageHelp = value;
    setToolTipText(BundleData.getUserString(m_messageHelp));
  }

  public void setMinValue(Object min) {
  }

  /**
   * Calls super.setEnabled directly and so bypasses the AND with the old flag; the new flag is
   * stored afterwards for later setEnabled calls.
   */
  public void setReadWrite(boolean rw) {
    if (super.isEnabled() != rw)
      super.setEnabled(rw);
    m_readWrite = rw;
    setBackground();
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  /**
   * For a field that may not be shown, the box is disabled and its label cleared, and the value is
   * not stored.
   */
  public void setValue(Object value) {
    if (null != m_mField) {
      boolean isTrue = m_mField.isCanVisible();
      if (!isTrue) {
        this.setEnabled(false);
        this.setEditable(false);
        super.setText("");
        return;
      }

    }
    // Mapping: null gives false, "Y" gives true, "N" gives false, a Boolean gives itself, and any
    // other text is true only for "true" in any case. For example, setValue("true") ticks the box;
    // m_value is now a String, so getValue is "Y", which differs from "true", and an enabled box
    // fires a change. setValue("Y") or Boolean.TRUE fires nothing.
    m_value = value;
    boolean sel = false;
    if (value == null)
      sel = false;
    else if (value.toString().equals("Y"))
      sel = true;
    else if (value.toString().equals("N"))
      sel = false;
    else if (value instanceof Boolean)
      sel = ((Boolean) value).booleanValue();
    else {
      try {
        sel = Boolean.valueOf(value.toString()).booleanValue();
      }
      catch (Exception ex) {
      }
    }

    setSelected(sel);
    if (null != value && value.toString().trim().length() != 0 && (!
        value.toString().trim().equalsIgnoreCase(getValue().toString().trim()))) {
      try {
        if (isEnabled()) {
          fireVetoableChange(m_columnName, null, getValue());
        }
      }
      catch (PropertyVetoException pve) {
      }
    }
  }

  /**
   * Disabled boxes always pass; enabled ones defer to checkLostFocus.
   */
  static class CInputVerifier
      extends InputVerifier {
    private final CheckEdit checkEdit;
    CInputVerifier(CheckEdit checkEdit) {
      this.checkEdit = checkEdit;
    }

    public boolean verify(JComponent input) {
      if (checkEdit.isEnabled()) {
        return (checkEdit.checkLostFocus());
      }
      return true;
    }
  }
}
