/*
 * Builds a form's toolbar, menu bar, context popup menu and grouped drop-down buttons from a
 * ToolBarModel that is loaded lazily for the toolbar type, the panel's menu id and the system id.
 * The first getToolbar call walks the visible button models, asks AButtonFactory for one listener
 * per model and places it on the toolbar, on the menu chosen by the model's menu type and on the
 * popup. It keeps every listener in m_Actions, where the setter methods later hand ids to them by
 * type. setHaveMenu(true) must precede that first getToolbar call for any menu items to be built,
 * and getMenuBar should follow it, because the Edit, reference and business menus are added only
 * when they already hold items. The isCan* queries read enable states back from the built Edit
 * menu by item name.
 */
package com.braleria.gui.panel;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.action.extendAction.AdataChangeAction;
import com.braleria.gui.action.extendAction.RefAction;
import com.braleria.gui.action.extendAction.UnionAction;
import com.braleria.gui.action.interfaceAction.IExtendAction;
import com.braleria.gui.action.interfaceOther.AButtonFactory;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.element.editElement.GroupButton;
import com.braleria.gui.menu.MenuHelp;
import com.braleria.gui.menu.MenuTools;
import com.braleria.gui.panel.menu.MenuBusinessAction;
import com.braleria.gui.panel.menu.MenuEdit;
import com.braleria.gui.panel.menu.MenuFile;
import com.braleria.gui.panel.menu.MenuRefAction;
import com.braleria.gui.panel.menu.MenuView;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.MenuToolbarVisibleManger;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AMenu;
import com.braleria.model.baseGui.AMenuBar;
import com.braleria.model.dataModel.AButtonModel;
import com.braleria.model.dataModel.ToolBarModel;
import com.braleria.model.panel.IForm;
import com.braleria.model.panel.IWindow;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 *
 * The MenuAndToolbars class encapsulates the menus, popup menu and toolbar of a form. <br>
 *
 */
public class MenuAndToolbars {

	private MenuFile m_menuFile = null;
	private MenuEdit m_menuEdit = new MenuEdit();
	private MenuView m_menuView = new MenuView();
	private MenuTools m_menuTools = null;
	private MenuHelp m_menuHelp = new MenuHelp(true);
	private JPopupMenu jPopupMenu = new JPopupMenu();
	private MenuRefAction m_menuRefAction = new MenuRefAction();
	private MenuBusinessAction m_menuBusinessAction = new MenuBusinessAction();
	private JMenuBar jmenuBar = null;
	private ToolBarModel toolbarModel = null;
	private ToolBarPanel toolbar = null;
	private IForm m_panel = null;
	/**
	 * One entry is appended per visible button model in getToolbar, including null when the
	 * factory returns no listener; the set* methods and exeDefaultRefAction pick entries out by
	 * runtime type.
	 */
	private Vector m_Actions = new Vector(10);          //保存所有事件类
	/**
	 * Each popup is named after its group model, and showPopMenu finds it again through the group
	 * button's name, so the two names must stay equal.
	 */
	private Vector m_menGroups = new Vector(10);    //菜单分组

	/**
	 * While this stays 0, getToolModel returns null and getToolbar returns null without building
	 * anything.
	 */
	private int m_typeToolbarID = 0;
	private int m_idSystem = 0;
	/**
	 * False by default: getMenuBar then returns null, and getToolbar adds no menu or popup items.
	 */
	private boolean m_isMenu = false;
	private boolean m_isAll = true;

	/**
	 * The tools and file menus need the panel's window; if reading it throws, the error is logged
	 * and those two menus stay null.
	 */
	public MenuAndToolbars(int typeToolbarID, IForm panel, int idSystem,
			boolean isAll) {
		try {
			m_isAll = isAll;
			m_typeToolbarID = typeToolbarID;
			m_idSystem = idSystem;
			m_panel = panel;
			m_menuTools = new MenuTools(m_panel.getMyWindow(), false);
			m_menuFile = new MenuFile(m_panel.getMyWindow());
		} catch (Exception ex) {
			Log.error("MenuAndToolbars", ex);
		}

	}

