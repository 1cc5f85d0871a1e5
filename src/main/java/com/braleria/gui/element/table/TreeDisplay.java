/*
 * Wraps a JPVTreeView that fills itself from an ITreeModel and reports user actions to listeners
 * through a PropertyChangeSupport. loadTreeNode clears the root and asks the model for top-level
 * items with an empty key, then loadChildNode recurses on each item to build its subtree. Mouse
 * clicks and key presses store the chosen node and its user object in the shared node and data
 * fields, then fire "#TREESELECT#" or "#TREEDCLICK#" with that object as the new value. Listeners
 * must be added through addTreePropertyListener before loading to receive "#MODELDATASIZE#".
 */
package com.braleria.gui.element.table;

import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.IWindow;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreePath;

import pv.jfcx.JPVTreeView;
import pv.jfcx.PVNode;
import pv.jfcx.PVTreeEvent;
import pv.jfcx.PVTreeListener;

/**
 * <p>
 * Title: 配置显示树
 * </p>
 * <p>
 * Description: 自定义的工作中侧的树，根据各个模块的要求，加入固定的实现代码
 * </p>
 */
public class TreeDisplay extends JPVTreeView implements ITabindex {
	/**
	 * Last user object picked or loaded; clicks, Enter and both load loops overwrite it, so right
	 * after loading it holds the last item built.
	 */
	protected Object data;

	/**
	 * Receives Ctrl+Tab and Shift+Tab focus moves and the status message shown after each mouse
	 * click.
	 */
	IWindow m_Iwindow;

	private int m_TabIndex = 0;

	private int m_lngGroup = 0;

	/**
	 * Set by loadTreeNode and read by loadChildNode for every level of the recursion.
	 */
	protected ITreeModel m_model;

	/**
	 * Carries the "#NODECHANGE#", "#TREEDCLICK#", "#TREESELECT#" and "#MODELDATASIZE#" events to
	 * registered listeners.
	 */
	protected PropertyChangeSupport m_treePropertyModel = new PropertyChangeSupport(this);

	/**
	 * Current node, set by clicks, Enter and loadTreeNode (which resets it to the root);
	 * subclasses read it through getCurNode.
	 */
	PVNode node;

	/**
	 * 当前选择的行；
	 */
	protected int selectRow = -1;

