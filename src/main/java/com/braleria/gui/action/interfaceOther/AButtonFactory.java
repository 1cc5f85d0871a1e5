/*
 * Maps a button's configured action name to an ActionListener and then wires that listener to the
 * form it will act on. The public getAction first calls the private overload, which picks a
 * concrete action class by name and passes on the extra parameters that only some actions need.
 * When no name matches, the private overload loads a class named by actionClass by reflection. The
 * public overload then injects the panel, messages, row-change listeners, window and button id,
 * depending on which action interfaces the listener implements and which panel type it receives.
 * Both overloads return null when no listener is created.
 */
package com.braleria.gui.action.interfaceOther;

import com.braleria.gui.Bill.ABillDialog;
import com.braleria.gui.action.ListAction.BatchDeleteAction;
import com.braleria.gui.action.ListAction.BatchRowCopyAction;
import com.braleria.gui.action.ListAction.BatchSaveAction;
import com.braleria.gui.action.ListAction.ClearAllAction;
import com.braleria.gui.action.ListAction.ColModelAction;
import com.braleria.gui.action.ListAction.SelectAllAction;
import com.braleria.gui.action.ListAction.refurbishData;
import com.braleria.gui.action.commEditAction.ActionComm;
import com.braleria.gui.action.commEditAction.DeleteAction;
import com.braleria.gui.action.commEditAction.SaveAction;
import com.braleria.gui.action.commEditAction.UpdateCommAction;
import com.braleria.gui.action.dataSourceAction.AdvFindAction;
import com.braleria.gui.action.dataSourceAction.ClearFindValue;
import com.braleria.gui.action.dataSourceAction.FindAction;
import com.braleria.gui.action.editAction.AddRowAction;
import com.braleria.gui.action.editAction.CancelAction;
import com.braleria.gui.action.editAction.CopyAction;
import com.braleria.gui.action.editAction.CopyRowAciton;
import com.braleria.gui.action.editAction.DeleteRowAction;
import com.braleria.gui.action.editAction.DisposeBill;
import com.braleria.gui.action.editAction.EditDeleteAction;
import com.braleria.gui.action.editAction.EditSaveAction;
import com.braleria.gui.action.editAction.NewAction;
import com.braleria.gui.action.editAction.SavePrintAction;
import com.braleria.gui.action.editAction.UpdateAction;
import com.braleria.gui.action.editAction.UpdateRowAction;
import com.braleria.gui.action.extendAction.AWFChangeAction;
import com.braleria.gui.action.extendAction.AdataChangeAction;
import com.braleria.gui.action.extendAction.AttachmentAction;
import com.braleria.gui.action.extendAction.BatchNewAction;
import com.braleria.gui.action.extendAction.BatchNewItemAction;
import com.braleria.gui.action.extendAction.BusinessCreateBill;
import com.braleria.gui.action.extendAction.BusinessDownFindBill;
import com.braleria.gui.action.extendAction.BusinessSelectBill;
import com.braleria.gui.action.extendAction.BusinessUpperFindBill;
import com.braleria.gui.action.extendAction.ExtendEdit;
import com.braleria.gui.action.extendAction.ListViewAction;
import com.braleria.gui.action.extendAction.LocationAction;
import com.braleria.gui.action.extendAction.NoFreezeAction;
import com.braleria.gui.action.extendAction.RefAction;
import com.braleria.gui.action.extendAction.SaveTableAction;
import com.braleria.gui.action.extendAction.SetDefaultAction;
import com.braleria.gui.action.extendAction.SortSetAction;
import com.braleria.gui.action.extendAction.StateAction;
import com.braleria.gui.action.extendAction.UnionAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.action.interfaceAction.IDataSourceAction;
import com.braleria.gui.action.interfaceAction.IListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IModelAction;
import com.braleria.gui.action.interfaceAction.IWindowAction;
import com.braleria.gui.action.printAction.BatchPrintAction;
import com.braleria.gui.action.printAction.ExportAction;
import com.braleria.gui.action.printAction.ExportSetAction;
import com.braleria.gui.action.printAction.PrintAction;
import com.braleria.gui.action.printAction.PrintViewAction;
import com.braleria.gui.action.viewAction.MoveBottomAction;
import com.braleria.gui.action.viewAction.MoveNextAction;
import com.braleria.gui.action.viewAction.MovePreAction;
import com.braleria.gui.action.viewAction.MoveTopAction;
import com.braleria.gui.action.windowAction.ExitAction;
import com.braleria.gui.action.windowAction.HelpAction;
import com.braleria.gui.form.FormEditDialog;
import com.braleria.gui.form.TableEditDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.panel.AButtonConstant;
import com.braleria.model.panel.IForm;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

