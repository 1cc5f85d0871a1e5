/*
 * Builds and drives the Swing form that edits one bill body item. The constructor reads the body
 * form layout into formFile and lays out one panel per field group, using tabs when there is more
 * than one group. It creates a read-only editor for each visible field and records it in
 * m_editComponentMap under the field name. That map is the shared state through which the fill,
 * set, edit-state and EditLogicManger trigger methods reach the editors. m_ctx holds the current
 * field values that those triggers read, and editors stay read-only until setEditState(true) is
 * called.
 */
package com.braleria.gui.Bill;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.EditLogicManger;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormFieldModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillEditModel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.panel.AItemEditPanel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ItemEditPanel<br>
 * 表体编辑相关的控件类<br>
 * 编辑相关控件如何初始化在FormDataUtil中的initComp方法<br>
 * 相关的事件放在ValueTriggle(EditField f_BillField, boolean f_ChgItem)<br>
 * 
 */
public class ItemEditPanel extends AItemEditPanel implements IEditPanel {
	/**
	 * Set in generalPanel before any panel is built, because getOnePanel and addFieldInPanel both
	 * read it while laying out fields.
	 */
	private FormFile formFile;
	/**
	 * Lazily built cache for getImageElementHaveCondition; null means the component tree has not
	 * been scanned yet.
	 */
	private Vector images;

	private BillModel m_billModel;
	private Properties m_ctx;
	private BillEditModel m_editBillModel = null; // 编辑模型

	/**
	 * Keys are field names and each component is named after its key, which clearTextFieldRef and
	 * initTextRef check again before acting.
	 */
	private Map m_editComponentMap;
	private boolean m_isEdit;
	private IWindow m_window;

	public ItemEditPanel(BillEditModel billeditModel, Map editComponents, IWindow window, Properties cctx) {
		m_billModel = null;
		m_window = null;
		m_ctx = new Properties();
		formFile = null;
		images = null;
		m_editComponentMap = new HashMap(2);
		m_isEdit = false;
		try {
			m_ctx = cctx;
			this.setLayout(new BorderLayout());
			m_editBillModel = billeditModel;
			// The edit model must be a BillModel; a failed cast here is caught below and only
			// logged, leaving the panel without content.
			m_billModel = (BillModel) m_editBillModel.getEditModel();
			m_editComponentMap = editComponents;
			m_window = window;
			JScrollPane jsp2 = new AJScrollPane();

			// generalPanel fills m_editComponentMap, which is the same map object the caller
			// passed in, so the caller sees every editor created here.
			jsp2.setViewportView(generalPanel());
			this.add(jsp2, BorderLayout.CENTER);
		} catch (Exception ex) {
			Log.error("ItemEditPanel", ex);
		}
	}

	/*
	 * 事件触发
	 */
	public void ValueTriggle(EditField f_BillField, boolean f_ChgItem) {
		if (null != f_BillField) {
			// Runs the field's value triggers against the shared editor map and context, passing
			// this panel so the logic can call back into it.
			EditLogicManger.ValueTriggle(m_ctx, f_BillField, m_editComponentMap, m_editBillModel.getEditModel(), f_ChgItem,
					this, " ");
		}
	}

	public void ValueTriggleEnable() {
		try {
			// Passes an empty field name and true as the last flag, unlike the overload below,
			// which passes the changed field name and false; failures are only logged.
			EditLogicManger.changeEditEnable("", m_ctx, m_editComponentMap, m_editBillModel.getEditModel(), null, " ", true);
		} catch (Exception ex) {
			Log.error("ValueTriggle", ex);
		}
	}

	/*
	 * 根据条件判断的编辑事件触发
	 */
	public void ValueTriggleEnable(String p_CurField) {
		try {
			EditLogicManger.changeEditEnable(p_CurField, m_ctx, m_editComponentMap, m_editBillModel.getEditModel(), null, " ",
					false);
		} catch (Exception ex) {
			Log.error("ValueTriggle", ex);
		}
	}

	private void addFieldInPanel(EditField editField, JPanel panel, int p_PanelIndex) {
		// The editor is registered as vetoable with the edit model so the model can reject
		// changes. It starts read-only and is named after the field so its map key and name agree.
		// FormDataUtil then applies the form layout data for this panel index.
		AEditor editor = AEditorFactory.getEditor(editField, false, m_window, m_window.getMyWindow(),
				editField.getlngRefGroup());

		if (null != m_editBillModel) {
			editor.addVetoableChangeListener(m_editBillModel);
		}
		JComponent comp = (JComponent) editor;
		editor.setEditable(false);
		comp.setName(editField.getName());
		editor.setLngGroup(editField.getGroupFieldID());
		panel.add(comp);
		m_editComponentMap.put(editField.getName(), comp);
		FormDataUtil.initComp(editField, comp, formFile, p_PanelIndex,panel);
	}

