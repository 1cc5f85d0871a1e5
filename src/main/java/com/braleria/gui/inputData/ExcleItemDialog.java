/*
 * Edits the settings of one Excel import held in an Excle2Model, in a window with a toolbar, a
 * split pane and a status panel. The split pane holds a header form over a TableEdit bound to the
 * same model. Each form field reports changes through vetoableChange, which writes the value into
 * the model, sets its state to 1 and raises the #DATACHANGED# flag so the toolbar is refreshed.
 * Toolbar and table actions arrive in propertyChange. Row selection moves the model's current row,
 * NEWEDIT and DELETEEDIT add and delete rows, and SAVEACTION saves the record and its items and
 * clears the flag. DATASOURCE opens ExcleInputDialog on the same model to try the import.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.inputData.Excle2Model;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * <p>Excel数据纵向导入设置，相关类Excle2Model</p>
 *
 */

public class ExcleItemDialog extends ArchesDialog implements VetoableChangeListener
{
// 数据窗口
  private JPanel curPanel;
// 导入设置数据
  Excle2Model m_barcode = null;
  /**
   * Created in setTable and returned by getTablePanel, so it is null until setTable runs and again
   * after disposePanel.
   */
  private TableEdit fieldTable;

  /**
   * Takes the settings model from the parent dialog and edits it in place.
   */
  public ExcleItemDialog(JDialog parent, boolean modal, Excle2Model model)
  {
      super(parent, modal);
      m_barcode = model;
      setTitle(BundleData.getSetString("Execle数据纵向导入设置"));
      // Assigned before initPanel, which is where getToolbar is called.
      typeToolbarID = -43; // 设置工具栏编号
      // setTable must come first because getCenter, called from initPanel, puts fieldTable into
      // the split pane; the other order would add a null component.
      setTable();
      initPanel();
  }

  /**
   * GridBagLayout布局管理器
   * @param panel JPanel
   * @param x int
   * @param y int
   * @param weigh double
   * @param width int
   * @param component JComponent
   * @param left int
   * @param right int
   */
  private void addElementInPanel(JPanel panel, int x, int y, double weigh,
                                 int width, JComponent component, int left,
                                 int right)
  {
      // Uses the same constraints as the other dialogs: one row high, equal weight on both axes,
      // west anchor, fill both ways, and only left and right insets.
      panel.add(component, new GridBagConstraints(x, y, width, 1, weigh, weigh,
              GridBagConstraints.WEST, GridBagConstraints.BOTH,
              new Insets(0, left, 0, right), 0, 0));
  }
  /**
   * 释放系统资源
   */
  public void disposePanel()
  {
      // Besides the main fields, this also clears columnFormat and tableCombox so the dialog no
      // longer holds any widget or the model.
      curPanel = null;
      fieldTable = null;
      m_barcode = null;
      this.columnFormat = null;
      this.tableCombox = null;
  }

  /**
   * 面板设置
   * @return JComponent
   */
  private JComponent getCenter()
  {
      // The divider at 80 pixels gives the header form a fixed strip at the top, and the item
      // table takes the rest.
      JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
      splitPane.setDividerLocation(80);
      splitPane.setTopComponent(getTitlePanel());
      splitPane.setBottomComponent(fieldTable);
      return splitPane;
  }

