/*
 * Shows a modal dialog for editing one layered coding rule, fetched from the AhColumnLayerRules
 * singleton by edit id and system id. Each input element registers the dialog as its
 * vetoable-change listener. On every change, vetoableChange copies the new value straight into
 * that rule object, keyed by the element's property name. The OK button persists the rule through
 * its own save and closes the dialog; if saving throws, the dialog stays open with an error
 * message, while Exit closes without calling save. The rule and the field list must be set before
 * initPanel runs, because the edit panel reads both while it is built.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.extModel.AhColumnLayerRules;
import com.braleria.model.extModel.ColumnLayerRule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The dialog is its own change listener, so the property names given to the elements in
 * getEditPanel must match the names tested in vetoableChange, or an edit is silently ignored.
 */
public class LayerEditDialog extends ArchesDialog implements VetoableChangeListener {
	/**
	 * Content pane of the dialog, kept so disposePanel can empty it.
	 */
	private JPanel curPanel;
	/**
	 * Candidate fields offered in the field combo box; read only while the edit panel is built.
	 */
	private Vector m_fields = null;
	/**
	 * The rule being edited; the listener writes into it on every change, so it already holds all
	 * edits by the time OK calls save.
	 */
	private ColumnLayerRule m_layerRule = null;

	/**
	 * Both assignments come before initPanel because getEditPanel dereferences m_layerRule and
	 * m_fields while building the inputs.
	 */
	public LayerEditDialog(JFrame parent, int idEdit, Vector fields, int idSystem) {
		super(parent, true);
		m_layerRule = AhColumnLayerRules.getMyObject().getLayerRule(idEdit, idSystem);
		m_fields = fields;
		initPanel();
	}

	/**
	 * Places one component in a one-row cell anchored WEST (17) and filling BOTH ways (1) with the
	 * given left and right insets; weigh is used as both x and y weight, so label columns (0.0)
	 * keep their size while edit columns (1.0) take the extra space.
	 */
	private void addElementInPanel(JPanel panel, int x, int y, double weigh, int width, JComponent component, int left, int right) {
		panel.add(component, new GridBagConstraints(x, y, width, 1, weigh, weigh, 17, 1, new Insets(0, left, 0, right), 0, 0));
	}

	/**
	 * Empties the content pane and drops the rule and field references; after this neither the
	 * listener nor save may run, since both use m_layerRule.
	 */
	public void disposePanel() {
		if (null != curPanel) {
			curPanel.removeAll();
		}
		curPanel = null;
		m_layerRule = null;
		m_fields = null;
	}

