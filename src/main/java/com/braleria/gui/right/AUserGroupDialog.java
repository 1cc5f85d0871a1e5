/*
 * Edits permission groups directly in the cells of an editable table backed by an AlngGroupModel
 * for the current user's company and name. initPanel sets the toolbar ID and the "#ISNOTROOT#"
 * context, shows the toolbar, binds the model and lays out the toolbar, table and status panel.
 * propertyChange first forwards each event to the base dialog, then handles save, new and delete
 * locally.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.organ.AlngGroupModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AUserGroupDialog extends ArchesDialog {
	private JPanel curPanel;

	private TableEdit fieldTable;

	/**
	 * Built during field initialisation from the logged-in user's company ID and name, so that
	 * user must already exist when the dialog is constructed.
	 */
	private AlngGroupModel m_levelModel = new AlngGroupModel(SystemEnv
			.getUserItem().getCompanyID(), SystemEnv.getUserItem().getName());

	public AUserGroupDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		initPanel();
	}

	public AUserGroupDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		initPanel();
	}

	/**
	 * Only asks the model for a new row; its values are then entered directly in the table cells,
	 * with no separate dialog.
	 */
	private void addItem() {
		m_levelModel.addField();
	}

	@Override
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_levelModel = null;
	}

	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	private void initPanel() {
		try {
			setTitle(BundleData.getString("权限组设置"));
			typeToolbarID = -10;
			// Placed in the context before setToolbarVisible and the toolbar are built.
			Env.setContext(ctx, "#ISNOTROOT#", 0);
			setToolbarVisible();
			m_levelModel.addUpdateDataListener(this);
			// Must run before the table is added to the content pane below, since fieldTable is
			// created here.
			setTable();
			curPanel = (JPanel) getContentPane();
			curPanel.setPreferredSize(new Dimension(400, 300));
			curPanel.setLayout(new BorderLayout());
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			curPanel.add(fieldTable, BorderLayout.CENTER);
			addStatusPanel(curPanel);
			setOpenState();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		try {
			// The base dialog sees every event before the local cases are checked.
			super.propertyChange(e);
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("SAVEACTION")) {
				// Editing is stopped before the model saves, then both context flags are reset to
				// -1 and the whole toolbar is refreshed through changeToolbarEnable.
				fieldTable.stopEditor(true);
				m_levelModel.save();
				Env.setContext(ctx, "#DATACHANGED#", -1);
				Env.setContext(ctx, "#CURROW#", -1);
				this.changeToolbarEnable();
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				addItem();
			} else if (prop.equalsIgnoreCase("DELETEEDIT")) {
				m_levelModel.delete(fieldTable.getCurRow());
				Env.setContext(ctx, "#CURROW#", -1);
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
		setTableModel();
		fieldTable.setBorder(ABorder.getABorder());
	}

	private void setTableModel() {
		fieldTable.setModel(m_levelModel);
	}
}
