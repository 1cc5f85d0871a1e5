/*
 * Abstract base for report panels that place subclass-supplied find fields above a table bound to
 * a report model. The constructor sizes the panel to 97% of the screen, builds a reportModel from
 * the id resolved by ReportSystemDB, turns on find mode and then calls initPanel. initPanel adds
 * the subclass title panel and the table, and initTable binds the table to the model, registers it
 * in Components, subscribes to its events, optionally loads rows and fills the find editors. Table
 * events record the selected row and then call hooks that subclasses may override.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.utilDB.ReportSystemDB;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.AFindPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

public abstract class SysReportPanel extends AFindPanel implements PropertyChangeListener {

   /**
    * Maps component names to find editors and, after initTable, also to the table under
    * "dataTable"; the clear and fill methods skip value types they do not handle.
    */
   protected Map Components = new HashMap(10);
   /**
    * Stays null until loadTableData runs for the first time.
    */
   protected ListDataSource dataSource = null;
   protected TableDisplayElement tableData = new TableDisplayElement();
   protected ArchesFrame m_Frame = null;
   /**
    * Stays -1 until the first table selection event arrives.
    */
   protected int m_selectIndex = -1;
   protected boolean m_isHaveView = false;
   /**
    * Decides whether initTable loads rows while the panel is being constructed.
    */
   private boolean m_isLoadData = true;
   protected IRunDataSource m_model;

   public SysReportPanel(ArchesFrame frame, int systemReportID, boolean isHaveView, boolean isLoadData) {
      super();
      m_Frame = frame;
      m_isHaveView = isHaveView;
      m_isLoadData = isLoadData;
      Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Fractions are truncated: a 1920x1080 screen gives 1862x1047.
      int maxWidth = (int) (sSize.width * 0.97);
      int maxHeight = (int) (sSize.height * 0.97);
      Dimension size = new Dimension();
      size.setSize(maxWidth, maxHeight);
      setPreferredSize(size);
      tableData.setIWindow(m_Frame);
      int intLog = ReportSystemDB.getSystemReportID(systemReportID);
      reportModel reportmodel = new reportModel(intLog, -1, null);
      // Any exception from model setup or initPanel is only logged, so the panel can be left
      // partly built even though m_model has already been assigned.
      try {
         m_model = reportmodel;
         m_model.initField(true);
         m_model.setHaveFind(true);
         initPanel();
      } catch (Exception ex) {
         Log.error("initDialog", ex);
      }
   }

   /**
    * Resets all find input components to their empty state.
    */
   protected void clearFindValue() {
      Object[] objs = Components.values().toArray();
      int size = Components.size();
      for (int i = 0; i < size; i++) {
         Object obj = objs[i];
         if (obj instanceof JComboBox) {
            ((JComboBox) obj).setSelectedIndex(0);
         } else if (obj instanceof JTextField) {
            ((JTextField) obj).setText("");
         } else if (obj instanceof JPVEdit) {
            ((JPVEdit) obj).setText("");
         } else if (obj instanceof JPVChoice) {
            ((JPVChoice) obj).setValue("");
         }
      }
   }

   /**
    * Fills the find editors with the current parameters of the data source.
    */
   protected void fillFindValue() {
      // When find mode is off, the editors are cleared first; the filling below still runs either
      // way.
      if (!m_model.isHaveFind()) {
         clearFindValue();
      }
      Map parameters = null;
      try {
         parameters = m_model.getTransactDataSource().getParamters();
         Object[] objs = Components.values().toArray();
         int compentSize = objs.length;
         for (int i = 0; i < compentSize; i++) {
            // A value that is not a Component makes the cast fail, and the catch below only logs
            // it.
            Component component = (Component) objs[i];
            if (component instanceof JPVEdit) {
               // the parameter name follows the first underscore of the component name
               String name = component.getName();
               // For example "f_startDate" becomes "startDate". A name with no underscore, or one
               // that starts with an underscore (index 0), is used whole.
               int index = name.indexOf("_");
               if (index > 0) {
                  name = name.substring(name.indexOf("_") + 1);
               }
               // A missing or null parameter leaves the editor's current value unchanged.
               if (null != parameters.get(name)) {
                  ((AEditor) component).setValue(parameters.get(name));
               }
            }
         }
      } catch (Exception ex) {
         Log.error("fillFindValue", ex);
      }
   }

   protected void finalize() throws Throwable {
      super.finalize();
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
    * Builds the panel shown above the table.
    *
    * @return JPanel the title panel
    */
   protected abstract JPanel getTitlePanel();

   /**
    * 选中行的主键值, 没有选中时提示并返回 0
    */
   public abstract int getKeyValue();

   protected void initPanel() {
      this.setLayout(new BorderLayout());
      // The title panel is built before initTable registers the table, which is why subclasses see
      // only the find entries in Components at that point.
      this.add(getTitlePanel(), BorderLayout.NORTH);
      this.add(tableData, BorderLayout.CENTER);
      initTable();
   }

   protected void initTable() {
      tableData.setName("dataTable");
      tableData.setCurDataSource(m_model);
      Components.put(tableData.getName(), tableData);
      tableData.addTablePropertyListener(this);
      // When loading is off, the table stays empty until loadTableData is called, but the find
      // editors are still filled from the model's parameters.
      if (m_isLoadData) {
         loadTableData();
      }
      fillFindValue();
   }

   public void loadTableData() {
	   Waiting waiter = m_Frame.getWaiting();
      try {
         dataSource = (ListDataSource) m_model.getTransactDataSource();
         // Rows are fetched only when the model auto-loads; otherwise whatever the data source
         // already holds is displayed.
         if (m_model.isAutoLoad()) {
        	 waiter.setText(BundleData.getString("开始查询"));
             dataSource.loadDataSource(true,waiter);
             fillFindValue();
         }
         tableData.setModel(dataSource);
         int fixs = dataSource.getFix();
         // The data source's fix count sets how many leading columns the table keeps locked.
         tableData.setLockedColumns(fixs);
      } catch (SQLStatementException sqlE) {
         Log.error("loadTableData", sqlE);
         JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
      } catch (Exception ex) {
         Log.error("loadTableData", ex);
         JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
      }
      // This is reached after a successful load and after either caught exception, so the waiting
      // indicator is closed in both cases.
      waiter.dispose();
      m_Frame.clearWaiting();
   }

   /**
    * Handles table selection and table double click events.
    *
    * @param e PropertyChangeEvent
    */
   public void propertyChange(PropertyChangeEvent e) {
      try {
         String prop = e.getPropertyName();
         // Event names are compared case-insensitively. The selection event's new value is the row
         // index that getKeyValue reads, and a non-Integer value fails the cast and is only
         // logged.
         if (prop.equalsIgnoreCase("#TABLESELECT#")) {
            m_selectIndex = (int) (Integer) e.getNewValue();
            setSelectState();
         } else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
            setDclickState();
         }
      } catch (Exception ex) {
         Log.error("propertyChange", ex);
      }
   }

   /**
    * Empty here; subclasses may override it.
    */
   public void refLoadData() {
   }

   protected void setDclickState() {
   }

   /**
    * Called after m_selectIndex has been updated, so an override can read the new row.
    */
   protected void setSelectState() {
   }

}
