/*
 * Edits how one BarCodeModel reads its data file. A top strip sets the file, the delimiter and the
 * delete-after-load and fixed-length switches, a scrollable grid shows one row of editors per
 * field, and a read-only pane previews the start of the file. addFieldInPanel builds each grid row
 * from the model and names each editor with a prefix plus its field index, keeping it in comps so
 * saveCompoentValue can map it back to its field. Toggling fixed length writes into the model at
 * once and rebuilds the grid in the other layout. OK copies every value into the model and saves
 * it, while Exit only closes.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.inputData.BarCodeModel;
import com.braleria.model.inputData.BarcodeItem;
import com.braleria.util.fileUtil.FileChooserUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 根据导入条件的定义生成导入条件中的字段的定义
 * 
 */
public class DataSettingDialog extends ArchesDialog {
	/**
	 * Editors whose values save writes back, in the order the rows were built; addFieldInPanel
	 * fills it and saveCompoentValue reads it.
	 */
	private Vector comps;
	private JPanel curPanel;
	private EditElement fileText;
	private MemoEdit textEdit;
	private EditElement deliText;
	private CheckEdit isFixLen;
	private CheckEdit isDelCheck;
	private JPanel editPanel;
	private BarCodeModel m_barcode = null;
	/**
	 * Fixed-length mode the grid rows were last built for; repeatLoadField compares it with the
	 * model to skip needless rebuilds.
	 */
	private boolean isload;
	/*
	 * 构架方法
	 */
	public DataSettingDialog(JDialog parent, boolean modal, BarCodeModel model) {
		super(parent, modal);
		comps = new Vector(10);
		fileText = new EditElement("FileSelect", true, true, 50);
		textEdit = new MemoEdit();
		deliText = new EditElement("deli", true, true, 1);
		isFixLen = new CheckEdit("isFixLen", false, false);
		isDelCheck = new CheckEdit("isDelFile", false, false);
		editPanel = new FPanel();
		isload = false;
		m_barcode = model;
		// The model is dereferenced here and throughout initPanel, so a null model throws during
		// construction.
		this.setTitle(m_barcode.getName() + BundleData.getString("设置"));
		// Every widget above is created before initPanel, because building the layout sets their
		// text and values from the model.
		initPanel();
	}

