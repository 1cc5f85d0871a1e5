/*
 * Lets the user pick and order the sort fields of an IRunDataSource using two tables. loadData
 * fills the left model with eligible fields that have no order yet, and through sortData fills the
 * right model with ordered fields, ascending by order number. Buttons and the two mouse adapters
 * move titles between the models, reorder the right one and flip its descending flag. The
 * selected-row indexes lngField and lngSelected, kept current by selection listeners, steer these
 * moves. Only Ok writes back: saveSetting clears old orders, gives each right-hand row a 1-based
 * order by title and saves the source.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class FieldOrder extends JDialog {

  private JPanel curPanel;

  /**
   * Model of the left table, with one column holding the titles of fields not chosen for sorting.
   */
  private DefaultTableModel fieldModel = new DefaultTableModel();

  private TableDisplayElement fieldTable = new TableDisplayElement();

  /**
   * Row last selected in the left table, or -1 for none; the selection listener in initTable sets
   * it and addAction reads it.
   */
  private int lngField = -1;

  /**
   * Row selected in the right table, or -1 for none. It is package-private because
   * SelectedFieldMouseAdapter reads it, and the up and down buttons keep it in step after moving a
   * row.
   */
  int lngSelected = -1;

  private IRunDataSource m_dataSource;

  /**
   * Model of the right table: column 0 is the field title and column 1 is a Boolean that is TRUE
   * for descending. Row order is the sort order that gets saved.
   */
  DefaultTableModel selectedModel = new DefaultTableModel();

  TableEdit selectedField = new TableEdit(); 

  /**
   * 初始化
   */
  public FieldOrder(JFrame parent, boolean modal, IRunDataSource dataSource) {
    super(parent, modal);
    // The source must be set before initDialog, because initDialog reads it through loadData.
    m_dataSource = dataSource;
    initDialog();
  }

  public FieldOrder(JDialog parent, boolean modal, IRunDataSource dataSource) {
    super(parent, modal);
    m_dataSource = dataSource;
    initDialog();
  }

  /**
   * 左边的移动到右边的方法
   */
  final void addAction() {
    // Acts only when lngField is a valid row of the left model; otherwise the stale index is reset
    // to -1 and nothing moves.
    if ((lngField > -1) && (lngField <= fieldModel.getRowCount() - 1)) {
      String title = String.valueOf(fieldModel.getValueAt(lngField, 0));

      fieldModel.removeRow(lngField);

      // Only the title moves across, and the new row is appended at the end of the right table as
      // ascending (FALSE).
      Vector row = new Vector(10);
      row.add(title);
      row.add(Boolean.FALSE);
      selectedModel.addRow(row);
    } else {
      lngField = -1;
    }
  }

  /**
   * 清除全部已经选择的排序
   */
  private void clearOldSetting() {

    // Resets each field that has an order above 0 or a descending flag, so that fields dropped
    // from the right table lose their old sort settings.
    int count = m_dataSource.getColumnCount();
    for (int j = 0; j < count; j++) {
      IDataSourceField field = m_dataSource.getField(j);
      if ((field.getLngOrder() > 0) || (field.isDesc())) {
        field.setState(1);
        field.setLngOrder(0);
        field.setDesc(false);
      }
    }

  }

  /**
   * 释放所占有的内存
   */
  public void dispose() {
    // Models and the source are released here, so nothing may use them after dispose.
    curPanel = null;
    fieldTable = null;
    selectedField = null;
    fieldModel = null;
    selectedModel = null;
    m_dataSource = null;
    super.dispose();
  }

  private JPanel getButtonPanel() {

    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    JButton button = new CommButton(BundleData.getString("确定"), "Ok",
        'K');
    button.setName("Ok");
    button.setSize(100, 20);
    button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // saveSetting must run first because dispose nulls the models and the source it reads.
        saveSetting();
        dispose();
      }
    });
    panel.add(button);

    // Cancel disposes without saving, so the source keeps its previous order settings.
    button = new CommButton(BundleData.getString("取消"), "Cancel", 'Q');
    button.setName("cancel");
    button.setSize(100, 20);
    button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
      }
    });
    panel.add(button);

    return panel;
  }

  private JPanel getPanel() {
    JPanel panel = new FPanel();
    panel.setPreferredSize(new Dimension(600, 400));
    GridBagLayout mainLayout = new GridBagLayout();
    panel.setLayout(mainLayout);

    JLabel noLabel = new JLabel(BundleData.getString("可供应选择的字段"));
    JLabel yesLabel = new JLabel(BundleData.getString("排序字段"));

    JButton bAdd = new CommButton(BundleData.getString("加入"), "AddIn",
        'I');
    bAdd.setMargin(new Insets(2, 2, 2, 2));
    bAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addAction();
      }
    });

    JButton bRemove = new CommButton(BundleData.getString("移出"),
        "MoveOut", 'O');
    bRemove.setMargin(new Insets(2, 2, 2, 2));
    bRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        moveAction();
      }
    });

    JButton bUp = new CommButton(BundleData.getString("向上"), "MoveUp",
        'U');
    bUp.setMargin(new Insets(2, 2, 2, 2));
    bUp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // Swaps the selected row with the one above and reselects it; for example, with
        // lngSelected 2 the row moves to index 1 and lngSelected becomes 1. Row 0 and -1 do
        // nothing.
        if (lngSelected > 0) {
          selectedModel.moveRow(lngSelected, lngSelected, lngSelected - 1);
          lngSelected -= 1;
          selectedField.getTable().setRowSelectionInterval(lngSelected,
              lngSelected);
        }
      }
    });

    JButton bDown = new CommButton(BundleData.getString("向下"),
        "MoveDown", 'D');
    bDown.setMargin(new Insets(2, 2, 2, 2));
    bDown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // Mirrors the up button: it acts only when a row is selected and is not the last row, so
        // moveRow never goes past the end.
        if ((lngSelected < selectedModel.getRowCount() - 1)
            && (lngSelected >= 0)) {
          selectedModel.moveRow(lngSelected, lngSelected, lngSelected + 1);
          lngSelected += 1;
          selectedField.getTable().setRowSelectionInterval(lngSelected,
              lngSelected);
        }
      }
    });

    // Grid columns: 0 holds the available list, 1 the add and remove buttons, 2 the sort list, and
    // 3 the up and down buttons. Both tables span five rows and take all extra space through
    // weight 1.0.
    panel.add(noLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
            0, 0), 0, 0));
    panel.add(yesLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
            0, 0), 0, 0));
    panel.add(bAdd, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4,
            4, 4), 0, 0));
    panel.add(bRemove, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4,
            4, 4), 0, 0));
    panel.add(fieldTable, new GridBagConstraints(0, 1, 1, 5, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4,
            4, 4), 0, 0));
    panel.add(selectedField, new GridBagConstraints(2, 1, 1, 5, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4,
            4, 4), 0, 0));
    panel.add(bUp, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4,
            4, 4), 0, 0));
    panel.add(bDown, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4,
            4, 4), 0, 0));

    return panel;
  }

  /**
   * 初始化
   */
  public void initDialog() {
    // Any exception while building the dialog is only logged, so the dialog may be left partly
    // filled.
    try {
      setTitle(BundleData.getString("排序设置"));
      curPanel = (JPanel) getContentPane();
      curPanel.setLayout(new BorderLayout());
      curPanel.add(getPanel(), BorderLayout.CENTER);
      curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
      // loadData must run before initTable, because it gives both models their columns and
      // initTable then configures columns 0 and 1 of the tables.
      loadData();
      initTable();
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      GuiUtil.showCenterScreen(this);
    } catch (Exception ex) {
      Log.error("initDialog", ex);
    }
  }

  /**
   * 初始化表格组件
   */
  private void initTable() {

    fieldTable.getJTable().setModel(fieldModel);
    selectedField.getJTable().setModel(selectedModel);

    fieldTable.getTable().setSelectionMode(
        ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    fieldTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    fieldTable.getTable().setRowSelectionAllowed(true);
    fieldTable.getTable().setColumnSelectionAllowed(false);
    fieldTable.getTable().getColumnModel().getColumn(0).setPreferredWidth(
        200);

    fieldTable.setEditable(false);

    selectedField.getTable().setSelectionMode(
        ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    selectedField.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    selectedField.getTable().setRowSelectionAllowed(true);
    selectedField.getTable().setColumnSelectionAllowed(false);
    selectedField.getTable().getColumnModel().getColumn(0).setPreferredWidth(
        200);
    selectedField.getTable().getColumnModel().getColumn(1).setPreferredWidth(
        50);

    // Column 1 of the sort table, the descending flag, gets its own renderer and editor. The table
    // is set not editable, and the flag is changed by double-click in SelectedFieldMouseAdapter.
    TableCellRenderer cell = new ATableRenderer(21);
    TableCellEditor edit = new EditCellRenderer(21);
    selectedField.getTable().getColumnModel().getColumn(1).setCellRenderer(
        cell);
    selectedField.getTable().getColumnModel().getColumn(1).setCellEditor(
        edit);
    selectedField.setEditable(false);

    fieldTable.getTable().getSelectionModel().addListSelectionListener(
        new ListSelectionListener() { // 记录当前选中行
          public void valueChanged(ListSelectionEvent e) {
            // Skips intermediate events while a selection is still changing, so the index is
            // recorded once it settles; getSelectedRow gives -1 when the selection is cleared.
            if (e.getValueIsAdjusting()) {
              return;
            }
            lngField = fieldTable.getTable().getSelectedRow();
          }
        });

    selectedField.getTable().getSelectionModel().addListSelectionListener(
        new ListSelectionListener() { // 记录当前选中行
          public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) {
              return;
            }
            lngSelected = selectedField.getTable().getSelectedRow();
          }
        });

    // A double-click on the sort table moves a row back or toggles descending, and a double-click
    // on the field table adds a row.
    selectedField.getTable().addMouseListener(new SelectedFieldMouseAdapter(this));


    fieldTable.getTable().addMouseListener(new FieldListMouseAdapter(this));

  }

  /**
   * 将可排序字段加入到列表
   *
   */
  private void loadData() {

    // 设置表头
    Vector col = new Vector(10);
    Vector selectData = new Vector(10);

    col.add(BundleData.getString("标题"));
    col.add(BundleData.getString("是否降序"));
    // The right table gets two columns, title and descending flag, while the left table gets only
    // the title.
    selectedModel.setColumnIdentifiers(col);

    col = new Vector(10);
    col.add(BundleData.getString("标题"));

    fieldModel.setColumnIdentifiers(col);

    int size = m_dataSource.getColumnCount();

    IDataSourceField field = null;
    // A field is listed only if its group-by is 0, it is not a cross title, its total model is 0,
    // it is shown and its field local is 0. Any other field appears in neither table and is never
    // reordered.
    for (int i = 0; i < size; i++) {
      field = (IDataSourceField) m_dataSource.getField(i);

      // 非显示字段排序除外
      if (field.getLngGroupBy() != 0) {
        continue;
      }

      if (field.isCrossTitle()) {
        continue;
      }

      if (field.getTotalModel() != 0) {
        continue;
      }
      if (!field.isShow()) {
        continue;
      }

      if (field.getFieldLocal() != 0) {
        continue;
      } else {
        Vector row = new Vector(10);
        // Fields that already have an order are collected for sortData, so the right table opens
        // in their saved order; the rest go to the left table in source order.
        if (field.getLngOrder() > 0) {
          selectData.add(field);
        } else {
          row.add(field.getTitle());
          fieldModel.addRow(row);
        }
      }
    }

    sortData(selectData);
  }

  /**
   * 右边的移动到左边的方法
   */
  final void moveAction() {
    // Uses the same guard as addAction, applied to the right table.
    if ((lngSelected > -1) && (lngSelected <= selectedModel.getRowCount() - 1)) {
      String title = String.valueOf(selectedModel.getValueAt(lngSelected, 0));

      selectedModel.removeRow(lngSelected);

      // The title returns to the end of the left table rather than its old place, and its
      // descending flag is dropped.
      Vector row = new Vector(10);
      row.add(title);
      fieldModel.addRow(row);
    } else {
      lngSelected = -1;
    }

  }

  /**
   * 保存当前的排序设置到数据源
   */
  private void saveSetting() {

    // Clearing first means any field no longer in the right table ends up with order 0 and
    // ascending.
    clearOldSetting(); // 首先清除原来的所有设置

    // Called before any cell is read, so column values are taken only after the right table's
    // editor has been stopped.
    selectedField.stopEditor(true);

    int size = selectedModel.getRowCount();
    for (int i = 0; i < size; i++) {
      int count = m_dataSource.getColumnCount();
      String title = String.valueOf(selectedModel.getValueAt(i, 0));
      // Column 1 is cast to Boolean, so each row must hold a Boolean there, as addAction and
      // sortData ensure.
      boolean isDesc = ((Boolean) selectedModel.getValueAt(i, 1)).booleanValue();

      for (int j = 0; j < count; j++) {
        IDataSourceField field = (IDataSourceField) m_dataSource.getField(j);

        // Rows are matched to fields by title ignoring case, and only the first match is updated;
        // a title with no match is skipped.
        if (!field.getTitle().equalsIgnoreCase(title)) {
          continue;
        }
        field.setState(1);
        // The order is the 1-based row position: rows A then B give A order 1 and B order 2.
        field.setLngOrder(i + 1);
        // Descending is only ever set to true here, because clearOldSetting has already reset it
        // to false.
        if (isDesc) {
          field.setDesc(true);
        }
        break;
      }
    }

    try {
      m_dataSource.saveItem();
    } catch (Exception ex) {
      Log.error("saveSetting", ex);
    }

  }

  /**
   * 对排序字段进行顺序的重排
   *
   * @param fields Vector
   */
  private void sortData(Vector fields) {
    // Appends rows to the right model in ascending lngOrder by first sorting the order numbers,
    // then adding, for each number, the first field that carries it.
    int size = fields.size();

    Vector temp = new Vector(10);
    Vector tempLng = new Vector(10);
    for (int i = 0; i < size; i++) {
      IDataSourceField field = (IDataSourceField) fields.elementAt(i);
      tempLng.add(new Integer(field.getLngOrder()));
    }
    Object[] objValue = tempLng.toArray();

    Integer temp1 = null;
    Integer temp2 = null;

    // Exchange sort: each pass moves the smallest remaining value to position i. For example,
    // orders 3, 1, 2 become 1, 3, 2 after the first pass and 1, 2, 3 after the second.
    for (int i = 0; i < size; i++) {
      temp1 = (Integer) objValue[i];
      for (int j = i; j < size; j++) {
        temp2 = (Integer) objValue[j];
        if (temp1.intValue() > temp2.intValue()) {
          objValue[i] = temp2;
          objValue[j] = temp1;
          temp1 = temp2;
        }
      }
    }

    for (int i = 0; i < size; i++) {
      int lngOrder = ((Integer) (objValue[i])).intValue();

      for (int j = 0; j < size; j++) {
        IDataSourceField field = (IDataSourceField) fields.elementAt(j);

        // Skips fields until one carries this order number, then adds its title and descending
        // flag as a row and stops searching.
        if (field.getLngOrder() != lngOrder) {
          continue;
        } else {
          Vector row = new Vector(10);
          row.add(field.getTitle());
          if (field.isDesc()) {
            row.add(Boolean.TRUE);
          } else {
            row.add(Boolean.FALSE);
          }
          selectedModel.addRow(row);
          break;
        }
      }
    }

    temp = null;
    tempLng = null;
    objValue = null;

  }
}
