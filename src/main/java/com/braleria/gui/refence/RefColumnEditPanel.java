/*
 * Edits the column definitions of a reference as a table over a RefColumnModel, with one row per
 * column and fixed column positions (2 type, 3 format, 6 alignment, 13 match, 17 layer field, 18
 * total). setIWindow must run before anything else is used: it binds the model, initialises the
 * table, turns off data editing and sorting, and then calls InitFieldTable to install the
 * combo-box editors. The format editor's list is swapped each time it gains focus, based on the
 * type in column 2 of the selected row. The other public methods show or hide optional columns by
 * setting their preferred width to 0 or to a visible width, then refresh.
 */
package com.braleria.gui.refence;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.commElement.ComBoxAlignModel;
import com.braleria.gui.element.commElement.ComboxAlDisplayType;
import com.braleria.gui.element.commElement.FormatPatternModel;
import com.braleria.gui.element.commElement.NumberPatternModel;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.baseModel.ModelConstant;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.RefColumnModel;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableColumnModel;

/**
 * 参考栏目定义类
 * 
 */
public class RefColumnEditPanel extends TableEdit
{

	/**
	 * Captured once in the constructor and reused by setDesignState and setTreeEdit.
	 */
	private TableColumnModel colModel;
	/**
	 * Kept as a field so the focus listener installed in InitFieldTable can replace its list model
	 * later.
	 */
	ComBoxList comboxFormat;
	private RefColumnModel m_referenceColumn;

	public RefColumnEditPanel(RefColumnModel reportColumn)
	{
		comboxFormat = new ComBoxList();
		colModel = getTable().getColumnModel();

		m_referenceColumn = reportColumn;
	}

	/**
	 * 
	 * @param isNeed
	 *            设置英文栏目及输出类栏目是否显示
	 */
	public void ChangeColumn(boolean isNeed)
	{
		// This local shadows the field and reads the table's current column model.
		TableColumnModel colModel = getTable().getColumnModel();
		if (isNeed)
		{
			// Width 100 shows columns 19 and 20; width 0 hides them without removing them from the
			// model.
			colModel.getColumn(19).setPreferredWidth(100); // 显示英文栏目
			colModel.getColumn(20).setPreferredWidth(100); // 显示输出类

		}
		else
		{
			colModel.getColumn(19).setPreferredWidth(0); // 不显示英文栏目
			colModel.getColumn(20).setPreferredWidth(0); // 不显示输出类
		}

	}

	/**
	 * 初始化编辑器
	 */
	public void InitFieldTable()
	{

		ComBoxList comboxLayer = new ComBoxList();
		Vector layerfields = m_referenceColumn.getLayerFields();
		int size = layerfields.size();
		// The leading null item lets a row have no layer field.
		comboxLayer.addItem(null);
		for (int i = 0; i < size; i++)
		{
			comboxLayer.addItem(layerfields.get(i));
		}
		layerfields = null;

		JComboBox comboxTypeEdit = new ComboxAlDisplayType(); // 列所存数据类型

		JComboBox comboxAlign = new ComBoxAlignModel();

		ComBoxList comboxFieldMatch = new ComBoxList();
		String[] FieldLocal = ModelConstant.getTypeMatch();
		size = FieldLocal.length;
		for (int i = 0; i < size; i++)
		{
			comboxFieldMatch.addItem(FieldLocal[i]);
		}

		// 合计计算方式
		ComBoxList comboxTotal = new ComBoxList();
		FieldLocal = ModelConstant.getReportTotal();
		size = FieldLocal.length;
		for (int i = 0; i < size; i++)
		{
			comboxTotal.addItem(FieldLocal[i]);
		}
		// Each setColumnType call installs a combo box as the editor for the given column: 18
		// total mode, 13 match, 2 type, 3 format, 6 alignment, 17 layer field.
		setColumnType(18, 26, comboxTotal);
		setColumnType(13, 26, comboxFieldMatch);

		setColumnType(2, 26, comboxTypeEdit);

		setColumnType(3, 26, comboxFormat);

		setColumnType(6, 26, comboxAlign);

		setColumnType(17, 26, comboxLayer); // 层字段

		// 根据当前行的数据类型切换格式下拉列表
		comboxFormat.addFocusListener(new FocusAdapter()
		{

			@Override
			public void focusGained(FocusEvent e)
			{

				// The type is read as text from column 2 of the selected row and mapped to a type
				// code by EditType.
				int selectRow = getTable().getSelectedRow();
				Object obj = getModel().getValueAt(selectRow, 2);
				String typeName = String.valueOf(obj);
				int type = EditType.getEditType(typeName);

				// Date types and type code 16 get date patterns, numeric types get number
				// patterns, and any other type gets an empty list, so no preset format is offered.
				// For example, a numeric row shows NumberPatternModel.
				if (EditType.isDateType(type) || 16 == type)
				{
					comboxFormat.setModel(new FormatPatternModel());
				}
				else
				{

					if (EditType.isNumericType(type))
					{
						comboxFormat.setModel(new NumberPatternModel());
					}
					else
					{
						comboxFormat.setModel(new DefaultComboBoxModel());

					}
				}

			}

		});

	}

