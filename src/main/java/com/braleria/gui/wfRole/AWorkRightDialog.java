/*
 * Builds an 800×600 dialog for editing workflow user rights. It shows a department/user tree on
 * the left and an editable rights table on the right, with a toolbar above and a status panel
 * below. Both constructors create the tree model and then call initPanel. initPanel creates the
 * UserRightModel and wraps it in the table before getCenter puts that table into the split pane.
 * The dialog listens to the tree, the table and the model, and propertyChange sends tree
 * selections to the model, records changed rows in the shared ctx context and saves on SAVEACTION,
 * refreshing the toolbar after each.
 */
package com.braleria.gui.wfRole;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.wfRole.DepartmentUserModel;
import com.braleria.model.wfRole.UserRightModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 工作流权限面板类
 */
public class AWorkRightDialog extends ArchesDialog {
	// 权限表格
	private TableEdit fieldTable;
	// 当前面板
	private JPanel curPanel;
	// 目录树
	private TreeEdit treePanel = new TreeEdit();
	// 目录树model
	private DepartmentUserModel m_treeModel;
	// 权限数据model
	private UserRightModel m_model = null;

	public AWorkRightDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		// 初始化树model
		m_treeModel = new DepartmentUserModel(null);
		initPanel();
	}

	public AWorkRightDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		// 初始化树model
		m_treeModel = new DepartmentUserModel(null);
		initPanel();
	}

	/**
	 * Drops the panel, table and model references; after this, getTablePanel returns null.
	 */
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_model = null;
	}

	/**
	 * 得到panel的主内容
	 */
	private JComponent getCenter() {
		// 左右布局
		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// Places the divider 200 pixels from the left, which gives the tree that starting width
		// out of the 800-pixel preferred width.
		splitPane.setDividerLocation(200);
		treePanel.setIWindow(this);
		treePanel.loadTreeNode(m_treeModel);
		treePanel.expandTree();
		treePanel.addTreePropertyListener(this);
		splitPane.setRightComponent(fieldTable);
		splitPane.setLeftComponent(treePanel);
		return splitPane;
	}

	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	private void initPanel() {
		try {
			m_model = new UserRightModel();
			this.setTitle(BundleData.getSetString("\u5de5\u4f5c\u6d41\u6743\u9650\u7ef4\u62a4"));
			// Assigned before getToolbar() is called further down in this method.
			typeToolbarID = -30;
			m_model.addUpdateDataListener(this);
			// Must run before getCenter, because getCenter puts fieldTable into the split pane and
			// would otherwise receive a null component.
			setTable();
			this.curPanel = (JPanel) getContentPane();
			curPanel.setPreferredSize(new Dimension(800, 600));
			curPanel.setLayout(new BorderLayout());
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			curPanel.add(getCenter(), BorderLayout.CENTER);
			addStatusPanel(curPanel);
			setEditing(false);
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	/**
	 * 主类属性发生变化
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// 表格数据发生变化
			if (prop.equalsIgnoreCase("#DATACHANGED#")) {
				// The new value must be an Integer row index; a null or any other type throws, and
				// the catch below only logs it.
				int selectRow = ((Integer) e.getNewValue()).intValue();
				Env.setContext(ctx, "#DATACHANGED#", selectRow);
				this.changeToolbarEnable2("#DATACHANGED#");
				// 保存事件
			} else if (prop.equalsIgnoreCase("SAVEACTION")) {
				// 保存数据
				m_model.saveItem();
				// 保存后数据状态值为-1
				Env.setContext(ctx, "#DATACHANGED#", -1);
				// 工具栏发生变化
				this.changeToolbarEnable2("#DATACHANGED#");
				// 树选中事件
			} else if (prop.equalsIgnoreCase("#TREESELECT#")) {
				// 目录被选中
				Object obj = e.getNewValue();
				// If setTypeItem throws, the #CURROW# reset and the toolbar refresh are skipped
				// and the error is only logged.
				m_model.setTypeItem(obj);
				// 当前行为-1
				Env.setContext(ctx, "#CURROW#", -1);
				// 工具栏发生变化
				this.changeToolbarEnable2("#CURROW#");
			}
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
		}
	}

	private void setTable() {
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setEditable(true);
		setTableModel();
		fieldTable.setBorder(ABorder.getABorder());
	}

	private void setTableModel() {
		fieldTable.setModel(m_model);
	}

}
