/*
 * Multi-line text editor for one named column: a JScrollPane around a word-wrapping JTextArea,
 * with most text, listener, colour and editability calls forwarded to the text area. It listens to
 * its own text area. Focus gain stores the text as a baseline and posts help to the owning
 * window's status panel, key events cap the length, and any change against the baseline is sent as
 * a vetoable change named after the column. An input verifier runs checkLostFocus, which asks the
 * window to validate the value and keeps focus on failure. Editable and enabled states are both
 * ANDed with m_readWrite.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.text.Document;

public class MemoEdit extends JScrollPane implements AEditor, KeyListener,
    FocusListener, ActionListener {
    private boolean           m_mandatory = false;   //是否为必输入项
    /**
     * Baseline for change detection. It is taken on focus gain and after a change event that was
     * not vetoed; setValue never sets it.
     */
    private String            m_oldText = "";        //存储原值
    private IEditField        m_mField;
    private boolean           m_readWrite = true;    //是否可编辑
    private JTextArea         m_textArea = null;
    private int               m_TabIndex = 0;
    private IWindow           m_iWindow;        //所属窗口
    private String            m_messageHelp = "";    //辅助说明信息
    /**
     * Set by setValue and cleared once the text differs from the baseline. While it is set,
     * checkLostFocus skips the window's value check, so a value loaded in code is not validated
     * again before the user edits it.
     */
    private boolean           m_firstChange;
    private int               m_lngGroup = 0;     //语种区分号
    /**
     * True only while the error dialog in checkLostFocus is open, so any verification run during
     * that time returns true.
     */
    private boolean           isMessage = false; //用来判断多次提示信息
    /**
     * Used as the vetoable-change property name, as the key for the window's value check and as
     * fallback status help.
     */
    private String m_columnName;
    /**
     * Maximum text length; 0 or less turns off every length check.
     */
    private int               m_maxLen = 0;      //最大长度
    /**
     *
     * @param Doc Document
     * @param text String
     * @param rows int
     * @param columns int
     */
    public MemoEdit(Document Doc,String text , int rows, int columns
                    ) {
        this(new JTextArea(Doc,text,rows, columns));
    }
    /**
     *
     * @param Doc Document
     */
    public MemoEdit(Document Doc ) {
        this(new JTextArea(Doc));
    }
    /**
     *
     * @param text String
     * @param rows int
     * @param columns int
     */
    public MemoEdit(String text, int rows, int columns ) {
        this(new JTextArea(text,rows, columns));
    }
    /**
     *
     * @param rows int
     * @param columns int
     */
    public MemoEdit(int rows, int columns ) {
        this(new JTextArea(rows, columns));
    }
    /**
     *
     * @param text String
     */
    public MemoEdit(String text ) {
        this(new JTextArea(text));
    }

     public MemoEdit() {
        this(new JTextArea());
     }
    /**
     *
     * @param textArea JTextArea
     */
    public MemoEdit(JTextArea textArea ) {
        // During super(textArea) m_textArea is still null, which is why the overridden setters
        // fall back to the scroll pane. From the assignment below on they target the text area, so
        // setOpaque(false) here makes the text area transparent and the viewport has to be cleared
        // separately.
        super(textArea);
        m_textArea=textArea;
        this.setOpaque(false);
        super.getViewport().setOpaque(false);
        m_textArea.setLineWrap(true);
        m_textArea.setWrapStyleWord(true);
        m_textArea.setEditable(true);
        // Because m_textArea is already set, this registration, like the verifier below, lands on
        // the text area rather than the scroll pane.
        this.addFocusListener(this);
        this.setInputVerifier(new CInputVerifier(this));
        m_textArea.addKeyListener(this);
        m_textArea.addFocusListener(this);

    }

    /**
     * Builds a 5-row editor whose column count is displayLength, which is also the length cap;
     * displayLength 40 gives 5 rows by 40 columns and at most 40 characters.
     */
    public MemoEdit(String ColumnName, boolean mandatory,
                    boolean readOnly, int displayLength) {
        this(5, displayLength);
        this.m_textArea.setOpaque(false);
        this.setBorder(new ABorder(ABorder.getInBorderColor()));
        this.setOpaque(false);
        this.m_maxLen=displayLength;
        // m_readWrite and the mandatory flag must be set before the setEditable and setEnabled
        // calls below, because both AND their argument with m_readWrite and repaint colours from
        // m_mandatory.
        m_readWrite = !readOnly;
        LookAndFeel.installBorder(this, "TextField.border");
        this.addFocusListener(this);
        this.setLineWrap(true);
        this.setWrapStyleWord(true);
        setMandatory(mandatory);
        m_columnName = ColumnName;
        // A read-only editor goes through setReadWrite, which only turns off text-area editing and
        // leaves the enabled state as it is.
        if (readOnly) {
            setReadWrite(false);
        }
        else {
            setEditable(m_readWrite);
            setEnabled(m_readWrite);
        }

    }

    public void actionPerformed(ActionEvent e) {
    }

    public void addActionListener(ActionListener l) {

    }

    // 文本区创建前注册到自身，之后转交给文本区
    public void addFocusListener(FocusListener l) {
         if(this.m_textArea==null)
              super.addFocusListener(l);
          else
               m_textArea.addFocusListener(l);
    }

    public void addInputMethodListener(InputMethodListener l) {
        m_textArea.addInputMethodListener(l);
    }

    public void addKeyListener(KeyListener l) {
        m_textArea.addKeyListener(l);
    }

    public void addMouseListener(MouseListener l) {
        m_textArea.addMouseListener(l);
    }

    public void append(String str) {
        m_textArea.append(str);
    }

    /**
     * Decides whether focus may leave: true lets it go, false keeps it. Non-editable text, a value
     * GuiUtil.isNew rejects, a blank optional value, an open dialog, no owning window or an
     * unedited setValue result all pass without validation. Otherwise the window's
     * checkEditFieldValue decides.
     */
    private boolean checkLostFocus() {
        if (this.isEditable() == false) {
            return true;
        }
        boolean isNew = GuiUtil.isNew(m_oldText,
                                        this.getValue());
        if (!isNew) {
            return true;
        }
        if (!m_oldText.equals(getText())) {
            m_firstChange = false;
            try {
                // The baseline only advances if no listener vetoes. A veto throws before the
                // assignment, so the old text stays and the change is offered again later.
                fireVetoableChange(this.m_columnName,
                    null,
                    GuiUtil.
                    getText2(this.getText()));
                    m_oldText = this.getText();
            }
            catch (PropertyVetoException pve) {
            }
        }
        if (getText() == null && m_oldText == null) {
            return true;
          }
        if (m_mandatory == false) {
              if (null == this.getValue() ||
                  this.getValue().toString().trim().length() == 0) {
                  return true;
              }
        }
        try {
            if (isMessage) {
                return true;
            }
            if (null == m_iWindow) {
                return true;
            }
            if (m_firstChange) {
                return true;
            }
            return m_iWindow.checkEditFieldValue(m_columnName,
                                                 getValue());
        }
        catch (Exception ex) {
            isMessage = true;
            JOptionPane.showMessageDialog(this,
                                          Misc.message(ex),
                                          BundleData.getString("错误信息"),
                                          JOptionPane.ERROR_MESSAGE);
            if (null == m_iWindow) {
                ;
            }
            else {
                m_iWindow.setFocusComponent(this);
            }
            isMessage = false;
            return false;
        } //endTry

    }

    protected void finalize() throws Throwable {
        m_mField = null;
        m_iWindow = null;
        super.finalize();
    }

    /**
     * Focus can arrive on the scroll pane itself or on the text area. The first case is passed on
     * to the text area; the second records the baseline.
     */
    public void focusGained(FocusEvent e) {
        setBackground(ColorPLAF.getBackField_Inactive());
        setForeground(ColorPLAF.getForeField_Inactive());
        if (e.getSource() instanceof MemoEdit) {
            requestFocus();
        }
        else {
            m_oldText = this.getText();
        }
        // Status help falls back to the column name. With an owning window, a bound field's help
        // text replaces it and mandatory editors get the strMandatory prefix.
        if (null == m_messageHelp || m_messageHelp.trim().length() == 0) { //如果状态条说明第一次为空时
            m_messageHelp = m_columnName;
        }
        if (null == m_iWindow) {
            return;
        }
        if (null != m_mField) {
            m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
        }
        //如果为必输入，加上必输标记
        if (this.m_mandatory) {
            m_messageHelp = strMandatory + m_messageHelp;
        }
        m_iWindow.getStatusPanel().setMessage(m_messageHelp);
    }

    public void focusLost(FocusEvent e) {
        setBackground();
        boolean result = true;
        if (result) {
              try {
                  String text = getText();
                  // Reports a change only when the text differs from the baseline captured on
                  // focus gain; the new value sent is GuiUtil.getText2 of the text.
                  if (!text.equals(m_oldText)) {
                      fireVetoableChange(this.m_columnName,
                                         null,
                                         GuiUtil.
                                         getText2(this.getText()));
                                     m_oldText = text;
                  }
              }
              catch (PropertyVetoException pve) {
              }
        }
    }

    public Color getBackground() {
        if(this.m_textArea==null)
            return super.getBackground();
        else
            return m_textArea.getBackground();
    }

    public int getCaretPosition() {
        return m_textArea.getCaretPosition();
    }

    public int getColumns() {
        return m_textArea.getColumns();
    }

    public String getDisplay() {
        return m_textArea.getText();
    }

    public IEditField getField() {
        return m_mField;
    }

    public Color getForeground() {
        if(this.m_textArea==null)
            return super.getForeground();
        else
           return m_textArea.getForeground();
    }

    public int getLngGroup() {
        return m_lngGroup;
    }

    public int getRows() {
        return m_textArea.getRows();
    }

   /**
    *
    * @return int
    */
   public int getTabIndex() {
       return m_TabIndex;
   }

   public String getText() {
       return m_textArea.getText();
   }

   public Object getValue() {
        return m_textArea.getText();
    }

    public boolean isEditable() {
        return m_textArea.isEditable();
    }

    public boolean isMandatory() {
        return m_mandatory;
    }

    public boolean isReadWrite() {
        return (this.isEnabled() && m_textArea.isEditable());
    }

    /**
     * Cuts the text down to m_maxLen characters if it is already longer; 12 characters with a cap
     * of 10 keep the first 10.
     */
    public void keyPressed(KeyEvent e) {
        int len = m_textArea.getText().length();
        if (len > m_maxLen && m_maxLen > 0) {
            String value = m_textArea.getText().substring(0, m_maxLen);
            m_textArea.setText(value);
            return;
        }
    }

    /**
     * With an owning window, Ctrl+Tab and Shift+Tab move focus through it and plain Tab does
     * nothing here. Other keys re-apply the length cap, which also catches pasted text, and fire a
     * vetoable change against the baseline without moving the baseline, so focus loss still sees
     * the text as changed.
     */
    public void keyReleased(KeyEvent e) {
        if (null != m_iWindow && e.getKeyCode() == e.VK_TAB) {
            if (e.isControlDown()) {
                m_iWindow.setNextFocus(this);
            }
            else if (e.isShiftDown()) {
                m_iWindow.setUpperFocus(this);
            }
        }
        else {
            int len = m_textArea.getText().length();
            if (len > m_maxLen && m_maxLen > 0) {
                String value = m_textArea.getText().substring(0, m_maxLen);
                m_textArea.setText(value);
            }

            if(null!=m_oldText&&!m_oldText.equals(this.getText())) {
                      m_firstChange = false;
                      try {
                          fireVetoableChange(this.m_columnName,
                              null,
                              GuiUtil.
                              getText2(this.getText()));
                        }
                        catch (PropertyVetoException pve) {
                        }
            }
        }
    }

    /**
     * Blocks a new printable character once the cap is reached, such as cap 10 with 10 characters.
     * Control keys such as Backspace still pass, and so does typing over a selection, which
     * replaces text instead of adding to it.
     */
    public void keyTyped(KeyEvent e) {
        if (m_textArea.getText().length() >= m_maxLen && m_maxLen > 0
                && m_textArea.getSelectedText() == null && !Character.isISOControl(e.getKeyChar())) {
            e.consume();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("FieldValue")) {
            setValue(evt.getNewValue());
        }
    }

    public void requestFocus() {
        m_textArea.requestFocus();
    }

    public void setBackground(Color bg) {
         if(this.m_textArea==null)
              super.setBackground(bg);
          else
               m_textArea.setBackground(bg);
    }

    /**
     * Prohibit colours apply unless both m_readWrite and enabled hold; otherwise mandatory or
     * normal colours apply.
     */
    public void setBackground() {
        if (this.m_readWrite == true && this.isEnabled()) { //可编辑且可用
            if (m_mandatory) { //必输
                this.setBackground(ColorPLAF.getBackField_Mandatory());
                this.setForeground(ColorPLAF.getForeField_Mandatory());
            }
            else {
                this.setBackground(ColorPLAF.getBackField_Normal());
                this.setForeground(ColorPLAF.getForeField_Normal());
            }
        }
        else {
            this.setBackground(ColorPLAF.getBackField_Prohibit());
            this.setForeground(ColorPLAF.getForeField_Prohibit());
        }

    }

    public void setCaretPosition(int position) {
        m_textArea.setCaretPosition(position);
    }

    public void setColumns(int columns) {
        m_textArea.setColumns(columns);
    }

   /**
    *
    * @param enabled boolean
    */
   public void setEditable(boolean enabled) {
       // Editing can only be switched on while m_readWrite is true; a read-only editor stays
       // read-only whatever is passed.
       m_textArea.setEditable(m_readWrite && enabled);
       this.setBackground();
   }

   /**
    *
    * @param newValue boolean
    */
   public void setEnabled(boolean newValue) {
       super.setEnabled(m_readWrite && newValue);
       this.setBackground();
       m_textArea.setEnabled(m_readWrite && newValue);
   }

   /**
    * mField and its help text must be non-null; non-blank help becomes the tooltip.
    */
   public void setField(IEditField mField) {
        m_mField = mField;
        if (this.m_mField.getMessageHelp().trim().length() > 0) {
            this.setToolTipText(BundleData.getUserString(
                m_mField.getMessageHelp()));
        }
        this.setBackground();
    }

   public void setForeground(Color fg) {
         if(this.m_textArea==null)
              super.setForeground(fg);
          else
               m_textArea.setForeground(fg);
   }

    public void setIWindow(IWindow parent) {
        m_iWindow = parent;
    }

    public void setInputVerifier(InputVerifier verifier) {
        m_textArea.setInputVerifier(verifier);
    }

   public void setLineWrap(boolean wrap) {
       m_textArea.setLineWrap(wrap);
   }

   public void setLngGroup(int lng) {
        m_lngGroup = lng;
    }

   /**
    *
    * @param enabled boolean
    */
   public void setMandatory(boolean enabled) {
       m_mandatory = enabled;
   }

    public void setMaxValue(Object obj) {
    }

   public void setMessage(String message) {
       m_messageHelp = message;
       this.setToolTipText(BundleData.getUserString(this.
           m_messageHelp));
   }

    public void setMinValue(Object obj) {

    }

   /**
    *
    * @param enabled boolean
    */
    public  void setOpaque(boolean enabled) {
          if(this.m_textArea==null)
               super.setOpaque(enabled);
           else
                m_textArea.setOpaque(enabled);
   }

   public void setReadWrite(boolean enabled) {
       // Unlike setEditable, this writes the text area directly, so it can turn editing back on;
       // the enabled state is untouched.
       if (m_textArea.isEditable() != enabled) {
           this.m_textArea.setEditable(enabled);
       }
       this.m_readWrite = enabled;
       this.setBackground();
    }

   public void setRows(int rows) {
       m_textArea.setRows(rows);
   }

   public void setTabIndex(int value) {
       m_TabIndex = value;
   }

   /**
    * text must not be null; surrounding whitespace is removed before display.
    */
   public void setText(String text) {
       m_textArea.setText(text.trim());
   }

    /**
     *
     * @param value Object
     */
    public void setValue(Object value) {
        // A field that reports it cannot be visible turns the editor off and blanks it instead of
        // showing the value.
        if (null != m_mField) {
            boolean isTrue = m_mField.isCanVisible();
            if (isTrue == false) {
                this.setEnabled(false);
                this.setEditable(false);
                setText("");
                return;
            }
        }
        if(value == null) this.m_textArea.setText("");
        else if (null != value) {
            this.m_textArea.setText(value.toString().trim());
        }

        // Marks the value as loaded rather than typed, so checkLostFocus skips window validation
        // until the text changes against the baseline.
        this.m_firstChange = true;
        // The comparison is made against the text area content after the assignment above, and the
        // event fires only while the text area is editable.
        if ((null != value && value.toString().trim().length() != 0)&&
            !(value.toString().trim().equalsIgnoreCase(this.getValue().
                                               toString().trim()))) {

            try {
                if(this.m_textArea.isEditable()==true)
                    fireVetoableChange(this.m_columnName,
                                   null, GuiUtil.getText2(this.getText()));
            }
            catch (PropertyVetoException pve) {
            }
        }
    }

   public void setWrapStyleWord(boolean word) {
       m_textArea.setWrapStyleWord(word);
   }

 /**
  * Installed on the text area. A disabled owner always lets focus go; otherwise checkLostFocus
  * decides, and a false result keeps focus in the text area.
  */
 static class CInputVerifier extends InputVerifier {

     private final MemoEdit owner;

     CInputVerifier(MemoEdit owner) {
         this.owner = owner;
     }

     public boolean verify(JComponent input) {
         if (owner.isEnabled()) {
             return owner.checkLostFocus();
         }
         return true;
     }

 }

}
