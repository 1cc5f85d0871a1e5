/*
 * Adds editing to TreeDisplay: items can be added under the current node, the current node
 * removed, and saveChange rewrites each item's hierarchical type code to match the parent it now
 * sits under. The current node is the inherited node field, set by clicks, Enter or loading.
 * setEdit switches insert, delete, drag, drop and in-place editing on or off together.
 */
package com.braleria.gui.element.table;

import com.braleria.model.lInterface.ITreeNodeModel;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import pv.jfcx.PVNode;

/**
 * <p>
 * Title: 公用类
 * </p>
 * <p>
 * Description: 修改添加，删除的三个按钮对侧树
 * </p>
 */
public class TreeEdit extends TreeDisplay {
	/**
	 * 添加，修改，删除需要的构造器
	 * @param showType
	 */
	public TreeEdit(boolean showType) {
		// Both constructors first run TreeDisplay(), so the border is applied as well.
		this.setEdit(showType);
	}

	public TreeEdit() {
		this.setEdit(true);

	}

	/**
	 * 外部添加，一个结点在当前的结点下面;
	 * 
	 * @param newChildNode
	 */
	public void addNode(PVNode newChildNode) {
		// The new node goes under the current node, or the root when there is none; node is not
		// changed, so the current node stays the parent and further adds create siblings.
		if (getCurNode() != null) {
			getCurNode().add(newChildNode);
		} else {
			getRoot().add(newChildNode);
		}
		expandCurNode();
		setSelectedNode(newChildNode);
	}

	public void addNode(ITreeNodeModel parentNode) {
		PVNode newChildNode = new PVNode();
		// Wraps the item in a fresh PVNode and then follows the same steps as the overload above.
		newChildNode.setUserObject(parentNode);
		if (getCurNode() != null) {
			getCurNode().add(newChildNode);
		} else {
			getRoot().add(newChildNode);
		}
		expandCurNode();
		setSelectedNode(newChildNode);
	}

	/**
	 * 扩展当前及下一级节点
	 */
	public void expandCurNode() {
		// Expands the current node (or the root) and each direct child, showing two levels below
		// it.
		if (null != getCurNode()) {
			int count = getCurNode().getChildCount();
			expand(getCurNode());
			for (int i = 0; i < count; i++) {
				this.expand((PVNode) getCurNode().getChildAt(i));
			}
		} else {
			int count = getRoot().getChildCount();
			expand(getRoot());
			for (int i = 0; i < count; i++) {
				this.expand((PVNode) getRoot().getChildAt(i));
			}
		}
		// updateUI repaints the tree after structural changes.
		this.getJTree().updateUI();
	}

	private void expandTree(boolean b) {
		if (b == true) {
			// The loop re-reads the row count, so rows revealed by each expansion are expanded in
			// turn, opening the whole tree.
			for (int i = 0; i < getJTree().getRowCount(); i++) {
				getJTree().expandRow(i);
			}
		} else {
			for (int i = 0; i < getJTree().getRowCount(); i++) {
				getJTree().collapseRow(i);
			}
		}
	}

	/**
	 * 从父结点中删除当前结点
	 */
	public void reMoveCurNode() {
		// The root has no PVNode parent and is never removed; afterwards the parent becomes
		// current and selected.
		if (null != getCurNode() && null != getCurParentNode()) {
			PVNode parent = this.getCurParentNode();
			parent.remove(getCurNode());
			node = parent;
			this.setSelectedNode(parent);
		}
		getJTree().updateUI();
	}

	public void saveChange() {
		// getPathForRow reaches only visible rows, so the tree is fully expanded first and
		// collapsed again at the end.
		this.expandTree(true);
		int count = getJTree().getRowCount();
		TreePath aPath;
		PVNode curNode;
		for (int i = 0; i < count; i++) {
			aPath = this.getTree().getPathForRow(i);
			if (aPath != null) {
				TreeNode node = (TreeNode) aPath.getLastPathComponent();
				if (node != null && node instanceof PVNode) {
					curNode = (PVNode) node;
					saveNodeChange(curNode, (PVNode) curNode.getParent());
				}
			}
		}
		this.expandTree(false);
	}

	protected void saveNodeChange(PVNode cur, PVNode parent) {
		// Nodes whose user object is not an ITreeNodeModel, such as a root holding the model name,
		// keep no code.
		if (!(cur.getUserObject() instanceof ITreeNodeModel)) {
			return;
		}
		data = cur.getUserObject();
		ITreeNodeModel parentModel = null;
		if (null != parent && null != parent.getUserObject() && parent.getUserObject() instanceof ITreeNodeModel) {
			parentModel = (ITreeNodeModel) parent.getUserObject();
		}
		// getUpperLen gives the length of the parent prefix within the code, and substring keeps
		// the node's own suffix: "0102" with length 2 gives "02".
		int parentLen = ((ITreeNodeModel) data).getUpperLen(((ITreeNodeModel) data).getTypeCode());
		String newCode = ((ITreeNodeModel) data).getTypeCode().trim().substring(parentLen);
		// No item parent with a non-empty prefix means a move to the top level: the code becomes
		// "02" and the state is set to 1.
		if (parentModel == null && parentLen != 0) {
			((ITreeNodeModel) data).setTypeCode(newCode);
			((ITreeNodeModel) data).setState(1);
		} else if (parentModel != null) {
			String prevCode = parentModel.getTypeCode();
			// Under a parent coded "03" the code becomes "0302"; it is set, with state 1, only
			// when it differs ignoring case.
			newCode = prevCode + newCode;
			if (!newCode.equalsIgnoreCase(((ITreeNodeModel) data).getTypeCode())) {
				((ITreeNodeModel) data).setTypeCode(newCode);
				((ITreeNodeModel) data).setState(1);
			}
		}
	}

	/**
	 * 设置增加，删除，拖放及编辑是否可用
	 * @param b
	 */
	public void setEdit(boolean b) {
		// Insert and delete keys, drag, drop and editing always share the same flag.
		this.setEnableInsertKey(b);
		this.setEnableDeleteKey(b);
		this.setEnableDrag(b);
		this.setEnableDrop(b);
		this.setEditable(b);
	}
}
