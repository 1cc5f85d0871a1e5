/*
 * Shows barcode rules in a table backed by a BarCodeModels object, with a toolbar on top and a
 * status panel. Each constructor builds the model first, then setTable binds it to the table, then
 * initPanel lays out the content pane and stores the design flag in the context. Table events flow
 * to propertyChange: row selection moves the model's current row and refreshes the toolbar, while
 * edit and new events open a BarCodeItemDialog on the model's current field. disposePanel clears
 * the shared references.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.inputData.BarCodeModels;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>Description: 条形码规则列表对话框</p>
 */

public class BarcodesDialog
    extends ArchesDialog {
    /**
     * The table reads its rows from this model, and propertyChange moves its current row, so both
     * views stay on the same object.
     */
    private BarCodeModels m_barcodeAll = null; // 条码规则

    private JPanel curPanel;

    private TableDisplayElement fieldTable; //明细

    /**
     * Passed to every item dialog and stored in the context as #ISDESIGN#, 1 when true and 0 when
     * false.
     */
    private boolean m_isSetting = false; // 是否在设置页面
    /**
     * Stays -1 unless the bill constructor sets it; it and m_idSystem are handed to addNew for new
     * rows.
     */
    private int m_idBill = -1;
    private int m_idSystem = 0;
    
    public BarcodesDialog(JFrame owner, boolean modal, boolean isSetting) {
    	
        super(owner, modal);
        
        setTitle(BundleData.getSetString("条形码规则定制列表")); //设置标题

        typeToolbarID = -41;
        m_isSetting = isSetting;
        // The model must exist before setTable, because setModel binds it, and setTable must run
        // before initPanel adds fieldTable.
        m_barcodeAll = new BarCodeModels(false);
        setTable();
        initPanel();
    }

    public BarcodesDialog(JDialog owner, boolean modal, boolean isSetting) {
        super(owner, modal);
        m_isSetting = isSetting;
        m_barcodeAll = new BarCodeModels(false); // 初始化缺省列表
        initWindow();
    }

    /**
     * This form always opens in setting mode and loads the rules for the given bill, system and
     * connection.
     */
    public BarcodesDialog(JFrame owner, boolean modal, int idBill, String billTitle,
                          int idSystem, int idConn) {
        super(owner, modal);
        m_isSetting = true;
        m_idBill = idBill;
        m_idSystem = idSystem;
        m_barcodeAll = new BarCodeModels(idBill, billTitle, idSystem, idConn);
        initWindow();
    }

    /**
     * After this, getTablePanel returns null and the model is gone.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        m_barcodeAll = null;
    }

    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    /**
     * initPanel:初始化panel的内容
     *
     */
    private void initPanel() {
        curPanel = (JPanel) getContentPane();
        curPanel.setPreferredSize(new Dimension(700, 500));
        curPanel.setLayout(new BorderLayout());
        curPanel.add(getToolbar(), BorderLayout.NORTH);
        curPanel.add(fieldTable, BorderLayout.CENTER);
        addStatusPanel(curPanel);
        // For example, isSetting true gives #ISDESIGN# 1; the context is written before
        // changeToolbarEnable2 reads that key.
        int temp = 0;
        if (m_isSetting) {
            temp = 1;
        }
        Env.setContext(ctx, "#ISDESIGN#", temp);
        changeToolbarEnable2("#ISDESIGN#");
        setOpenState();
    }

    private void initWindow() {
        setTitle(BundleData.getSetString("条形码规则定制列表")); //设置标题
        typeToolbarID = -41;
        setTable();
        initPanel();
    }

    /**
     * propertyChange:有发生事件时的处理函数
     *
     * @param e PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            // The base dialog handles the event first; the cases below add only the
            // barcode-specific work.
            super.propertyChange(e);
            String prop = e.getPropertyName(); //事件名
            if (prop.equalsIgnoreCase("#TABLESELECT#") ||
                prop.equalsIgnoreCase("#TABLEMOVE#")) { // 选择行改变
                // The row is set on the model before the context, so the toolbar refresh and later
                // edits use the same row.
                int selectRow = ( (Integer) e.getNewValue()).intValue();
                m_barcodeAll.setCurRow(selectRow);
                Env.setContext(ctx, "#CURROW#", selectRow);
                changeToolbarEnable2("#CURROW#"); // 更新按钮状态
            }
            else if (prop.equalsIgnoreCase("REFEDIT") ||
                     prop.equalsIgnoreCase("#TABLEDCLICK#")) { // 修改条形码
                // The wait cursor covers building the item dialog and is reset once the
                // constructor returns.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                new BarCodeItemDialog(this, true, m_barcodeAll.getCurField(),
                                      m_isSetting);
                setCursor(Cursor.getDefaultCursor());
            }
            else if (prop.equalsIgnoreCase("NEWEDIT")) { // 增加一行数据
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Adds a row tagged with the bill and system ids, then opens the item dialog on
                // the model's current field.
                m_barcodeAll.addNew(m_idBill, m_idSystem);
                new BarCodeItemDialog(this, true, m_barcodeAll.getCurField(),
                                      m_isSetting);
                setCursor(Cursor.getDefaultCursor());
            }
            else if (prop.equalsIgnoreCase("DELETEEDIT")) { // 删除条形码规则 (已问过 "确定删除吗?")
                m_barcodeAll.delete();
            }
        }
        catch (Exception ex) {
            // Errors are printed and not rethrown, so the dialog stays open.
            ex.printStackTrace();
        }
    }

    private void setTable() {
        fieldTable = new TableDisplayElement();
        fieldTable.setIWindow(this);
        // With sorting off, the row index in selection events lines up with the model's row order.
        fieldTable.setEnableSortData(false);
        // Registers this dialog so table events reach propertyChange.
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        fieldTable.setModel(m_barcodeAll);
        fieldTable.setBorder(ABorder.getABorder());
    }
}
