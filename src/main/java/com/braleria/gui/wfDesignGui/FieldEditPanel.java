/*
 * Shows an activity's form-field table in a TableEdit, with a single save button below it. The
 * table edits the ATFieldModel directly. Pressing Save first stores the ActivityItem if it has no
 * key yet, then saves the field model under that item's key, and reports the outcome in a dialog.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfActivity.ATFieldModel;
import com.braleria.model.wfModel.ActivityItem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** 流程中表单的操作面板
 */
public class FieldEditPanel extends FPanel implements PropertyChangeListener
{
	private ArchesDialog m_dailog=null;
	private ActivityItem m_item=null;
	private ATFieldModel m_model=null;
	private TableEdit tableEdit=new TableEdit();

 /** 构造函数,初始化一个数据表操作的面板 model 结点对应的数据导航模型 dailog 所显示的窗口
  */
	public FieldEditPanel(ATFieldModel model,ArchesDialog dailog,ActivityItem item)
	{
		super();
		m_model=model;
		m_dailog=dailog;
		m_item=item;
		// Must run before tableEdit is added below, because setTable assigns a new TableEdit to
		// the field and add uses whatever the field holds at that moment.
		setTable();
		setLayout(new BorderLayout());
		add(tableEdit,BorderLayout.CENTER);
		add(this.getButtonPanel(),BorderLayout.SOUTH);
	}

 /** 构造操作按钮
  */
	private JPanel getButtonPanel()
	{
		JPanel panel=new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JButton buttonSave=new CommButton(BundleData.getString("保存"),"Save", 'K');

		buttonSave.setName("Ok");
		buttonSave.setSize(100,20);
		// The button's only action is saveValue; this panel has no close or cancel handling.
		buttonSave.addActionListener(new ActionListener()
		{
					 public void actionPerformed(ActionEvent evt)
					 {
						 saveValue();
					 }
		});
		panel.add(buttonSave);
		return panel;
	}

	 /** 获取图像的名称
    */
   public String getImageName()
   {
       return "FieldEditPanel";
   }
	 // event processor
	public void propertyChange(PropertyChangeEvent e)
	{
		try
		{

			String prop=e.getPropertyName();
			// Selection, move and current-row events are matched ignoring case, and their new
			// value is cast to Integer. A value of another type throws, and the exception is
			// logged below rather than rethrown.
			if(prop.equalsIgnoreCase("#TABLESELECT#")||
						prop.equalsIgnoreCase("#TABLEMOVE#")||
						prop.equalsIgnoreCase("#CURROW#"))
			{
				((Integer)e.getNewValue()).intValue();
			}
		}
		catch(Exception ex)
		{
			Log.error("propertyChange",ex);
		}

	}

 /** 保存数据
  */
	private void saveValue()
	{
		// 必须先保存明细,否则后面无法设置外键
		if(m_item.getKeyID()==0)
		{
			try
			{
				m_item.save(null);
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(this,
											  Misc.message(ex),
											  BundleData.getSetString(
														"提示信息"),
											  JOptionPane.INFORMATION_MESSAGE);
				// Returns early so that field rows are never saved without a stored parent item.
				return;
			}
		}
		try
		{
			// The key is read again here rather than cached, so the key the item holds after its
			// own save is the one used. For example, an item with key 0 is saved first, and its
			// fields then go under whatever key it now holds.
			m_model.saveItem(m_item.getKeyID());
		}
		catch(Exception ex2)
		{
			JOptionPane.showMessageDialog(this,
										  Misc.message(ex2),
										  BundleData.getSetString("提示信息"),
										  JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Reached only when both saves succeeded.
		JOptionPane.showMessageDialog(this,
									  BundleData.getSetString("数据已经保存")+"!",
									  BundleData.getSetString("提示信息"),
									  JOptionPane.INFORMATION_MESSAGE);
	}

	// set table
	private void setTable()
	{
		tableEdit=new TableEdit();
		tableEdit.setIWindow(m_dailog);
		tableEdit.setEnableSortData(false);
		// This panel receives the table's property events, which are handled in propertyChange.
		tableEdit.addTablePropertyListener(this);
		tableEdit.setIsData(false);
		tableEdit.setModel(m_model);
	}
}
