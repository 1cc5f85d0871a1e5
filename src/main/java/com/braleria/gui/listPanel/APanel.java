/*
 * Base for list and form panels. It tracks edit state in a Properties context and lazily builds
 * one MenuAndToolbars, whose button enablement is recomputed from that context. It also walks its
 * Swing component tree to cache editable and tab-ordered components for keyboard navigation.
 * Property-change events from tables and models write keys such as #DATACHANGED# and #CURROW# into
 * ctx and then refresh the toolbar. Window-level queries such as status panel, waiting indicator,
 * form ID and help ID go to the AWindow given to setAWindow, which must be set before those calls.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.panel.IListPanel;
import com.braleria.gui.panel.MenuAndToolbars;
import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.dataModel.ToolBarModel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTableView;
import pv.jfcx.JPVTreeView;

public abstract class APanel extends FPanel implements IListPanel,
		VetoableChangeListener {
	/**
	 * Shared context read by the toolbar when enabling buttons; propertyChange keeps
	 * #DATACHANGED#, #CURROW# and #MODELDATASIZE# in it.
	 */
	protected Properties ctx;
	private boolean isCanUpdate;
	protected AWindow m_dialog;
	/**
	 * Name-keyed cache shared by getAllCompoents and getEditCompoents. Each fills it only while it
	 * is empty, so whichever runs first decides its contents, and components with equal names
	 * overwrite one another.
	 */
	private Map m_editCompoents;
	private int m_idMenu;
	protected int m_idSystem;
	private boolean m_isChange;
	protected String m_title;
	private MenuAndToolbars menuAndToolbar;
	/**
	 * Read-write ITabindex components in ascending tab-index order, built once by
	 * getTabIndexCompoents or replaced by setTabIndexCompoents(Vector).
	 */
	private Vector tabIndexCompoents;
	/**
	 * Read only when getMenuAndToolbar first builds the MenuAndToolbars, so subclasses must set
	 * it, and m_idSystem, before that first call.
	 */
	protected int typeToolbarID = 0;

	public APanel() {
		super();
		m_idSystem = 0;
		m_isChange = false;
		isCanUpdate = false;
		m_idMenu = 0;
		m_title = null;
		this.tabIndexCompoents = new Vector(10);
		this.m_editCompoents = new HashMap(10);
		this.ctx = new Properties();
		this.menuAndToolbar = null;
		m_dialog = null;
	}

	/**
	 * The status panel comes from m_dialog, so setAWindow must have run first.
	 */
	protected void addStatusPanel(JPanel jPanel) {
		jPanel.add(this.getStatusPanel(), BorderLayout.SOUTH);
	}

	public void changeToolbarEnable() {
		getMenuAndToolbar().changeToolbarEnable(this.ctx);
	}

	public void changeToolbarEnable2(String sContext) {
		this.getMenuAndToolbar().changeToolbarEnable(this.ctx, sContext);
	}

	public boolean checkEditFieldValue(String field, Object value)
			throws Exception {
		return true;
	}

	public boolean checkListExit(int pkvalue, int type) {
		return true;
	}

	public void clearWaiting() {
		m_dialog.clearWaiting();
	}

	protected void createEditDialog() {

	}
	
	public void dispose() {
		m_dialog.dispose();

	}
	public abstract void disposePanel();

	/**
	 * Drops the cached collections and disposes the owning window when the panel is garbage
	 * collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		tabIndexCompoents = null;
		m_editCompoents = null;
		ctx = null;
		menuAndToolbar = null;
		m_dialog.dispose();
		m_dialog = null;
		super.finalize();
	}

	/**
	 * Collects every component of interest below this panel into m_editCompoents, descending
	 * through nested JPanels only; it is skipped entirely once the map has entries.
	 */
	private void getAllCompoents() {
		if (m_editCompoents.size() == 0) {
			int countCom = this.getComponentCount();

			for (int i = 0; i < countCom; i++) {
				Component object = (Component) getComponent(i);
				this.setAllCompoents(object);
			}
		} else {
			return;
		}

	}

	public Map getAllComponents() {
		this.getAllCompoents();
		return this.m_editCompoents;
	}

	public Map getAllEditComponents() {
		return this.getEditCompoents();
	}

	public Vector getAllTabIndexComponents() {

		return this.getTabIndexCompoents();

	}

	public int getCanDel() {
		return 0;
	}

	public int getCanNew() {

		return 0;
	}

	public int getCanUpdate() {
		return 0;
	}

	private Map getEditCompoents() {
		if (m_editCompoents.size() == 0) {

			Component[] compoents = this.getComponents();
			int countCom = this.getComponentCount();

			for (int i = 0; i < countCom; i++) {
				Component object = (Component) getComponent(i);

				this.setEditCompoents(object);
			}

			compoents = null;
		}

		return this.m_editCompoents;
	}

	public String getFormID() {
		return m_dialog.getFormID();
	}

	public String getHelpCtxID() {
		return m_dialog.getHelpCtxID();
	}

	public IWindow getIWindow() {
		return this.m_dialog;
	}

	public String getImageName() {

		return "APanel";
	}

	public int getMaxTabIndex() {

		int maxTabIndex = 0;

		// Reads the same name-keyed map that getAllComponents fills, building it first if it is
		// still empty.
		Map tabIndexComps = this.getAllComponents();

		maxTabIndex = GuiUtil.getMaxTabIndex(tabIndexComps);

		return maxTabIndex;

	}

	/**
	 * Created on first access with the current typeToolbarID and m_idSystem; later changes to
	 * those fields do not affect the existing instance.
	 */
	public MenuAndToolbars getMenuAndToolbar() {
		if (null == this.menuAndToolbar) {
			this.menuAndToolbar = new MenuAndToolbars(typeToolbarID, this,
					m_idSystem, true);
		}
		return this.menuAndToolbar;
	}

	public int getMenuID() {
		return m_idMenu;
	}

	public JMenuBar getMyMenuBar() {

		return getMenuAndToolbar().getMenuBar();
	}

	public Window getMyWindow() {
		return m_dialog.getMyWindow();
	}

	protected JPopupMenu getPopupMenu() {
		return getMenuAndToolbar().getPopupMenu();
	}

	public StatusPanel getStatusPanel() {
		return m_dialog.getStatusPanel();
	}

	/**
	 * The first call walks the component tree, then sorts the collected list in place and returns
	 * it. Later calls return the same, already sorted, vector.
	 */
	private Vector getTabIndexCompoents() {

		if (this.tabIndexCompoents.size() == 0) {

			Component[] compoents = this.getComponents();
			int countCom = this.getComponentCount();

			for (int i = 0; i < countCom; i++) {
				Component object = (Component) getComponent(i);

				this.setTabIndexCompoents(object);

			}

			compoents = null;

			return this.sortTabIndexComponents(this.tabIndexCompoents);

		} else {

			return this.tabIndexCompoents;

		}

	}

	public ITableDisplay getTablePanel() {

		return null;
	}

	public String getTitle() {
		return m_title;
	}

	protected ToolBarModel getToolModel() {

		return this.getMenuAndToolbar().getToolModel();

	}

	public JPanel getToolbar() {

		return this.getMenuAndToolbar().getToolbar();

	}

	public Waiting getWaiting() {
		return m_dialog.getWaiting();
	}

	protected boolean isCanDel() {
		return getMenuAndToolbar().isCanDel();
	}

	protected boolean isCanNew() {
		return getMenuAndToolbar().isCanNew();
	}

	public boolean isCanNewAdd() {
		return getMenuAndToolbar().isCanNew();

	}

	protected boolean isCanSave() {
		return getMenuAndToolbar().isCanSave();
	}

	/**
	 * Editing counts as allowed when either update or new permission is granted.
	 */
	protected boolean isCanUpdate() {
		return getMenuAndToolbar().isCanUpdate()
				|| getMenuAndToolbar().isCanNew();
	}

	public boolean isChange() {
		return this.m_isChange;
	}

	/**
	 * Compares the stored #DATACHANGED# flag with a change count and returns true when they
	 * disagree. Stored 0 or absent with changecount 3 gives true, stored 1 with changecount 0
	 * gives true, and stored 1 with changecount 2 gives false. A stored -1, as written after
	 * #MODELDATASIZE#, matches neither branch and yields false.
	 */
	public boolean isChange(int changecount) {
		Object obj = this.ctx.get("#DATACHANGED#");
		int returnOk = 0;
		int temp = 0;

		if (obj != null) {
			temp = Integer.parseInt(obj.toString());
		}

		if (temp == 0 && changecount > 0) {
			return true;
		} else if (temp > 0 && changecount == 0) {
			return true;

		}

		return false;
	}

	public boolean isDelete() {
		return this.getMenuAndToolbar().isCanDel();
	}

	/**
	 * Counts enabled entries and returns true as soon as a second one is found; for example,
	 * disabled, enabled, enabled returns true at the third entry. Fewer than two enabled entries
	 * give false, which makes both focus-moving methods return without doing anything.
	 */
	private boolean isHaveEditComponent(Vector comps) {
		int size = comps.size();
		int count = 0;

		for (int i = 0; i < size; i++) {
			Component nextcom = null;

			nextcom = (Component) comps.get(i);
			if (nextcom.isEnabled()) {
				count = count + 1;
			}

			if (count > 1) {
				return true;
			}
		}

		return false;
	}

	public boolean isList() {
		return false;
	}

	public boolean isUpdate() {
		return this.getMenuAndToolbar().isCanUpdate();
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();
			// Only the first change event sets the flag to 1 and refreshes the toolbar; further
			// events while it is already 1 do nothing.
			if (prop.equalsIgnoreCase("#DATACHANGED#")) {
				Object obj = this.ctx.get("#DATACHANGED#");
				if (obj == null
						|| !obj.toString().equalsIgnoreCase(String.valueOf(1))) {
					Env.setContext(this.ctx, "#DATACHANGED#", 1);
					this.changeToolbarEnable2("#DATACHANGED#");
				}
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")
					|| prop.equalsIgnoreCase("#TABLEMOVE#")) {
				// The event's new value must be an Integer row index; any other type, or null,
				// throws and ends in the catch below.
				int selectRow = (Integer) e.getNewValue();
				Env.setContext(this.ctx, "#CURROW#", selectRow);
				this.changeToolbarEnable2("#CURROW#");

			} else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
				int selectRow = (Integer) e.getNewValue();
				Env.setContext(this.ctx, "#MODELDATASIZE#", selectRow);
				// A new data size resets the change flag to -1 and triggers a full toolbar refresh
				// instead of the single-key one.
				Env.setContext(this.ctx, "#DATACHANGED#", -1);
				this.changeToolbarEnable();
			}

		} catch (Exception l) {
			Log.error("propertyChange", l);
		}
	}

	protected void saveLog() {
		// Sets the current operation label on the AhSystemInit instance before
		// AOperationLogDB.saveLog writes an entry.
		AhSystemInit.getMy(null).setCurOperation("退出");

		AOperationLogDB.saveLog(" ", null, null);
	}

	public void setAWindow(AWindow dlg) {
		m_dialog = dlg;
	}

	/**
	 * Recurses only into JPanel children, then keys ITabindex, JPVTableView, JPVTreeView and
	 * AMenuButton components by getName(). Unlike setEditCompoents, it ignores read-write state
	 * and toolbar parents.
	 */
	private void setAllCompoents(Component compoent) {
		if (compoent instanceof javax.swing.JPanel) {
			JPanel panel = (JPanel) compoent;
			int countCom = panel.getComponentCount();

			for (int i = 0; i < countCom; i++) {
				Component object = (Component) panel.getComponent(i);

				this.setAllCompoents(object);
			}
		}

		if (compoent instanceof ITabindex) {

			this.m_editCompoents.put(compoent.getName(), compoent);

		} else if (compoent instanceof JPVTableView) {
			this.m_editCompoents.put(compoent.getName(), compoent);
		} else if (compoent instanceof JPVTreeView) {
			this.m_editCompoents.put(compoent.getName(), compoent);
		} else if (compoent instanceof AMenuButton) {
			this.m_editCompoents.put(compoent.getName(), compoent);
		}

	}

	public void setChange(boolean ischange) {
		this.m_isChange = ischange;
	}

	public void setDataChangeAction(String value, int idmenu) {
		this.getMenuAndToolbar().setDataChangeAction(value, idmenu);
	}

	/**
	 * Descends into JPanel, JSplitPane and the viewport of a JScrollPane. It keeps read-write
	 * ITabindex components whose direct parent is not a ToolBarPanel or JToolBar, so toolbar
	 * fields are never switched by setEditing.
	 */
	private void setEditCompoents(Component compoent) {
		if (compoent instanceof javax.swing.JPanel
				|| compoent instanceof javax.swing.JSplitPane
				|| compoent instanceof javax.swing.JScrollPane) {
			Container panel = (Container) compoent;
			if (compoent instanceof javax.swing.JScrollPane) {
				panel = ((JScrollPane) compoent).getViewport();
			}
			int countCom = panel.getComponentCount();

			for (int i = 0; i < countCom; i++) {
				Component object = (Component) panel.getComponent(i);

				this.setEditCompoents(object);
			}
		}

		if (compoent instanceof ITabindex
				&& !(compoent.getParent() instanceof ToolBarPanel)
				&& !(compoent.getParent() instanceof JToolBar)) {
			ITabindex editcompoent = (ITabindex) compoent;
			if (editcompoent.isReadWrite()) {

				this.m_editCompoents.put(compoent.getName(), compoent);
			}
		}
	}

	/**
	 * Switches editability on every AEditor in the edit map, then focuses the first map value,
	 * which follows HashMap iteration order rather than tab order.
	 */
	public void setEditing(boolean isEdit) {
		Map m = this.getEditCompoents();
		int size = m.size();
		Object[] objs = m.values().toArray();
		Object obj = null;
		for (int i = 0; i < size; i++) {
			obj = objs[i];
			if (obj != null && obj instanceof AEditor) {
				((AEditor) obj).setEditable(isEdit);
			}
		}
		((Component) objs[0]).requestFocus();
		m = null;
	}

	public void setExtendActionNeedID(int rcSys, int rcForm, int rcNeedID,
			int rowsys) {
		this.getMenuAndToolbar().setExtActionNeedID(rcSys, rcForm, rcNeedID,
				rowsys);
	}

	public void setFormID(String formcode, boolean isLayout) {

		m_dialog.setFormID(formcode, isLayout);

	}

	protected void setHaveMenu() {
		this.getMenuAndToolbar().setHaveMenu(true);
	}

	public void setHelpCtxID(String helpctxID) {
		m_dialog.setHelpCtxID(helpctxID);
	}

	public void setMenuID(int menuID) {
		this.m_idMenu = menuID;
	}

	public void setModel(TableModel model) {
	}

	/**
	 * Moves focus forward in tab order to the next enabled component, wrapping from the last entry
	 * to the first; with three entries and the current one at index 2, index 0 is tried next. The
	 * earlier check for two enabled entries ensures the loop reaches one, and break stops the
	 * outer search because i was moved.
	 */
	public void setNextFocus(Component compoent) {
		String name = compoent.getName();
		Vector comps = this.getTabIndexCompoents();
		boolean ret = this.isHaveEditComponent(comps);
		if (!ret) {
			return;
		}
		if (compoent instanceof ITabindex) {

			int size = comps.size();
			if (size <= 1) {
				return;
			}

			for (int i = 0; i < size; i++) {
				if (comps.get(i).equals(compoent)) {
					Component nextcom = null;

					int temp = 0;
					do {
						temp = 0;
						if (i < size - 1) {
							temp = i + 1;
							i++;
						} else {
							temp = 0;
							i = 0;
						}
						nextcom = (Component) comps.get(temp);
					} while (!nextcom.isEnabled() && i < size);

					nextcom.requestFocus();
					break;
				}
			}
		}
		comps = null;
	}

	public void setSelectTable(int tableindex) {
	}

	/**
	 * Replaces the tab list with the read-write ITabindex entries of compem and sorts it. Unlike
	 * the tree walk, it keeps entries whose tab index is zero or less.
	 */
	public void setTabIndexCompoents(Vector compem) {
		this.tabIndexCompoents.removeAllElements();
		int size = compem.size();
		for (int i = 0; i < size; i++) {
			Object obj = compem.get(i);
			if (obj instanceof ITabindex) {
				ITabindex editor = (ITabindex) obj;
				if (editor.isReadWrite()) {
					this.tabIndexCompoents.add(compem.get(i));
				}
			}
		}
		this.sortTabIndexComponents(this.tabIndexCompoents);
	}

	private void setTabIndexCompoents(Component compoent) {
		if (compoent instanceof javax.swing.JPanel
				|| compoent instanceof javax.swing.JSplitPane
				|| compoent instanceof javax.swing.JScrollPane) {
			Container panel = (Container) compoent;
			if (compoent instanceof javax.swing.JScrollPane) {
				panel = ((JScrollPane) compoent).getViewport();
			}
			int countCom = panel.getComponentCount();

			for (int i = 0; i < countCom; i++) {
				Component object = (Component) panel.getComponent(i);

				this.setTabIndexCompoents(object);
			}
		}

		if (compoent instanceof ITabindex) {
			ITabindex editcompoent = (ITabindex) compoent;
			if (editcompoent.isReadWrite()) {
				// Only positive tab indexes join the list, and contains() keeps the same component
				// from being added twice.
				if (editcompoent.getTabIndex() > 0
						&& !this.tabIndexCompoents.contains(compoent)) {
					this.tabIndexCompoents.add(compoent);
				}
			}
		}

	}

	public void setTitle(String title) {
		this.m_title = title;

	}

	public void setToolbarVisible() {
		this.getMenuAndToolbar().setToolbarVisible(this.ctx);
	}

	public void setUnionActionID(int rcActinoID, int rowsys) {
		this.getMenuAndToolbar().setUnionActionID(rcActinoID, rowsys);
	}

	/**
	 * Mirror of setNextFocus that moves backward; from index 0 with four entries it wraps to index
	 * 3, skipping disabled components.
	 */
	public void setUpperFocus(Component compoent) {
		String name = compoent.getName();
		Vector comps = this.getTabIndexCompoents();
		boolean ret = this.isHaveEditComponent(comps);
		if (!ret) {
			return;
		}
		if (compoent instanceof ITabindex) {

			int size = comps.size();
			if (size <= 1) {
				return;
			}

			for (int i = 0; i < size; i++) {
				if (comps.get(i).equals(compoent)) {
					Component nextcom = null;

					int temp = 0;
					do {
						temp = 0;
						if (i > 0) {
							temp = i - 1;
							i--;
						} else {
							temp = size - 1;
							i = size - 1;
						}
						nextcom = (Component) comps.get(temp);
					} while (!nextcom.isEnabled() && i < size);

					nextcom.requestFocus();
					break;
				}
			}
		}
		comps = null;
	}

	public void vetoableChange(PropertyChangeEvent e)
			throws PropertyVetoException {
	}

	/**
	 * Groups the components by tab index in per-index queues, exchange-sorts the index list, then
	 * refills compoe by taking the next queued component for each sorted index, so equal indexes
	 * keep their input order. For example, A=3, B=1, C=3 gives indexes 1,3,3 and the order B, A,
	 * C. The same vector that was passed in is returned.
	 */
	private Vector sortTabIndexComponents(Vector compoe) {
		Vector tabIndex = new Vector(10);
		Map editMaps = new HashMap(10);

		int size = compoe.size();
		for (int i = 0; i < size; i++) {
			Object compoent = compoe.get(i);
			if (compoent instanceof ITabindex) {
				ITabindex editor = (ITabindex) compoent;
				Integer key = new Integer(editor.getTabIndex());
				tabIndex.add(key);
				if (!editMaps.containsKey(key)) {
					editMaps.put(key, new Vector());
				}
				((Vector) editMaps.get(key)).add(editor);
			}
		}

		Object[] tabIndexs = tabIndex.toArray();

		for (int i = 0; i < size; i++) {

			for (int j = i + 1; j < size; j++) {
				Integer temp = (Integer) tabIndexs[i];
				Integer temp2 = (Integer) tabIndexs[j];
				if (temp.compareTo(temp2) > 0) {
					tabIndexs[i] = temp2;
					tabIndexs[j] = temp;
				}
			}
		}

		compoe.clear();

		Object obj = null;
		for (int i = 0; i < size; i++) {
			obj = ((Vector) editMaps.get(tabIndexs[i])).remove(0);
			compoe.add(obj);
		}
		tabIndex = null;
		editMaps = null;
		tabIndexs = null;
		return compoe;
	}

	/**
	 * Hands the given toolbar panel to the shared MenuAndToolbars instance, creating that instance
	 * first if needed.
	 */
	public void synchronizeToolbar(JPanel mtoolbar) {
		this.getMenuAndToolbar().synchronizeToolbar(mtoolbar);
	}

}
