/*
 * Lists recent operations in a non-modal dialog whose table is bound to an AOperationLogModel, and
 * reopens the one the user picks. The table reports selections, keyboard moves and double-clicks
 * to propertyChange, which keeps the model's current row in step. The OK button or a double-click
 * then calls isOK. isOK reads the current AOperationItem, copies its module, system, title and IDs
 * into AhSystemInit, writes a log entry, starts the menu through RunFunction and closes the
 * dialog.
 */
package com.braleria.gui.main;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.AOperationItem;
import com.braleria.model.mainModel.AOperationLogModel;
import com.braleria.model.mainModel.AhSystemInit;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AOperationDialog extends ArchesDialog {
  private JPanel curPanel = null;
  private JPanel centerPanel = null;

  /**
   * Construct the dialog
   */
  public AOperationDialog(JDialog Parent) {
    super(Parent, false);
    setTitle(BundleData.getString("最近操作"));
    initPanel();
  }

  /**
   * These initializers run before either constructor body, so initPanel can already bind the table
   * to the model.
   */
  private TableDisplayElement tableElement = new TableDisplayElement();
  private AOperationLogModel model = new AOperationLogModel(null);
/**
 * Only the JFrame constructor sets this; when the dialog is built from a JDialog it stays null,
 * and runMenu receives null as its frame.
 */
private JFrame m_frame=null;
  /**
   * Construct the dialog
   */
  public AOperationDialog(JFrame Parent) {
    super(Parent, false);
	  m_frame=Parent;
	setTitle(BundleData.getString("最近操作"));
    initPanel();
  }

  /**
   * Removes the content pane's children and drops the panel references held here.
   */
  public void disposePanel() {
    if (null != curPanel)
      curPanel.removeAll();
    curPanel = null;
    if (null != centerPanel)
      centerPanel = null;
  }

  private JPanel initButtonPanel() {
    CommButton jButtonOK = null;
    CommButton jButtonCancel = null;
    jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.
                                   getString("确定"), "Ok",
                                   1);
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    // Tab indices start past 2, so OK gets 3 and Exit gets 4.
    int maxTabIndex = 2;
    jButtonOK.setMnemonic('K');
    jButtonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        isOK();
      }
    });
    jButtonOK.setIWindow(this);
    jButtonOK.setTabIndex(maxTabIndex + 1);
    panel.add(jButtonOK);

    jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.
                                       getString("退出"), "Exit",
                                       0);
    jButtonCancel.setMnemonic('X');
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
      }

    });
    jButtonCancel.setIWindow(this);
    jButtonCancel.setTabIndex(maxTabIndex + 2);
    panel.add(jButtonCancel);
    panel.setBorder(ABorder.getABorder());
    return panel;
  }

  private void initPanel() {
    curPanel = (JPanel)this.getContentPane();
    curPanel.setPreferredSize(new Dimension(500, 600));
    curPanel.setLayout(new BorderLayout());

    curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
    curPanel.add(tableElement, BorderLayout.CENTER);
    tableElement.setModel(model);
    // Registers this dialog for the table's property events, which is how row changes and
    // double-clicks reach propertyChange.
    tableElement.addTablePropertyListener(this);
    setOpenState();
  }


  private void isOK() {
    //保存选择的项目
    AOperationItem item = model.getCurField();
    int menuID=item.getMenuID();
    // An item whose menu ID is zero or less only closes the dialog; nothing is stored, logged or
    // run.
    if (menuID>0){
      // The wait cursor covers the AhSystemInit updates, the log write and the menu run. If any of
      // these throws, the default cursor is not restored and dispose is not reached. When the call
      // came through propertyChange, that exception is only logged.
      this.setCursor(Cursor.WAIT_CURSOR);
      AhSystemInit.getMy(null).setCurType(item.getmoduleName());
      AhSystemInit.getMy(null).setSystemName(item.getSystemName());
      AhSystemInit.getMy(null).setCurTitle(item.getMenuName());
      AhSystemInit.getMy(null).setCurOperation("进入");
      AhSystemInit.getMy(null).setSystemID(item.getSystemID());
      AhSystemInit.getMy(null).setMenuID(menuID);

      AOperationLogDB.saveLog(" ", null, null);
      RunFunction.runMenu(menuID,false,item.getSystemID(),m_frame);
      this.setCursor(Cursor.getDefaultCursor());

    }
	  this.dispose();
  }


  /**
   * 处理界面上的键值消息
   * @param e PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent e) {
    try {
      String prop = e.getPropertyName();
      // Property names are compared case-insensitively. Select, move and current-row events only
      // move the model's current row, while a double-click also confirms the row.
      if (prop.equalsIgnoreCase("#TABLESELECT#") ||
          prop.equalsIgnoreCase("#TABLEMOVE#") ||
          prop.equalsIgnoreCase("#CURROW#")
          ) {
        // The new value must be an Integer row index; any other type throws ClassCastException,
        // which the catch below logs.
        int selectRow = ( (Integer) e.getNewValue()).intValue();
        model.setCurRow(selectRow);
      } else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
        int selectRow = ( (Integer) e.getNewValue()).intValue();
        model.setCurRow(selectRow);
        isOK();
      }
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
    }

  }


}
