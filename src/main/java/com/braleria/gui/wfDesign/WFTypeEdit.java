/*
 * A dialog for maintaining a tree of WFTypeItem categories held in a WFTypeModel. The left tree
 * shows the model's items and the right panel shows the code, name and memo of the selected one.
 * Tree and toolbar actions arrive as property-change events in propertyChange, which dispatches by
 * name to create, edit, delete or save. Field edits arrive through vetoableChange, which writes
 * the value into the current item and marks the data as changed. m_type is the shared current
 * item: selection, creation and deletion set it, and setValues and vetoableChange read it.
 */
package com.braleria.gui.wfDesign;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfModel.WFTypeItem;
import com.braleria.model.wfModel.WFTypeModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class WFTypeEdit extends ArchesDialog implements VetoableChangeListener {
	private JPanel curPanel;
 
	private EditElement codeElement;

	private EditElement nameElement;
	

	private MemoEdit memoElement;

	/**
	 * Loaded from m_model in getCenter; its selection and node events come back to propertyChange.
	 */
	private TreeEdit treePanel = new TreeEdit();
	/**
	 * Current item; null when the tree selection is not a WFTypeItem.
	 */
	private WFTypeItem m_type = null;

	/**
	 * Single model shared by the tree, creation, deletion and save, so tree nodes and saved data
	 * stay the same objects.
	 */
	private WFTypeModel m_model = new WFTypeModel();
	
	public WFTypeEdit(JFrame parent, boolean modal) {
		super(parent,modal);
		// Set before initPanel, which builds the toolbar.
		typeToolbarID = -13;
	
		initPanel();
	}
	
	public WFTypeEdit(JDialog parent, boolean modal) {
		super(parent,modal);
		typeToolbarID = -13;
	
		initPanel();
	}
	
	/**
	 * The new code is derived from the selected item's code, or from an empty string when nothing
	 * is selected. The item is added to the model, then to the tree, and becomes the current item.
	 * The fields are refilled from it, and the edit state is recomputed, although NEWEDIT then
	 * forces it to editable.
	 */
	private void createNewTypeReport() throws Exception {
		String code = "";
		String typeCode = "";
		if (null != m_type ) {
			typeCode = m_type.getCode();
		}

		code = m_model.getNewCode(typeCode,0);//信息分类一律为2位长度

		m_type = (WFTypeItem)m_model.add(code);
		m_type.setCode(code);
		treePanel.addNode(m_type);
		
		setValues();
		setEditState();
		treePanel.repaint();
	}
	private void deleteTypeReport() throws Exception {
		// Reads the item from the tree's current node rather than trusting m_type, so the node
		// removed and the item deleted match.
		m_type = (WFTypeItem)treePanel.getCurNode().getUserObject();
		if (null != m_type) {
			m_model.delete(m_type);
		}
		treePanel.reMoveCurNode();
	}
	
	/**
	 * Drops the references to the child components; after this the field and tree methods can no
	 * longer be used.
	 */
	public void disposePanel() {
		curPanel = null;
		treePanel = null;
		codeElement = null;
		nameElement = null;
		memoElement = null;
	}
	private JComponent getCenter() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setDividerLocation(200);
		// The tree must be loaded before this dialog registers as its listener, so selection
		// events reach propertyChange only once nodes exist.
		treePanel.loadTreeNode(m_model);
		treePanel.expandTree();
		treePanel.addTreePropertyListener(this);
		// getEditPanel creates the three field elements, so setValues and setEditState work only
		// after this has run.
		splitPane.setRightComponent(getEditPanel());
		splitPane.setLeftComponent(treePanel);

		return splitPane;
	}

	private JPanel getEditPanel() {
		JPanel panel = new FPanel();
		GridBagLayout mainLayout = new GridBagLayout();

		panel.setLayout(mainLayout);
		JLabel codeLabel = new JLabel(BundleData.getSetString("编码") + ":");
		JLabel nameLabel = new JLabel(BundleData.getSetString("名称") + ":");
		JLabel memoLabel = new JLabel(BundleData.getSetString("说明") + ":");

		// Each element reports its edits to vetoableChange under its name ("code", "name" or
		// "memo"), and that name picks the item property to set.
		codeElement = new EditElement("code", false, false,50);
		codeElement.addVetoableChangeListener(this);
		codeElement.setTabIndex(1);
		// The code is never typed by the user; it comes from getNewCode in createNewTypeReport.
		codeElement.setEditable(false);
		codeElement.setIWindow(this);
		
		codeElement.setMessage(BundleData.getSetString("每层2位"));
		nameElement = new EditElement("name", false, false,50);
		nameElement.addVetoableChangeListener(this);
		nameElement.setTabIndex(3);
		nameElement.setIWindow(this);

		memoElement = new MemoEdit("memo", false, false,50);
		memoElement.addVetoableChangeListener(this);
		memoElement.setTabIndex(4);
		memoElement.setIWindow(this);



		panel.add(codeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panel.add(codeElement, new GridBagConstraints(1, 1, 1, 1, 1, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));

		panel.add(nameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panel.add(nameElement, new GridBagConstraints(1, 2, 1, 1, 1, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));

		panel.add(memoLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 20, 0), 0, 0));
		// Only the memo row has a vertical weight of 1, so it takes all extra height when the
		// dialog grows.
		panel.add(memoElement, new GridBagConstraints(1, 3, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 20, 0), 0, 0));

		return panel;
	}
	private void initPanel() {
		try {
			treePanel.setIWindow(this);
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			setTitle(m_model.getTitle());
			curPanel.setPreferredSize(new Dimension(600, 500));
			curPanel.add(getToolbar(), BorderLayout.NORTH);
			curPanel.add(getCenter(), BorderLayout.CENTER);
			addStatusPanel(curPanel);
			
			// The dialog opens in view mode, and only UPDATECOMMACTION switches editing on.
			setEditing(false);
		} catch (Exception ex) {
			// A failure is only logged, so the dialog may show with part of its layout missing.
			Log.error("initPanel", ex);
		}
	}

	/**
	 * Every event ends by refreshing the status panel's row total from the model. Any exception is
	 * reported in a message dialog instead of being passed on.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			String prop = e.getPropertyName();

			if (prop.equalsIgnoreCase("#TREESELECT#")) {  //左树节点选择事件
				Object obj = e.getNewValue();

				if (null != obj && obj instanceof WFTypeItem) {
					m_type = (WFTypeItem) obj;
					setValues();
				} else {
					// The fields keep the previous item's values, but setEditState below locks
					// them because m_type is null.
					m_type = null;
				}
				setEditState();
				// The flags tell the toolbar that a row is current and that nothing is unsaved.
				Env.setContext(ctx, "#CURROW#", 1);
				Env.setContext(ctx, "#DATACHANGED#", -1);
				changeToolbarEnable();
			}
			else if (prop.equalsIgnoreCase("#NODECHANGE#")) { //左树节点（节点集合）改变事件 
				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if (prop.equalsIgnoreCase("NEWEDIT")) {  //插入数据关键词
				createNewTypeReport();
				// Forces the fields editable even when setEditState() in createNewTypeReport
				// locked them.
				setEditState(true);
			}
			else if (prop.equalsIgnoreCase("UPDATECOMMACTION")) {  //编辑动态数据关键词
				if (null != m_type) {
					// Marks the item as changed so the model's save picks it up.
					m_type.setState(1);
					
					setEditing(true);
					setEditState(true);
				}
			}
			else if (prop.equalsIgnoreCase("DELETEEDIT")) {  //删除数据关键词
				deleteTypeReport();

				Env.setContext(ctx, "#DATACHANGED#", 1);
				changeToolbarEnable2("#DATACHANGED#");
			}
			else if (prop.equalsIgnoreCase("SAVEACTION")) {  //保存数据关键词
				boolean isTrue = true;
				if (isTrue) {
					m_model.save();
					// Redraws the tree so saved names show, then clears the current-row and
					// changed flags.
					treePanel.getJTree().updateUI();
					Env.setContext(ctx, "#DATACHANGED#", -1);
					Env.setContext(ctx, "#CURROW#", -1);
					changeToolbarEnable();
					setEditing(false);
					setEditState(false);
				}
			}

			if (null != getStatusPanel()  && null != m_model) {
				getStatusPanel().setTotalRow(m_model.getAllObject().size());
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getSetString("提示信息"), JOptionPane.QUESTION_MESSAGE);
		}
	}
	private void setEditState(boolean isEdit) {		
		nameElement.setEditable(isEdit);
		memoElement.setEditable(isEdit);
	}
	
	private void setEditState() {	
		boolean isEdit =  true;
		
		// For example, an item whose type code and code are both "01" stays read-only, as does an
		// empty selection.
		if (null == m_type || m_type.getTypeCode().equalsIgnoreCase(m_type.getCode())) {
			isEdit =  false;
		}
		setEditState(isEdit);
	}

	/**
	 * m_type must be non-null; callers check it first or have just set it.
	 */
	private void setValues() {

		codeElement.setValue(m_type.getCode());
		nameElement.setValue(m_type.getName());
		memoElement.setValue(m_type.getMemo());
	}

	/**
	 * Never vetoes. String values are trimmed before they are stored. The "code" element writes
	 * the item's type code, not its code.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {

		String name = e.getPropertyName();
		Object value = e.getNewValue();
		m_type.setState(1);
		if (value instanceof String) {
			value = String.valueOf(value).trim(); //去掉前后的空格
		}

		//判断处理
		if (name.equalsIgnoreCase("code")) {
			m_type.setTypeCode(String.valueOf(value));
		}
		else if (name.equalsIgnoreCase("name")) {
			m_type.setName(String.valueOf(value));
		}
		else if (name.equalsIgnoreCase("memo")) {
			m_type.setMemo(String.valueOf(value));
		}

		// Any field edit enables the toolbar actions that depend on unsaved data.
		Env.setContext(ctx, "#DATACHANGED#", 1);
		changeToolbarEnable2("#DATACHANGED#");
	}
}
