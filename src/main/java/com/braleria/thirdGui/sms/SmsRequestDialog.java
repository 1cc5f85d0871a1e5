/*
 * Lists the current company's unsent messages in a table backed by SmsRequestModel and lets the
 * user delete them. initWindow creates the model, setTable binds the table to it, and initPanel
 * places the table and toolbar, in that order, because each step uses what the one before it made.
 * After the initial load, a delete and a refresh, the row count is published under #MODELDATASIZE#
 * and the toolbar is re-evaluated; a change of selection publishes #CURROW#.
 */
package com.braleria.thirdGui.sms;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.thirdModel.sms.SmsRequestModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SmsRequestDialog extends ArchesDialog {

    private JPanel curPanel;
    private TableEdit fieldTable;
    private SmsRequestModel m_model = null;
   
    public SmsRequestDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        initWindow();
    }

    public SmsRequestDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initWindow();
    }
  

    public void disposePanel() {
    	curPanel = null;
    	fieldTable = null;
        m_model = null;
    }

  
    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

 
    private void initPanel() {
        curPanel = (JPanel) this.getContentPane();
        curPanel.setPreferredSize(new Dimension(700, 450));
        curPanel.setLayout(new BorderLayout());
        curPanel.add(fieldTable, java.awt.BorderLayout.CENTER);
        curPanel.add(getToolbar(), java.awt.BorderLayout.NORTH);
        // The row count goes into the context before the toolbar is refreshed, so toolbar states
        // keyed on it match the loaded data.
        Env.setContext(ctx, "#MODELDATASIZE#", m_model.getFields().size());
        changeToolbarEnable2("#MODELDATASIZE#");
        setOpenState();
    }

    // 初始化
    private void initWindow() {
        try {
        	typeToolbarID = -51;
        	setTitle(BundleData.getSetString("未发送的消息列表"));            
            int idCompany = AhSystemInit.getMy(null).getCompanyID();
         	m_model = new SmsRequestModel(idCompany);
            setTable();    
            initPanel();
            
           } catch (Exception ex) {
              Log.error("initWindow", ex);
           }
    }

    /**
     * The base dialog handles the event first. A select or move event carries the new row index,
     * which becomes the model's current row. On delete, the current row is copied from the table
     * just before deleteItem, so the row removed is the one highlighted. A non-Integer value on
     * select fails the cast and is reported like any other error.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
        	super.propertyChange(e);
            String prop = e.getPropertyName();           
            if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")) {
                int selectRow = ((Integer) e.getNewValue()).intValue();
                m_model.setCurRow(selectRow);                
                Env.setContext(ctx, "#CURROW#", selectRow);
                changeToolbarEnable2("#CURROW#");    
            }else if (prop.equalsIgnoreCase("DELETEEDIT")) {  
            	m_model.setCurRow(fieldTable.getCurRow());            	
            	m_model.deleteItem();
            	Env.setContext(ctx, "#MODELDATASIZE#", m_model.getFields().size());
                changeToolbarEnable2("#MODELDATASIZE#");
            }else if (prop.equalsIgnoreCase("REFEDIT")) {   
            	Env.setContext(ctx, "#MODELDATASIZE#", m_model.getFields().size());
                changeToolbarEnable2("#MODELDATASIZE#");
            }           
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData
                    .getString("提示信息"), JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * 相关窗口表属性部分初始化
     */   
    private void setTable() {              
        fieldTable = new TableEdit();
        fieldTable.setIWindow(this);
        // With sorting off, table row order stays equal to model row order, which the delete
        // handler depends on when it copies the table's current row into the model.
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        fieldTable.setModel(m_model);
     
    }
}
