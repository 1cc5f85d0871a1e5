/*
 * Backs a find (search) panel: each editor component reports an edit through vetoableChange, and
 * the matching FindFieldModel in the FindModel is updated. Each change is stored in a private
 * Properties context, and FindLogicManger then recomputes conditions, editor visibility and editor
 * values across the component map. A lookup selection copies values from its table model into
 * every field of the same ref group. Clearing a display-type-80 field also blanks its linked
 * fields. The component map and model must be set before any event arrives.
 */
package com.braleria.gui.find;

import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.FindLogicManger;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.lInterface.ILookupModel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Map;
import java.util.Properties;

abstract public class AFindPanel extends PanelImage implements VetoableChangeListener {
	protected Map m_components;


	private Properties m_ctx = new Properties();

	private FindModel m_model;

	private IWindow m_window;

 
	public AFindPanel(FindModel findModel, Map components) {
		m_model = findModel;
		m_components = components;
	}


	public AFindPanel() {
	}


	/**
	 * Blanks every field whose ref group matches the named field's, the named field included, then
	 * pushes each blank to its editor and to the condition logic. Group 0 is treated as unlinked
	 * and nothing is cleared. String types get a single space rather than null.
	 */
	private void clearLnkFieldValue(String fieldName) {
		String editField = "";
		int size = m_model.getFieldCount();
		int lngRefGroup = m_model.getField(fieldName).getlngRefGroup();
		if (lngRefGroup == 0)
			return;
		for (int i = 0; i < size; i++) {
			FindFieldModel field = m_model.getField2(i);
			if (field.getlngRefGroup() == lngRefGroup) {
				if (EditType.isString(field.getDisplayType()))
					field.setValue(" ");
				else
					field.setValue(null);
				fillFindValue(field.getName(), null);
				setCondtionValueEnable(field.getName(), field.getValue(), field.getDisplayType());
			}
		}
	}


	/**
	 * Editors are matched case-insensitively on the text after the first underscore, so "x_CODE"
	 * matches field "code". A name starting with "_" is compared whole. Only the first match is
	 * updated. Exceptions are printed and swallowed.
	 */
	private void fillFindValue(String fieldName, Object value) {
		try {
			Object[] objs = m_components.values().toArray();
			int compentSize = m_components.size();
			for (int i = 0; i < compentSize; i++) {
				Component component = (Component) objs[i];
				if (component instanceof AEditor) {
					String name = component.getName();
					if (null == name)
						continue;
					int index = name.indexOf("_");
					if (index > 0)
						name = name.substring(name.indexOf("_") + 1);
					if (fieldName.equalsIgnoreCase(name) && component != null && component instanceof AEditor) {
						((AEditor) component).setValue(value);
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	protected void finalize() throws Throwable {

		m_model = null;

		m_components = null;

		m_window = null;

		m_ctx = null;

		super.finalize();
	}


	public Map getEditComponents() {
		return m_components;
	}


	public IWindow getIWindow() {
		return m_window;
	}


	/**
	 * Clears the shared map object itself, so any other holder of this map also sees it emptied.
	 */
	public void panelDispose() {

		if (null != m_components) {
			m_components.clear();
		}
		m_components = null;
		this.removeAll();
	}


	public void seFindModel(FindModel value) {
		m_model = value;
	}


	/**
	 * The value goes into m_ctx first, so the three FindLogicManger calls read the new value.
	 * Their returned maps are cleared and discarded.
	 */
	public void setCondtionValueEnable(String context, Object value, int displayType) {
		Env.putValue(m_ctx, context, value, displayType);
		FindLogicManger.changeCondition(context, m_ctx, m_components, m_model);
		Map temp = FindLogicManger.changeEditVisible(context, m_ctx, m_components, m_model, " ");
		Map temp2 = FindLogicManger.changeEditValue(context, m_ctx, m_components, m_model, null);
		if (null != temp2)
			temp2.clear();
		temp2 = null;
		if (null != temp)
			temp.clear();
		temp = null;
	}


	/**
	 * Copies the lookup result into every field in the table model's ref group. The value is read
	 * from the field's ref column, and each field is then mirrored to its editor.
	 */
	private void setDataValue(AhTableModel tableModel) {
		int size = m_model.getFieldCount();
		FindFieldModel field = null;
		for (int i = 0; i < size; i++) {
			field = m_model.getField2(i);
			if (field.getlngRefGroup() == tableModel.getLngRefGroup()) {
				String m_name = field.getName();
				Object value = tableModel.getValue(field.getRefFieldName());
				if (field.getOperation().equalsIgnoreCase("IN"))
					setInLooupValue(field, tableModel);
				else {
					field.setValue(value);
					setCondtionValueEnable(field.getName(), value, field.getDisplayType());
				}
				fillFindValue(m_name, field.getValue());
			}
		}
	}


	public void setIWindow(IWindow value) {
		m_window = value;
	}


	/**
	 * Builds a parenthesised list from the ref column of all rows. For rows 3 and 5, the value
	 * becomes "(3)" and then "(3,5)". With zero rows the value is left unchanged, and no condition
	 * update is made here.
	 */
	private void setInLooupValue(FindFieldModel field, AhTableModel tableModel) {
		Object value = null;
		int size = tableModel.getRowCount();
		boolean isStart = true;
		for (int i = 0; i < size; i++) {
			value = tableModel.getValue(i, field.getRefFieldName());
			if (isStart) {
				field.setValue(new StringBuffer().append("(").append(value).append(")").toString());
				isStart = false;
			} else {
				String tempValue = field.getValue().toString().trim();
				tempValue = new StringBuffer().append(tempValue.substring(0, tempValue.length() - 1)).append(",").append(
					value).append(")").toString();
				field.setValue(tempValue);
			}
		}
	}


	/**
	 * The property name is taken as the field name. A lookup model fills its whole ref group; a
	 * non-blank value is stored; a blank or null value resets the field.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {

		String name = e.getPropertyName();

		Object value = e.getNewValue();
		FindFieldModel field2 = m_model.getField(name);
		if (value instanceof String)
			value = String.valueOf(value).trim();
		AhTableModel tempModel = null;
		if (null != value && value instanceof ILookupModel) {
			tempModel = ((ILookupModel) value).getTableModel();
			setDataValue(tempModel);
		} else if (value != null && value.toString().trim().length() > 0) {
			field2.setValue(value);
			setCondtionValueEnable(name, value, field2.getDisplayType());
		} else if (value == null || value.toString().trim().length() == 0) {
			if (field2.getDisplayType() == 80) {
				field2.setValue(" ");
				clearLnkFieldValue(name);
			} else if (EditType.isString(field2.getDisplayType()))
				field2.setValue(" ");
			else
				field2.setValue(null);
			// Passes the original blank or null value, not the space placeholder stored on the
			// field.
			setCondtionValueEnable(name, value, field2.getDisplayType());
		}
	}
}
