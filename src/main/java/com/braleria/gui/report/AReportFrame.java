/*
 * A Swing report window driven by a reportModel. The constructor copies the model's find and
 * toolbar flags into the context map ctx, then builds a find panel above a table element, plus a
 * toolbar, status panel, menu bar and report-file chooser. Table data comes from the model's
 * transact data source. It is loaded at construction when auto-load is on, and reloaded by
 * refurbishData, which TimeTask calls once its tick count reaches the model's interval. Table
 * events arrive through propertyChange, which writes selection and row-count values into ctx and
 * refreshes toolbar enablement.
 */
package com.braleria.gui.report;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.ITimeTask;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportModel;
import com.braleria.thirdModel.TimerTaskManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

public class AReportFrame extends ArchesFrame implements IReportPanel,ITimeTask {
	/**
	 * Maps component names to components. The table is stored under "dataTable", and the map is
	 * handed to the FindInReportPanel; clearFindValue and fillFindValue walk its values.
	 * disposePanel sets it to null.
	 */
	protected Map Components = new HashMap(10);

	/**
	 * Assigned from the model's transact data source inside loadTableData, so it is null until the
	 * first load; changeToolBarAndMenuEnable checks for that.
	 */
	protected ITransactDataSource m_dataSource = null;

	protected reportModel m_model;

	protected ITableDisplay tableData = null;

	/**
	 * Last row index reported by #TABLESELECT#, with -1 before any selection; it is handed to the
	 * data source before a button-ID save.
	 */
	private int m_selectRow = -1;
    private int m_timeCount=0;
    
	/**
	 * Reloads only every getInterval() ticks. With interval 3, ticks 1 and 2 return early, and
	 * tick 3 resets the counter and reloads. An interval of 0 or less reloads on every tick.
	 */
	public void TimeTask(){
		m_timeCount++;
		if(this.getInterval()>m_timeCount){
			return;
		}else{
			m_timeCount=0;
			refurbishData(false);
		}
    }
	
