package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AMenuItem;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.util.fileUtil.FileChooserUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class FileSelectEdit extends CommButton implements AEditor,
		KeyListener, FocusListener, MouseListener, ActionListener {

	// field
	private String m_columnName;

	private boolean m_firstChange;

	private int m_lngGroup;

	private IEditField m_mField;

	private String m_messageHelp;

	private String m_selectFile;

	public FileSelectEdit() {
		this("String", false, false);
	}

	public FileSelectEdit(String columnName, boolean mandatory, boolean isReadOnly) {
		super();
		m_selectFile = BundleData.getString("选择文件");
		m_columnName = ""; // $NON-NLS-1$
		m_mField = null;
		m_messageHelp = ""; // $NON-NLS-1$
		m_lngGroup = 0;

		setOpaque(true);
		setBorder(new ABorder(ABorder.getInBorderColor()));
		m_readWrite = !isReadOnly;
		setMandatory(mandatory);
		m_mandatory = mandatory;
		m_columnName = columnName;
		setEnabled(true);
		if (isReadOnly) {
			setReadWrite(false);
		}else{
			setReadWrite(true);
		}

		addKeyListener(this);
		addFocusListener(this);
		addActionListener(this);
		addMouseListener(this);
		setText(m_selectFile);
	}


	/**
	 * Action Command Handling (Menu Selection)
	 * 
	 * @param e
	 *            event
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equalsIgnoreCase("ViewFile")) {
			if (getText() != null && !getText().equals(m_selectFile)) {
				ArchesFileEdit.runFile(getText());
			}
		}else{
			FileChooserUtil fileChoose = new FileChooserUtil(this, false,
					null);
			if (null != fileChoose.fileName()) {
				setText(fileChoose.fileName());
			}
			try {
				fireVetoableChange(m_columnName, null, getValue());
			} catch (PropertyVetoException pve) {
			}

		}

	} // actionPerformed

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() throws Throwable {
		m_mField = null;
		super.finalize();
	}

	public void focusGained(FocusEvent e) {
		setBackground(ColorPLAF.getBackField_Inactive());
		setForeground(ColorPLAF.getForeField_Inactive());
		if (m_messageHelp.trim().length()==0) {
			m_messageHelp = m_columnName;
		}

		if (null != m_iWindow) {

			if (null != m_mField) {
				m_messageHelp = BundleData
						.getUserString(m_mField.getMessageHelp());
			}
			if (m_mandatory) { // Mandatory Look

				m_messageHelp = AEditor.strMandatory + m_messageHelp;

			}

			m_iWindow.getStatusPanel().setMessage(m_messageHelp);
		}
	}

	public void focusLost(FocusEvent e) {
		setBackground();
	} // focusLost

	public IEditField getField() {
		return m_mField;
	}

	public int getLngGroup() {
		return m_lngGroup;
	}

	private JPopupMenu getPopumenu() {
		JPopupMenu jPopupMenu = new JPopupMenu();

		JMenuItem jMenuSelectFile = new AMenuItem();
		jMenuSelectFile.setText(BundleData.getString("查看文件"));
		jMenuSelectFile.setName("ViewFile"); // $NON-NLS-1$
		jMenuSelectFile.setActionCommand("ViewFile"); // $NON-NLS-1$
		GuiTools.setGui16Icon(jMenuSelectFile, "View");
		jMenuSelectFile.addActionListener(this);

		jPopupMenu.add(jMenuSelectFile);


		return jPopupMenu;
	}

	public Object getValue() {
		String text = getText();
		if (text != null && text.equals(m_selectFile)) {
			return ""; // $NON-NLS-1$
		}
		return text;
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		if (m_firstChange) {
			m_firstChange = false;
			try {
				fireVetoableChange(m_columnName, "", getValue()); // $NON-NLS-1$
			} catch (PropertyVetoException pve) {
			}
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (null != m_iWindow) {
				m_iWindow.setNextFocus(this);
			}
		}

		if (null != m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB) {
			if (e.isControlDown()) {
				m_iWindow.setNextFocus(this);
			} else if (e.isShiftDown()) {
				m_iWindow.setUpperFocus(this);
			}
		}
	} // keyReleased

	public void keyTyped(KeyEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) {
			getPopumenu().show(this, e.getX(), e.getY());
		}

	}

	public void mouseReleased(MouseEvent e) {
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("FieldValue")) { // $NON-NLS-1$
			setValue(evt.getNewValue());
		}
	}

	public void setBackground() {
		if (m_readWrite && isEnabled()) { // r/w - m/o
			if (m_mandatory) {
				setBackground(ColorPLAF.getBackField_Mandatory()); // Mandatory
																	// (required)
				setForeground(ColorPLAF.getForeField_Mandatory());
			} else {
				setBackground(ColorPLAF.getBackField_Normal()); // Optional
				setForeground(ColorPLAF.getForeField_Normal());
			}
		} else { // r/o
			setBackground(ColorPLAF.getBackField_Prohibit());
			setForeground(ColorPLAF.getForeField_Prohibit());
		}
	}

	public void setEditable(boolean value) {
		m_readWrite = value;
		setBackground();

	}

	public void setEnabled(boolean value) {
		super.setEnabled(m_readWrite && value);
		setBackground();

	}

	public void setField(IEditField mField) {
		m_mField = mField;
		if (m_mField.getMessageHelp().trim().length()>0) {
			setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
		}
		setBackground();
	}

	public void setLngGroup(int value) {
		m_lngGroup = value;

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
		setBackground();

	}

	public void setValue(Object value) {

		if (null != m_mField) {
			boolean isTrue = m_mField.isCanVisible();
			if (!isTrue) {
				setEnabled(false);
				setEditable(false);
				setText(""); // $NON-NLS-1$
				return;
			}
		}

		if (value == null || value.toString().trim().length() <= 0) {
			setText(m_selectFile);
		} else {
			setText(value.toString());
			m_firstChange = true;
		}

		if (value != null && value.toString().trim().length() != 0
				&& !value.toString().trim().equalsIgnoreCase(getValue().toString().trim())) {
			try {
				if (isEnabled()) {
					fireVetoableChange(m_columnName, null, getValue());
				}
			} catch (PropertyVetoException pve) {
			}
		}

	}

}