	public TreeDisplay(boolean isEditable) {
		setKeepMetalUI(true);
		setShadow(1);
		setShadowWidth(1);
		setLAF_Images(false);
		setLeafStyle(8);
		setFocusBorder(2);

		// Single and double clicks both go to setSelectCurNode, which tells them apart by click
		// count.
		this.getJTree().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				setSelectCurNode(evt);
			}
		});

		this.addAllListeners(new PVTreeListener() {
			public void afterDrop(PVTreeEvent e) {
				// Old false and new true differ, so listeners are told after every drop.
				m_treePropertyModel.firePropertyChange("#NODECHANGE#", false, true);
			}
		});
		this.getJTree().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				// Tab moves focus only with Ctrl (next) or Shift (previous); plain Tab does
				// nothing here.
				if (evt.getKeyCode() == KeyEvent.VK_TAB && m_Iwindow != null) {
					if (evt.isControlDown()) {
						m_Iwindow.setNextFocus(TreeDisplay.this);
					} else if (evt.isShiftDown()) {
						m_Iwindow.setUpperFocus(TreeDisplay.this);
					}
				} else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					// Enter acts as a double click; with no selection the previous data value is
					// sent again.
					TreePath tp = getTree().getSelectionPath();
					if (tp != null) {
						node = (PVNode) tp.getLastPathComponent();
						if (node != null && null != node.getUserObject() && node.getUserObject() instanceof ITreeNodeModel) {
							data = (ITreeNodeModel) node.getUserObject();
						} else {
							data = node.getUserObject();
						}
					}
					m_treePropertyModel.firePropertyChange("#TREEDCLICK#", null, data);
				} else if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
					// Space expands only the lead selected row, one level deep.
					int selectRow = getJTree().getLeadSelectionRow(); // 得到最后选中的行的位置;
					getJTree().expandRow(selectRow); // 展开该行的节点;
				} else {
					// Any other key, such as an arrow, keeps the selection scrolled into view.
					TreePath tp = getTree().getSelectionPath();
					getTree().scrollPathToVisible(tp);
				}

			}
		});

	}

	/**
	 * The no-argument constructor also applies the shared border.
	 */
	public TreeDisplay() {
		this(true);
		setBorder(ABorder.getABorder());
	}

	private void addChildren(Vector myVector, Enumeration childNode) {
		while (childNode.hasMoreElements()) {
			myVector.add(childNode.nextElement());
		}
	}

	public synchronized void addTreePropertyListener(PropertyChangeListener l) {
		m_treePropertyModel.addPropertyChangeListener(l);
	}

	public void expandTree() {
		for (int i = 0; i < getJTree().getRowCount(); i++) {
			getJTree().expandRow(i);
		}
	}

	protected void finalize() throws Throwable {
		m_model = null;
		data = null;
		m_treePropertyModel = null;
		m_Iwindow = null;
		node = null;
		super.finalize();
	}

	/**
	 * Breadth-first walk: the loop re-reads myVector.size() each pass, so children appended during
	 * the walk are visited in turn; the row count is only an initial capacity. A root with
	 * children A and B, where A has child C, gives [root, A, B, C].
	 */
	public Vector getAllNodes() {
		int count = getJTree().getRowCount();
		Vector myVector = new Vector(count);
		myVector.add(getRoot());
		for (int i = 0; i < myVector.size(); i++)
			addChildren(myVector, ((PVNode) myVector.get(i)).children());
		return myVector;

	}

	/**
	 * 得到当前选择的树的节点
	 */
	public PVNode getCurNode() {
		return node;
	}

	/**
	 * 得到当前选择的树的父节点
	 */
	protected PVNode getCurParentNode() {
		// Null when the current node is the root or its parent is not a PVNode.
		if (node.getParent() instanceof PVNode)
			return (PVNode) node.getParent();
		return null;
	}

	public int getLngGroup() {
		return m_lngGroup;
	}

	public int getTabIndex() {
		return m_TabIndex;
	}

	/**
	 * 默认都实现为可以读写的;
	 * 
	 * @return boolean
	 */
	public boolean isReadWrite() {
		return true;

	}

	/**
	 * Depth-first: each item becomes a child node and is then used as the key for its own
	 * children; recursion stops when the model returns null or an empty vector, or when the key's
	 * string form is blank.
	 */
	protected void loadChildNode(PVNode parentNode, Object pModel) {
		Vector v = m_model.getTreeNodes(pModel);
		if (pModel.toString().trim().length() == 0 || v == null || v.size() == 0)
			return;
		int s = v.size();
		for (int i = 0; i < s; i++) {
			data = (ITreeNodeModel) v.get(i);
			PVNode curNode = new PVNode();
			curNode.setUserObject(data);
			if (data instanceof MainListItem) {
				MainListItem item = (MainListItem) data;
				if (item.getIcon() != null) {
					curNode.setImageAt(item.getIcon(), 0);
				}
			}
			parentNode.add(curNode);
			loadChildNode(curNode, data);
		}
	}

	/**
	 * 重新刷新树的内容
	 */
	public void loadTreeNode(ITreeModel model) {
		// The root is selected, collapsed and made current before its children are removed, so no
		// selection points into the discarded subtree.
		m_model = model;
		PVNode root = getRoot();
		this.setSelectedNode(root);// 无论现在当前选择的是哪个节点，总是让root节点成为当前节点；
		node = root;
		this.collapse(root);
		root.setUserObject(m_model.getName());
		root.removeAllChildren();
		// An empty key asks the model for the top-level items.
		Vector v = m_model.getTreeNodes("");
		if (v == null)
			return;
		int s = v.size();
		// PropertyChangeSupport drops events whose old and new values are equal, so with exactly
		// one top-level item (1 to 1) nothing is sent.
		this.m_treePropertyModel.firePropertyChange("#MODELDATASIZE#", 1, s);
		for (int i = 0; i < s; i++) {
			data = (ITreeNodeModel) v.get(i);
			PVNode curNode = new PVNode();
			curNode.setUserObject(data);
			if (data instanceof MainListItem) {
				MainListItem item = (MainListItem) data;
				if (item.getIcon() != null) {
					curNode.setImageAt(item.getIcon(), 0);
				}
			}
			root.add(curNode);
			loadChildNode(curNode, data);
		}
		// Only the root is expanded; deeper levels stay collapsed.
		this.expand(root);
	}

	public synchronized void removeTreePropertyListener(PropertyChangeListener l) {
		m_treePropertyModel.removePropertyChangeListener(l);
	}

	public void setIWindow(IWindow lf) {
		this.m_Iwindow = lf;
	}

	public void setLngGroup(int lngGroup) {
		m_lngGroup = lngGroup;
	}

	/**
	 * 默认实现为设置可编辑;
	 * 
	 * @param b
	 */
	public void setReadWrite(boolean b) {
		this.setEditable(b);

	}

	final void setSelectCurNode(MouseEvent evt) {

		// A click that misses every row gives -1, getPathForRow then returns null, and node and
		// data keep their previous values.
		int selectRow = this.getTree().getRowForLocation(evt.getX(), evt.getY()); // 返回指定屏幕坐标处的行数
		TreePath aPath = this.getTree().getPathForRow(selectRow);
		if (aPath != null) {
			node = (PVNode) aPath.getLastPathComponent();
			if (node != null && null != node.getUserObject() && node.getUserObject() instanceof ITreeNodeModel) {
				data = (ITreeNodeModel) node.getUserObject();
			} else {
				data = node.getUserObject();
			}
		}
		// isMetaDown is true for the right mouse button, so a right click also selects the row
		// under the pointer.
		if (evt.isMetaDown()) {
			this.getTree().setSelectionRow(selectRow);
		}
		// A click count of 2 or more fires "#TREEDCLICK#"; a single click fires "#TREESELECT#".
		if (evt.getClickCount() > 1) {
			m_treePropertyModel.firePropertyChange("#TREEDCLICK#", null, data);
		} else {
			m_treePropertyModel.firePropertyChange("#TREESELECT#", null, data);
		}
		m_Iwindow.getStatusPanel().setMessage(BundleData.getString("当前选择的是") + data);
	}

	/**
	 * 在树中设置选中的指定值;
	 */
	public void setSelectNode(Object value) {
		// Linear search over getAllNodes comparing user objects with equals; the first match is
		// selected and announced, and with no match nothing happens. The node field is not changed
		// here.
		if (value != null) {
			Vector nodes = getAllNodes();
			int count = nodes.size();
			for (int i = 0; i < count; i++) {
				PVNode node = (PVNode) nodes.get(i);
				if (node.getUserObject().equals(value)) {
					super.setSelectedNode(node);
					Object obj = node.getUserObject();
					m_treePropertyModel.firePropertyChange("#TREESELECT#", null, obj);
					return;
				}
			}
		} else {
			super.setSelectedNode(this.getRoot());
			// Old " " and new null differ, so the event always goes out with a null value.
			m_treePropertyModel.firePropertyChange("#TREESELECT#", " ", null);
		}
	}

	public void setTabIndex(int tabIndex) {
		m_TabIndex = tabIndex;
	}

}
