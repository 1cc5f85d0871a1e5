/*
 * Shows a tree model as check-box nodes whose check marks mirror the selection flag of their
 * items. loadTreeNode clears the root, fetches top-level nodes for the empty code and recursively
 * adds children looked up by each node's type code. Each node is a CheckNode whose button starts
 * in the item's selection state. Toggling a button calls setSelectNode, which pushes the check
 * state into the MainListItem user objects of that node and all its descendants; refurbishTree
 * goes the other way, copying each item's selection back onto its node.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.mainModel.MainListItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.MutableTreeNode;

import pv.jfcx.PVNode;
import pv.util.PVImage;

public class TreeMenu extends TreeDisplay{
	public TreeMenu(boolean isEditable) {
		super(isEditable);
	}


	public TreeMenu() {
		this(true);
	}

	protected void finalize() throws Throwable {
		tempNode = null;
		m_model = null;
		super.finalize();
	}

	protected void loadChildNode(PVNode archesNode,String upperCode)
	{
		Vector childVector = m_model.getTreeNodes(upperCode);
		// A blank code stops recursion, so an item with an empty type code gets no children.
		if (upperCode.trim().length() == 0 || 0 == childVector.size()){
			return;
		}
		int size = childVector.size();
		for(int i=0;i < size;i++){
			data = (ITreeNodeModel)childVector.get(i);
			PVNode node = null;
			node = new CheckNode(this,data,false);
			((CheckNode)node).setButListener((ITreeNodeModel)data);
			node.setUserObject(data);
			archesNode.add(node);
			loadChildNode(node,((ITreeNodeModel)data).getTypeCode());
		}
	}

	public void loadTreeNode(ITreeModel model)
	{
		m_model = model;
		PVNode root = getRoot();
		setSelectedNode(root);
		collapse(root);
		root.setUserObject(m_model.getName());
		root.removeAllChildren();
		Vector rootVector = m_model.getTreeNodes("");
		// With no top-level list the root stays empty and collapsed, because the expand below is
		// skipped.
		if (rootVector == null)
			return;
		int size = rootVector.size();
		// Reports the count of top-level nodes, with 1 as the old value, to listeners on the
		// tree's property model.
		m_treePropertyModel.firePropertyChange("#MODELDATASIZE#", 1, size);
		for (int i = 0; i < size; i++) {
			data = (ITreeNodeModel)rootVector.get(i);
			PVNode node = null;
			node = new CheckNode(this,data,false);
			((CheckNode)node).setButListener((ITreeNodeModel)data);
			node.setUserObject(data);
			root.add(node);
			loadChildNode(node,((ITreeNodeModel)data).getTypeCode());
		}
		expand(root);
	}

	/**
	 * 根据数据项的选中状态刷新树节点
	 */
	public void refurbishTree(){
		Vector nodes = getAllNodes();
		int size = nodes.size();
		for(int i=0;i < size;i++){
			PVNode node = (PVNode)nodes.get(i);
			Object obj = node.getUserObject();
			if(obj instanceof MainListItem){
				MainListItem item = (MainListItem) obj;
				boolean isCheck = item.isSelect();
				// Only nodes whose check mark differs from their item are changed before the tree
				// is redrawn.
				if(node.isChecked()!=isCheck)
					node.setChecked(isCheck);
			}
		}
		this.repaint();
		this.updateUI();
	}

 //确保子点的状态
	private void setChildNodeCheck(PVNode node,boolean isCheck)
	{
		MutableTreeNode mNode = (MutableTreeNode)node;
		int size = mNode.getChildCount();
		PVNode childNode;
		for (int i = 0; i < size; i++) {
			childNode = (PVNode) mNode.getChildAt(i);
			// tempNode is a shared field, so each level of recursion overwrites it with the child
			// it is handling.
			tempNode = childNode;
			Object obj = tempNode.getUserObject();
			if(obj instanceof MainListItem){
				MainListItem item = (MainListItem)obj;
				item.setSelect(isCheck);
			}
			tempNode.setChecked(isCheck);
			// Descends only into non-leaf children, so the whole subtree ends up with the same
			// check state.
			if(!tempNode.isLeaf())
				setChildNodeCheck(tempNode,isCheck);
		}
	}

	/**
	 * 同步节点及其子节点的选中状态
	 * @param node PVNode
	 */
	public void setSelectNode(PVNode node)
	{
		// Reads the check state after the button has already changed it.
		boolean isCheck = node.isChecked();
		boolean isLeaf = node.isLeaf();
		Object obj = node.getUserObject();
		if(obj instanceof MainListItem){
			MainListItem item = (MainListItem)obj;
			item.setSelect(isCheck);
		}
		if(!isLeaf)
			setChildNodeCheck(node,isCheck);
	}

	/**
	 * Tree node drawn as a check box, followed by the first extra icon when one is set.
	 */
	static class CheckNode extends PVNode{
		boolean m_flat;
		final TreeMenu treeMenu;
		public CheckNode(TreeMenu treeMenu,Object o, boolean flat)
		{
			super(o);
			this.treeMenu = treeMenu;
			m_flat=flat;
		}

        public CheckNode(TreeMenu treeMenu) {
            this.treeMenu = treeMenu;
        }

        Icon getExtraIcon() {return m_icons==null?null:m_icons[0];}

		public int getIconWidth() {
			Icon im=getExtraIcon();
			// 13 pixels for the box alone, otherwise 15 plus the icon width to match the x+15
			// offset in paintIcon; a 16-pixel icon gives 31.
			return im==null?13:15+im.getIconWidth();
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// draw check box
			PVImage.checkbox(g, Color.cyan, x, y, isChecked(), m_flat);
			Icon im=getExtraIcon();
			if(im!=null) im.paintIcon(c, g, x+15, y);
		}
		public void setButListener(ITreeNodeModel dataNode){
			// The button starts checked when the item is selected and is disabled when the tree is
			// not editable; any change to it syncs the node's subtree.
			setButton(1, dataNode.isSelect());
			getButton().setEnabled(treeMenu.isEditable());
			getButton().addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
                        treeMenu.setSelectNode(CheckNode.this);
				}
			});
		}
	};

	/** 树模型 */
	private ITreeModel m_model;
	private PVNode tempNode;
}
