package com.braleria.gui.element.table;

import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.panel.IReportPanel;

import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;

/**
 * <h1>可编辑的表格</h1>
 * 在显示表格 (TableDisplayElement) 上换用可编辑的 JPVTable; 单元格是否可改由表格模型决定.
 */
public class TableEdit extends TableDisplayElement {

    public TableEdit() {
        super();
        InitTable();
    }

    public TableEdit(IReportPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 换上可编辑的表格并设置监听 */
    protected void InitTable() {
        setTable(getEditTable());
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setEditable(true);
        setListener();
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

    public void setColumnType(int p0, int p1, Component p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setListEdit(ListEditDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
