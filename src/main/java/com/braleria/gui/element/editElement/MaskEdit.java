/*
 * A masked text field bound to one named column: it reports edits to vetoable-change listeners
 * under that column name and asks an attached IWindow to validate them. focusGained saves the
 * current text in m_oldText and posts help text to the window's status panel. When focus tries to
 * leave, the nested verifier runs checkLostFocus, which compares that snapshot with the current
 * value, fires the change and runs the window check. A failed check shows an error dialog, sets
 * isError and returns false so Swing keeps focus here. setValue loads data from the source, resets
 * the snapshot and sets m_firstChange, which skips the window check until the user alters the
 * text.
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
import java.beans.PropertyChangeEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import pv.jfcx.JPVMask;

public class MaskEdit extends JPVMask implements AEditor, KeyListener, FocusListener {
	//输入法检查错误标志。
	private boolean isError;
	private String m_columnName;
	//格式化变化，判断条件
	private boolean m_firstChange;
	//记录原有的数据
	private String m_oldText;
	//组代码
	private int m_lngGroup;
	//TAB选择位置
	private int m_TabIndex;
	//必输项
	private boolean m_mandatory;
	//只读标志，默认为可写
	private boolean m_readWrite;
	//数据源面板
	private IWindow m_iWindow;
	//提示信息
	private String m_messageHelp = "";
	//数据源
	private IEditField m_mField = null;
	/**
	 * While the error dialog is open this is true, so any checkLostFocus call made during the
	 * dialog returns true without checking again.
	 */
	private boolean isMessage; //锁住检查

	/**
	 * VFormat and exChar are trimmed before use, so passing null for either throws
	 * NullPointerException; blank values keep the mask's defaults.
	 */
	public MaskEdit(String columnName, boolean mandatory, boolean isReadOnly, String VFormat, String exChar) {
		m_lngGroup = 0;
		m_TabIndex = 0;
		isMessage = false; //锁定检查
		m_readWrite = true;
		isError = false;
		setOpaque(true);
		setBorder(new ABorder(ABorder.getInBorderColor()));
		m_columnName = columnName;
		// Must be set before the setEditable/setEnabled calls below, because both overrides AND
		// their argument with m_readWrite.
		m_readWrite = !isReadOnly;
		if ((VFormat.trim().length() > 0)) {
			setMask(VFormat.trim());
		}
		if ((exChar.trim().length() > 0)) {
			setIncludeCharacters(exChar.trim()); //输入特殊字符
		}
		setMandatory(mandatory);
		if (isReadOnly) {
			setEditable(false);
		} else {
			setEditable(m_readWrite);
			setEnabled(m_readWrite);
		}
		addKeyListener(this);
		addFocusListener(this);
		setInputVerifier(new CInputVerifier(this)); //跳到下一个控件生效
	}

	/**
	 * Uses the column name "String", with no mask and no extra input characters.
	 */
	public MaskEdit() {
		this("String", false, false, "", "");
	}

	/**
	 * Both parameters are ignored: the own column name and current value are sent. A null
	 * m_iWindow would throw, so checkLostFocus tests it first.
	 */
	protected boolean checkEditFieldValue(String name, Object value) throws Exception {
		return (m_iWindow.checkEditFieldValue(this.m_columnName, getValue()));
	}

	/**
	 * 本函数由InputVariFier调用
	 * 检查错误
	 */
	private boolean checkLostFocus() {
		if (!this.getEditable()) {
			return true; //不可编辑，不执行代码
		}
		//检查是否有数值变化
		boolean isNew = GuiUtil.isNew(m_oldText.trim(), getValue());
		//无变化不执行
		if (!isNew) {
			return true;
		}
		// Compares the snapshot with the displayed text. On a difference it clears m_firstChange
		// so the window check below runs, and adopts the text as the new snapshot so a repeated
		// verifier call does not fire again.
		if (!m_oldText.equals(this.getText())) {
			m_firstChange = false;
			try {
				fireVetoableChange(m_columnName, null, getText());
				m_oldText = getText();
			} catch (java.beans.PropertyVetoException pve) {
			}
		}
		// Cleared before checking, so an earlier failure is forgotten once the value passes.
		isError = false;
		if (getText() == null && m_oldText == null)
			return true;
		//非主项不检查
		if (!m_mandatory && ((null == getValue()) || (getValue().toString().trim().length() == 0)))
			return true;
		try { //错误检查
			// m_firstChange stays true after setValue until the user's text differs from the
			// snapshot, so loaded data is not checked.
			if (isMessage || (m_iWindow == null) || m_firstChange)
				return true;
			//错误检查
			return checkEditFieldValue(m_columnName, getValue());
		} catch (Exception ex) {
			//仅仅执行一次错误错误信息
			isMessage = true;
			JOptionPane.showMessageDialog(
					this,
					Misc.message(ex),
					BundleData.getString("错误信息"), JOptionPane.
					ERROR_MESSAGE);
			if (null != m_iWindow)
				m_iWindow.setFocusComponent(this);
			isMessage = false;
			// The next setBackground shows the error colours, and the next Enter key only clears
			// this flag instead of moving focus.
			isError = true;
			return false;
		}
	}

	//destructor
	protected void finalize() throws Throwable {
		m_mField = null;
		m_iWindow = null;
		super.finalize();
	}

	/**
	 * 获得焦点 ，获得相关数据
	 * @param e FocusEvent
	 */
	public void focusGained(FocusEvent e) {
		this.setBackground(ColorPLAF.getBackField_Inactive());
		this.setForeground(ColorPLAF.getForeField_Inactive());
		// This snapshot is what checkLostFocus compares against and what Escape restores.
		m_oldText = this.getText(); //原始数据
		if ((m_messageHelp.trim().length() == 0)) {
			m_messageHelp = m_columnName;
		}
		if (null != m_iWindow) {
			if (null != m_mField) {
				// With a data source, the help text is rebuilt from it on each focus gain; the
				// range and mandatory text are then built on that.
				m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
			}
			if (m_mandatory) {
				m_messageHelp = new StringBuffer().append(AEditor.strMandatory).append(m_messageHelp).toString();
			}
			m_iWindow.getStatusPanel().setMessage(m_messageHelp);
		}
	}

	/**
	 * 失去焦点
	 * @param e FocusEvent
	 */
	public void focusLost(FocusEvent e) {
		setBackground();
	}

	/**
	 * 得到显示文本
	 * @return String
	 */
	public String getDisplay() {
		return this.getText();
	}

	/**
	 * 得到数据源
	 * @return IEditField
	 */
	public IEditField getField() {
		return this.m_mField;
	}

	/**
	 * 组代码
	 * @return int
	 */
	public int getLngGroup() {
		return m_lngGroup;
	}

	public int getTabIndex() {
		return m_TabIndex;
	}

	/**
	 * 是否必输入
	 * @return boolean
	 */
	public boolean isMandatory() {
		return m_mandatory;
	}

	/**
	 * 只读控制
	 * @return boolean
	 */
	public boolean isReadWrite() {
		return (isEnabled() && getEditable());
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		if ((e.getKeyCode() == KeyEvent.VK_ENTER)) { //移动控件焦点
			if ((null == m_iWindow)) { //没有对应窗口
				return;
			}
			// On a mandatory field, Enter moves focus only when the trimmed text is not empty.
			if (!isError) {
				if (m_mandatory) {
					if (getText().trim().length() > 0) {
						m_iWindow.setNextFocus(this);
					}
				} else {
					m_iWindow.setNextFocus(this);
				} //移动焦点
			} else {
				isError = false;
			}
		} else if ((null != m_iWindow) && (e.getKeyCode() == KeyEvent.VK_TAB)) {
			// Ctrl+Tab moves forward and Shift+Tab backward through the window; plain Tab is left
			// to normal focus handling.
			if (e.isControlDown()) { //向后移动
				m_iWindow.setNextFocus(this);
			} else if (e.isShiftDown()) { //向前移动
				m_iWindow.setUpperFocus(this);
			}
		} else if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)) { //还原数据
			// Restores through setValue, which also resets the snapshot and sets m_firstChange
			// again.
			if (!(getText().equals(m_oldText))) {
				setValue(m_oldText);
				return;
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * 处理更新属性值，来自数据源
	 * @param evt PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("FieldValue")) {
			setValue(evt.getNewValue());
		}
	}

	/**
	 * 颜色设置
	 */
	public void setBackground() {
		// Error colours win over every other state; the input colours need m_readWrite, enabled
		// and editable all true.
		if (isError) {
			this.setBackground(ColorPLAF.getBackField_Error());
			this.setForeground(ColorPLAF.getForeField_Error());
		} else if (m_readWrite && isEnabled() && getEditable()) { //允许输入
			if (m_mandatory) {
				this.setBackground(ColorPLAF.getBackField_Mandatory());
				this.setForeground(ColorPLAF.getForeField_Mandatory());
			} else {
				this.setBackground(ColorPLAF.getBackField_Normal());
				this.setForeground(ColorPLAF.getForeField_Normal());
			}
		} else { //禁止状态
			this.setBackground(ColorPLAF.getBackField_Prohibit());
			this.setForeground(ColorPLAF.getForeField_Prohibit());
		}
	}

	/**
	 * 可编辑状态
	 * @param value boolean
	 */
	public void setEditable(boolean value) {
		// m_readWrite caps the value, so setEditable(true) cannot make a read-only field editable.
		super.setEditable(m_readWrite && value);
		setBackground();
	}

	/**
	 * 容器可用标志
	 * @param value boolean
	 */
	public void setEnabled(boolean value) {
		super.setEnabled(m_readWrite && value);
		super.setEditable(m_readWrite && value);
		setBackground();
	}

	/**
	 * 数据源属性
	 * @param mField IEditField
	 */
	public void setField(IEditField mField) {
		m_mField = mField;
		if ((m_mField.getMessageHelp().trim().length() > 0)) {
			setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
		}
		// Halves the source alignment and swaps 0 and 1: e.g. 0 or 1 gives 1, 2 or 3 gives 0, 4
		// passes on as 2.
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
	 * 数据源对应FRAME.
	 * @param window IWindow
	 */
	public void setIWindow(IWindow window) {
		m_iWindow = window;
	}

	public void setLngGroup(int value) {
		m_lngGroup = value;
	}

	public void setMandatory(boolean mandatory) {
		this.m_mandatory = mandatory;
	}

	/**
	 * Intentionally empty: a masked field takes no range limits.
	 */
	public void setMaxValue(Object max) {
	}

	/**
	 * 设置提示信息及工具提示
	 * @param value String
	 */
	public void setMessage(String value) {
		m_messageHelp = value;
		setToolTipText(BundleData.getUserString(m_messageHelp));
	}

	public void setMinValue(Object min) {
	}

	/**
	 * The flag is stored first so setEditable's AND uses the new value.
	 */
	public void setReadWrite(boolean rw) {
		m_readWrite = rw;
		setEditable(rw);
		setBackground();
	}

	public void setTabIndex(int value) {
		m_TabIndex = value;
	}

	/**
	 * 数据
	 * @param value Object
	 */
	public void setValue(Object value) {
		// A field the source marks as not visible is disabled and blanked, and returns before the
		// snapshot is updated or any change is fired.
		if (null != m_mField) {
			boolean isTrue = m_mField.isCanVisible();
			if (!isTrue) {
				setEnabled(false);
				setEditable(false);
				setText("");
				return;
			}
		}
		if (value == null) {
			m_oldText = "";
		} else {
			m_oldText = value.toString();
		}
		super.setValue(value);
		m_firstChange = true;
		// Returns without firing when the value is null, blank, or equal (case and outer spaces
		// ignored) to what the mask holds after loading; e.g. loading "ab" that the mask keeps as
		// "ab" fires nothing.
		if ((value == null) || //不为空
				(value.toString().trim().length() == 0) ||
				(value.toString().trim().equalsIgnoreCase(getValue().toString().trim()))) //不相等
			return;
		try {
			//可编辑且有输入时才触发事件
			if (this.getEditable() && getValue().toString().trim().length() > 1) {
				fireVetoableChange(m_columnName, null, getValue());
			}
		} catch (java.beans.PropertyVetoException pve) {
		}
	}

	/**
	 * 内嵌类
	 */
	static class CInputVerifier
			extends InputVerifier {
		private final MaskEdit owner;

		CInputVerifier(MaskEdit owner) {
			this.owner = owner;
		}

		/**
		 * Disabled fields always let focus leave without a check.
		 */
		public boolean verify(JComponent input) {
			//当前控件可用，就检查错误
			if (owner.isEnabled()) {
				return owner.checkLostFocus();
			}
			return true;
		}
	}
}
