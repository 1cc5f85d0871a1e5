/*
 * Shows the users of the logged-in user's company in a table beside a department tree, and routes
 * toolbar and table events to add, edit, delete and rights dialogs. Picking a department passes
 * the DepartmentItem to m_userModel.setTypeItem, and picking a row stores its index in
 * m_selectIndex and in the "#CURROW#" context key, which changeToolbarEnable2 reads to update the
 * toolbar. Every action is reached through propertyChange, keyed by the event's property name. The
 * constructors must create treePanel and m_treeModel and set m_isWorkFlow before initPanel, and
 * initPanel must call setTable before getCenter, which places fieldTable in the split pane.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.organ.AUserModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.AMenuModel;
import com.braleria.model.wfRole.DepartmentItem;
import com.braleria.model.wfRole.DepartmentModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableColumnModel;

public class AUserDialog extends ArchesDialog {
	private JPanel curPanel;

	private TableDisplayElement fieldTable;

	private TreeEdit treePanel;

	private boolean m_isWorkFlow;

	/**
	 * Built during field initialisation from the current user's company ID, so
	 * SystemEnv.getUserItem() must already return a user when the dialog is constructed.
	 */
	private AUserModel m_userModel = new AUserModel(SystemEnv
			.getUserItem().getCompanyID());

	private DepartmentModel m_treeModel;

	/**
	 * Index of the row last reported by "#TABLESELECT#"; -1 means no row, and RigthSet and
	 * UserRigthView return without doing anything in that case.
	 */
	private int m_selectIndex = -1;

	/**
	 * m_isWorkFlow must be set before initPanel, because it picks the toolbar ID, the panel size
	 * and which column widths setTable applies.
	 */
	public AUserDialog(JFrame parent, boolean modal, boolean isWorkFlow) {
		super(parent, modal);
		m_isWorkFlow = false;
		treePanel = new TreeEdit();
		m_treeModel = new DepartmentModel(false);
		m_isWorkFlow = isWorkFlow;
		initPanel();
	}

	public AUserDialog(JDialog parent, boolean modal, boolean isWorkFlow) {
		super(parent, modal);
		treePanel = new TreeEdit();
		m_treeModel = new DepartmentModel(false);
		m_isWorkFlow = isWorkFlow;
		initPanel();
	}

	/**
	 * Opens ARightSetDialog for the selected user, passing its key ID and name with type
	 * AMenuModel.USER; reached from the "ATTACHMENT" event.
	 */
	private void RigthSet() {
		if (m_selectIndex < 0)
			return;
		AUserItem userItem = m_userModel
				.getCurField(m_selectIndex);
		int type = AMenuModel.USER;
		int attacID = userItem.getKeyID();
		new ARightSetDialog(this, true, attacID, userItem.getName(), type);
	}

	/**
	 * Same lookup as RigthSet, but opens ARightViewDialog; reached from the "REFEDIT" event.
	 */
	private void UserRigthView() {
		if (m_selectIndex < 0)
			return;
		AUserItem userItem = m_userModel
				.getCurField(m_selectIndex);
		int type = AMenuModel.USER;
		int attacID = userItem.getKeyID();
		new ARightViewDialog(this, true, attacID, userItem.getName(), type);
	}

	private void addField() {
		// The model creates the new row before the edit dialog opens, so the dialog edits an item
		// that is already in the model.
		AUserItem groupItem = m_userModel.addField();
		UserEditDialog dialog = new UserEditDialog(this, groupItem,
				m_isWorkFlow);
		// The dialog's isOK result is read as soon as its constructor returns; when it is false
		// the new row is removed again, and the table is refreshed in both cases.
		if (dialog.isOK() == false)
			m_userModel.remove(groupItem);
		m_userModel.refuishTable();
	}

	@Override
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_userModel = null;
	}

	/**
	 * Puts the department tree on the left with the divider at 200 pixels and fieldTable on the
	 * right. Registering this dialog as the tree's listener is what delivers "#TREESELECT#" to
	 * propertyChange.
	 */
	private JComponent getCenter() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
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
			setTitle(BundleData.getSetString("用户管理"));
			typeToolbarID = -6;
			// Registered before setTable binds the model to the table.
			m_userModel.addUpdateDataListener(this);
			curPanel = (JPanel) getContentPane();
			curPanel.setPreferredSize(new Dimension(800, 600));
			// Workflow mode swaps the toolbar ID -6 for -23 and shrinks the preferred size from
			// 800x600 to 500x400.
			if (m_isWorkFlow == true) {
				typeToolbarID = -23;
				curPanel.setPreferredSize(new Dimension(500, 400));
			}
			setTable();
			curPanel.setLayout(new BorderLayout());
			curPanel.add(this.getToolbar(), BorderLayout.NORTH);
			curPanel.add(getCenter(), BorderLayout.CENTER);
			addStatusPanel(curPanel);
			setOpenState();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	/**
	 * Property names are compared ignoring case, and any exception is logged rather than passed to
	 * the caller.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("#TABLESELECT#")) {
				// Written to the context as well, so changeToolbarEnable2 can enable or disable
				// row-dependent buttons.
				m_selectIndex = ((Integer) e.getNewValue()).intValue();
				Env.setContext(ctx, "#CURROW#", m_selectIndex);
				this.changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("REFEDIT")) {
				if (m_selectIndex > -1)
					UserRigthView();
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				addField();
			} else if (prop.equalsIgnoreCase("UPDATECOMMACTION")
					|| prop.equalsIgnoreCase("#TABLEDCLICK#")) {
				updateField();
			} else if (prop.equalsIgnoreCase("DELETEEDIT")) {
				// Deletes the table's current row as fieldTable reports it, then sets "#CURROW#"
				// to -1 so the toolbar treats no row as selected.
				m_userModel.delete(fieldTable.getCurRow());
				Env.setContext(ctx, "#CURROW#", -1);
				this.changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("#TREESELECT#")) {
				// Only a DepartmentItem changes the model's filter, but the row context is reset
				// to -1 for every tree selection.
				Object obj = e.getNewValue();
				if (null != obj && obj instanceof DepartmentItem) {
					DepartmentItem m_type = (DepartmentItem) obj;
					m_userModel.setTypeItem(m_type);
				}
				Env.setContext(ctx, "#CURROW#", -1);
				this.changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("ATTACHMENT") && m_selectIndex > -1) {
				RigthSet();
			}
		} catch (Exception ex) {
			Log.error("propertyChange", ex);
		}
	}

	private void setTable() {
		fieldTable = new TableDisplayElement();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		setTableModel();
		fieldTable.setBorder(ABorder.getABorder());
		TableColumnModel colModel = fieldTable.getTable().getColumnModel();
		// Outside workflow mode the model must have at least 24 columns (indexes 0 to 23),
		// otherwise getColumn fails and the exception reaches initPanel's log.
		if (!m_isWorkFlow) {
			colModel.getColumn(0).setPreferredWidth(60);
			colModel.getColumn(1).setPreferredWidth(60);
			colModel.getColumn(2).setPreferredWidth(53);
			colModel.getColumn(3).setPreferredWidth(75);
			colModel.getColumn(4).setPreferredWidth(50);
			colModel.getColumn(5).setPreferredWidth(62);
			colModel.getColumn(6).setPreferredWidth(54);
			colModel.getColumn(7).setPreferredWidth(50);
			colModel.getColumn(8).setPreferredWidth(60);
			colModel.getColumn(9).setPreferredWidth(80);
			colModel.getColumn(10).setPreferredWidth(80);
			colModel.getColumn(11).setPreferredWidth(90);
			colModel.getColumn(12).setPreferredWidth(65);
			colModel.getColumn(13).setPreferredWidth(70);
			colModel.getColumn(14).setPreferredWidth(50);
			colModel.getColumn(15).setPreferredWidth(80);
			colModel.getColumn(16).setPreferredWidth(80);
			colModel.getColumn(17).setPreferredWidth(120);
			colModel.getColumn(18).setPreferredWidth(80);
			colModel.getColumn(19).setPreferredWidth(50);
			colModel.getColumn(20).setPreferredWidth(60);
			colModel.getColumn(21).setPreferredWidth(70);
			colModel.getColumn(22).setPreferredWidth(70);
			colModel.getColumn(23).setPreferredWidth(70);
		} else {
			// In workflow mode only columns 0, 1 and 4 get widths, so the model needs at least
			// five columns.
			colModel.getColumn(0).setPreferredWidth(60);
			colModel.getColumn(1).setPreferredWidth(60);
			colModel.getColumn(4).setPreferredWidth(50);
		}
	}

	private void setTableModel() {
		fieldTable.setModel(m_userModel);
	}

	private void updateField() {
		AUserItem groupItem = m_userModel
				.getCurField(m_selectIndex);
		// With no matching row the user gets a message and nothing is opened.
		if (null == groupItem) {
			JOptionPane.showMessageDialog(this, BundleData.getString("请选择用户"),
					BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Unlike addField, the dialog's result is not checked; the table is refreshed whatever the
		// user chose.
		new UserEditDialog(this, groupItem, m_isWorkFlow);
		m_userModel.refuishTable();
	}
}