	/**
	 * Adds one item built from the model, or a separator when the action name is null, blank or
	 * "null" in any case, or when there is no listener. Without a configured mnemonic the letter
	 * counts up from 'A' by the menu's current item count, so a menu holding 2 entries gives 'C'
	 * and the title becomes "<localized text>(C)".
	 */
	private void addMenuItem(AMenu menu, AButtonModel buttonModel,
			ActionListener actionListener) {
		if (null != buttonModel.getActionName()
				&& buttonModel.getActionName().trim().length() != 0
				&& !buttonModel.getActionName().equalsIgnoreCase("null")
				&& null != actionListener) {
			String strMnemonic = buttonModel.getMenuMnemonic();
			int count = menu.getItemCount();
			char mnemonic;
			if (null == strMnemonic || strMnemonic.trim().length() == 0) {
				Integer letter = new Integer(65);
				letter = new Integer(letter.intValue() + count);
				Character letterChar = new Character((char) letter.intValue());
				mnemonic = letterChar.charValue();
			} else {
				mnemonic = strMnemonic.charAt(0);
			}

			String title = null;
			title = BundleData.getUserString(buttonModel.getMenuText()) + "("
					+ String.valueOf(mnemonic) + ")";
			// A key code of 0 means no accelerator, so the stroke built here is then discarded.
			KeyStroke ks = KeyStroke.getKeyStroke(buttonModel.getMenuKeyStork(),
					buttonModel.getMenuKeyMask());
			if (buttonModel.getMenuKeyStork() == 0) {
				ks = null;
			}
			JMenuItem jMenuItem = GuiTools.getMenuItem(BundleData
					.getUserString(title), mnemonic, ks, buttonModel
					.getIconName());

			jMenuItem.addActionListener(actionListener);
			if (buttonModel.isInitEnable()) {
				jMenuItem.setEnabled(true);
			} else {
				jMenuItem.setEnabled(false);
			}
			// The name is what isCanNew, isCanDel and the other isCan* methods match against.
			jMenuItem.setName(buttonModel.getName());
			menu.add(jMenuItem);
		} else {
			menu.addSeparator();
		}
	}

	/**
	 * Same rules as the AMenu variant, for a group drop-down; the count comes from
	 * getComponentCount, so separators shift the default letter too, and the title goes to
	 * GuiTools without a second localisation pass.
	 */
	private void addMenuItem(JPopupMenu menu, AButtonModel buttonModel,
			ActionListener actionListener) {
		if (null != buttonModel.getActionName()
				&& buttonModel.getActionName().trim().length() != 0
				&& !buttonModel.getActionName().equalsIgnoreCase("null")
				&& null != actionListener) {
			String strMnemonic = buttonModel.getMenuMnemonic();
			int count = menu.getComponentCount();
			char mnemonic;
			if (null == strMnemonic || strMnemonic.trim().length() == 0) {
				Integer letter = new Integer(65);
				letter = new Integer(letter.intValue() + count);
				Character letterChar = new Character((char) letter.intValue());
				mnemonic = letterChar.charValue();
			} else {
				mnemonic = strMnemonic.charAt(0);
			}

			String title = null;
			title = BundleData.getUserString(buttonModel.getMenuText()) + "("
					+ String.valueOf(mnemonic) + ")";
			KeyStroke ks = KeyStroke.getKeyStroke(buttonModel.getMenuKeyStork(),
					buttonModel.getMenuKeyMask());
			if (buttonModel.getMenuKeyStork() == 0) {
				ks = null;
			}
			JMenuItem jMenuItem = GuiTools.getMenuItem(title, mnemonic, ks, buttonModel
					.getIconName());

			jMenuItem.addActionListener(actionListener);
			if (buttonModel.isInitEnable()) {
				jMenuItem.setEnabled(true);
			} else {
				jMenuItem.setEnabled(false);
			}
			jMenuItem.setName(buttonModel.getName());
			menu.add(jMenuItem);
		} else {
			menu.addSeparator();
		}
	}

