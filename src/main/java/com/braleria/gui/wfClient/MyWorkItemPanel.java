/*
 * Shows workflow work items in a table beside a filter tree, with buttons to view, run and refresh
 * them. The constructor builds an AListModel from a system list ID and reads its filter tree ID,
 * then builds the tree, the table and the button bar. Tree selections come back through
 * propertyChange and filter the table on the model's filter field. Table selections enable the row
 * buttons, and a double click opens the item read-only. Running an item opens the bill editor with
 * its process run, activity run and key IDs, then asks the owning frame to reload this panel.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.utilDB.ListSystemDB;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.AFindPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.ReferenceModel;
import com.braleria.model.wfRun.WFworkItem;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class MyWorkItemPanel extends AFindPanel implements PropertyChangeListener {

   /**
    * Maps component names to components; initTable registers the table here under the name
    * "dataTable".
    */
   private Map Components = new HashMap(10);
   private ListDataSource dataSource = null;
   private JButton runBut;
   private JButton viewButton;
   private TableDisplayElement tableData = new TableDisplayElement();
   private TreeDisplay treePanel;
   private ArchesFrame m_Frame = null;
   // 选择的行索引号
   private int m_selectIndex = -1;
   /**
    * Decides whether initTable loads rows at once; the constructor sets it to true before
    * initPanel runs.
    */
   private boolean m_isLoadData = true;
   private AListModel m_model;
   /**
    * Filter tree ID from the model; getTreePanel uses it to build the ReferenceModel that fills
    * the tree.
    */
   private int m_filterID = 0;
   private FilterTableModel dataSourceValue = null;

   public MyWorkItemPanel(ArchesFrame frame, int systemListID) {
      super();
      m_Frame = frame;
      m_isLoadData = true;
      // The preferred size is 97% of the screen, truncated: a 1920x1080 screen gives 1862x1047.
      Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
      int maxWidth = (int) (sSize.width * 0.97);
      int maxHeight = (int) (sSize.height * 0.97);
      Dimension size = new Dimension();
      size.setSize(maxWidth, maxHeight);
      setPreferredSize(size);
      tableData.setIWindow(m_Frame);
      // The caller's system list ID is mapped through ListSystemDB to the ID the list model is
      // built from.
      int intLog = ListSystemDB.getSystemListID(systemListID);
      AListModel model = new AListModel(intLog, -1, null);
      // This is read before initPanel because getTreePanel needs it to load the tree.
      m_filterID = model.getFilterTreeID();
      try {
         m_model = model;
         // The model must be assigned and initialised before initPanel, since both the tree and
         // the table read it.
         m_model.initField(true);
         initPanel();
      } catch (Exception ex) {
         Log.error("initDialog", ex);
      }
   }

   protected void finalize() throws Throwable {
      super.finalize();
      // dataSource holds the model's transact data source, set in loadTableData; its rows are
      // cleared before the references are dropped.
      dataSource.clearData();
      if (null != m_model) {
         m_model.getTransactDataSource().clearData();
      }
      m_model = null;
      tableData = null;
      dataSource = null;
      Components = null;
      dataSource = null;
   }

   /**
    * Reads the key column of the selected row and parses it as an int. A null or non-numeric value
    * leaves 0, which shows the "select a record" message and tells callers to stop.
    */
   private int getKeyValue() {
      int keyCol = dataSource.getKeyCol();
      Object obj = dataSource.getValueAt(m_selectIndex, keyCol);
      int idProcessRun = 0;
      try {
         idProcessRun = Integer.parseInt(obj.toString());
      } catch (Exception ex) {
      }
      if (idProcessRun == 0) {
         JOptionPane.showMessageDialog(this, BundleData.getString("请选择一条记录"), BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
      }
      return idProcessRun;
   }

   /**
    * Builds the button bar with the view, run and refresh buttons.
    *
    * @return JPanel the button bar
    */
   protected JPanel getTitlePanel() {
      JPanel panel = new FPanel();
      panel.setLayout(new FlowLayout(FlowLayout.CENTER));
      viewButton = new CommButton(BundleData.getString("查看"), "View", 'K');
      viewButton.setName("Ok");
      viewButton.setSize(100, 20);
      viewButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            viewBill();
         }
      });
      panel.add(viewButton);
      // View and run stay disabled until setSelectState sees a selected row; refresh is always
      // enabled.
      viewButton.setEnabled(false);
      runBut = new CommButton(BundleData.getString("执行"), "Run", 'K');
      runBut.setName("Cancel");
      runBut.setSize(100, 20);
      runBut.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            runValue();
         }
      });
      panel.add(runBut);
      runBut.setEnabled(false);
      JButton buttonFind = new CommButton(BundleData.getString("刷新"), "refuse", 'K');
      buttonFind.setName("Find");
      buttonFind.setSize(100, 20);
      buttonFind.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            refLoadData();
         }
      });
      panel.add(buttonFind);
      return panel;
   }

   /**
    * Builds the split pane with the filter tree on the left and the table on the right.
    */
   private JSplitPane getTreePanel() {
      JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
      splitPane.setContinuousLayout(false);
      splitPane.setOneTouchExpandable(false);
      // Gives the filter tree a fixed width of 180 pixels on the left.
      splitPane.setDividerLocation(180);
      splitPane.setDividerSize(3);
      treePanel = new TreeDisplay();
      treePanel.expandTree();
      treePanel.setIWindow(m_Frame);
      // Tree selections come back to propertyChange as #TREESELECT# events.
      treePanel.addTreePropertyListener(this);
      splitPane.setRightComponent(tableData);
      splitPane.setLeftComponent(treePanel);
      // Tree nodes come from the filter tree ID and the model's visit value, loaded and turned
      // into a tree model.
      ReferenceModel treeTableModel = new ReferenceModel(m_filterID, "", -1, m_model.getVisit());
      treeTableModel.loadReferenceData();
      treePanel.loadTreeNode(treeTableModel.changeTreeModel());
      return splitPane;
   }

   protected void initPanel() {
      this.setLayout(new BorderLayout());
      // getTreePanel places the table in the split pane first; initTable then binds the model and
      // loads the data.
      this.add(getTreePanel(), BorderLayout.CENTER);
      this.add(getTitlePanel(), BorderLayout.SOUTH);
      initTable();
   }

   protected void initTable() {
      tableData.setName("dataTable");
      tableData.setCurDataSource(m_model);
      Components.put(tableData.getName(), tableData);
      tableData.addTablePropertyListener(this);
      if (m_isLoadData) {
         loadTableData();
      }
   }

   /**
    * Rows are fetched only when the model is set to auto-load, but the data source is bound to the
    * table either way. The waiting indicator is disposed and cleared after success or any caught
    * exception.
    */
   public void loadTableData() {
	   Waiting waiter = m_Frame.getWaiting();
      try {
         dataSource = (ListDataSource) m_model.getTransactDataSource();
         if (m_model.isAutoLoad()) {
        	 waiter.setText(BundleData.getString("开始查询"));
             dataSource.loadDataSource(true,waiter);
         }
         tableData.setModel(dataSource);
         int fixs = dataSource.getFix();
         // The data source's fix count sets how many leading columns stay locked while scrolling.
         tableData.setLockedColumns(fixs);
      } catch (SQLStatementException sqlE) {
         Log.error("loadTableData", sqlE);
         JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
      } catch (Exception ex) {
         Log.error("loadTableData", ex);
         JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
      }
      waiter.dispose();
      m_Frame.clearWaiting();
   }

   /**
    * Handles table selection, table double click and tree selection events.
    *
    * @param e PropertyChangeEvent
    */
   public void propertyChange(PropertyChangeEvent e) {
      try {
         String prop = e.getPropertyName();
         if (prop.equalsIgnoreCase("#TABLESELECT#")) {
            // The event's new value is the selected row index, kept for getKeyValue and
            // setSelectState.
            m_selectIndex = (int) (Integer) e.getNewValue();
            setSelectState();
         } else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
            setDclickState();
         } else if (prop.equalsIgnoreCase("#TREESELECT#")) {
            Object obj = e.getNewValue();
            // A selection that is not a DataRowModel, including none, clears the filter through
            // search(null).
            if (null != obj && obj instanceof DataRowModel) {
               search((DataRowModel) obj);
            } else {
               search(null);
            }
         }
      } catch (Exception ex) {
         Log.error("propertyChange", ex);
      }
   }

   /**
    * After a reload the old row index may point at a different row, so the selection is reset to
    * -1, which disables the row buttons.
    */
   public void refLoadData() {
      loadTableData();
      m_selectIndex = -1;
      setSelectState();
   }

   /**
    * Opens the selected work item for processing and reloads the work item list afterwards.
    */
   private void runValue() {
      int idWorkItem = getKeyValue();
      if (0 == idWorkItem) {
         return;
      }
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      WFworkItem workItem = new WFworkItem(idWorkItem);
      int idProcessRun = workItem.getProcesssRunID();
      // Unlike viewBill, this also passes the activity run ID and key ID, so the dialog opens for
      // processing the item.
      new WFBillEditDailog(m_Frame, true, "ViewBill", idProcessRun,
         workItem.getActivityRunID(), workItem.getKeyID());
      ((MyWorkItemDailog) m_Frame).loadWorkItemPanel();
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Filters the table by the value of the selected tree node.
    *
    * @param refDataModel the selected tree node, or null to clear the filter
    */
   private void search(DataRowModel refDataModel) {
      FieldModel filterCol = m_model.getFilterField();
      // Without a filter field on the model, tree selection has no effect.
      if (filterCol == null) {
         return;
      }
      String FindValue = "";
      if (refDataModel != null) {
         // The node value is read under the filter field's filter name. A value of "abc" gives the
         // filter "ABC", and a null node or value gives "".
         String filterName = ((ListField) filterCol).getFilterFieldName();
         Object value2 = refDataModel.getValue(filterName);
         if (value2 != null) {
            FindValue = value2.toString();
         }
      }
      FindValue = FindValue.toUpperCase();
      FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
      Vector fieldCols = new Vector(10);
      fieldCols.add(filterCol);
      // Only the single filter column is passed, so just that column is matched against the value.
      tableModel.FilterTable(fieldCols, FindValue);
   }

   protected void setDclickState() {
      // A double click only views the item and does not run it.
      viewBill();
   }

   /**
    * Enables the row buttons only while a row is selected.
    */
   protected void setSelectState() {
      if (m_selectIndex > -1) {
         runBut.setEnabled(true);
         viewButton.setEnabled(true);
      } else {
         runBut.setEnabled(false);
         viewButton.setEnabled(false);
      }
   }

   /**
    * Opens the item's bill in "ViewBill" mode with only the process run ID. Unlike runValue, it
    * does not reload the list afterwards.
    */
   private void viewBill() {
      int idWorkItem = getKeyValue();
      if (0 == idWorkItem) {
         return;
      }
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      WFworkItem workItem = new WFworkItem(idWorkItem);
      int idProcessRun = workItem.getProcesssRunID();
      new WFBillEditDailog(m_Frame, true, "ViewBill", idProcessRun);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

}
