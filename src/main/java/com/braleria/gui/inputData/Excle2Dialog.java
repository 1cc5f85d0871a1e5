/*
 * Lists the vertical Excel import settings held by an Excle2Models in a table with a toolbar and
 * status bar, and opens an ExcleItemDialog for single entries. Both constructors create the model
 * before setTable so the table can bind to it, then build the window. Selection events update the
 * model's current row and the shared context. Edit, double-click and new-entry events open the
 * item dialog on the model's current field.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.inputData.Excle2Models;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**XLS纵向导入条件设置Properties面板类
 * 
 */
public class Excle2Dialog extends ArchesDialog {
	private JPanel curPanel;
	private TableDisplayElement fieldTable;
	private Excle2Models m_barcodeAll = null;
	/*
	 * 构架方法 
	 */
	public Excle2Dialog(JFrame parent, boolean modal) {
		super((JFrame)parent, modal);
		this.setTitle(BundleData.getSetString("Excle数据纵向导入设置"));
		// Does the same setup as initWindow, written inline.
		typeToolbarID = -41;
		m_barcodeAll = new Excle2Models();
		setTable();
		initPanel();
	}
	public Excle2Dialog(JDialog parent, boolean modal) {
		super(parent, modal);
		m_barcodeAll = new Excle2Models();
		initWindow();
	}
	/*
	 * 释放panel
	 */
	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_barcodeAll = null;
	}
	/*
	 * 返回表的panel
	 */
	public ITableDisplay getTablePanel() {
		return fieldTable;
	}
	/*
	 * 创建页面
	 */
	private void initPanel() {
		curPanel = (JPanel)this.getContentPane();
		curPanel.setPreferredSize(new Dimension(700,500));
		curPanel.setLayout(new BorderLayout());
		curPanel.add(getToolbar(),BorderLayout.NORTH);
		curPanel.add(fieldTable,BorderLayout.CENTER);
		addStatusPanel(curPanel);
		setOpenState();
	}
	/*
	 * 初始化页面
	 */
	private void initWindow() {
		this.setTitle(BundleData.getSetString("Excle数据纵向导入设置"));
		typeToolbarID = -41;
		setTable();
		initPanel();
	}
	/*
	 * 内部事件
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			super.propertyChange(e);
			String prop = e.getPropertyName();		
			//点击table
			if(prop.equalsIgnoreCase("#TABLESELECT#")||prop.equalsIgnoreCase("#TABLEMOVE#")){
				int selectRow = ((Integer)e.getNewValue()).intValue();
				m_barcodeAll.setCurRow(selectRow);
				//设置当前数据的id号
				Env.setContext(ctx, "#CURROW#", selectRow);
				//设置按钮是否有效
				changeToolbarEnable2("#CURROW#");
			}
			//双击table/设置
			else if(prop.equalsIgnoreCase("REFEDIT")||prop.equalsIgnoreCase("#TABLEDCLICK#")){
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				//dialog
				new ExcleItemDialog(this,true,m_barcodeAll.getCurField());	
				this.setCursor(Cursor.getDefaultCursor());
			}
			//增加
			else if(prop.equalsIgnoreCase("NEWEDIT")) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// addNew runs before getCurField, so the item dialog receives the current field as
				// the model holds it after adding.
				m_barcodeAll.addNew();
				//dialog
				new ExcleItemDialog(this,true,m_barcodeAll.getCurField());
				this.setCursor(Cursor.getDefaultCursor());
			}
		} catch (Exception ex) {
			// Errors are only printed, and the dialog stays open.
			ex.printStackTrace();
		}
	}
	/*
	 * 加入表
	 */
	private void setTable() {
		//表区
		fieldTable =new TableDisplayElement();
		fieldTable.setIWindow(this);
		//禁止自动排序功能
		fieldTable.setEnableSortData(false);
		//增加监听
		fieldTable.addTablePropertyListener(this);
		//导入中的数据表
		fieldTable.setIsData(false);
		// The table shows m_barcodeAll directly, so the model must exist before setTable runs.
		fieldTable.setModel(m_barcodeAll);
	}
}