	@Override
	protected void finalize() throws Throwable
	{
		// The references are dropped before the superclass finalizer runs.
		m_referenceColumn = null;
		comboxFormat = null;
		colModel = null;
		super.finalize();
	}

	/**
	 * 
	 * @param isTrue
	 *            设置设计状态下列表框内显示内容
	 */
	public void setDesignState(boolean isTrue, boolean isTree)
	{
		// The isTrue branch widens the name, type, visible and column 14 fields and hides
		// alignment, 12 and 13. The tree branch that follows always sets 12 and 13 to 80, so
		// setDesignState(true, false) still ends with both at 80.
		if (isTrue)
		{

			colModel.getColumn(0).setPreferredWidth(100);// 栏目
			colModel.getColumn(2).setPreferredWidth(100); // 类型
			colModel.getColumn(6).setPreferredWidth(0); // alin
			colModel.getColumn(11).setPreferredWidth(100); // visible
			colModel.getColumn(12).setPreferredWidth(0); // 匹合
			colModel.getColumn(13).setPreferredWidth(0);
			colModel.getColumn(14).setPreferredWidth(80);
		}
		if (isTree)
		{

			colModel.getColumn(12).setPreferredWidth(80); // 匹合
			colModel.getColumn(13).setPreferredWidth(80);
			colModel.getColumn(15).setPreferredWidth(80); // 树关联栏目
			colModel.getColumn(16).setPreferredWidth(80); // 是否是树栏目，如果是，编码栏目必填
			colModel.getColumn(17).setPreferredWidth(80); // 关联编码栏目
		}
		else
		{
			colModel.getColumn(12).setPreferredWidth(80); // 匹合
			colModel.getColumn(13).setPreferredWidth(80);
			colModel.getColumn(15).setPreferredWidth(0); // 树关联栏目
			colModel.getColumn(16).setPreferredWidth(0); // 是否是树栏目，如果是，编码栏目必填
			colModel.getColumn(17).setPreferredWidth(0); // 关联编码栏目

		}

		// Calls updateUI so the new widths take effect on screen.
		updateUI();

	}

	public void setIWindow(IWindow window)
	{
		super.setIWindow(window);
		// The model is bound and the table initialised before InitFieldTable installs editors on
		// its columns.
		setModel(m_referenceColumn);
		GuiUtil.initTable2(getTable(), m_referenceColumn);

		// 列表框内数据全部为非编辑状态,仅可修改编辑标志,排序标志；
		setIsData(false);
		setEnableSortData(false); // 禁止排序
		InitFieldTable();
	}

	/**
	 * Does nothing; the column model is fixed in the constructor.
	 */
	public void setRefModel(ReferenceModel model)
	{

	}

	/**
	 * Works like the tree branch of setDesignState, except that the match columns 12 and 13 are
	 * left unchanged.
	 */
	public void setTreeEdit(boolean isTree)
	{

		if (isTree)
		{
			colModel.getColumn(15).setPreferredWidth(80); // 树关联栏目
			colModel.getColumn(16).setPreferredWidth(80); // 是否是树栏目，如果是，编码栏目必填
			colModel.getColumn(17).setPreferredWidth(80); // 关联编码栏目
		}
		else
		{
			colModel.getColumn(15).setPreferredWidth(0); // 树关联栏目
			colModel.getColumn(16).setPreferredWidth(0); // 是否是树栏目，如果是，编码栏目必填
			colModel.getColumn(17).setPreferredWidth(0); // 关联编码栏目

		}

		updateUI();
	}

}
