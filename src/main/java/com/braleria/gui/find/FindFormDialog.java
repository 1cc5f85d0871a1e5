/*
 * Holds a query-condition dialog that edits a FindModel taken from the run data source. In list
 * mode it also runs the query into a transact data source shown in a cloned table. initPanel
 * builds the parts in order: the list source and table listener, then the find panel, then a
 * button row whose tab indexes follow the edit fields. Find loads data and reveals the table under
 * the conditions; OK validates, runs the query once if none has run, sets isOK and closes; Exit
 * clears isOK and closes. Callers then read isOK and getSelectDataSource.
 */
package com.braleria.gui.find;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.refAndFind.FindModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 条件查询窗口
 */
public class FindFormDialog
    extends ArchesDialog {
  private FindPanel findPanel;
  private JPanel curPanel;
  private CommButton jButtonOK;
  private CommButton jButtonFind;
  /**
   * Set true only by save after validation and any needed query succeed; the Exit button resets it
   * to false.
   */
  private boolean isOK = false;
  /**
   * Whether the result table is currently in the content pane; setHaveSelectCol flips it each time
   * it runs.
   */
  private boolean m_isHaveTable = false;
  private boolean m_isList = false;
  private IRunDataSource m_dataSource;
  private FindModel findModel = null;
  private CommButton jButtonCancel = null;
  private ITableDisplay m_tableDisplay = null;
  private ITransactDataSource listDataSource = null;
  /**
   * Becomes true after the first successful load and stays true, so save does not query again once
   * Find has worked.
   */
  private boolean isFind = false;
  /**
   * Always clones the table display, while the JDialog constructor clones it only in list mode;
   * the buttons are created first because initPanel focuses and wires them.
   */
  public FindFormDialog(JFrame parent, IRunDataSource dataSource, boolean isList,
              ITableDisplay tablePanel) {
    super(parent, true);
    jButtonOK = GuiTools.getButton(BundleData.
                                            getString(
        "确定"),
                                   BundleData.
                                   getString("确定"),
                                   "Ok",
                                   1);
    jButtonFind = GuiTools.getButton(BundleData.
                                              getString(
        "查询"),
                                     BundleData.
                                     getString("查询"),
                                     "Find",
                                     0);

    m_dataSource = dataSource;
    this.setTitle(BundleData.getString("条件查询"));
    m_isList = isList;
    m_tableDisplay = tablePanel.cloneMe();
    initPanel();
  }

  public FindFormDialog(JDialog parent, IRunDataSource dataSource, boolean isList,
              ITableDisplay tablePanel) {
    super(parent, true);

    jButtonOK = GuiTools.getButton(BundleData.
                                            getString(
        "确定"),
                                   BundleData.
                                   getString("确定"),
                                   "Ok",
                                   1);
    jButtonFind = GuiTools.getButton(BundleData.
                                              getString(
        "查询"),
                                     BundleData.
                                     getString("查询"),
                                     "Find",
                                     0);

    m_dataSource = dataSource;
    this.setTitle(BundleData.getString("条件查询"));
    m_isList = isList;
    // Outside list mode m_tableDisplay stays null, and the table is never reached: listDataSource,
    // the selection listener and the placed Find button all exist only in list mode.
    if (m_isList) {
      m_tableDisplay = tablePanel.cloneMe();

    }
    initPanel();
  }

  /**
   * 查找
   */
  private void FindValue() {
    // Stores the typed values in the model, forces a plain non-advanced search and reloads the
    // list source, then clears its selection column for the new rows.
    try {
      findModel.saveInputFixValue();
      m_dataSource.setIsAdvFind(false);
      listDataSource.loadDataSource(true, this.getWaiting());
      ( (ListDataSource) listDataSource).ClearSelectCol();
      // Reached only if loading succeeded; on failure isFind keeps its old value, which save
      // checks to decide whether to stay open.
      isFind = true;
    } catch (Exception ex) {
      Log.error("FindValue", ex);
      String m_errorString = Misc.message(ex);
      JOptionPane.showMessageDialog(this, m_errorString, BundleData.
                                    getString("提示信息"), 0);
    }
    // Runs on success and failure alike, releasing the waiting object passed to loadDataSource and
    // clearing it.
    this.getWaiting().dispose();
    this.clearWaiting();
  }

  public boolean checkEditFieldValue(String name, Object value) throws Exception {
    try {
      // Delegates to the model's check for the named field; any exception propagates to the caller
      // unchanged.
      return findModel.checkFieldValue(name);
    } catch (Exception ex) {
      throw ex;
    }
  }

  public void disposePanel() {
    // Empties the content panel, lets the find panel release its own resources and drops the
    // component references; any exception is only logged.
    try {
      if ((null != listDataSource) && isOK) {
      }
      if (null != curPanel) {
        curPanel.removeAll();
      }
      curPanel = null;

      if (null != findPanel) {
        findPanel.panelDispose();
      }
      findPanel = null;
      jButtonCancel = null;
      m_tableDisplay = null;
      jButtonOK = null;
      jButtonFind = null;
    } catch (Exception ex) {
      Log.error("disposePanel", ex);
    }

  }

  /**
   * 查找
   */
  private void findInPanel() {
    try {
      // A failed checkValue stops before any load and is shown as an error; load errors are
      // reported inside FindValue, which does not rethrow.
      findModel.checkValue();
      listDataSource.getFindCondition().setAdv(false);
      FindValue();
      // Only the first query that reaches here adds the table; later queries reload it in place.
      if (!m_isHaveTable) {
        setHaveSelectCol();
      }
    } catch (Exception ex) {
      String m_errorString = Misc.message(ex);
      JOptionPane.showMessageDialog(this, m_errorString, BundleData.
                                    getString("提示信息"), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * 返回选择数据源
   * @return ITransactDataSource
   */
  public ITransactDataSource getSelectDataSource() {
    try {
      // The returned object is the dialog's own list source, whose data vector is replaced rather
      // than copied.
      ITransactDataSource selectDataSource = listDataSource;
      Vector dataVector2 = ( (ListDataSource) listDataSource).getSelectRows();
      // With 3 of 10 rows selected the source ends up holding those 3; with none selected it keeps
      // all 10.
      if (dataVector2.size() == 0) {
        dataVector2 = ( (ListDataSource) listDataSource).getDataSourceVector();
      }
      ( (ListDataSource) selectDataSource).setDataSourceVector(dataVector2);
      return selectDataSource;
    } catch (Exception ex) {
      // Outside list mode listDataSource is null, so the first call on it fails and null is
      // returned.
      Log.error("ITransactDataSource",ex);
      
      return null;
    }

  }

  /**
   * 按钮面板
   * @return JPanel
   */
  private JPanel initButtonPanel() {

    JPanel panel = new FPanel();
    // Buttons align right with 10-pixel gaps between them.
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

    Map editComponents = findPanel.getEditComponents();
    // Buttons take tab positions after the last edit field: with a maximum of 5, OK gets 6 and
    // Exit 7.
    int maxTabIndex = GuiUtil.getMaxTabIndex(editComponents);

    //查询
    jButtonFind.setMnemonic('F');
    // The listener is attached in every mode, but the button is placed only in list mode.
    jButtonFind.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        findInPanel();

      }
    });
    if (m_isList) {
      panel.add(jButtonFind);
    }
    //确定
    jButtonOK.setMnemonic('K');
    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        save(true);

      }
    });
    jButtonOK.setIWindow(this);
    jButtonOK.setTabIndex(maxTabIndex + 1);
    // Putting the buttons into the edit-component map lets setTabIndexCompoents order them
    // together with the fields.
    editComponents.put(jButtonOK.getName(), jButtonOK);
    panel.add(jButtonOK);
    //退出
    jButtonCancel = GuiTools.getButton(BundleData.
                                                getString(
        "退出"),
                                       BundleData.
                                       getString("退出"),
                                       "Exit",
                                       0);
    jButtonCancel.setMnemonic('X');
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Clearing isOK lets the caller tell a cancel from a confirmed close.
        isOK = false;
        dispose();

      }
    });
    jButtonCancel.setIWindow(this);
    jButtonCancel.setTabIndex(maxTabIndex + 2);
    editComponents.put(jButtonCancel.getName(), jButtonCancel);
    setTabIndexCompoents(editComponents);
    panel.add(jButtonCancel);

    panel.setBorder(ABorder.getABorder());
    return panel;
  }

  private void initFind() {
    // Needs findModel, which initPanel assigns before calling this.
    findPanel = new FindPanel(findModel);
    findPanel.setWindow(this);
    findPanel.setName(BundleData.getString("查询"));
    jButtonOK.setIWindow(this);
  }

  private void initPanel() {
    this.setResizable(false);
    try {
      setFocusComponent(jButtonOK);
      if (m_isList) {
        // List mode fetches the transact source first, so the table and the selection listener are
        // bound before any query.
        listDataSource = m_dataSource.getTransactDataSource();
        GuiUtil.initTable(m_tableDisplay.getTable(), listDataSource);
        m_tableDisplay.addTablePropertyListener(this);
        m_tableDisplay.getTable().getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
            // Skips intermediate events while the selection is still changing, so only the settled
            // selection is forwarded.
            if (e.getValueIsAdjusting()) {
              return;
            }
            else {
              if (m_isList && null != m_tableDisplay) {
                setValueTableSelect(m_tableDisplay.getSelectRow());
              }
            }
          }
        });
      }

      curPanel = (JPanel) this.getContentPane();
      curPanel.setLayout(new BorderLayout());
      // The condition model comes from the data source and must be set before initFind builds the
      // panel from it.
      findModel = m_dataSource.getFindCondition();
      findModel.setIsShowEdit(true);
      setName(findModel.getName());

      initFind();
      JPanel tabFindPanel = new FPanel();
      tabFindPanel.setLayout(new BorderLayout());
      findPanel.setPreferredSize(new Dimension(findModel.
                                               getWidth(),
                                               findModel.
                                               getHeight()));
      // The button row sits below the find panel; the whole block goes NORTH, leaving CENTER for
      // the result table.
      tabFindPanel.add(initButtonPanel(), BorderLayout.SOUTH);
      tabFindPanel.add(findPanel, BorderLayout.CENTER);
      curPanel.add(tabFindPanel, BorderLayout.NORTH);

      addStatusPanel(curPanel);
      setFocusComponent();
      setOpenState();
    } catch (Exception ex) {
      Log.error("initPanel", ex);
    }
  }

  public boolean isAdv() {
    // Always false: this dialog offers only the plain search.
    return false;
  }

  public boolean isOK() {
    return isOK;
  }

  /**
   * 提交
   * @param isExit boolean
   */
  private void save(boolean isExit) {

    try {
      findModel.checkValue();
      if (null != listDataSource) {
        // Rebinds the table to the list source before closing, so it reflects the latest load.
        GuiUtil.initTable(m_tableDisplay.getTable(), listDataSource);
      }
      // In list mode OK without a prior successful Find runs the query itself; if that fails, the
      // dialog stays open with isOK unchanged.
      if ( (!isFind) && m_isList) {
        FindValue();
        if (!isFind) {
          return;
        }
      }
      // Both branches set isOK; only isExit also closes the dialog.
      if (isExit) {
        isOK = true;
        dispose();
      }
      else {
        isOK = true;
      }
    } catch (Exception ex) {
      String m_errorString = Misc.message(ex);
      JOptionPane.showMessageDialog(this, m_errorString, BundleData.
                                    getString("提示信息"), 0);
    }
  }

  /**
   * 设置数据源面板
   */
  private void setHaveSelectCol() {
    if (!m_isHaveTable) {
      // Showing the table adds 400 pixels to the model height, so a 600 by 200 model gives a 600
      // by 600 dialog; hiding it uses height plus 90.
      this.resize(new Dimension(findModel.getWidth(), findModel.getHeight() + 400));
      curPanel.add( (JComponent) m_tableDisplay, BorderLayout.CENTER);
      ( (JComponent) m_tableDisplay).updateUI();
      curPanel.updateUI();
    }
    else {
      this.resize(new Dimension(findModel.getWidth(), findModel.getHeight() + 90));
      curPanel.setPreferredSize(new Dimension(findModel.getWidth(), findModel.getHeight()));
      curPanel.remove( (JComponent) m_tableDisplay);
      curPanel.updateUI();
    }
    // findInPanel calls this only while the table is hidden, so from there it always shows the
    // table.
    m_isHaveTable = !m_isHaveTable;
    validate();
    validateTree();
    repaint();
  }

  private void setValueTableSelect( Vector selectRows){
   // A single selected row is marked only when column 0 was clicked: row 4 in column 0 gives
   // setSelectCol(4), while column 2 changes nothing; multi-row selections are passed whole.
   if( selectRows.size() == 1){
     int col = m_tableDisplay.getTable().getSelectedColumn();
     int row = m_tableDisplay.getTable().getSelectedRow();
     if( col == 0){
      ( (ListDataSource) listDataSource).setSelectCol(row);
     }
    }
    else {
      ( (ListDataSource) listDataSource).setSelectCol(selectRows);
    }
  }
}
