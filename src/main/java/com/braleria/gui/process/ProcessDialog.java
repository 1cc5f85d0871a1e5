/*
 * Runs a configured process, either at once or after the user fills in a parameter form. Each
 * constructor first makes sure the model has fields. When the model asks to be shown, it builds
 * the form with OK and Cancel buttons; otherwise it creates the ProcessOperation and starts it
 * straight away. Running shows a waiting window and hands checkAndSaveValue to a SwingWorker,
 * which validates the values, executes the process and may open a command dialog or a success
 * message. It then either exits the JVM or closes the dialog and shows the referenced object;
 * m_processOperation is shared by the form, the checks and the worker.
 */
package com.braleria.gui.process;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SwingWorker;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.editModel.ProcessOperation;
import com.braleria.model.panel.Waiting;
import com.braleria.model.process.ProcessMode;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ProcessDialog extends ArchesDialog {
  private CommButton buttonCancel = new CommButton(BundleData
      .getString("取消"), "Cancel", 'Q');

  private CommButton buttonOk = new CommButton(BundleData.getString("确定"),
      "Ok", 'K');

  private JPanel curPanel;

  private ProcessEditPanel editPanel = null;

  private Window iwindow = null;

  private ProcessOperation m_processOperation = null;

  /**
   * Row and check number of the last validation run; -1 means none, so the next checkSaveValue
   * call always runs.
   */
  private int m_row = -1;

  private int m_checkNo = -1;

  /**
   * Set only by the idProcess constructor; a positive value makes a finished run show a message
   * even when the link type is not 4.
   */
  private int m_idProcess = 0;

  /**
   * Progress window shown by runProcess and disposed when the worker finishes.
   */
  Waiting waiting = null;

  
  /**
   * Outcome of the worker: m_taskSucceed becomes true only when no error text was recorded in
   * m_errorString.
   */
  boolean m_taskSucceed = false;

  String m_errorString = null;

  public ProcessDialog(JFrame parent, boolean modal,ProcessMode editModel, boolean isLoad) {
    super(parent,modal);

    try {
      iwindow = parent;
      // Fields are loaded only when the model has none, so fields a caller has already prepared
      // are kept.
      if (editModel.getFields().size() == 0)
        editModel.initField(true);
      if (editModel.isShow())
        initPanel(editModel, isLoad);
      else {
        m_processOperation = new ProcessOperation(editModel,isLoad);
        runProcess();
      }
    } catch (Exception ex) {
      com.braleria.model.Util.Log.error("ProcessDialog", ex);
    }
  }
  public ProcessDialog(JFrame parent, boolean modal,int idProcess, int idSystem) {
    super(parent,modal);
    m_idProcess = idProcess;
    try {
      iwindow = parent;
      // Builds the model from the ids; unlike the other constructors, its fields are not
      // initialised here.
      ProcessMode editModel = new ProcessMode(idProcess, idSystem, null);
      if (editModel.isShow())
        initPanel(editModel, false);
      else {
        m_processOperation = new ProcessOperation(editModel,false);
        runProcess();
      }
    } catch (Exception ex) {
      com.braleria.model.Util.Log.error("ProcessDialog", ex);
    }
  }
  public ProcessDialog(JDialog parent, boolean modal,ProcessMode editModel, boolean isLoad) {
    super(parent,modal);

    try {
      iwindow = parent;
      if (editModel.getFields().size() == 0)
        editModel.initField(true);
      if (editModel.isShow())
        initPanel(editModel, isLoad);
      else {
        m_processOperation = new ProcessOperation(editModel,isLoad);
        runProcess();
      }
    } catch (Exception ex) {
      com.braleria.model.Util.Log.error("ProcessDialog", ex);
    }
  }
  final void checkAndSaveValue() {
    try {
      // Resetting to -1 makes the following checkSaveValue(0, 0) differ from the stored pair, so
      // the first check always runs.
      m_row = -1;
      m_checkNo = -1;
      boolean isCheck = checkSaveValue(0, 0);
      if (!isCheck)
        return;
      String beforeMessage = m_processOperation.getProcessModel().getBeforeMessage();
      if (beforeMessage.trim().length() > 0){
        JOptionPane.showMessageDialog(this,beforeMessage,BundleData.getString("提示信息"), 1);
      }

      boolean isStart = m_processOperation.getProcessModel().isBeforeShow();
      boolean isEndExit = m_processOperation.getProcessModel().isRunEndExit();
      // Executes the process; a non-blank returned string is run as an operating-system command in
      // a modal OSCommandDilog owned by the same window as this dialog.
      String m_command = m_processOperation.ExeProces();
      if (null != m_command && m_command.trim().length() > 0) {
        OSCommandDilog osCommand = null;
        if (iwindow instanceof JFrame)
          osCommand = new OSCommandDilog( (JFrame) iwindow, true,"", m_command, isStart);
        else if (iwindow instanceof JDialog)
          osCommand = new OSCommandDilog( (JDialog) iwindow, true,"", m_command, isStart);
      }
      // A success message appears only when isBeforeShow is set and the process is either link
      // type 4 or was opened by id. The model's own message replaces the default unless it is
      // null, the text "null" or blank.
      if(isStart&&(m_processOperation.getProcessModel().getLnkType()==4||m_idProcess>0)){
          String message = BundleData.getString("执行成功!");
          String temp=m_processOperation.getProcessModel().getMessage();
          if(temp!=null&&!temp.equalsIgnoreCase("null")&&temp.trim().length()>0){
            message=temp;
          }
          JOptionPane.showMessageDialog(this,message, BundleData.getString("提示信息"), 1);
      }
      // Exiting ends the whole JVM, so disposal and the reference display below happen only when
      // the model does not ask for exit.
      if(isEndExit)
        System.exit(0);
      dispose();
      ProcessRef.showRefObject(m_processOperation.getProcessModel(),this);

    } catch (Exception ex) {
      com.braleria.model.Util.Log.error("checkAndSaveValue", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.
                                    getString("提示信息"), 0);
    }
  }


  public boolean checkEditFieldValue(String name, Object value) throws Exception {
    // Without an operation there is nothing to check against, so every value is accepted.
    if (m_processOperation == null) return true;
    try {
      EditField field = m_processOperation.getProcessModel().getField(name);
      return m_processOperation.checkEditFieldValue(field, value);
    }
    catch (Exception ex) {
      throw ex;
    }
  }
  private boolean checkSaveValue(int row, int checkNo) {
    try {
      // Skips the check when the same row and check number were already run.
      if (m_row != row || m_checkNo != checkNo) {
        m_row = row;
        m_checkNo = checkNo;
        //检查bill栏目的重复性及相互关系
        m_processOperation.checkSaveValue(0, checkNo);
      }
    }
    catch (SQLStatementException ex) {
      // A non-negative offset marks a hard error: the message is shown and saving stops.
      if (ex.offsetRequested() >= 0) { //是错误
        ex.printStackTrace();
        JOptionPane.showMessageDialog(
            this, Misc.message(ex), BundleData.getString("提示信息"), 0);
        return false;
      }
      else {
        // Otherwise it is a warning the user may accept; option type 2 gives OK and Cancel. OK
        // resumes with the next check number: a warning from check 0 on row 3 leads to
        // checkSaveValue(3, 1), which differs from the stored pair and so runs. A blank warning
        // falls through and counts as passed.
        String message = Misc.message(ex);
        if (message.trim().length()>0){
          message +=BundleData.getString("需要继续");
          if(ex.getRow()>0){
            message =BundleData.getString("在")+( ex.getRow()+0)+BundleData.getString("行")+message;
          }
          int intOK= JOptionPane.showConfirmDialog(this,message, BundleData.getString("提示信息"), 2);
          if(intOK==JOptionPane.OK_OPTION){
            return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
          }else{
            return false;
          }
        }
      }
    }
    return true;
  }

  public void disposePanel() {
    curPanel = null;
  }

  private JPanel getButtonPanel() {
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    buttonOk.setName("Ok");
    buttonOk.setIWindow(this);
    // The model's next-reference title, when non-blank, replaces the OK label.
    String title = m_processOperation.getProcessModel().getNextRefTitle();
    if(title!=null&&title.trim().length()>0)
      buttonOk.setText(title);
    buttonOk.setSize(100, 20);
    // Each press of OK reruns the whole process, validation included.
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        runProcess();
      }
    });
    panel.add(buttonOk);
    buttonCancel.setName("cancel");
    buttonCancel.setIWindow(this);
    buttonCancel.setSize(100, 20);
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
    panel.add(buttonCancel);
    return panel;
  }
  private void initPanel(ProcessMode editModel, boolean isLoad) {

    setTitle(BundleData.getUserString(editModel.getTitle()));
    curPanel = (JPanel) getContentPane();
    curPanel.setLayout(new BorderLayout());
    // The operation must exist before getButtonPanel is called, because that method reads its
    // model for the OK title.
    m_processOperation = new ProcessOperation(editModel,isLoad);
    editPanel = new ProcessEditPanel(editModel, getAllComponents(), this, m_processOperation);
    m_processOperation.setCtx(ctx);
    m_processOperation.setEditPanel(editPanel);
    editPanel.setEditState(true);
    editPanel.setFormEditDialog(this);
    curPanel.add(editPanel, BorderLayout.CENTER);
    curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
    setFocusComponent();
  }

  protected void runProcess() {
    // The waiting window is shown before the worker starts, so it is visible while the process
    // runs.
    waiting = getWaiting();
    waiting.setTitle(m_processOperation.getProcessModel().getTitle());
    if (waiting != null) {
      waiting.pack();
      waiting.show();
    }
    startReport();

  }
  /**
   * Collects the read-write editors from the map's values, then puts OK and Cancel right after
   * them; with maxIndex 5 they get tab indices 6 and 7.
   */
  public void setTabIndexCompoents(Map value,  int maxIndex) {
    Vector editCompents = new Vector(10);
    Object objs[] = value.values().toArray();
    int size = objs.length;
    for (int i = 0; i < size; i++) {
      Object obj = objs[i];
      if (obj != null && obj instanceof AEditor) {
        AEditor editor = (AEditor) obj;
        if (editor.isReadWrite()) {
          editCompents.add(editor);
        }
      }
    }
    buttonOk.setTabIndex(maxIndex+1);
    buttonCancel.setTabIndex(maxIndex+2);
    editCompents.add(buttonOk);
    editCompents.add(buttonCancel);
    super.setTabIndexCompoents(editCompents);
  }

  private SwingWorker startReport() {
    // construct always returns true; the actual outcome is left in m_taskSucceed and
    // m_errorString.
    final SwingWorker worker = new SwingWorker() {
      public Object construct() {
        setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // Reset on each run so the results of an earlier press are not reused.
        m_taskSucceed = false;
        m_errorString = null;
        try {//执行操作
          checkAndSaveValue();
        }
        catch (Exception e) {
          com.braleria.model.Util.Log.error("startReport", e);
          m_errorString = Misc.message(e);
        }
        setCursor(Cursor.getDefaultCursor());
        if (m_errorString == null) {
          m_taskSucceed = true;
        }
        return new Boolean(true);
      }

      // Closes the waiting window and shows any recorded error in a dialog with no owner.
      public void finished() {
        if (waiting != null) {
          waiting.dispose();
        }
        clearWaiting();
        if (m_errorString != null) {
          System.err.println(m_errorString);
          JOptionPane.showMessageDialog(null,
                                        m_errorString,
                                        BundleData.getString("处理运行失败"),
                                        JOptionPane.ERROR_MESSAGE);
        }
      }
    };
    worker.start();
    return worker;
  }

}
