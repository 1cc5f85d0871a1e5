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
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVCurrency;

/**
 * <p>Title: IntegerEdit</p>
 * <p>Description: 整形编辑框</p>
 */
public class IntegerEdit extends JPVCurrency implements AEditor, KeyListener, FocusListener, ActionListener {
	private boolean isError = false; //输入法检查错误标志。
	private String m_columnName;
	private Integer m_oldText = new Integer(0);
	private int m_lngGroup;
	private int m_TabIndex;
	private boolean m_mandatory;
	private boolean m_readWrite;
	private IWindow m_iWindow;
	private String m_messageHelp;
	private boolean isMessage; //锁住检查
	private String m_strMaxValue;
	private String m_strMinValue;
	/**
	 * Default numerical format.
	 */
	private DecimalFormat format;
	private IEditField m_mField = null;

	public IntegerEdit(String columnName, boolean mandatory, boolean isReadOnly, int fieldLength, String maxValue, String minValue) {
		m_lngGroup = 0;
		m_TabIndex = 0;
		m_readWrite = true;
		m_messageHelp = m_columnName;
		isMessage = false;
		m_strMaxValue = "";
		m_strMinValue = "";
		format = (DecimalFormat) NumberFormat.getNumberInstance();
		setOpaque(true);
		setBorder(new ABorder(ABorder.getInBorderColor()));
		m_columnName = columnName;
		m_readWrite = !isReadOnly;
		// A length of zero or less keeps the component's default limit.
		if (fieldLength > 0)
			setMaxLength(fieldLength); //字段最大长度
		// No decimals and no symbol make the currency field act as a whole-number field that
		// starts at 0.
		setDecimals(0); // 无小数
		setSymbol("");
		setValue(new Integer(0));

		//最大值
		if ((null != maxValue) && (maxValue.trim().length() > 0)) {
			try {
				Integer maxVal = new Integer(0);
				maxVal = new Integer(maxValue);
				setMaxValue(maxVal.intValue());
				setUpperValidation(true); //支持最大范围
				m_strMaxValue = maxValue;
			} catch (Exception ex) {
			}
		}
		//最小值
		if ((null != minValue) && (minValue.trim().length() > 0)) {
			try {
				Integer minVal = new Integer(0);
				minVal = new Integer(minValue);
				setMinValue(minVal.intValue());
				setLowerValidation(true); //支持最小范围
				m_strMinValue = minValue;
			} catch (Exception ex) {
			}
		}
		setSelectionForeground(Color.pink);
		// The verifier runs checkLostFocus before focus may leave; a false result keeps focus in
		// this field.
		setInputVerifier(new CInputVerifier(this)); //跳到下一个控件生效
		setMandatory(mandatory);
		if (isReadOnly) {
			setEditable(false);
		} else {
			setEditable(m_readWrite);
			setEnabled(m_readWrite);
		}
		addKeyListener(this);
		addFocusListener(this);
		addActionListener(this);
		setSelectionOnFocus(1);
	}

	public IntegerEdit() {
		this("AmountEdit", false, false, 30, "", "");
	}

