/*
 * A date-time edit field that extends the DateTime component and ties it to a host window for
 * validation, focus moves and status messages. The constructor reads the optional min/max bounds,
 * the read-only flag and the mandatory flag, then registers the field as its own key, action and
 * focus listener. A value is checked when focus leaves the field and when the popup closes. Both
 * paths run checkLostFocus, which fires a vetoable change and then asks the window to accept the
 * value. The last accepted value is kept in m_oldText, which Escape restores. The error flag set
 * by a failed check drives the field's colours and the handling of Enter.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.backElement.DateTime;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class DateTimePluse extends DateTime implements AEditor, KeyListener, FocusListener {

	/**
	 * Blocks focus from leaving while the enabled field holds a value that checkLostFocus rejects;
	 * a disabled field always passes.
	 */
	static class CInputVerifier extends InputVerifier {
		private final DateTimePluse owner;

		CInputVerifier(DateTimePluse owner) {
			this.owner = owner;
		}
		public boolean verify(JComponent input) {
			if (owner.isEnabled()) {
				return owner.checkLostFocus();
			}
			return true;
		}
	}
	
	
	





	public DateTimePluse(String columnName, boolean mandatory, boolean isReadOnly, String maxValue, String minValue) {
		this.setOpaque(true);
		this.setBorder(new ABorder(ABorder.getInBorderColor()));

		dataFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// A null or "0" bound becomes a blank, which fails the length test below, so no limit is
		// set and the matching range string stays empty.
		if (null == maxValue || maxValue.trim().equalsIgnoreCase("0"))
			maxValue = " ";
		if (null == minValue || minValue.trim().equalsIgnoreCase("0"))
			minValue = " ";

		m_columnName = columnName;
		m_readWrite = !isReadOnly;
		this.setEditable(m_readWrite);
		this.setSelectionForeground(Color.pink);
		
		//处理下限值
		if (null != minValue && minValue.trim().length() > 0) {
			try {
				Timestamp dt;
				Date data = new Date();

				// If parsing fails, the exception is swallowed, so the field simply has no lower
				// limit and m_strMinValue stays empty.
				dt = SystemEnv.getDate(minValue);
				long time1 = dt.getTime();
				data.setTime(time1);
				this.setLowerLimit(data);
				m_strMinValue = minValue;
			} catch (Exception ex) {
			}
		}

		//处理上限值
		if (null != maxValue && maxValue.trim().length() > 0) {
			try {
				Timestamp dt;
				Date data = new Date();

				dt = SystemEnv.getDate(maxValue);
				long time2 = dt.getTime();
				data.setTime(time2);
				this.setUpperLimit(data);
				m_strMaxValue = maxValue;
			} catch (Exception ex) {
			}
		}
		
		// When verify returns false, Swing keeps the focus in this field, so a rejected value
		// cannot be left behind by tabbing or clicking away.
		this.setInputVerifier(new CInputVerifier(this));
		this.setMandatory(mandatory);

		if (isReadOnly) {
			this.setEditable(false);
		} else {
			this.setEditable(m_readWrite);
			this.setEnabled(m_readWrite);
		}

		this.addKeyListener(this);
		this.addActionListener(this);
		this.addFocusListener(this);
		
		this.setUseLocale(true);
		this.setCloseOnDoubleClick(false);
		this.setSelectionOnFocus(1);
	}
	
	public DateTimePluse() {
		this("DateEdit", false, false, null, null);
	}

	/**
	 * Returns true when nothing needs checking: the field is not editable, the value is unchanged,
	 * both text and old value are null, or an optional field is empty. A changed value first fires
	 * a vetoable change and becomes the new m_oldText. If listeners veto it, the exception skips
	 * that assignment. The window then validates the value. If it throws, the message is shown,
	 * focus is returned, isError is set and false is returned.
	 */
	private boolean checkLostFocus() {
		if (!this.getEditable())
			return true;

		boolean isNew = GuiUtil.isNew(m_oldText, this.getValue());
		if (!isNew)
			return true;

		try {
			if (this.getEditable() && (m_oldText == null || !m_oldText.equals(this.getValue()))) {
				fireVetoableChange(m_columnName, m_oldText, this.getValue());
				m_oldText = (Date) this.getValue();
			}
		} catch (PropertyVetoException pve) {
		}

		isError = false;

		if (this.getText() == null && m_oldText == null) {
			return true;
		}
		if (!m_mandatory && (null == this.getValue() || this.getValue().toString().trim().length() == 0)) {
			return true;
		}

		try {
			// isMessage stays true while the error dialog is open, so any check triggered while
			// the dialog holds focus passes at once instead of opening a second dialog.
			if (isMessage || m_iWindow == null) {
				return true;
			}

			return m_iWindow.checkEditFieldValue(m_columnName, this.getValue());
		} catch (Exception ex) {
			isMessage = true;
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误信息"),
					JOptionPane.ERROR_MESSAGE);
			if (null != m_iWindow) {
				m_iWindow.setFocusComponent(this);
			}
			isMessage = false;
			isError = true;
		}

		return false;
	}

	
	@Override
	protected boolean close(boolean update, boolean focus) {
		boolean isTrue = super.close(update, focus);
		// An empty column name, as well as a close that super reports as unsuccessful, skips
		// validation.
		if (null != m_columnName && m_columnName.trim().length() > 0) {
			if (isTrue) {
				checkLostFocus();
			}
		}
		return isTrue;
	}
	
	@Override
	protected void finalize() throws Throwable {
		m_mField = null;
		m_iWindow = null;
		
		super.finalize();
	}

	public void focusGained(FocusEvent e) {
		// The colour set here stays until focusLost repaints the field through setBackground().
		setBackground(ColorPLAF.getBackField_Inactive());
		setForeground(ColorPLAF.getForeField_Inactive());

		if (this.getEditable()) {
			// Records the value on entry, which is the baseline both for change detection in
			// checkLostFocus and for Escape.
			m_oldText = (Date) this.getValue();
		}

		// The help text is built in priority order. The column name is the fallback. Field help
		// replaces it, a range message replaces that when both bounds are set, and mandatory
		// fields get a prefix.
		if (m_messageHelp.trim().length() == 0)
			m_messageHelp = m_columnName;

		if (null != m_iWindow) {
			if (null != m_mField)
				m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());

			if (m_strMaxValue.trim().length() > 0 && m_strMinValue.trim().length() > 0) {
				m_messageHelp = new StringBuffer().append(BundleData.getUserString("输入的值应在"))
						.append(m_strMinValue).append("--").append(m_strMaxValue).append(
								BundleData.getUserString("之间！")).toString();
			}
			if (m_mandatory) {
				m_messageHelp = new StringBuffer().append(AEditor.strMandatory).append(m_messageHelp).toString();
			}

			m_iWindow.getStatusPanel().setMessage(m_messageHelp);
		}
		setMessage(m_messageHelp);
	}

	public void focusLost(FocusEvent e) {
		setBackground();
	}

	public String getDisplay() {
		return this.getText();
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
		return this.isEnabled() && this.getEditable();
	}

	public void keyPressed(KeyEvent e) {

	}

	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER && null != m_iWindow) {
			// After a failed check, the first Enter only clears the error flag; the next Enter
			// moves focus on.
			if (!isError)
				m_iWindow.setNextFocus(this);
			else
				isError = false;
		} else if (null != m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB) {
			if (e.isControlDown()) {
				m_iWindow.setNextFocus(this);
			} else if (e.isShiftDown()) {
				m_iWindow.setUpperFocus(this);
			}
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Escape puts back the value captured when focus was gained or last accepted.
			if (!this.getText().equals(m_oldText)) {
				this.setValue(m_oldText);
				return;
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

	public void setBackground() {
		if (isError) {
			this.setBackground(ColorPLAF.getBackField_Error());
			this.setForeground(ColorPLAF.getForeField_Error());
		} else {
			// The error colours take precedence. An editable field then shows the mandatory or
			// normal colours, and any other field shows the prohibited colours.
			if (m_readWrite && this.isEnabled() && this.getEditable()) {
				if (m_mandatory){
					this.setBackground(ColorPLAF.getBackField_Mandatory());
					this.setForeground(ColorPLAF.getForeField_Mandatory());
				}
				else{
					this.setBackground(ColorPLAF.getBackField_Normal());
					this.setForeground(ColorPLAF.getForeField_Normal());
				}
			} else {
				this.setBackground(ColorPLAF.getBackField_Prohibit());
				this.setForeground(ColorPLAF.getForeField_Prohibit());
			}
		}
	}

	@Override
	public void setDate(Date date){
		// Formats the date as date and time joined by a space, matching the "yyyy-MM-dd HH:mm:ss"
		// pattern used for parsing. A null date keeps the previous mText but still rebuilds and
		// repaints.
		if(date != null){
			String tempValue = "";
			java.text.SimpleDateFormat dataFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
			tempValue = dataFormat.format(date);
			String tempValue2 = "";
			dataFormat = new java.text.SimpleDateFormat("HH:mm:ss");
			tempValue2 = dataFormat.format(date);
			mText = new StringBuffer().append(tempValue).append(" ").append(tempValue2).toString();
		}
		
		m_text = buildText();
		repaint();
	}
	
	@Override
	public void setEditable(boolean value) {
		// Editing is granted only when m_readWrite also allows it, so a read-only field stays
		// locked until setReadWrite(true) is called.
		super.setEditable(m_readWrite && value);
		this.setEditableByCalendar(m_readWrite && value);
		this.setBackground();
		// Closing without update also runs checkLostFocus through close when super reports
		// success.
		close(false, false);
	}

	@Override
	public void setEnabled(boolean value) {
		super.setEnabled(value);
		this.setBackground();
		 
		
		// Enabling also grants editing, still subject to m_readWrite.
		this.setEditable(m_readWrite && value);
		this.setEditableByCalendar(m_readWrite && value);
	}

	public void setField(IEditField mField) {
		m_mField = mField;
		if (m_mField.getMessageHelp().trim().length() > 0)
			this.setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
		// 字段的对齐值换算成控件的对齐值, 0 与 1 互换
		int align = m_mField.getAlign() / 2;
		if (align == 0) {
			align = 1;
		} else if (align == 1) {
			align = 0;
		}

		this.setAlignment(align);
		this.setBackground();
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
	 * A Date is formatted for the help text and used as the limit directly. Any other object is
	 * parsed with the date-time pattern. A parse failure keeps the new string but leaves the old
	 * limit, and a null argument changes nothing.
	 */
	public void setMaxValue(Object max) {
		if (max instanceof Date) {
			m_strMaxValue = dataFormat.format((Date) max);
			this.setUpperLimit((Date) max);
		} else {
			try {
				m_strMaxValue = max.toString();
				this.setUpperLimit(dataFormat.parse(max.toString()));
			} catch (Exception ex) {
			}
		}
	}

	public void setMessage(String value) {
		m_messageHelp = value;
		this.setToolTipText(BundleData.getUserString(m_messageHelp));
	}

	public void setMinValue(Object min) {
		if (min instanceof Date) {
			m_strMinValue = dataFormat.format((Date) min);
			this.setLowerLimit((Date) min);
		} else {
			try {
				m_strMinValue = min.toString();
				this.setLowerLimit(dataFormat.parse(min.toString()));
			} catch (Exception ex) {
			}
		}
	}

	public void setReadWrite(boolean rw) {
		m_readWrite = rw;
		this.setEditable(rw);
		this.setBackground();
	}

	public void setTabIndex(int value) {
		m_TabIndex = value;
	}

	public void setText(String text) {
		boolean isNew = false;

		// The comparison ignores case and treats a null on either side as no change.
		if (text != null && null != this.getText() && !this.getText().equalsIgnoreCase(text)) {
			isNew = true;
		}
		super.setText(text);

		if (isNew) {
			try {
				if (this.getEditable()) {
					// The old value is passed as null, so listeners only learn the new value; a
					// veto is ignored and the text stays set.
					fireVetoableChange(m_columnName, null, getValue());
				}
			} catch (PropertyVetoException pve) {
			}
		}
	}

	public void setValue(Object value) {
		// A field that must not be visible is disabled, locked and cleared whatever value is
		// passed.
		if (null != m_mField) {
			boolean isTrue = m_mField.isCanVisible();
			if (!isTrue) {
				this.setEnabled(false);
				this.setEditable(false);
				this.setText("");
				return;
			}
		}
		
		if (value != null && value.toString().trim().length() != 0) {
			if (value instanceof Date) {
				m_oldText = (Date) value;
			}
		} else
			m_oldText = new Date();

		// An empty value clears the component only if it currently holds one.
		if (value == null || value.toString().trim().length() == 0) {
			if (null == getValue())
				return;
			super.setValue(value);
		}

		// Skipping equal values avoids a redundant update when the value is set again unchanged.
		if (value == null || value.equals(getValue()))
			return;

		super.setValue(value);
	}

	private String m_columnName = "";
	/**
	 * Holds the last accepted value, despite its name; checkLostFocus compares against it and
	 * Escape restores it.
	 */
	private Date m_oldText = new Date();
	private boolean m_readWrite = true;
	private int m_TabIndex = 0;
	private String m_messageHelp = "";
	private int m_lngGroup = 0;
	private IWindow m_iWindow;
	/**
	 * Set only while the error dialog is showing, to stop nested checks.
	 */
	private boolean isMessage = false;
	private boolean m_mandatory;
	private String m_strMaxValue = "";
	private String m_strMinValue = "";

	/**
	 * Set when a check throws and cleared when the next check starts; it selects the error colours
	 * and makes the next Enter clear it instead of moving focus.
	 */
	private boolean isError = false;
	private IEditField m_mField = null;

	private SimpleDateFormat dataFormat = null;
}
