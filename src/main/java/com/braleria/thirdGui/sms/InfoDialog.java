/*
 * A dialog for editing one user's list of contact entries: phone numbers for type "S", mail
 * addresses for "M" and online user names for "Z". Construction builds an InfoItemModel for the
 * company and user, wraps it in an editable table, and lays out toolbar, table and status panel.
 * Property events reach propertyChange, which sends save, add, delete and selection actions to the
 * model. It then records a data-changed flag or the current row in the context so the toolbar can
 * refresh.
 */
package com.braleria.thirdGui.sms;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.thirdModel.define.InfoItemModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

public class InfoDialog extends ArchesDialog
{
	private JPanel curPanel;
	private TableEdit fieldTable;
	private InfoItemModel m_model = null;
	/**
	 * Stays -1 until a table select or move event reports a row.
	 */
	private int selectRow = -1;
	private String m_type = ""; 
	private int m_userID = 0;
	
	public InfoDialog(JFrame parent, boolean flag, String type, int userID)
	{
		super(parent, flag);
		m_type = type;
		m_userID = userID;
		// Must follow the field assignments, because initWindow reads m_type and m_userID to build
		// the model, title and column header.
		initWindow();
	}

	public InfoDialog(JDialog parent, boolean flag, String type, int userID)
	{
		super(parent, flag);
		m_userID = userID;
		m_type = type;
		initWindow();
	}
	
	public void disposePanel()
	{
		curPanel = null;
		fieldTable = null;
	}
	
	public ITableDisplay getTablePanel() 
	{
		return fieldTable;
	}

	private void initPanel()
	{
		curPanel = (JPanel) this.getContentPane(); 
		curPanel.setPreferredSize(new Dimension(600, 400));
		curPanel.setLayout(new BorderLayout());
		
		/** 主工具条 */
		curPanel.add( getToolbar(), BorderLayout.NORTH);
		// fieldTable already exists here because initWindow calls setTable before initPanel.
		curPanel.add( fieldTable, BorderLayout.CENTER);
		this.addStatusPanel(curPanel);
		setOpenState();
	}
	private void initWindow()
	{
		try 
		{
			typeToolbarID = -19;
			AhSystemInit init = AhSystemInit.getMy(null);
			int idCompany = init.getCompanyID();
			m_model = new InfoItemModel(m_type, idCompany, m_userID);
			
			// Matching ignores case, so "s" behaves like "S"; any other code leaves the title
			// unset. A null type throws here and is logged below, leaving the dialog without its
			// table.
			if (m_type.equalsIgnoreCase("S"))
				setTitle(BundleData.getString("手机号设置"));
			else if (m_type.equalsIgnoreCase("M"))
					setTitle(BundleData.getString("邮件地址设置"));
			else if (m_type.equalsIgnoreCase("Z"))
					setTitle(BundleData.getString("在线用户设置"));
			
			setTable();
			initPanel();
		}
		catch (Exception ex)
		{
			Log.error("initWindow", ex);
		}
	}

	public void propertyChange(PropertyChangeEvent e) 
	{
		try
		{
			super.propertyChange(e);
			
			String prop = e.getPropertyName();
			if( prop.equalsIgnoreCase("SAVEACTION") )
			{
				// Commits the cell being edited so its value is in the model before saving.
				fieldTable.stopEditor(true);
				m_model.saveItem();
				
				// Saving sets the flag to -1, while add and delete set it to 1 to mark unsaved
				// changes.
				Env.setContext(ctx, "#DATACHANGED#", -1);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if ( prop.equalsIgnoreCase("NEWEDIT") )
			{
				m_model.addNew();
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if ( prop.equalsIgnoreCase("DELETEEDIT") )
			{
				// Uses the table's current row rather than selectRow.
				m_model.delete(fieldTable.getCurRow());
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if ( prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#"))
			{
				// A non-Integer value throws ClassCastException, which the catch below reports in
				// a message box.
				selectRow = (Integer) e.getNewValue();
				
				Env.setContext(ctx, "#CURROW#", selectRow);
				changeToolbarEnable2("#CURROW#");
			}
		}
		catch (Exception ex)
		{
			Log.error("propertyChange", ex);
			JOptionPane.showMessageDialog(this, ex.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void setTable()
	{
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_model);
		// Only column 1 gets a type-specific header; other columns keep what the model supplies.
		TableColumn tableColumn = fieldTable.getTable().getTableHeader()
	    			.getColumnModel().getColumn(1);
		if (m_type.equalsIgnoreCase("S"))
			tableColumn.setHeaderValue("手机号");
		else if (m_type.equalsIgnoreCase("M"))
			tableColumn.setHeaderValue("邮箱地址");
		else if (m_type.equalsIgnoreCase("Z"))
			tableColumn.setHeaderValue("在线用户名");
		
		m_model.addUpdateDataListener(this);
	}
};
