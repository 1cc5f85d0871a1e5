/*
 * Swing dialog for editing the business-flow control rows of bill types. The left side is a tree
 * of bill types loaded from BusinessTypeBill, with each AType node given child nodes for its bill
 * models. The right side is an editable table bound to the shared BusinessModel. The constructors
 * run initWindow, which selects the toolbar id by mode, gets BusinessModel.getMy(), builds the
 * table and its cell editors in setTable, and then lays out the panel in initPanel. Tree, table
 * and toolbar events reach propertyChange, and reference editors report their picks through
 * vetoableChange. Both handlers update a context flag and refresh which toolbar buttons are
 * enabled.
 */
package com.braleria.gui.action.billAndRefGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseModel.AType;
import com.braleria.model.businessCtl.BusinessItem;
import com.braleria.model.businessCtl.BusinessModel;
import com.braleria.model.businessCtl.BusinessTypeBill;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableColumnModel;

import pv.jfcx.PVNode;

/**
 * 单据业务流程控制设置对话框
 */

public class BusinessDialog
	extends ArchesDialog
	implements VetoableChangeListener {
	/**
	 * Mode flag read by initWindow, initPanel and setTable: it selects toolbar id -17 or -30,
	 * dialog size 800x600 or 620x500, and whether most table columns are narrowed; it is also
	 * passed to the model through setSetting.
	 */
	private boolean m_isSetting = false;
	/**
	 * Data source for the tree only; m_Model, whose name differs only in case, is the table model.
	 */
	private BusinessTypeBill m_model = null;
	private TableEdit fieldTable;
	private JPanel curPanel;
	BusinessModel m_Model = null;
	private TreeDisplay treePanel = null;
	/**
	 * Field pickers whose items are rebuilt from m_Model each time they gain focus, so the choices
	 * follow the current row.
	 */
	ComBoxList comboxLnkField = new ComBoxList();
    ComBoxList comboxFieldFrom = new ComBoxList();
	ComBoxList comboxProcessField = new ComBoxList();
	ComBoxList comboxReferenceField = new ComBoxList();
    
	/**
	 * Reference editors that report selections as vetoable changes named by their first
	 * constructor argument ("idBillTo", "idProcess", "idRef", "idRefItem").
	 */
	private SystemTextRef comboxBillTo = null;
	private SystemTextRef comboxProcess = null;
	private SystemTextRef comboxRef = null;
	private SystemTextRef comboxRefItem = null;

	/**
	 * m_isSetting must be assigned before initWindow, because initWindow and the methods it calls
	 * read it.
	 */
	public BusinessDialog(JFrame parent, boolean modal,boolean isSetting) {
		super(parent, modal);
        m_isSetting = isSetting;
		initWindow();
	}

	public BusinessDialog(JDialog parent, boolean modal,boolean isSetting) {
		super(parent, modal);
        m_isSetting = isSetting;
		initWindow();
	}

	/**
	 * 销毁资源
	 */
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_model = null;
		treePanel = null;
		m_Model = null;
		comboxLnkField = new ComBoxList();
		comboxBillTo = null;
		comboxProcess = null;
		comboxRef = null;
		comboxRefItem = null;
	}

	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	/**
	 * Order matters: fieldTable must already exist from setTable, because it becomes the split
	 * pane's right component. Bill children are appended by loadATypeBillModel before expandTree
	 * runs.
	 */
	private void initPanel() {
		JSplitPane splitPane;
		curPanel = (JPanel) getContentPane();
        if (m_isSetting)
        curPanel.setPreferredSize(new Dimension(800, 600));
        else  curPanel.setPreferredSize(new Dimension(620, 500));
		curPanel.setLayout(new BorderLayout());
		treePanel = new TreeDisplay();
		treePanel.setIWindow(this);
		m_model = new BusinessTypeBill();
		treePanel.loadTreeNode(m_model);
		treePanel.addTreePropertyListener(this);
		loadATypeBillModel();
		treePanel.expandTree();
		splitPane = new AJSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setDividerLocation(200);
		splitPane.setRightComponent(fieldTable);
		splitPane.setLeftComponent(treePanel);
		curPanel.add(getToolbar(), BorderLayout.NORTH);
		curPanel.add(splitPane, BorderLayout.CENTER);
		addStatusPanel(curPanel);
		setOpenState();
	}
	/**
	 * 初始化窗口，设置相关属性
	 */
	private void initWindow() {
		try {
            if (m_isSetting){
		      typeToolbarID = -17;}
		      else{
		          typeToolbarID = -30; 
            }
			setTitle(BundleData.getSetString("单据业务流程控制设置"));
			m_Model = BusinessModel.getMy();
			m_Model.addUpdateDataListener(this);
            m_Model.setSetting(m_isSetting);
			setTable();
			initPanel();
		} catch (Exception ex) {
			Log.error("initWindow", ex);
		}
	}

	/**
	 * Walks the tree's nodes and, under each node holding an AType, adds one child PVNode per
	 * entry returned by getATypeBillModel; nodes that are null or have no user object are skipped.
	 * For example, an AType with three bill models gains three children. The loop bound is read
	 * once before the loop starts.
	 */
	private void loadATypeBillModel() {
		Vector nodes = treePanel.getAllNodes();
		Vector bills = null;
		int size = nodes.size();
		for (int i = 0; i < size; i++) {
			PVNode node = (PVNode) nodes.get(i);
			if (node == null || null == node.getUserObject())
				continue;
			if (node.getUserObject() instanceof AType) {
				AType data = (AType) node.getUserObject();
				bills = m_model.getATypeBillModel(data);
				int count = bills.size();
				for (int j = 0; j < count; j++) {
					PVNode newNode = new PVNode();
					newNode.setUserObject(bills.get(j));
					node.add(newNode);
				}
			}
		}
	}

	/**
	 * Handles events from the tree, the table and the toolbar; the superclass handler runs first.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			super.propertyChange(e);
			String prop = e.getPropertyName();
			// Only an AType selection changes the model's current bill type, but the data-changed
			// flag is reset to -1 for any tree selection.
			if (prop.equalsIgnoreCase("#TREESELECT#")) {
				Object obj = e.getNewValue();
				if (null != obj && obj instanceof AType) {
					AType typeReport = (AType) obj;
					m_Model.setCurTypeBill(typeReport.getKeyID(), typeReport.getSystemID());
				}
				Env.setContext(ctx, "#DATACHANGED#", - 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("SAVEACTION")) {
				fieldTable.stopEditor(true);
				m_Model.saveItem();
				Env.setContext(ctx, "#DATACHANGED#", - 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				m_Model.addNew();
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("DELETEEDIT")) {
				m_Model.delete(fieldTable.getCurRow());
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")||prop.equalsIgnoreCase("#TABLEMOVE#")) {
				// The event's new value must be an Integer row index; it is stored both in the
				// model and in the "#CURROW#" context entry.
				int selectRow = ((Integer)(e.getNewValue())).intValue();				
				m_Model.setCurRow(selectRow);
				Env.setContext(ctx, "#CURROW#",selectRow);
				changeToolbarEnable2("#CURROW#");
			}else if (prop.equalsIgnoreCase("REFEDIT")) {
				// Opens a modal BusinessFieldDialog for the model's current row.
				BusinessItem item = m_Model.getCurField(); 
				new BusinessFieldDialog(this,true,item);
			}
		} catch (Exception ex) {
			// Every failure in these branches is logged and also shown to the user in an error
			// message box.
			Log.error("propertyChange", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Creates the table, binds it to m_Model, and attaches an editor to columns by index: 0, 1, 4
	 * to 8, 11 and 12.
	 */
	private void setTable() {
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		fieldTable.setModel(m_Model);
		comboxBillTo = new SystemTextRef("idBillTo", this, 8, 0, "", "");
		comboxBillTo.addVetoableChangeListener(this);
		comboxBillTo.setIWindow(this);
		ComBoxList comboxType = new ComBoxList();
		// A leading null item lets the user choose a blank business type.
		comboxType.addItem(null);
		Vector typeBills = m_Model.getBusinessTypes();
		int size = typeBills.size();
		for (int i = 0; i < size; i++) {
			comboxType.addItem(typeBills.get(i));
		}
		// This initial condition comes from the model's system id; vetoableChange later replaces
		// it with the current row's system id.
		comboxProcess = new SystemTextRef("idProcess", this, 5, 0, "", "idSystem=" + m_Model.getSystemID());
		comboxProcess.addVetoableChangeListener(this);
		comboxProcess.setIWindow(this);
		comboxRef = new SystemTextRef("idRef", this, 6, 0, "", "");
		comboxRef.addVetoableChangeListener(this);
		comboxRef.setIWindow(this);
		// Each focus gain clears the list, adds a null entry first, and then adds the fields the
		// model returns at that moment.
		comboxLnkField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				comboxLnkField.removeAllItems();
				comboxLnkField.addItem(null);
				Vector fields = m_Model.getLnkBillField();
				int size = fields.size();
				for (int i = 0; i < size; i++) {
					comboxLnkField.addItem(fields.get(i));
				}
			}
		});
		comboxFieldFrom.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				comboxFieldFrom.removeAllItems();
				comboxFieldFrom.addItem(null);
				Vector fields = m_Model.getFromBillField();
				int size = fields.size();
				for (int i = 0; i < size; i++) {
					comboxFieldFrom.addItem(fields.get(i));
				}
			}
		});
		comboxReferenceField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				comboxReferenceField.removeAllItems();
				comboxReferenceField.addItem(null);
				Vector fields = m_Model.getReferenceField();
				int size = fields.size();
				for (int i = 0; i < size; i++) {
					comboxReferenceField.addItem(fields.get(i));
				}
			}
		});
		comboxProcessField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				comboxProcessField.removeAllItems();
				comboxProcessField.addItem(null);
				Vector fields = m_Model.getProcessField();
				int size = fields.size();
				for (int i = 0; i < size; i++) {
					comboxProcessField.addItem(fields.get(i));
				}
			}
		});
		comboxRefItem = new SystemTextRef("idRefItem", this, 6, 0, "", "");
		comboxRefItem.addVetoableChangeListener(this);
		comboxRefItem.setIWindow(this);
		fieldTable.setColumnType(0, 26,comboxType);
		fieldTable.setColumnType(1, 26, comboxBillTo);
		fieldTable.setColumnType(4, 26, comboxFieldFrom);
		fieldTable.setColumnType(5, 26, comboxLnkField);
		fieldTable.setColumnType(6, 26, comboxRef);
		fieldTable.setColumnType(7, 26, comboxRefItem);
		fieldTable.setColumnType(8, 26, comboxReferenceField);
		fieldTable.setColumnType(11, 26, comboxProcess);
		fieldTable.setColumnType(12, 26, comboxProcessField);
		
		fieldTable.setBorder(ABorder.getABorder());
        // Outside setting mode, columns 0 and 4 through 18 get a preferred width of 0, leaving
        // columns 1 to 3 at normal width. The table therefore needs at least 19 columns.
        if (!m_isSetting){
		          TableColumnModel colModel = fieldTable.getTable().getColumnModel();
		          colModel.getColumn(0).setPreferredWidth(0);
                  colModel.getColumn(4).setPreferredWidth(0);
                  colModel.getColumn(5).setPreferredWidth(0);
                  colModel.getColumn(6).setPreferredWidth(0);
                  colModel.getColumn(7).setPreferredWidth(0);
		          colModel.getColumn(8).setPreferredWidth(0);
		          colModel.getColumn(9).setPreferredWidth(0);
		          colModel.getColumn(10).setPreferredWidth(0);
                  colModel.getColumn(11).setPreferredWidth(0);
                  colModel.getColumn(12).setPreferredWidth(0);
                  colModel.getColumn(13).setPreferredWidth(0);
                  colModel.getColumn(14).setPreferredWidth(0);
                  colModel.getColumn(15).setPreferredWidth(0);
                  colModel.getColumn(16).setPreferredWidth(0);
                  colModel.getColumn(17).setPreferredWidth(0);
                  colModel.getColumn(18).setPreferredWidth(0);
		 }
	}

	/**
	* This method gets called when a constrained property is changed.
	*
	* @param e a PropertyChangeEvent object describing the event source
	*            and the property that has changed.
	*
	* @exception PropertyVetoException if the recipient wishes the property
	*  change to be rolled back.
	*/
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		BusinessItem item = m_Model.getCurField();
		String conditon=" idSystem=" + item.getSystemID();
		// This uses the row's system id as it was before this event, so a system id set later in
		// the idProcess branch applies only from the next event.
		comboxProcess.setCondition(conditon);    
		item.setState(1);
		if (name.equalsIgnoreCase("idBillTo")) {
			// The new value is cast to Integer; a null value skips the update, but the row is
			// still marked changed.
			if (value != null) {
				item.setTypeBillIDTo((Integer) value);
				item.setSystemIDTo(this.comboxBillTo.getSystemID());
				item.setToBillTitle(this.comboxBillTo.getText());
			}
		} else if (name.equalsIgnoreCase("idProcess")) {
			if (value != null) {
				item.setProcessID((Integer) value);
				item.setSystemID(this.comboxProcess.getSystemID());
				item.setProcess(this.comboxProcess.getText());
			}
		} else if (name.equalsIgnoreCase("idRef")) {
			if (value != null) {
				item.setRefID((Integer) value);
				item.setSystemIDRef(this.comboxRef.getSystemID());
				item.setRefName(comboxRef.getText());
			}
		} else if (name.equalsIgnoreCase("idRefItem")) {
            if (value != null) {
                item.setRefItemID((Integer) value);
                item.setSystemIDRefitem(this.comboxRefItem.getSystemID());
                item.setRefItemName(this.comboxRefItem.getText());
            }
        } 
		// Any reference change sets the data-changed flag to 1, which refreshes toolbar enabling
		// the same way an added or deleted row does.
		Env.setContext(ctx, "#DATACHANGED#", 1);
		changeToolbarEnable2("#DATACHANGED#");

	}
}
