/*
 * Builds an advanced-search panel with a button bar above an editable table of search conditions,
 * whose rows live in an AdvTableModel created from the data source. The constructor must call
 * loadData before initTable, because initTable binds the table to tableModel. The selection
 * listener records the settled row in selectRowAdvSQL. When the operation combo gains focus, it
 * reads that row's edit type to choose its operator list. Column 6 is edited and rendered through
 * this panel as ITableValueEdit, which supplies each row's field and the candidate values the data
 * source offers for it.
 */
package com.braleria.gui.find;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.commElement.ComBoxLeftBracket;
import com.braleria.gui.element.commElement.ComBoxLookupOperationModel;
import com.braleria.gui.element.commElement.ComBoxNumbericOperationModel;
import com.braleria.gui.element.commElement.ComBoxRightBracket;
import com.braleria.gui.element.commElement.ComboxDateOperationModel;
import com.braleria.gui.element.commElement.ComboxRelative;
import com.braleria.gui.element.commElement.ComboxStringOperationModel;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.tableEditor.FindStringElement;
import com.braleria.gui.element.tableEditor.FindValueEditor;
import com.braleria.gui.element.tableEditor.ITableValueEdit;
import com.braleria.gui.element.tableEditor.RowValueRenderer;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.other.AdvTableModel;
import com.braleria.model.panel.IWindow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * 高级查询面板
 */