	/**
	 * 
	 * 功能描述: changedTab 切换tab<br>
	 * 输入参数: @param panelIndex 页签序号<br>
	 * 返回类型: void<br>
	 * 
	 */
	public void changedTab(String panelIndex) {
		// The argument is a tab component's name, which getOnePanel set from the tab index; a
		// non-numeric name throws NumberFormatException. Only an ItemEditDialog window receives
		// the editors whose group equals this number, together with the highest tab index that
		// GuiUtil reports for them.
		int lngGroup = Integer.parseInt(panelIndex);
		if (null != m_window) {
			int maxTabIndex = GuiUtil.getMaxTabIndex(m_editComponentMap, lngGroup);
			if (m_window instanceof ItemEditDialog) {
				((ItemEditDialog) m_window).setTabIndexCompoents(getEditComponents(lngGroup), maxTabIndex);
			}
		}

	}

	/**
	 * 清除参照的文本
	 */
	public void clearTextFieldRef() {
		int f_EditCompCount = m_editComponentMap.size();
		// Works on a snapshot of the keys and clears only TextFieldRef editors whose name matches
		// their key, ignoring case.
		Object[] f_Keys = m_editComponentMap.keySet().toArray();
		for (int i = 0; i < f_EditCompCount; i++) {
			String f_Key = String.valueOf(f_Keys[i]);
			Object obj = m_editComponentMap.get(f_Key);
			if (obj instanceof TextFieldRef) {
				TextFieldRef comp = (TextFieldRef) obj;
				if (comp.getName().equalsIgnoreCase(f_Key)) {
					comp.clearText();
				}
			}
		}
	}

	@Override
	public void fillEditValue(FormModel formModel, boolean p_ChgItem) {
		try {
			// Replaces the current model; a non-BillModel argument fails the cast and the
			// exception is logged.
			m_billModel = (BillModel) formModel;
			int f_Count = m_billModel.getFieldCount();
			// The first pass writes each value into the context and fires its trigger at once, so
			// the trigger for field i sees the new values of fields 0 to i and older context
			// values for the rest.
			for (int i = 0; i < f_Count; i++) {
				EditField f_Field = m_billModel.getField2(i);
				String f_key = f_Field.getName();
				Object f_Value = f_Field.getValue();
				// 临时缓冲数据
				Env.putValue(m_ctx, f_key, f_Value, f_Field.getDisplayType());
				ValueTriggle(m_billModel.getField(f_key), p_ChgItem);
			}
			// The enable rules run only after every value of the model is in the context.
			ValueTriggleEnable("#IDKEY#");// 是否可以编辑
			// A separate second pass pushes model values into the editors after all triggers have
			// run, reading each value again from the model at that point.
			for (int i = 0; i < f_Count; i++) {
				EditField f_Field = m_billModel.getField2(i);
				String f_key = f_Field.getName();
				Object f_Value = f_Field.getValue();
				// 缓冲中的key和控件名相同
				Object editComp = m_editComponentMap.get(f_key);
				if ((null != editComp) && (editComp instanceof AEditor)) {
					((AEditor) editComp).setValue(f_Value);
				}
			}
			GuiUtil.setImageVisible(m_ctx, m_billModel, this); // 图片控制
			EditLogicManger.changeEditCondition("", m_ctx, m_billModel, this, null);

		} catch (Exception ex) {
			Log.error("fillEditValue", ex);
		}
	}

	protected void finalize() throws Throwable {
		m_window = null;
		images = null;
		formFile = null;
		images = null;
		formFile = null;
		m_editComponentMap = null;
		super.finalize();
	}

	private JComponent generalPanel() {
		// The layout is parsed once here. A single field group yields one plain panel built with
		// group id 0 and index 0; otherwise a tabbed pane is built.
		formFile = FormDataUtil.setFormXmlData(m_billModel.getBodyFormFile());
		// 如果只一组, 不显示tab分页
		if (m_billModel.getFieldGroups().size() == 1) {
			return getOnePanel(0, 0);
		}

		JTabbedPane jPanTab = getPanelTab();
		return jPanTab;

	}

	/**
	 * Collects only AEditor components whose group number equals the argument; nulls and other
	 * component types are skipped.
	 */
	private Vector getEditComponents(int lngGroup) {
		Vector newEditComponents = new Vector(10);
		Object[] obj = m_editComponentMap.values().toArray();
		int size = obj.length;
		for (int i = 0; i < size; i++) {
			Object obj1 = obj[i];
			if (obj1 == null) {
				continue;
			}
			if (obj1 instanceof AEditor) {
				AEditor item = (AEditor) obj1;
				if (item.getLngGroup() == lngGroup) {
					newEditComponents.add(item);
				}
			}
		}
		return newEditComponents;
	}

