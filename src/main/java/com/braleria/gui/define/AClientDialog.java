/*
 * A dialog that shows client registrations in an editable table and acts on table and toolbar
 * events. propertyChange dispatches on the property name. A row selection stores the index that
 * CreateClientFile later reads. "SAVETAS" writes a client file for that row into a chosen
 * directory. "NEWEDIT" imports an .info registration file whose start time is within 90 days of
 * the database date. "REFEDIT" saves the model. Any exception from these handlers is logged and
 * shown in a message box.
 */
package com.braleria.gui.define;

import com.braleria.DB.MinDB.MinDBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.define.ClientDef;
import com.braleria.model.define.ClientDefModel;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.define.SystemDefFile;
import com.braleria.model.define.SystemDefModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.util.fileUtil.ArchesFileFilter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AClientDialog extends ArchesDialog
{
	private JPanel curPanel;
	private TableEdit fieldTable;
	/**
	 * One model instance backs the table and every handler; initPanel registers this dialog as its
	 * update-data listener.
	 */
	private ClientDefModel m_clientModel = new ClientDefModel();
	
	public AClientDialog(JFrame frame, boolean flag)
	{
		super(frame, flag);
		initPanel();
	}
	
	public AClientDialog(JDialog frame, boolean flag)
	{
		super(frame, flag);
		initPanel();
	}
	
	/**
	 * A value of -1 means no row is selected yet; CreateClientFile returns at once while it is
	 * negative, and only "#TABLESELECT#" events change it.
	 */
	private int m_selectIndex = -1;
	private void CreateClientFile()
	{
		if (m_selectIndex < 0)
			return;
		
		// 1、获取所选注册项。
		ClientDef item = (ClientDef)m_clientModel.getCurField(m_selectIndex);
		
		// 2、选择要保存的目录
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		chooser.setMultiSelectionEnabled(false);
		// 设置对话框标题
		chooser.setDialogTitle(BundleData.getString("选择文件目录"));
		// 弹出选择文件窗口
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;

		String fileName = chooser.getSelectedFile().getName();
		// 3、生成客户端注册文件
		// 显示“等待”图标
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		//
		ClientFileManage fileManage = ClientFileManage.getMyObject(null);
		// The selected item's model is initialised before it is handed to createClientFile.
		item.initModel();
		fileManage.createClientFile(fileName, item);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	private void addField()
			throws SQLStatementException
	{
		JFileChooser jfc = new JFileChooser();
		jfc.setDialogTitle("打开注册文件");
		//设置文件过滤
		ArchesFileFilter infoFilter = new ArchesFileFilter("info文件 *.info","info");
		jfc.addChoosableFileFilter(infoFilter);
		//设置单选和对话框类型
		jfc.setMultiSelectionEnabled(false);
	    jfc.setDialogType(JFileChooser.OPEN_DIALOG);
    	if (jfc.showOpenDialog(null)==JFileChooser.APPROVE_OPTION)
    	{
    		File file = jfc.getSelectedFile();
			String fileName = file.getAbsolutePath();
			SystemDefFile.getMyObject().getData(fileName);
			SystemDefModel model = SystemDefFile.getMyObject().getModel();
			ClientDef item = model.getClient();
			//注册文件时间必须在90天以内
			Date newDate = MinDBUtil.getDate();
			// lngTime is the gap in milliseconds between the database date and the registration
			// start.
			long starttime = item.getStartDateTime().getTime();
			long lngTime = newDate.getTime() - starttime;
			String message = "";
			// 7776000000 equals 90 × 24 × 3600 × 1000, so starts up to 90 days in the past or
			// future pass and both ends are excluded; a start 30 days ahead gives about
			// -2592000000 and is accepted.
			if (lngTime > -7776000000L && lngTime < 7776000000L)
			{
				// Imported items are saved with state 0, then the table is refreshed so the new
				// row appears.
				item.setState(0);
				item.saveItem();
				m_clientModel.refuishTable();
				message = "注册信息导入完成！";
			}
			else
			{
				message = "注册开始时间不正确！";
			}
			JOptionPane.showMessageDialog(this, message, BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
    	}
		
	}
	
	public void disposePanel()
	{
		curPanel = null;
		fieldTable = null;
		m_clientModel = null;
		// After clearing its references this ends the whole JVM, not just the dialog.
		System.exit(0);
	}
	
	public ITableDisplay getTablePanel()
	{
		return fieldTable;
	}
	
	private void initPanel()
	{
		try
		{
			setTitle(BundleData.getSetString("会员管理"));
			this.typeToolbarID = -7;
			m_clientModel.addUpdateDataListener(this);
			// setTable creates fieldTable, so it must run before fieldTable is added to the
			// content pane below.
			setTable();
			//
			curPanel = (JPanel)getContentPane();
			curPanel.setPreferredSize(new Dimension(800, 600));
			curPanel.setLayout(new BorderLayout());
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			curPanel.add(fieldTable, BorderLayout.CENTER);
			addStatusPanel(curPanel);
			setOpenState();
		}
		catch (Exception ex)
		{
			// If any step fails, it is only logged, and the dialog may be left partly built.
			Log.error("initPanel", ex);
		}
	}
	
	public void propertyChange(java.beans.PropertyChangeEvent e)
	{
		try
		{
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("#TABLESELECT#"))
			{
				// The new value is taken as an Integer row index; it is also stored under
				// "#CURROW#" so that changeToolbarEnable2 can update the toolbar state.
				m_selectIndex = ((Integer)e.getNewValue()).intValue();
				Env.setContext(ctx, "#CURROW#", m_selectIndex);
				changeToolbarEnable2("#CURROW#");
			}
			else if (prop.equalsIgnoreCase("SAVETAS"))
			{
				CreateClientFile();
			}
			else if (prop.equalsIgnoreCase("NEWEDIT"))
			{
				addField();
			}
			else if (prop.equalsIgnoreCase("REFEDIT"))
			{
				m_clientModel.save();
				JOptionPane.showMessageDialog(this, BundleData.getString("保存完成"), "提示", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (Exception ex)
		{
			Log.error("propertyChange", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	private void setTable()
	{
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		//
		fieldTable.setIsData(false);
		// The table is set to non-data mode before the shared model is attached.
		setTableModel();
		//
		javax.swing.JComboBox typeCompanys = new javax.swing.JComboBox();
		java.util.Vector datas = m_clientModel.getTypeCompanys();
		int size = datas.size();
		// Each company type from the model becomes an entry in the combo box, which is then given
		// to the table as the editor for a column.
		for (int i=0; i<size; i++)
			typeCompanys.addItem(datas.get(i));
		fieldTable.setColumnType(2, 26, typeCompanys);
		
		fieldTable.setBorder(ABorder.getABorder());
	}

	private void setTableModel()
	{
		fieldTable.setModel(m_clientModel);
	}
}