/**
 * Holds no instance state; all work is done by the two static getAction methods.
 */
public class AButtonFactory implements AButtonConstant {

	/**
	 * The first matching branch wins, so the order of the tests matters. Exact names use
	 * equalsIgnoreCase, so "find" and "FIND" both give FindAction. Suffix branches use endsWith,
	 * which is case-sensitive and accepts any prefix, so "ORDERCANCEL" gives CancelAction.
	 * actionName must not be null, because the first test calls a method on it.
	 */
	private static ActionListener getAction(String actionName, String name, String actionClass, String extendCondtion,
			String updateCol, String updateValue, int idRefObjectId, boolean isMoveOut, boolean isAllChild,
			int idBusiness, int idSystemSource) {
		// Stays null for USERDEFACTION, EXPORTMAIL and FORMAT, which match a branch that creates
		// nothing. It also stays null for unknown names when actionClass is empty or fails to
		// load.
		ActionListener actionListener = null;

		// Actions in this first group are built from actionName, while most suffix-matched actions
		// below are built from name instead.
		if (actionName.equalsIgnoreCase("FIND"))
			actionListener = new FindAction(actionName);
		else if (actionName.equalsIgnoreCase("ADVFIND"))
			actionListener = new AdvFindAction(actionName);
		else if (actionName.equalsIgnoreCase("CLEARFINDVALUE"))
			actionListener = new ClearFindValue(actionName);
		else if (actionName.equalsIgnoreCase("LOCATION"))
			actionListener = new LocationAction(actionName);
		else if (actionName.equalsIgnoreCase("MOVETOP"))
			actionListener = new MoveTopAction(actionName);
		else if (actionName.equalsIgnoreCase("MOVEPRE"))
			actionListener = new MovePreAction(actionName);
		else if (actionName.equalsIgnoreCase("MOVENEXT"))
			actionListener = new MoveNextAction(actionName);
		else if (actionName.equalsIgnoreCase("MOVEBOTTOM"))
			actionListener = new MoveBottomAction(actionName);
		else if (actionName.equalsIgnoreCase("SORT"))
			actionListener = new SortSetAction(actionName);
		else if (actionName.equalsIgnoreCase("SAVETABLE"))
			actionListener = new SaveTableAction(actionName);
		else if (actionName.equalsIgnoreCase("HELP"))
			actionListener = new HelpAction(actionName);
		else if (actionName.equalsIgnoreCase("EXIT"))
			actionListener = new ExitAction(actionName);

		else if (actionName.endsWith("UPDATECOMMACTION"))
			actionListener = new UpdateCommAction(actionName);

		else if (actionName.endsWith("DELETEEDIT"))
			actionListener = new DeleteAction(actionName);
		else if (actionName.endsWith("SAVEACTION"))
			actionListener = new SaveAction(actionName);
		else if (actionName.endsWith("ACTIONCOMM"))
			actionListener = new ActionComm(name);
		else if (actionName.endsWith("COLACTION"))
			actionListener = new ColModelAction(name);
		else if (actionName.endsWith("CLEARALL"))
			actionListener = new ClearAllAction(name);
		else if (actionName.endsWith("ALLSELECT"))
			actionListener = new SelectAllAction(name);
		else if (actionName.endsWith("BATCHDELETEOPERATION"))
			actionListener = new BatchDeleteAction(name);
		else if (actionName.endsWith("BATCHROWCOPY"))
			actionListener = new BatchRowCopyAction(name);
		else if (actionName.endsWith("REFURBISHDATA"))
			actionListener = new refurbishData(name);
		else if (actionName.endsWith("BATCHOK"))
			actionListener = new BatchSaveAction(name);
		else if (actionName.endsWith("CANCEL"))
			actionListener = new CancelAction(name);
		else if (actionName.endsWith("NEWADDEDIT"))
			actionListener = new NewAction(name);
		else if (actionName.endsWith("COPYEDITACTION"))
			actionListener = new CopyAction(name);
		else if (actionName.endsWith("DISPOSEBILL"))
			actionListener = new DisposeBill(name);
		else if (actionName.endsWith("DELETEEDITACTION"))
			actionListener = new EditDeleteAction(name);
		
		else if (actionName.endsWith("SETDEFAULTACTION"))
			actionListener = new SetDefaultAction(name);
		
		else if (actionName.endsWith("SAVEEDITACTION"))
			actionListener = new EditSaveAction(name);
		else if (actionName.endsWith("UPDATEEDITACTION"))
			actionListener = new UpdateAction(name);

		else if (actionName.endsWith("ADDROW"))
			actionListener = new AddRowAction(name);
		else if (actionName.endsWith("DELROW"))
			actionListener = new DeleteRowAction(name);
		else if (actionName.endsWith("COPYROW"))
			actionListener = new CopyRowAciton(name);
		else if (actionName.endsWith("UPDATEROW"))
			actionListener = new UpdateRowAction(name);

		else if (actionName.equalsIgnoreCase("LISTVIEW"))
			actionListener = new ListViewAction(actionName);
		else if (actionName.equalsIgnoreCase("UNIONACTION"))
			actionListener = new UnionAction(actionName);

		else if (actionName.equalsIgnoreCase("USERDEFACTION"))
			;// 不创建监听
		else if (actionName.equalsIgnoreCase("ATTACHMENT"))
			actionListener = new AttachmentAction(actionName);
		else if (actionName.equalsIgnoreCase("DATACHANGE"))
			actionListener = new AdataChangeAction(actionName);
		else if (actionName.equalsIgnoreCase("WFDATACHANGE"))
			actionListener = new AWFChangeAction(actionName);

		else if (actionName.equalsIgnoreCase("BATCHNEWITEM"))
			actionListener = new BatchNewItemAction(actionName);

		else if (actionName.equalsIgnoreCase("BATCHNEW"))
			actionListener = new BatchNewAction(actionName);

		else if (actionName.equalsIgnoreCase("PRINT"))
			actionListener = new PrintAction(actionName);
		else if (actionName.equalsIgnoreCase("PRINTVIEW"))
			actionListener = new PrintViewAction(actionName);
		else if (actionName.equalsIgnoreCase("EXPORT"))
			actionListener = new ExportAction(actionName);
		else if (actionName.equalsIgnoreCase("EXPORTSET"))
			actionListener = new ExportSetAction(actionName);
		else if (actionName.equalsIgnoreCase("SAVEPRINT"))
			actionListener = new SavePrintAction(actionName);
		else if (actionName.equalsIgnoreCase("EXPORTMAIL"))
			;// 不创建监听
		else if (actionName.endsWith("BATCHPRINT"))
			actionListener = new BatchPrintAction(name);

		else if (actionName.equalsIgnoreCase("FORMAT"))
			;// 不创建监听

		else if (actionName.equalsIgnoreCase("STATECHANG"))
			actionListener = new StateAction(actionName, updateCol, updateValue, isMoveOut);
		else if (actionName.equalsIgnoreCase("EXTENDEDIT") 
				|| actionName.equalsIgnoreCase("EXTENDEDIT2") 
				||actionName.equalsIgnoreCase("SUBEDIT") 
				|| actionName.equalsIgnoreCase("REFPAGE")){
			// Four names share ExtendEdit, which receives the matched name together with the
			// column/value pair and both flags.
			actionListener = new ExtendEdit(actionName, updateCol, updateValue, isMoveOut, isAllChild);
		}
		else if (actionName.equalsIgnoreCase("REFACTION") || actionName.equalsIgnoreCase("REFACTION2")) {
			// Only the reference actions use idRefObjectId.
			actionListener = new RefAction(actionName, idRefObjectId, idSystemSource);
		}
		else if (actionName.equalsIgnoreCase("NOFREEZE")) {
			// The only branch that passes extendCondtion on.
			actionListener = new NoFreezeAction(actionName, extendCondtion, updateCol, updateValue);
		} else if (actionName.equalsIgnoreCase("BUSINESSCREATE"))// 单证生成
			actionListener = new BusinessCreateBill(actionName, idBusiness, idSystemSource);
		else if (actionName.equalsIgnoreCase("BUSINESSSELECT"))// 关联查询,选择对应单证
			actionListener = new BusinessSelectBill(actionName, idBusiness, idSystemSource);
		else if (actionName.equalsIgnoreCase("BUSINESSUPPERFIND"))// 向上查找
			actionListener = new BusinessUpperFindBill(actionName, idBusiness, idSystemSource);
		else if (actionName.equalsIgnoreCase("BUSINESSDOWNFIND"))// 向下查找
			actionListener = new BusinessDownFindBill(actionName, idBusiness, idSystemSource);
		
		else if (null != actionClass && actionClass.trim().length() > 0) {
			// Reached only when no name above matched, so a configured actionClass never overrides
			// a built-in name. That includes the three names that deliberately create nothing.
			try {
				// The class must be on the classpath, have an accessible no-argument constructor
				// and implement ActionListener. Any failure, including a ClassCastException from
				// the cast, is caught below.
				actionListener = (ActionListener) Class.forName(actionClass).newInstance();
			} catch (Exception ex) {
				// A failure is only reported on the console and the method returns null, so the
				// button ends up with no listener instead of the error propagating.
				ex.printStackTrace();
				System.out.println("getAction-class=" + actionClass);

			}

		}

		return actionListener;
	}

