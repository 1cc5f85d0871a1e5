package com.braleria.gui.listPanel;

import com.braleria.gui.panel.ArchesDialog;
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

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AListDialog extends ArchesDialog implements AWindow {
	private APanel apanel = null;

	public AListDialog(JFrame f, boolean model) {
		super(f, model);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent e) {

				AListDialog.this.saveLog();
			};

		});
	}

	public AListDialog(JDialog f, boolean model) {
		super(f, model);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent e) {

				AListDialog.this.saveLog();
			};

		});
	}

	public void clearFindValue() {

		apanel.clearFindValue();
	}

	@Override
	public void disposePanel() {

		if (null != apanel) {
			apanel.disposePanel();
		}

		apanel = null;
	}

	public void fillFindValue() {

		apanel.fillFindValue();
	}

	public AListModel getAListModel() {

		return apanel.getAListModel();
	}

	public ITableEdit getColModel() {

		return apanel.getColModel();
	}

	public Properties getCtx() {

		return this.ctx;
	}

	public IRunDataSource getCurDataSource() {

		return apanel.getCurDataSource();
	}

	public ListDataSource getDataSource() {

		return apanel.getDataSource();
	}

	@Override
	public IEditOperation getEditOperationModel() {

		return apanel.getEditOperationModel();
	}

	public FormModel getFormModel() {

		return apanel.getFormModel();
	}

	public AhTableModel getSelectModel() {

		return apanel.getSelectModel();
	}

	public ListDataSource getTableModel() {

		return apanel.getTableModel();
	}

	public boolean isChangeData() {

		return apanel.isChangeData();
	}

	public void refurbishData(boolean isMove) {

		apanel.refurbishData(isMove);
	}

	public void saveFindValue() {

		apanel.saveFindValue();
	}

	@Override
	public void setPanel(APanel panel) {

		this.apanel = panel;
	}

	public void setTableEditValue() {

		apanel.setTableEditValue();
	}

}
