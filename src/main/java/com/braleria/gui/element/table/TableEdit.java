package com.braleria.gui.element.table;

import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.panel.IReportPanel;

import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;

/**
 * <h1>可编辑的表格</h1>
 * 在显示表格 (TableDisplayElement) 上换用可编辑的 JPVTable; 单元格是否可改由表格模型决定.
 * 结束编辑 (stopEditor) 时通知所在的面板 (setTableEditValue).
 */
public class TableEdit extends TableDisplayElement {
    private IReportPanel m_panel;

    public TableEdit() {
        super();
        InitTable();
    }

    public TableEdit(IReportPanel panel) {
        this();
        m_panel = panel;
    }

    /** 换上可编辑的表格并设置监听 */
    protected void InitTable() {
        setTable(getEditTable());
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setEditable(true);
        setListener();
        getTable().putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /** 可编辑的表格 (子类可换用自己的) */
    public JPVTable getEditTable() {
        JPVTable table = new JPVTable();
        table.setRowHeight(getTable().getRowHeight());
        return table;
    }

    /** 表格模型 (各编辑模型都是 TableModel) */
    public void setModel(Object model) {
        setModel((TableModel) model);
    }

    /** 第 col 列用控件 comp 编辑 (type: 单元格类型, 26 为下拉表) */
    public void setColumnType(int col, int type, Component comp) {
        getTable().getColumnModel().getColumn(col).setCellEditor(new EditCellRenderer(comp, type));
    }

    public void setListEdit(ListEditDialog dialog) {
        m_panel = dialog;
    }

    /** 结束单元格编辑: saveValue 时保留输入的值, 否则放弃 */
    public void stopEditor(boolean saveValue) {
        TableCellEditor editor = getTable().getCellEditor();
        if (null != editor && saveValue) {
            editor.stopCellEditing();
        } else if (null != editor) {
            editor.cancelCellEditing();
        }
        if (null != m_panel) {
            m_panel.setTableEditValue();
        }
    }
}
