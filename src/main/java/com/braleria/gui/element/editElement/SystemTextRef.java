/*
 * A Swing choice field that holds a reference key, picked either from a preset item list or from a
 * reference dialog. A click on the field's button, wired in the second constructor, calls
 * setRunData. When items are set, it fills the drop-down from them; otherwise it loads lookup
 * data, opens or reuses a dialog keyed by the reference id, and copies the chosen row into the
 * text, key id and system id. Each choice is then announced as a vetoable change under the column
 * name. Colours follow the enabled and editable state, and focus moves through the IWindow.
 */
package com.braleria.gui.element.editElement;

import com.braleria.DB.utilDB.IReferenceSystemDB;
import com.braleria.DB.utilDB.ReferenceSystemDB;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.gui.refsysModel.IRefDialog;
import com.braleria.gui.refsysModel.TableRefDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.dataModel.AhTable;
import com.braleria.model.dataModel.AhTableAll;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.lookupDataManger;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import pv.jfcx.JPVChoice;

public class SystemTextRef extends JPVChoice implements AEditor,
                                                        ActionListener,
                                                        IReferenceSystemDB
{
  private String m_columnName;
  private IWindow m_iWindow;

  private String m_messageHelp = "";

  /**
   * Lookup filter passed to loadData; setCondition compares the new value to it, so it must stay
   * non-null.
   */
  private String m_Condition="";
  /**
   * Cached lookup model, reused by later loadData calls until setTypeID drops it or setCondition
   * clears its data.
   */
  private ReferenceModel model = null;
  private Window m_myWidow = null;
  private int m_refID = 0;
  private int m_TabIndex = 0;
  private lookupDataManger m_look = null;
  /**
   * Key of the current selection, returned by getKeyID and sent as the new value of the vetoable
   * change.
   */
  private int m_RefValue = 0;
  private int m_typeRef = 0;

  private int m_idSystem = 0;
  /**
   * When non-null, setRunData shows these items instead of opening a dialog.
   */
  Vector m_items = null;
  private boolean m_isOut = false;
  private String m_connName = "";

  public SystemTextRef(String columnName,Window myWidow)
  {
      this.setOpaque(true);
      this.setBorder(new ABorder(ABorder.getInBorderColor()));
      this.m_columnName = columnName;
      this.setEditable(true);
      this.m_myWidow = myWidow;
      this.addActionListener(this);
      this.setUniqueItems(true);
      this.setFocusBorder(true);
      this.setOpenByArrow(true);
      this.setOpenByArrow(false);
      this.setEditable(false);
      // This vector is empty but not null, so setRunData would list it rather than open a dialog
      // until setRefItems replaces it.
      m_items = new Vector(2);
      this.setListVisible(false);
  }
   public SystemTextRef(String columnName,Window myWidow,int typeID,int idKey,String Value,String Condition)
   {
       this.setOpaque(true);
       this.setBorder(new ABorder(ABorder.getInBorderColor()));
       this.m_columnName = columnName;
       this.setEditable(true);
       this.m_myWidow = myWidow;
       this.addActionListener(this);
       this.setUniqueItems(true);
       this.setFocusBorder(true);
       this.setOpenByArrow(true);
       this.setOpenByArrow(false);
       m_RefValue = idKey;
       m_typeRef = typeID;
       m_Condition = Condition;
       setValue(Value);
       // Only this constructor adds the button listener that runs setRunData.
       setLister();
       setEditable(false);
   }

  public void actionPerformed(ActionEvent e)
  {
    // event ids are those sent by JPVChoice
    if (e.getID() == 2048)
    {
      setBackground(ColorPLAF.getBackField_Inactive());
      setForeground(ColorPLAF.getForeField_Inactive());
    }
    else if (e.getID() == 4096)
    {
      setBackground();
    }

    // Checked apart from the colour branches above, so focus moves on this id whatever colours
    // were set.
    if ((e.getID() == 512) && (null != m_iWindow))
    {
      m_iWindow.setNextFocus(this);
    }
  }

protected void finalize() throws Throwable
  {
    model = null;
    m_iWindow = null;
    m_look = null;
    super.finalize();
  }

  public IEditField getField() {
    return null;
  }
  /*****************************************************************************
   * IReferenceSystemDB
   ****************************************************************************/
  // get Key ID
  public int getKeyID() {
    return m_RefValue;
  }
  // get ID language group
  public int getLngGroup() {
    return 0;
  }

  public int getSystemID() {
    return m_idSystem;
  }
  /******************************************************************************
   * local
   *****************************************************************************/
    private lookupDataManger getLook()
    {
        if (null == m_look)
        {
          m_look = lookupDataManger.getMyObject();
        }
        return m_look;
    }

   /**
    * get the selected object from the reference items
    *
    * @return Object
    */
   public Object getSelectObject()
   {
     // The list index matches m_items because setRunData adds the items in the same order.
     if (this.getSelectedIndex() > -1)
     {
       return m_items.get(this.getSelectedIndex());
     }
     return null;
   }

  public int getTabIndex() {
    return m_TabIndex;
  }

   public boolean isHaveRef() {
         // An empty vector counts as having no reference, the same as null.
         if ((null != m_items) && (m_items.size() > 0)) return true;
         return false;
   }

   public boolean isMandatory() {
     return true;
   }

  public boolean isReadWrite()
  {
    return isEnabled() && this.getEditable();
  }

  public void keyReleased(KeyEvent e) {
      super.keyReleased(e);
      int keyCode = e.getKeyCode();

      // Enter moves focus forward, Ctrl+Tab also moves forward, and Shift+Tab moves back; a plain
      // Tab gets no handling here beyond the superclass.
      if (e.getKeyCode() == e.VK_ENTER)
      {
          if (null != m_iWindow)
          {
              this.m_iWindow.setNextFocus(this);
          }
      }
      else if (e.getKeyCode() == e.VK_TAB)
      {
          if (null != m_iWindow)
          {
              if (e.isControlDown())
              {
                  m_iWindow.setNextFocus(this);
              }
              else if (e.isShiftDown())
              {
                  m_iWindow.setUpperFocus(this);
              }
          }
       }
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // Only the "FieldValue" property updates the shown value; other property names are ignored.
    if (evt.getPropertyName().equals("FieldValue"))
    {
        setValue(evt.getNewValue());
    }
  }

 /*****************************************************************************
   * local method
   ****************************************************************************/
  public void setBackground()
  {
    // Normal colours need both enabled and editable; a field that is enabled but read-only still
    // gets the prohibit colours.
    if (isEnabled() && this.getEditable())
    {
      setBackground(ColorPLAF.getBackField_Normal());
      setForeground(ColorPLAF.getForeField_Normal());
    }
    else
    {
      setBackground(ColorPLAF.getBackField_Prohibit());
      setForeground(ColorPLAF.getForeField_Prohibit());
    }
  }

  public void setCondition(String value)
  {
     if (null != model)
     {
         // The comparison ignores case, so changing "A" to "a" keeps the cached rows, while a real
         // change clears them so the next load uses the new filter.
         if (!m_Condition.equalsIgnoreCase(value))
         {
             model.clearData();
         }
     }
      m_Condition = value;
  }

  //set connection name
  public void setConnName(String value) {
      m_connName = value;
  }

  public void setEditable(boolean value)
  {
      super.setEditable(value);
      setBackground();
  }

  public void setEnabled(boolean value)
  {
      super.setEnabled(value);
      // Enabling also makes the field editable and disabling makes it read-only, so the two states
      // always change together here.
      super.setEditable(value);
      setBackground();
  }

  public void setField(IEditField mField)
  {

  }

  public void setIWindow(IWindow window)
  {
    m_iWindow = window;
  }
  
  private void setLister(){
      this.getButtonObject().addMouseListener(new MouseAdapter()
      {
          public void mouseClicked(MouseEvent evt)
          {
              // A disabled field ignores the click, but the list is still hidden when there are no
              // items.
              if (isEnabled())
              {
                  setRunData(true);
              }
              if (null == m_items)
              {
                  setListVisible(false);
              }
          }
      });

  }
  // set ID language group
  public void setLngGroup(int value) {

  }

  public void setMandatory(boolean mandatory)
  {}

  public void setMaxValue(Object max) {}

  public void setMessage(String value)
  {
    m_messageHelp = value;
    this.setToolTipText(BundleData.getUserString(m_messageHelp));
  }

  public void setMinValue(Object min) {}

  public void setReadWrite(boolean rw)
  {
    setEnabled(rw);
    getButtonObject().setEnabled(rw);
    setBackground();
  }

  public void setRefItems(Vector value)
  {
    // A null or empty vector both become null, which hides the list and sends the next setRunData
    // down the dialog path.
    if ((value != null) && (value.size() > 0))
      m_items = value;
    else
      m_items = null;

    if (null != m_items)
    {
      this.setListVisible(true);
    }
    else
    {
      this.setListVisible(false);
    }
  }

  final void setRunData(boolean isExit)
  {
    if (null != m_items)
    {
        this.removeAllItems();
        int m_ComBoxSize = m_items.size();
        for (int i = 0; i < m_ComBoxSize; ++i) {
            addItem(m_items.get(i));
        }
        this.setListVisible(true);
    }
    else
    {

      // Looked up again on every call, so a later setTypeID takes effect on the next click.
      m_refID = ReferenceSystemDB.getReferenceID(m_typeRef);
      // type 2 is a table reference
      if (m_typeRef != 2)
      {
          // Type 2 uses a table dialog that needs no lookup model; every other type loads or
          // refreshes the cached model with the current condition.
          model = getLook().loadData(model, m_refID, m_Condition, "", false, 0,
                                     -1, true, 0, null, false);
      }

      // The key names the dialog for this reference, for example "ref15_" when m_refID is 15, so
      // one dialog is reused per reference id.
      String formKey = "ref"+m_refID+"_";
      String strValue = "";
      IRefDialog refenceForm = null;
      if (!WindowManager.isExist(formKey))
      {
          // An empty field text clears the model filter, so the dialog shows every row instead of
          // a filtered set.
          if ((this.getText().trim().length() == 0) && (null != model))
          {
             model.clearFilter();
          }
          if (null != getValue()) strValue = getValue().toString();
          // The owner is cast by its runtime class; if it is neither a JDialog nor a JFrame, no
          // dialog is made and the result step below is skipped.
          if (m_myWidow instanceof JDialog)
          {
              if (m_typeRef == 2)
              {
                  refenceForm  = new TableRefDialog( (JDialog) m_myWidow, true, strValue,
                      m_connName);
              }
              else
              refenceForm = new RefenceDialog( (JDialog) m_myWidow, true, model,
                                        strValue, false);

          }
          else if (m_myWidow instanceof JFrame)
          {
              if (m_typeRef == 2)
              {
                  refenceForm  = new TableRefDialog( (JFrame) m_myWidow, true, strValue,
                      m_connName);
              }
              else
              refenceForm = new RefenceDialog( (JFrame) m_myWidow, true, model,
                                        strValue, false);
          }
          if (null != refenceForm)
          {
              refenceForm.setFormID(formKey,true);
          }
      }
      else
      {
          // A dialog already registered under the key is brought forward and read again instead of
          // building a new one.
          refenceForm = (RefenceDialog) WindowManager.getWindow(formKey);
          WindowManager.getWindow(formKey).setVisible(true);
          WindowManager.getWindow(formKey).toFront();
      }

      // find value
      if (null != refenceForm)
      {
        // The selection is read right after the dialog is created or shown; null means nothing was
        // chosen.
        AhTableModel m_value = refenceForm.getSelectData();

        if (null == m_value)
        {
            try {
                // Clearing reports a new value of 0 under the column name; any exception from the
                // listeners is ignored.
                setValue(null);
                fireVetoableChange(m_columnName, null, new Integer(0));
            }catch(Exception ex){}
            return;
        }
        try
        {
          if (m_typeRef == 2)
          {
              AhTableAll model = (AhTableAll) m_value;
              AhTable obj = (AhTable)model.getSelectValue();
              // A table with no rows has its columns loaded before its text is used as the shown
              // value.
              if (obj.getRowCount() == 0) obj.loadColumn();

              strValue = obj.toString();
              super.setValue(strValue);
              fireVetoableChange(m_columnName, null, obj);

          }else
          {
              Object value = m_value.getValue(0, "");
              // The row is only taken when the value for "" is null and there is at least one row;
              // otherwise text and ids stay as they were.
              if ((null == value) && (m_value.getRowCount()>0))
              {
                  DataRowModel dataRow = m_value.changeDataRowModel(0);
                  strValue = dataRow.toString();
                  super.setValue(strValue);
                  String keyName = model.getKeyField().getName();
                  Object keyValue = m_value.getValue(0, keyName);
                  Object temp =  m_value.getValue(0, "idSystem");
                  // The system id may arrive as Double or Integer, so 3.0 gives 3; any other type
                  // keeps the previous m_idSystem.
                  if (temp instanceof Double)
                   m_idSystem = ((Double)temp).intValue();
                  else if (temp instanceof Integer)
                   m_idSystem = ((Integer)temp).intValue();

                  // The key follows the same rule, so a key of 42.0 sets m_RefValue to 42 before
                  // the change is fired.
                  if (keyValue instanceof Double)
                   m_RefValue = ((Double)keyValue).intValue();
                  else if (keyValue instanceof Integer)
                   m_RefValue = ((Integer)keyValue).intValue();
                  // A veto is caught and ignored below, so by then the text and ids have already
                  // changed.
                  fireVetoableChange(m_columnName, null, new Integer(m_RefValue) );
              }
          }
        }
        catch (java.beans.PropertyVetoException pve)
        {
        }
      }
    }
 }

  public void setTabIndex(int value) {
      m_TabIndex = value;
    }

  public void setTypeID(int value) {
      m_typeRef = value;
      // Dropping the model makes the next setRunData build a fresh one for the new type instead of
      // reusing rows from the old one.
      model = null;
  }
}
