/*
 * Modal dialog for editing the numbering rule of one bill. The constructor loads a BillSquenceItem
 * for the bill id and user-right flag, and initPanel builds a grid of editors pre-filled from that
 * item. Each editor registers this dialog as its vetoable change listener, so vetoableChange
 * copies every edit straight into the held item, chosen by the editor's name. The OK button's save
 * stamps the table name and bill id onto the item, persists it and closes; Exit only disposes,
 * without calling save. disposePanel clears the panel and drops the item and field list.
 */
package com.braleria.gui.action.billAndRefGui;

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
import com.braleria.model.extModel.BillSquenceItem;
import com.braleria.model.extModel.BillSquenceModel;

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

public class BillNoItemDialog extends ArchesDialog   implements VetoableChangeListener {
	
    private JPanel curPanel;
    /**
     * The item being edited; getEditPanel reads it and every branch of vetoableChange writes to
     * it, so it must stay non-null until disposePanel.
     */
    private BillSquenceItem m_billSquence = null;
    /**
     * Candidate coding fields for the field combo; when an EditField from it is picked,
     * vetoableChange reads its name, key id and edit column name.
     */
    private Vector m_fields = null;
    /**
	 * 单据主键
	 */			
	private int m_idBill = 0;
	/**
	 * 表名
	 */			
	private String m_table = "";

