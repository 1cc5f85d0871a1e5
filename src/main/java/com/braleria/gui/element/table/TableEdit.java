/*
 * Editable table built on TableDisplayElement: the constructor swaps in an editable JPVTable, and
 * column editors registered through setColumnType are kept in a map and re-applied each time the
 * model changes. stopEditor commits or cancels the active cell edit and then tells the owning
 * IReportPanel, set by the constructor or by setListEdit, to pick up the edited values.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.panel.IReportPanel;

import java.awt.Component;
import java.util.Hashtable;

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
    /** setColumnType 设定的列编辑器 (列号 → 编辑器), 换表格模型后仍用它们 */
    private Hashtable m_editors = new Hashtable();

    public TableEdit() {
        super();
        // Runs during construction, so the editable table is in place before any model is set.
        InitTable();
    }

    public TableEdit(IReportPanel panel) {
        this();
        // Assigned after this() has finished, so the panel is not yet set while InitTable runs.
        m_panel = panel;
    }

    /** 换上可编辑的表格并设置监听 */
    protected void InitTable() {
        // getEditTable reads the row height from the display table that is still installed, so the
        // new table keeps that height.
        setTable(getEditTable());
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setEditable(true);
        setListener();
        // Standard JTable client property: when the table loses focus, the pending edit is ended
        // instead of being left open.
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
        // Any object that is not a TableModel fails here with a ClassCastException.
        setModel((TableModel) model);
    }

    /** 换表格模型 (表格按模型重建各列), 再放回 setColumnType 设定的列编辑器 */
    public void setModel(TableModel model) {
        super.setModel(model);
        // Editors are applied again after the superclass has set the model, because the column
        // objects the editors were attached to may have been replaced.
        setEditors();
    }

    /** 第 col 列用控件 comp 编辑 (type: 单元格类型, 26 为下拉表); 表格还没有这一列时, 到有了再用 */
    public void setColumnType(int col, int type, Component comp) {
        // The column number is autoboxed to an Integer key, so a second call for the same column
        // replaces the earlier editor.
        m_editors.put(col, new EditCellRenderer(comp, type));
        setEditors();
    }

    private void setEditors() {
        for (Object col : m_editors.keySet()) {
            // Columns the table does not have yet are skipped but stay in the map; for example, an
            // editor for column 4 on a 3-column table is attached by a later setModel that brings
            // 5 columns.
            if ((Integer) col < getTable().getColumnCount())
                getTable().getColumnModel().getColumn((Integer) col).setCellEditor((TableCellEditor) m_editors.get(col));
        }
    }

    public void setListEdit(ListEditDialog dialog) {
        // A ListEditDialog is stored as the panel, so it is the dialog that stopEditor notifies.
        m_panel = dialog;
    }

    /** 结束单元格编辑: saveValue 时保留输入的值, 否则放弃 */
    public void stopEditor(boolean saveValue) {
        // If no cell is being edited, editor is null: neither branch runs, but the panel is still
        // notified.
        TableCellEditor editor = getTable().getCellEditor();
        if (null != editor && saveValue) {
            editor.stopCellEditing();
        } else if (null != editor) {
            editor.cancelCellEditing();
        }
        if (null != m_panel) {
            // The panel is notified after both commit and cancel.
            m_panel.setTableEditValue();
        }
    }
}