	/**
	 * Wraps the private overload and configures the result for the given form. idBut,
	 * BeforeMessage and afterMessage are used only here; the other parameters are forwarded
	 * unchanged.
	 */
	public static ActionListener getAction(String actionName, String name, String actionClass, IForm panel,
			String extendCondtion, String updateCol, String updateValue, int idBut, int idRefObjectId,
			boolean isMoveOut, boolean isAllChild, String BeforeMessage, int idBusiness,
			String afterMessage, int idsystemSource) {

		ActionListener actionListener = null;
		actionListener = getAction(actionName, name, actionClass, extendCondtion, updateCol, updateValue,
				idRefObjectId, isMoveOut, isAllChild, idBusiness, idsystemSource);
		// A null result is returned as is, with no wiring.
		if (null != actionListener) {

			// At most one of these four branches runs, chosen by the listener's interface and the
			// panel's concrete type. List panels take priority over report panels, and the
			// before/after messages are set only in the first two branches.
			if (actionListener instanceof IListDataSourceAction && panel instanceof IListPanel) {
				((IListDataSourceAction) actionListener).setPanel((IListPanel) panel);
				((IListDataSourceAction) actionListener).setBeforeMessage(BeforeMessage);
				((IListDataSourceAction) actionListener).setAfterMessage(afterMessage);
			} else if (actionListener instanceof IDataSourceAction && panel instanceof IReportPanel) {
				((IDataSourceAction) actionListener).setPanel((IReportPanel) panel);
				((IDataSourceAction) actionListener).setBeforeMessage(BeforeMessage);
				((IDataSourceAction) actionListener).setAfterMessage(afterMessage);
			} else if (actionListener instanceof IModelAction && (panel instanceof ABillDialog
					|| panel instanceof TableEditDialog || panel instanceof FormEditDialog)) {
				// Dialog forms listen for current-row changes themselves. The cast throws
				// ClassCastException if such a dialog is not a PropertyChangeListener.
				PropertyChangeListener listener = (PropertyChangeListener) panel;
				((IModelAction) actionListener).addCurRowChangeListener(listener);
			} else if (actionListener instanceof IModelAction && panel instanceof IForm) {

				// For other forms, the row-change listener is the table panel when there is one,
				// otherwise the form itself. Since panel is declared as IForm, this test fails
				// only when panel is null, which skips the branch.
				Object value = panel.getTablePanel();
				if (value == null) {
					PropertyChangeListener listener = (PropertyChangeListener) panel;
					((IModelAction) actionListener).addCurRowChangeListener(listener);
				} else {
					// With a table panel, the action also gets that table to work on, and the
					// table panel must be a PropertyChangeListener.
					PropertyChangeListener listener = (PropertyChangeListener) panel.getTablePanel();
					((IModelAction) actionListener).addCurRowChangeListener(listener);
					((IModelAction) actionListener).setTable(panel.getTablePanel());
				}
			}
			// Runs independently of the branches above, so a BatchPrintAction is given the panel
			// even if an earlier branch already set it. The cast requires panel to be an
			// IReportPanel or null.
			if (actionListener instanceof BatchPrintAction) {
				((IDataSourceAction) actionListener).setPanel((IReportPanel) panel);

			}
			// Window-aware actions get the form whichever branch ran above.
			if (actionListener instanceof IWindowAction)
				((IWindowAction) actionListener).setWindow(panel);

			// The form is registered as a listener of the action's own events only when it is a
			// PropertyChangeListener.
			if (panel instanceof PropertyChangeListener && actionListener instanceof IButAction)
				((IButAction) actionListener).addActionListener(panel);

			// Every IButAction is told the id of the button it belongs to.
			if (actionListener instanceof IButAction) {
				((IButAction) actionListener).setButID(idBut);
			}

		}
		return actionListener;
	}
}
