/*
 * Runs an Excel import for an Excle2Model and shows how many records were counted as correct and
 * incorrect, above a table bound to an ExcleInputModel built from the same settings. One
 * constructor creates and initialises a new Excle2Model from a key id and system id, and the other
 * reuses a model passed in by a parent dialog. Both then call initWindows, which builds
 * tableModel, binds it to the table and lays out the window. Pressing Start calls exeExplain,
 * which runs the import through tableModel and writes its two counts into read-only fields. Exit
 * disposes the dialog.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.inputData.Excle2Model;
import com.braleria.model.inputData.ExcleInputModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Excel数据导入执行窗口，相关类ExcleInputModel</p>
 * <p>程序逻辑：<br>1、表格用来显示不正确的数据记录</p>
 *
 */

public class ExcleInputDialog extends ArchesDialog
{
//  数据窗口
	private JPanel curPanel;

//  数据模型
	private Excle2Model m_barcode = null;
	/**
	 * Created in initWindows from m_barcode and shared by the table and exeExplain, so it must
	 * exist before the Start button can be pressed.
	 */
	private ExcleInputModel tableModel = null;
//  数据浏览表
	private TableDisplayElement fieldTable = new TableDisplayElement();
//  正确/不正确数据记录数
	private IntegerEdit trueSizeElement = new IntegerEdit("Len", false, false, 50, null, null);
	/**
	 * Both count fields are made non-editable in getTitlePanel and are written only by exeExplain.
	 */
	private IntegerEdit falseSizeElement = new IntegerEdit("Len", false, false, 50, null, null);
  /**
   * 构造函数
   * @param parent JFrame
   * @param modal boolean
   * @param idBarcode 唯一标志
   * @param idSystem int
   */
	public ExcleInputDialog(JFrame parent, boolean modal,int idBarcode,int idSystem)
	{
		super(parent, modal);
		// A fresh model gets its key and system id and is initialised before initWindows reads its
		// name for the title.
		m_barcode = new Excle2Model();
    m_barcode.setKeyID(idBarcode);
    m_barcode.setSystemID(idSystem);
    m_barcode.initModel();
		initWindows();
}
/**
	 * 构造函数
	 * @param parent JDialog
	 * @param modal boolean
	 * @param model Excle2Model
	 */
	public ExcleInputDialog(JDialog parent, boolean modal, Excle2Model model)
	{
      super(parent, modal);
      // The caller's model object is kept by reference and not re-initialised here, so the import
      // works on the same settings the parent dialog is editing.
      m_barcode = model;
    initWindows();
  }

  /**
   * GridBagLayout 布局管理
   * @param panel JPanel
   * @param x int
   * @param y int
   * @param weigh double
   * @param width int
   * @param component JComponent
   * @param left int
   * @param right int
   */
  private void addElementInPanel(JPanel panel, int x, int y, double weigh, int width, JComponent component, int left,
                                 int right) {
      // Every cell is one row high and uses the same weight on both axes, anchored west and
      // filling both ways, with only left and right insets. For example, a label added with weigh
      // 0.0 stays at its preferred width while a field added with 1.0 takes the spare space.
      panel.add(component, new GridBagConstraints(x, y, width, 1, weigh, weigh,
                                                  GridBagConstraints.WEST,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(0, left, 0, right),
                                                  0, 0));
 }