  public ITableDisplay getTablePanel()
  {
    return fieldTable;
  }

// 数据列选择列表
    ComBoxList columnFormat = new ComBoxList();
//得到跟表名关联的Combox
    private SystemTextRef tableCombox = null;
  /**
   * 得到面板对象
   * @return JComponent
   */
  private JComponent getTitlePanel()
  {
    // The form has three GridBag rows. Row 0 holds label and field pairs for the table, menu, name
    // and length across columns 0 to 7. Row 1 holds the data and backup directories, each spanning
    // 3 columns. Row 2 holds the memo, spanning 7 columns.
    JPanel panel = new FPanel();
    GridBagLayout mainLayout = new GridBagLayout();
          panel.setLayout(mainLayout);
          JLabel nameLabel = new JLabel(BundleData.getSetString("名称或标题") +
              ":");
          JLabel menuLabel = new JLabel(BundleData.getSetString("所属菜单") +
              ":");
          JLabel tableLabel = new JLabel(BundleData.getSetString("数据库表") +
              ":");
          JLabel lenLabel = new JLabel(BundleData.getSetString("数据列") +
              ":");
          IntegerEdit lenElement = new IntegerEdit("Len", false, false, 50, null, null);
          // count is pre-incremented before each setTabIndex, so the seven fields get tab indexes
          // 1 to 7 in the order name, menu, table, length, data directory, backup directory, memo.
          int count = 0;
          lenLabel.setHorizontalAlignment(JLabel.RIGHT);
          // The first constructor argument of each field ("name", "idTypeMenu", "idTable", "Len",
          // "File", "backFile", "Memo") matches a property name tested in vetoableChange.
          EditElement nameElement = new EditElement("name", false, false, 50);
          nameElement.setValue(m_barcode.getName());
          nameElement.setTabIndex(++count);
          nameElement.setIWindow(this);
          nameElement.addVetoableChangeListener(this);
          ComBox menuCombox = new ComBox("idTypeMenu", false, false);
          // A leading null item gives the menu box an empty choice ahead of the model's menus.
          menuCombox.addItem(null);
          Vector menus = m_barcode.getTypeMenus();  // 填充菜单列表
          int size = menus.size();
          for (int i = 0; i < size; i++)
              menuCombox.addItem(menus.get(i));
          menuCombox.setValue(m_barcode.getTypeName());
          menuCombox.setTabIndex(++count);
          menuCombox.setIWindow(this);
          menuCombox.addVetoableChangeListener(this);
          // Starts from the model's table name and is given the model's connection name.
          // vetoableChange later reads the chosen table from this field's text, not from the event
          // value.
          tableCombox = new SystemTextRef("idTable", this, 2, 0, m_barcode.getTableName(), "");
          tableCombox.setConnName(m_barcode.getConnName());
          tableCombox.addVetoableChangeListener(this);
          tableCombox.setTabIndex(++count);
          tableCombox.setIWindow(this);
          // The length is shown as an Integer, and vetoableChange casts the new "Len" value back
          // to Integer.
          lenElement.setValue(new Integer(m_barcode.getBarcodeLen()));
          lenElement.setTabIndex(++count);
          lenElement.setIWindow(this);
          lenElement.addVetoableChangeListener(this);
          addElementInPanel(panel, 0, 0, 0.0, 1, tableLabel,
                            5, 0);
          addElementInPanel(panel, 1, 0, 1, 1, tableCombox,
                            5, 0);
          addElementInPanel(panel, 2, 0, 0.0, 1, menuLabel,
                            5, 0);
          addElementInPanel(panel, 3, 0, 1, 1, menuCombox,
                            5, 0);
          addElementInPanel(panel, 4, 0, 0.0, 1, nameLabel,
                            5, 0);
          addElementInPanel(panel, 5, 0, 1, 1, nameElement,
                            5, 0);
          addElementInPanel(panel, 6, 0, 0.0, 1, lenLabel,
                            5, 0);
          addElementInPanel(panel, 7, 0, 1, 1, lenElement,
                            5, 20);

          JLabel fileLabel = new JLabel(BundleData.getSetString("数据文件目录") + ":");
          JLabel nextLabel = new JLabel(BundleData.getSetString("备份文件目录") + ":");
          EditElement FileEdit = new EditElement("File", false, false, 50);
          FileEdit.setValue(m_barcode.getFileUrl());
          FileEdit.addVetoableChangeListener(this);
          FileEdit.setTabIndex(++count);
          FileEdit.setIWindow(this);
          EditElement backFileEdit = new EditElement("backFile", false, false, 50);
          backFileEdit.setValue(m_barcode.getBackUpFileUrl());
          backFileEdit.addVetoableChangeListener(this);
          backFileEdit.setTabIndex(++count);
          backFileEdit.setIWindow(this);
          addElementInPanel(panel, 0, 1, 0.0, 1, fileLabel,
                            5, 0);
          addElementInPanel(panel, 1, 1, 1.0, 3, FileEdit,
                            5, 0);
          addElementInPanel(panel, 4, 1, 0.0, 1, nextLabel,
                            5, 0);
          addElementInPanel(panel, 5, 1, 1.0, 3, backFileEdit,
                            5, 20);
          JLabel memoLabel = new JLabel(BundleData.getSetString("说明") + ":");
          EditElement memoEdit = new EditElement("Memo", false, false, 50);
          memoEdit.setValue(m_barcode.getMemo());
          memoEdit.addVetoableChangeListener(this);
          memoEdit.setTabIndex(++count);
          memoEdit.setIWindow(this);
          addElementInPanel(panel, 0, 2, 0.0, 1, memoLabel,
                            5, 0);
          addElementInPanel(panel, 1, 2, 1.0, 7, memoEdit,
                            5, 20);

          return panel;
  }

  /**
   * 初始化面板
   */
  private void initPanel()
  {
      // The dialog registers for model updates, reuses the content pane at 800 by 600, and adds
      // the toolbar north, the split pane in the center and the status panel. setOpenState is
      // called last, after all components exist.
      m_barcode.addUpdateDataListener(this);
      curPanel = (JPanel)getContentPane();
      curPanel.setPreferredSize(new Dimension(800, 600));
      curPanel.setLayout(new BorderLayout());
      curPanel.add(getToolbar(), BorderLayout.NORTH);
      curPanel.add(getCenter(), BorderLayout.CENTER);
      addStatusPanel(curPanel);
      setOpenState();
  }

