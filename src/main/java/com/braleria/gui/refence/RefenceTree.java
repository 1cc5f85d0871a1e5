/*
 * Shows a reference model's data as a tree in a dialog so the user can pick one node. Both
 * constructors store the model and call initPanel, which sets the toolbar ID and title, builds a
 * TreeDisplay loaded from the model's tree, and adds OK and Exit buttons. The dialog registers
 * itself as the tree's property listener. propertyChange records the chosen row on a select event,
 * and on a double-click event it also closes the dialog. After closing, getSelectData returns the
 * chosen row. Exit clears that row, and disposePanel clears it when the model requires a leaf and
 * the current node is not a leaf.
 */
package com.braleria.gui.refence;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;

/**
 * 参考树选择对话框
 */
public class RefenceTree extends ArchesDialog{
	private javax.swing.JPanel curPanel;
	private com.braleria.gui.element.table.TreeDisplay treePanel = null;
	private ReferenceModel refenceModel;
	/**
	 * Stays null until a tree event supplies a node; getSelectData reads it after the dialog
	 * closes.
	 */
	private DataRowModel m_treeNodeModel = null;

	// 当前选中结点是否为叶结点
	private boolean isLeaf=false;

	public RefenceTree(javax.swing.JFrame parent, boolean modal,ReferenceModel Model)
	{
		super(parent, modal);
		refenceModel = Model;
		initPanel();
	}

	public RefenceTree(javax.swing.JDialog parent, boolean modal,ReferenceModel Model)
	{
		super(parent, modal);
		refenceModel = Model;
		initPanel();
	}

	/**
	 * 释放内存资源
	 */
	public void disposePanel()
	{
		try
		{
			if (null != refenceModel )
			{
				// With a leaf-only model, a last current node that is not a leaf discards the
				// selection, so getSelectData returns null.
				if(refenceModel.isLeafSelect() && !isLeaf){
					m_treeNodeModel = null;
				}
			}


			if (null != curPanel)
			{
				curPanel.removeAll();
			}
			curPanel = null;
			if (null != treePanel)
			{
        treePanel.removeAll();
      }
      treePanel = null;

		}
		catch (Exception ex)
		{
			Log.error("disposePanel", ex);
		}
	}

	/**
	 * 获取选择记录
	 */

	public DataRowModel getSelectData(){
		// Returns null when nothing was chosen, when Exit was pressed, or when disposePanel
		// discarded a non-leaf selection.
		return m_treeNodeModel;
	}


	private javax.swing.JPanel initButtonPanel()
  {
    javax.swing.JPanel panel=new FPanel();
    panel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 0));

    CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"),
                                        BundleData.getString("确定"), "Ok", 0);
    jButtonOK.setMnemonic('K'); // 设置访问该按钮的快捷字符
    // 加按动作
    jButtonOK.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
          // OK only closes the dialog; the row recorded by propertyChange is kept.
          dispose();
      }
    });

    panel.add(jButtonOK);
    jButtonOK.setTabIndex(2);
    jButtonOK.setIWindow(this);
    // 加上退出按钮

    CommButton jButton = GuiTools.getButton(BundleData.getString("退出"),
                                      BundleData.getString("退出"), "Exit", 0);
    jButton.setMnemonic('X');
    jButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
      	// Exit clears the choice before closing, so the caller sees no selection.
      	m_treeNodeModel = null;
        dispose();
      }
    });

    panel.add(jButton);
    jButton.setTabIndex(3);
    jButton.setIWindow(this);
    panel.setBorder(ABorder.getABorder());

    return panel;
  }

	private void initComponents()
	{

		treePanel = new com.braleria.gui.element.table.TreeDisplay();
		treePanel.setIWindow(this);
    treePanel.expandTree();
		// The listener is registered before the nodes are loaded, so propertyChange receives the
		// tree's events.
		treePanel.addTreePropertyListener(this);
    treePanel.loadTreeNode(refenceModel.changeTreeModel());
	}

	public void initPanel()
	{
		try
		{
			// The model's toolbar ID is used only when it is positive; otherwise the fixed default
			// -22 is used.
			if (refenceModel.getToolbarID() > 0)
			{
				typeToolbarID = refenceModel.getToolbarID();
			}
			else
			{
				typeToolbarID = -22;
			}

			setTitle(BundleData.getUserString(refenceModel.getTitle()));
			curPanel = (javax.swing.JPanel) this.getContentPane();
			curPanel.setLayout(new java.awt.BorderLayout());
			curPanel.setPreferredSize(new Dimension(300, 400));

			initComponents();

			curPanel.add(treePanel, BorderLayout.CENTER);

			curPanel.add(initButtonPanel(),BorderLayout.SOUTH);

			treePanel.setTabIndex(1);
			treePanel.setIWindow(this);

			setFocusComponent(treePanel.getJTree());

		}
		catch (Exception ex)
		{
			// Setup errors are logged, not rethrown, so construction still completes.
			Log.error("initPanel", ex);
		}
	}

	//
	// 继承的属性监听，侦听并响应用户点击树发的消息
	//

	/**
	 * 属性改变监听方法
	 *
	 * @param e PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		try
		{

      // isLeaf is refreshed on every event from the current node, so disposePanel judges the
      // latest node.
      if(null!=treePanel.getCurNode())
				isLeaf = treePanel.getCurNode().isLeaf();


			String prop = e.getPropertyName();
			Object obj = e.getNewValue();

			// Event names are compared without regard to case. A null value or a value that is not
			// a tree node leaves the previous choice in place.
			if (prop.equalsIgnoreCase("#TREESELECT#"))
			{
				// 行结点选择
				if (null != obj && obj instanceof ITreeNodeModel)
				{
					m_treeNodeModel = (DataRowModel) obj;
				}

			}
			else if (prop.equalsIgnoreCase("#TREEDCLICK#"))
			{
				//双击行结点选择
				if (null != obj && obj instanceof ITreeNodeModel)
				{
					m_treeNodeModel = (DataRowModel) obj;
				}
				// A double-click closes the dialog even when its value was not a tree node.
				dispose();			//关闭
			}

			if (null != getStatusPanel() && null != treePanel)
			{
  			// After each event the status bar shows the total number of nodes in the tree.
  			getStatusPanel().setTotalRow(treePanel.getAllNodes().size());
  		}

		}

		catch (Exception ex)
		{
			Log.error("propertyChange", ex);

		}

	}

}
