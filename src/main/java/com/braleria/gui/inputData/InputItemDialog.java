/*
 * Edits the import settings of one BarCodeModel: a header form of combo boxes, text fields and a
 * check box bound to model properties, above a TableEdit whose rows come from the same model.
 * Every header control reports edits through vetoableChange, which picks the model setter by
 * property name, sets the model state to 1, sets the #DATACHANGED# context flag and refreshes the
 * toolbar. propertyChange handles table row selection and the toolbar actions: new, delete, save
 * and the test-import dialog. The constructor must call setTable before initPanel, because the
 * title panel and split pane both read fieldTable.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.inputData.BarCodeModel;
import com.braleria.model.mainModel.AConnItem;
import com.braleria.model.mainModel.AConnModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.util.fileUtil.FileChooserUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

/**
 * 导入数据设置
 */
public class InputItemDialog extends ArchesDialog implements VetoableChangeListener{

	// 定义逻辑引用
	BarCodeModel		m_barcode = null;

	// 定义面板引用
	private JPanel		curPanel;

	// 实现引用变量
	private TableEdit	fieldTable;			// 表格

	/**
	 * These three lists are cell editors for table columns 4, 6 and 7. Their items are reloaded
	 * from the model each time they gain focus (see setTable).
	 */
	ComBoxList			comBoxFormat		= new ComBoxList();		// 格式
	ComBoxList			zeroFormat			= new ComBoxList();		// 零长度处理
	ComBoxList			columnFormat		= new ComBoxList();		// 所属字段

	/**
	 * Kept as fields, not locals, because setTableState enables or disables the label and
	 * lenElement whenever the fixed-length flag changes.
	 */
	private JLabel 		lenLabel			= new JLabel(BundleData.getSetString("\u56fa\u5b9a\u957f\u5ea6")+":");
	/**
	 * Fires the property "Len", which vetoableChange casts to Integer and stores with
	 * setBarcodeLen.
	 */
	private IntegerEdit	lenElement			= new IntegerEdit("Len",false,false,50,null,null);

	/**
	 * Property name "File". The select-file button in getTitlePanel also writes to this field
	 * directly.
	 */
	private EditElement	FileEdit			= new EditElement("File",false,false,50);
	/**
	 * tableCombox and beforeProcess are fields because vetoableChange reads their text (and
	 * beforeProcess's system id) from the widget, not from the event value.
	 */
	private SystemTextRef tableCombox 		= null;
	private SystemTextRef beforeProcess = null;

	/**
	 * 用于默认的数据结构创建窗体
	 * 
	 * @param model
	 */
	public InputItemDialog(
		JDialog parent,
		boolean modal,
		BarCodeModel model) {
		super(parent, modal);
		
		// The model must be assigned before setTable and initPanel run, since both dereference it.
		m_barcode = model;			// 执行模型
		setTitle(BundleData.getSetString("\u6570\u636e\u5bfc\u5165\u660e\u7ec6\u8bbe\u7f6e"));						// 对话框标题
		//		设置执行默认工具条
		typeToolbarID =  -43;
		
		// Order matters: getCenter places fieldTable in the split pane, and getTitlePanel calls
		// setTableState on fieldTable's column model. Swapping these calls would give a
		// NullPointerException.
		setTable();
		initPanel();
	}
	
	/**
	 * 添加控件到panel
	 */
	private void addElementInPanel(JPanel curPanel, int x, int y, double weight,
			int width, JComponent item, int left, int right){
		// Each control takes one grid row and the given column span, anchored west and filling its
		// cell, with only left and right insets. The same weight is used on both axes, so weight 0
		// keeps labels at natural size while weight 1 fields take the extra space.
		curPanel.add(item, new GridBagConstraints(x,y,width, 1,weight,weight,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, 
				new Insets(0, left, 0,
						right), 0, 0));
	}
	/**
	 * 释放参数
	 */
	public void disposePanel() {
		// Only call this once the dialog gets no more events. The focus listeners and
		// vetoableChange dereference these fields and would fail on the nulls.
		curPanel = null;					
		fieldTable = null;			

		m_barcode = null;

		comBoxFormat = null;	
		zeroFormat = null;			
		columnFormat = null;		

		lenLabel = null;		
		lenElement = null;			

		FileEdit = null;	
		tableCombox = null;
	}