	public IWindow getIWindow() {
		return m_window;
	}

	public Vector getImageElementHaveCondition() {
		// The tree is scanned only on the first call, so image elements added later are not picked
		// up.
		if (images == null) {
			images = new Vector(10);
			Component[] fields = this.getComponents();
			int size = fields.length;
			for (int i = 0; i < size; i++) {
				Component modelObj = fields[i];
				setImageCompoents(modelObj);
			}

		}
		return images;
	}

	/**
	 * The panel is named with its tab index so changedTab can read it back. Its null layout means
	 * every child relies on the bounds applied from the form data. A field is added only if the
	 * form file shows it and its group id matches.
	 */
	private JPanel getOnePanel(int p_lngGroupID, int panelIndex) {
		PanelImage hipanel = new PanelImage();
		hipanel.setName(String.valueOf(panelIndex));
		hipanel.setLayout(null);
		FormDataUtil.initPanel(formFile, hipanel, panelIndex);
		FormFieldModel p_fieldmodel = m_billModel.getFromFieldModel(true, p_lngGroupID);
		int size = p_fieldmodel.getFields().size();
		for (int j = 0; j < size; j++) {
			EditField f_Field = (EditField) p_fieldmodel.getField2(j);

			boolean f_IsShow = FormDataUtil.isShowComp(f_Field, formFile, panelIndex);
			if (!f_IsShow) {
				continue;
			}

			if (f_Field.getGroupFieldID() == p_lngGroupID) {
				addFieldInPanel(f_Field, hipanel, panelIndex);
			}
		}

		return hipanel;
	}

	private JPanel getPanel(Component comp) {
		// Follows only the first child at each level and returns the first PanelImage reached. For
		// a scroll pane it looks into the viewport's view, so the chain runs scroll pane, view,
		// tabbed pane, first tab panel. If the chain ends on any other component, it returns null.
		if (comp instanceof JPanel || comp instanceof JSplitPane || comp instanceof JScrollPane
				|| comp instanceof JTabbedPane) {
			Container panel = (Container) comp;
			if (comp instanceof JScrollPane) {
				panel = ((JScrollPane) comp).getViewport();
			} else if (comp instanceof PanelImage) {
				return (PanelImage) comp;
			}
			// 只沿第一个子控件向下查找
			int countCom = panel.getComponentCount();
			for (int i = 0; i < countCom; i++) {
				Component object = (Component) panel.getComponent(i);
				return getPanel(object);
			}

		}
		return null;

	}