	/**
	 * 检查输入法错误。
	 */
	private boolean checkLostFocus() {
		if (!this.getEditable())
			return true;
		GuiUtil.isNew(m_oldText, getValue());
		if (!this.getEditable())
			return true;
		try { //回填数据值
			// Listeners hear of the value only when it differs from the one held at focus gain. An
			// empty field is reported as 0 while m_oldText becomes null.
			if (m_oldText == null || !(m_oldText.equals(getValue()))) {
				if (null != getValue()) {
					fireVetoableChange(m_columnName, null, getValue());
					m_oldText = (Integer) getValue();
				}
				else {
					fireVetoableChange(m_columnName, null, new Integer(0));
					m_oldText = null;
				}
			}
		} catch (Exception ex) {
		}
		isError = false;
		if (getText() == null && m_oldText == null)
			return true;
		//非主项不检查
		if (!m_mandatory && ((null == getValue()) || (getValue().toString().trim().length() == 0)))
			return true;
		try { //错误检查
			// isMessage is true only while the error dialog below is open, so any check that runs
			// meanwhile passes at once and one failure shows only one dialog.
			if (isMessage || (m_iWindow == null)) {
				return true;
			}
			return m_iWindow.checkEditFieldValue(m_columnName, getValue());
		} catch (Exception ex) {
			isMessage = true;
			JOptionPane.showMessageDialog(this,
					Misc.message(ex), BundleData.getString("错误信息"), JOptionPane.ERROR_MESSAGE);
			if (null != m_iWindow)
				m_iWindow.setFocusComponent(this);
			isMessage = false;
			// With isError set, focusLost paints the error colors and the next ENTER release only
			// clears the flag instead of moving focus.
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
	 * Fist call back metoh, get the status information, get old text string.
	 * @param e FocusEvent
	 */
	public void focusGained(FocusEvent e) {
		this.setBackground(ColorPLAF.getBackField_Inactive());
		this.setForeground(ColorPLAF.getForeField_Inactive());
		// This value is what checkLostFocus compares against and what ESCAPE restores.
		m_oldText = (Integer) getValue(); //Original data.
		if ((null == m_messageHelp) || (m_messageHelp.trim().length() == 0)) {
			m_messageHelp = m_columnName;
		}
		if (null != m_iWindow) {
			if (null != m_mField) {
				m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
			}
			// The range hint shows only when both bounds are set, and it replaces the source help
			// text.
			if ((m_strMaxValue.trim().length() > 0) && (m_strMinValue.trim().length() > 0)) {
				m_messageHelp =
						new StringBuffer().append(BundleData.
												  getUserString("输入的值应在"))
						.append(m_strMinValue).append("--").
						append(m_strMaxValue).
						append(BundleData.getUserString("之间！")).toString();
			}
			if (m_mandatory) {
				// The mandatory prefix goes in front of whichever help text was chosen above.
				m_messageHelp = new StringBuffer().append(AEditor.strMandatory).append(m_messageHelp).toString();
			}
			m_iWindow.getStatusPanel().setMessage(m_messageHelp);
		}
		this.setMessage(m_messageHelp);
	}

	/**
	 * Second call back metoh, restores the background for the current state.
	 * @param e FocusEvent
	 */
	public void focusLost(FocusEvent e) {
		setBackground();
	}

	/**
	 * Get the display value.
	 * @return String
	 */
	public String getDisplay() {
		return this.getText();
	}

	/**
	 * Get field data source.
	 * @return IEditField
	 */
	public IEditField getField() {
		return this.m_mField;
	}

	/**
	 * Group code, specail for Panel.
	 * @return int
	 */
	public int getLngGroup() {
		return m_lngGroup;
	}

	/**
	 * Get the tab index.
	 * @return int
	 */
	public int getTabIndex() {
		return m_TabIndex;
	}

	/**
	 * Override getValue  methd, change the "Double" value to "Integer"
	 * @return Object
	 */
	public Object getValue() {
		// The currency component hands back a Double; intValue truncates toward zero, so 12.7
		// gives 12 and -3.9 gives -3. Any other value, including null, is returned unchanged.
		Object value = super.getValue();
		if (value instanceof Double) {
			double tempValue = ((Double) value).doubleValue();
			this.setDouble(tempValue);
			value = super.getValue();
			Integer intValue = new Integer(((Double) value).intValue());
			return intValue;
		}
		return value;
	}

	/**
	 * Get mandatory flag.
	 * @return boolean
	 */
	public boolean isMandatory() {
		return m_mandatory;
	}

	/**
	 * Get read-write flag status.
	 * @return boolean
	 */
	public boolean isReadWrite() {
		return (isEnabled() && getEditable());
	}

	/**
	 * Empty Key Press method.
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Call back funtion for ENTER key, we can implement what we want to do when
	 * clicking ENTER
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) {

		if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
			if ((null == m_iWindow)) { //没有对应窗口
				return;
			}
			// After a failed check the first ENTER only clears the error flag; the next one moves
			// focus.
			if (!isError) {
				m_iWindow.setNextFocus(this);
			} //移动焦点
			else {
				isError = false;
			}
		} else if ((null != m_iWindow) && (e.getKeyCode() == KeyEvent.VK_TAB)) {
			// A plain TAB is left to normal focus traversal; Ctrl moves forward and Shift moves
			// back through the window.
			if (e.isControlDown()) { //向后移动
				m_iWindow.setNextFocus(this);
			} else if (e.isShiftDown()) { //向前移动
				m_iWindow.setUpperFocus(this);
			}
		} else if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)) { //还原数据
			// ESCAPE puts back the value held when focus was gained.
			if (!(getText().equals(m_oldText))) {
				setValue(m_oldText);
				return;
			}
		}
	}

	/**
	 * Empty method.
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Receives value changes from the data source.
	 * @param evt PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("FieldValue")) {
			setValue(evt.getNewValue());
		}
	}

	/**
	 *  Chage the background and the forground depends on the staus of `isError', `mandatory',
	 *  `readOnly'.
	 */
	public void setBackground() {
		// Error colors win over everything; otherwise an open field shows mandatory or normal
		// colors and a closed one the prohibited colors.
		if (isError) {
			setBackground(ColorPLAF.getBackField_Error());
			setForeground(ColorPLAF.getForeField_Error());
		} else if (m_readWrite && isEnabled() && getEditable()) { //允许输入
			if (m_mandatory) {
				setBackground(ColorPLAF.getBackField_Mandatory());
				setForeground(ColorPLAF.getForeField_Mandatory());
			} else {
				setBackground(ColorPLAF.getBackField_Normal());
				setForeground(ColorPLAF.getForeField_Normal());
			}
		} else { //禁止状态
			setBackground(ColorPLAF.getBackField_Prohibit());
			setForeground(ColorPLAF.getForeField_Prohibit());
		}
	}

	/**
	 * Set the edit-able status.
	 * @param value boolean
	 */
	public void setEditable(boolean value) {
		// m_readWrite caps this flag, so once the field is read-only setEditable(true) has no
		// effect until setReadWrite(true).
		super.setEditable(m_readWrite && value);
		setBackground();
	}

	/**
	 *  Set the enable status. (readOnly)
	 * @param value boolean
	 */
	public void setEnabled(boolean value) {
		super.setEnabled(m_readWrite && value);
		// A disabled field is also made non-editable through this path.
		super.setEditable(m_readWrite && value);
		setBackground();
	}

	/**
	 * Set the datasource.
	 * @param mField IEditField
	 */
	public void setField(IEditField mField) {
		this.m_mField = mField;
		// mField and its help text must not be null.
		if ((m_mField.getMessageHelp().trim().length() > 0)) {
			setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
		}
		// The source alignment is halved and then 0 and 1 are swapped: source 0 or 1 becomes 1, 2
		// or 3 becomes 0, and 4 or more passes through as 2 or more.
		int align = m_mField.getAlign() / 2;
		if (align == 0) {
			align = 1;
		} else if (align == 1) {
			align = 0;
		}
		setAlignment(align);
		setBackground();
	}

	/**
	 * Set the Work Window
	 * @param window IWindow
	 */
	public void setIWindow(IWindow window) {
		m_iWindow = window;
	}

	/**
	 * Set the group code.
	 * @param value int
	 */
	public void setLngGroup(int value) {
		m_lngGroup = value;
	}

	/**
	 * Set mandatory
	 * @param mandatory boolean
	 */
	public void setMandatory(boolean mandatory) {
		this.m_mandatory = mandatory;
	}

	/**
	 * Override the setMaxValue, change the "Object" data tyep to "Double".
	 * @param max Object
	 */
	public void setMaxValue(Object max) {
		if (null != max) {
			Double temp = new Double(max.toString());
			super.setMaxValue(temp);
			// The bound kept for the hint is formatted in the default locale, so 1234 may show as
			// "1,234". Text that does not parse as a number throws NumberFormatException to the
			// caller.
			m_strMaxValue = format.format(temp.doubleValue());
			setUpperValidation(true); //支持最大范围
		}
	}

	/**
	 * Set the message help that will be shown when filed is focused.
	 * @param value String
	 */
	public void setMessage(String value) {
		m_messageHelp = value;
		setToolTipText(BundleData.getUserString(m_messageHelp));
	}

	/**
	 * Override the setMinValue, change the "Object" data tyep to "Double".
	 * @param min Object
	 */
	public void setMinValue(Object min) {
		if (min != null) {
			Double temp = new Double(min.toString());
			m_strMinValue = format.format(temp.doubleValue());
			super.setMinValue(temp);
			setLowerValidation(true); //支持最小范围
		}
	}

	/**
	 * Set Read-Write flags.
	 * @param rw boolean
	 */
	public void setReadWrite(boolean rw) {
		m_readWrite = rw;
		setEditable(rw);
		setBackground();
	}

	/**
	 * Set the tab index.
	 * @param value int
	 */
	public void setTabIndex(int value) {
		m_TabIndex = value;
	}

	/**
	 * Set the text box strings.
	 * @param text String
	 */
	public void setText(String text) {
		boolean isNew = false;
		if (text != null) {
			// Only a real change of non-null text, ignoring case, is reported, and only while the
			// field is editable. A veto is ignored and the text stays.
			if (null != this.getText() && !this.getText().equalsIgnoreCase(text))
				isNew = true;
		}
		super.setText(text);
		if (isNew) {
			try {
				if (this.getEditable()) {
					fireVetoableChange(m_columnName, null, getValue());
				}
			} catch (java.beans.PropertyVetoException pve) {
			}
		}
	}

	/**
	 *  Set the Object value.
	 * @param value Object
	 */
	public void setValue(Object value) {
		if (null != m_mField) {
			boolean isTrue = m_mField.isCanVisible();
			// A field whose source is not visible is cleared and disabled, and the given value is
			// dropped.
			if (!isTrue) {
				setEnabled(false);
				setEditable(false);
				setText("");
				return;
			}
		}
		if (value == null) {
			m_oldText = new Integer(0);
		} else if (value instanceof Number) {
			// Number values are truncated through Double, so 7.9 is stored as 7; other non-null
			// types leave m_oldText as it was.
			m_oldText = new Integer(new Double(String.valueOf(value)).intValue());
		}
		super.setValue(value);
		boolean isNew = GuiUtil.isNew(value, this.m_oldText);
		if (!isNew || value == null)
			return;
		try {
			if (isNew && this.getEditable()) { //可编辑状态数据有变化，记录在检查错误之中
				fireVetoableChange(m_columnName, null, getValue());
			}
		} catch (java.beans.PropertyVetoException pve) {
		}
	}

	/**
	 * Input verifier that runs the lost-focus check.
	 */
	static class CInputVerifier extends InputVerifier {
		private final IntegerEdit owner;

		CInputVerifier(IntegerEdit owner) {
			this.owner = owner;
		}

		/**
		 * Checks the owner's value before focus leaves it.
		 * @param input JComponent
		 * @return boolean
		 */
		public boolean verify(JComponent input) {
			//当前控件可用，就检查错误
			if (owner.isEnabled())
				return owner.checkLostFocus();
			// A disabled owner always passes, so focus can leave it freely.
			return true;
		}
	}
}