	public AReportFrame(IRunDataSource model) {

		try {

			// Requires a reportModel. Any other IRunDataSource throws here, and the catch below
			// only logs, leaving an empty frame.
			m_model = (reportModel) model;

			setTitle(model.getTitle());

			//表格元素
			if (!model.isHaveTotal()) {
				// Models without totals get the plain display element; models with totals get the
				// title element.
				tableData = new TableDisplayElement();
			} else {
				tableData = new TableTitleElement();
			}

			tableData.setIWindow(this);

			m_idSystem = model.getSystemID();
			if (model.getToolbarID() > 0) {
				typeToolbarID = model.getToolbarID();
			} else {
				// -1000 is used whenever the model supplies no positive toolbar ID.
				typeToolbarID = -1000;
			}

			int menuID = model.getMenuID();

			setMenuID(menuID);
			
			JPanel curPanel = (JPanel) this.getContentPane();

			//高级查询
			boolean isCanAvdFind = model.isCanAdvFind();

			boolean isHaveFind = model.isHaveFind();

			// These ctx flags are stored as 1 or 0 before setHaveMenu and setToolbarVisible run
			// below.
			if (isCanAvdFind) {
				Env.setContext(ctx, "#CANADVFIND#", 1);
			} else {
				Env.setContext(ctx, "#CANADVFIND#", 0);
			}
			if (isHaveFind) {
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
			} else {
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
			}

			Env.setContext(ctx, "#ISHAVEFIND#", model.getFindCount());

			setHaveMenu();	
			setToolbarVisible();

			Env.setContext(ctx, "#DATACHANGED#", 0);

			// initPanel also performs the initial data load, so data is loaded before the toolbar,
			// status panel and menu bar are added.
			curPanel.add(initPanel(), BorderLayout.CENTER);
			curPanel.add(getToolbar(), BorderLayout.NORTH);

			addStatusPanel(curPanel);

			//将报表的文件添加到工具栏中让用户方便选择
			setFormsAndReportsInToolbar();

			setJMenuBar(getMyMenuBar());

			tableData.setPopupMenu(getPopupMenu());

			addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosed(java.awt.event.WindowEvent e) {
					saveLog();
				}
			});

		} catch (Exception ex) {
			// Any failure during construction is only logged; the frame keeps whatever was added
			// before the failure.
			Log.error("AReportFrame", ex);
		}

	}

	/**
	 * Leaves every field at its default. ATitleReportFrame's constructor calls this one implicitly
	 * and then performs its own setup.
	 */
	public AReportFrame() {

	}

	/**
	 * Copies each field's value in the given row into ctx under the field name, using the field's
	 * display type, then recomputes toolbar enablement. Null values are skipped, so ctx keeps the
	 * earlier value for that name. The loop runs to the data source's field count, but the field
	 * definitions come from m_model; null definitions are skipped.
	 */
	private void changeToolBarAndMenuEnable(int selectRow) {
		if(null==m_dataSource)
			return;
		int size = ((AhTableModel) m_dataSource).getFieldCount();

		Object value;

		String name;

		for (int i = 0; i < size; i++) {

			if (null != m_model.getField(i)) {

				name = m_model.getField(i).getName();

				value = ((AhTableModel) m_dataSource).getValue(selectRow, name);

				if (value != null) {

					Env.putValue(ctx, name, value,
							m_model.getField(i).getDisplayType());
				}
			}

		}
		changeToolbarEnable();
	}
	
	/**
	 * Resets each component whose name is a key in the data source parameters: combo boxes go to
	 * index 0, and text editors go to empty. Unlike fillFindValue, the name is matched as is, with
	 * no prefix removed.
	 */
	public void clearFindValue() {

			int size = Components.size();

			if (!m_model.isHaveFind()) {

				return;

			}
			
			Map parameters = getCurDataSource().getTransactDataSource()
					.getParamters();

			Object obj;

			Component comp;

			Object[] objs = Components.values().toArray();

			for (int i = 0; i < size; i++) {

				obj = objs[i];

				comp = (Component) obj;

				if (null != parameters.get((String) comp.getName())) {

					if (obj instanceof JComboBox) {

						((JComboBox) obj).setSelectedIndex(0);

					} else if (obj instanceof JTextField) {

						((JTextField) obj).setText("");

					} else if (obj instanceof JPVEdit) {

						((JPVEdit) obj).setText("");

					} else if (obj instanceof JPVChoice) {

						((JPVChoice) obj).setValue("");

					}

				}

			}

		}

	/**
	 * 设置模型
	 */
	public void setModel(TableModel model) {
		// A null model or a null table is ignored, but the frame is still repainted.
		if (null != tableData) {
			if(null!=model)
			{
				tableData.setModel(model, true);
				tableData.uniteTableCell();
			}
		}
		this.repaint();
	}

	/**
	 * Clears the loaded data and unregisters this frame from the timer manager, which stops
	 * further TimeTask calls. Both happen only when a model is set.
	 */
	public void disposePanel() {
		try {
			if (null != m_model) {
				m_model.getTransactDataSource().clearData();
				TimerTaskManager.getMyObject().removeTask(this);
			}
			Components = null;
		}

		catch (Exception ex) {
			Log.error("disposePanel", ex);
		}

	}

	/**
	 * Writes each non-null search parameter into the AEditor whose name matches the parameter key.
	 * Exceptions are logged, not rethrown.
	 */
	public void fillFindValue() {
		
		if(!this.getCurDataSource().isHaveFind()){
			this.clearFindValue();
		}
		
		Component component;

		
		try {

			Map parameters = getCurDataSource().getTransactDataSource()
					.getParamters();
			Object[] objs = this.getComponent().values().toArray();
			String name;
			int compentSize = objs.length;

			for (int i = 0; i < compentSize; i++) {

				component = (Component) objs[i];

				if (component instanceof AEditor) {

					name = component.getName();

					if (null != name) {

						int index = name.indexOf("_");

						// Names with an underscore after the first character lose everything up to
						// and including it, so "p_CODE" matches key "CODE". A leading underscore
						// (index 0) is kept.
						if (index > 0) {

							
							name = name.substring(name
									.indexOf("_") + 1);

						}

						if (null != parameters.get(name)) {

							((AEditor) component).setValue(parameters
									.get(name));
						}

					}

				}

			}
		} catch (Exception ex) {

			Log.error("fillFindValue", ex);

		}

	}

	public ITableEdit getColModel() {

		return m_model.getColModel();
	}

	public Map getComponent() {

		return Components;

	}

	public IRunDataSource getCurDataSource() {

		if (null != m_model) {

			return m_model;

		} else {

			return null;
		}

	}

	/**
	 * Assumes the table's model is a ListDataSource.
	 */
	public ListDataSource getDataSource() {

		return (ListDataSource) tableData.getModel();
	}

	public FormModel getFormModel() {

		return null;
	}

	public int getInterval() {
		return m_model.getInterval();
	}

	public String getName() {
		return m_model.getName();
	}

	/**
	 * Uses the table's getSelectedRowOld index to pick a row model from the list data source.
	 */
	public AhTableModel getSelectModel() {
		int selectIndex = tableData.getSelectedRowOld();
		AhTableModel model = ((ListDataSource) m_model
				.getTransactDataSource()).getSelectModel(selectIndex);
		return model;
	}

	public ITableDisplay getTablePanel() {

		return this.tableData;
	}

	/**
	 * The table is put into Components before setInReportPanel hands that map to the find panel.
	 * The load runs last, after the frame is registered as the table's property listener.
	 */
	private JPanel initPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		tableData.setName("dataTable");
		tableData.setCurDataSource(this.getCurDataSource());
		Components.put(tableData.getName(), tableData);

		panel.add(setInReportPanel(), BorderLayout.NORTH);

		panel.add((JComponent) tableData, BorderLayout.CENTER);
		tableData.addTablePropertyListener(this);
		loadTableData();

		return panel;
	}

	/**
	 * Queries only when the model is set to auto-load; otherwise the table is bound to the
	 * unloaded source. Neither catch rethrows, so the waiter is disposed on every path.
	 */
	private void loadTableData() {
        Waiting waiter=getWaiting();
		try {
			this.m_dataSource = (ITransactDataSource) getCurDataSource()
					.getTransactDataSource();
			
			if (this.getCurDataSource().isAutoLoad()) {
				waiter.setText(BundleData.getString("\u5f00\u59cb\u67e5\u8be2"));
				this.m_dataSource.loadDataSource(true,waiter);
				this.fillFindValue();
			}
			tableData.setModel(m_dataSource, true);
			tableData.uniteTableCell();
			// The data source's fix count is passed as the number of locked columns.
			int fixs=this.m_dataSource.getFix();
			tableData.setLockedColumns(fixs);

			if (null != getStatusPanel()) {

				if (null != tableData) {

					getStatusPanel().setTotalRow(tableData.getRowSize());

				}
			}
			
                   
		} catch (SQLStatementException sqlE) {

			Log.error("loadTableData", sqlE);
			JOptionPane.showMessageDialog(this, Misc.message(sqlE), 
					BundleData.getString("\u8bed\u6cd5\u9519\u8bef"), JOptionPane.ERROR_MESSAGE);

		} catch (Exception ex) {

			Log.error("loadTableData", ex);

			JOptionPane.showMessageDialog(this, Misc.message(ex),
					BundleData.getString("\u8bed\u6cd5\u9519\u8bef"), JOptionPane.ERROR_MESSAGE);

		}
		
		waiter.dispose();
		clearWaiting();

	}

	/**
	 * Reload path used by refurbishData, which passes isLoad as true, so it loads regardless of
	 * auto-load. It clears the model's fixed conditions first and loads without a waiter. It ends
	 * by calling setTableEditValue, which is empty in this class.
	 */
	private void loadTableData(ITableDisplay tableData2, boolean isLoad) {

		try {
			this.m_dataSource = (ListDataSource) getCurDataSource()
					.getTransactDataSource();
			if (this.getCurDataSource().isAutoLoad() || isLoad) {

				this.m_model.ClearFixCondtion();
				this.m_dataSource.loadDataSource(true,null);
				
                this.fillFindValue();
                
                if (null != getStatusPanel()) {

					if (null != m_dataSource) {

						// Here the status row count comes from the data source, not from the
						// table.
						getStatusPanel().setTotalRow(
								m_dataSource.getRowCount());

					}
				}
				
				
			}

			tableData2.setIWindow(this);
			tableData2.setModel(m_dataSource, true);

			if (tableData2 instanceof TableModelListener) {

				m_dataSource.addTableModelListener(((TableModelListener) tableData2));

			}

			int fixs=m_dataSource.getFix();
			GuiUtil.initTable(tableData2.getTable(), m_dataSource);
			tableData2.setLockedColumns(fixs);
			tableData2.uniteTableCell();
			setTableEditValue();

			} catch (SQLStatementException sqlE) {

			Log.error("loadTableData", sqlE);
			JOptionPane.showMessageDialog(this, Misc.message(sqlE), 
					BundleData.getString("\u8bed\u6cd5\u9519\u8bef"), JOptionPane.ERROR_MESSAGE);

		} catch (Exception ex) {

			Log.error("loadTableData", ex);

			JOptionPane.showMessageDialog(this, Misc.message(ex),BundleData.getString("\u8bed\u6cd5\u9519\u8bef"),
					JOptionPane.ERROR_MESSAGE);

		}

	}

	public void propertyChange(java.beans.PropertyChangeEvent e) {

		try {

			super.propertyChange(e);

			String prop = e.getPropertyName();

			// Event names are matched case-insensitively, after the superclass has handled the
			// event.
			if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {

				// 执行双击事件
				this.exeDefaultRefAction();

			} else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {

				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
				this.changeToolbarEnable2("#TABLEWIDTHCHANGE#");
				// Besides raising the width flag, this marks the model as not compiled;
				// #SAVETABLECOMPLETE# sets the flag back to 0.
				this.getCurDataSource().setCompile(false);

			} else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {

				Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
				this.changeToolbarEnable2("#TABLEWIDTHCHANGE#");

			}else if(prop.equalsIgnoreCase("#MODELDATASIZE#")){		
				// This value is the model's row count, not a row index. The current row is reset
				// to -1 because the row set changed.
				int selectRow=(Integer)e.getNewValue();

				Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
				Env.setContext(ctx, "#CURROW#", -1);
				changeToolbarEnable();
				
			}

			else if (prop.equalsIgnoreCase("#TABLESELECT#")) {

				// m_selectRow takes negative values too, but ctx and the toolbar are updated only
				// for rows 0 and above.
				this.m_selectRow = ((Integer) e.getNewValue()).intValue();

				if (m_selectRow >= 0) {
					Env.setContext(ctx, "#CURROW#", m_selectRow);
					this.changeToolbarEnable2("#CURROW#");
					this.changeToolBarAndMenuEnable(m_selectRow); 
				}
			

			} else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {

				int value = ((Integer) e.getNewValue()).intValue();

				String intValue;			

				// Button IDs of 0 or less, or a missing edit operation model, do nothing. A blank
				// result string from editSaveButID shows no message.
				if (value > 0 && null != getEditOperationModel()) {

					int idSystem = m_model.getSystemID();

					ListDataSource listDataSource = (ListDataSource) m_dataSource;

					listDataSource.setSelectRow(m_selectRow);

					intValue = listDataSource.editSaveButID(value, idSystem);

					if (intValue.trim().length() > 0) {

						JOptionPane.showMessageDialog(this,BundleData.getString("\u6267\u884c\u6210\u529f!"), 
								BundleData.getString("\u63d0\u793a\u4fe1\u606f"),JOptionPane.INFORMATION_MESSAGE);

					}

				}

			}
			// The row count is refreshed after every event, including unrecognized names.
			if (null != getStatusPanel()) {
				if (null != tableData) {
					
					getStatusPanel().setTotalRow(tableData.getRowSize());
					
				}
			}

		} catch (Exception ex) {

			Log.error("propertyChange", ex);

			JOptionPane.showMessageDialog(this, Misc.message(ex), 
					BundleData.getString("\u63d0\u793a\u4fe1\u606f"), JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * isEditLoad is ignored; every call forces a full reload.
	 */
	public void refurbishData(boolean isEditLoad) {

		this.loadTableData(tableData, true);
	}

	public void saveFindValue() {
		
		if(this.getCurDataSource().isHaveFind()){
			this.getCurDataSource().getFindCondition().saveInputFixValue();
		}
	}

	private void setFormsAndReportsInToolbar() {
		FPanel panel = new FPanel();
		panel.setImageName("AMenuBar");
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		
		Vector reports = this.m_model.getReportFiles();
		
		int size = reports.size();
		
		// The chooser is built only when the model has two or more report files; the panel is
		// added to the menu bar either way.
		if (size > 1) {

			JLabel lab = new JLabel();
			lab.setText(BundleData.getSetString("\u6253\u5370\u6837\u5f0f") + ":");

			ComBox combox = new ComBox();

			for (int i = 0; i < size; i++) {

				combox.addItem(reports.get(i));
			}

			// The initial file is selected before the listener is attached, so it does not trigger
			// setReportNo.
			combox.setValue(m_model.getCurReportFile());
			combox.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent evt) {
					
					int value=((JComboBox) evt.getSource()).getSelectedIndex();
					
					// The combo index is used directly as the report number.
					m_model.setReportNo(value, false);
					
				}
			});
			panel.add(lab);
			panel.add(combox);

		}
		
		
		reports=null;
		JMenuBar myMenuBar = getMyMenuBar();

		myMenuBar.add(panel);

	}

	public void setHaveSelectCol(boolean value) {

	}

	protected JScrollPane setInReportPanel() {

		JScrollPane jpanel = new AJScrollPane();

		FindInReportPanel panelTitle = new FindInReportPanel(
				this.getCurDataSource(), this.Components);

		panelTitle.setIWindow(this);
		jpanel.setViewportView(panelTitle);

		java.awt.Dimension size = new java.awt.Dimension();

		// The scroll pane keeps the find panel's preferred width and adds 5 pixels of height, so a
		// panel 40 high gets a 45-high viewport.
		size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle
				.getPreferredSize().getHeight() + 5.0);

		jpanel.setPreferredSize(size);

		return jpanel;

	}


	/**
	 * No-op; the interval always comes from the model through getInterval.
	 */
	public void setInterval(int value) {
		
	}

	/**
	 * Empty hook, called at the end of each reload.
	 */
	public void setTableEditValue() {

	}


}
