/*
 * A command button that records each press, either as an operation-log entry or as the current
 * title and operation held by AhSystemInit. It also moves keyboard focus between buttons through
 * its window. Both features use the inherited m_iWindow.
 */
package com.braleria.gui.action.interfaceOther;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.mainModel.AhSystemInit;

public class AMenuButton extends CommButton {
	private String m_iconName = "";
	private boolean m_isSaveLog = false;
	private Object m_obj = null;

	public AMenuButton() {
		super();
		// Recording is hooked to mousePressed only, so keyboard activation never reaches saveLog.
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				saveLog();
			}
		});
	}

	public String getIconName() {
		return m_iconName;
	}

	public Object getObject() {
		return (m_obj);
	}

	public boolean isSaveLog() {
		return (m_isSaveLog);
	}

	final void saveLog() {
		// The window title serves as the module and the button text as the operation. m_iWindow is
		// read here without a null check.
		String title = getText(), model = m_iWindow.getTitle();
		if (m_isSaveLog) {
			AOperationLogDB.saveLog(model, title, null, null);
		} else {

			AhSystemInit.getMy(null).setCurTitle(model);
			AhSystemInit.getMy(null).setCurOperation(title);
		}
	}

	public void setIconName(String value) {
		m_iconName = value;
	}

	/**
	 * 在setListener()方法中调用addFocusListener(this);
	 */
	protected void setListener() {
		this.addFocusListener(this);
		addKeyListener(new KeyAdapter() {
			// 对组件按键处理
			public void keyReleased(KeyEvent e) {
				if (null != m_iWindow) {
					if (e.getKeyCode() == KeyEvent.VK_TAB) {
						// Ctrl+Tab moves focus forward and Shift+Tab moves it back; a plain Tab
						// does nothing here.
						if (e.isControlDown())
							m_iWindow.setNextFocus(AMenuButton.this);
						else if (e.isShiftDown())
							m_iWindow.setUpperFocus(AMenuButton.this);
					}
				}
				if (null != m_iWindow) {
					if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_RIGHT) {
						m_iWindow.setNextFocus(AMenuButton.this);
					} else if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT) {
						m_iWindow.setUpperFocus(AMenuButton.this);
					}

				}
			}

		});
	}

	public void setObject(Object value) {
		m_obj = value;
	}

	public void setSaveLog(boolean value) {
		m_isSaveLog = value;
	}
}