	/*
	 * 增加组件
	 */
	private void addElementInPanel(JPanel panel, int x, int y, double weigh,
			int width, JComponent component, int left, int right) {
		// Places one component in a single grid row; weigh serves as both horizontal and vertical
		// weight, and left and right become the side insets, with 5 pixels above and below.
		panel.add(component, new GridBagConstraints(x, y, width, 1, weigh,
				weigh, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, left, 5, right), 0, 0));
	}

	/*
	 * 设置编辑区中每一字段的信息
	 */
	private void addFieldInPanel(BarcodeItem field, int i, JPanel panel) {
		// Row i of the grid holds field i, and its first column shows that zero-based index.
		JLabel noLabel = new JLabel(String.valueOf(i));
		noLabel.setHorizontalAlignment(SwingConstants.LEFT);
		// 字段名、列名、起始位、终止位
		JLabel titleLabel = new JLabel(field.getColumTitle());
		JLabel colLabel = new JLabel(BundleData.getSetString("数据列为") + ":");
		JLabel fromLabel = new JLabel(BundleData.getSetString("从第") + ":");
		JLabel toLabel = new JLabel(BundleData.getSetString("位 开始到") + ":");
		JLabel formatLabel = new JLabel(BundleData.getSetString("位 格式为") + ":");
		IntegerEdit fromElement = new IntegerEdit("Len", false, false, 50, null, null);
		IntegerEdit toElement = new IntegerEdit("Len", false, false, 50, null, null) ;
		IntegerEdit colElement = new IntegerEdit("Len", false, false, 50, null, null);
		ComBox columnFormat = new ComBox();
		// Each name is a prefix plus the field index, e.g. From3 for field 3; saveCompoentValue
		// strips the prefix and parses the rest to find the field again, so names must keep this
		// form.
		fromElement.setName("From" + i);
		toElement.setName("To" + i);
		colElement.setName("Col" + i);
		columnFormat.setName("Format" + i);
		// 设置大小
		fromElement.setPreferredSize(new Dimension(50, 20));
		toElement.setPreferredSize(new Dimension(50, 20));
		colElement.setPreferredSize(new Dimension(50, 20));
		// 设置日期格式
		Vector formats = null;
		// Data types 2 and 3 both fill the combo with the model's format list; any other type
		// leaves it empty, which later keeps it out of the row.
		if(field.getDataType() == 2) {
			formats = m_barcode.getDataFormats();
			int size = formats.size();
			for (int j = 0; j < size; j++) {
				columnFormat.addItem(formats.get(j));
			}
		} else if(field.getDataType() == 3) {
			formats = m_barcode.getDataFormats();
			int size = formats.size();
			for (int j = 0; j < size; j++) {
				columnFormat.addItem(formats.get(j));
			}
		}
		// 设置格式
		if (field.getFormat().trim().length() > 0) {
			String format = field.getFormat();
			columnFormat.setValue(format);
		}
		// 设置其他数据
		fromElement.setValue(new Integer(field.getStartPlace()));
		toElement.setValue(new Integer(field.getEndPlace()));
		colElement.setValue(new Integer(field.getLngCol()));
		addElementInPanel(panel, 0, i, 0.0, 1, noLabel, 30, 10);
		addElementInPanel(panel, 1, i, 0.0, 1, titleLabel, 10, 0);
		// 固定长度和选择型长度页面不同
		if (m_barcode.isFixLen()) {
			addElementInPanel(panel, 2, i, 0.0, 1, fromLabel, 10, 0);
			addElementInPanel(panel, 3, i, 0.0, 1, fromElement, 10, 0);
			addElementInPanel(panel, 4, i, 0.0, 1, toLabel, 10, 0);
			addElementInPanel(panel, 5, i, 0.0, 1, toElement, 10, 0);
			// 设置格式
			if (columnFormat.getItemCount() > 0) {
				addElementInPanel(panel, 6, i, 0.0, 1, formatLabel, 10, 0);
				addElementInPanel(panel, 7, i, 0.0, 1, columnFormat, 10, 30);
				comps.add(columnFormat);
			}
			comps.add(fromElement);
			comps.add(toElement);
		} else {
			addElementInPanel(panel, 2, i, 0.0, 1, colLabel, 10, 0);
			addElementInPanel(panel, 3, i, 0.0, 1, colElement, 10, 30);
			comps.add(colElement);
		}
		formats = null;
	}

	/*
	 * 释放panel
	 */
	public void disposePanel() {
		// Clears every reference the dialog holds; no other method here may run afterwards, since
		// each one dereferences these fields.
		curPanel = null;
		m_barcode = null;
		comps = null;
		fileText = null;
		textEdit = null;
		deliText = null;
		isFixLen = null;
		isDelCheck = null;
		editPanel = null;
	}

	/*
	 * 构建按钮区
	 */
	private JComponent getButPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
		int maxTabIndex = 1;
		CommButton jButtonOK = new CommButton(BundleData.getString("确定"),
				BundleData.getString("确定"), "Ok", '1');
		CommButton jButtonExit = new CommButton(BundleData.getString("退出"),
				BundleData.getString("退出"), "Exit", '3');
		jButtonOK.setMnemonic('K');
		// OK runs save, which closes the dialog only if saving succeeds.
		jButtonOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				save();
			}
		});
		jButtonExit.setMnemonic('X');
		// Exit closes without calling the model's save; values that the fixed-length toggle or the
		// file chooser already put into the model stay in the model object.
		jButtonExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		panel.add(jButtonOK);
		panel.add(jButtonExit);
		return panel;
	}

	/*
	 * 构建编辑区
	 */
	private JPanel getCenter() {
		JPanel CenterPanel = new FPanel();
		CenterPanel.setLayout(new BorderLayout());
		JScrollPane jsp = new AJScrollPane();
		GridBagLayout mainLayout = new GridBagLayout();
		editPanel.setLayout(mainLayout);
		// Records the mode these rows are built for, so that repeatLoadField rebuilds only after a
		// real switch.
		isload = m_barcode.isFixLen();
		// 创建panel 加入字段信息
		int size = m_barcode.getRowCount();
		for (int i = 0; i < size; i++) {
			BarcodeItem field = m_barcode.getField(i);
			addFieldInPanel(field, i, editPanel);
		}
		jsp.setViewportView(editPanel);
		editPanel.setBorder(ABorder.getABorder());
		CenterPanel.add(jsp, BorderLayout.CENTER);
		CenterPanel.add(getButPanel(), BorderLayout.SOUTH);
		return CenterPanel;
	}
	private JSplitPane getCenterAll() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
		// The title strip takes the top 70 pixels, matching the title panel's preferred height;
		// the rest holds the grid and the preview.
		splitPane.setDividerLocation(70);
		splitPane.setTopComponent(getTitlePanel());
		splitPane.setBottomComponent(getCenterPanel());
		return splitPane;
	}
	private JSplitPane getCenterPanel() {
		JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
		// The grid and buttons sit above the 250-pixel divider, and the file preview sits below
		// it.
		splitPane.setDividerLocation(250);
		splitPane.setTopComponent(getCenter());
		splitPane.setBottomComponent(textEdit);
		return splitPane;
	}
	/*
	 * 构建标题--设置数据文件信息
	 */
	private JComponent getTitlePanel() {
		JPanel panel = new FPanel();
		panel.setPreferredSize(new Dimension(500, 70));
		GridBagLayout mainLayout = new GridBagLayout();
		panel.setLayout(mainLayout);
		JLabel fileLabel = new JLabel(BundleData.getSetString("数据文件名") + ":");
		CommButton buttonSelectFile = new CommButton(BundleData.getString("..."),
				BundleData.getString("选择文件"), "SelectFile", '1');
		buttonSelectFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setSelectFile();
			}
		});
		// The path is read-only here and changes only through setSelectFile.
		fileText.setEnabled(false);
		fileText.setText(m_barcode.getFileUrl());
		JLabel deliLabel = new JLabel(BundleData.getSetString("分割符") + ":");
		deliText.setText(m_barcode.getDelim());
		deliText.setPreferredSize(new Dimension(40, 20));
		// The delimiter is editable only when fixed length is off; repeatLoadField keeps this in
		// step after a toggle.
		deliText.setEditable(!m_barcode.isFixLen());
		// 检查开关
		isDelCheck.setText(BundleData.getSetString("装入后删除文件"));
		isDelCheck.setValue(new Boolean(m_barcode.isDelFile()));
		isFixLen.setText(BundleData.getSetString("固定长度"));
		isFixLen.setValue(new Boolean(m_barcode.isFixLen()));
		isFixLen.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				Object value = ((CheckEdit) evt.getSource()).getValue();
				if (value instanceof Boolean) {
					// The model is updated at once, before OK, because repeatLoadField picks the
					// new layout from m_barcode.isFixLen().
					m_barcode.setFixLen((Boolean) isFixLen.getValue());
					// 重装field
					repeatLoadField();
				}
			}
		});
		// Row 0 holds the label, the path spanning columns 1 to 4 and taking the extra width, and
		// the chooser button; row 1 holds the two switches and the delimiter under the path.
		addElementInPanel(panel, 0, 0, 0, 1, fileLabel, 10, 0);
		addElementInPanel(panel, 1, 0, 3, 4, fileText, 0, 0);
		addElementInPanel(panel, 5, 0, 0, 1, buttonSelectFile, 0, 10);
		addElementInPanel(panel, 1, 1, 0, 1, isDelCheck, 0, 0);
		addElementInPanel(panel, 2, 1, 0, 1, isFixLen, 0, 0);
		addElementInPanel(panel, 3, 1, 0, 1, deliLabel, 0, 0);
		addElementInPanel(panel, 4, 1, 0, 1, deliText, 0, 0);
		return panel;
	}

	/*
	 * 绘制画面
	 */
	private void initPanel() {
		// The dialog registers itself for the model's update notices.
		m_barcode.addUpdateDataListener(this);
		curPanel = (JPanel) this.getContentPane();
		curPanel.setPreferredSize(new Dimension(500, 500));
		curPanel.setLayout(new BorderLayout());
		textEdit.setEnabled(false);
		// 加入标题panel
		curPanel.add(getCenterAll(), BorderLayout.CENTER);
		// The preview loads only after the layout exists, since it writes into the textEdit placed
		// in the bottom split.
		loadFileToText();
		setOpenState();
	}

	/*
	 * 加入文本片段
	 */
	private void loadFileToText() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(m_barcode.getFileUrl()));
			String s = null;
			int count = 0;
			// The preview is cleared only after the file opens, so a missing or unreadable file
			// keeps the previous text and just prints the stack trace.
			textEdit.setText("");
			while ((s = in.readLine()) != null) {
				textEdit.append(s);
				textEdit.append(Misc.getCrf());
				// The pre-increment stops after 101 lines: the 101st line is appended, count
				// becomes 101, which is over 100, and the loop breaks.
				if (++count > 100)
					break;
			}
			in.close();
			// Scrolls back to the top so the preview starts at the first line.
			textEdit.setCaretPosition(0);
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
		} finally {
			in = null;
		}
	}

	/*
	 * 重新加入field信息(更换定长与选择常常重新加入field信息)
	 */
	private void repeatLoadField() {
		// The check box may report changes that leave the mode as it was; this guard rebuilds only
		// when the mode differs from the one the rows were built for.
		if (isload == m_barcode.isFixLen())
			return;
		deliText.setEditable(!m_barcode.isFixLen());
		editPanel.removeAll();
		isload = m_barcode.isFixLen();
		// 创建panel 加入字段信息
		int size = m_barcode.getRowCount();
		for (int i = 0; i < size; i++) {
			BarcodeItem field = m_barcode.getField(i);
			addFieldInPanel(field, i, editPanel);
		}
		// Refreshes and repaints the panel so the rebuilt rows appear at once.
		editPanel.updateUI();
		this.repaint();
	}

	/*
	 * 保存信息
	 */
	private void save() {
		try {
			// Edited positions and formats go into the fields first; then the file-level settings
			// are set, and the model is saved before its items.
			saveCompoentValue();
			m_barcode.setState(1);
			m_barcode.setDelim(deliText.getText());
			m_barcode.setDelFile((Boolean) isDelCheck.getValue());
			m_barcode.setFixLen((Boolean) isFixLen.getValue());
			m_barcode.save();
			m_barcode.saveItem();
			// The dialog closes only on success; any exception, such as a null editor value, is
			// shown to the user, and the dialog stays open for correction.
			this.dispose();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, Misc.message(ex),BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/*
	 * 保存编辑区各项目的信息
	 */
	private void saveCompoentValue() {
		int size = comps.size();
		for (int i = 0; i < size; i++) {
			JComponent comp = (JComponent) comps.get(i);
			String name = comp.getName();
			int col = 0;
			// The prefix decides which field property is set: From, To, Col and Format are
			// stripped by their lengths 4, 2, 3 and 6, so Col12 gives field 12. Each write also
			// sets that field's state to 1.
			if (name.startsWith("From")) {
				String colstr = name.substring(4);
				col = Integer.parseInt(colstr);
				Integer value = (Integer) ((IntegerEdit) comp).getValue();
				m_barcode.getField(col).setStartPlace(value.intValue());
				m_barcode.getField(col).setState(1);
			} else if (name.startsWith("To")) {
				String colstr = name.substring(2);
				col = Integer.parseInt(colstr);
				Integer value = (Integer) ((IntegerEdit) comp).getValue();
				m_barcode.getField(col).setEndPlace(value.intValue());
				m_barcode.getField(col).setState(1);
			} else if (name.startsWith("Col")) {
				String colstr = name.substring(3);
				col = Integer.parseInt(colstr);
				Integer value = (Integer) ((IntegerEdit) comp).getValue();
				m_barcode.getField(col).setLngCol(value.intValue());
				m_barcode.getField(col).setState(1);
			} else if (name.startsWith("Format")) {
				String colstr = name.substring(6);
				col = Integer.parseInt(colstr);
				Object value = ((ComBox) comp).getValue();
				m_barcode.getField(col).setFormat(value.toString());
				m_barcode.getField(col).setState(1);
			}
		}
	}

	/*
	 * 选择数据文件
	 */
	private void setSelectFile() {
		FileChooserUtil fileChoose = new FileChooserUtil(this, false,
				fileText.getText());
		// Cancelling the chooser yields no name and leaves everything unchanged; a chosen file
		// updates the path, sets the model state to 1 and reloads the preview.
		if (null != fileChoose.fileName()) {
			fileText.setText(fileChoose.fileName());
			m_barcode.setFileUrl(fileText.getText());
			m_barcode.setState(1);
			loadFileToText();
		}
		fileChoose = null;
	}
}
