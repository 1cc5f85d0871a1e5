/*
 * Opens the window linked to a process step, choosing a list, report, bill or process form from
 * the model's link type. showRefObject builds a form key from a type prefix, the model's next
 * reference ID and its system ID. If WindowManager already holds a window under that key, that
 * window is shown and brought to the front. Otherwise the matching private builder creates a new
 * form. Each builder converts the model through an inherited To* method, creates a frame or
 * dialog, and ties it to a key built the same way.
 */
package com.braleria.gui.process;

import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.IForm;
import com.braleria.model.panel.ProcessRefModel;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.report.reportModel;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 打开流程关联对象窗口
 * 
 */
public class ProcessRef extends ProcessRefModel
{
	/**
	 * The constructor is private because every member is static, so the class is only used through
	 * showRefObject.
	 */
	private ProcessRef()
	{
	}

	/**
	 * 生成清单对话框
	 */
	private static IForm showBillDialog(ProcessMode model, Window iwindow)
	{

		// The key is passed straight into the dialog constructor rather than being set with
		// setHelpCtxID/setFormID afterwards.
		String formkey = "Bill3" + model.getNextRefID() + "_"
		+ model.getSystemIDNext();
		IForm testFrom = null;
		IEditOperation m_reportmodel = ToBill(model);
		// When the converted bill model has no ready rows, no dialog is created and the caller
		// receives null.
		if (m_reportmodel.getReadlyRowCount() == 0)
		{
			return null;
		}

		// The parent must be a JDialog or a JFrame: anything that is not a JDialog is cast to
		// JFrame.
		if (iwindow instanceof JDialog)
		{
			testFrom = new BillOperationDialog((JDialog) iwindow, false,
					m_reportmodel, true, formkey, true, false);

		}
		else
		{
			testFrom = new BillOperationDialog((JFrame) iwindow, false,
					m_reportmodel, formkey, true, false);
		}
		return testFrom;

	}

	/**
	 * 生成清单对话框
	 */
	private static IForm showList(ProcessMode model, Window iwindow)
	{

		String formkey = "List" + model.getNextRefID() + "_"
				+ model.getSystemIDNext();

		ArchesFrame testFrom = null;
		AListModel m_reportmodel = ToList(model);

		// The key set here as help context and form ID has the same "List" format that
		// showRefObject checks for link type 1.
		testFrom = FormFactory.getListFrame(m_reportmodel);
		testFrom.setHelpCtxID(formkey);
		testFrom.setFormID(formkey,true);

		return testFrom;
	}
	/**
	 * 生成流程对话框
	 */
	private static IForm showProcess(ProcessMode model, Window iwindow)
	{

		String formkey = "Process" + model.getNextRefID() + "_"
				+ model.getSystemIDNext();

		IForm testFrom = null;
		ProcessMode m_processmodel = ToProcess(model);
		if (iwindow instanceof JDialog)
		{
			testFrom = new ProcessDialog((JDialog) iwindow, false, m_processmodel, true);  		

		}
		else
		{
			testFrom = new ProcessDialog((JFrame) iwindow, false, m_processmodel,true);  		
			
		}
		// The key set here has the same "Process" format that showRefObject checks for link type
		// 4.
		testFrom.setHelpCtxID(formkey);
		testFrom.setFormID(formkey,true);
		
		return testFrom;
	}
	/**
	 * 显示指定格式参考对象
	 */
	public static void showRefObject(ProcessMode model, Window iwindow)
	{

		String formkey = "";
		// Link type 1 is a list, 2 a report, 3 a bill and 4 a process; the same codes select the
		// builder below.
		int typeRef = model.getLnkType();
		if (typeRef == 1)
		{

			formkey = "List" + model.getNextRefID() + "_"
					+ model.getSystemIDNext();

		}
		else if (typeRef == 2)
		{

			formkey = "Report" + model.getNextRefID() + "_"
					+ model.getSystemIDNext();

		}
		else if (typeRef == 3)
		{

			formkey = "BillRef" + model.getNextRefID() + "_"
					+ model.getSystemIDNext();
		}
		else if (typeRef == 4)
		{

			formkey = "Process" + model.getNextRefID() + "_"
			+ model.getSystemIDNext();
		}
		IForm testFrom = null;
		// A new form is built only when no window is registered under the key, so repeated
		// requests for the same step reuse one window.
		if (!WindowManager.isExist(formkey))
		{
			if (typeRef == 1)
			{
				testFrom = showList(model, iwindow);
			}
			else if (typeRef == 2)
			{
				testFrom = showReport(model, iwindow);
			}
			else if (typeRef == 3)
			{
				testFrom = showBillDialog(model, iwindow);
			}
			else if (typeRef == 4)
			{
				testFrom = showProcess(model, iwindow);
			}
		}
		else
		{
			// The existing window is made visible again in case it was hidden, and then raised
			// above other windows.
			WindowManager.getWindow(formkey).setVisible(true);
			WindowManager.getWindow(formkey).toFront();
		}
	}

	/**
	 * 生成报表对话框
	 */
	private static IForm showReport(ProcessMode model, Window iwindow)
	{

		String formkey = "Report" + model.getNextRefID() + "_"
				+ model.getSystemIDNext();
		ArchesFrame testFrom = null;
		reportModel m_reportmodel = ToReport(model);

		// The key set here has the same "Report" format that showRefObject checks for link type 2.
		testFrom = FormFactory.getReportFrame(m_reportmodel);
		testFrom.setHelpCtxID(formkey);
		testFrom.setFormID(formkey,true);

		return testFrom;

	}

}
