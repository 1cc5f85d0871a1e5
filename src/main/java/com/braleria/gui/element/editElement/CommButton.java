/*
 * A button that takes part in a window's keyboard focus order: on focus it shows its text and
 * tooltip in the window's status panel, on focus loss it goes back to panel colours, and keys move
 * focus or run its action listeners. setListener registers the focus listener and the key handler;
 * every public constructor reaches it except the four-argument one taking an index, which goes
 * through the private constructor that skips it. Status display and arrow or Tab navigation need
 * setIWindow first; Enter works without a window.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.baseGui.AButton;
import com.braleria.model.panel.IWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingConstants;

public class CommButton extends AButton implements  ITabindex,FocusListener {

  protected int m_TabIndex = 0;

  protected boolean m_mandatory = false;

  protected boolean m_readWrite = true;

  /**
   * Window that supplies the status panel and moves focus; null leaves focus handling to Swing.
   */
  public IWindow m_iWindow;

  private int m_lngGroup = 0;

  /**
   * Passes the action string to AButton, then applies label, left alignment, tooltip and mnemonic
   * before registering listeners.
   */
  public CommButton(String action,String text,String name,String toolTipText,char mnemonic) {
    super(action);
    setText(text);
    setName(name);
    setHorizontalAlignment(SwingConstants.LEFT);
    setToolTipText(toolTipText);
    setMnemonic(mnemonic);
    setListener();
  }


  public CommButton(String action,String text,String name,String toolTipText,String iconName,char mnemonic) {
    super(action);
    setText(text);
    setName(name);
    setHorizontalAlignment(SwingConstants.LEFT);
    setIconTextGap(0);
    setToolTipText(toolTipText);
    // GuiTools resolves the icon by name and sets it on this button.
    GuiTools.setGui20Icon(this,iconName);
    setMnemonic(mnemonic);
    setListener();
  }
  /**
   * Same setup as the public icon constructor but without setListener, so no focus or key handling
   * is attached; the index argument is not used.
   */
  private CommButton(String action,String text,String name,String toolTipText,String iconName,char mnemonic,int index){
    super(action);
    setText(text);
    setName(name);
    setHorizontalAlignment(SwingConstants.LEFT);
    setIconTextGap(0);
    setToolTipText(toolTipText);
    GuiTools.setGui20Icon(this,iconName);
    setMnemonic(mnemonic);
  }
  public CommButton(String text, String iconName, char mnemonic,int index){
    this(text, text,text,text,iconName, mnemonic,index);
  }

  public CommButton(String text, String toolTip,String iconName, char mnemonic) {
    this(text, text,text,toolTip,iconName, mnemonic);
  }

  public CommButton(String text, String iconName, char mnemonic) {
    this(text, text,text,text,iconName, mnemonic);
  }
  /**
   * Icon and Action constructors draw no filled content area, unlike the labelled-text
   * constructors above.
   */
  public CommButton(String text, Icon icon) {
    super(text, icon);
    setContentAreaFilled(false);
    setListener();
  }

  public CommButton(Action a) {
    super(a);
    setContentAreaFilled(false);
    setListener();
  }

  public CommButton(String text) {
    this(text, null);
  }


  public CommButton(Icon icon) {
    this(null, icon);
  }

  public CommButton() {
    this(null, null);
  }

  /**
   * Calls each registered action listener directly in array order with the button's name as the
   * command, so it runs even on a disabled button, unlike a normal click.
   */
  public void execAction() {
      ActionListener[] listeners = getActionListeners();
      int size = listeners.length;
      for (int i = 0; i < size; i++)
          listeners[i].actionPerformed(
      new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getName()));
  }

  protected void finalize() throws Throwable {
    m_iWindow = null;
    super.finalize();
  }

  public void focusGained(FocusEvent e) {
    setBackground(ColorPLAF.getBackField_Inactive());
    setForeground(ColorPLAF.getForeField_Inactive());
    if (null != m_iWindow) {
      m_iWindow.getStatusPanel().setOperation(getText());
      m_iWindow.getStatusPanel().setMessage(getToolTipText());
    }
  }

  public void focusLost(FocusEvent e) {
    setBackground(ColorPLAF.getBackPanelColor());
    setForeground(ColorPLAF.getForeField_Normal());
  }

  public String getDisplay() {
    return getText();
  }

  public int getLngGroup() {
    return m_lngGroup;
  }

  public int getTabIndex() {
    return m_TabIndex;
  }

  public Object getValue() {
    return getText();
  }

  public boolean isMandatory() {
    return this.m_mandatory;
  }

  public boolean isReadWrite() {
    return isEnabled();
  }

  public void repaint() {
    super.repaint();
  }

  public void setIWindow(IWindow window) {
    m_iWindow = window;
  }

  protected void setListener() {
    addFocusListener(this);
    // arrow keys and ctrl/shift+tab move focus, enter runs the button's actions
    addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        if (null != m_iWindow) {
          if (e.getKeyCode() == KeyEvent.VK_TAB) {
            // Control is tested first, so Ctrl+Shift+Tab moves forward.
            if (e.isControlDown()) {
              m_iWindow.setNextFocus(CommButton.this);
            }
            else if (e.isShiftDown()) {
              m_iWindow.setUpperFocus(CommButton.this);
            }
          }
        }
        if (null != m_iWindow) {
          if (e.getKeyCode() == KeyEvent.VK_DOWN ||
              e.getKeyCode() == KeyEvent.VK_RIGHT) {
              m_iWindow.setNextFocus(CommButton.this);
          } else if (e.getKeyCode() == KeyEvent.VK_UP ||
                     e.getKeyCode() == KeyEvent.VK_LEFT) {
            m_iWindow.setUpperFocus(CommButton.this);
          }
        }
        // Enter runs on key release and needs no window.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          execAction();
        }
      }
    });
  }

  public void setLngGroup(int value) {
    m_lngGroup = value;
  }

  public void setMandatory(boolean mandatory) {
    m_mandatory = mandatory;
  }

  /**
   * Only calls setEnabled when the state actually changes; isReadWrite reports isEnabled, not this
   * field.
   */
  public void setReadWrite(boolean rw) {
    if (super.isEnabled() != rw) {
      super.setEnabled(rw);
    }
    m_readWrite = rw;
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  /**
   * Null clears the label; anything else shows its toString.
   */
  public void setValue(Object value) {
    if (null == value) {
      setText("");
    }
    else {
      setText( value.toString());
    }
  }
}
