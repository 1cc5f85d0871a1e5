/*
 * Dialog that edits group membership for a type code S, M or Z. The tree on the left comes from a
 * TypeInfoModel built for the company given by AhSystemInit and the given user; the table on the
 * right is backed directly by InfoLnkModel. Tree and table events, and the save action, arrive at
 * propertyChange. It updates the model, then writes #CURROW# or #DATACHANGED# into the context so
 * the toolbar can refresh which buttons are enabled. initWindow builds the models first, then the
 * table, then the layout.
 */
package com.braleria.thirdGui.sms;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.thirdModel.define.InfoLnkModel;
import com.braleria.thirdModel.define.TypeInfoModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class InfoLnkDialog extends ArchesDialog
{
	private JPanel curPanel;
	private TableEdit fieldTable;
	private InfoLnkModel m_model = null;
	private TreeEdit treePanel = new TreeEdit();
	private TypeInfoModel m_treeModel = null;
	private int selectRow = -1;
	/**
	 * Type code that chooses the window title and is passed to both models.
	 */
	private String m_type = ""; 
	private int m_userID = 0;
	
	public InfoLnkDialog(JFrame parent, boolean flag, String type, int userID)
	{
		super(parent, flag);
		m_type = type;
		m_userID = userID;
		initWindow();
	}

	public InfoLnkDialog(JDialog parent, boolean flag, String type, int userID)
	{
		super(parent, flag);
		m_type = type;
		m_userID = userID;
		initWindow();
	}
	
	public void disposePanel()
	{
		curPanel = null;
		fieldTable = null;
	}

	private JComponent getCenter()
	{
		JSplitPane pane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	    pane.setDividerLocation(200);
	    
		treePanel.setIWindow(this);
		treePanel.loadTreeNode(m_treeModel);
		treePanel.expandTree();
		treePanel.addTreePropertyListener(this);
		
		pane.setRightComponent(fieldTable);
	    pane.setLeftComponent(treePanel);
		
		return pane;
	}
	
	public ITableDisplay getTablePanel() 
	{
		return fieldTable;
	}

	/**
	 * Expects fieldTable and m_treeModel to be set already by initWindow, because getCenter places
	 * both in the split pane.
	 */
	private void initPanel()
	{
		curPanel = (JPanel) this.getContentPane(); 
		curPanel.setPreferredSize(new Dimension(700, 600));
		curPanel.setLayout(new BorderLayout());
		
		/** 主工具条 */
		curPanel.add( getToolbar(), BorderLayout.NORTH);
		curPanel.add( this.getCenter(), BorderLayout.CENTER);
		
		this.addStatusPanel(curPanel);
		setOpenState();
	}
	
	private void initWindow()
	{
		try 
		{
			// Inherited toolbar selector, set before initPanel builds the toolbar with getToolbar.
			typeToolbarID = -17;
			AhSystemInit init = AhSystemInit.getMy(null);
			int idCompany = init.getCompanyID();
			m_model = new InfoLnkModel(m_type);
			m_treeModel = new TypeInfoModel(m_type, idCompany, m_userID);
			if (m_type.equalsIgnoreCase("S"))
				setTitle(BundleData.getString("手机号分组设置"));
			else if (m_type.equalsIgnoreCase("M"))
				setTitle(BundleData.getString("邮箱分组设置"));
			else if (m_type.equalsIgnoreCase("Z"))
				setTitle(BundleData.getString("在线用户分组设置"));
				
			// setTable must come before initPanel, or getCenter would place a null fieldTable;
			// type codes other than S, M or Z leave the title unset.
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
			// The base class handles every event first; the branches below add the handling
			// specific to this dialog.
			super.propertyChange(e);
			
			String prop = e.getPropertyName();
			if( prop.equalsIgnoreCase("SAVEACTION") )
			{
				// Stops the cell editor before saving so that an open edit is ended before the
				// model writes; the toolbar is then refreshed for #DATACHANGED#.
				fieldTable.stopEditor(true);
				m_model.saveItem();
				
				Env.setContext(ctx, "#DATACHANGED#", -1);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if ( prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#"))
			{
				selectRow = (Integer) e.getNewValue();
				Env.setContext(ctx, "#CURROW#", selectRow);
				changeToolbarEnable2("#CURROW#");
			}
			else if ( prop.equalsIgnoreCase("#TREESELECT#") )
			{
				Object obj =  e.getNewValue();
				
				// A new group has no row selected yet, so #CURROW# is reset to -1 and the toolbar
				// state is refreshed to match.
				m_model.setTypeItem(obj);
				
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#CURROW#");
			}
		}
		catch (Exception ex)
		{
			Log.error("propertyChange", ex);
			
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this, 
							m_errorString, 
							BundleData.getString("提示信息"), 
							JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * The table is backed directly by m_model, and the dialog registers as its update-data
	 * listener so it hears model changes.
	 */
	private void setTable()
	{
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_model);
		
		m_model.addUpdateDataListener(this);
	}
};
