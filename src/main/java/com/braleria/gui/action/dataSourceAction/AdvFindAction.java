/*
 * Runs an advanced query on the panel's current data source. actionPerformed may ask for
 * confirmation, notifies listeners under the action name, puts the data source into advanced mode
 * and opens an AdvFindDialog. It calls runReport only when the dialog reports OK. execReport then
 * loads the results into the panel's model, refreshes the row count and saves the entered
 * conditions, reading the dialog's answer from isOK.
 */
package com.braleria.gui.action.dataSourceAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.find.AdvFindDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.iDataSource.ITransactDataSource;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 高级查询功能
 * 
 * */
public class AdvFindAction extends ADataSourceAction  implements IButAction  {
	private String m_actionName = "";
	private boolean isOK = true;
	public AdvFindAction(String actionName){
		this.m_actionName = actionName;
	}
	public void actionPerformed(ActionEvent e) {
		try {
			// A message that is null, blank or the text "null" in any letter case skips the
			// confirmation; otherwise any answer but OK (0) ends the action before an event fires.
			if(null!=this.m_Message && this.m_Message.trim().length()>0 && !this.m_Message.equalsIgnoreCase("null")){
				int intOk = JOptionPane.showConfirmDialog((Window)m_panel, m_Message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
				if (0 != intOk) {
					return;
				}
			}
			this.m_propertyAction.firePropertyChange(m_actionName, 0, this.m_idBut);
			AdvFindDialog findForm = null;
			Window window = m_panel.getMyWindow();
			// The extra condition is cleared and the advanced flags are set before the dialog is
			// built, so the dialog works on a data source already in advanced mode; a null find
			// condition is left alone.
			m_panel.getCurDataSource().setIsAdvFind(true);
			m_panel.getCurDataSource().setExCondition("");			
            if(null != m_panel.getCurDataSource().getFindCondition()){
            	m_panel.getCurDataSource().getFindCondition().setAdv(true);
            }
			// Any owner window that is not a JDialog is cast to JFrame.
			if (window instanceof JDialog) {
				findForm = new AdvFindDialog((JDialog) window, m_panel
						.getCurDataSource(),m_panel.isList(),m_panel.getTablePanel());

			} else {
				findForm = new AdvFindDialog((JFrame) window, m_panel
						.getCurDataSource(),m_panel.isList(),m_panel.getTablePanel());
			}
			isOK = findForm.isOK();
			if(!isOK){
				return;
			}
			findForm = null;
			this.runReport();
			if(this.m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)this.m_panel, m_afterMessage, BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}

	protected void execReport() {
		try {
			if (this.isOK) {
				// Inside this branch isOK is true, so this is just the list-mode test: a list
				// panel only rebinds its own data source, while other panels reload rows through
				// the transactional data source with the current fields, reporting progress to
				// waiting.
				if (this.m_panel.isList() && this.isOK) {
					this.m_panel.setModel(this.m_panel.getDataSource());
				} else {
					this.waiting.setText(BundleData.getString("开始查询"));
					ITransactDataSource dataSource = this.m_panel
							.getCurDataSource().getTransactDataSource();
					dataSource
							.setFields(this.m_panel.getCurDataSource().getFields());
					dataSource.loadDataSource(true, waiting);
					this.m_panel.setModel(dataSource);
					dataSource.getFindCondition().setAdv(true);
				}
				if (null != this.m_panel.getStatusPanel() && null != this.m_panel.getTablePanel()) {
					this.m_panel.getStatusPanel().setTotalRow(this.m_panel.getTablePanel().getTable().getRowCount());
				}
				if (!this.m_panel.isList() || !this.isOK) {
					this.waiting.setText(BundleData.getString("正在保存条件"));
				}	

				this.m_panel.saveFindValue();

				if (!this.m_panel.isList() || !this.isOK) {
					this.waiting.setText(BundleData.getString("填充条件"));
				}
				this.m_panel.getCurDataSource().setCompile(false);
				if (!this.m_panel.isList() || !this.isOK) {
					this.waiting.setText(BundleData.getString("查询完成"));
				}
			}
			if (!this.m_panel.isList() || !this.isOK) {
				this.waiting.setText(BundleData.getString("查询完成"));
			}
		} catch (Exception ex) {
			Log.error("execReport", ex);
			m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(m_panel.getMyWindow(), this.m_errorString, BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		}
	}
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}
}
