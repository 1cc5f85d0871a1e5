/*
 * Shows an image held in an ImageAndFileObject inside a button-like field bound to a data column,
 * and lets the user select, clear or open the file behind it. The stored value is an integer key:
 * setValue parses it and hands it to m_fileValue through setKeyValue, and paintComponent draws
 * whatever image icon that object then returns. actionPerformed handles the select, clear and view
 * commands from the button and from the popup built by setPopumenu, and reports edits through
 * fireVetoableChange under m_columnName. An attached IEditField, set through setField, supplies
 * help text and can block values while it is not visible.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.AMenuItem;
import com.braleria.model.editModel.ImageAndFileObject;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.util.fileUtil.FileChooserUtil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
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

public class ImageEdit extends CommButton implements AEditor, KeyListener,
		FocusListener, MouseListener, ActionListener
{
	/**
	 * When true, setBackground uses the error colours and an Enter release only clears the flag.
	 */
	private boolean isError = false;

	/**
	 * 栏位名称
	 */
	private String m_columnName = "";

	/**
	 * Field
	 */
	private IEditField m_mField = null;

	/**
	 * 提示信息
	 */
	private String m_messageHelp = "";

	/**
	 * 默认文件信息
	 */
	private ImageAndFileObject m_fileValue;

	
	/**
	 * 临时数据
	 */
	private int m_value = 0;

	/**
	 * Language Group
	 */
	private int m_lngGroup = 0;

	/**
	 * Armed by setValue; the next key release fires one vetoable change and disarms it.
	 */
	private boolean m_firstChange;
	
    /**
     * Localized prompt used as the button text while no image is available, and as the label of
     * the select menu item.
     */
    private String m_selectFile = BundleData.getString("选择文件");
	
	/**
	 * 构造图片编辑框.
	 * 
	 * @param columnName
	 *            栏位.
	 * @param mandatory
	 *            栏位是否必输.
	 * @param isReadOnly
	 *            是否只读.
	 */
	public ImageEdit(String columnName, boolean mandatory, boolean isReadOnly)
	{
		// m_readWrite must be set before setEnabled(true), which ANDs its argument with it.
		m_readWrite = !isReadOnly;
		setMandatory(mandatory);
		m_mandatory = mandatory;
		m_columnName = columnName;
		this.setEnabled(true);

		if (isReadOnly)
		{
			setReadWrite(false);
		} else
		{
			setReadWrite(true);
		}
		// Built from m_columnName, so it must come after that field is assigned; every later call
		// on m_fileValue uses this instance.
		m_fileValue = new ImageAndFileObject(m_columnName, true);
		// Clicking the button itself opens the current file; selecting and clearing are reached
		// only through the popup.
		setActionCommand("ViewFile");
		addKeyListener(this);

		addFocusListener(this);

		addActionListener(this);

		addMouseListener(this);
		
		setPopumenu();
	}

	/**
	 * 以默认栏位名构造图片编辑框.
	 */
	public ImageEdit()
	{
		this("String", false, false);
	}

	/**
	 * 文件选择按钮触发.
	 * 
	 * @param e
	 *            触媒.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		boolean isUpdate = false;
		// Clear resets the file and sets the key to 0. Clear and select are ignored when
		// read-only, but view is not.
		if (command.equalsIgnoreCase("ClearFile"))
		{
			if(m_readWrite){
				m_fileValue.clearFile();
				m_fileValue.setKeyValue(0);
				updateUI();
				isUpdate = true;
			}
		}
		if (command.equalsIgnoreCase("selectFile"))
		{
			if(m_readWrite){
				String fileUrl = m_fileValue.getfileUrl();
				
				// The chooser starts from the object's current file URL; a null name means nothing
				// was picked and nothing changes.
				FileChooserUtil fileChoose = new FileChooserUtil(this, true, fileUrl);
				if (null != fileChoose.fileName())
				{
					m_fileValue.setFileUrl(fileChoose.fileName());
					
					updateUI();
					isUpdate = true;
				}
			}
		} else if (command.equalsIgnoreCase("ViewFile"))
		{
			// Viewing is skipped when the object has no file.
			if (m_fileValue.getFile() != null){
				ArchesFileEdit.runFile(m_fileValue.getFile()
						.getAbsolutePath());
			}
		}
		// The null old value keeps the vetoable change from being dropped as an equal-value
		// change; the new value is the ImageAndFileObject itself.
		if (isUpdate)
		{
			try
			{
				isUpdate = false;
				fireVetoableChange(m_columnName, null, getValue());
			} catch (PropertyVetoException pve)
			{

			}
		}
	}

	/**
	 * 释放引用.
	 * 
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable
	{
		// Drops the references to the field and the file object before the superclass finalizer
		// runs.
		m_mField = null;
		m_fileValue = null;
		super.finalize();
	}

	/**
	 * Focus事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void focusGained(FocusEvent e)
	{
		setBackground(ColorPLAF.getBackField_Inactive());
		setForeground(ColorPLAF.getForeField_Inactive());
		if(m_messageHelp.trim().length() == 0)
		{
			m_messageHelp = m_columnName;
		}
		if (null != m_iWindow)
		{
			// With a field attached, its help text replaces m_messageHelp on every focus gain, and
			// strMandatory is added in front when the field is mandatory.
			if (null != m_mField)
			{
			m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
			}
			String message = m_messageHelp;
			if (m_mandatory)
			{
				message = strMandatory + message;
			}
			
			m_iWindow.getStatusPanel().setMessage(message);
		}
	}

	/**
	 * Focus事件.
	 * 
	 * @param e
	 *            AWT-FocusEvent
	 */
	public void focusLost(FocusEvent e)
	{
		// Replaces the inactive focus colours with the ones for the current state.
		setBackground();
	}

	/**
	 * 获得栏位.
	 * 
	 * @return Field
	 */
	public IEditField getField()
	{
		return m_mField;
	}

	/**
	 * 获得语言组
	 * 
	 * @return Language Group
	 */
	public int getLngGroup()
	{
		return m_lngGroup;
	}

	/**
	 * 获得值.
	 * 
	 * @return 图片文件信息
	 */
	public Object getValue()
	{
		// Returns the file object, not the integer key passed to setValue.
		return m_fileValue;
	}

	
	/**
	 * 键盘事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void keyPressed(KeyEvent e)
	{
	}

	/**
	 * 键盘事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void keyReleased(KeyEvent e)
	{
		// The first key release after setValue announces the value with an empty-string old value,
		// once per setValue.
		if (m_firstChange)
		{
			m_firstChange = false;
			try
			{
			fireVetoableChange(m_columnName, "", getValue());
			} catch (PropertyVetoException pve)
			{
			}
		}
		
		// 回车键 show next field
		if (e.getKeyCode() == KeyEvent.VK_ENTER && null != m_iWindow)
		{
			// With isError set, Enter only clears the flag instead of moving focus.
			if (!isError)
			{
				m_iWindow.setNextFocus(this);
			} else
			{
				isError = false;
			}
		}

		// control Tab moves to the next active field
		// 焦点前移或者后移.
		if (null != m_iWindow && e.getKeyCode() == KeyEvent.VK_TAB)
		{
			// Ctrl+Tab moves to the next field and Shift+Tab to the previous one; a plain Tab is
			// left alone.
			if (e.isControlDown())
			{
				m_iWindow.setNextFocus(this);
			} else if (e.isShiftDown())
			{
				m_iWindow.setUpperFocus(this);
			}
		}
	}

	/**
	 * 键盘事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * 鼠标事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * 鼠标事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * 鼠标事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * 鼠标事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mousePressed(MouseEvent e)
	{
		// Any non-primary button shows a newly built popup that matches the current read-write
		// state.
		if (e.getButton() != MouseEvent.BUTTON1)
		{
			JPopupMenu iPopupMenu = setPopumenu();
			iPopupMenu.show(this, e.getX(), e.getY());
		}
	}

	/**
	 * 鼠标事件.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * 将图片资源画到该框内.
	 * 
	 * @param g
	 *            图形编辑器对象.
	 */
	public void paintComponent(Graphics g)
	{
		Image m_image = null;
		// The image comes from the object's icon, which follows the key set by setValue or the
		// file chosen in actionPerformed.
		if(null != m_fileValue && null != m_fileValue.getImageIcon()){
			m_image = m_fileValue.getImageIcon().getImage();
		}
		if (m_image != null)
		{
			Rectangle r = new Rectangle(this.getSize());
			// Scale is the smaller side ratio, so the whole image fits with its aspect ratio kept.
			// For a 100x300 field and a 50x50 image, the ratios are 2.0 and 6.0, so the image is
			// drawn 100x100 from the top-left.
			double scaleX = this.getWidth() * 1.0
					/ m_image.getWidth(null);
			double scaleY = 0;
			scaleY = this.getHeight() * 1.0 / m_image.getHeight(null);
			double scale = scaleX;
			if (scaleY < scaleX)
			{
				scale = scaleY;
			}
			Graphics2D g2D = (Graphics2D) g;
			g2D.translate(scale, scale);
			int tempWidth = new Double(m_image.getWidth(null) * scale)
					.intValue();
			int tempHeight = new Double(m_image.getHeight(null) * scale)
					.intValue();
			g2D.drawImage(m_image, r.x, r.y, tempWidth, tempHeight, null);
		}
		
		// The prompt text appears only when no image was drawn.
		if(m_image == null){
			this.setText(m_selectFile);
		}else{
			this.setText("");
		}
		
		super.paintComponent(g);
	}

	/**
	 * 图片改变.
	 * 
	 * @param evt
	 *            事件.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only FieldValue events are passed on to setValue.
		if (evt.getPropertyName().equals("FieldValue"))
		{
			setValue(evt.getNewValue());
		}
	}

	
	/**
	 * 设置背景颜色.
	 */
	public void setBackground()
	{
		// Set Background depending on r/w and mandatory
		if (isError)
		{
			// Priority is error first, then enabled read-write (mandatory or normal colours), then
			// the prohibit colours for read-only or disabled.
			setBackground(ColorPLAF.getBackField_Error());
			setForeground(ColorPLAF.getForeField_Error());
		} else if (m_readWrite && isEnabled())
		{
			if (m_mandatory)
			{
				setBackground(ColorPLAF.getBackField_Mandatory());
				setForeground(ColorPLAF.getForeField_Mandatory());
			} else
			{
				setBackground(ColorPLAF.getBackField_Normal());
				setForeground(ColorPLAF.getForeField_Normal());
			}
		} else
		{
			setBackground(ColorPLAF.getBackField_Prohibit());
			setForeground(ColorPLAF.getForeField_Prohibit());
		}
	}

	/**
	 * Set Editable
	 * 
	 * @param value
	 *            editable
	 */
	public void setEditable(boolean value)
	{
		// Goes straight to the superclass, so unlike setEnabled it ignores m_readWrite.
		super.setEnabled(value);
		setBackground();
	}

	/**
	 * 设置为是否可输入.
	 * 
	 * @param rw
	 *            boolean.
	 */
	public void setEnabled(boolean rw)
	{
		// The field is enabled only when read-write and rw are both true.
		super.setEnabled(this.m_readWrite && rw);
		setBackground();
	}
	
	/**
	 * 设置栏位.
	 * 
	 * @param mField
	 *            栏位.
	 */
	public void setField(IEditField mField)
	{
		m_mField = mField;
		// mField must be non-null and return non-null help text; an empty help text leaves the
		// existing tooltip in place.
		if(m_mField.getMessageHelp().trim().length() > 0)
		{
			setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
		}
		setBackground();
	}

	/**
	 * 设置语言组.
	 * 
	 * @param type
	 *            语言组.
	 */
	public void setLngGroup(int type)
	{
		// Only stored here and returned by getLngGroup; nothing in this class reads it.
		m_lngGroup = type;
	}

	/**
	 * Not Implemented.
	 */
	public void setMaxValue(Object max)
	{
	}

	/**
	 * 提示信息.
	 * 
	 * @param value
	 *            信息.
	 */
	public void setMessage(String value)
	{
		m_messageHelp = value;
		// The tooltip uses the localized text; focusGained may later replace m_messageHelp with
		// the field's help text.
		setToolTipText(BundleData.getUserString(m_messageHelp));
	}

	/**
	 * Not Implemented.
	 */
	public void setMinValue(Object min)
	{
	}

	
	/**
	 * 设置菜单
	 * @return 右键菜单
	 */
	private JPopupMenu setPopumenu(){
		// Builds a new popup on each call: select and clear only in read-write mode, view always,
		// and every item routes to actionPerformed.
		final  JPopupMenu jPopupMenu = new JPopupMenu();
			JMenuItem jMenuSelectFile = new AMenuItem() ;
			jMenuSelectFile.setText(m_selectFile);
			jMenuSelectFile.setName("selectFile");
			jMenuSelectFile.setActionCommand("selectFile");
			GuiTools.setGui16Icon(jMenuSelectFile, "Select");
			jMenuSelectFile.addActionListener(this);
			if(m_readWrite){
				jPopupMenu.add(jMenuSelectFile);
			}
			jMenuSelectFile = new AMenuItem();
			jMenuSelectFile.setText(BundleData.getString("清除文件"));
			GuiTools.setGui16Icon(jMenuSelectFile, "Clear");
			jMenuSelectFile.setName("ClearFile");
			jMenuSelectFile.setActionCommand("ClearFile");
			jMenuSelectFile.addActionListener(this);
			if(m_readWrite){
				jPopupMenu.add(jMenuSelectFile);
			}
			jMenuSelectFile = new AMenuItem();
			jMenuSelectFile.setText(BundleData.getString("查看文件"));
			jMenuSelectFile.setName("ViewFile");
			jMenuSelectFile.setActionCommand("ViewFile");
			GuiTools.setGui16Icon(jMenuSelectFile, "View");
			jMenuSelectFile.addActionListener(this);
			jPopupMenu.add(jMenuSelectFile);
		return jPopupMenu;
	}
	
	/**
	 * Set ReadWrite
	 * 
	 * @param rw
	 *            rw
	 */
	public void setReadWrite(boolean rw)
	{
		// Refreshes the colours only; the enabled state is not recomputed.
		m_readWrite = rw;
		setBackground();
	}

	/**
	 * 设置值；栏位不可见时将其设为不可编辑.
	 * 
	 * @param value
	 *            the object to set
	 */
	public void setValue(Object value)
	{
		// A field that is not visible is disabled and blanked, and returns before the stored key
		// is touched.
		if(null != m_mField){
			boolean isTrue = m_mField.isCanVisible();
			if(!isTrue){
				setEnabled(false);
				setEditable(false);
				setText("");
				return;
			}
		}
		if (value != null
				&& value.toString().trim().length() > 0)
		{
			// The value is parsed as a double and truncated to an int key, so "12" and "12.7" both
			// give 12. A non-numeric string throws NumberFormatException out of this method.
			m_value = new Double(value.toString()).intValue();
			m_fileValue.setKeyValue(m_value);
			updateUI();
			m_firstChange = true;
			// The change is skipped when the trimmed value equals, ignoring case, the text of the
			// file object returned by getValue; otherwise it is announced only while the field is
			// enabled.
			if (value == null
					|| value.toString().trim().length() == 0
					|| value.toString().trim()
							.equalsIgnoreCase(getValue().toString().trim()))
			{
				return;
			}
			else
			{
				try
				{
					if(isEnabled()){
						fireVetoableChange(m_columnName, null, getValue());
					}
				} catch (PropertyVetoException pve)
				{

				}
			}
		} else
		{
			// Null or blank resets the key to 0 and repaints.
			m_fileValue.setKeyValue(0);
			updateUI();
		}
	}
}
