/*
 * A button that shows and edits a Color value. Clicking it (or a call to execAction) opens a
 * colour chooser, paints the button with the chosen colour and fires a vetoable change with the
 * colour in string form under the column name. setValue and propertyChange load values from
 * outside. Focus, key and verifier callbacks use the IWindow set by setIWindow to move focus, show
 * help text in the status panel and validate the value. The flags isError, m_readWrite and
 * m_mandatory decide the colours that setBackground() applies.
 */
package com.braleria.gui.element.backElement;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.panel.IWindow;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;

import javax.swing.InputVerifier;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class AColorEdit extends javax.swing.JButton implements ActionListener, KeyListener, AEditor, FocusListener
{
	/**
	 * Keeps focus in the button while the window rejects the current value.
	 */
	static class CInputVerifier extends InputVerifier
	{
		/**
		 * Set only while the error dialog is open, so a verify call made during that dialog
		 * returns true instead of showing a second dialog.
		 */
		private boolean isMessage;
		private final AColorEdit colorEdit;

		CInputVerifier(AColorEdit colorEdit)
		{
			this.colorEdit = colorEdit;
			isMessage = false;
		}
	
		public boolean verify(JComponent input)
		{
			if (colorEdit.getText() == null)
				return true;
			// 不是强制性数据，而且输入为空，就不用判断
			if (!colorEdit.m_mandatory 
					&& (null == colorEdit.getValue() || colorEdit.getValue().toString().trim().length() == 0))
				return true;
			//
			try
			{
				// Without a window there is nothing to check against, so the value passes.
				if (isMessage || null == colorEdit.m_iWindow || colorEdit.m_firstChange)
					return true;
				return colorEdit.m_iWindow.checkEditFieldValue(colorEdit.m_columnName, colorEdit.getValue());
			}
			catch(Exception ex)
			{
				isMessage = true;
				JOptionPane.showMessageDialog(colorEdit, Misc.message(ex), BundleData.getString("错误信息"), JOptionPane.INFORMATION_MESSAGE); 
				isMessage = false;
				// The flag makes setBackground() use the error colours and makes the next Enter
				// clear the flag instead of moving focus.
				colorEdit.isError = true;
				return false;
			}
		} // verify
	}

	public AColorEdit()
	{
		// Defaults: column name "String", not mandatory, writable.
		this("String", false, false);
	}

	public AColorEdit(String columnName, boolean mandatory, boolean isReadOnly)
	{
		m_columnName = columnName;
		// 
		setMandatory(mandatory);
		m_readWrite = !isReadOnly;
		//
		addActionListener(this);
		addKeyListener(this);
		addFocusListener(this);
		//
		setInputVerifier(new CInputVerifier(this));
	}
	
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// 弹出颜色选择框，把所选颜色设为背景色
			JComponent component = (JComponent) e.getSource();
			// A cancelled chooser returns null, so nothing changes.
			Color color = 
				JColorChooser.showDialog(m_iWindow.getMyWindow(), BundleData.getString("设置背景色"), component.getBackground());
			if (color != null)
			{
				component.setBackground(color);
				
				String strColor = GuiUtil.getColor(color);
				// The value is stored only after the vetoable change returns; a veto jumps to the
				// catch and skips the assignment, although the background already shows the chosen
				// colour.
				fireVetoableChange(m_columnName, null, strColor);
				m_Value = color;
			}
		} catch (java.beans.PropertyVetoException pve) {
		}
	} // actionPerformed
	
	/**
	 * Sends a synthetic ACTION_PERFORMED event (id 1001) to every registered listener, including
	 * this object, so it opens the chooser as a click would.
	 */
	public void execAction()
	{
		// 动作监听程序
		ActionListener[] listeners = getActionListeners();
		int size = listeners.length;
		for (int i = 0; i < size; i++)
		{
			listeners[i].actionPerformed(new java.awt.event.ActionEvent(AColorEdit.this, 1001,
					this.getName()));
		}
	} // execAction

	protected void finalize() throws Throwable
	{
		m_oldColor = null;
		m_Value = null;
		m_mField = null;
		m_iWindow = null;
		super.finalize();
	} // finalize

	// 是否出错
	private boolean isError = false;
	// 列字段
	private String m_columnName;
	// 旧颜色
	private Color m_oldColor;
	// 新值
	private Color m_Value;
	private IEditField m_mField = null;
	protected IWindow m_iWindow;
	protected boolean m_mandatory = false;
	//
	private String m_messageHelp = "";
	
	// 可写
	protected boolean m_readWrite = true;
	// 是否首次
	private boolean m_firstChange;
	// 顺序
	protected int m_TabIndex = 0;
	// 组
	private int m_lngGroup = 0;

	/**
	 * 监视
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e)
	{
	} // keyPressed
	
	/**
	 * The help text falls back to the column name when blank, is replaced by the field's help when
	 * a field is set, and gets the mandatory prefix; it is shown only when a window is attached.
	 */
	public void focusGained(FocusEvent e)
	{
		// 选中框的颜色
		setBackground(ColorPLAF.getBackField_Inactive());
		setForeground(ColorPLAF.getForeField_Inactive());
		//
    	if (m_messageHelp.trim().length() == 0)
    		m_messageHelp = m_columnName;
    	// 
		if (null != m_iWindow)
		{
    		// 显示帮助信息
			if (null != m_mField)
				m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
	    	if (m_mandatory)
				m_messageHelp = AEditor.strMandatory + m_messageHelp;
	    	//
			m_iWindow.getStatusPanel().setMessage(m_messageHelp);
		} 
	} // gained
	
	/**
	 * Restores the state colours that replaced the inactive colours set on focus gain.
	 */
	public void focusLost(FocusEvent e)
	{
		setBackground();
	} // focusLost

	public IEditField getField()
	{
		return m_mField;
	}
	
	public int getLngGroup()
	{
		return m_lngGroup;
	} // getLngGroup
	
	public int getTabIndex()
	{
		return m_TabIndex;
	} // getTabIndex
	
	public Object getValue()
	{
		return m_Value;
	}
	
	public boolean isMandatory()
	{
		return m_mandatory;
	}

	/**
	 * Reports the enabled state, not the m_readWrite flag.
	 */
	public boolean isReadWrite()
	{
		return isEnabled();
	}
	
	public void keyReleased(KeyEvent e)
	{
		// 回车键效果
		if (e.getKeyCode() == KeyEvent.VK_ENTER && null != m_iWindow)
		{
			// After a failed verification, the first Enter only clears the error flag.
			if (!isError)
				m_iWindow.setNextFocus(this);
			else
				isError = false;
		}
		// Tab键效果
		if (null != m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB)
		{
			// ctrl
			if (e.isControlDown())
				m_iWindow.setNextFocus(this);
			else if (e.isShiftDown())	// shift
				m_iWindow.setUpperFocus(this);
		}

	} // keyReleased
	
	public void keyTyped(KeyEvent e)
	{
	} // keyTyped
	
	/**
	 * Order of precedence: error, then read-only, then mandatory, then normal.
	 */
	public void setBackground()
	{
		// 是否错
		if (isError)
		{
			this.setBackground(ColorPLAF.getBackField_Error());
			this.setForeground(ColorPLAF.getForeField_Error());
		} // if (isError
		else if (!m_readWrite)
		{
   			setBackground(ColorPLAF.getBackField_Prohibit());
    		setForeground(ColorPLAF.getForeField_Prohibit());
		} //if (!m_readWrite
		else if (m_mandatory)
		{
    		setBackground(ColorPLAF.getBackField_Mandatory());    		
    		setForeground(ColorPLAF.getForeField_Mandatory());    		
		} //if (m_mandatory
		else
		{
			setBackground(ColorPLAF.getBackField_Normal());
			setForeground(ColorPLAF.getForeField_Normal());
		}
	} // setBackground
	
	/**
	 * Only stores the flag; unlike setReadWrite, it neither enables nor recolours the button.
	 */
	public void setEditable(boolean rw)
	{
		m_readWrite = rw;
	}
	
	/**
	 * mField and its help message must not be null, because trim is called on it; the tooltip is
	 * set only when the help is not blank.
	 */
	public void setField(IEditField mField)
	{
		m_mField = mField;
		// 设置帮助信息
    	if (m_mField.getMessageHelp().trim().length() > 0)
    		setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
    	//
    	setBackground();
	} // setField
	
	public void setIWindow(IWindow window)
	{
		m_iWindow = window;
	} // setWindow
	
	
	/**
	 * Adds a second key listener: Up and Down move focus back and forth, Ctrl/Shift+Tab also move
	 * focus, and Enter runs execAction.
	 */
	private void setListener()
	{
		addKeyListener(
			new java.awt.event.KeyAdapter()
			{
				public void keyReleased(java.awt.event.KeyEvent e)
				{
					// Tab键效果
					if (null != m_iWindow && e.getKeyCode() == java.awt.event.KeyEvent.VK_TAB)
					{
						// ctrl
						if (e.isControlDown()) {
							m_iWindow.setNextFocus(AColorEdit.this);
						} // ctrl
						else if (e.isShiftDown()) 	// shift
							m_iWindow.setUpperFocus(AColorEdit.this);
					} // if e.getKeyCode() == e.VK_TAB
					// 导航键
					if (null != m_iWindow)
					{
						if (e.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)
							m_iWindow.setNextFocus(AColorEdit.this);
						else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_UP)
							m_iWindow.setUpperFocus(AColorEdit.this);
					} // if (null
					// 按回车键，执行动作
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
						execAction();
				} //keyReleased 
			}
		); // setKeyListener
	} // setListener
	
	public void setLngGroup(int value)
	{
		m_lngGroup = value;
	} // m_lngGroup *
	
	public void setMandatory(boolean mandatory)
	{
		m_mandatory = mandatory;
	}

	public void setMaxValue(Object max)
	{
	}

	public void setMessage(String value)
	{
		m_messageHelp = value;
		//
		setToolTipText(BundleData.getUserString(m_messageHelp));
	}
	
	/**
	 * 
	 * @param min Object
	 */
	public void setMinValue(Object min)
	{
	} // setMinValue
	
	
	/**
	 * The enabled state changes only when it differs; the button is recoloured every time.
	 */
	public void setReadWrite(boolean rw)
	{
		if (super.isEnabled() != rw)
			super.setEnabled(rw);
		//
		m_readWrite = rw;
		//
		setBackground();
	}
	
	public void setTabIndex(int value)
	{
		m_TabIndex = value;
	} // m_TabIndex
	
	/**
	 * The argument is parsed through its String.valueOf form, so a null argument becomes the text
	 * "null". m_Value is replaced before the checks, even when the method then returns early.
	 */
	public void setValue(Object value)
	{
		Color oldValue = m_Value;
		// 
		m_Value = 
			GuiUtil.getColor(String.valueOf(value), true);		
		// 判断新旧颜色是否相等
		boolean isNew = GuiUtil.isNew(m_Value, oldValue);
		//
		if (!isNew || value == null)
			return;
		//
		setBackground(m_Value);
		// 如果不等就发出触发
		try
		{
			// No event is fired while the button is disabled; the old value is always reported as
			// null.
			if (isNew && isEnabled()) {
					fireVetoableChange(m_columnName, null, GuiUtil.getColor(m_Value));
	        } // 
		} catch (java.beans.PropertyVetoException pve) {
		}
	} // setValue
	
	/**
	 * Only the "FieldValue" property is applied; the new value goes through setValue.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// 字段值变化时更新颜色
		if (evt.getPropertyName().equals("FieldValue"))
			this.setValue(evt.getNewValue());
	} // evt

}
