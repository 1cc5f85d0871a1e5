/*
 * A dialog for managing workflow definitions: a type tree on the left filters a table on the
 * right, and both are backed by a WorkFlowModel built for the current user. Tree, table and
 * toolbar events all arrive in propertyChange, which dispatches on the property name to add, edit,
 * publish, stop, delete or delete-run actions. Selections are mirrored into the "#CURROW#" context
 * key so changeToolbarEnable2 can refresh button states. initPanel must build the model before the
 * table, and the table before the split pane, because each step uses the one before it.
 */
package com.braleria.gui.wfDesign;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.wfModel.WFTypeItem;
import com.braleria.model.wfModel.WFTypeModel;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfModel.WorkFlowModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class WorkFlowDialog extends ArchesDialog {
	private JPanel curPanel;
	private TableDisplayElement fieldTable;
	private WorkFlowModel m_model = null;

	/**
	 * Last row index reported by a "#TABLESELECT#" event; it starts at -1 and no other event
	 * changes it. The publish, stop and run-delete actions all read it.
	 */
	private int m_selectIndex = -1;
	private TreeEdit treePanel = new TreeEdit();
	private WFTypeModel m_treeModel = new WFTypeModel();
	
	public WorkFlowDialog(JFrame parent, boolean modal) {
		super(parent,modal);
		initPanel();
	}

	public WorkFlowDialog(JDialog parent, boolean modal) {
		super(parent,modal);
		initPanel();
	}
	
	/**
	 * 增加一个流程
	 */
	private void addField() {
		// New items can only be created after a type is chosen in the tree; otherwise the user
		// only sees an informational message.
		if(m_model.isHaveType()){
			WorkFlowItem item=m_model.addNew();
			
			String user = SystemEnv.getUserItem().getName();
			item.setCreateor(user);
			item.setCreateDate(new Date());
			
			new WfEditDialog(this,item);
			// Reloads the model once the edit dialog constructor returns, so the table reflects
			// whatever the dialog saved.
			m_model.refurbishModel();
		}else{
			JOptionPane.showMessageDialog(this, "请选择一个分类!", BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void deleteProcessRun() throws Exception {
		int intOk = JOptionPane.showConfirmDialog(this, BundleData.getString("确定删除本流程实例吗?"), BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
		// Only an explicit OK deletes the run; Cancel or closing the prompt leaves it untouched.
		if (intOk == JOptionPane.OK_OPTION) {
			WorkFlowItem item = m_model.getField(m_selectIndex);
			item.deleteProcessRun();
		}
	}

	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_model = null;
	}

	private JComponent getCenter() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// A 200-pixel divider gives the type tree its initial width.
		splitPane.setDividerLocation(200);
		treePanel.setIWindow(this);
		treePanel.loadTreeNode(m_treeModel);
		treePanel.expandTree();
		// Registering this dialog routes tree selections back into propertyChange as
		// "#TREESELECT#".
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
			m_model = new WorkFlowModel(SystemEnv.getUserItem().getName());
			
			setTitle(BundleData.getSetString("工作流定义列表"));
			typeToolbarID = -60; 
			m_model.addUpdateDataListener(this);
			setTable();
			curPanel = (JPanel) getContentPane();
			curPanel.setPreferredSize(new Dimension(800, 600));
			curPanel.setLayout(new BorderLayout());
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			curPanel.add(getCenter(), BorderLayout.CENTER);
			addStatusPanel(curPanel);
			setEditing(false);
		}
		catch (Exception ex) {
			// Any failure during construction is only logged, so the dialog can open partly built.
			Log.error("initPanel",ex);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("#TREESELECT#")) {  //左树节点选择事件
				Object obj = e.getNewValue();
				// A value that is not a WFTypeItem leaves the model's type unchanged, but the row
				// context is still reset to -1.
				if (null != obj && obj instanceof WFTypeItem) {
					WFTypeItem m_type = (WFTypeItem) obj;
					m_model.setTypeItem(m_type);
				} 
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#CURROW#");
			}
			else if (prop.equalsIgnoreCase("#TABLESELECT#")) {
				// The new value must be an Integer; anything else throws and is logged by the
				// catch below.
				m_selectIndex = ((Integer) e.getNewValue()).intValue();
				Env.setContext(ctx, "#CURROW#", m_selectIndex);
				changeToolbarEnable2("#CURROW#");
				m_model.setCurRow(m_selectIndex);
			}
			else if (prop.equalsIgnoreCase("NEWEDIT")) {  //插入数据
				addField();
			}
			else if (prop.equalsIgnoreCase("REFEDIT")) {  //停止流程
				stopWorkItem();
			}
			else if (prop.equalsIgnoreCase("CONFIRM")) {  //发布流程
				publishWorkItem();
			}
			else if (prop.equalsIgnoreCase("CLEARALL")) {  //删除流程实例
				deleteProcessRun();
			}
			else if (prop.equalsIgnoreCase("UPDATECOMMACTION") || prop.equalsIgnoreCase("#TABLEDCLICK#")) {  //编辑动态数据
				// Both a double-click and the edit action sync the model's current row from
				// m_selectIndex before editing.
				m_model.setCurRow(m_selectIndex);
				updateField();
			}
			else if (prop.equalsIgnoreCase("DELETEEDIT")) {  //刪除
				// Deletion uses the table's own current row, not m_selectIndex, then clears the
				// row context so row-based buttons are disabled again.
				m_model.delete(fieldTable.getCurRow());

				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable2("#CURROW#");
			}
		}
		catch (Exception ex) {
			Log.error("propertyChange",ex);
		}
	}
	
	private void publishWorkItem() throws Exception {
		WorkFlowItem item = m_model.getField(m_selectIndex);
		item.publish();
		
		// Fires a change so the table repaints the item's state after publishing.
		m_model.fireTableDataChanged();
	}

	private void setTable() {
		fieldTable = new TableDisplayElement();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		setTableModel();
		fieldTable.setBorder(ABorder.getABorder());
	}

	/**
	 * 设置显示字段列表显示属性;
	 */
	private void setTableModel() {
		fieldTable.setModel(m_model);
	}
	private void stopWorkItem() throws Exception {
		WorkFlowItem item = m_model.getField(m_selectIndex);
		item.stop();
		
		m_model.fireTableDataChanged();
	}

	/**
	 * 更新流程
	 */
	private void updateField() {
		WorkFlowItem item = m_model.getCurField();
		
		String user = SystemEnv.getUserItem().getName();
		item.setUpdater(user);
		item.setUpdateDate(new Date());
		// The state is set to 1 before the edit dialog opens, so it is marked even if the user
		// makes no other change.
		item.setState(1);
		
		new WfEditDialog(this,item);
		
		m_model.refurbishModel();
	}
}
