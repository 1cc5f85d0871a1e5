/*
 * Opens the target of a reference action chosen from a list row: a report, list, bill dialog or
 * process dialog. The public entry point looks up the action by its ID and system ID and sends it
 * to one private helper per target type. Each helper builds a window key from a type prefix, the
 * target ID and the target system ID. If WindowManager already holds a window under that key, the
 * helper shows it and brings it to the front. Otherwise it builds a model through RefToRef and
 * opens a new form.
 */
package com.braleria.gui.Util;

import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.Util.RefToRef;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.extOther.RefActionItem;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.IForm;
import com.braleria.model.process.ProcessField;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class RefActionLnk {

  private static IForm showBillDialog(AhTableModel model,
                                      FindModel findModel,
                                      FormModel formModel,
                                      RefActionModel refAction,
                                      Window iwindow, int idConn) {

    IForm testFrom = null;
    // The bill ID comes from the source table model and the action, so different rows can open
    // different bills under different keys.
    int idbill = RefToRef.getBillTargetID(model, refAction);
    String formkey = "Bill2" + idbill + "_" +
        refAction.getSystemIDTo();

    // For example, bill 12 with target system 3 gives key "Bill212_3". An existing window under
    // that key is reused instead of building a second one.
    if (! (WindowManager.isExist(formkey))) {

      IVisit visit = null;
      // A find model is optional; without one the bill model is built with a null visit.
      if (null != findModel) {
        visit = findModel.getVisit();
      }
      IEditOperation m_reportmodel = RefToRef.RefToBill(model,
          findModel, formModel,
          refAction, visit, idConn);
      // The new dialog is owned by the calling window. Any owner that is not a JDialog is cast to
      // JFrame, so only those two owner kinds are handled.
      if (iwindow instanceof javax.swing.JDialog) {
        testFrom = new BillOperationDialog((JDialog) iwindow,
                                           true, m_reportmodel,
                                           formkey, true);
      }
      else {
        testFrom = new BillOperationDialog((JFrame) iwindow,
                                           true, m_reportmodel,
                                           formkey, true, true);
      }
    }
    else {
      // The registered window is cast to ArchesFrame; the window is then looked up again for each
      // call that shows it and brings it forward.
      testFrom = (ArchesFrame) WindowManager.getWindow(formkey);
      WindowManager.getWindow(formkey).setVisible(true);
      WindowManager.getWindow(formkey).toFront();
    }

    return testFrom;
  }

  private static IForm showList(AhTableModel model,
                                   FindModel findModel,
                                   FormModel formModel,
                                   RefActionModel refAction) {
    String formkey = "List" + refAction.getListTargetID() +
                     "_" +
                     refAction.getSystemIDTo();
    ArchesFrame testFrom = null;

    if (!WindowManager.isExist(formkey)) {

      AListModel m_reportmodel = RefToRef.RefToList(model,
        findModel, formModel, refAction);
      // The key is passed as both the help context ID and the form ID.
      testFrom = com.braleria.gui.panel.FormFactory.getListFrame(m_reportmodel);

      testFrom.setHelpCtxID(formkey);
      testFrom.setFormID(formkey, true);
    }
    else {
      testFrom = (ArchesFrame) WindowManager.getWindow(formkey);
      testFrom.show();

      testFrom.toFront();
    }
    return  testFrom;
  }


  private static IForm showProcess(AhTableModel model, FindModel findModel,
     FormModel formModel, RefActionModel refAction, Window iwindow, ListDataSource listDataSource, int selectRow) {

     String formkey = "Process"+refAction.getProcessTarget() +
                      "_" +
                      refAction.getSystemIDTo();

     IVisit visit=null;
     if(null!=findModel)
       visit = findModel.getVisit();
     // Unlike the other helpers, the process model is built before the window check, because its
     // isShow flag decides whether an existing window may be reused.
     ProcessMode m_processmodel = RefToRef.RefToProcess(model,findModel, formModel, refAction, visit);


     IForm testFrom = null;

     // A new dialog is opened when no window is registered under the key, or when the model's
     // isShow flag is false, even if a window already exists.
     if ((!WindowManager.isExist(formkey)) || (!m_processmodel.isShow())) {

       if (iwindow instanceof JDialog) {
         testFrom = new ProcessDialog((JDialog) iwindow, true, m_processmodel, true);
       } else {
         testFrom = new ProcessDialog((JFrame) iwindow, true, m_processmodel, true);
       }

       testFrom.setHelpCtxID(formkey);
       testFrom.setFormID(formkey, true);

       // copy the process output values back into the selected row
       Vector rows = m_processmodel.getOutFields();
       int size = rows.size();
       for (int i = 0; i < size; i++) {
         ProcessField item = (ProcessField) rows.get(i);
         Object value = item.getValue();
         RefActionItem fielditem = refAction.getFromProcessField(item.getKeyID());
         if (null != fielditem) {
           int ieditFieldID = fielditem.getEditFieldID();
           if (ieditFieldID > 0) {
             listDataSource.setValueAt(value, selectRow, fielditem.getEditFieldName());
           }
         }
         if (null != fielditem) {
           int ilistFieldID = fielditem.getListFieldID();
           if (ilistFieldID > 0) {
             listDataSource.setValueAt(value, selectRow, fielditem.getListFieldName());
           }
         }
       }
       return testFrom;
     }
     // This point is reached only when the key exists and isShow is true, so the registered window
     // is reused.
     if (m_processmodel.isShow()) {

       testFrom = (IForm) WindowManager.getWindow(formkey);
       WindowManager.getWindow(formkey).setVisible(true);
       WindowManager.getWindow(formkey).toFront();
     }
     return testFrom;

  }

  public static void showRefObject(AhTableModel model,
                                   FindModel findModel,
                                   FormModel formModel,
                                   int idRefAction, int idSystem,
                                   Window iwindow,
                                   ListDataSource listDataSource, int selectRow) {

    IForm testFrom = null;
    // The connection ID from the data source is used only by bill targets.
    int connID = listDataSource.getConnID();
    RefActionModel refAction = RefActionModels.getRefActionModel(idRefAction,
        idSystem);

    // An unknown action does nothing.
    if (null == refAction)
      return;
    // 1 = report, 2 = list, 3 = bill, 4 = process
    int type = refAction.getRefTypeAction();
    // Type codes outside 1 to 4 open nothing.
    if (type == 1) {
      testFrom = RefActionLnk.showReport(model, findModel, formModel, refAction);
    }
    else if (type == 2) {
      testFrom = RefActionLnk.showList(model, findModel, formModel, refAction);
    }
    else if (type == 3) {
      testFrom = RefActionLnk.showBillDialog(model, findModel, formModel, refAction, iwindow, connID);
    }
    else if (type == 4) {
      testFrom = RefActionLnk.showProcess(model, findModel, formModel, refAction, iwindow, listDataSource, selectRow);
    }
  }

  
 private static IForm showReport(AhTableModel model,
                                  FindModel findModel,
                                  FormModel formModel,
                                  RefActionModel refAction) {
    String formkey = "Report" + refAction.getReportTarget() +
                     "_" +
                     refAction.getSystemIDTo();
    ArchesFrame testFrom = null;

    // Same reuse-or-create pattern as the list helper, using report targets and the "Report" key
    // prefix.
    if (!WindowManager.isExist(formkey)) {
      reportModel m_reportmodel = RefToRef.RefToReport(model,findModel, formModel, refAction);
      testFrom = com.braleria.gui.panel.FormFactory.getReportFrame(m_reportmodel);
      testFrom.setHelpCtxID(formkey);
      testFrom.setFormID(formkey, true);
    }
    else {
      testFrom = (ArchesFrame) WindowManager.getWindow(formkey);
      testFrom.setVisible(true);
      testFrom.toFront();
    }
    return  testFrom;

 }

}
