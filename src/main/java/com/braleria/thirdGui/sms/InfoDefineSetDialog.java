/*
 * Dialog for editing message definition rows, with a tree of menu items on the left and an
 * editable table on the right. Picking a tree node asks InfoDefineSetModel for the table model of
 * that system, type and menu, and shows it in the table. Table select and move events record the
 * chosen row, both here and in the define model, so that delete and the combo editors work on that
 * row. The toolbar buttons add and delete through the define model and save through the outer
 * model. Any error is shown in a message box.
 */
package com.braleria.thirdGui.sms;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.right.TreeMenu;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.thirdModel.define.InfoDefineSetModel;
import com.braleria.thirdModel.define.TypeInfoModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableModel;

public class InfoDefineSetDialog extends ArchesDialog
{
	private JPanel curPanel;
	InfoDefineSetModel m_model = null;
	private TableEdit reportTable = new TableEdit();
	private TreeMenu treePanel = null;
	ComBoxList comboxButs = new ComBoxList();
	ComBoxList comboxTitles = new ComBoxList();
	/**
	 * Last row reported by a table select or move event; it stays -1 until the first such event
	 * and is passed unchanged to delete.
	 */
	private int m_selectRow = -1;
	
	public InfoDefineSetDialog(JFrame parent, boolean flag)
	{
		super(parent, flag);
		// The model has to exist before initPanel runs, because getCenter loads the tree from it
		// and setTableModel queries it.
		m_model = new InfoDefineSetModel(null);
		initPanel();
	}

	public InfoDefineSetDialog(JDialog parent, boolean flag)
	{
		super(parent, flag);
		m_model = new InfoDefineSetModel(null);
		initPanel();
	}
	
	/**
	 * Appends a row through the define model; any exception is logged and shown in a dialog rather
	 * than reaching the button listener.
	 */
	private void addSetting()
	{
		try
		{
			m_model.getInfoDefineModel().addNew();
		}
		catch (Exception ex)
		{
			Log.error("delSetting", ex);
			JOptionPane.showMessageDialog(this,
					Misc.message(ex),
					BundleData.getString("错误"),
					JOptionPane.QUESTION_MESSAGE);
		}
	}
	/**
	 * Deletes the row held in m_selectRow, which is whatever row the last table event reported.
	 */
	private void delSetting()
	{
		try
		{
			m_model.getInfoDefineModel().delete(m_selectRow);
		}
		catch (Exception ex)
		{
			Log.error("delSetting", ex);
			JOptionPane.showMessageDialog(this,
					Misc.message(ex),
					BundleData.getString("错误"),
					JOptionPane.QUESTION_MESSAGE);
		}
	}
	
	/**
	 * Drops the references to the model and views; the tree, table and focus handlers all use
	 * m_model, so they must not run after this.
	 */
	public void disposePanel()
	{
		m_model = null;
		curPanel = null;
		treePanel = null;
		reportTable = null;
	}

