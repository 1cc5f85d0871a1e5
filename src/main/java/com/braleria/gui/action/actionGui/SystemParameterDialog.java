/*
 * Shows a dialog for editing system parameters in one of two modes chosen by the isSetting flag.
 * Settings mode shows the parameter table alone at 800×600; the other mode shows a system tree
 * beside the table at 600×600 and narrows columns 4 to 10. initWindow picks the toolbar id and
 * builds a SystemParameterModel for the current user's company and user id. setTable then binds
 * the model to a TableEdit with combo-box editors, and initPanel lays out the window.
 * propertyChange maps toolbar, table and tree events to model calls and ctx flags, and REFEDIT
 * opens a modal SystemControlTypeDialog.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.dataModel.SystemAll;
import com.braleria.model.extModel.SystemParameterModel;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableColumnModel;

/**   
 * 功能：系统参数设置框
 */

public class SystemParameterDialog extends ArchesDialog {
    private JPanel curPanel;
    private TableEdit fieldTable;
    private SystemParameterModel m_systemParameterModel =null;
    private TreeDisplay treePanel = null;
    /**
     * Last row index from the table's select or move events, passed to the model and stored in ctx
     * under #CURROW#.
     */
    private int selectRow = -1;
    /**
     * initWindow, setTable and initPanel all branch on this flag.
     */
    private boolean m_isSetting=false;
    
