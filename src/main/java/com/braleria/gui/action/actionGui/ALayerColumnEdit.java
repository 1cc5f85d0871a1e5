/*
 * Shows the column layer rules from AhColumnLayerRules.getMyObject in an editable table, opens
 * LayerEditDialog when a table row is double-clicked, and saves the rules on request. Both
 * constructors link the table to this dialog, set the title and call initPanel. initPanel lays out
 * the content pane through getCenter, which loads the model, registers this dialog as a listener
 * on both the model and the table, and adds the Save and Exit button row. Table property events
 * enable Save, and a successful save disables it again.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.extModel.AhColumnLayerRules;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ALayerColumnEdit
    extends ArchesDialog {

  /**
   * Created when the field is declared, so the constructors can call setIWindow on it before
   * initPanel builds the layout.
   */
  private TableEdit columnTable = new TableEdit();
  private JPanel curPanel;
  private CommButton jButtonOK = null;
  private AhColumnLayerRules m_model = null;

  public ALayerColumnEdit(JFrame parent, boolean modal) {
    super(parent, modal);
    columnTable.setIWindow(this);
    this.setTitle(BundleData.getString("层状编码编辑"));
    initPanel();
  }

  public ALayerColumnEdit(JDialog parent, boolean modal) {
    super(parent, modal);
    columnTable.setIWindow(this);
    this.setTitle(BundleData.getString("层状编码编辑"));
    initPanel();
  }

  public void disposePanel() {
    m_model = null;
    curPanel = null;
    columnTable = null;
    jButtonOK = null;
  }

  private JComponent getCenter() {
    JPanel pane = new FPanel();
    pane.setLayout(new BorderLayout());
    // m_model must be set here, before setTableModel binds it and before any table event reaches
    // propertyChange, which reads it.
    m_model = AhColumnLayerRules.getMyObject();
    m_model.addUpdateDataListener(this);
    setTableModel(m_model);
    columnTable.addTablePropertyListener(this);
    columnTable.setBorder(ABorder.getABorder());
    pane.add(columnTable, BorderLayout.CENTER);
    pane.add(this.initButtonPanel(), BorderLayout.SOUTH);
    this.getStatusPanel().setMessage(BundleData.getString("请选择一个要编辑的层状字段修改操作"));
    return pane;
  }

  public ITableDisplay getTablePanel() {
    return columnTable;
  }

  private JPanel initButtonPanel() {
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    jButtonOK =
        GuiTools.getButton(BundleData.getString("保存"), BundleData.getString("保存"), "Save",
                           SwingConstants.CENTER);
    jButtonOK.setMnemonic('S');
    // Save starts disabled and stays so until propertyChange receives its first table event.
    jButtonOK.setEnabled(false);
    jButtonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        saveEditValue();
      }
    });
    panel.add(jButtonOK);

    CommButton jButton =
        GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit",
                           SwingConstants.CENTER);
    jButton.setMnemonic('X');
    jButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
    panel.add(jButton);
    panel.setBorder(ABorder.getABorder());
    return panel;
  }

  private void initPanel() {
    try {
      curPanel = (JPanel) this.getContentPane();
      curPanel.setLayout(new BorderLayout());
      // Gives the dialog an initial size of 800 by 600 pixels.
      curPanel.setPreferredSize(new Dimension(800, 600));
      curPanel.add(getCenter(), BorderLayout.CENTER);
      this.addStatusPanel(curPanel);
      this.setOpenState();
    }
    catch (Exception ex) {
      Log.error("initPanel", ex);
    }
  }

  public void propertyChange(PropertyChangeEvent e) {
    try {
      // A double-click event carries an Integer that m_model.getForm turns into a form; that
      // form's key ID, fields and system ID are passed to the layer editor.
      if ("#TABLEDCLICK#".equals(e.getPropertyName())) {
        com.braleria.model.billModel.FormModel form = m_model.getForm((Integer) e.getNewValue());
        new LayerEditDialog((JFrame) getOwner(), form.getKeyID(), form.getFields(), form.getSystemID());
        // Afterwards the rules object is fetched again, bound to the table and registered for
        // updates again, so the table reflects the model as it is after the layer edit.
        setTableModel(m_model = AhColumnLayerRules.getMyObject());
        m_model.addUpdateDataListener(this);
      }
      // Runs for every table property event, not only double-clicks, so any table change makes
      // Save available.
      jButtonOK.setEnabled(true);
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
    }
  }
  private void saveEditValue() {
    try {
      // Ends any cell edit still in progress before the model is written.
      columnTable.stopEditor(true);
      m_model.save();
      // Reached only when save returns normally; if it throws, Save stays enabled, the error is
      // logged and its message is shown in an error dialog.
      jButtonOK.setEnabled(false);
    }
    catch (Exception ex) {
      Log.error("saveEditValue", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);

    }
  }
  /**
   * The table is marked as having no data before the model is swapped. The row count goes to the
   * status panel only when the panel and the model are both non-null, while a null model is still
   * handed to the table.
   */
  private void setTableModel(AhColumnLayerRules typeReport) {
    columnTable.setIsData(false);
    columnTable.setModel(typeReport);
    if (null != this.getStatusPanel() && null != typeReport)
      this.getStatusPanel().setTotalRow(typeReport.getRowCount());
  }
}