	/**
	 * Builds a four-column grid: column 0 holds labels and column 1 the editors for the rule's
	 * general settings, while column 2 holds labels and column 3 the length editors for the six
	 * layers.
	 */
	private JPanel getEditPanel() {
		JPanel panel = new FPanel();
		GridBagLayout mainLayout = new GridBagLayout();
		panel.setLayout(mainLayout);
		JLabel fieldName = new JLabel(BundleData.getSetString("编码规则名称") + ":");
		JLabel fieldLabel = new JLabel(BundleData.getSetString("栏位名称") + ":");
		JLabel maxLenLabel = new JLabel(BundleData.getSetString("最大长度") + ":");
		JLabel maxLayerLabel = new JLabel(BundleData.getSetString("最多层数") + ":");
		JLabel singleMaxLenLabel = new JLabel(BundleData.getSetString("单层最大长度") + ":");
		JLabel condtionLabel = new JLabel(BundleData.getSetString("条件") + ":");
		JLabel memoLabel = new JLabel(BundleData.getSetString("说明") + ":");
		// Row 5 gets no label in column 0 because that row holds the auto-code check box, which
		// shows its own text.
		addElementInPanel(panel, 0, 0, 0.0D, 1, fieldName, 10, 0);
		addElementInPanel(panel, 0, 1, 0.0D, 1, fieldLabel, 10, 0);
		addElementInPanel(panel, 0, 2, 0.0D, 1, maxLenLabel, 10, 0);
		addElementInPanel(panel, 0, 3, 0.0D, 1, maxLayerLabel, 10, 0);
		addElementInPanel(panel, 0, 4, 0.0D, 1, singleMaxLenLabel, 10, 0);
		addElementInPanel(panel, 0, 6, 0.0D, 1, condtionLabel, 10, 0);
		addElementInPanel(panel, 0, 7, 0.0D, 1, memoLabel, 10, 0);

		// count sets the tab order in creation order, so the name gets 1 and the six layer lengths
		// run from 9 to 14; memo (7) comes before condition (8) even though condition is shown
		// above memo.
		int count = 0;
		// Each element below follows the same sequence: create it with the property name
		// vetoableChange switches on, register this dialog as listener, load the rule's current
		// value, assign the next tab index and link it to the dialog window.
		EditElement NameEdit = new EditElement("Name", false, false, 50);
		NameEdit.addVetoableChangeListener(this);
		NameEdit.setValue(m_layerRule.getName());
		count++;
		NameEdit.setTabIndex(count);
		NameEdit.setIWindow(this);

		ComBox fieldCom = new ComBox("FieldID", true, false);
		// A leading null entry lets the user clear the field; vetoableChange treats any
		// non-EditField value as empty and resets the name to "" and the id to 0.
		fieldCom.addItem(null);
		int size = m_fields.size();
		int i;
		for (i = 0; i < size; i++) {
			fieldCom.addItem(m_fields.get(i));
		}
		fieldCom.addVetoableChangeListener(this);
		fieldCom.setValue(m_layerRule.getFieldName());
		count++;
		fieldCom.setTabIndex(count);
		fieldCom.setIWindow(this);

		IntegerEdit maxLenElement = new IntegerEdit("MaxLength", false, false, 2, "30", "0");
		maxLenElement.addVetoableChangeListener(this);
		maxLenElement.setValue(new Integer(m_layerRule.getMaxLength()));
		count++;
		maxLenElement.setTabIndex(count);
		maxLenElement.setIWindow(this);

		IntegerEdit maxLayerElement = new IntegerEdit("MaxLayer", false, false, 1, "6", "0");
		maxLayerElement.addVetoableChangeListener(this);
		maxLayerElement.setValue(new Integer(m_layerRule.getMaxLayer()));
		count++;
		maxLayerElement.setTabIndex(count);
		maxLayerElement.setIWindow(this);

		IntegerEdit SingleLayerMaxLenElement = new IntegerEdit("SingleLayerMaxLen", false, false, 1, "6", "1");
		SingleLayerMaxLenElement.addVetoableChangeListener(this);
		SingleLayerMaxLenElement.setValue(new Integer(m_layerRule.getSingleLayerMaxLen()));
		count++;
		SingleLayerMaxLenElement.setTabIndex(count);
		SingleLayerMaxLenElement.setIWindow(this);

		CheckEdit checkIsAuto = new CheckEdit("AutoCode", false, false);
		checkIsAuto.setText(BundleData.getSetString("自动编码"));
		checkIsAuto.addVetoableChangeListener(this);
		checkIsAuto.setValue(new Boolean(m_layerRule.isAuto()));
		count++;
		checkIsAuto.setTabIndex(count);
		checkIsAuto.setIWindow(this);

		EditElement memoEdit = new EditElement("Memo", false, false, 50);
		memoEdit.addVetoableChangeListener(this);
		memoEdit.setValue(m_layerRule.getMemo());
		count++;
		memoEdit.setTabIndex(count);
		memoEdit.setIWindow(this);

		EditElement condtionEdit = new EditElement("Condtion", false, false, 50);
		condtionEdit.addVetoableChangeListener(this);
		condtionEdit.setValue(m_layerRule.getCondtion());
		count++;
		condtionEdit.setTabIndex(count);
		condtionEdit.setIWindow(this);

		addElementInPanel(panel, 1, 0, 1.0D, 1, NameEdit, 0, 0);
		addElementInPanel(panel, 1, 1, 1.0D, 1, fieldCom, 0, 0);
		addElementInPanel(panel, 1, 2, 1.0D, 1, maxLenElement, 0, 0);
		addElementInPanel(panel, 1, 3, 1.0D, 1, maxLayerElement, 0, 0);
		addElementInPanel(panel, 1, 4, 1.0D, 1, SingleLayerMaxLenElement, 0, 0);
		addElementInPanel(panel, 1, 5, 1.0D, 1, checkIsAuto, 0, 0);
		// Condition and memo span three columns, so their text boxes extend under the layer-length
		// columns.
		addElementInPanel(panel, 1, 6, 1.0D, 3, condtionEdit, 0, 0);
		addElementInPanel(panel, 1, 7, 1.0D, 3, memoEdit, 0, 0);

		JLabel oneLabel = new JLabel(BundleData.getSetString("第一层长度") + ":");
		JLabel twoLabel = new JLabel(BundleData.getSetString("第二层长度") + ":");
		JLabel threeLabel = new JLabel(BundleData.getSetString("第三层长度") + ":");
		JLabel fourLabel = new JLabel(BundleData.getSetString("第四层长度") + ":");
		JLabel fiveLabel = new JLabel(BundleData.getSetString("第五层长度") + ":");
		JLabel sixLabel = new JLabel(BundleData.getSetString("第六层长度") + ":");
		addElementInPanel(panel, 2, 0, 0.0D, 1, oneLabel, 20, 0);
		addElementInPanel(panel, 2, 1, 0.0D, 1, twoLabel, 20, 0);
		addElementInPanel(panel, 2, 2, 0.0D, 1, threeLabel, 20, 0);
		addElementInPanel(panel, 2, 3, 0.0D, 1, fourLabel, 20, 0);
		addElementInPanel(panel, 2, 4, 0.0D, 1, fiveLabel, 20, 0);
		addElementInPanel(panel, 2, 5, 0.0D, 1, sixLabel, 20, 0);

		IntegerEdit oneLenElement = new IntegerEdit("OneLength", false, false, 1, "6", "0");
		oneLenElement.addVetoableChangeListener(this);
		oneLenElement.setValue(new Integer(m_layerRule.getOneLength()));
		count++;
		oneLenElement.setTabIndex(count);
		oneLenElement.setIWindow(this);

		IntegerEdit twoLenElement = new IntegerEdit("TwoLength", false, false, 1, "6", "0");
		twoLenElement.addVetoableChangeListener(this);
		twoLenElement.setValue(new Integer(m_layerRule.getTwoLength()));
		count++;
		twoLenElement.setTabIndex(count);
		twoLenElement.setIWindow(this);

		IntegerEdit threeLenElement = new IntegerEdit("ThreeLength", false, false, 1, "6", "0");
		threeLenElement.addVetoableChangeListener(this);
		threeLenElement.setValue(new Integer(m_layerRule.getThreeLength()));
		count++;
		threeLenElement.setTabIndex(count);
		threeLenElement.setIWindow(this);

		IntegerEdit fourLenElement = new IntegerEdit("FourLength", false, false, 1, "6", "0");
		fourLenElement.addVetoableChangeListener(this);
		fourLenElement.setValue(new Integer(m_layerRule.getFourLength()));
		count++;
		fourLenElement.setTabIndex(count);
		fourLenElement.setIWindow(this);

		IntegerEdit fiveLenElement = new IntegerEdit("FiveLength", false, false, 1, "6", "0");
		fiveLenElement.addVetoableChangeListener(this);
		fiveLenElement.setValue(new Integer(m_layerRule.getFiveLength()));
		count++;
		fiveLenElement.setTabIndex(count);
		fiveLenElement.setIWindow(this);

		IntegerEdit sixLenElement = new IntegerEdit("SixLength", false, false, 1, "6", "0");
		sixLenElement.addVetoableChangeListener(this);
		sixLenElement.setValue(new Integer(m_layerRule.getSixLength()));
		count++;
		sixLenElement.setTabIndex(count);
		sixLenElement.setIWindow(this);

		// The right inset of 30 keeps the layer-length editors away from the panel's right edge.
		addElementInPanel(panel, 3, 0, 1.0D, 1, oneLenElement, 0, 30);
		addElementInPanel(panel, 3, 1, 1.0D, 1, twoLenElement, 0, 30);
		addElementInPanel(panel, 3, 2, 1.0D, 1, threeLenElement, 0, 30);
		addElementInPanel(panel, 3, 3, 1.0D, 1, fourLenElement, 0, 30);
		addElementInPanel(panel, 3, 4, 1.0D, 1, fiveLenElement, 0, 30);
		addElementInPanel(panel, 3, 5, 1.0D, 1, sixLenElement, 0, 30);
		return panel;
	}