public class FindAdvancePanel
    extends FPanel implements ITableValueEdit {

  /**
   * Index of the last settled table selection; -1 until the first selection event arrives. The
   * operations focus listener reads it.
   */
  int selectRowAdvSQL = -1;
  TableEdit editTable = new TableEdit();
  /**
   * One combo serves as the editor for column 5; its model is replaced each time it gains focus,
   * so it always matches the current row's type.
   */
  JComboBox operations = new JComboBox();

  /**
   * Editor for column 4; loadData fills its model with the data source's columns.
   */
  private JComboBox columns = new JComboBox();
  private AdvTableModel tableModel = null;
  private IRunDataSource m_dataSource = null;
  private IWindow m_window = null;
  /**
   * 构造函数
   * @param dataSource IRunDataSource
   * @param window IWindow
   */
  public FindAdvancePanel(IRunDataSource dataSource, IWindow window) {

    m_window = window;
    this.setLayout(new BorderLayout());
    // The button bar is built after m_window is assigned, because every button is bound to that
    // window.
    this.add(initButtonPanel(), BorderLayout.NORTH);
    this.add(editTable, BorderLayout.CENTER);
    m_dataSource = dataSource;
    loadData();
    initTable();

  }

  /**
   * Drops the panel's references and clears FindStringElement's static map before the superclass
   * finalizer runs.
   */
  protected void finalize() throws Throwable {
    editTable = null;
    operations = null;
    columns = null;
    tableModel = null;
    m_dataSource = null;
    FindStringElement.clearMap();
    super.finalize();
  }

  /**
   * Always returns the field of row 0, whatever row is selected.
   */
  public IDataSourceField getCurField() {
    return tableModel.getField(0);

  }

  public IDataSourceField getCurField(int row) {
    return tableModel.getField(row);

  }

  public Vector getCurFieldData(int row) {

    IDataSourceField field = getCurField(row);

    String name = field.getName();
    // The prefix may match anywhere in the name, but the cut always removes the first four
    // characters; for example, "ADV_CODE" is looked up as "CODE".
    if (name.indexOf("ADV_") != -1) {
      name = name.substring(4);

    }

    // If the lookup throws, this empty vector is returned and the exception is discarded.
    Vector dataVector2 = new Vector(2);
    try {
      dataVector2 = m_dataSource.getFindColumValues(name);

    }
    catch (Exception ex) {

    }
    return dataVector2;
  }

  public String getImageName() {
    return "FindAdvancePanel";

  }

  /**
   * Each action works directly on tableModel or on column widths, and the tab indexes run from 3
   * to 7 in the order the buttons are added.
   */
  private JPanel initButtonPanel() {

    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));

    //Clear
    CommButton jButton = GuiTools.getButton(BundleData.
                                                     getString(
        "全清"),
                                            BundleData.
                                            getString("全清"),
                                            "ClearAll",
                                            0);
    jButton.setMnemonic('C');
    jButton.setIWindow(m_window);
    jButton.setTabIndex(3);
    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        tableModel.clearAll();

      }
    });
    panel.add(jButton);
    //Delete
    jButton = GuiTools.getButton(BundleData.
                                          getString(
        "删除"),
                                 BundleData.
                                 getString("删除"),
                                 "Delete",
                                 1);
    jButton.setMnemonic('C');
    jButton.setIWindow(m_window);
    jButton.setTabIndex(4);
    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {

        // Deletes the row that editTable reports as current, which is not necessarily
        // selectRowAdvSQL.
        tableModel.Delete(editTable.getCurRow());
      }
    });
    panel.add(jButton);

    //Add
    jButton = GuiTools.getButton(BundleData.
                                          getString(
        "增加"),
                                 BundleData.
                                 getString("增加"),
                                 "AddIn",
                                 2);
    jButton.setMnemonic('A');
    jButton.setIWindow(m_window);
    jButton.setTabIndex(5);
    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        tableModel.add();

      }
    });
    panel.add(jButton);

    //Complex: show the bracket columns
    jButton = GuiTools.getButton(BundleData.
                                          getString(
        "复杂"),
                                 BundleData.
                                 getString("复杂"),
                                 "Complex",
                                 3);
    jButton.setMnemonic('F');
    jButton.setIWindow(m_window);
    jButton.setTabIndex(6);
    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Complex mode gives the bracket columns 1, 3 and 7 a width of 50; Simple mode sets them
        // back to 0.
        setTableWidth(true);

      }
    });
    panel.add(jButton);
    //Simple: hide the bracket columns
    jButton = GuiTools.getButton(BundleData.
                                          getString(
        "简单"),
                                 BundleData.
                                 getString("简单"),
                                 "Simple",
                                 4);
    jButton.setMnemonic('S');
    jButton.setIWindow(m_window);
    jButton.setTabIndex(7);
    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        setTableWidth(false);

      }
    });
    panel.add(jButton);

    panel.setBorder(ABorder.getABorder());
    return panel;

  }

  private void initTable() {

    editTable.getTable().setModel(tableModel);
    editTable.getTable().setRowSelectionAllowed(true);
    editTable.getTable().setColumnSelectionAllowed(false);
    GuiUtil.initTable2(editTable.getTable(), tableModel);

    editTable.getTable().getSelectionModel().addListSelectionListener(
        new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped, so only the final selected row is stored.
        if (e.getValueIsAdjusting()) {
          return;
        }
        else {
          selectRowAdvSQL = editTable.getTable().getSelectedRow();
        }
      }
    });

    ComBoxLeftBracket leftCom = new ComBoxLeftBracket();
    ComBoxRightBracket rightCom = new ComBoxRightBracket();

    ComboxRelative relaCom = new ComboxRelative();

    // the operation list depends on the edit type of the selected row
    operations.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        // Column 0 of the selected row holds the row's edit type as an Integer. A date type gets
        // date operators, a numeric type gets numeric ones, a lookup type gets lookup ones, and
        // any other type falls back to string operators.
        Object obj = editTable.getTable().getValueAt(selectRowAdvSQL, 0);
        int type = (Integer) obj;
        if (EditType.isDateType(type)) {
          operations.setModel(new ComboxDateOperationModel());
        }

        else if (EditType.isNumericType(type)) {
          operations.setModel(new ComBoxNumbericOperationModel());
        }

        else if (EditType.isLookUp(type)) {

          operations.setModel(new ComBoxLookupOperationModel());
        }

        else {
          operations.setModel(new ComboxStringOperationModel());
        }
      }
    });

    // Columns 1 and 3 share the same left-bracket combo instance; column 2 holds the relation,
    // column 4 the field, column 5 the operator and column 7 the right bracket.
    editTable.setColumnType(1, 26, leftCom);
    editTable.setColumnType(2, 26, relaCom);
    editTable.setColumnType(3, 26, leftCom);
    editTable.setColumnType(4, 26, columns);
    editTable.setColumnType(5, 26, operations);

    editTable.setColumnType(7, 26, rightCom);
    TableColumn tc = editTable.getTable().getColumnModel().getColumn(6);
    // The editor and the renderer both receive this panel, so the value cell can call getCurField
    // and getCurFieldData for its row.
    tc.setCellEditor(new FindValueEditor(this, m_window));
    tc.setCellRenderer(new RowValueRenderer(this));

  }

  private void loadData() {
    // Creates the model that initTable later attaches to the table.
    tableModel = new AdvTableModel(m_dataSource);
    columns.setModel(new ComBoxColumnModel(m_dataSource));

  }

  /**
   * Persists the conditions by delegating to tableModel.
   */
  public void save() {
    tableModel.save();

  }

  private void setTableWidth(boolean isTrue) {
    TableColumnModel colModel = editTable.getTable().getColumnModel();
    if (isTrue) {
      colModel.getColumn(1).setPreferredWidth(50);
      colModel.getColumn(3).setPreferredWidth(50);
      colModel.getColumn(7).setPreferredWidth(50);

    }
    else {
      colModel.getColumn(1).setPreferredWidth(0);
      colModel.getColumn(3).setPreferredWidth(0);
      colModel.getColumn(7).setPreferredWidth(0);

    }
    // updateUI is called so the changed preferred widths are laid out again at once.
    editTable.updateUI();

  }

  public void setWindow(IWindow value) {
    editTable.setIWindow(value);

  }

  /**
   * Commits any cell edit in progress, but only when the table has at least one row.
   */
  public void stopEdit() {
    if (editTable.getModel().getRowCount() > 0) {
      editTable.stopEditor(true);

    }
  }

}
