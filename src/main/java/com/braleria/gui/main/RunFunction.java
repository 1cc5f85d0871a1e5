/*
 * Opens the windows and dialogs behind menu entries. runLngHome and the first runMenu build a
 * window key from a list, report, process or input-data ID plus the source system ID. If
 * WindowManager already knows that key, the existing window is shown and brought to the front;
 * otherwise a new form is created and given the key. The second runMenu maps fixed negative IDs to
 * dialogs and frames. The two keyed methods catch every exception and only log it, so callers
 * never see a failure.
 */
package com.braleria.gui.main;

import com.braleria.DB.utilDB.AControlDB;
import com.braleria.gui.action.actionGui.ACardNoOut;
import com.braleria.gui.action.actionGui.MyMenuSetting;
import com.braleria.gui.action.actionGui.SystemParameterDialog;
import com.braleria.gui.form.FormDialog;
import com.braleria.gui.inputData.DataInputDialog;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.gui.right.ACompanyDialog;
import com.braleria.gui.right.AGroupDialog;
import com.braleria.gui.right.AUserDialog;
import com.braleria.gui.right.AUserGroupDialog;
import com.braleria.gui.right.AVisonDailog;
import com.braleria.gui.right.AoperationLogFrame;
import com.braleria.gui.right.ArightLevelDialog;
import com.braleria.gui.wfClient.AWorkStartDialog;
import com.braleria.gui.wfClient.MyWorkFlowDailog;
import com.braleria.gui.wfClient.MyWorkItemDailog;
import com.braleria.gui.wfControl.WorkControlDialog;
import com.braleria.gui.wfControl.WorkFlowRunFrame;
import com.braleria.gui.wfDesign.WFTypeEdit;
import com.braleria.gui.wfDesign.WorkFlowDialog;
import com.braleria.gui.wfRole.AWorkRightDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.dataModel.AhMenu;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.AListModelHome;
import com.braleria.model.panel.IWindow;
import com.braleria.model.report.reportModel;
import com.braleria.netGui.define.ChangeDefSetDialog;
import com.braleria.netGui.define.FromatUpDialog;
import com.braleria.thirdGui.sms.InfoDefineSetDialog;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class RunFunction {
  /**
   * 打开列表首页
   */
  public static void runLngHome(int lngHome) {
    try {
      AListModel listModel = AListModelHome.initHome(lngHome, null);
      // The key has the form List<listID>_<systemID>, so a list with ID 12 in system 3 gives
      // List12_3.
      String formkey = "List" + listModel.getListID() + "_" +
          listModel.getSystemID();
      IWindow testFrom = null;
      // When a window is already registered under the key, it is reused, so repeated calls show
      // that window instead of building another.
      if (!WindowManager.isExist(formkey)) {

        testFrom = FormFactory.getListHomeFrame(listModel);

        // getListHomeFrame may return null; in that case nothing is shown and no key is set.
        if (testFrom != null) {
          testFrom.setHelpCtxID(formkey);
          testFrom.setFormID(formkey, true);
        }
      }
      else {
        WindowManager.getWindow(formkey).setVisible(true);
        WindowManager.getWindow(formkey).toFront();
      }
    }
    catch (Exception ex) {
      Log.error("runMenu", ex);
    }
  }

  /**
   * 运行菜单
   */
  public static void runMenu(int idMenu, boolean isAutoRun, int idSystem,
                             JFrame frame) {
    try {
      // The AhMenu loaded for this menu ID and system decides, through getTypeOperation, which
      // kind of window opens and which ID goes into the key.
      AhMenu ahMenu = new AhMenu(idMenu, idSystem);
      // The default key Menu<keyID>_<sourceSystemID> stays in use for type 6 and for any type not
      // listed below. Types 2 and 3 use the list ID, 4 the report ID, 5 the process ID and 7 the
      // barcode ID, so a type 4 menu with report ID 8 in source system 2 gets Report8_2.
      String formkey = "Menu" + ahMenu.getKeyID() + "_" +
          ahMenu.getSourceSystemID();
      if (ahMenu.getTypeOperation() == 3 || ahMenu.getTypeOperation() == 2) {
        formkey = "List" + ahMenu.getListID() + "_" +
            ahMenu.getSourceSystemID();
      }
      else if (ahMenu.getTypeOperation() == 4) {
        formkey = "Report" + ahMenu.getReportID() + "_" +
            ahMenu.getSourceSystemID();
      }
      else if (ahMenu.getTypeOperation() == 5) {
        formkey = "Process" + ahMenu.getProcessID() + "_" +
            ahMenu.getSourceSystemID();

      }
      else if (ahMenu.getTypeOperation() == 7) {
        formkey = "InputData" + ahMenu.getBarcodeID() + "_" +
            ahMenu.getSourceSystemID();
      }

      IWindow testFrom = null;
      if (!WindowManager.isExist(formkey)) {
        if (ahMenu.getTypeOperation() == 4) {
          reportModel reportmodel = new reportModel(ahMenu.getReportID(),
              ahMenu.getSourceSystemID(), null);
          // Auto-load is only ever switched on here; when isAutoRun is false, the model keeps
          // whatever setting it was created with.
          if (isAutoRun) {
            reportmodel.setAutoLoad(isAutoRun);
          }
          // A positive getLngHome marks the report as a web list; zero or a negative value passes
          // false.
          reportmodel.setWebList(ahMenu.getLngHome() > 0);
          testFrom = FormFactory.getReportFrame(reportmodel);
        }
        else if (ahMenu.getTypeOperation() == 3 ||
                 ahMenu.getTypeOperation() == 2
            ) {

          AListModel listModel = new AListModel(ahMenu.getListID(),
                                                ahMenu.getSourceSystemID(),
                                                null);
          if (isAutoRun) {
            listModel.setAutoLoad(isAutoRun);
          }
          listModel.setWebList(ahMenu.getLngHome() > 0);
          testFrom = FormFactory.getListFrame(listModel);
        }
        else if (ahMenu.getTypeOperation() == 5) { //Process
          int idProcess = ahMenu.getProcessID();
          testFrom = new ProcessDialog(frame, true, idProcess,
                                       ahMenu.getSourceSystemID());
        }
        else if (ahMenu.getTypeOperation() == 7) {
          int idBarcode = ahMenu.getBarcodeID();
          testFrom = new DataInputDialog(frame, true, idBarcode,
                                         ahMenu.getSourceSystemID());
        }
        else if (ahMenu.getTypeOperation() == 6) {
          int idEdit = ahMenu.getEditID();
          // The FormDialog is not assigned to testFrom, so the key step below is skipped for type
          // 6.
          FormDialog dialog = new FormDialog(frame, true, idEdit,
                                             ahMenu.getSourceSystemID());
        }

        // testFrom stays null for type 6 and for every type without a branch above; for those
        // other types nothing opens at all.
        if (testFrom != null) {
          testFrom.setHelpCtxID(formkey);
          testFrom.setFormID(formkey, true);
        }
      }
      else {
        WindowManager.getWindow(formkey).setVisible(true);
        WindowManager.getWindow(formkey).toFront();
      }
    }
    catch (Exception ex) {
      // Any failure while loading the menu or building the window is logged under runMenu and
      // swallowed.
      Log.error("runMenu", ex);
    }
  }

  /**
   * Each branch only constructs its dialog or frame and nothing here calls setVisible, so showing
   * them is left to their constructors; an ID that matches no branch does nothing. IDs -59 to -61
   * pick one letter of SMZ with substring(-59 - idkey, -58 - idkey): -59 gives S, -60 gives M and
   * -61 gives Z. IDs -62 to -64 map the same way for InfoLnkDialog. ID -92 gives TypeEdit a new
   * JDialog owned by the frame as its parent.
   */
  public static void runMenu(int idkey, JFrame m_frame) {
    if (idkey == -31) {
     new ACardNoOut(m_frame);
    }
    else if (idkey == -1) {
      // 操作员信息
      new AOperationDialog(m_frame);
    }
    else if (idkey == -2) {
      new ChangePWDDialog(m_frame);
    }
    else if (idkey == -3) {
      // Locks are released before the confirmation appears, and this method has no try/catch, so
      // the message only shows if unlockAll returns without throwing.
      AControlDB.unlockAll(0);
      JOptionPane.showMessageDialog(m_frame,
                                    "所有锁已经清除!",
                                    BundleData.getSetString("提示信息"),
                                    JOptionPane.INFORMATION_MESSAGE);

    }
    // 权限菜单
    else if (idkey == -13) {
      new AGroupDialog(m_frame, true, true);
    }
    // 用户信息
    else if (idkey == -14) {
      new AUserDialog(m_frame, true, false);
    }


    // 操作日志
    else if (idkey == -23) {
      AoperationLogFrame frame = new AoperationLogFrame();

    }
    else if (idkey == -22) {
      SystemParameterDialog dialog = new SystemParameterDialog(m_frame, false,
          false);
    }
    else if (idkey == -25) {
      AVisonDailog dialog = new AVisonDailog(m_frame, true);
    }
    else if (idkey == -41) {
      AGroupDialog dailog = new AGroupDialog(m_frame, true, false);
    }
    else if (idkey == -42) {
      ACompanyDialog dailog = new ACompanyDialog(m_frame, true);
    }
    else if (idkey == -70) {
      WFTypeEdit dialog = new WFTypeEdit(m_frame, true);
      // The workflow branches -70 to -76 and -84 all use the same fixed key fileDialog for both
      // the help context and the form ID, as do the items in WorkFlowManage.
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -71) {
      WorkFlowDialog dialog = new WorkFlowDialog(m_frame, true);
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -75) {
      WorkControlDialog dialog = new WorkControlDialog(m_frame, true);
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -76) {
      WorkFlowRunFrame dialog = new WorkFlowRunFrame();
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -84) {
      AWorkRightDialog dialog = new AWorkRightDialog(m_frame, true);
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }

    else if (idkey == -72) {
      MyWorkItemDailog dialog = new MyWorkItemDailog();
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -73) {
      MyWorkFlowDailog dialog = new MyWorkFlowDailog();
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -74) {
      AWorkStartDialog dialog = new AWorkStartDialog(m_frame, true);
      String formkey = "fileDialog";
      dialog.setHelpCtxID(formkey);
      dialog.setFormID(formkey, true);
    }
    else if (idkey == -10) {
      // Unlike the workflow dialogs, the menu settings dialog gets its own key, MyMenuSetting.
      MyMenuSetting dialog = new MyMenuSetting(m_frame, true);
      dialog.setHelpCtxID("MyMenuSetting");
      dialog.setFormID("MyMenuSetting", true);
    }
    else if (idkey == -11) {
      ArightLevelDialog dialog = new ArightLevelDialog(m_frame, true);
    }
    else if (idkey == -12) {
      AUserGroupDialog dialog = new AUserGroupDialog(m_frame, true);
    }
    else if (idkey == -53) {
      InfoDefineSetDialog dialog = new InfoDefineSetDialog(m_frame, false);
    }
    else if (idkey == -80) {
      ChangeDefSetDialog dialog = new ChangeDefSetDialog(m_frame, false);
    }
    else if (idkey == -54) new com.braleria.thirdGui.sms.SmsDailog(m_frame, true);
    else if (idkey == -55) new com.braleria.thirdGui.sms.SmsRequestDialog(m_frame, true);
    else if (idkey == -56) new com.braleria.thirdGui.sms.SmsLogFrame();
    else if (idkey == -57) new com.braleria.thirdGui.sms.MailDialog(m_frame, true);
    else if (idkey == -58) new com.braleria.thirdGui.sms.MailMangerDialog(m_frame);
    else if (idkey <= -59 && idkey >= -61) new com.braleria.thirdGui.sms.InfoDialog(m_frame, true, "SMZ".substring(-59 - idkey, -58 - idkey), 0);
    else if (idkey <= -62 && idkey >= -64) new com.braleria.thirdGui.sms.InfoLnkDialog(m_frame, true, "SMZ".substring(-62 - idkey, -61 - idkey), 0);
    else if (idkey == -15) new com.braleria.gui.inputData.InputDataSDialog(m_frame, true);
    else if (idkey == -16) { // 条形码规则属于一个单据: 先选单据
      java.util.Vector bills = new java.util.Vector();
      // Only sources with a positive getIDs()[1] are offered in the chooser below.
      for (Object source : com.braleria.model.extOther.RefActionModels.getSources())
        if (((com.braleria.model.extOther.RefActionModels.Source) source).getIDs()[1] > 0) bills.add(source);
      Object bill = JOptionPane.showInputDialog(m_frame, BundleData.getString("条形码规则所属的单据"),
          BundleData.getSetString("条形码规则定制"), JOptionPane.QUESTION_MESSAGE, null, bills.toArray(), null);
      // showInputDialog returns null when the user cancels, and then no dialog opens. Otherwise
      // getIDs must hold at least six entries, because index 5 is read.
      if (null != bill) {
        int[] ids = ((com.braleria.model.extOther.RefActionModels.Source) bill).getIDs();
        new com.braleria.gui.inputData.BarcodesDialog(m_frame, true, ids[1], bill.toString(), ids[5], 0);
      }
    }
    else if (idkey == -17) new com.braleria.gui.inputData.Excle2Dialog(m_frame, true);
    else if (idkey == -18) new com.braleria.gui.inoutUntil.AInOutDailog(m_frame, true);
    else if (idkey == -90) new com.braleria.gui.clientGui.AChangeDialog(m_frame, true);
    else if (idkey == -91) {
      new CreateSystemDailog(m_frame);
      // refLoad(null) runs right after the CreateSystemDailog constructor returns, and only when
      // the frame is a MainFrame.
      if (m_frame instanceof MainFrame) ((MainFrame) m_frame).refLoad(null);
    }
    else if (idkey == -92) new com.braleria.gui.Util.TypeEdit(new javax.swing.JDialog(m_frame), true, new com.braleria.model.report.TypeTreeModel()).setFormID("TypeEdit", true);
    else if (idkey == -93) new com.braleria.gui.action.billAndRefGui.BillNoDialog(m_frame, true);
    else if (idkey == -94) new com.braleria.gui.action.billAndRefGui.BusinessDialog(m_frame, true, true);
    else if (idkey == -95) new com.braleria.gui.action.billAndRefGui.PrintContrlDialog(m_frame, true);
    else if (idkey == -97) new com.braleria.gui.action.actionGui.ALayerColumnEdit(m_frame, true);
    else if (idkey == -99) com.braleria.model.panel.MenuDataUtil.design(m_frame);
    else if (idkey == -96) {
      // Unlike -16, every source is offered here.
      Object source = JOptionPane.showInputDialog(m_frame, BundleData.getString("关联动作的来源"),
          BundleData.getSetString("关联设置"), JOptionPane.QUESTION_MESSAGE, null,
          com.braleria.model.extOther.RefActionModels.getSources().toArray(), null);
      if (null != source) {
        // All six IDs, indexes 0 to 5, go to RefActionDialog, so each source must supply at least
        // six.
        int[] ids = ((com.braleria.model.extOther.RefActionModels.Source) source).getIDs();
        new com.braleria.gui.action.billAndRefGui.RefActionDialog(m_frame, true, ids[0], ids[1], ids[2], ids[3], ids[4], ids[5]);
      }
    }
    else if (idkey == -82) {
      // The format dialog gets its own key, FromatUpDialog, for help and form ID.
      FromatUpDialog dialog = new FromatUpDialog(m_frame, true);
      dialog.setHelpCtxID("FromatUpDialog");
      dialog.setFormID("FromatUpDialog", true);
    }
  }
}