	/**
	 * Same rules again, but always targets the shared context popup returned by getPopupMenu.
	 */
	private void addPopnMenuItem(AButtonModel buttonModel,
			ActionListener actionListener) {
		if (null != buttonModel.getActionName()
				&& buttonModel.getActionName().trim().length() != 0
				&& !buttonModel.getActionName().equalsIgnoreCase("null")
				&& null != actionListener) {
			String strMnemonic = buttonModel.getMenuMnemonic();
			int count = jPopupMenu.getComponentCount();
			char mnemonic;
			if (null == strMnemonic || strMnemonic.trim().length() == 0) {
				Integer letter = new Integer(65);
				letter = new Integer(letter.intValue() + count);
				Character letterChar = new Character((char) letter.intValue());
				mnemonic = letterChar.charValue();
			} else {
				mnemonic = strMnemonic.charAt(0);
			}

			String title = null;
			title = BundleData.getUserString(buttonModel.getMenuText()) + "("
					+ String.valueOf(mnemonic) + ")";
			KeyStroke ks = KeyStroke.getKeyStroke(buttonModel.getMenuKeyStork(),
					buttonModel.getMenuKeyMask());
			if (buttonModel.getMenuKeyStork() == 0) {
				ks = null;
			}
			JMenuItem jMenuItem = GuiTools.getMenuItem(BundleData
					.getUserString(title), mnemonic, ks, buttonModel
					.getIconName());

			jMenuItem.addActionListener(actionListener);
			if (buttonModel.isInitEnable()) {
				jMenuItem.setEnabled(true);
			} else {
				jMenuItem.setEnabled(false);
			}
			jMenuItem.setName(buttonModel.getName());
			jPopupMenu.add(jMenuItem);
		} else {
			jPopupMenu.addSeparator();
		}
	}

	/**
	 * changeToolbarEnable
	 *
	 * @param ctx Properties
	 * @param context String
	 */
	public void changeToolbarEnable(Properties ctx, String context) {
		// The toolbar is updated with the flag true; menus, the popup (only when it has entries)
		// and group drop-downs follow with false, and only when menus are enabled. Any exception
		// is logged, not thrown.
		try {
			MenuToolbarVisibleManger.changeToolbarEnable(context,
					getToolModel(), ctx, getToolbar(), true);
			if (m_isMenu) {
				Vector menus = new Vector(2);
				menus.add(m_menuFile);
				menus.add(m_menuEdit);
				menus.add(m_menuView);
				menus.add(m_menuTools);
				menus.add(m_menuRefAction);
				menus.add(m_menuBusinessAction);
				MenuToolbarVisibleManger.changeMenuEnable(context,
						getToolModel(), ctx, menus, false);
				if (jPopupMenu.getComponentCount() > 0) {
					MenuToolbarVisibleManger.changePopupMenuEnable(context,
							getToolModel(), ctx, jPopupMenu, false);
				}
				setMenuGroupsEnable(ctx, context, false);
			}
		} catch (Exception ex) {
			Log.error("changeToolbarEnable", ex);
		}

	}

	/**
	 * Same sequence as the context variant, passing an empty context string throughout.
	 */
	public void changeToolbarEnable(Properties ctx) {
		try {
			MenuToolbarVisibleManger.changeToolbarEnable("", getToolModel(), ctx,
					getToolbar(), true);
			if (m_isMenu) {
				Vector menus = new Vector(2);
				menus.add(m_menuFile);
				menus.add(m_menuEdit);
				menus.add(m_menuView);
				menus.add(m_menuTools);
				menus.add(m_menuRefAction);
				menus.add(m_menuBusinessAction);
				MenuToolbarVisibleManger.changeMenuEnable("", getToolModel(), ctx,
						menus, false);
				if (jPopupMenu.getComponentCount() > 0) {
					MenuToolbarVisibleManger.changePopupMenuEnable("",
							getToolModel(), ctx, jPopupMenu, false);
				}
				setMenuGroupsEnable(ctx, false);
			}
		} catch (Exception ex) {
			Log.error("changeToolbarEnable", ex);
		}

	}

