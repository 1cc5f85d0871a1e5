/*
 * A combo box edit field that reports each change of selected index as a vetoable property change
 * named after its column, checks the value with its window before focus may leave, and colours
 * itself by error, mandatory and read/write state. The constructor installs an input verifier, a
 * key listener, a focus listener and an action listener, all on itself. When focus tries to leave,
 * CInputVerifier calls checkLostFocus, which may set isError; focusLost then paints error colours,
 * and keyReleased consumes the flag to skip one Enter navigation. Status messages, value checks
 * and keyboard navigation run only after setIWindow has supplied a window.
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

import java.awt.event.ActionEvent;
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

public class ComBoxList extends javax.swing.JComboBox implements AEditor,
    KeyListener, FocusListener, ActionListener {

  /**
   * Name used as the property name in fired vetoable changes, as the key passed to the window's
   * value check, and as the fallback help text.
   */
  private String m_columnName;

  private IEditField m_mField = null;

  private IWindow m_iWindow;

  private boolean m_mandatory;

  private boolean m_readWrite = true;

  private int m_TabIndex = 0;

  private String m_messageHelp = "";

  private int m_lngGroup = 0;

  private boolean isError = false;

  private boolean isMessage = false;

  /**
   * Last selected index seen by actionPerformed, so re-selecting the same entry fires nothing.
   */
  private int oldValue=0;

  public ComBoxList(String columnName, boolean mandatory, boolean isReadOnly) {
    super();
    m_columnName = columnName;
    // m_readWrite must be set before the calls below, because the overridden setEditable and
    // setEnabled AND their argument with it.
    m_readWrite = !isReadOnly;
    setMandatory(mandatory);
    setOpaque(true);
    setBorder(new ABorder(ABorder.getInBorderColor()));
    // A read-only box ends up disabled through the overridden setEditable; otherwise it is enabled
    // and its text editor is turned on by setEnabled.
    if (isReadOnly){
      this.setEditable(false);
    }
    else{
      this.setEditable(m_readWrite);
      this.setEnabled(m_readWrite);
    }
    setInputVerifier(new CInputVerifier(this));
    addKeyListener(this);
    addFocusListener(this);
    addActionListener(this);
  }

  public ComBoxList() {
    this("String", false, false);
  }

  /**
   * Fires only when the index differs from oldValue; for example moving from index 0 to 2 stores 2
   * and fires with new value 2, and a veto is ignored, so the selection stays.
   */
  public void actionPerformed(ActionEvent e) {
    if (oldValue !=getSelectedIndex()){
      try{
        oldValue=getSelectedIndex();
        fireVetoableChange(this.m_columnName,null,new Integer(this.getSelectedIndex()));
      }
      catch (PropertyVetoException pve){

      }
    }
  }

  /**
   * Returning false keeps focus in the box. Read-only boxes, unchanged values, empty optional
   * values and boxes with no window are accepted without asking the window.
   */
  private boolean checkLostFocus() {
    if (!isEditable()) {
      return true;
    }
    boolean isNew = GuiUtil.isNew(new Integer(oldValue), getValue());
    if (isNew == false) {
      return true;
    }
    if (m_mandatory == false &&
        (null == this.getValue() ||
         this.getValue().toString().trim().length() == 0)) {
      return true;
    }
    try {
      // While the modal error dialog is showing, a verify call caused by the focus shift accepts
      // instead of opening a second dialog.
      if (isMessage) {
        return true;
      }
      if (null == m_iWindow) {
        return true;
      }
      return m_iWindow.checkEditFieldValue(  this.m_columnName,
                                           this.getValue());
    }
    catch (Exception ex) {
      isMessage = true;
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("错误信息") ,
                                    JOptionPane.ERROR_MESSAGE);
      isMessage = false;
      // Left set so focusLost paints error colours and the next Enter release clears it instead of
      // moving focus.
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
   * Builds the status-bar text: column name when none is set, replaced by the field's help text
   * when a field exists, prefixed with the mandatory marker for mandatory boxes.
   */
  public void focusGained(FocusEvent e) {
    setBackground(ColorPLAF.getBackField_Inactive());
    setForeground(ColorPLAF.getForeField_Inactive());
    if (m_messageHelp.trim().length() == 0) {
      m_messageHelp = m_columnName;
    }
    if (null != m_iWindow) {
      if (null != m_mField) {
        m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
      }
      if (m_mandatory) {
        m_messageHelp = strMandatory + m_messageHelp;
      }
      m_iWindow.getStatusPanel().setMessage(m_messageHelp);
    }
  }

  public void focusLost(FocusEvent e) {
    setBackground();
  }

  public String getDisplay() {
    return getSelectedItem().toString();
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

  public Object getValue() {
    return getSelectedItem();
  }

  public boolean isMandatory() {
    return m_mandatory;
  }

  public boolean isReadWrite() {
    return isEnabled();
  }

  public void keyPressed(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (null != m_iWindow) {
        // After a failed check, the first Enter only clears the error flag; the next Enter moves
        // on.
        if (isError == false) {
          m_iWindow.setNextFocus(this);
        }
        else {
          isError = false;
        }
      }
    }
    if (null != m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB) {
      if (e.isControlDown()) {
        m_iWindow.setNextFocus(this);
      }
      else if (e.isShiftDown()) {
        m_iWindow.setUpperFocus(this);
      }
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("FieldValue")) {
      this.setValue(evt.getNewValue());
    }
  }

  /**
   * Precedence: error colours win, then mandatory or normal colours for an enabled read/write box,
   * otherwise the prohibited colours.
   */
  public void setBackground() {
    if (isError) {
      setBackground(ColorPLAF.getBackField_Error());
      setForeground(ColorPLAF.getForeField_Error());
    }
    else {
      if (m_readWrite && isEnabled()) {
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
  }

  public void setColumnName(String columnName) {
    m_columnName = columnName;
  }

  /**
   * Maps to enabling rather than to the combo's text editing, and never turns it on while
   * m_readWrite is false.
   */
  public void setEditable(boolean value) {
    super.setEnabled(m_readWrite && value);
    setBackground();
  }

  public void setEnabled(boolean value) {
    super.setEnabled(m_readWrite && value);
    super.setEditable(m_readWrite && value);
    setBackground();
  }

  public void setField(IEditField mField) {
    m_mField = mField;
    if (m_mField.getMessageHelp().trim().length() > 0) {
      setToolTipText(BundleData.getUserString(
                      m_mField.getMessageHelp()));
    }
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
    setEditable(rw);
    setBackground();
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  /**
   * An Integer is taken as an index (2 selects the third entry; an index outside -1 to size-1
   * makes JComboBox throw), any other value as an item to match.
   */
  public void setValue(Object value) {
    if (value instanceof Integer){
      super.setSelectedIndex(((Integer) value).intValue());
    }
    else{
      super.setSelectedItem(value);
    }
  }

  static class CInputVerifier extends InputVerifier {
    private final ComBoxList comBoxList;

    CInputVerifier(final ComBoxList comBoxList) {
      this.comBoxList = comBoxList;
    }

    public boolean verify(final JComponent input) {
      // A disabled box is never checked, so focus can always leave it.
      if (comBoxList.isEnabled()) {
        return comBoxList.checkLostFocus();
      }
      return true;
    }
  }
}