  /**
   * 事件响应监听处理方法
   * @param e PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent e)
  {
      try
      {
          // The base class handles the event first. An exception from any branch below is printed
          // and shown in an error dialog instead of propagating.
          super.propertyChange(e);
          String prop = e.getPropertyName();
          if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")) {
              // The new value is taken as an Integer row index. It is copied into the model's
              // current row and into the #CURROW# context entry, and then the toolbar is refreshed
              // for that key.
              int selectRow = ((Integer) e.getNewValue()).intValue();
              m_barcode.setCurRow(selectRow);
              Env.setContext(ctx, "#CURROW#", selectRow);
              changeToolbarEnable2("#CURROW#");
          } else if (prop.equalsIgnoreCase("NEWEDIT")) {
              m_barcode.addNew();
          } else if (prop.equalsIgnoreCase("DELETEEDIT")) {
              m_barcode.delete();
          } else if (prop.equalsIgnoreCase("SAVEACTION")) {
              // The record is saved before its items, and #DATACHANGED# is reset to 0 only after
              // both saves return. If either save throws, the flag stays at 1.
              m_barcode.save(); // 保存当前记录
              m_barcode.saveItem(); // 保存当前子记录
              Env.setContext(ctx, "#DATACHANGED#", 0);
              changeToolbarEnable2("#DATACHANGED#");
          } else if (prop.equalsIgnoreCase("DATASOURCE")) {
              testInputDialog();
          }
      }
      catch (Exception ex)
      {
          ex.printStackTrace();
          JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
      }
 }

 /**
  * 类型列表初始化
  */
 private void setTable()
 {
     // The table is bound to the model only when one was supplied.
     fieldTable = new TableEdit();
     fieldTable.setIWindow(this);
     fieldTable.setEnableSortData(false);
     fieldTable.addTablePropertyListener(this);
     fieldTable.setIsData(false);
     if (null != m_barcode)
     	fieldTable.setModel(m_barcode);
     // 获得焦点时按当前数据列重新填充列表
     columnFormat.addFocusListener(new FocusAdapter(){
       public void focusGained(FocusEvent e){
          Vector datas = m_barcode.getColumns();
          if(null != datas && datas.size() > 0){
              columnFormat.removeAllItems();
              int size = datas.size();
              for(int i=0;i<size;i++)
                columnFormat.addItem(datas.get(i));
          }
          datas = null;
        }
     });
     // The refillable column list is handed to the table through setColumnType.
     fieldTable.setColumnType(1, 26, columnFormat);
     fieldTable.setBorder(ABorder.getABorder());
  }

  /**
   * 打开导入测试窗口
   */
  private void testInputDialog()
  {
        // Opens the modal import window on this dialog's model object, so it sees every value
        // already written in by vetoableChange, saved or not.
        ExcleInputDialog dataDialog = new ExcleInputDialog(this, true, m_barcode);
        String formkey = "barcode";
        dataDialog.setHelpCtxID(formkey);
        dataDialog.setFormID(formkey, true);
 }

/**
 *VetoableChangeListener事件响应接口
 * @param e PropertyChangeEvent
 * @throws PropertyVetoException
 */
    public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
    {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        // The state is set to 1 before dispatching and #DATACHANGED# is raised afterwards, even
        // when the property name matches no branch. For example, typing "A" into the name field
        // calls setName("A"), sets the state to 1 and sets the flag to 1.
        m_barcode.setState(1);
        if (name.equalsIgnoreCase("Memo")) {
            // String.valueOf turns the new value into text, and a null value becomes the string
            // "null".
            m_barcode.setMemo(String.valueOf(value));
        } else if (name.equalsIgnoreCase("name")) {
            m_barcode.setName(String.valueOf(value));
        } else if (name.equalsIgnoreCase("idTable")) {
            m_barcode.setTableName(tableCombox.getText());
        } else if (name.equalsIgnoreCase("idTypeMenu")) {
            m_barcode.setTypeMenu(value);
        } else if (name.equalsIgnoreCase("Len")) {
            // The value must be an Integer. Any other type, or null, throws a runtime exception
            // out of this listener before the flag is raised.
            m_barcode.setBarcodeLen(((Integer) value).intValue());
        } else if (name.equalsIgnoreCase("backFile")) {
            m_barcode.setBackUpFileUrl(String.valueOf(value));
        } else if (name.equalsIgnoreCase("File")) {
            m_barcode.setFileUrl(String.valueOf(value));
        }
        Env.setContext(ctx, "#DATACHANGED#", 1);
        changeToolbarEnable2("#DATACHANGED#");
    }
}
