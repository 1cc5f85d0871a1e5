/*
 * Builds and shows the main window: a navigation tree on the left of a split pane, a list panel on
 * the right, plus toolbar, status panel and menu bar. The constructor creates the menu tree model
 * and list panel in initFrame, then initFame lays out the window, shows it and runs the auto-start
 * menus. Tree selections arrive through propertyChange, which updates m_curItem and refills the
 * list through setListModel. setListModel also rebuilds the path text from the tree's selected
 * node. Fields m_model, m_curItem, treePanel and menuShowPanel are shared by every method and must
 * exist before the layout is built.
 */
package com.braleria.gui.main;

import com.braleria.gui.element.editElement.AcommButton;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.mainEdit.MainPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.AMenuBar;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.tree.TreeNode;

import pv.jfcx.PVNode;

/**
 * <h1>主窗体</h1>
 */
public class MainFrame extends ArchesFrame implements IFrame {
	protected JPanel curPanel;
	private MainPanel menuShowPanel = null;
	protected AllMenuTree m_model = null;
	protected MainListItem m_curItem = null;
	/**
	 * Single instance, created on the first getMyObject call.
	 */
	private static MainFrame myObject = null;
	protected TreeDisplay treePanel = null;

	public MainFrame() {
		super();
		initFrame();
	}

	/** 系統菜單自动运行 */
	private void autoRun() {
		// Runs every auto menu in the order the model returns them, each against this window.
		Vector autos = m_model.getAutoMenus();
		int i, cn = autos.size();
		for (i = 0; i < cn; i++) {
			MainListItem temp = (MainListItem) autos.get(i);
			int idkey = temp.getMenuID();
			//是否运行菜单
			RunFunction.runMenu(idkey, true, temp.getSystemID(), this);
		}
	}

	/**
	 * 執行關閉
	 */
	public void disposePanel() {

		// Drops the panel and model references before handing over to Misc.exitSystem, so any
		// later call that touches them meets null.
		this.curPanel = null;
		this.treePanel = null;
		this.menuShowPanel = null;
		m_model = null;
		m_curItem = null;
		Misc.exitSystem();

	}

	/**
	 * 运行系统锁屏!
	 */
	private void freeze() {
		// Windows command that locks the workstation; any failure to start it is silently ignored.
		String cmd = "rundll32.exe user32.dll,LockWorkStation";
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (Exception ex) {
		}
	}

	private JComponent getCenter() {
		JSplitPane jSplitPane1;
		jSplitPane1 = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		jSplitPane1.setBorder(new ABorder(ABorder.getInBorderColor()));
		jSplitPane1.setBackground(ABorder.getInBorderColor());
		jSplitPane1.setDividerLocation(200);
		// 初始树结构信息
		this.treePanel.loadTreeNode(m_model);
		this.treePanel.addTreePropertyListener(this);
		this.treePanel.expandTree();
		// 显示主目录结点下的所有列表
		m_curItem = (MainListItem) m_model.getTableModel(0);
		this.setListModel(m_curItem);
		jSplitPane1.setRightComponent(this.menuShowPanel);
		jSplitPane1.setLeftComponent(this.treePanel);
		jSplitPane1.setBorder(ABorder.getABorder());
		return jSplitPane1;
	}

	public MenuData getFormPanel() {
		return this.menuShowPanel.getPanalData();
	}

	public static MainFrame getMyObject() {
		if (myObject == null)
			myObject = new MainFrame();
		return myObject;
	}

	/**
	 * 取得Menu
	 * 
	 * @return JMenuBar
	 */
	protected JMenuBar getSettingMenuBar() {
		JMenuBar menuBar = new AMenuBar();
		// Adds the workflow menu only when the login name matches the manage or admin user,
		// ignoring case.
		if ((LoginIni.getLoginIni().getUserName()
				.equalsIgnoreCase(AhSystemInit.getManageUser()))
				|| (LoginIni.getLoginIni().getUserName()
						.equalsIgnoreCase(AhSystemInit.getAdminUser())))
			menuBar.add(new WorkFlowManage(this));
		menuBar.add(new ToolsMenu(this));
		menuBar.add(new HelpMenu(this));
		String ms = ClientFileManage.getMyObject(null).getRunString();
		// Only a non-blank run string from ClientFileManage is shown in the status panel.
		if (ms.trim().length() > 0)
			this.getStatusPanel().setMessage(ms);
		menuBar.setBorder(ABorder.getABorder());
		return menuBar;
	}

	public AllMenuTree getTreeModel() {
		return this.m_model;
	}

	/**
	 * Form 初始化
	 */
	protected void initFame() {
		try {
			this.setCursor(Cursor.WAIT_CURSOR);
			setTitle(BundleData.getString("主界面"));
			initPanel();
			this.setOpenState();
			this.toFront();
			// The window is shown first, and the auto-run menus start only after that.
			this.show();
			this.autoRun();
			RefActionModels.getRefActionModel(0, 0);
			this.setCursor(java.awt.Cursor.getDefaultCursor());
		} catch (Exception ex) {
			// If any step throws, the exception is logged and the remaining steps are skipped,
			// including resetting the cursor.
			Log.error("MenuFrame", ex);
		}
	}

	/**
	 * 初始模型
	 */
	protected void initFrame() {
		// The model and list panel are created before initFame, because getCenter loads the tree
		// from m_model and places menuShowPanel on the right.
		m_model = new AllMenuTree(null);
		typeToolbarID = -8;
		menuShowPanel = new MainPanel(this);
		this.menuShowPanel.initPanel();
		this.initFame();
	}