  /**
   * Drops every reference the dialog holds; any later call to exeExplain or the layout methods
   * would then fail on null fields.
   */
  public void disposePanel() {
      curPanel = null;
      fieldTable = null;
      tableModel = null;
      m_barcode = null;
      trueSizeElement = null;
      falseSizeElement = null;
  }
  /**
   * 执行数据导入并显示正确/不正确记录数
   */
  private void exeExplain()
  {
      // Shows the wait cursor during the import and zeroes both counts first so values from an
      // earlier run are not left on screen while it runs.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      trueSizeElement.setValue(new Integer(0));
      falseSizeElement.setValue(new Integer(0));
      tableModel.exeExplain();
      // Both counts are read from tableModel only after its exeExplain has returned.
      int count = tableModel.getFalseCount();
      trueSizeElement.setValue(new Integer(tableModel.getTrueCount()));
      falseSizeElement.setValue(new Integer(count));
      setCursor(Cursor.getDefaultCursor());
  }
  /**
   * 底部按钮面板
   * @return JComponent
   */
  private JComponent getBottomPanel() {
      JPanel panel = new FPanel();
      GridBagLayout mainLayout = new GridBagLayout();
      panel.setLayout(mainLayout);
      // A fixed 70-pixel preferred height keeps the button strip from growing when BorderLayout
      // gives space to the table.
      panel.setPreferredSize(new Dimension(400, 70));
      initButtonPanel(panel);
      return panel;
  }
  /**
   * 头部显示面板
   * @return JComponent
   */
  private JComponent getTitlePanel() {
      JPanel panel = new FPanel();
      panel.setPreferredSize(new Dimension(400, 70));
      GridBagLayout mainLayout = new GridBagLayout();
      panel.setLayout(mainLayout);
      // Label texts are looked up through BundleData, with a colon appended.
      JLabel trueLabel = new JLabel(BundleData.getSetString("本次正确数据记录数") +
                                        ":");
      JLabel falseLabel = new JLabel(BundleData.getSetString("本次不正确数据记录数") +
                                         ":");
      JLabel memoLabel = new JLabel(BundleData.getSetString("不正确数据记录如下") + ":");
      trueSizeElement.setEditable(false);
      falseSizeElement.setEditable(false);
      // Labels sit in column 0 with no weight and the count fields in column 1 with weight 1.0.
      // Row 2 holds only the caption for the table below.
      addElementInPanel(panel, 0, 0, 0.0, 1, trueLabel, 30, 0);
      addElementInPanel(panel, 1, 0, 1.0, 1, trueSizeElement, 5, 30);
      addElementInPanel(panel, 0, 1, 0.0, 1, falseLabel, 30, 0);
      addElementInPanel(panel, 1, 1, 1.0, 1, falseSizeElement, 5, 30);
      addElementInPanel(panel, 0, 2, 0.0, 1, memoLabel, 30, 0);
      return panel;
 }

  /**
   * 按钮设置面板
   * @param panel JPanel
   */
  private void initButtonPanel(JPanel panel) {
      CommButton jButtonNext = null;
      //开始执行导入
      CommButton jButtonOK;
      //退出导入窗口
      CommButton jButtonExit;
      // Start runs exeExplain and Exit disposes the dialog, each from its own ActionListener.
      jButtonOK = new CommButton(BundleData.getString("开始"), BundleData.getString("开始") , "Start",
                                 '1');
      jButtonExit = new CommButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", '4');
      jButtonOK.setMnemonic('K');
      jButtonOK.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              exeExplain();
          }
      });
      jButtonExit.setMnemonic('X');
      jButtonExit.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              dispose();
          }
      });
      if (jButtonNext != null) {
          addElementInPanel(panel, 0, 1, 1.0, 1, jButtonNext, 5, 0);
      }
      // Start takes the spare width (weight 1.0), while Exit, with weight 0.0, keeps its preferred
      // size at the right edge.
      addElementInPanel(panel, 2, 1, 1.0, 1, jButtonOK, 30, 0);
      addElementInPanel(panel, 3, 1, 0.0, 1, jButtonExit, 5, 30);
      panel.setBorder(ABorder.getABorder());
 }
  /**
 * 初始化面板
 */
  private void initPanel() {
      // The content pane is reused as curPanel, with the counts north, the table in the center and
      // the buttons south.
      m_barcode.addUpdateDataListener(this);
      curPanel = (JPanel) getContentPane();
      curPanel.setPreferredSize(new Dimension(500, 500));
      curPanel.setLayout(new BorderLayout());
      curPanel.add(getTitlePanel(), BorderLayout.NORTH);
      curPanel.add(this.fieldTable, BorderLayout.CENTER);
      curPanel.add(getBottomPanel(), BorderLayout.SOUTH);
 }
  /**
   * 初始化窗口
   */
  private void initWindows() {
      // The order matters: the title needs m_barcode, setTable needs tableModel, and initPanel
      // places the already configured table.
      setTitle(m_barcode.getName());
      tableModel = new ExcleInputModel(m_barcode);
      setTable();
      initPanel();
 }

  /**
   * 类型列表初始化
   */
 private void setTable() {
     // The table is bound to this dialog, does not sort, reports its property events to this
     // dialog, and then receives tableModel as its model.
     fieldTable.setIWindow(this);
      // 当前表格窗口不排序
     fieldTable.setEnableSortData(false);
     // 设置表格事件状态改变监听事件
     fieldTable.addTablePropertyListener(this);
     fieldTable.setIsData(false);
     fieldTable.setModel(tableModel);
     fieldTable.setBorder(ABorder.getABorder());
  }


}
