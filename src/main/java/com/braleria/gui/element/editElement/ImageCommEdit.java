/*
 * Shows an image, loaded from a file path held as a plain string, inside a button-like field, and
 * lets the user pick, clear or open that file. The path lives in m_fileImage: setValue and the
 * popup actions write it, getValue returns it, and paintComponent reads it on each repaint to
 * scale the image into the field or fall back to a prompt text. actionPerformed handles the
 * select, clear and view commands from the button and from the popup built by setPopumenu, and
 * reports user edits through fireVetoableChange under m_columnName. The read-write state decides
 * whether editing is allowed and, through setBackground, which colours are used.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.AMenuItem;
import com.braleria.model.panel.MenuDataUtil;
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
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.tools.ant.util.FileUtils;

/**
 * 图片文件编辑框，根据编辑框所写文件路径信息显示图片文件信息
 */
public class ImageCommEdit extends CommButton implements KeyListener,
		FocusListener, MouseListener, ActionListener
{
	/**
	 * When true, setBackground picks the error colours, and an Enter release only clears the flag
	 * instead of moving focus.
	 */
	private boolean isError = false;

	/**
	 * 栏位名称
	 */
	private String m_columnName = "";

	
	/**
	 * 提示信息
	 */
	private String m_messageHelp = "";

	/**
	 * 默认文件路径
	 */
	private String m_fileImage = "";
	
	/**
	 * When true, a chosen file is copied into the menu icon directory and the stored path points
	 * at the copy.
	 */
	private boolean m_isIcon =false;

	/**
	 * Set by setValue; the next key release fires one vetoable change and clears it.
	 */
	private boolean m_firstChange;
	
	/**
	 * Localized prompt shown as the button text while no image can be drawn, and also used as the
	 * label of the select menu item.
	 */
	private String m_selectFile = BundleData.getString("选择文件");

	/**
	 * 构造方法
	 * 
	 * @param columnName
	 *            栏位名称
	 * @param mandatory
	 *            是否强制输入
	 * @param isReadOnly
	 *            是否只读
	 */
	public ImageCommEdit(String columnName, boolean mandatory,
			boolean isReadOnly)
	{
		// m_readWrite is assigned before setEnabled(true) because setEnabled ANDs its argument
		// with it, so a read-only field starts disabled.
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
		// Clicking the button itself sends the select command, so a plain click opens the file
		// chooser.
		setActionCommand("selectFile");
		setText("选择图片文件");
		addKeyListener(this);

		addFocusListener(this);

		addActionListener(this);

		addMouseListener(this);
		
		setPopumenu();
	}

	/**
	 * 以默认栏位名构造图片编辑框.
	 * 
	 */
	public ImageCommEdit()
	{
		this("String", false, false);
	}

	/**
	 * 文件选择按钮触发
	 * 
	 * @param e
	 *            触媒.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Commands come from the button (selectFile) and from the popup items, and are matched
		// ignoring case; clear and select do nothing on a read-only field, but view still works.
		String command = e.getActionCommand();
		boolean isUpdate = false;
		
		if (command.equalsIgnoreCase("ClearFile"))
		{
			if(m_readWrite){
				m_fileImage = "";
				updateUI();
				isUpdate = true;
			}
		}
		if (command.equalsIgnoreCase("selectFile"))
		{
			if(m_readWrite){
				String fileUrl = m_fileImage;
				
				FileChooserUtil fileChoose = null;
				// Icon mode uses the int-argument chooser constructor and the other mode uses the
				// boolean one; both start from the current path.
				if(m_isIcon){
					fileChoose = new FileChooserUtil(this, 2, fileUrl);
				}else{
					fileChoose = new FileChooserUtil(this, true, fileUrl);
				}
				// A null file name means nothing was selected, so the path and the update flag
				// stay unchanged.
				if (null != fileChoose.fileName())
				{
					m_fileImage = fileChoose.fileName();
					
					if(m_isIcon){
						try {
							//copy 文件到对应的路径中
							String fileNameSuffix = m_fileImage.substring(m_fileImage.lastIndexOf("\\"));
							String newFilePath = MenuDataUtil.getMenuIConPath() + fileNameSuffix;
							FileUtils.newFileUtils().copyFile(m_fileImage, newFilePath);
							m_fileImage = newFilePath;
						} catch (Exception ex) {
						}
					}
					updateUI();
					isUpdate = true;
				}
			}
		} else if (command.equalsIgnoreCase("ViewFile"))
		{
			ArchesFileEdit.runFile(m_fileImage);
		}
		// Only a cleared or newly chosen path reaches here. The null old value keeps the vetoable
		// change from being dropped as an equal-value change.
		if (isUpdate)
		{
			try
			{
				isUpdate = false;
				fireVetoableChange(m_columnName, null, getValue());
			} catch (PropertyVetoException pve)
			{
				pve.fillInStackTrace();
			}
		}
	}

	/**
	 * FOCUS事件.
	 * 
	 * @param e
	 *            AWT-FocusEvent
	 */
	public void focusGained(FocusEvent e)
	{
		setBackground(ColorPLAF.getBackField_Inactive());
		setForeground(ColorPLAF.getForeField_Inactive());
		// An empty help text falls back to the column name, and that fallback is stored for later
		// focus events.
		if(m_messageHelp.trim().length() == 0)
		{
			m_messageHelp = m_columnName;
		}
		if (null != m_iWindow)
		{
			String message = m_messageHelp;
			// Mandatory fields get the AEditor.strMandatory prefix in the status panel message.
			if (m_mandatory)
			{
				message = AEditor.strMandatory + message;
			}
			
			m_iWindow.getStatusPanel().setMessage(message);
		}
	}

	/**
	 * 数据失去输入焦点触发
	 * 
	 * @param e
	 *            事件.
	 */
	public void focusLost(FocusEvent e)
	{
		// Replaces the inactive colours set on focus with the ones for the current error,
		// read-write, enabled and mandatory state.
		setBackground();
	}

	/**
	 * 获得图片路径
	 * 
	 * @return 图片路径
	 */
	public Object getValue()
	{
		return m_fileImage;
	}

	
	/**
	 * 键盘事件(KeyListener Interface).
	 * 
	 * @param e
	 *            事件.
	 */
	public void keyPressed(KeyEvent e)
	{
	}

	/**
	 * 键盘事件(KeyListener Interface).
	 * 
	 * @param e
	 *            事件.
	 */
	public void keyReleased(KeyEvent e)
	{
		// The first key release after setValue announces the loaded value with an empty-string old
		// value, then clears the flag so this happens once per setValue.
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
			// With isError set, Enter does not move focus; it only resets the flag, so the next
			// Enter moves on.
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
			// Ctrl+Tab moves focus to the next field and Shift+Tab to the previous one; a plain
			// Tab is not handled here.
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
	 * 键盘事件(KeyListener Interface).
	 * 
	 * @param e
	 *            事件.
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * 鼠标点击事件(MouseListener Interface).
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * 鼠标进入该框.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * 鼠标退出该框.
	 * 
	 * @param e
	 *            事件.
	 */
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * 鼠标点击触发事件(MouseListener Interface)右键起作用 .
	 * 
	 * @param e
	 *            事件.
	 */
	public void mousePressed(MouseEvent e)
	{
		// Any button other than the primary one opens a newly built popup, so its items match the
		// current read-write state.
		if (e.getButton() != MouseEvent.BUTTON1)
		{
			JPopupMenu iPopupMenu = setPopumenu();
			iPopupMenu.show(this, e.getX(), e.getY());
		}
	}

	/**
	 * 鼠标释放触发事件(MouseListener Interface).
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
		boolean isHaveFile = false;
		// The image is used only when the path names an existing file; otherwise m_image stays
		// null and the prompt text is shown.
		if(null != m_fileImage){
			ImageIcon ic = new ImageIcon(m_fileImage);
			File file = new File(m_fileImage);
			isHaveFile = file.exists();
			m_image = ic.getImage();
			if(!isHaveFile){
				m_image = null;
			}
		}
		
		if(m_image != null)
		{
			Rectangle r = new Rectangle(this.getSize());
			// The smaller of the two ratios keeps the aspect ratio and makes both sides fit. For a
			// 200x100 field and a 400x100 image, scaleX is 0.5 and scaleY is 1.0, so scale is 0.5
			// and the image is drawn 200x50 from the top-left.
			double scaleX = this.getWidth() * 1.0/ m_image.getWidth(null);
			double scaleY = 0;
			scaleY = this.getHeight() * 1.0 / m_image.getHeight(null);
			double scale = scaleX;
			if (scaleY < scaleX)
			{
				scale = scaleY;
			}
			Graphics2D g2D = (Graphics2D) g;
			g2D.translate(scale,scale);
			int tempWidth = new Double(m_image.getWidth(null)*scale).intValue();
			int tempHeight = new Double(m_image.getHeight(null)*scale).intValue();
			g2D.drawImage(m_image, r.x, r.y, tempWidth, tempHeight, null);
		} 
		
		// The button text is switched on each paint so the prompt appears only when no image was
		// drawn.
		if(m_image == null){
			this.setText(m_selectFile);
		}else{
			this.setText("");
		}
		
		super.paintComponent(g);
	}

	/**
	 * 图片参数有改变执行.
	 * 
	 * @param evt
	 *            改变事件.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only the FieldValue property is taken over as the new path; other property changes are
		// ignored.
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
			// Error state takes priority. Otherwise an enabled read-write field is coloured
			// mandatory or normal, and a read-only or disabled field gets the prohibit colours.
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
		// Unlike setEnabled, this passes the value straight to the superclass, so it can enable
		// the field even while m_readWrite is false.
		super.setEnabled(value);
		setBackground();
	}

	/**
	 * 设置是否可输入. 
	 * 
	 * @param rw
	 *            boolean
	 */
	public void setEnabled(boolean rw)
	{
		// The effective enabled state is m_readWrite AND rw, so enabling never overrides
		// read-only.
		super.setEnabled(this.m_readWrite && rw);
		setBackground();
	}

	public void setEditIcon(boolean value) {
		m_isIcon = value;
	}

	/**
	 * 设置帮助信息.
	 * 
	 * @param value
	 *            信息.
	 */
	public void setMessage(String value)
	{
		m_messageHelp = value;
		// The tooltip shows the text returned by BundleData.getUserString, while focusGained puts
		// the raw value in the status panel.
		setToolTipText(BundleData.getUserString(m_messageHelp));
	}

	
	
	/**
	 * 设置菜单
	 * @return 右键菜单
	 */
	private JPopupMenu setPopumenu(){
		// Builds a new popup on each call. The select and clear items are added only when
		// read-write, the view item is always added, and every item sends its command to
		// actionPerformed.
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
		// Colours are refreshed right away, but the enabled state set earlier is not recomputed
		// here.
		m_readWrite = rw;
		setBackground();
	}

	/**
	 * 设置文件路径.
	 * 
	 * @param value
	 *            图片文件路径.
	 */
	public void setValue(Object value)
	{
		// The cast needs a String or null; any other type throws ClassCastException before
		// anything else runs.
		m_fileImage = (String) value;
		// A non-blank value triggers a repaint and arms m_firstChange; null or blank resets the
		// path to an empty string.
		if (value != null && value.toString().trim().length() > 0)
		{
			updateUI();
			m_firstChange = true;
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
			m_fileImage = "";
			updateUI();
		}
	}
}
