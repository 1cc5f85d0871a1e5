/*
 * Builds an editable table whose advance to the next cell skips cells that are not editable or sit
 * in zero-width columns. InitTable installs that table, limits selection to one contiguous
 * interval, enables editing and attaches listeners.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.ColorPLAF;

import javax.swing.ListSelectionModel;

import pv.jfcx.JPVTable;

public class TableColEdit extends TableEdit {

	public TableColEdit(IReportPanel panel) {
		super(panel);
	}
	public TableColEdit() {
		super();
	}

	@Override
	protected void InitTable() {
		JPVTable editTable = getEditTable();
		this.setTable(editTable);
		getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.setEditable(true);
		setListener();
		
	}

	@Override
	public JPVTable getEditTable() {
		JPVTable model = new JPVTable() {
			// a column with zero width is treated as hidden
			private boolean isShowCol(int col) {
				int width = this.getColumnModel().getColumn(col).getWidth();
				if (width == 0)
					return false;
				else
					return true;
			}

			// moves the selection to the next visible, editable cell
			@Override
			public void setNextEditCell() {
				int col = this.getSelectedColumn();
				int row = this.getSelectedRow();
				boolean isTrue = false;
				// Bounds the scan to one pass over all cells, so a table with no editable visible
				// cell stops instead of looping forever.
				int tries = this.getRowCount() * this.getColumnCount();
				// Ends the current edit before the selection moves.
				this.editingStopped(null);
				do {
					// Scans left to right and wraps to the next row; in a 2x3 table, (0,2)
					// advances to (1,0).
					if (col >= this.getColumnCount() - 1){
						col = 0;
						row++;
						if (row >= this.getRowCount()){
							row = 0;
							col = 0;
						}
					}
					else
					{
						col++;
					}
					if(row>=this.getRowCount()-1)
						row=this.getRowCount()-1;
					isTrue =!this.isCellEditable(row, col);
					isTrue = isTrue  || !this.isShowCol(col);
					// When the table is not editable, the first adjacent cell is taken without
					// checks.
					if(!getEditable())
						isTrue = false;
				} while (isTrue && --tries > 0);
				if (isTrue)
					return;
				this.requestFocusInWindow();
				this.changeSelection(row, col, false, false);

			}
		};
		model.setRowHeight(ColorPLAF.getTableRowHeight());
		return model;
	}

}
