/*
 * Shows a dialog, modal when asked, for editing system parameter categories: a tree of systems on
 * the left and an editable table on the right, both tied to one SystemControlTypeModel. The
 * constructor runs initWindow, which creates the model, then setTable wraps it in a TableEdit,
 * then initPanel creates the tree and builds the split pane; each step reads a field the step
 * before it set, so the order matters. Toolbar, table and tree events all arrive at
 * propertyChange, which turns them into model calls and updates the shared ctx flags passed to
 * changeToolbarEnable2.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.dataModel.SystemAll;
import com.braleria.model.extModel.SystemControlTypeModel;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**   
 * 功能：系统参数分类框
 */

public class SystemControlTypeDialog extends ArchesDialog {
    private JPanel curPanel;
    private TableEdit fieldTable;
    private SystemControlTypeModel m_systemControlModel =null;
    private TreeDisplay treePanel = null;
    /**
     * Last row index reported by the table's select or move events; it is also copied to the model
     * and to ctx under #CURROW#.
     */
    private int selectRow = -1;
    /**
     * Key of the last tree node selected, passed to addNew for new rows; it stays -1 until a node
     * is chosen.
     */
    private int keyid=-1;
    
    public SystemControlTypeDialog(JDialog parent,boolean modal) {
        super(parent, modal);
        initWindow();
    }

    /**
     * Filters the model with column index 2 as the only column and idSystem as the value, passing
     * 3 as the last argument, then moves the table selection.
     */
    private void FilterTable(String idSystem) {
        Vector fieldCols = new Vector(10);
        fieldCols.add(new Integer(2));
        m_systemControlModel.FilterTable(fieldCols, idSystem,3);
        // changeSelection with false, false replaces any selection with row 0, column 1 of the
        // filtered table.
        fieldTable.getTable().changeSelection(0,1,false,false);
        fieldCols = null;
    }
    /**
     * After this, a later save, new, delete, row or tree event hits a null field, and the catch in
     * propertyChange logs it.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        treePanel = null;
        m_systemControlModel=null;
    }
    /**
     * Needs treePanel and fieldTable to exist already; loads the tree from a new SystemAll, makes
     * this dialog its listener, expands it and places it left of the table with the divider 200
     * pixels in.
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
     * Runs after setTable because getCenter places fieldTable; treePanel is created here before
     * getCenter because getCenter loads it.
     */
    private void initPanel() {
        curPanel = (JPanel)getContentPane();
        curPanel.setPreferredSize(new Dimension(800, 600));
        treePanel = new TreeDisplay();
        treePanel.setIWindow(this);
        curPanel.setLayout(new BorderLayout());
        curPanel.add(getToolbar(),BorderLayout.NORTH);
        curPanel.add(getCenter(), BorderLayout.CENTER);
        addStatusPanel(curPanel);
        setOpenState();
    }
    private void initWindow() {
        try {
        	// Set before the toolbar calls below and the getToolbar call in initPanel.
        	typeToolbarID = -10;
            Env.setContext(ctx, "#ISNOTROOT#", 0);
            setToolbarVisible();
            m_systemControlModel = new SystemControlTypeModel();
            m_systemControlModel.addUpdateDataListener(this);
            setTitle(BundleData.getString("系统参数分类"));
            setTable();
            initPanel();
        }catch (Exception ex) {
            Log.error("initWindow",ex);
        }
    }
    public void propertyChange(PropertyChangeEvent e) {
        try {
            // The base dialog's handler runs first for every event, before the cases below.
            super.propertyChange(e);
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("SAVEACTION")) {
                // The table editor is stopped before saveItem so that no cell is still being
                // edited when the model saves.
                fieldTable.stopEditor(true);
                m_systemControlModel.saveItem();
                // A save sets #DATACHANGED# to -1, while new and delete set it to 1;
                // changeToolbarEnable2 is then told which key changed.
                Env.setContext(ctx, "#DATACHANGED#",-1);
                changeToolbarEnable2("#DATACHANGED#");
            }else
            if (prop.equalsIgnoreCase("NEWEDIT"))  {
            	m_systemControlModel.addNew(keyid);
            	Env.setContext(ctx, "#DATACHANGED#", 1);
            	changeToolbarEnable2("#DATACHANGED#");
            }else
            if (prop.equalsIgnoreCase("DELETEEDIT")) {
                m_systemControlModel.delete(fieldTable.getCurRow());
                Env.setContext(ctx, "#DATACHANGED#", 1);
                changeToolbarEnable2("#DATACHANGED#");
            }else
            if (prop.equalsIgnoreCase("#TABLESELECT#") ||prop.equalsIgnoreCase("#TABLEMOVE#")) {
               // The new value must be an Integer row index; anything else throws
               // ClassCastException, which the catch below logs.
               selectRow=((Integer) e.getNewValue()).intValue();
               m_systemControlModel.setCurRow(selectRow);
               Env.setContext(ctx, "#CURROW#", selectRow);
               changeToolbarEnable2("#CURROW#");
            }else
            if (prop.equalsIgnoreCase("#TREESELECT#")) {
                Object obj = e.getNewValue();
                // A null or non-ITreeNodeModel selection clears the filter with an empty id and
                // leaves keyid as it was.
                if (null == obj || !(obj instanceof ITreeNodeModel)) {
                    FilterTable("");
                } else {
                	 ITreeNodeModel typeReport = (ITreeNodeModel)obj;
                	 // keyid is kept here so that a later NEWEDIT passes it to addNew.
                	 keyid = typeReport.getKeyID();
                	 FilterTable(String.valueOf(keyid));
                }
            }
        } catch (Exception ex) {
            Log.error("propertyChange",ex);
        }
    }
    /**
     * Runs after the model exists, since setModel binds the table to m_systemControlModel; sorting
     * is turned off and this dialog is registered for the table's property events.
     */
    private void setTable() {
        fieldTable = new TableEdit();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        fieldTable.setModel(m_systemControlModel);
        fieldTable.setBorder(ABorder.getABorder());
    }
}