	/**
	 * exeDefaultRefAction
	 */
	public void exeDefaultRefAction() {
		// Finds the double-click button model and fires the first RefAction in m_Actions whose
		// button id equals that model's key, using a synthetic event with a new label as its
		// source; it does nothing when no model or match exists.
		AButtonModel item = getToolModel().getDclickButModel();
		if (item != null) {
			int refID = (item).getKey();
			item.getSystemID();
			try {
				int size = m_Actions.size();
				Object listenter = null;
				for (int i = 0; i < size; i++) {
					listenter = m_Actions.get(i);
					if (listenter instanceof RefAction) {
						RefAction action = (RefAction) listenter;
						if (action.getButID() == refID) {
							action.actionPerformed(new ActionEvent(new JLabel(),
									1, "sdf"));
							return;
						}
					}
				}
			} catch (Exception ex) {
				Log.error("setExtActionNeedID", ex);
			}

		}
	}

	/**
	 * Drops every reference this instance holds before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		m_menuFile = null;
		m_menuEdit = null;
		m_menuView = null;
		m_menuTools = null;
		m_menuHelp = null;
		jPopupMenu = null;
		m_menuRefAction = null;
		m_menuBusinessAction = null;
		jmenuBar = null;
		toolbarModel = null;
		toolbar = null;
		m_panel = null;
		m_Actions = null;
		m_menGroups = null;
		super.finalize();
	}

	/**
	 * Case-insensitive scan of this toolbar's buttons; returns null when nothing matches, and
	 * needs the toolbar to be built.
	 */
	private AMenuButton getButFromName(String name) {
		int size = toolbar.getComponentCount();
		Component comp = null;
		AMenuButton but = null;
		for (int i = 0; i < size; i++) {
			comp = toolbar.getComponent(i);
			if (comp instanceof AMenuButton) {
				but = (AMenuButton) comp;
				if (but.getName().equalsIgnoreCase(name)) {
					return but;
				}
				but = null;
			}
		}
		return but;
	}

