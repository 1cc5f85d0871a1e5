/*
 * Runs the quick query. actionPerformed may ask for confirmation, notifies listeners under the
 * action name and clears the extra and fixed conditions. It then either opens a FindFormDialog,
 * when the data source reports no find yet, or refreshes the panel, and calls runReport. The
 * dialog's answers are kept in isOK, isAdv and selectDataSource, which execReport reads to choose
 * how rows are loaded, whether condition fields are refilled and which progress texts appear.
 */
package com.braleria.gui.action.dataSourceAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.find.FindFormDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.iDataSource.ITransactDataSource;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 快速查询
 * 
 * */
public class FindAction extends ADataSourceAction implements IButAction{
	private String m_actionName = "";
	private boolean isOK = true;
	private boolean isAdv = false;	
	private ITransactDataSource selectDataSource = null;
	public FindAction(String actionName){
		this.m_actionName = actionName;
	}
	public void actionPerformed(ActionEvent e) {
		try {
			if(null!=this.m_Message && this.m_Message.trim().length()>0 && !this.m_Message.equalsIgnoreCase("null")){
				int intOk = JOptionPane.showConfirmDialog((Window)m_panel, m_Message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
				if (0 != intOk) {
					return;
				}
			}
			// Unlike the other actions, no "#OPERATIONBUTID#" event is fired here.
			this.m_propertyAction.firePropertyChange(m_actionName, 0, this.m_idBut);
			this.m_panel.getCurDataSource().setExCondition("");
			this.setFixCondition();			
			// When isHaveFind is true the dialog is skipped, and isOK, isAdv and selectDataSource
			// keep the values from the previous run.
			if(!this.m_panel.getCurDataSource().isHaveFind()){
				FindFormDialog findForm = null;
				Window window = m_panel.getMyWindow();
				m_panel.getCurDataSource().getFindCondition().setAdv(false);
				if (window instanceof JDialog) {
					findForm = new FindFormDialog((JDialog) window, m_panel
							.getCurDataSource(),m_panel.isList(),m_panel.getTablePanel());

				} else {
					findForm = new FindFormDialog((JFrame) window, m_panel
							.getCurDataSource(),m_panel.isList(),m_panel.getTablePanel());
				}
				isOK = findForm.isOK();
				isAdv = findForm.isAdv();
				if(!isOK){
					return;
				}
				// Only list panels take a selected data source from the dialog; it may be null,
				// and execReport then skips the copy step.
				if(this.m_panel.isList()){
					selectDataSource = findForm.getSelectDataSource();
				}
				findForm = null;
			}else{
				this.m_panel.refurbishData(true);
			}
			this.runReport();
			if(this.m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)this.m_panel, m_afterMessage, BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}
	/**
	 * 执行查询
	 * */
	protected void execReport(){
		try{
			// The selection's rows are copied as a Vector into the panel's own data source, which
			// then becomes the table model.
			if(this.m_panel.isList() && null != this.selectDataSource){
				Vector data=this.selectDataSource.getDataSourceVector(true);
				this.m_panel.getDataSource().setDataSourceVector(data);
				m_panel.setModel(this.m_panel.getDataSource());
			}			
			if(this.isOK ){
				if(!this.m_panel.isList())
				  this.waiting.setText(BundleData.getString("开始查询"));
      		     	
				this.m_panel.getCurDataSource().setIsAdvFind(this.isAdv);
				
				// Non-list panels reload rows from the transactional data source with the current
				// fields, showing progress through waiting.
				if(!this.m_panel.isList()){
					ITransactDataSource dataSource  = this.m_panel.getCurDataSource().getTransactDataSource();
					dataSource.setFields(this.m_panel.getCurDataSource().getFields());
	     		    dataSource.loadDataSource(true,this.waiting); 
	     		    this.m_panel.setModel(dataSource);
	     		    
				}
				// The row count comes from the table panel's getRowSize and is written only when
				// both the status and table panels exist.
				if(null != this.m_panel.getStatusPanel() && null!=this.m_panel.getTablePanel()){
					this.m_panel.getStatusPanel().setTotalRow(this.m_panel.getTablePanel().getRowSize());
				}
				if(!this.m_panel.isList()){
				   this.waiting.setText(BundleData.getString("保存条件"));
				}			
				this.m_panel.saveFindValue();
				if(!this.m_panel.isList()){
				   this.waiting.setText(BundleData.getString("填充条件"));
				}     	     
				// Condition fields are refilled only after a quick, non-advanced query.
				if(!this.isAdv ){
				   this.m_panel.fillFindValue();
				}
				this.m_panel.getCurDataSource().setCompile(false);
				if(!this.m_panel.isList()){
				  this.waiting.setText(BundleData.getString("查询完成"));
				}
			}
			if(!this.m_panel.isList()){
			  this.waiting.setText(BundleData.getString("查询完成"));
			}
		}catch(Exception ex){
			Log.error("execReport", ex);
			 m_errorString = Misc.message(ex);
			 JOptionPane.showMessageDialog(m_panel.getMyWindow(), this.m_errorString, BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		}      		     			
	}
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		this.selectDataSource = null;
		super.finalize();
	}
	/**
	 * 设置固定条件
	 * */
	protected void setFixCondition(){
		// Only clears the fixed condition; because the method is protected, a subclass can
		// override it to supply its own.
		this.m_panel.getCurDataSource().ClearFixCondtion();		
	}
}