	/**
	 * 初始界面
	 */
	private void initPanel() {
		curPanel = (JPanel) getContentPane();
		curPanel.setLayout(new BorderLayout());
		this.treePanel = new TreeDisplay();
		this.treePanel.setIWindow(this);
		// setMyMenu fills the toolbar with the personal menu and lock button before the toolbar is
		// added to the north area.
		this.setMyMenu();
		curPanel.add(this.getToolbar(), BorderLayout.NORTH);
		curPanel.add(this.getCenter(), BorderLayout.CENTER);
		this.addStatusPanel(curPanel);
		this.setHaveMenu();
		this.setJMenuBar(getSettingMenuBar());
	}

	protected void initToolbars() {
		AcommButton openExcel = new AcommButton(
				BundleData.getSetString("锁屏"));
		openExcel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				freeze();
			}
		});
		this.getToolbar().add(openExcel);
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {

			String prop = e.getPropertyName();
			// The selection event comes from the tree listener registered in getCenter. A null or
			// non-MainListItem value falls back to model entry -1.
			if (prop.equalsIgnoreCase("#TREESELECT#")) {
				Object obj = e.getNewValue();
				if (null != obj && obj instanceof MainListItem) {
					m_curItem = (MainListItem) obj;
					setListModel(m_curItem);
				} else {
					m_curItem = (MainListItem) m_model.getTableModel(-1);
					this.setListModel(m_curItem);
				}

				Env.setContext(ctx, "#DATACHANGED#", -1);
			}
			// The total row count shows the number of tree nodes and is refreshed for every
			// property event, not only selections.
			if (null != this.getStatusPanel() && (null != this.treePanel)) {
				this.getStatusPanel().setTotalRow(
						this.treePanel.getAllNodes().size());
			}

		} catch (Exception ex) {
			Log.error("propertyChange", ex);
		}
	}

	/**
	 * 导航树重新装载
	 */
	public void refLoad(MainListItem typeReport) {
		// Rebuilds the model and tree, then shows typeReport, or entry 0 when it is null.
		m_model.refLoad();
		this.treePanel.loadTreeNode(m_model);
		this.treePanel.reload(treePanel.getRoot());
		this.treePanel.repaint();
		if (null != typeReport) {
			this.setListModel(typeReport);
		} else {
			this.setListModel((MainListItem) m_model.getTableModel(0));
		}
	}

	/**
	 * 列表框装载数据
	 * 
	 * @param typeReport
	 *            MainListItem
	 */
	public void setListModel(MainListItem typeReport) {
		// m_curItem is set before setPath, because setPath passes it on to the list panel.
		this.m_curItem = typeReport;
		java.util.Vector datas = m_model.getTypeListeData(typeReport);
		this.setPath();
		this.menuShowPanel.setListModel(typeReport, datas);

	}

	protected void setMyMenu() {
		if (this.m_model.getMyMenu().size() > 0) {
			this.getToolbar().add(new MyMenuPanel(m_model.getMyMenu(), this));
		}
		this.initToolbars();
	}

	/**
	 * 设计新的路径
	 */
	private void setPath() {
		// With no selected tree node, the path shown in the list panel is left unchanged.
		if (null == treePanel.getSelectedNode())
			return;
		TreeNode[] ten = treePanel.getSelectedNode().getPath();
		int i, nn = ten.length;
		String vpath = "";
		// The root's text starts the path and each MainListItem below it is appended after a
		// backslash. For example, root Main with items A and B gives Main\A\B. Other nodes are
		// skipped.
		for (i = 0; i < nn; i++) {
			TreeNode tnode = ten[i];
			if (tnode instanceof PVNode) {
				PVNode pvNode = (PVNode) tnode;
				if (null == pvNode.getParent())
					vpath = pvNode.getUserObject().toString();
				else {
					Object userObj = pvNode.getUserObject();
					if (userObj instanceof MainListItem) {
						MainListItem obj = (MainListItem) userObj;
						vpath = vpath + "\\" + obj.toString();
					}
				}
			}
		}
		this.menuShowPanel.setPath(vpath, m_curItem);
	}

	/**
	 * 设置选中的节点
	 * 
	 * @param curitem
	 *            MainListItem
	 */
	public void setSelectItem(MainListItem curitem) {
		this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		this.setSelectNode(curitem);
		// Items with sub-items open as a list; leaf items are run through MainLIst.runMenu.
		if (curitem.isHaveSub())
			this.setListModel(curitem);
		else
			// 运行界面
			MainLIst.runMenu(curitem, this);
		this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * 找树结点对应的菜单
	 */
	public void setSelectNode(MainListItem typeReport) {
		Vector nodes = this.treePanel.getAllNodes();
		int i, nn = nodes.size();
		PVNode onode = null;
		// Linear scan by equals. The first match is selected and expanded; with no match, the
		// selection stays as it was.
		for (i = 0; i < nn; i++) {
			onode = (PVNode) nodes.get(i);
			if (onode.getUserObject().equals(typeReport)) {
				this.treePanel.setSelectedNode(onode);
				this.treePanel.expand(onode);
				break;
			}
		}
	}

	/**
	 * 上级目录返回
	 */
	public void setUpper(MainListItem typeReport) {
		Object[] items;
		Stack pop = m_model.getPathTreeNodes(typeReport);
		items = pop.toArray();
		// With more than one path element, the element at index 1 becomes current, its list is
		// shown and the tree selection moves to it. Otherwise the whole tree reloads and shows
		// entry 0.
		if (items.length > 1) {
			m_curItem = (MainListItem) items[1];
			Vector datas = m_model.getTypeListeData(m_curItem);
			this.setPath();
			this.menuShowPanel.setListModel(m_curItem, datas);
			this.setSelectNode(m_curItem);
		} else
			this.refLoad(null);
	}

}
