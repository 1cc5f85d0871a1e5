/*
 * A drop-down editor for one named column. It fills its items from a comma-separated string,
 * colours itself by error, mandatory, normal or prohibited state, and reports edits as
 * vetoable-change events keyed by the column name. Superclass events reach actionPerformed, which
 * updates colours, the status-bar help text and the remembered old text. When focus leaves,
 * CInputVerifier calls checkLostFocus, which reports new text and then asks the IWindow to
 * validate it. The IWindow from setIWindow drives focus moves, status messages and validation;
 * while it is null those steps are skipped.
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
import com.braleria.model.refAndFind.FindFieldModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVTable;

public class ChoiceEdit
      extends JPVChoice implements AEditor, ActionListener {
  private FindFieldModel findField = null;

  private IWindow m_iWindow;

  /**
   * The text last reported through fireVetoableChange, used to spot new input and to restore the
   * text on event 1024.
   */
  private String m_oldText = "";

  private IEditField m_mField = null;

  private boolean m_mandatory;

  /**
   * Set when window validation throws; setBackground gives the error colours priority over every
   * other state.
   */
  private boolean isError=false;

  protected String m_columnName;

  private int m_TabIndex = 0;

  private boolean m_firstChange;
  private boolean m_readWrite = true;

  private String m_messageHelp = "";

  private JPVTable m_pvTable = null;

  private int m_lngGroup = 0;

  /**
   * True only while the validation error dialog is open, so checkLostFocus returns true at once
   * instead of validating again.
   */
  private boolean isMessage = false;

  public ChoiceEdit(String columnName, boolean mandatory,
                    boolean isReadOnly,
                    String lists) {
    super();
    m_columnName = columnName;
    setOpaque(true);
    setBorder(new ABorder(ABorder.getInBorderColor()));

    // m_readWrite must be set before setEditable runs, because setEditable and setEnabled combine
    // it with the requested flag.
    m_readWrite = !isReadOnly;
    this.setMandatory(mandatory);
    setEditable(true);
    // For a read-only field setEditable(false) also disables it, since the enabled state is
    // m_readWrite && value.
    if (isReadOnly) {
      setEditable(false);
    }
    else {
      setEditable(m_readWrite);
      setEnabled(m_readWrite);
    }
    setAutoAdd(true);
    addActionListener(this);
    setUniqueItems(true);
    setFocusBorder(true);
    this.setOpenByArrow(true);
    setSorted(1);
    setLists(lists);
    ( (JComponent) getEditObject()).setInputVerifier(new CInputVerifier(this));
  }

  public ChoiceEdit() {
    // Defaults to the column name "String", an optional editable field and no items.
    this("String", false, false, "");
  }

  /**
   * Handles the JPVChoice event ids 512, 1024, 2048 (focus gained) and 4096 (focus lost).
   */
  public void actionPerformed(ActionEvent e) {
    // Non-editable fields ignore every event, including the focus colour changes.
    if (!getEditable()) {
      return;
    }
    try {
      if (e.getID() == 2048) {
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
      }
      else if (e.getID() == 4096) {
        setBackground();
      }

      switch (e.getID()) {
        case 512 : {
          if (null != this.m_iWindow)
            m_iWindow.setNextFocus(this);
          break;
        }
        case 1024 :
          // Restores the last reported text whenever the current text differs from it.
          if (!getText().equals(this.m_oldText)) {
            this.setValue(m_oldText);
          }
          break;
        case 2048 :
          // Help text falls back to the column name, is replaced by the field's bundle help text
          // when a field is set, and gets the strMandatory prefix for mandatory fields.
          if (m_messageHelp.trim().length() == 0)
            m_messageHelp = m_columnName;
          if (null != m_iWindow) {
            if (null != m_mField)
              m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());

            if (m_mandatory)
              m_messageHelp = strMandatory + m_messageHelp;
            m_iWindow.getStatusPanel().setMessage(m_messageHelp);
          }
          break;
        case 4096 : {
          setListVisible(false);
          break;
        }
      }
      // Runs after each handled event with a null old value; on a veto the exception skips the
      // next line, so m_oldText keeps its previous text.
      fireVetoableChange(m_columnName, null, getText());
      m_oldText = getText();
    } catch (PropertyVetoException pve) {

    }
  }

  private boolean checkLostFocus() {
    if (getEditable() == false)
          return true;
    boolean isNew = GuiUtil.isNew(this.m_oldText,getValue());
    // When GuiUtil.isNew finds no change from the old text, focus may leave without validation.
    if (! isNew) return true;
    if (! this.m_oldText.equals(this.getText()) ) {
      try {
        fireVetoableChange(m_columnName, null, getText());
        m_oldText = getText();
      } catch (PropertyVetoException pve) {

      }
    }
    if (getText() ==null && m_oldText ==null) {
      return true;
    }

    // An empty optional field passes, but an empty mandatory field still goes to the window for
    // validation.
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
      // The flag is raised around the modal dialog so a verifier call made while it is open
      // passes.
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

  public boolean isMandatory() {
    return m_mandatory;
  }

  public boolean isReadWrite() {
    return isEnabled() && getEditable();
  }

  /**
   * Enter and Ctrl+Tab move focus forward, Shift+Tab moves it back, and a plain Tab does nothing
   * here.
   */
  public void keyReleased(KeyEvent e) {
    super.keyReleased(e);
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (null!= m_iWindow) {
        m_iWindow.setNextFocus(this);
      }
    }else
    if (e.getKeyCode() == KeyEvent.VK_TAB) {
      if (null!= m_iWindow) {
        if (e.isControlDown()) {
          m_iWindow.setNextFocus(this);
        }
        else if (e.isShiftDown()) {
          m_iWindow.setUpperFocus(this);
        }

      }
    }

  }

  public void propertyChange(PropertyChangeEvent evt) {
    // Only the "FieldValue" property changes the shown value.
    if (evt.getPropertyName().equals("FieldValue")) {
      this.setValue(evt.getNewValue());
    }
  }

  /**
   * Picks colours in order: error, then editable mandatory or normal, and prohibited for anything
   * else.
   */
  public void setBackground() {
    if (isError){
      setBackground(ColorPLAF.getBackField_Error());
      setForeground(ColorPLAF.getForeField_Error());
    }else
    if (m_readWrite && this.isEnabled() && this.getEditable()) {
      if (m_mandatory) {
        setBackground(ColorPLAF.getBackField_Mandatory());
        setForeground(ColorPLAF.getForeField_Mandatory());
      }
      else {
        setBackground(ColorPLAF.getBackField_Normal());
        setForeground(ColorPLAF.getForeField_Normal());
      }
    }
    else {
      setBackground(ColorPLAF.getBackField_Prohibit());
      setForeground(ColorPLAF.getForeField_Prohibit());
    }
  }

  /**
   * Selects the first item whose trimmed text starts with the current text; with text "Ap" and
   * items "Banana", "Apple", index 1 is selected.
   */
  private void setEditValue(boolean isMatching) {
    String value = getText();
    int size = getCount();
    for (int i = 0; i < size; i++) {
      Object tempValue = this.getItemAt(i);
      if (null != tempValue) {
        String strValue = tempValue.toString().trim();
        if (strValue.indexOf(value) == 0) {
          setSelectedIndex(i);
          return;
        }
      }
    }
    return;
  }

  public void setEditable(boolean value) {
    // The component stays disabled while m_readWrite is false, even when value is true.
    super.setEnabled(m_readWrite && value);
    super.setEditable(value);
    if (null != getButtonObject())
      getButtonObject().setEnabled(value);
    setBackground();
  }


  public void setEnabled(boolean value) {
    super.setEnabled(m_readWrite && value);
    setBackground();
    // Enabling also makes the field editable, since setEditable(value) follows.
    setEditable(value);
    this.getButtonObject().setEnabled(value);
  }

  /**
   * mField must not be null, because its help text is read at once.
   */
  public void setField(IEditField mField) {
    m_mField = mField;
    if (m_mField.getMessageHelp().trim().length() > 0)
      this.setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
    setBackground();
  }

  public void setFindField(FindFieldModel value) {
    findField = value;
  }

  public void setIWindow(IWindow window) {
    m_iWindow = window;
  }

  public void setJPVTable(JPVTable value) {
    m_pvTable = value;
  }

  private void setKeyValue() {

    String value = getText();
    if (null == value || value.trim().length() ==0) {
      setListVisible(true);
    }else {
      setEditValue(false);
    }
    return;
  }

  /**
   * Clears the items and splits on commas into m_list; "A, ,B" yields "A", " " and "B", because a
   * blank item becomes a single space.
   */
  private void setLists(String lists) {
    String item = "";
    int index = -1;
    removeAllItems();

    if (null == lists || lists.trim().length() ==0) return;
    while ( (index = lists.indexOf(",")) > 0) {
      item = lists.substring(0, index);
      if (item.trim().length() == 0)
        item = " ";
      m_list.add(item);
      lists = lists.substring(index + 1);
    }
    m_list.add(lists);

  }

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

  public void setReadWrite(boolean rw) {
    m_readWrite = rw;
    setEnabled(rw);
    setBackground();
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  /**
   * In a table, a value that is not among the list items is cleared and reported with old value
   * "df" and new value null.
   */
  public void setTableEditValue () {
    if (null != m_pvTable && (! m_list.contains(this.getValue())) ) {
      try {
        setValue(null);
        fireVetoableChange(m_columnName, "df", null);
      }
      catch (Exception ex) {
      }
    }

  }

  public void setValue(Object object) {
    // A field that cannot be visible is disabled, made non-editable and blanked, and the new value
    // is dropped.
    if (null != m_mField) {
      boolean isTrue = m_mField.isCanVisible();
      if (!isTrue) {
        this.setEnabled(false);
        this.setEditable(false);
        super.setValue("");
        return;
      }
    }
    // Computed before super.setValue, because afterwards the text equals the new value; text "B"
    // with new value "A" gives true.
    boolean isNew = (null != object && object.toString().trim().length() >0 &&
        ! this.getText().equalsIgnoreCase(object.toString().trim()));
    super.setValue(object);
    // Fires only for a new value equal to the field's old default on an editable field; a veto is
    // ignored.
    if (isNew && null != object && null != m_mField && null != m_mField.getOldDefault() && object.equals(m_mField.getOldDefault()) ) {

      try {
        if (this.getEditable()) {
          fireVetoableChange(m_columnName, null, getValue());
        }
      }
      catch (PropertyVetoException pve) {
      }
    }
  }

  static class CInputVerifier
      extends InputVerifier {
    private final ChoiceEdit choiceEdit;
    CInputVerifier(ChoiceEdit choiceEdit) {
      this.choiceEdit = choiceEdit;
    }

    public boolean verify(JComponent input) {
      // Disabled fields may always lose focus; enabled ones must pass checkLostFocus.
      if (choiceEdit.isEnabled()) {
        return (choiceEdit.checkLostFocus());
      }
      return true;
    }
  }
}