    /**
     * The two constructors differ only in the parent window type; m_isSetting is assigned before
     * initWindow reads it.
     */
    public SystemParameterDialog(JFrame parent,boolean modal,boolean isSetting) {
        super(parent, modal);
        m_isSetting=isSetting;
        initWindow();
    }
    public SystemParameterDialog(JDialog parent,boolean modal,boolean isSetting) {
        super(parent, modal);
        m_isSetting=isSetting;
        initWindow();
    }
    /**
     * Filters the model with column index 10 and idSystem, passing 3 as the last argument, then
     * selects row 0, column 1. Tree events reach this dialog only through the listener added in
     * getCenter, which settings mode does not call.
     */
    private void FilterTable(String idSystem) {
        Vector fieldCols = new Vector(10);
        fieldCols.add(new Integer(10));
        m_systemParameterModel.FilterTable(fieldCols, idSystem,3);
        fieldTable.getTable().changeSelection(0,1,false,false);
        fieldCols = null;
    }
    /**
     * After this, events that use the table or model hit null fields, and the catch in
     * propertyChange logs them.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        treePanel = null;
        m_systemParameterModel=null;
    }
    /**
     * Called only outside settings mode; loads the tree from a new SystemAll, makes this dialog
     * its listener, expands it and places it left of the table with a 200-pixel divider.
     */
    private JComponent getCenter() {
        JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setDividerLocation(200);
        SystemAll m_model = new SystemAll();
        treePanel.loadTreeNode(m_model);
        treePanel.addTreePropertyListener(this);
        treePanel.expandTree();
        splitPane.setRightComponent(fieldTable);
        splitPane.setLeftComponent(treePanel);
        return splitPane;
    }
    public ITableDisplay getTablePanel() {
        return fieldTable;
    }
    /**
     * treePanel is created in both modes, but only the non-settings branch loads and shows it
     * through getCenter; settings mode puts fieldTable directly in the centre.
     */
    private void initPanel() {
        curPanel = (JPanel)getContentPane();
        if (m_isSetting){
        curPanel.setPreferredSize(new Dimension(800, 600));
        }else{
        	curPanel.setPreferredSize(new Dimension(600, 600));	
        }
        treePanel = new TreeDisplay();
        treePanel.setIWindow(this);
        curPanel.setLayout(new BorderLayout());
        curPanel.add(getToolbar(),BorderLayout.NORTH);
        if (!m_isSetting){
        	curPanel.add(getCenter(), BorderLayout.CENTER);
        }else{
        	curPanel.add(fieldTable,BorderLayout.CENTER);
        }
        addStatusPanel(curPanel);
        setOpenState();
    }
    private void initWindow() {
        try {
        	// The toolbar id is chosen before any toolbar is built: -17 for settings mode, -30
        	// otherwise.
        	if (m_isSetting)
        		typeToolbarID = -17;
        	else
        		typeToolbarID = -30;
        	
        	// The company and user ids come from the current SystemEnv user item and go to the
        	// model constructor.
        	int idCompany = SystemEnv.getUserItem().getCompanyID();
        	int userID = SystemEnv.getUserItem().getKeyID(); 
            m_systemParameterModel = new SystemParameterModel(m_isSetting,idCompany,userID);
            m_systemParameterModel.setSetting(m_isSetting);
            m_systemParameterModel.addUpdateDataListener(this);
            setTitle(BundleData.getString("系统参数设置"));
            setTable();
            initPanel();
        }catch (Exception ex) {
            Log.error("initWindow",ex);
        }
    }
    public void propertyChange(PropertyChangeEvent e) {
        try {
            super.propertyChange(e);
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("SAVEACTION")) {
                fieldTable.stopEditor(true);
                m_systemParameterModel.saveItem();
                Env.setContext(ctx, "#DATACHANGED#",-1);
                changeToolbarEnable2("#DATACHANGED#");
            }else
            if (prop.equalsIgnoreCase("NEWEDIT"))  {
            	// addNew takes no tree key here; the selected node's key is used only for
            	// filtering.
            	m_systemParameterModel.addNew();
            	Env.setContext(ctx, "#DATACHANGED#", 1);
                changeToolbarEnable2("#DATACHANGED#");
            }else
            if (prop.equalsIgnoreCase("DELETEEDIT")) {
               m_systemParameterModel.delete(fieldTable.getCurRow());
               Env.setContext(ctx, "#DATACHANGED#", 1);
               changeToolbarEnable2("#DATACHANGED#");
            }else
            if (prop.equalsIgnoreCase("#TABLESELECT#") ||prop.equalsIgnoreCase("#TABLEMOVE#")) {
                selectRow=((Integer) e.getNewValue()).intValue();
                m_systemParameterModel.setCurRow(selectRow);
                Env.setContext(ctx, "#CURROW#", selectRow);
                changeToolbarEnable2("#CURROW#");
            }else
            if (prop.equalsIgnoreCase("#TREESELECT#")) {
                Object obj = e.getNewValue();
                if (null == obj || !(obj instanceof ITreeNodeModel)) {
                    FilterTable("");
                } else {
                	 ITreeNodeModel typeReport = (ITreeNodeModel)obj;
                	 // keyid is local, so a tree selection filters the table but is not remembered
                	 // for later rows.
                	 int keyid = typeReport.getKeyID();
                	 FilterTable(String.valueOf(keyid));
                }
            }else
            if (prop.equalsIgnoreCase("REFEDIT"))  {
            	// REFEDIT opens a SystemControlTypeDialog modal over this one; the new dialog is
            	// not kept in a field.
            	new SystemControlTypeDialog(this, true);
            }
        } catch (Exception ex) {
            Log.error("propertyChange",ex);
        }
    }
    /**
     * Must run after the model exists and before initPanel places fieldTable. Columns 0 and 5 get
     * combo-box editors through setColumnType with type code 26: column 0 is filled from
     * getSystems and column 5 from getDataTypes.
     */
    private void setTable() {
        fieldTable = new TableEdit();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        fieldTable.setModel(m_systemParameterModel);
        ComBoxList comboxSystem = new ComBoxList();
        // The null first item, added before the model's values, gives an empty choice at index 0.
        comboxSystem.addItem(null);
        Vector refType = m_systemParameterModel.getSystems();
         int size = refType.size();
         for (int i=0;i<size;i++) {
             comboxSystem.addItem(refType.get(i));
         }
         fieldTable.setColumnType(0, 26, comboxSystem);
         ComBoxList comboxDataType = new ComBoxList();
         comboxDataType.addItem(null);
          refType = m_systemParameterModel.getDataTypes();
          size = refType.size();
          for (int i=0;i<size;i++) {
        	 comboxDataType.addItem(refType.get(i));
          }
          fieldTable.setColumnType(5, 26, comboxDataType);
          fieldTable.setBorder(ABorder.getABorder());
          // A preferred width of 0 narrows only the view; the columns stay in the column model and
          // in the data.
          if (!m_isSetting){
        	  // hide the detail columns when not in settings mode
        	  TableColumnModel colModel = fieldTable.getTable().getColumnModel();
        	  colModel.getColumn(4).setPreferredWidth(0);
        	  colModel.getColumn(5).setPreferredWidth(0);
        	  colModel.getColumn(6).setPreferredWidth(0);
        	  colModel.getColumn(7).setPreferredWidth(0);
        	  colModel.getColumn(8).setPreferredWidth(0);
        	  colModel.getColumn(9).setPreferredWidth(0);
        	  colModel.getColumn(10).setPreferredWidth(0);
          }
          refType = null;
    }
}