	/**
	 * Lays out OK and Exit right-aligned (FlowLayout alignment 2) with a 10-pixel gap; OK goes
	 * through save, while Exit only disposes and leaves any edits already written into m_layerRule
	 * unsaved by this dialog.
	 */
	private JPanel initButtonPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(2, 10, 0));

		CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 0);
		jButtonOK.setMnemonic('O');
		jButtonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				LayerEditDialog.this.save();
			}
		});
		panel.add(jButtonOK);

		CommButton jButton = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "exit", 0);
		jButton.setMnemonic('X');
		jButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				LayerEditDialog.this.dispose();
			}
		});
		panel.add(jButton);

		panel.setBorder(ABorder.getABorder());
		return panel;
	}

	/**
	 * Puts the buttons south and the edit grid in the center of an inner panel, then adds the base
	 * dialog's status panel. Any exception is only logged, so a failure leaves the dialog partly
	 * built rather than aborting construction.
	 */
	private void initPanel() {
		try {
			setTitle(BundleData.getSetString("层状规则定义"));
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			JPanel panel = new FPanel();
			panel.setLayout(new BorderLayout());
			curPanel.setPreferredSize(new Dimension(500, 300));
			panel.add(initButtonPanel(), "South");
			panel.add(getEditPanel(), "Center");
			curPanel.add(panel, "Center");
			addStatusPanel(curPanel);
			setOpenState();
		} catch (Exception ex) {
			Log.error("initPanel", ex);
		}
	}

	/**
	 * Dispose follows save only when save succeeds; if it throws, the text from Misc.message
	 * appears in an error dialog (message type 0), and this dialog stays open so the user can
	 * correct the values.
	 */
	private void save() {
		try {
			m_layerRule.save();
			dispose();
		} catch (Exception ex) {
			Log.error("save", ex);
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), 0);
		}
	}

	/**
	 * Never vetoes: it copies the new value into the rule by case-insensitive property name and
	 * ignores names it does not know. Numeric entries are cast straight to Integer and the check
	 * box to Boolean, so those elements must deliver values of exactly those types.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		if (name.equalsIgnoreCase("MaxLength")) {
			m_layerRule.setMaxLength(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("FieldID")) {
			// Both the display name and the key id come from the chosen EditField, so the rule's
			// field name and field id always describe the same field.
			if ((value instanceof EditField)) {
				EditField field = (EditField) value;
				m_layerRule.setField(field.getName());
				m_layerRule.setFieldID(field.getKeyID());
			} else {
				m_layerRule.setField("");
				m_layerRule.setFieldID(0);
			}
		} else if (name.equalsIgnoreCase("MaxLayer")) {
			m_layerRule.setMaxLayer(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("SingleLayerMaxLen")) {
			m_layerRule.setSingleLayerMaxLen(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("AutoCode")) {
			m_layerRule.setAutoCode(((Boolean) value).booleanValue());
		} else if (name.equalsIgnoreCase("Memo")) {
			m_layerRule.setMemo(String.valueOf(value));
		} else if (name.equalsIgnoreCase("Condtion")) {
			m_layerRule.setCondtion(String.valueOf(value));
		} else if (name.equalsIgnoreCase("Name")) {
			m_layerRule.setName(String.valueOf(value));
		} else if (name.equalsIgnoreCase("OneLength")) {
			m_layerRule.setOneLength(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("TwoLength")) {
			m_layerRule.setTwoLength(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("ThreeLength")) {
			m_layerRule.setThreeLength(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("FourLength")) {
			m_layerRule.setFourLength(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("FiveLength")) {
			m_layerRule.setFiveLength(((Integer) value).intValue());
		} else if (name.equalsIgnoreCase("SixLength")) {
			m_layerRule.setSixLength(((Integer) value).intValue());
		}
	}
}