	private JTabbedPane getPanelTab() {
		// Tab i shows the group title localized through BundleData and holds panel index i.
		JTabbedPane jTabAdvance = new JTabbedPane();
		jTabAdvance.setTabPlacement(JTabbedPane.TOP);
		Vector fieldGroups = m_billModel.getFieldGroups();
		int size = fieldGroups.size();
		for (int i = 0; i < size; i++) {
			EditField f_Field = (EditField) fieldGroups.get(i);
			String p_GroupTitle = f_Field.getGroupTitle();
			p_GroupTitle = BundleData.getUserString(p_GroupTitle);
			int p_lngGroupID = f_Field.getGroupFieldID();
			jTabAdvance.addTab(p_GroupTitle, getOnePanel(p_lngGroupID, i));
		}
		jTabAdvance.setBorder(ABorder.getABorder());

		// The listener is added after all tabs exist, so the selection change fired by the first
		// addTab does not reach changedTab while the panel is still being built.
		jTabAdvance.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				String panelIndex = ((JTabbedPane) e.getSource()).getSelectedComponent().getName();
				ItemEditPanel.this.changedTab(panelIndex);
			}

		});
		return jTabAdvance;

	}

	public ITableDisplay getTableDisplay() {
		return null;
	}

	public void initTextRef(String p_key, boolean p_IrRepeat) {
		// Acts only on a TextFieldRef whose name matches the key, ignoring case, and passes the
		// repeat flag through.
		Object editComp = m_editComponentMap.get(p_key);
		if (editComp instanceof TextFieldRef) {
			TextFieldRef p_TextFiledRef = (TextFieldRef) editComp;
			if (p_TextFiledRef.getName().equalsIgnoreCase(p_key)) {
				p_TextFiledRef.repeatSetRefID(p_IrRepeat);
			}

		}
	}

	/**
	 * 将第一层面板中的控件上移
	 * 
	 * @param transX 上移的距离
	 */
	public void moveUpComp(int transX) {
		// Moves each direct child of the first panel found by getPanel up by transX and shrinks
		// its preferred height by the same amount. For example, with transX 40, a child at y=120
		// moves to y=80 and a preferred height of 600 becomes 560.
		JPanel panel = getPanel(this);
		Component[] fields = panel.getComponents();
		int size = fields.length;
		for (int i = 0; i < size; i++) {
			Component f_TempComp = (Component) fields[i];
			f_TempComp.setLocation(f_TempComp.getX(), f_TempComp.getY() - transX);
		}
		int width = new Double(panel.getPreferredSize().getWidth()).intValue();
		int height = new Double(panel.getPreferredSize().getHeight()).intValue() - transX;
		panel.setPreferredSize(new Dimension(width, height));
	}

	/**
	 * 功能描述: setEditFieldState 根据条件刷新编辑框的可编辑状态<br>
	 * 返回类型: void<br>
	 * 
	 */
	private void setEditFieldState() {
		ValueTriggleEnable();
	}

	/**
	 * 功能描述: setEditState 设置当前面板的可编辑状态<br>
	 * 输入参数: @param f_Edit 是否可以编辑状态<br>
	 * 返回类型: void<br>
	 * 
	 */
	public void setEditState(boolean f_Edit) {
		// Every editor in a snapshot of the map is switched to the same state first. Then
		// setEditFieldState applies EditLogicManger's enable rules on top of that blanket change.
		m_isEdit = f_Edit;
		// 得到所有的控件的值，不能用得到值迭代器
		Object[] obj = m_editComponentMap.values().toArray();
		int size = obj.length;
		for (int i = 0; i < size; i++) {
			Object obj1 = obj[i];
			if (obj1 == null) {
				continue;
			}
			if (obj1 instanceof AEditor) {
				AEditor item = (AEditor) obj1;
				item.setEditable(f_Edit);
			}
		}
		setEditFieldState();
	}

	public void setEditValue(String p_key, Object p_ControlValue) {
		// The value reaches the context and the editor before the triggers run, so the triggers
		// and the image visibility check see the new value.
		setFillEditValue(p_key, p_ControlValue);
		ValueTriggle(m_billModel.getField(p_key), false);
		GuiUtil.setImageVisible(m_ctx, m_billModel, this);
	}

	/**
	 * 将值填充到Properties中。填充到Properties中的字段一般与界面中的Name一致。
	 * 
	 * @param p_key
	 * @param p_ControlValue
	 */
	public void setFillContextValue(String p_key, Object p_ControlValue) {
		// A null key is ignored. Only the context is updated, not the editor, using the field's
		// display type, and then the enable rules for that key run.
		if (null == p_key) {
			return;
		}
		EditField f_Field = this.m_billModel.getField(p_key);
		Env.putValue(m_ctx, p_key, p_ControlValue, f_Field.getDisplayType());
		ValueTriggleEnable(p_key);
	}

	/**
	 * 将值填充到对应的编辑框中.如果编辑框不存在则不处理
	 * 
	 * @param p_key
	 *            编辑模型中的名称
	 * @param p_ControlValue
	 *            真实的值
	 */
	public void setFillEditValue(String p_key, Object p_ControlValue) {
		// A null key is ignored. When no editor exists for the key, only the context changes; any
		// exception is logged.
		if (null == p_key) {
			return;
		}
		try {
			EditField f_Field = this.m_billModel.getField(p_key);
			Env.putValue(m_ctx, p_key, p_ControlValue, f_Field.getDisplayType());
			Object editComp = m_editComponentMap.get(p_key);
			if ((null != editComp) && (editComp instanceof AEditor)) {
				((AEditor) editComp).setValue(p_ControlValue);
			}
		} catch (Exception ex) {
			Log.error("setEditValue", ex);
		}
	}

	private void setImageCompoents(Component comp) {
		// Recurses through panels, tabbed panes, scroll panes and viewports so that images inside
		// scroll panes are reached. Only image elements with a non-blank condition are cached.
		if (comp instanceof JPanel || comp instanceof JTabbedPane || comp instanceof JScrollPane
				|| comp instanceof JViewport) {
			Container panel = (Container) comp;
			Component[] fields = panel.getComponents();
			int countCom = fields.length;
			for (int i = 0; i < countCom; i++) {
				Component object = (Component) fields[i];
				setImageCompoents(object);
			}

		}
		if (comp instanceof ImageEditElement) {
			ImageEditElement imageE = (ImageEditElement) comp;
			String condition = imageE.getCondition();
			if (null != condition && condition.trim().length() > 0) {
				images.add(imageE);
			}
		}
	}

	@Override
	public void setMaxMinValue(String p_key, Object p_ControlValue) {
		try {
			// The value is stored with a fixed display type of 10 rather than the field's own
			// type, and then the max/min rules run with false as the last flag.
			Env.putValue(m_ctx, p_key, p_ControlValue, 10);
			EditLogicManger.changeEditMaxMinValue(p_key, m_editComponentMap, m_editBillModel.getEditModel(), m_ctx, false);

		} catch (Exception ex) {
			Log.error("setMaxMinValue", ex);
		}
	}
}
