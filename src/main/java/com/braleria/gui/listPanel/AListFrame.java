/*
 * Acts as a window that hands nearly every list-panel request to one attached APanel, which
 * setPanel must supply before those calls are made. getCtx returns the frame's own inherited
 * context. checkEditFieldValue answers true while no panel is attached, but the other forwarding
 * methods use the panel directly. Closing the window calls saveLog.
 */
package com.braleria.gui.listPanel;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

public class AListFrame extends ArchesFrame implements AWindow {
	/**
	 * Null until setPanel runs and again after disposePanel; while it is null, each forwarding
	 * method except checkEditFieldValue throws NullPointerException.
	 */
	private APanel apanel = null;

	public AListFrame() {
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent e) {
				// Swing fires windowClosed only after the frame has been disposed, not when the
				// user merely asks to close it.
				AListFrame.this.saveLog();
			};

		});
	}

	@Override
	public boolean checkEditFieldValue(String field, Object value)
			throws Exception {

		// With no panel attached, every field and value passes the check.
		if (null != apanel) {
			return apanel.checkEditFieldValue(field, value);
		}
		return true;
	}

	@Override
	public void clearFindValue() {

		apanel.clearFindValue();
	}

	@Override
	public void disposePanel() {

		apanel.disposePanel();
		// Clearing the reference stops later calls reaching a disposed panel; a second
		// disposePanel call then throws NullPointerException.
		apanel = null;
	}

	@Override
	public void fillFindValue() {

		apanel.fillFindValue();
	}

	@Override
	public AListModel getAListModel() {

		return apanel.getAListModel();
	}

	@Override
	public ITableEdit getColModel() {

		return apanel.getColModel();
	}

	@Override
	public Properties getCtx() {

		return this.ctx;
	}

	@Override
	public IRunDataSource getCurDataSource() {

		return apanel.getCurDataSource();
	}

	@Override
	public ListDataSource getDataSource() {

		return apanel.getDataSource();
	}

	@Override
	public IEditOperation getEditOperationModel() {

		return apanel.getEditOperationModel();
	}

	@Override
	public FormModel getFormModel() {

		return apanel.getFormModel();
	}

	@Override
	public AhTableModel getSelectModel() {

		return apanel.getSelectModel();
	}

	@Override
	public ListDataSource getTableModel() {

		return apanel.getTableModel();
	}

	@Override
	public boolean isChangeData() {

		return apanel.isChangeData();
	}

	@Override
	public void refurbishData(boolean isMove) {

		apanel.refurbishData(isMove);
	}

	@Override
	public void saveFindValue() {

		apanel.saveFindValue();
	}

	@Override
	public void setPanel(APanel panel) {

		// Replaces any current panel without disposing it, and passing null detaches it.
		this.apanel = panel;
	}

	@Override
	public void setTableEditValue() {

		apanel.setTableEditValue();
	}

}