	/**
	 * The first model of a group creates the group's popup, registers it in m_menGroups and builds
	 * the GroupButton; every model then appends its item to that popup. The button is returned
	 * only on that first call and null afterwards, so getToolbar adds it once: three models in one
	 * group yield one button whose drop-down has three items.
	 */
	private JComponent getGroupsComponent(AButtonModel buttonModel,
			ActionListener actionListener) {
		AButtonModel groupModel = getToolModel().getGroupAButtonModel(
				buttonModel.getToolbarGroup());
		JPopupMenu popMenu = getGroupsMenu(groupModel.getName());
		GroupButton butt = null;
		if (null == popMenu) {

			popMenu = new JPopupMenu();
			popMenu.setName(groupModel.getName());
			m_menGroups.add(popMenu);
			butt = new com.braleria.gui.element.editElement.GroupButton(
					BundleData.getUserString(groupModel.getTitle()));
				GuiTools.getToolbarButton(butt, groupModel.getName(),
						BundleData.getUserString(groupModel.getTitle()),
						BundleData.getUserString(groupModel.getTip()),
						groupModel.getMnemonic(), groupModel.getIconName());
				butt.setTextPressed(BundleData.getUserString(groupModel.
						getTitle()));
				butt.setName(groupModel.getName());
				butt.setCanGetFocus(false);
				butt.setCanKeepPressed(true);
				butt.setThreeButtonStates(true);
				butt.setTriangle(5);
				butt.add(popMenu);
				// A click shows the popup whose name equals the clicked button's name, placed
				// directly below the button.
				butt.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						showPopMenu(evt.getSource());
					}
				});
		}
		if (null != popMenu) {
			addMenuItem(popMenu, buttonModel, actionListener);
		}
		return butt;
	}

	/**
	 * Case-insensitive lookup by group name; null when no such group popup exists yet.
	 */
	private JPopupMenu getGroupsMenu(String name) {
		int size = m_menGroups.size();
		JPopupMenu popMenu = null;
		for (int i = 0; i < size; i++) {
			popMenu = (JPopupMenu) m_menGroups.get(i);
			if (popMenu.getName().equalsIgnoreCase(name)) {
				return popMenu;
			}
		}
		return null;
	}

	/**
	 * Maps the MENU_* ids to menus; MENU_HELP and any unknown id give null, so such models get no
	 * menu bar item.
	 */
	private AMenu getMenu(int type) {
		if (type == MENU_FILE) {
			return m_menuFile;
		} else if (type == MENU_EDIT) {
			return m_menuEdit;
		} else if (type == MENU_VIEW) {
			return m_menuView;
		} else if (type == MENU_TOOLS) {
			return m_menuTools;
		} else if (type == MENU_REFACTION) {
			return m_menuRefAction;
		} else if (type == MENU_BUSINESS) {
			return m_menuBusinessAction;
		} else {
			return null;
		}
	}

	/**
	 * build JMenuBar
	 */
	public JMenuBar getMenuBar() {
		// Built once and cached; returns null when menus are off or building throws. File, View,
		// Tools and Help are always added, while Edit, reference and business menus appear only if
		// getToolbar has already filled them.
		try {
			if (!m_isMenu) {
				return null;
			}

			if (null == jmenuBar) {
				jmenuBar = new AMenuBar();
				jmenuBar.setBorder(ABorder.getABorder());
				jmenuBar.add(m_menuFile);
				if (m_menuEdit.getItemCount() > 0) {
					jmenuBar.add(m_menuEdit);
				}
				jmenuBar.add(m_menuView);
				if (m_menuRefAction.getItemCount() > 0) {
					jmenuBar.add(m_menuRefAction);
				}
				if (m_menuBusinessAction.getItemCount() > 0) {
					jmenuBar.add(m_menuBusinessAction);
				}
				// initMenu runs only on the first build, since later calls return the cached bar.
				m_menuTools.initMenu();
				jmenuBar.add(m_menuTools);
				m_menuHelp.initMenu();
				jmenuBar.add(m_menuHelp);
				return jmenuBar;
			} else {
				return jmenuBar;
			}
		} catch (Exception ex) {
			Log.error("getMenuBar", ex);
			return null;
		}
	}

	/**
	 * Returns null rather than an empty menu; a popup holding only separators still counts as
	 * non-empty.
	 */
	public JPopupMenu getPopupMenu() {
		int count = jPopupMenu.getComponentCount();
		if (count > 0) {
			return jPopupMenu;
		} else {
			return null;
		}
	}

	/**
	 * Created on first use and cached; while the type id is 0 or the panel is null it returns
	 * null, and creation is tried again on the next call.
	 */
	public ToolBarModel getToolModel() {
		if (null == toolbarModel && m_typeToolbarID != 0 && null != m_panel) {
			toolbarModel = new ToolBarModel( m_typeToolbarID,
					m_panel.getMenuID(), m_idSystem, m_isAll);      //得到菜单数据

		}

		return toolbarModel;
	}

	/**
	 * build ToolBar
	 */
	public ToolBarPanel getToolbar() {
		// Built once; the panel is assigned before the loop, so if an exception is thrown partway,
		// the buttons added so far remain and later calls return that partial toolbar without
		// rebuilding it.
		try {
			if (toolbar == null && getToolModel() != null) {
				toolbar = new ToolBarPanel(0);
				toolbar.setBorder(ABorder.getABorder());
				Vector buttonModels = getToolModel().getVisibleButtonModel(); //得到所有按钮
				int size = buttonModels.size();
				for (int i = 0; i < size; i++) {
					final AButtonModel buttonModel = (AButtonModel) buttonModels.
							get(i);
					final ActionListener actionListener = AButtonFactory.
							getAction(buttonModel.getActionName(),
									  buttonModel.getName(),
									  buttonModel.getActionClass(),        //为按钮设置监听器
									  m_panel,
									  buttonModel.getExtendCondition(),
									  buttonModel.getupdateCol(),
									  buttonModel.getupdateValue(),
									  buttonModel.getKey(),
									  buttonModel.getRefActionID(),
									  buttonModel.isMoveOut(),
									  buttonModel.isAllChild(),
									  buttonModel.getBeforeMessage(),
									  buttonModel.getBusinessID(),
									  buttonModel.getAfterMessage(),
									  buttonModel.getSystemSourceID());
					// Only shown models with a listener reach the toolbar; grouped models go into
					// their group's drop-down, and plain ones get a button only if the model is
					// also visible.
					if (buttonModel.isInToolbarShow() && actionListener != null) {
						if (buttonModel.getToolbarGroup() != 0) {
							JComponent butt = getGroupsComponent(buttonModel,
									actionListener);
							if (null != butt) {
								toolbar.add(butt);
							}
						} else {
							final AMenuButton button = new AMenuButton();

							button.addActionListener(actionListener);
							if (null != button && buttonModel.isVisible()) { //按钮可见
								toolbar.addButton(button,
										buttonModel.getName(),
										BundleData.getUserString(buttonModel.
										getTitle()),
										BundleData.getUserString(buttonModel.
										getTip()),                                           //为按钮设置名称，按钮显示名称，按钮提示，
										buttonModel.getMnemonic(),             //快捷键，按钮图标名称
										buttonModel.getIconName());
								if (buttonModel.isInitEnable()) { //工具栏初始状态
									button.setEnabled(true);
								} else {
									button.setEnabled(false);
								}
								// The button gets the panel itself when it is a window, otherwise
								// the panel's window.
								if (m_panel instanceof IWindow) {
									button.setIWindow( (IWindow) m_panel);
								} else {
									button.setIWindow(m_panel.getIWindow());
								}
								button.setSaveLog(buttonModel.isSaveLog());
							}
						}
					}
					// Menu entries do not depend on isInToolbarShow, so a model hidden from the
					// toolbar can still appear in a menu, or as a separator when its listener is
					// null.
					if (m_isMenu) {
						AMenu menu = getMenu(buttonModel.getLngMenu());
						if (null != menu) {
							addMenuItem(menu, buttonModel, actionListener);
						}
						if (buttonModel.isPopMenu()) {
							addPopnMenuItem(buttonModel, actionListener);
						}
					}
					m_Actions.add(actionListener);
				}
			}
		} catch (Exception ex) {
                        ex.printStackTrace();
			Log.error("getToolbar", ex);
		}

		return toolbar;
	}

	/**
	 * True only if an enabled Edit menu item named ADDROW exists; the null check skips separators,
	 * for which getItem returns null, and the result is false when menus were never built.
	 */
	public boolean isCanAddRow() {
		try {
			int size = m_menuEdit.getItemCount();
			Component comp = null;
			for (int i = 0; i < size; i++) {
				comp = m_menuEdit.getItem(i);
				if (null != comp && null != comp.getName() &&
						comp.isEnabled()
						&& comp.getName().equalsIgnoreCase("ADDROW")) {
					return comp.isEnabled();
				}
			}
		} catch (Exception ex) {
			Log.error("isCanDel", ex);
		}
		return false;
	}

	/**
	 * Returns the enable state of the first Edit menu item named DELETEEDITACTION, or false when
	 * none exists.
	 */
	public boolean isCanDel() {
		try {
			int size = m_menuEdit.getItemCount();
			Component comp = null;
			for (int i = 0; i < size; i++) {
				comp = m_menuEdit.getItem(i);
				if (null != comp && null != comp.getName() &&
						comp.getName().equalsIgnoreCase("DELETEEDITACTION")) {
					return comp.isEnabled();
				}
			}
		} catch (Exception ex) {
			Log.error("isCanDel", ex);
		}
		return false;
	}

	/**
	 * Returns the enable state of the first Edit menu item named NEWADDEDIT, or false when none
	 * exists.
	 */
	public boolean isCanNew() {
		try {
			boolean isValue = false;
			int size = m_menuEdit.getItemCount();
			Component comp = null;
			for (int i = 0; i < size; i++) {
				comp = m_menuEdit.getItem(i);
				if (null != comp && null != comp.getName() &&
						comp.getName().equalsIgnoreCase("NEWADDEDIT")) {
					return comp.isEnabled();
				}
			}
		} catch (Exception ex) {
			Log.error("isCanNew", ex);
		}
		return false;
	}

	/**
	 * True only if an enabled Edit menu item named SAVEEDITACTION exists.
	 */
	public boolean isCanSave() {
		try {
			int size = m_menuEdit.getItemCount();
			Component comp = null;
			for (int i = 0; i < size; i++) {
				comp = m_menuEdit.getItem(i);
				if (null != comp && null != comp.getName() &&
						comp.isEnabled()
						&& comp.getName().equalsIgnoreCase("SAVEEDITACTION")) {
					return comp.isEnabled();
				}
			}
		} catch (Exception ex) {
			Log.error("isCanDel", ex);
		}
		return false;
	}

	/**
	 * Returns the enable state of the first Edit menu item named UPDATEEDITACTION, or false when
	 * none exists.
	 */
	public boolean isCanUpdate() {
		try {
			int size = m_menuEdit.getItemCount();
			Component comp = null;
			for (int i = 0; i < size; i++) {
				comp = m_menuEdit.getItem(i);
				if (null != comp && null != comp.getName() &&
						comp.getName().equalsIgnoreCase("UPDATEEDITACTION")) {
					return comp.isEnabled();
				}
			}
		} catch (Exception ex) {
			Log.error("isCanUpdate", ex);
		}
		return false;
	}

	/**
	 * True only if an enabled Edit menu item named UPDATEROW exists.
	 */
	public boolean isCanUpdateRow() {
		try {
			int size = m_menuEdit.getItemCount();
			Component comp = null;
			for (int i = 0; i < size; i++) {
				comp = m_menuEdit.getItem(i);
				if (null != comp && null != comp.getName() &&
						comp.isEnabled()
						&& comp.getName().equalsIgnoreCase("UPDATEROW")) {
					return comp.isEnabled();
				}
			}
		} catch (Exception ex) {
			Log.error("isCanDel", ex);
		}
		return false;
	}

	/**
	 * Only the first AdataChangeAction in m_Actions receives the table and key; the loop stops
	 * there.
	 */
	public void setDataChangeAction(String table, int idkey) {
		try {
			int size = m_Actions.size();
			Object listenter = null;
			for (int i = 0; i < size; i++) {
				listenter = m_Actions.get(i);
				if (listenter instanceof AdataChangeAction) {
					AdataChangeAction action = (AdataChangeAction) listenter;
					action.setTableValue(table, idkey);
					return;
				}
			}
		} catch (Exception ex) {
			Log.error("setDataChangeAction", ex);
		}
	}

	/**
	 * Every IExtendAction in m_Actions receives all four ids; null entries fail the instanceof
	 * test and are skipped.
	 */
	public void setExtActionNeedID(int idBill, int idForm, int refKeyID,
			int idSystem) {
		try {
			int size = m_Actions.size();
			Object listenter = null;
			for (int i = 0; i < size; i++) {
				listenter = m_Actions.get(i);
				if (listenter instanceof IExtendAction) {
					IExtendAction action = (IExtendAction) listenter;
					action.setBillID(idBill);
					action.setFormID(idForm);
					action.setRefKeyID(refKeyID);
					action.setSystemID(idSystem);
				}
			}
		} catch (Exception ex) {
			Log.error("setExtActionNeedID", ex);
		}
	}

	/**
	 * Must be set before the first getToolbar call, which is when menu and popup items are
	 * created.
	 */
	public void setHaveMenu(boolean value) {
		m_isMenu = value;
	}

	/**
	 * setHelpCtx
	 *
	 * @param value String
	 */
	public void setHelpCtx(String value) {
		m_menuHelp.setHelpCtx(value);
	}

	/**
	 * Copies the group popups into a new vector and applies the enable rules with an empty
	 * context, calling the manager even when there are no groups.
	 */
	private void setMenuGroupsEnable(Properties ctx,
			boolean isNeedRun) {
		try {
			int size = m_menGroups.size();
			Vector menus = new Vector(size);
			JPopupMenu menu;
			for (int i = 0; i < size; i++) {
				menu = (JPopupMenu) m_menGroups.get(i);
				menus.add(menu);
			}
			MenuToolbarVisibleManger.changeMenuEnable("", getToolModel(), ctx,
					menus, isNeedRun);
		} catch (Exception ex) {
			Log.error("setMenuGroupsEnable", ex);
		}
	}

	/**
	 * Same as the context-free variant, but skips the manager call when no groups exist.
	 */
	private void setMenuGroupsEnable(Properties ctx,
			String context, boolean isNeedRun) {
		try {
			int size = m_menGroups.size();
			Vector temp = new Vector(size);
			JPopupMenu menu;
			for (int i = 0; i < size; i++) {
				menu = (JPopupMenu) m_menGroups.get(i);
				temp.add(menu);
			}
			if (size > 0) {
				MenuToolbarVisibleManger.changeMenuEnable(context, getToolModel(),
						ctx, temp, isNeedRun);
			}
		} catch (Exception ex) {
			Log.error("setMenuGroupsEnable", ex);
		}
	}

	/**
	 * Copies another instance's edit permissions into this model: new, update and delete are shown
	 * only where the old instance has them enabled, and save is hidden when none of the three is.
	 * Visibility is read when getToolbar first builds, so this must run before that to take
	 * effect.
	 */
	public void setToolbarVible(MenuAndToolbars oldToolbar) {
		AButtonModel buttonModel;
		buttonModel = getToolModel().getAButtonModel("NEWADDEDIT");
		if (null != buttonModel) {
			buttonModel.setVisible(oldToolbar.isCanNew());
		}
		buttonModel = getToolModel().getAButtonModel("UPDATEEDITACTION");
		if (null != buttonModel) {
			buttonModel.setVisible(oldToolbar.isCanUpdate());
		}
		buttonModel = getToolModel().getAButtonModel("DELETEEDITACTION");
		if (null != buttonModel) {
			buttonModel.setVisible(oldToolbar.isCanDel());
		}

		if (!oldToolbar.isCanNew() && !oldToolbar.isCanUpdate() &&
				!oldToolbar.isCanDel()) {
			buttonModel = getToolModel().getAButtonModel("SAVEEDITACTION");
			if (null != buttonModel) {
				buttonModel.setVisible(false);
			}
		}
	}

	public void setToolbarVisible(Properties ctx) {
		MenuToolbarVisibleManger.setToolbarVisible(getToolModel(), ctx);
	}

	/**
	 * Every UnionAction in m_Actions receives the list and system ids.
	 */
	public void setUnionActionID(int idList, int idSystem) {
		try {
			int size = m_Actions.size();
			Object listenter = null;
			for (int i = 0; i < size; i++) {
				listenter = m_Actions.get(i);
				if (listenter instanceof UnionAction) {
					UnionAction action = (UnionAction) listenter;
					action.setListID(idList, idSystem);
				}
			}
		} catch (Exception ex) {
			Log.error("setExtActionNeedID", ex);
		}
	}

	/**
	 * 根据Value（组名）弹出目标菜单
	 */
	private void showPopMenu(Object value) {
		JComponent obj = (JComponent) value;
		String name = obj.getName();
		JPopupMenu popMenu = getGroupsMenu(name);
		if (null != popMenu) {
			popMenu.show(obj, 0, obj.getHeight());
		}
	}

	/**
	 * For each button in the given panel, copies the name, text, tooltip, icon and mnemonic from
	 * this toolbar's button with the same name, passing the position i along. Buttons without a
	 * match are left as they are, and errors, including an unbuilt toolbar, are only logged.
	 */
	public void synchronizeToolbar(JPanel mtoolbar) {
		try {
			int size = mtoolbar.getComponentCount();
			Component comp = null;
			AMenuButton But;
			for (int i = 0; i < size; i++) {
				comp = mtoolbar.getComponent(i);
				if (comp instanceof AMenuButton) {
					But = (AMenuButton) comp;
					AMenuButton menuButton = getButFromName(But.getName());
					if (null != menuButton) {
						GuiTools.getToolbarButton(But, menuButton.getName(),
												  menuButton.getText(),
												  menuButton.getToolTipText(),
												  "", menuButton.getIconName(),
												  i);
						But.setMnemonic(menuButton.getMnemonic());
						But.setName(menuButton.getName());
					}
				}
			}
		} catch (Exception ex) {
			Log.error("synchronizeToolbar", ex);

		}
	}

	/**
	 * These ids are compared with each model's getLngMenu value in getMenu.
	 */
	public static final int MENU_FILE = 1;
	public static final int MENU_EDIT = 2;
	public static final int MENU_VIEW = 3;
	public static final int MENU_TOOLS = 4;
	public static final int MENU_HELP = 5;
	public static final int MENU_REFACTION = 6;
	public static final int MENU_BUSINESS = 7;

}