	/**
	 * Builds a right-aligned toolbar with four buttons, wired in order to addSetting, delSetting,
	 * saveSetting and dispose.
	 */
	private JPanel getButsPanel()
	{
		JPanel toolbar = null;
		toolbar = new FPanel();
		toolbar.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JButton but = new CommButton(BundleData.getString("新增"),"New", 'A');
		((CommButton)but).setName("AddNew");
		but.setSize(100, 20);
		but.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				addSetting();
			}
		}); 
		toolbar.add(but);
		
		but = new CommButton(BundleData.getString("删除"),"Delete", 'D');
		((CommButton)but).setName("Delete");
		but.setSize(100, 20);
		but.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				delSetting();
			}
		}); 
		toolbar.add(but);
		
		but = new CommButton(BundleData.getString("保存"),"Save", 'K');
		((CommButton)but).setName("Ok");
		but.setSize(100, 20);
		but.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				saveSetting();
			}
		}); 
		toolbar.add(but);
		
		but = new CommButton(BundleData.getString("关闭"),"Cancel", 'Q');
		((CommButton)but).setName("Cancel");
		but.setSize(100, 20);
		but.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				dispose();
			}
		}); 
		toolbar.add(but);
		
		return toolbar;
	}

	/**
	 * treePanel must already be created, since it is loaded from m_model here; the table gets its
	 * model before setTable installs the column editors.
	 */
	private JComponent getCenter()
	{
		JSplitPane pane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	    pane.setDividerLocation(200);
		
	    treePanel.loadTreeNode(m_model);
		treePanel.addTreePropertyListener(this);
		treePanel.expandTree();
		reportTable.addTablePropertyListener(this);
		// Shows the model for system, type and menu 0 until the user picks a tree node.
		setTableModel(0,0,0);
		reportTable.setBorder(ABorder.getABorder());
		pane.setRightComponent(reportTable);
	    pane.setLeftComponent(treePanel);
		setTable();
		return pane;
	}
	
	public ITableDisplay getTablePanel() 
	{
		return reportTable;
	}

	/**
	 * Creates treePanel before getCenter runs, because getCenter loads it; build exceptions are
	 * only logged, so the dialog can still open partly built.
	 */
	private void initPanel()
	{
		try
		{
			reportTable.setIWindow(this);
			setTitle("消息定义");
			treePanel = new TreeMenu();
			treePanel.setEditable(false);
			treePanel.setIWindow(this);
			curPanel = (JPanel) this.getContentPane(); 
			curPanel.setPreferredSize(new Dimension(800, 600));
			curPanel.setLayout(new BorderLayout());
			curPanel.add(initTitle(), "North");
			curPanel.add(getCenter(), "Center");
			this.addStatusPanel(curPanel);
			setOpenState();
		}
		catch (Exception ex)
		{
			Log.error("initPanel", ex);
		}
	}

	private JPanel initTitle()
	{
		JPanel pan = new FPanel();
		pan.setLayout(new BorderLayout());
		pan.add(getButsPanel(), BorderLayout.EAST);
		return pan;
		
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		String prop = e.getPropertyName();
		
		// Only MainListItem values reload the table; other values are ignored.
		if (prop.equalsIgnoreCase("#TREESELECT#"))
		{
			Object obj = e.getNewValue();
			
			if (!(obj instanceof MainListItem))
				return;
		
			MainListItem item = (MainListItem)obj;
			int idtype = 0;
			
			// Only type nodes filter by type; for example, a non-type node with system 3 and menu
			// 12 calls getDefineModel(3, 0, 12).
			if (item.isType())
				idtype = item.getKeyID();
			
			setTableModel(item.getSystemID(), idtype, item.getMenuID());
		}
		else if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#"))
		{
			// Keeps the define model's current row in step with the selection that delete and the
			// combo lists rely on.
			m_selectRow = (Integer) e.getNewValue();
			m_model.getInfoDefineModel().setCurRow(m_selectRow);
		}

	}
	
	/**
	 * Saves through the outer model rather than the define model; errors are reported the same way
	 * as add and delete.
	 */
	private void saveSetting()
	{
		try
		{
			
			m_model.saveItem();
			
		}
		catch (Exception ex)
		{
			Log.error("saveSetting", ex);
			JOptionPane.showMessageDialog(this,
					Misc.message(ex),
					BundleData.getString("错误"),
					JOptionPane.QUESTION_MESSAGE);
		}
	}
	
	private void setTable()
	{
		reportTable.setIWindow(this);
		reportTable.setEnableSortData(false);
		reportTable.addTablePropertyListener(this);
		reportTable.setIsData(false);
		
		// Rebuilds the choices every time the combo gains focus, so they follow the define model's
		// latest list rather than a snapshot.
		comboxButs.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				Vector buts = m_model.getInfoDefineModel().getbuts();
				comboxButs.removeAllItems();
				if (null != buts)
				{
					// A null first entry gives an empty choice; if the model returns null, the
					// list stays empty with no blank entry.
					comboxButs.addItem(null);
					for (int i = 0, size = buts.size(); i < size; ++i)
						comboxButs.addItem(buts.get(i));
				}
			}
		});
		reportTable.setColumnType(0, 26, comboxButs);
		
		ComBoxList typeButs = new ComBoxList();
		// Unlike the focus-refreshed combos, the type list for column 1 is read once, when the
		// table is set up.
		Vector items = TypeInfoModel.getTypes();
		if (null != items)
			for (int i = 0, size = items.size(); i < size; ++i)
				typeButs.addItem(items.get(i));
		
		reportTable.setColumnType(1, 26, typeButs);
		
		comboxTitles.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				Vector buts = m_model.getInfoDefineModel().getTitles();
				comboxTitles.removeAllItems();
				if (null != buts)
				{
					comboxTitles.addItem(null);
					for (int i = 0, size = buts.size(); i < size; ++i)
						comboxTitles.addItem(buts.get(i));
				}
			}
		});
		reportTable.setColumnType(6, 26, comboxTitles);
		
	}
	/**
	 * If getDefineModel returns null, the table keeps showing its previous model and the status
	 * row count is left as it was.
	 */
	private void setTableModel(int idSystem, int idType, int idMenu)
	{
		reportTable.setIsData(false);
		TableModel model = m_model.getDefineModel(idSystem, idType, idMenu);
		if (null == model)
			return;
		
		reportTable.setModel(model);
		if (null != getStatusPanel())
		{
			if (null != model)
				getStatusPanel().setTotalRow(model.getRowCount());
		}
	}
};
