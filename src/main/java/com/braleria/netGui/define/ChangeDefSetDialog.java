/*
 * Edits the rules that convert remote requests: a tree of menu items sits on the left and an
 * editable table of change items on the right, both backed by one ChangeSetModel. Choosing a tree
 * node asks the model for a new table model for that node. Row events set the current row in the
 * change item model and in the shared context. Save, new and delete go to the change item model,
 * then update the data-changed flag and refresh the toolbar. The ref action opens
 * ChangeFieldDialog on the current field's field model.
 */
package com.braleria.netGui.define;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.right.TreeMenu;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.netModel.define.ChangeSetModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableModel;

/**
 * 远端交互设置面板
 */
public class ChangeDefSetDialog extends ArchesDialog {
	/**
	 * Drop-down for table column 1; it is refilled from the model each time it gains focus.
	 */
	ComBoxList comboxButs = new ComBoxList();

	private JPanel curPanel;

	ChangeSetModel m_model = null;
	/**
	 * Last row index from a table select or move event; stays -1 until the first event arrives.
	 */
	private int m_selectRow = -1;

	private TableEdit reportTable = new TableEdit();

	private TreeMenu treePanel = null;

	public ChangeDefSetDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		// The model has to exist before initPanel, because getCenter and setTable read it.
		m_model = new ChangeSetModel(null);
		initPanel();
	}

	public ChangeDefSetDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		m_model = new ChangeSetModel(null);
		initPanel();
	}

	/**
	 * After this the model is null, so any later event that reaches it throws and takes the
	 * error-dialog path in propertyChange.
	 */
	public void disposePanel() {
		m_model = null;
		curPanel = null;
		treePanel = null;
		reportTable = null;
	}

	private JComponent getCenter() {
		// 左右布局
		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// The left pane, which holds the tree, starts 200 pixels wide.
		splitPane.setDividerLocation(200);
		// treePanel is created in initPanel before getCenter is called; if that order is reversed
		// this call fails.
		this.treePanel.loadTreeNode(m_model);
		// 侦听对目录的操作
		treePanel.addTreePropertyListener(this);
		treePanel.expandTree();
		// 侦听对表格的操作
		reportTable.addTablePropertyListener(this);
		// 设置表格model
		this.setTableModel(0, 0, 0, "", 0);
		reportTable.setBorder(ABorder.getABorder());
		splitPane.setRightComponent(reportTable);
		splitPane.setLeftComponent(treePanel);
		this.setTable();
		return splitPane;
	}

	public ITableDisplay getTablePanel() {
		return this.reportTable;
	}

	private void initPanel() {
		try {
			// Set before getToolbar is called further down in this method.
			this.typeToolbarID = -17;
			reportTable.setIWindow(this);
			this.setTitle("\u8fdc\u7aef\u8bf7\u6c42\u8f6c\u5316\u5b9a\u4e49");
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			treePanel = new TreeMenu();
			treePanel.setEditable(false);
			treePanel.setIWindow(this);
			curPanel.setPreferredSize(new Dimension(800, 600));
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			curPanel.add(getCenter(), BorderLayout.CENTER);
			addStatusPanel(curPanel);
			setOpenState();
		} catch (Exception ex) {
			// A failure here is only logged, so the dialog can open partly built.
			Log.error("initPanel", ex);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		String prop = e.getPropertyName();
		try {
			// 树选中改变事件
			if (prop.equalsIgnoreCase("#TREESELECT#")) {
				Object obj = e.getNewValue();
				if (obj instanceof MainListItem) {
					MainListItem item = (MainListItem) obj;
					// Only a directory item passes its key id as the type; any other item keeps 0.
					int idtype = 0;
					// 是目录
					if (item.isType())
						idtype = item.getKeyID();
					this.setTableModel(item.getSystemID(), idtype, item
							.getMenuID(), item.getTitle(), item.getBillID());
				}
				// 表格被选中事件
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")
					|| prop.equalsIgnoreCase("#TABLEMOVE#")) {
				// For these events the new value is the row index as an Integer.
				m_selectRow = ((Integer) e.getNewValue()).intValue();
				// 设置当前行
				m_model.getChangeItemModel().setCurRow(m_selectRow);
				// The context is updated first, so the toolbar refresh reads the new current row.
				Env.setContext(ctx, "#CURROW#", m_selectRow);
				this.changeToolbarEnable2("#CURROW#");
				// 保存事件
			} else if (prop.equalsIgnoreCase("SAVEACTION")) {
				// Any cell edit in progress is ended before saveItem runs.
				reportTable.stopEditor(true);
				// 保存数据
				m_model.getChangeItemModel().saveItem();
				// 保存后数据状态值为-1
				Env.setContext(ctx, "#DATACHANGED#", -1);
				// 工具栏发生变化
				this.changeToolbarEnable2("#DATACHANGED#");
				// 新增事件
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				m_model.getChangeItemModel().addNew();
				// 数据发生变化
				Env.setContext(ctx, "#DATACHANGED#", 1);
				// 工具栏发生变化
				this.changeToolbarEnable2("#DATACHANGED#");
				// 删除元素事件
			} else if (prop.equalsIgnoreCase("DELETEEDIT")) {
				// 删除当前数据
				m_model.getChangeItemModel().delete(
						(reportTable).getCurRow());
				// 数据发生变化
				Env.setContext(ctx, "#DATACHANGED#", 1);
				// 工具栏发生变化
				this.changeToolbarEnable2("#DATACHANGED#");
				// 转换事件
			} else if (prop.equalsIgnoreCase("REFEDIT")) {
				// 设置等待鼠标
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// 调出源字段配置面板
				new ChangeFieldDialog(
						this,
						true,
						m_model.getChangeItemModel().getCurField().getFieldModel());
				// 设置默认鼠标
				setCursor(Cursor.getDefaultCursor());
			}
		} catch (Exception ex) {
			// An exception from any branch ends up here and is shown as an error dialog with the
			// text from Misc.message.
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
					.getSetString("\u63d0\u793a\u4fe1\u606f"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private void setTable() {
		reportTable.setIWindow(this);
		reportTable.setEnableSortData(false);
		reportTable.addTablePropertyListener(this);
		reportTable.setIsData(false);
		m_model.getChangeItemModel().addUpdateDataListener(this);
		// 获得焦点时重新载入按钮列表
		comboxButs.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				Vector buts = m_model.getChangeItemModel().getbuts();
				comboxButs.removeAllItems();
				if (null != buts) {
					comboxButs.addItem(null);
					int size = buts.size();
					for (int i = 0; i < size; i++) {
						comboxButs.addItem(buts.get(i));
					}
				}
			}
		});
		reportTable.setColumnType(1, 26, comboxButs);
		// Unlike the column 1 list, the company list is filled only once, when setTable runs.
		ComBoxList companys = new ComBoxList();
		// 外系统的目标名称
		Vector items = m_model.getChangeItemModel().getCompanys();
		if (null != items) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				companys.addItem(items.get(i));
			}
		}
		reportTable.setColumnType(2, 26, companys);
		ComBoxList operationButs = new ComBoxList();
		items = m_model.getChangeItemModel().getOperations();
		if (null != items) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				operationButs.addItem(items.get(i));
			}
		}
		// Column 0 gets the operation names, loaded once in the same way.
		reportTable.setColumnType(0, 26, operationButs);
	}

	private void setTableModel(int idSystem, int idType, int idMenu,
			String menuTitle, int idBill) {
		// The data flag is cleared before the model is swapped.
		reportTable.setIsData(false);
		TableModel model = m_model.getDefineModel(idSystem, idType, idMenu,
				menuTitle, idBill);
		// A null model keeps the old table model and the old row total.
		if (null != model) {
			reportTable.setModel(model);
			// The status panel can be null, so the row total is set only when it exists.
			if (null != this.getStatusPanel() && null != model) {
				this.getStatusPanel().setTotalRow(model.getRowCount());
			}
		}
	}
}