    public BillNoItemDialog(JFrame parent, int idBill, Vector fields, String table,int iDiffentUserRight) {
            super(parent,true);
            // Loaded once; getEditPanel calls its getters without null checks, so a null item
            // would end in an exception that initPanel catches and only logs.
            this.m_billSquence = BillSquenceModel.getBillSquenceItem(idBill,iDiffentUserRight);
            this.m_fields = fields;
            this.m_table = table;
            m_idBill = idBill;
            initPanel();
    }
    /**
     * Each component takes one grid row, width cells wide, anchored west and filling both ways,
     * with the same weight on x and y. Labels use weight 0 and keep their natural size, while
     * editors use weight 1 and take the extra space; left and right become the insets.
     */
    private void addElementInPanel(JPanel panel, int x, int y, double weigh,int width, JComponent component,int left,int right){
        panel.add(component,
                new GridBagConstraints(x, y, width, 1, weigh,
                                                      weigh , GridBagConstraints.WEST,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(0, left, 0, right), 0, 0));
    }
    /**
     * After this, save or vetoableChange would dereference a null item, so call it only once the
     * dialog is finished with.
     */
    public void disposePanel()
	{
		if (null != curPanel)
		{
			curPanel.removeAll();
		}
		curPanel = null;
		this.m_billSquence = null;
		this.m_fields = null;
	}
    /**
     * Builds a four-column grid: column 0 holds labels and column 1 editors, and columns 2 and 3
     * hold a second group of labels and editors. Row 1 of column 0 has no label because the
     * auto-code checkbox carries its own text.
     */
    private JPanel getEditPanel()
	{
      JPanel panel = new FPanel();
      GridBagLayout mainLayout = new GridBagLayout();
      panel.setLayout(mainLayout);
      JLabel labCode = new JLabel(BundleData.getString("编码规则代号") + ":");
      JLabel labField = new JLabel(BundleData.getString("编码字段") + ":");
      JLabel preLabel = new JLabel(BundleData.getString("前缀") + ":");
      JLabel condtionLabel = new JLabel(BundleData.getString("条件") + ":");
      JLabel memoLabel = new JLabel(BundleData.getString("说明") + ":");
      this.addElementInPanel(panel, 0, 0, 0, 1, labCode, 30, 0);
      this.addElementInPanel(panel, 0, 2, 0, 1, labField, 30, 0);
      this.addElementInPanel(panel, 0, 3, 0, 1, preLabel, 30, 0);
      this.addElementInPanel(panel, 0, 4, 0, 1, condtionLabel, 30, 0);
      this.addElementInPanel(panel, 0, 5, 0, 1, memoLabel, 30, 0);
      // Incremented before each setTabIndex, so the ten editors get tab order 1 to 10 in creation
      // order: code, auto, field, prefix, condition, memo, link sign, date format, stream length,
      // suffix.
      int count = 0;
      EditElement CodeEdit = new EditElement("Code",false,false,50);
      CodeEdit.addVetoableChangeListener(this);
      CodeEdit.setValue(this.m_billSquence.getCode());
       CheckEdit checkIsAuto = null;
       count++;
       CodeEdit.setTabIndex(count);
       CodeEdit.setIWindow(this);
         checkIsAuto = new CheckEdit("AutoCode",false,false);
         checkIsAuto.setText(BundleData.getString("自动编码"));
         checkIsAuto.addVetoableChangeListener(this);
         checkIsAuto.setValue(new Boolean(m_billSquence.isAuto()));
         count++;
         checkIsAuto.setTabIndex(count);
         checkIsAuto.setIWindow(this);
         
      ComBox fieldCom = new ComBox("FieldID",true,false);
      // The leading null entry gives an empty choice; picking it reaches the non-EditField branch
      // of vetoableChange, which clears both column names and sets field id 0.
      fieldCom.addItem(null);
      int size = this.m_fields.size();
      for (int i=0;i<size;i++){
        fieldCom.addItem(m_fields.get(i));
      }
      fieldCom.addVetoableChangeListener(this);
      // Preselection matches on the stored edit column name, which vetoableChange sets from
      // BundleData.getUserString of the field name.
      fieldCom.setValue(m_billSquence.getEditColName());
      count++;
        fieldCom.setTabIndex(count);
        fieldCom.setIWindow(this);
      
      EditElement preEdit = new EditElement("Prefix",false,false,50);
      preEdit.addVetoableChangeListener(this);
      preEdit.setValue(this.m_billSquence.getPrefix());
      count++;
      preEdit.setTabIndex(count);
      preEdit.setIWindow(this);;
      
      EditElement condtionEdit = new EditElement("Condtion",false,false,50);
        condtionEdit.addVetoableChangeListener(this);
        condtionEdit.setValue(this.m_billSquence.getCondtion());
        count++;
        condtionEdit.setTabIndex(count);
        condtionEdit.setIWindow(this);;
     
         EditElement memoEdit = new EditElement("Memo",false,false,50);
            memoEdit.addVetoableChangeListener(this);
            memoEdit.setValue(this.m_billSquence.getMemo());
        count++;
        memoEdit.setTabIndex(count);
        memoEdit.setIWindow(this);;
      this.addElementInPanel(panel, 1, 0, 1, 1, CodeEdit, 0, 0);
      this.addElementInPanel(panel, 1, 1, 1, 1, checkIsAuto, 0, 0);
      this.addElementInPanel(panel, 1, 2, 1, 1, fieldCom, 0, 0);
      this.addElementInPanel(panel, 1, 3, 1, 1, preEdit, 0, 0);
      // Condition and memo span columns 1 to 3 with a 30-pixel right inset, so they run under the
      // right-hand group.
      this.addElementInPanel(panel, 1, 4, 1, 3, condtionEdit, 0, 30);
      this.addElementInPanel(panel, 1, 5, 1, 3, memoEdit, 0, 30);
      
      
      JLabel lnkLabel = new JLabel(BundleData.getString("连接字符") + ":");
      JLabel dataLabel = new JLabel(BundleData.getString("日期格式") + ":");
      JLabel streamLabel = new JLabel(BundleData.getString("流水号长度") + ":");
      JLabel suffLabel = new JLabel(BundleData.getString("后缀") + ":");
      
      this.addElementInPanel(panel, 2, 0, 0, 1, lnkLabel, 10, 0);
      this.addElementInPanel(panel, 2, 1, 0, 1, dataLabel, 10, 0);
      this.addElementInPanel(panel, 2, 2, 0, 1, streamLabel, 10, 0);
      this.addElementInPanel(panel, 2, 3, 0, 1, suffLabel, 10, 0);
      
      EditElement lnkEdit = new EditElement("lnkSign",false,false,50);
      
      lnkEdit.addVetoableChangeListener(this);
      lnkEdit.setValue(this.m_billSquence.getLnkSign());
      count++;
      lnkEdit.setTabIndex(count);
      lnkEdit.setIWindow(this);;
    
      ComBox dataFormatCom = new ComBox("DataFormat",true,false);
      dataFormatCom.addItem(null);
      // Date formats come from the model singleton; the item stores an int code, so the value is
      // converted by getDataFormat(int) here and back by getDataFormat(String) in vetoableChange.
      Vector tempVector = BillSquenceModel.getMyObject().getDataFormats();
      size = tempVector.size();
      for (int i=0;i<size;i++){
        dataFormatCom.addItem(tempVector.get(i));
      }
      
      dataFormatCom.addVetoableChangeListener(this);
      dataFormatCom.setValue(BillSquenceModel.getMyObject().getDataFormat(this.m_billSquence.getDataFormat()));
      count++;
      dataFormatCom.setTabIndex(count);
      dataFormatCom.setIWindow(this);;
      
      IntegerEdit lngstreamElement = new IntegerEdit("lngstream",false,false ,1,"12","0");
      
      lngstreamElement.addVetoableChangeListener(this);
      lngstreamElement.setValue(new Integer(this.m_billSquence.getLngStream()));
       count++;
      lngstreamElement.setTabIndex(count);
      lngstreamElement.setIWindow(this);;
     
       EditElement sufEdit = new EditElement("suffix",false,false,50);
       
        sufEdit.addVetoableChangeListener(this);
        sufEdit.setValue(this.m_billSquence.getSuffix());
        count++;
       sufEdit.setTabIndex(count);
       sufEdit.setIWindow(this);;
    
      this.addElementInPanel(panel, 3, 0, 1, 1, lnkEdit, 0, 30);
      this.addElementInPanel(panel, 3, 1, 1, 1, dataFormatCom, 0, 30);    
      this.addElementInPanel(panel, 3, 2, 1, 1, lngstreamElement, 0,30);
      this.addElementInPanel(panel, 3, 3, 1, 1, sufEdit, 0,30);
     tempVector = null;
		return panel;
	}
	private JPanel initButtonPanel()
	{
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT,10,0));
		// OK goes through save, which disposes only on success; Exit disposes directly.
		CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 0);
		jButtonOK.setMnemonic('K');
		jButtonOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				save();
			}
		});
		panel.add(jButtonOK);
		CommButton jButton = GuiTools.getButton(BundleData.getString("退出") , BundleData.getString("退出") , "Exit", 0);
		jButton.setMnemonic('X');
		jButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent evt)
			{
				dispose();
			}
		});
		panel.add(jButton);
		panel.setBorder(ABorder.getABorder());
		return panel;
	}
    /**
     * Buttons go south and the editor grid in the centre of an inner panel, and the content pane
     * prefers 500 by 230 pixels. Any exception while building is logged only, so the dialog can
     * still open partly built.
     */
    private void initPanel()
	{
		try
		{
			this.setTitle(BundleData.getString("单据编码规则定义"));
			curPanel = (JPanel) getContentPane();
			curPanel.setLayout(new BorderLayout());
			JPanel panel;
			panel = new FPanel();
			panel.setLayout(new BorderLayout());
			curPanel.setPreferredSize(new Dimension(500, 230));
			panel.add(this.initButtonPanel(),BorderLayout.SOUTH);
			panel.add(this.getEditPanel(), BorderLayout.CENTER);
			curPanel.add(panel,BorderLayout.CENTER);
            addStatusPanel(curPanel);
            setOpenState();
		}
		catch (Exception ex)
		{
			Log.error("initPanel", ex);
			
		}
	}
    /**
     * Table name and bill id are written just before persisting, so the saved rule always carries
     * this dialog's bill and table whatever the loaded item held.
     */
    private void save(){
    	
    	try {
			m_billSquence.setTableName(m_table);
			m_billSquence.setBillID(m_idBill);
			m_billSquence.save();
			
			this.dispose();
		} catch (Exception ex) {
			Log.error("save",ex);
			JOptionPane.showMessageDialog(this,Misc.message(ex), BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		}
    }
	/**
	 * Never vetoes. It dispatches on the property name, ignoring case, and copies the new value
	 * into the item. For text properties a null value becomes a single space rather than an empty
	 * string, so clearing the prefix stores " ". Property names that match no branch are ignored.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
      String name = e.getPropertyName();
      Object value = e.getNewValue();
      if (name.equalsIgnoreCase("FieldID")){
        // Any value that is not an EditField, including the leading null entry, clears the field
        // link.
        if (value instanceof EditField){
            EditField field =(EditField)value;
            m_billSquence.setEditColName(BundleData.getUserString(field.getName()));
            m_billSquence.setFieldID(field.getKeyID());
            m_billSquence.setColName(field.getEditColumName());
        }else{
            m_billSquence.setEditColName("");
            m_billSquence.setColName("");
            m_billSquence.setFieldID(0);
        }
      }else if (name.equalsIgnoreCase("DataFormat")){
          if (value!=null){
              String temp = String.valueOf(value);
              // Maps the shown format text back to its int code through the model; a null
              // selection stores code 0.
              int tempInt =BillSquenceModel.getMyObject().getDataFormat(temp);
              m_billSquence.setDataFormat(tempInt);
          }else{
              m_billSquence.setDataFormat(0);
          }
      }else if (name.equalsIgnoreCase("suffix")){
          if (value!=null){
              m_billSquence.setSuffix(String.valueOf(value));
          }else{
              m_billSquence.setSuffix(" ");
          }
      }else if (name.equalsIgnoreCase("Prefix")){
          if (value!=null){
              m_billSquence.setPrefix(String.valueOf(value));
          }else{

              m_billSquence.setPrefix(" ");
          }
      }else if (name.equalsIgnoreCase("lnkSign")){
          if (value!=null){
              m_billSquence.setLnkSign(String.valueOf(value));
          }else{

              m_billSquence.setLnkSign(" ");
          }
      }else if (name.equalsIgnoreCase("Code")){
          if (value!=null){
              m_billSquence.setCode(String.valueOf(value));
          }else{
              m_billSquence.setCode(" ");
          }
      }else if (name.equalsIgnoreCase("AutoCode")){
          // A null value leaves the auto flag unchanged; any other value is cast to Boolean, as
          // CheckEdit was given a Boolean in getEditPanel.
          if (value!=null){
            m_billSquence.setAuto(((Boolean)value).booleanValue());
          }
      }
      else if (name.equalsIgnoreCase("Memo")){
          if (value!=null){
              m_billSquence.setMemo(String.valueOf(value));
          }else{
              m_billSquence.setMemo(" ");
          }
      }else if (name.equalsIgnoreCase("Condtion")){
          if (value!=null){
              m_billSquence.setCondtion(String.valueOf(value));
          }else{
              m_billSquence.setCondtion(" ");
          }
      }
      
      else if (name.equalsIgnoreCase("lngstream")){
          if (value!=null){
              // The value is cast to Integer, matching the Integer given to the IntegerEdit; null
              // stores length 0.
              m_billSquence.setLngStream(((Integer)value).intValue());
          }else{
              m_billSquence.setLngStream(0);
          }
      }
  }
	
}
