/*
 * Edits a FieldItemModel, the field mapping of one change item, in a table that is bound directly
 * to that model. Column 2 is a drop-down of the model's own fields with an empty first choice.
 * Save, new and row-selection events are passed on to the model, and the shared context and
 * toolbar are updated to match.
 */
package com.braleria.netGui.define;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.netModel.define.FieldItemModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * 字段转换面板
 */
public class ChangeFieldDialog extends ArchesDialog {

	// 当前面板
	private JPanel curPanel;
	// 表格
	private TableEdit fieldTable;
	// 字段model
	private FieldItemModel m_model = null;

	public ChangeFieldDialog(JDialog parent, boolean modal, FieldItemModel model) {
		super(parent, modal);
		// The model is stored before initWindow runs, because initWindow uses it at once; a null
		// model throws there and the error is only logged.
		m_model = model;
		initWindow();
	}

	public ChangeFieldDialog(JFrame parent, boolean modal, FieldItemModel model) {
		super(parent, modal);
		m_model = model;
		initWindow();
	}

	public void disposePanel() {
		curPanel = null;
		fieldTable = null;
		m_model = null;
	}

	public ITableDisplay getTablePanel() {
		return fieldTable;
	}

	private void initPanel() {
		this.curPanel = (JPanel) getContentPane();
		curPanel.setPreferredSize(new Dimension(700, 500));
		curPanel.setLayout(new BorderLayout());
		curPanel.add(getToolbar(), BorderLayout.NORTH);
		curPanel.add(fieldTable, BorderLayout.CENTER);
		addStatusPanel(curPanel);
		this.setOpenState();
	}

	/**
	 * 初始化本窗口
	 */
	private void initWindow() {
		try {
			this.setTitle(BundleData.getString("\u6620\u5c04\u5b57\u6bb5\u8bbe\u7f6e"));
			// Set before setToolbarVisible, and before getToolbar is called in initPanel.
			typeToolbarID = -10;
			Env.setContext(ctx, "#ISNOTROOT#", 0);
			this.setToolbarVisible();
			m_model.addUpdateDataListener(this);
			// 设置表格
			this.setTable();
			// 初始化面板
			this.initPanel();
		} catch (Exception ex) {
			Log.error("initWindow", ex);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			// Here the super call sits inside the try, so errors from the superclass are caught as
			// well.
			super.propertyChange(e);
			String prop = e.getPropertyName();
			// 保存事件
			if (prop.equalsIgnoreCase("SAVEACTION")) {
				fieldTable.stopEditor(true);
				// 保存数据
				m_model.saveItem();
				// 保存后数据状态值为-1
				Env.setContext(ctx, "#DATACHANGED#", -1);
				// 工具栏发生变化
				this.changeToolbarEnable2("#DATACHANGED#");
				// 新增事件
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				// Unlike save, a new row does not change the data-changed flag here.
				m_model.addNew();
				// 表格选择
			} else if (prop.equalsIgnoreCase("#TABLESELECT#")
					|| prop.equalsIgnoreCase("#TABLEMOVE#")) {
				int selectRow = ((Integer) e.getNewValue()).intValue();
				// 设置当前行
				m_model.setCurRow(selectRow);
				// 设置全局变量
				Env.setContext(ctx, "#CURROW#", selectRow);
				// 工具栏发生变化
				this.changeToolbarEnable2("#CURROW#");
			}
		} catch (Exception ex) {
			// Every error is logged, but only a failed save is shown to the user, using
			// ex.toString and the dialog title.
			Log.error("propertyChange", ex);
			if ("SAVEACTION".equalsIgnoreCase(e.getPropertyName())) {
				JOptionPane.showMessageDialog(this, ex.toString(), getTitle(),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void setTable() {
		fieldTable = new TableEdit();
		fieldTable.setIWindow(this);
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
		fieldTable.setIsData(false);
		// 设置model
		fieldTable.setModel(m_model);
		ComBoxList comboxSourceField = new ComBoxList();
		comboxSourceField.removeAllItems();
		comboxSourceField.addItem(null);
		// 第三列为下拉框
		Vector types = m_model.getMyFields();
		int size = types.size();
		for (int i = 0; i < size; i++) {
			comboxSourceField.addItem(types.get(i));
		}
		// The drop-down goes on column index 2, which is the third column.
		fieldTable.setColumnType(2, 26, comboxSourceField);
		fieldTable.setBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.LOWERED));
	}
}
