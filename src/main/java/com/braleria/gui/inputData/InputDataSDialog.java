/*
 * Lists all import settings held in a BarCodeModels in a read-only table, with a toolbar and a
 * status panel. Both constructors set the title and toolbar id, then build the table and the
 * layout in that order. Table and toolbar events arrive in propertyChange. Selecting a row moves
 * the model's current row, and edit or double-click opens InputItemDialog on the current entry.
 * New adds an entry and then opens the editor on it, and delete removes the current entry.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.inputData.BarCodeModels;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

/**
 * <p>数据导入设置管理类，相关类BarCodeModels</p>
 *
 */

public class InputDataSDialog extends ArchesDialog
{
//  数据窗口
  private JPanel curPanel;
//  数据浏览表
  private TableDisplayElement fieldTable;

//  导入设置数据
  private BarCodeModels m_barcodeAll = null;
  /**
   * 构造函数
   * @param parent JFrame
   * @param modal boolean
   */
  public InputDataSDialog(JFrame parent, boolean modal)
  {
    super(parent, modal);
    this.setTitle(BundleData.getSetString("数据导入设置"));
    this.typeToolbarID = -41;
    // The model is created before setTable, which binds it to the table.
    m_barcodeAll = new BarCodeModels(true);
    setTable();
    initPanel();
  }

  /**
   * 构造函数
   * @param parent JDialog
   * @param modal boolean
   */
  public InputDataSDialog(JDialog parent, boolean modal)
  {
    super(parent, modal);
    m_barcodeAll = new BarCodeModels(true);
    // Builds the same window as the frame constructor through initWindow, which sets the title and
    // toolbar id and then builds the table and layout.
    initWindow();
  }
  /**
   * 释放面板
   */
  public void disposePanel()
  {
    curPanel = null;
    fieldTable = null;
    m_barcodeAll = null;
  }

	/**
	 * Returns the table created in setTable; it is null after disposePanel.
	 */
	public ITableDisplay getTablePanel()
	{
		return fieldTable;
	}
  /**
   * 初始化面板
   */
  private void initPanel()
  {
    // The content pane is used directly: toolbar north, table center, then the status panel.
    // setOpenState is called once everything is added.
    curPanel = (JPanel)this.getContentPane();
    curPanel.setPreferredSize(new Dimension(700, 500));
    curPanel.setLayout(new BorderLayout());
    curPanel.add(getToolbar(), BorderLayout.NORTH);
    curPanel.add(this.fieldTable, BorderLayout.CENTER);
    addStatusPanel(curPanel);
    setOpenState();
  }

  /**
   * 初始化窗口
   */
  private void initWindow()
  {
    setTitle(BundleData.getSetString("数据导入设置"));
    this.typeToolbarID = -41;
    setTable();
    initPanel();
  }
  /**
   * 响应监听
   * @param e PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent e)
  {
     try
     {
       super.propertyChange(e);
       String prop = e.getPropertyName();
       if(prop.equalsIgnoreCase("#TABLESELECT#")||prop.equalsIgnoreCase("#TABLEMOVE#")) {
         // The new value is taken as an Integer row index, mirrored into the model and the
         // #CURROW# context entry, and then the toolbar is refreshed.
         int selectRow = ((Integer) e.getNewValue()).intValue();
         m_barcodeAll.setCurRow(selectRow);
         Env.setContext(ctx, "#CURROW#", selectRow);
         changeToolbarEnable2("#CURROW#");
       } else if(prop.equalsIgnoreCase("REFEDIT")||prop.equalsIgnoreCase("#TABLEDCLICK#")) {
         // The wait cursor covers the construction of the editor dialog and is restored once the
         // constructor returns.
         this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         new InputItemDialog(this,true, m_barcodeAll.getCurField());
         this.setCursor(Cursor.getDefaultCursor());
      } else if(prop.equalsIgnoreCase("NEWEDIT")) {
         this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         // addNew runs first, so the editor opens on whatever getCurField returns after the add.
         m_barcodeAll.addNew();
         new InputItemDialog(this,true, m_barcodeAll.getCurField());
         this.setCursor(Cursor.getDefaultCursor());
  		} else if(prop.equalsIgnoreCase("DELETEEDIT")) {
       m_barcodeAll.delete();
      }
    }
    catch(Exception ex)
    {
        // Any exception from the branches is reported in an error dialog with the text from
        // Misc.message.
        String m_errorString = Misc.message(ex);
        JOptionPane.showMessageDialog(this, m_errorString,
                                      BundleData.getString("提示信息"),
                                      JOptionPane.ERROR_MESSAGE);
    }
 }

 /**
  * 格式化列表
  */
 private void setTable()
 {
    fieldTable = new TableDisplayElement();
    fieldTable.setIWindow(this);
    // 当前表格窗口不排序
    fieldTable.setEnableSortData(false);
    // 设置表格事件状态改变监听事件
    fieldTable.addTablePropertyListener(this);
    fieldTable.setIsData(false);
    fieldTable.setModel(m_barcodeAll);
    // Columns 2, 3, 4, 6, 7 and 8 get a preferred width of 0, columns 9 to 13 get fixed widths,
    // and columns 0, 1 and 5 keep their defaults. The model must supply at least 14 columns, or
    // getColumn throws.
    TableColumnModel colmodel = fieldTable.getTable().getColumnModel();

    colmodel.getColumn(2).setPreferredWidth(0);
    colmodel.getColumn(3).setPreferredWidth(0);
    colmodel.getColumn(4).setPreferredWidth(0);
    colmodel.getColumn(6).setPreferredWidth(0);
    colmodel.getColumn(7).setPreferredWidth(0);
    colmodel.getColumn(8).setPreferredWidth(0);
    colmodel.getColumn(9).setPreferredWidth(120);
    colmodel.getColumn(10).setPreferredWidth(120);
    colmodel.getColumn(11).setPreferredWidth(70);
    colmodel.getColumn(12).setPreferredWidth(270);
    colmodel.getColumn(13).setPreferredWidth(100);
    fieldTable.setBorder(ABorder.getABorder());
 }
}