	/**
	 * 中部面板
	 * 
	 * @return
	 */
	private JComponent getCenter() {
		// Top pane is the settings form, bottom pane is the detail table. The divider starts 180
		// pixels from the top.
		JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);	// 分割面板
		splitPane.setDividerLocation(180);

		splitPane.setTopComponent(getTitlePanel());		// 设置顶部面板
		splitPane.setBottomComponent(fieldTable);					// 设置底面板

		return splitPane;
	}
	/**
	 * 获取表格面板
	 */
	public ITableDisplay getTablePanel(){
		// Returns the same TableEdit built in setTable, typed as ITableDisplay.
		return fieldTable;
	}
	/**
	 * 获取Title面板
	 */
	private JComponent getTitlePanel(){
		JPanel panel = new FPanel();
		GridBagLayout mainLayout = new GridBagLayout();
		panel.setLayout(mainLayout);

		JLabel connLabel = new JLabel(BundleData.getSetString("\u6570\u636e\u5e93\u8fde\u63a5")+":");
		JLabel tableLabel = new JLabel(BundleData.getSetString("\u6570\u636e\u5e93\u8868")+":");
		JLabel menuLabel = new JLabel(BundleData.getSetString("\u6240\u5c5e\u83dc\u5355")+":");
		// count hands out tab indices in creation order, not grid order. conn=1, table=2, menu=3,
		// name=4, len=5, fixLen=6, file=7, next=8, beforeProcess=9, afterAction=10, lineBefore=11,
		// lineAfter=12, memo=13. So FileEdit (grid column 3) comes before nextCombox (column 1).
		int count = 0;
		Vector menus;
		int j;
		// 第一行
		// 数据库连接
		ComBox connCombox = new ComBox("idConn",false,false);
		// Fills the connection list from AConnModel, then selects the entry matching the model's
		// connection name.
		menus = AConnModel.getConns();
		j = menus.size();
		
		for(int i = 0; i < j;i ++){		// 遍历数据
			connCombox.addItem(menus.get(i));			// 添加数据库连接到下拉框
		}
		connCombox.setValue(m_barcode.getConnName());
		count ++;
		connCombox.setTabIndex(count);
		connCombox.setIWindow(this);		// 设置父类窗体指向
		// For "idConn", vetoableChange casts the new value to AConnItem and stores only its key
		// id.
		connCombox.addVetoableChangeListener(this);	// 监听数据更新事件
		
		//数据库表
		tableCombox = new SystemTextRef("idTable",this,2,0,m_barcode.getTableName(),"");
		tableCombox.addVetoableChangeListener(this);
		tableCombox.setConnName(m_barcode.getConnName());
		count ++;
		tableCombox.setTabIndex(count);
		tableCombox.setIWindow(this);

		ComBox menuCombox = new ComBox("idTypeMenu",false,false);
		// The leading null item lets the user choose no menu.
		menuCombox.addItem(null);
		menus = m_barcode.getTypeMenus();
		j = menus.size();
		
		for(int i = 0; i < j;i ++){		// 遍历数据
			menuCombox.addItem(menus.get(i));			// 添加菜单到下拉框
		}
		menuCombox.setValue(m_barcode.getTypeName());
		count ++;
		menuCombox.setTabIndex(count);
		menuCombox.setIWindow(this);		// 设置父类窗体指向
		menuCombox.addVetoableChangeListener(this);	
		
		// Row 0 holds three label/field pairs in columns 0–5. Only the fields get weight 1, and
		// the last field gets a 20-pixel right inset.
		addElementInPanel(panel,0,0,0,1,connLabel,5,0);
		addElementInPanel(panel,1,0,1,1,connCombox,0,0);
		addElementInPanel(panel,2,0,0,1,tableLabel,5,0);
		addElementInPanel(panel,3,0,1,1,tableCombox,0,0);
		addElementInPanel(panel,4,0,0,1,menuLabel,0,0);
		addElementInPanel(panel,5,0,1,1,menuCombox,0,20);

		//第二行操作
		JLabel nameLabel =  new JLabel(BundleData.getSetString("\u540d\u79f0\u6216\u6807\u9898")+":");
		// lenLabel is aligned here because it is a shared field, also toggled by setTableState.
		lenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		EditElement nameElement = new EditElement("name",false,false,50);
		nameElement.setValue(m_barcode.getName());
		count ++;
		nameElement.setTabIndex(count);
		nameElement.setIWindow(this);
		nameElement.addVetoableChangeListener(this);

		// 固定长度
		lenElement.setValue(new Integer(m_barcode.getBarcodeLen()));
		count ++;
		lenElement.setTabIndex(count);
		lenElement.setIWindow(this);
		lenElement.addVetoableChangeListener(this);

		// 是否固定长度
		CheckEdit	isFixLen = new CheckEdit("isFixLen",false,false);
		isFixLen.setText(BundleData.getSetString("\u56fa\u5b9a\u957f\u5ea6"));
		// The check box starts from the model's flag. Toggling it goes through vetoableChange into
		// setTableState.
		isFixLen.setValue(new Boolean(m_barcode.isFixLen()));
		count ++;
		isFixLen.setTabIndex(count);
		isFixLen.setIWindow(this);		// 设置父类窗体指向
		isFixLen.addVetoableChangeListener(this);	// 监听数据更新事件

		// Row 1 uses weight 0 throughout, so these controls keep their preferred widths.
		addElementInPanel(panel,0,1,0,1,nameLabel,0,0);
		addElementInPanel(panel,1,1,0,1,nameElement,0,0);
		addElementInPanel(panel,2,1,0,1,lenLabel,0,0);
		addElementInPanel(panel,3,1,0,1,lenElement,0,0);
		addElementInPanel(panel,4,1,0,1,isFixLen,0,0);

		// 第三行
		JLabel fileLabel = new JLabel(BundleData.getSetString("\u6570\u636e\u6587\u4ef6")+":");
		JLabel nextLabel = new JLabel(BundleData.getSetString("\u4e0b\u4e2a\u5bfc\u5165")+":");
		FileEdit.setValue(m_barcode.getFileUrl());
		FileEdit.addVetoableChangeListener(this);
		count ++;
		FileEdit.setTabIndex(count);
		FileEdit.setIWindow(this);
		CommButton buttonSelectFile = new CommButton(BundleData.getString("..."),BundleData.getString("\u9009\u62e9\u6587\u4ef6"),"SelectFile",'1');
		buttonSelectFile.setText(BundleData.getString("\u9009\u62e9\u6587\u4ef6"));
		buttonSelectFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// When the chooser returns a file name, the text field and the model are both
				// updated, and the data-changed flag and toolbar are set the same way as in
				// vetoableChange. When it returns null, nothing changes.
				FileChooserUtil fileChoose = new FileChooserUtil(InputItemDialog.this,false,null);
				if(null != fileChoose.fileName()){
					FileEdit.setText(fileChoose.fileName());
					m_barcode.setFileUrl(fileChoose.fileName());
					// State 1 is the same marker vetoableChange sets for any edit.
					m_barcode.setState(1);
					// 更新数据状态
					Env.setContext(ctx, "#DATACHANGED#",  1);
					//改变工具栏
					changeToolbarEnable2("#DATACHANGED#");
				}
			}
		});

		ComBox nextCombox = new ComBox("idNextBarcode",false,false);
		// The leading null item allows "no next import". The candidates come from the model's
		// getFields.
		nextCombox.addItem(null);
		menus = m_barcode.getFields();
		j = menus.size();
		
		for(int i = 0; i < j;i ++){		// 遍历数据
			nextCombox.addItem(menus.get(i));			// 添加下个导入到下拉框
		}
		nextCombox.setValue(m_barcode.getNextBarcodeName());
		count ++;
		nextCombox.setTabIndex(count);
		nextCombox.setIWindow(this);		// 设置父类窗体指向
		nextCombox.addVetoableChangeListener(this);	

		// Row 2: FileEdit spans columns 3–4, and the select-file button sits in column 5.
		addElementInPanel(panel,0,2,0,1,nextLabel,5,0);
		addElementInPanel(panel,1,2,0,1,nextCombox,0,0);
		addElementInPanel(panel,2,2,0,1,fileLabel,0,0);
		addElementInPanel(panel,3,2,0,2,FileEdit,0,0);
		addElementInPanel(panel,5,2,0,1,buttonSelectFile,0,20);
		
		//第四行
		JLabel befortPLabel = new JLabel(BundleData.getSetString("\u5bfc\u5165\u524d\u8fc7\u7a0b")+":");
		// Starts from the model's process id and name. For "beforeAction", vetoableChange takes
		// the id from the event value, and the name and system id from this widget.
		beforeProcess = new SystemTextRef("beforeAction",this,5,m_barcode.getProcessID(),m_barcode.getProcessName(),"");
		beforeProcess.addVetoableChangeListener(this);
		count ++;
		beforeProcess.setTabIndex(count);
		beforeProcess.setIWindow(this);
		addElementInPanel(panel,0,3,0,1,befortPLabel,5,0);
		// Rows 3 and 4 pair a two-column field on the left (columns 1–2) with a two-column field
		// on the right (columns 4–5).
		addElementInPanel(panel,1,3,1,2,beforeProcess,0,0);
		
		JLabel afterPLabel = new JLabel(BundleData.getSetString("\u5bfc\u5165\u540e\u5904\u7406")+":");
		afterPLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		EditElement afterPEdit = new EditElement("afterAction",false,false,500);
		afterPEdit.setValue(m_barcode.getActionAfter());
		afterPEdit.addVetoableChangeListener(this);
		count ++;
		afterPEdit.setTabIndex(count);
		afterPEdit.setIWindow(this);
		addElementInPanel(panel,3,3,0,1,afterPLabel,0,0);
		addElementInPanel(panel,4,3,1,2,afterPEdit,0,20);
		
		//第五行
		JLabel befortLabel = new JLabel(BundleData.getSetString("\u884c\u5bfc\u5165\u524d\u6267\u884c")+":");
		EditElement beforeEdit = new EditElement("beforeLineAction",false,false,500);
		beforeEdit.setValue(m_barcode.getActionLineBefore());
		beforeEdit.addVetoableChangeListener(this);
		count ++;
		beforeEdit.setTabIndex(count);
		beforeEdit.setIWindow(this);
		addElementInPanel(panel,0,4,0,1,befortLabel,5,0);
		addElementInPanel(panel,1,4,1,2,beforeEdit,0,0);
		
		JLabel afterLabel = new JLabel(BundleData.getSetString("\u884c\u5bfc\u5165\u540e\u6267\u884c")+":");
		afterLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		EditElement afterEdit = new EditElement("afterLineAction",false,false,500);
		afterEdit.setValue(m_barcode.getActionLineAfter());
		afterEdit.addVetoableChangeListener(this);
		count ++;
		afterEdit.setTabIndex(count);
		afterEdit.setIWindow(this);
		addElementInPanel(panel,3,4,0,1,afterLabel,0,0);
		addElementInPanel(panel,4,4,1,2,afterEdit,0,20);

		// 第六行
		JLabel memoLabel = new JLabel(BundleData.getSetString("\u8bf4\u660e")+":");
		EditElement memoEdit = new EditElement("Memo",false,false,50);
		memoEdit.setValue(m_barcode.getMemo());
		memoEdit.addVetoableChangeListener(this);
		count ++;
		memoEdit.setTabIndex(count);
		memoEdit.setIWindow(this);			// 设置对话框指向
		addElementInPanel(panel,0,5,0,1,memoLabel,5,0);
		// The memo field spans columns 1–5, the full form width.
		addElementInPanel(panel,1,5,1,5,memoEdit,0,20);
		// Applies the initial fixed-length state to lenLabel, lenElement and the table column
		// widths. This needs fieldTable to exist already.
		setTableState(m_barcode.isFixLen());	
		return panel;
	}

	/**
	 * 初始化面板
	 */
	private void initPanel() {		
		// Registers the dialog with the model as an update-data listener.
		m_barcode.addUpdateDataListener(this);
		// 获取对话框框体面板
		curPanel = (JPanel)getContentPane();

		// 定义面板尺寸
		curPanel.setPreferredSize(new Dimension(800, 600));
		// Toolbar goes north, the split pane in the center, then the status panel is added.
		curPanel.setLayout(new BorderLayout());

		curPanel.add(getToolbar(),BorderLayout.NORTH);		// 北部：动作条按钮
		curPanel.add(getCenter(),BorderLayout.CENTER);		// 中部：设置面板及明细表格

		addStatusPanel(curPanel);							// 添加状态栏

		// Called last, after every component is in place.
		setOpenState();
	}
	/**
	 * 属性变化事件处理
	 */
	public void propertyChange(PropertyChangeEvent e) {
		try {
			// The base class handles the event first; the branches below add model-specific
			// handling.
			super.propertyChange(e);
			String prop = e.getPropertyName();
			if (prop.equalsIgnoreCase("#TABLESELECT#") || 
					prop.equalsIgnoreCase("#TABLEMOVE#")) {	
				// The event's new value must be an Integer row index. The row goes into both the
				// model and the context so the toolbar can refresh its state for the current row.
				int selectRow = ((Integer) e.getNewValue()).intValue();		// 选择行
				m_barcode.setCurRow(selectRow);								// 设置当前选择
				Env.setContext(ctx,"#CURROW#", selectRow);
				changeToolbarEnable2("#CURROW#");
			} else if (prop.equalsIgnoreCase("NEWEDIT")) {
				m_barcode.addNew();					// 创建对象
			} else if (prop.equalsIgnoreCase("DELETEEDIT")) {
				m_barcode.delete();
			} else if (prop.equalsIgnoreCase("SAVEACTION")) {
				// save runs before saveItem. #DATACHANGED# is reset to 0 only if both succeed; if
				// either throws, the flag stays 1 and the catch below shows the error.
				m_barcode.save();
				m_barcode.saveItem();
				Env.setContext(ctx,"#DATACHANGED#",  0);
				changeToolbarEnable2("#DATACHANGED#");
			} else if (prop.equalsIgnoreCase("DATASOURCE")) {
				// Opens the modal test-import dialog on the same model.
				testInputDialog();
			}
		} catch (Exception ex) {
			// Exceptions from any branch are printed and shown as an error message box, not
			// rethrown.
			ex.printStackTrace();
			JOptionPane.showMessageDialog(
				this,
				Misc.message(ex),
				BundleData.getString("\u63d0\u793a\u4fe1\u606f"),
				JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * 数据项目导入明细设置表格
	 */
	private void setTable() {
		fieldTable = new TableEdit();
		// The table shares this dialog as its window, and addTablePropertyListener sends its
		// events to propertyChange.
		fieldTable.setIWindow(this);
//		是否允许表格排序
		fieldTable.setEnableSortData(false);
		fieldTable.addTablePropertyListener(this);
//		设置没有数据删除行
		fieldTable.setIsData(false);
		if(null != m_barcode){
			// The model supplies the table's rows and columns.
			fieldTable.setModel(m_barcode);
		}
//		设置数据类型下拉选择
		ComBoxList	comboxDataType = new ComBoxList();
		
		// Data types are loaded once here, unlike the three lists below, which reload on focus.
		Vector dataType = m_barcode.getDataTypes();
		int j = dataType.size();
		
		for(int i = 0; i < j;i ++){		// 遍历数据
			comboxDataType.addItem(dataType.get(i));
		}
		
		// Each focus gain replaces the items with the model's current data formats. If the model
		// returns null or an empty vector, the old items stay. For example, three formats give
		// exactly three items, even if five were listed before.
		comBoxFormat.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e){
				Vector datas = m_barcode.getDataFormats();
				if(null != datas && datas.size() > 0){
					comBoxFormat.removeAllItems();
					int size = datas.size();
					for(int j = 0; j < size;j ++){		// 遍历数据
						comBoxFormat.addItem(datas.get(j));
					}
				}
				datas = null;
			}
		});
		
		zeroFormat.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e){
				Vector datas = m_barcode.getZeroModel();
				if(null != datas && datas.size() > 0){
					zeroFormat.removeAllItems();
					int size = datas.size();
					for(int j = 0; j < size;j ++){		// 遍历数据
						zeroFormat.addItem(datas.get(j));
					}
				}
				datas = null;
			}
		});
		
		columnFormat.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e){
				Vector datas = m_barcode.getColumns();
				if(null != datas && datas.size() > 0){
					columnFormat.removeAllItems();
					int size = datas.size();
					for(int j = 0; j < size;j ++){		// 遍历数据
						columnFormat.addItem(datas.get(j));
					}
				}
				datas = null;
			}
		});
		
		// Installs combo editors on column 3 and on columns 4, 6 and 7.
		fieldTable.setColumnType(3,26,comboxDataType);
		fieldTable.setColumnType(4,26,comBoxFormat);
		fieldTable.setColumnType(6,26,zeroFormat);
		fieldTable.setColumnType(7,26,columnFormat);
	
		TableColumnModel colModel = fieldTable.getTable().getColumnModel();		// 获取表格Model
		// Width 0 hides column 2 from view.
		colModel.getColumn(2).setPreferredWidth(0);
		// 所属字段
		colModel.getColumn(7).setPreferredWidth(100);
		// 数据映射
		colModel.getColumn(10).setPreferredWidth(50);
		// 是否固定值
		colModel.getColumn(11).setPreferredWidth(60);
		// 固定值
		colModel.getColumn(12).setPreferredWidth(100);
		// 处理前
		colModel.getColumn(13).setPreferredWidth(120);
		// 处理后
		colModel.getColumn(14).setPreferredWidth(200);
		// 说明
		colModel.getColumn(15).setPreferredWidth(200);
		
		fieldTable.setBorder(ABorder.getABorder());
		dataType = null;
	}
	/**
	 * 设置表格列状态
	 */
	private void setTableState(boolean isFixLen){
		// Called at build time and whenever the fixed-length flag changes. The length input is
		// enabled only in fixed-length mode.
		TableColumnModel colModel = fieldTable.getTable().getColumnModel();		// 获取表格Model
		
		lenLabel.setEnabled(isFixLen);
		lenElement.setEnabled(isFixLen);
		
		// 格式
		colModel.getColumn(4).setPreferredWidth(100);
		// 固定值
		colModel.getColumn(12).setPreferredWidth(100);
		
		// Variable length: start, end, columns 5 and 6 collapse to 0 and the terminator column 9
		// shows at 80. Fixed length: widths 50, 50, 40, 90, and column 9 collapses to 0.
		if(!isFixLen){
			// 开始位
			colModel.getColumn(0).setPreferredWidth(0);
			// 结束位
			colModel.getColumn(1).setPreferredWidth(0);
			// 逻辑标示位
			colModel.getColumn(5).setPreferredWidth(0);
			// 零长度处理
			colModel.getColumn(6).setPreferredWidth(0);
			// 结束符
			colModel.getColumn(9).setPreferredWidth(80);
		} else {
			// 开始位
			colModel.getColumn(0).setPreferredWidth(50);
			// 结束位
			colModel.getColumn(1).setPreferredWidth(50);
			// 逻辑标示位
			colModel.getColumn(5).setPreferredWidth(40);
			// 零长度处理
			colModel.getColumn(6).setPreferredWidth(90);
			// 结束符
			colModel.getColumn(9).setPreferredWidth(0);
		}
	}
	/**
	 * 测试导入
	 */
	private void testInputDialog(){
		// 显示测试窗体
		DataInputDialog dataDialog = new DataInputDialog(
				this,true,m_barcode);
		// The same key serves as the help context id and the form id.
		String formkey = "barcode";
		//測試窗口帮助参数
		dataDialog.setHelpCtxID(formkey);
		dataDialog.setFormID(formkey,true);
	}
	
	/**
	 * 如果修改后重新通知触发事件
	 */
	public void vetoableChange(
		PropertyChangeEvent e)
	throws PropertyVetoException {
		String	name		= e.getPropertyName();
		Object value		= e.getNewValue();
		// 设置数据状态
		m_barcode.setState(1);
		if(name.equalsIgnoreCase("Memo")){
			m_barcode.setMemo(String.valueOf(value));
		} else
		if(name.equalsIgnoreCase("name")){
			m_barcode.setName(String.valueOf(value));
		} else
		if(name.equalsIgnoreCase("isFixLen")){
			// Stores the flag, then re-reads it from the model to resize the columns and enable
			// the length input.
			m_barcode.setFixLen(((Boolean)value).booleanValue());
			setTableState(m_barcode.isFixLen());
		} else
		if(name.equalsIgnoreCase("isNeedExplain")){
			m_barcode.setNeedExplain(((Boolean)value).booleanValue());
		} else
		if(name.equalsIgnoreCase("isDelFile")){
			m_barcode.setDelFile(((Boolean)value).booleanValue());
		} else 	if (name.equalsIgnoreCase("idTable")) {// 数据库表
			// Takes the widget's text rather than the event value.
			m_barcode.setTableName(tableCombox.getText());		// 设置数据库表
		} else 	if (name.equalsIgnoreCase("idTypeMenu")) {// 所属菜单
			m_barcode.setTypeMenu(value);		// 设置所属菜单
		} else 	if (name.equalsIgnoreCase("Len")) {	
			// The value must be an Integer, otherwise a ClassCastException leaves this method
			// before the flag and toolbar update.
			m_barcode.setBarcodeLen(((Integer)value).intValue());		// 设置固定长度
		} else 	if (name.equalsIgnoreCase("idNextBarcode")) {// 下个导入
			m_barcode.setNextBarcode(value);		// 设置下个导入
		} else 	if (name.equalsIgnoreCase("beforeLineAction")) {// 行导入前执行
			// Uses toString, so a null value throws here. The Memo, name and File branches use
			// String.valueOf, which turns null into the text "null".
			m_barcode.setActionLineBefore(value.toString());		// 设置数据值
		} else 	if (name.equalsIgnoreCase("afterLineAction")) {// 行导入后执行
			m_barcode.setActionLineAfter(value.toString());		// 设置数据值
		} else 	if (name.equalsIgnoreCase("afterAction")) {// 导入后执行
			m_barcode.setActionAfter(value.toString());		// 设置数据值
		} else 	if (name.equalsIgnoreCase("beforeAction")) {// 导入前执行
			// The process id comes from the event value, and the name and system id from the
			// beforeProcess widget.
			m_barcode.setProcessID(((Integer)value).intValue());
			m_barcode.setProcessName(beforeProcess.getText());
			m_barcode.setSystemIDPro(beforeProcess.getSystemID());
		} else 	if (name.equalsIgnoreCase("idConn")) {// 数据库连接
			// The selected connection is cast to AConnItem, and only its key id is kept.
			AConnItem item = (AConnItem)value;
			m_barcode.setConnID(item.getKeyID());
		} else 	if (name.equalsIgnoreCase("File")) {// 数据文件
			m_barcode.setFileUrl(String.valueOf(value));
		}
		
		// Reached after any branch, matched or not, unless a cast or setter above threw.
		Env.setContext(ctx, "#DATACHANGED#", 1);
		//改变工具栏
		changeToolbarEnable2("#DATACHANGED#");
	}
}
