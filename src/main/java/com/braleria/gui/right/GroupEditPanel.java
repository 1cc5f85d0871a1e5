/*
 * Builds a form that edits one work group or role item and writes each user change straight back
 * into that item. The constructor stores the item, the parent dialog and the user/role flags, then
 * initPanel creates the name, code, type, machine and memo editors, fills each from the item and
 * lays them out in a GridBagLayout. Every editor reports changes to vetoableChange, which marks
 * the item with state 1 and copies the new value into it; save() then persists the item. The
 * machine editor can be edited only while the item's type group is above zero.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.define.MachineGather;
import com.braleria.model.organ.AGroupItem;
import com.braleria.model.organ.AGroupModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.JLabel;

public class GroupEditPanel
       extends FPanel
       implements VetoableChangeListener {

	/**
	 * Drops the references to the item, dialog and machine widgets before the superclass finalizer
	 * runs.
	 */
	protected void finalize() throws Throwable {
		m_groupItem = null; //工作组
		m_dialog =null; //父界面
		netIPLabel = null;
		machineElement = null; //机器码
		super.finalize();
	}

	public String getImageName() {
		return "GroupEditPanel";
	}

	/**
	 * 构造函数
	 *
	 * @param groupItem AGroupItem
	 * @param dialog ArchesDialog
	 * @param isUser boolean
	 * @param isRole boolean
	 */
    public GroupEditPanel(AGroupItem groupItem, ArchesDialog dialog,
                          boolean isUser, boolean isRole)
	{
		m_dialog = null;
		// The workstation label and machine combo are fields, not locals, because setEditState
		// toggles them again whenever the type group changes.
		netIPLabel = new JLabel(BundleData.getSetString("工作站名称") + ":");
		machineElement =  new ComBox("Machine", false, false);
		m_isUser = true;
		m_isRole = false;
		m_groupItem = groupItem;
		m_dialog = dialog;
		m_isUser = isUser;
		m_isRole = isRole;
		// Must run last: initPanel reads the item, the dialog and both flags set just above.
		initPanel();
	}

	/**
	 * 初始化界面
	 */
	private void initPanel()
	{
		try {
			GridBagLayout mainLayout = new GridBagLayout();
			this.setLayout(mainLayout);


			// Each editor takes the next tab index, so focus follows creation order (name 1, code
			// 2, type 3, machine 4, memo 5), even when the type and machine rows are not added.
			int count = 0;
			JLabel typeLabel = new JLabel(BundleData.getSetString("工作组名称") +
										  ":");
			JLabel codeLabel = new JLabel(BundleData.getSetString("工作组编码") +
										  ":");
			JLabel typeGroupLabel = new JLabel(BundleData.getSetString(
					"工作组类别") + ":");
			JLabel tableLabel = new JLabel(BundleData.getSetString("备注") + ":");
			//定义页面元素
			if (m_isRole) {
				// Roles reuse the same form and only relabel the name and code rows.
				typeLabel = new JLabel(BundleData.getSetString("角色名称") + ":");
				codeLabel = new JLabel(BundleData.getSetString("角色编码") + ":");
			}
			// The property names given to the editors (name, code, TypeGroup, Machine, memo) are
			// the keys vetoableChange matches, ignoring case, so renaming one stops its value from
			// reaching the item.
			EditElement nameElement = new EditElement("name", false, false, 50);
			nameElement.addVetoableChangeListener(this);
			nameElement.setValue(m_groupItem.getName());
			nameElement.setTabIndex(++count);
			nameElement.setIWindow(m_dialog);

			EditElement codeElement = new EditElement("code", false, false, 50);
			codeElement.addVetoableChangeListener(this);
			codeElement.setValue(m_groupItem.getCode());
			codeElement.setTabIndex(++count);
			codeElement.setIWindow(m_dialog);

			ComBoxList comElement = new ComBoxList("TypeGroup", false, false);
			String[] rootVector = AGroupModel.getTypeGroups();
			int size = rootVector.length;
			for (int i = 0; i < size; i++) {
				 comElement.addItem(rootVector[i]);
			 }
			comElement.addVetoableChangeListener(this);
			// The item's numeric type group is turned into a display entry by AGroupModel;
			// vetoableChange expects this editor to report an Integer, which it casts.
			comElement.setValue(AGroupModel.getTypeGroup(m_groupItem.
					getTypeGroup()));
			comElement.setTabIndex(++count);
			comElement.setIWindow(m_dialog);


			machineElement.addVetoableChangeListener(this);
			Vector temps = MachineGather.getAllMachines();
			size = temps.size();
			// A leading null entry lets the user choose no machine, which vetoableChange stores as
			// a single space.
			machineElement.addItem(null);
			for (int i = 0; i < size; i++) {
				machineElement.addItem(temps.get(i));
			}
			machineElement.setValue(m_groupItem.getNetIP());
			machineElement.setTabIndex(++count);
			machineElement.setIWindow(m_dialog);


			EditElement  memoElement= new EditElement("memo", false, false, 50);
			memoElement.addVetoableChangeListener(this);
			memoElement.setValue(m_groupItem.getMemo());
			memoElement.setTabIndex(++count);
			memoElement.setIWindow(m_dialog);


			// y is the current row: each label goes in column 0, its editor in column 1, and the
			// y++ on the editor advances the row, so leaving out the type and machine rows leaves
			// no gap.
			int y = 0;
			add(typeLabel,
			    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
			                           GridBagConstraints.EAST,
			                           GridBagConstraints.NONE,
			                           new Insets(5, 12, 5, 5), 0, 0));
			add(nameElement,
			    new GridBagConstraints(1, y++, 2, 1, 1.0, 0.0,
			                           GridBagConstraints.WEST,
			                           GridBagConstraints.BOTH,
			                           new Insets(5, 0, 5, 30), 0, 30));

			add(codeLabel,
			    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
			                           GridBagConstraints.EAST,
			                           GridBagConstraints.NONE,
			                           new Insets(0, 12, 0, 5), 0, 0));
			add(codeElement,
			    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
			                           GridBagConstraints.WEST,
			                           GridBagConstraints.BOTH,
			                           new Insets(5, 0, 5, 30), 0, 30));

			// The type and machine rows are shown only when editing a user that is not a role.
			if (m_isUser && !m_isRole) {
				add(typeGroupLabel,
					new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
										   GridBagConstraints.EAST,
										   GridBagConstraints.NONE,
										   new Insets(0, 12, 0, 5), 0, 0));
				add(comElement,
					new GridBagConstraints(1, y++, 1, 1, 0.0, 0.0,
										   GridBagConstraints.CENTER,
										   GridBagConstraints.BOTH,
										   new Insets(5, 0, 5, 30), 0, 0));

				add(netIPLabel,
				new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
									   GridBagConstraints.EAST,
									   GridBagConstraints.NONE,
									   new Insets(0, 12, 0, 5), 0, 0));
				add(machineElement,
					new GridBagConstraints(1, y++, 1, 1, 0.0, 0.0,
										   GridBagConstraints.WEST,
										   GridBagConstraints.BOTH,
										   new Insets(5, 0, 0, 30), 0, 0));
			}
			add(tableLabel,
			    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
			                           GridBagConstraints.EAST,
			                           GridBagConstraints.NONE,
			                           new Insets(0, 12, 5, 5), 0, 0));
			add(memoElement,
			    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
			                           GridBagConstraints.WEST,
			                           GridBagConstraints.BOTH,
			                           new Insets(5, 0, 5, 30), 0, 30));

			// Runs after every editor exists so the machine row starts in the state the item's
			// type group calls for.
			setEditState();
		}
		catch (Exception ex) {
			// A failure here is only logged, leaving the panel with whatever rows were added
			// before it.
			Log.error("initPanel", ex);
		}
	}

    public void save() throws Exception{
            m_groupItem.save();
    }

	private void setEditState()
	{
		// For example, type group 0 locks the machine combo and greys its label, while 1 unlocks
		// both.
		boolean value = m_groupItem.getTypeGroup() > 0;
		machineElement.setEditable(value);
		netIPLabel.setEnabled(value);
	}

	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		// Every reported change, even one whose property name matches no branch below, marks the
		// item with state 1.
		m_groupItem.setState(1);
		if (name.equalsIgnoreCase("name")) {
			m_groupItem.setName(String.valueOf(value));
		}
		else if(name.equalsIgnoreCase("code")){
			m_groupItem.setCode(String.valueOf(value));
		}
		else if(name.equalsIgnoreCase("memo")){
			m_groupItem.setMemo(String.valueOf(value));
		}

		else if (name.equalsIgnoreCase("TypeGroup")) {
			int tempValue = ( (Integer) value).intValue();
			m_groupItem.setTypeGroup(tempValue);
			// Reapplied so the machine row locks or unlocks as soon as the type changes.
			setEditState();
		}
		else if(name.equalsIgnoreCase("Machine")){
			if (value != null)
				m_groupItem.setNetIP(String.valueOf(value));
			else
				m_groupItem.setNetIP(" ");
		}


	}

	private JLabel netIPLabel;
	private ComBox machineElement;

	private ArchesDialog m_dialog; //父界面
	private AGroupItem m_groupItem = null; //工作组
	private boolean  m_isUser = true,m_isRole=false;

}
