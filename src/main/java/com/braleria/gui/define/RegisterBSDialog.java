/*
 * Drives a Swing registration dialog: company contact fields are validated by checkEditFieldValue
 * and copied into the client definition by vetoableChange as they change, and on a first run two
 * tables let the user move system names between an available list and a chosen list. The
 * constructors set the first-run flag and call initDialog, which loads the registration model from
 * SystemDefFile, builds the form, the button bar and the optional selection panel, then fills and
 * wires the tables. Generating a registration asks for confirmation, adds each chosen system to
 * the model, saves the client data and writes the registration data to a chosen directory.
 * Registering from an .areg file checks the file, applies it, then exits the program.
 */
package com.braleria.gui.define;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.dataModel.SystemAll;
import com.braleria.model.dataModel.SystemModel;
import com.braleria.model.define.ClientDef;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.define.SystemDefFile;
import com.braleria.model.define.SystemDefModel;
import com.braleria.util.fileUtil.ArchesFileFilter;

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
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog listens as a VetoableChangeListener on each edit field, so typed values reach
 * m_clientDef through vetoableChange.
 */
public class RegisterBSDialog extends ArchesDialog implements VetoableChangeListener {

    /**
     * Content pane, cast to JPanel in initDialog and released in dispose.
     */
    private JPanel curPanel;

    //系统清单表
    private TableDisplayElement fieldTable = new TableDisplayElement();

    //所选系统表
    private TableEdit selectedField = new TableEdit();

    //系统表格式
    private DefaultTableModel fieldModel = new DefaultTableModel();

    //所选系统表格式
    private DefaultTableModel selectedModel = new DefaultTableModel();

    //选择可供选择表格数据焦点
    private int lngField = -1;

    //已选择表格数据焦点
    private int lngSelected = -1;

    //客户注册资料
    private ClientDef m_clientDef = null;

    //所有系统模型
    private SystemAll m_model = new SystemAll();

    //系统注册信息
    private SystemDefModel m_defModel = null;

    /**
     * Copied from the isFirst constructor argument. It decides whether the system selection tables
     * are shown and which model getModel returns, and it is passed negated to regFile.
     */
    private boolean m_isRun = false;

    public RegisterBSDialog(JFrame frame, boolean isModal,
                            boolean isFirst) {
        super(frame, isModal);
        // Must be set before initDialog, which reads it when loading the model and building the
        // panels.
        m_isRun = isFirst;
        initDialog();
    }

    public RegisterBSDialog(JDialog dialog, boolean isModal,
                            boolean isFirst) {
        super(dialog, isModal);
        m_isRun = isFirst;
        initDialog();
    }

    /**
     * 生成注册文件
     */
    @SuppressWarnings("deprecation")
	private void ExportFile() {

        //生成注册文件
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogTitle("生成注册文件");
        jfc.setMultiSelectionEnabled(false);
        // Only a directory can be picked; its absolute path is handed to SaveData. Cancelling the
        // chooser writes nothing.
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfc.setDialogType(JFileChooser.OPEN_DIALOG);
        if (jfc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File file = jfc.getSelectedFile();
            SystemDefFile.getMyObject().SaveData(file.getAbsolutePath());
        }
    }

    /**
     * 将可选择表中的数据移动到已选择表中
     */
    final void addAction() {
        // lngField is the row last selected in the available table, kept by the selection listener
        // in initTable, with -1 meaning no row. The bounds check against getRowCount keeps
        // removeRow from throwing; an out-of-range index is reset to -1 and nothing moves.
        if (lngField>-1 && (lngField<=fieldModel.getRowCount()-1)) {
            // The cell is copied as text, so the object placed in the table by loadData arrives in
            // the selected table in its String.valueOf form.
            String title = String.valueOf(fieldModel.getValueAt(lngField,0));
            fieldModel.removeRow(lngField);
            Vector row = new Vector(10);
            row.add(title);
            selectedModel.addRow(row);
        }else {
            lngField = -1;
        }
    }

    /**
     * 在面板上加入控件
     */
    private void addElementInPanel(JPanel panel, int x, int y, double weidth,
                                        int sizeW, JComponent com, int left, int right) {
        // Each component spans sizeW columns of a single row, is anchored WEST and uses fill 1
        // (GridBagConstraints.BOTH). It gets the same weidth as both its horizontal and vertical
        // weight, and only left and right insets are applied.
        panel.add(com,
                new GridBagConstraints(x, y, sizeW, 1, weidth, weidth,
                                       GridBagConstraints.WEST, 1,
                                       new Insets(0, left, 0, right), 0, 0));

    }

    /**
     * 校验表输入内容
     */
	public boolean checkEditFieldValue(String name, Object obj) throws Exception {
        // Returns true or throws an Exception carrying the message of the rule that failed; names
        // not matched below pass unchecked. Every length check uses the trimmed text, so a
        // ShortName of "abc" (3 characters) fails while "abcd" passes.
        String message = "";
        if (name.equalsIgnoreCase("Name")) {
            if (obj.toString().trim().length()<7)
                message = "公司名称至少7位";
        } else if (name.equalsIgnoreCase("ShortName")) {
            if (obj.toString().trim().length()<4)
                message = "公司简称至少7位";
        } else if (name.equalsIgnoreCase("Address")) {
            if (obj.toString().trim().length()<15)
                message = "公司地址不详细";
        } else if (name.equalsIgnoreCase("PostAddress")) {
            if (obj.toString().trim().length()<15)
                message = "公司邮寄地址不详细";
        } else if (name.equalsIgnoreCase("principal")) {
            if (obj.toString().trim().length()<2)
                message = "负责人不详细";
        } else if (name.equalsIgnoreCase("mobile")) {
            // Phone-like fields need at least 11 characters and must parse as a Double.
            // "13812345678" passes, while "138-1234-5678" (13 characters) fails the parse and gets
            // the incorrect-number message.
            if (obj.toString().trim().length()<11)
                message = "负责人手机不详细";
            else {
                try {
                    new Double(obj.toString());
                }catch (Exception ex) {
                    message = "负责人手机不正确";
                }
            }
        } else if (name.equalsIgnoreCase("Tel")) {
            if (obj.toString().trim().length()<11)
                message = "公司电话至少11位";
            else {
                try {
                    new Double(obj.toString());
                }catch (Exception ex) {
                    message = "公司电话不正确";
                }
            }
        } else if (name.equalsIgnoreCase("Tax")) {
            if (obj.toString().trim().length()<11)
                message = "公司传真至少11位";
            else {
                try {
                    new Double(obj.toString());
                }catch (Exception ex) {
                    message = "公司传真不正确";
                }
            }
        } else if (name.equalsIgnoreCase("Email")) {
            if (obj.toString().trim().length()<7)
                message = "公司邮箱至少7位";
            else {
                String email = obj.toString().trim();
                if ((email.indexOf("@")>1) && (email.indexOf(".")>1) &&
                    (email.indexOf(".")>email.indexOf("@")) &&
                    (email.indexOf(".")>=(email.length()-4))) {

                }else {
                    message = "公司邮箱不正确";
                }
            }
        }
        // A blank message means every applicable rule held.
        if (message.trim().length()>0)
            throw new Exception(message);
        return true;
    }

    /**
     * Clears the references to the panel, tables and models, then lets the superclass dispose the
     * window.
     */
    public void dispose() {
        curPanel = null;
        fieldTable = null;
        selectedField = null;
        fieldModel = null;
        selectedModel = null;
        super.dispose();
    }

    /**
     * 获得按钮面板
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        //Ok
        JButton button;
        // Generates the registration: saveSetting confirms, stores the form and the selected
        // systems, and writes the file.
        button = new CommButton(BundleData.getString("生成注册信息"),"Ok",'K');
        button.setName("Ok");
        button.setSize(100,20);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveSetting();
            }
        });
        panel.add(button);

        // Registers from a file through loadSetting, which ends the program on success.
        button = new CommButton(BundleData.getString("从文件注册"),"FileReg",'K');
        button.setName("Ok");
        button.setSize(100,20);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadSetting();
            }
        });
        panel.add(button);

        //Cancel
        button = new CommButton(BundleData.getString("取消"), "Cancel", 'Q');
        button.setName("cancel");
        button.setSize(100, 20);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Closes the dialog without saving, though edits already copied into m_clientDef
                // by vetoableChange remain in that object.
                dispose();
            }
        });
        panel.add(button);

        return panel;
    }

    /**
     * 获得面板
     */
    private JComponent getPanel() {
        JComponent returnCom = new FPanel();
        // m_clientDef is taken here, before getTitlePanel fills the fields from it and before
        // loadData and initAction run. initDialog must therefore have loaded m_defModel first.
        m_clientDef = m_defModel.getClient();
        // The system selection is shown below the company form, with the divider at 125 pixels,
        // only on a first run; otherwise the dialog holds just the form.
        if (m_isRun) {
            JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
            splitPane.setDividerLocation(125);
            splitPane.setTopComponent(getTitlePanel());
            splitPane.setBottomComponent(getSelectPanel());
            returnCom = splitPane;
        }else {
            returnCom = getTitlePanel();
        }
        return returnCom;
    }

    /**
     * 获得选择系统改变的面板
     */
    private JPanel getSelectPanel() {
        // Three-column grid: the available table in column 0, the add and remove buttons stacked
        // in column 1 and the chosen table in column 2. Both tables span five rows and take all
        // extra space.
        JPanel panel = new FPanel();
        panel.setPreferredSize(new Dimension(800,400));
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);
        JLabel noLabel = new JLabel(BundleData.getString("可供选择的系统"));
        JLabel yesLabel = new JLabel(BundleData.getString("系统"));
        JButton bAdd = new CommButton(BundleData.getString("加入"), "AddIn",
                                    'I');
        bAdd.setMargin(new Insets(2, 2, 2, 2));
        //增加一个系统
        bAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addAction();
            }
        });

        JButton bRemove = new CommButton(BundleData.getString("移出"), "MoveOut",'O');
        bRemove.setMargin(new Insets(2, 2, 2, 2));
        bRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moveAction();
            }
        });

        //design
        panel.add(noLabel,
                  new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                         GridBagConstraints.CENTER, 0,
                                         new Insets(0, 0, 0, 0), 0, 0));
        panel.add(yesLabel,
                  new GridBagConstraints(2, 0, 1, 1, 0, 0,
                                         GridBagConstraints.CENTER, 0,
                                         new Insets(0, 0, 0, 0), 0, 0));
        panel.add(bAdd, new GridBagConstraints(1,1,1,1,0,0,
                                               GridBagConstraints.CENTER,0,
                                               new Insets(4,4,4,4),0,0));
        panel.add(bRemove, new GridBagConstraints(1,2,1,1,0,0,
                                               GridBagConstraints.CENTER,0,
                                               new Insets(4,4,4,4),0,0));
        // The tables are placed here but get their models and listeners only later, in initTable.
        panel.add(fieldTable, new GridBagConstraints(0,1,1,5,1,1,
                                               GridBagConstraints.CENTER,GridBagConstraints.BOTH,
                                               new Insets(4,4,4,4),0,0));
        panel.add(selectedField, new GridBagConstraints(2,1,1,5,1,1,
                                               GridBagConstraints.CENTER,GridBagConstraints.BOTH,
                                               new Insets(4,4,4,4),0,0));
        return panel;
    }

    /**
     * 获得title面板
     */
    private JComponent getTitlePanel() {
        // Builds a six-column, five-row form; count gives the fields tab indexes 1 to 9 in
        // creation order.
        JPanel panel = new FPanel();
        int count = 0;
        panel.setPreferredSize(new Dimension(800,130));
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);
        JLabel nameLabel = new JLabel(BundleData.getSetString("公司名称") + ":");
        JLabel shortLabel = new JLabel(BundleData.getSetString("公司简称") + ":");

        //公司名称
        EditElement nameElement = new EditElement("Name",false,false,80);
        // Each field's name is the property name that checkEditFieldValue validates and
        // vetoableChange maps to a ClientDef setter, so renaming a field means changing all three
        // places.
        nameElement.addVetoableChangeListener(this);
        nameElement.setValue(m_clientDef.getName());
        nameElement.setMandatory(true);
        // The company name becomes read-only when isLoad returns true; the other fields stay
        // editable.
        nameElement.setEditable(!m_clientDef.isLoad());
        count ++;nameElement.setTabIndex(count);nameElement.setIWindow(this);

        //简称
        EditElement shortElement = new EditElement("ShortName", false, false,
                8);
        shortElement.addVetoableChangeListener(this);
        shortElement.setValue(m_clientDef.getShortName());
        shortElement.setMandatory(true);
        count ++;shortElement.setTabIndex(count);shortElement.setIWindow(this);

        //设计名称/简称界面
        addElementInPanel(panel, 0, 0, 0, 1, nameLabel, 10, 0);
        // The name field spans columns 1 to 3, and the short name sits in column 5 after its
        // label.
        addElementInPanel(panel, 1, 0, 0, 3,nameElement, 10, 0);
        addElementInPanel(panel, 4, 0, 0, 1, shortLabel, 10, 0);
        addElementInPanel(panel, 5, 0, 0, 1,shortElement, 10, 0);

        JLabel telLabel = new JLabel(BundleData.getSetString("电话") + ":");
        JLabel taxLabel = new JLabel(BundleData.getSetString("传真") + ":");
        JLabel emailLabel = new JLabel(BundleData.getSetString("邮箱") + ":");
        //公司电话
        EditElement TelElement = new EditElement("Tel", false, false, 15);
        TelElement.addVetoableChangeListener(this);
        TelElement.setValue(m_clientDef.getTel());
        TelElement.setMandatory(true);
        count ++;TelElement.setTabIndex(count);TelElement.setIWindow(this);

        //公司传真
        EditElement
                TaxElement = new EditElement("Tax", false, false, 15);
        TaxElement.addVetoableChangeListener(this);
        TaxElement.setValue(m_clientDef.getTax());
        TaxElement.setMandatory(true);
        count ++;TaxElement.setTabIndex(count);TaxElement.setIWindow(this);

        //公司电子邮件
        EditElement emailElement = new EditElement("Email", false, false,
                30);
        emailElement.addVetoableChangeListener(this);
        emailElement.setValue(m_clientDef.getEmail());
        emailElement.setMandatory(true);
        count ++;emailElement.setTabIndex(count);emailElement.setIWindow(this);

        //设计电话
        addElementInPanel(panel, 0, 1, 0, 1, telLabel, 10, 0);
        addElementInPanel(panel,1,1,1,1,TelElement, 10, 0);

        //设计传真
        addElementInPanel(panel, 2, 1, 0, 1, taxLabel, 10, 0);
        addElementInPanel(panel,3,1,1,1,TaxElement, 10, 0);

        //设计邮箱
        addElementInPanel(panel, 4, 1, 0, 1, emailLabel, 10, 0);
        addElementInPanel(panel,5,1,1,1,emailElement, 10, 0);

        JLabel addrLabel = new JLabel(BundleData.getSetString("公司地址") + ":");

        //公司地址
        EditElement AddressElement = new EditElement("Address", false, false,
                200);
        AddressElement.addVetoableChangeListener(this);
        AddressElement.setValue(m_clientDef.getAdress());
        AddressElement.setMandatory(true);
        count ++;AddressElement.setTabIndex(count);AddressElement.setIWindow(this);

        //设计公司地址
        addElementInPanel(panel, 0, 2, 0, 1, addrLabel, 10, 0);
        // Both address fields span columns 1 to 5, the full width beside their labels.
        addElementInPanel(panel,1,2,0,5,AddressElement, 10, 0);

        JLabel emailaddrLabel = new JLabel(BundleData.getSetString("邮寄地址") +
                                          ":");

        //邮寄地址
        EditElement PostAddressElement = new EditElement("PostAddress", false,
                false, 200);
        PostAddressElement.addVetoableChangeListener(this);
        PostAddressElement.setValue(m_clientDef.getPostAddress());
        PostAddressElement.setMandatory(true);
        count ++;PostAddressElement.setTabIndex(count);PostAddressElement.setIWindow(this);

        //设计邮寄地址
        addElementInPanel(panel, 0, 3, 0, 1, emailaddrLabel, 10, 0);
        addElementInPanel(panel,1,3,0,5,PostAddressElement, 10, 0);

        JLabel principalLabel = new JLabel(BundleData.getSetString("联系人") +
                                          ":");
        JLabel mobileLabel = new JLabel(BundleData.getSetString("联系方式") +
                                        ":");

        //联系人
        EditElement principalElement = new EditElement("principal", false, false,
                15);
        principalElement.addVetoableChangeListener(this);
        principalElement.setValue(m_clientDef.getprincipal());
        principalElement.setMandatory(true);
        count ++;principalElement.setTabIndex(count);principalElement.setIWindow(this);

        //联系方式
        EditElement mobileElement = new EditElement("mobile", false, false,
                80);
        mobileElement.addVetoableChangeListener(this);
        mobileElement.setValue(m_clientDef.getmobile());
        mobileElement.setMandatory(true);
        count ++;mobileElement.setTabIndex(count);mobileElement.setIWindow(this);

        //设计联系人
        addElementInPanel(panel, 0, 4, 0, 1, principalLabel, 10, 0);
        addElementInPanel(panel,1,4,1,1,principalElement, 10, 0);
        addElementInPanel(panel, 2, 4, 0, 1, mobileLabel, 10, 0);
        addElementInPanel(panel,3,4,1,3,mobileElement, 10, 0);

        return panel;
    }

    /**
     * 初始化行为
     */
    private void initAction() {
        // Marks the client's already registered systems: each is appended to the selected table,
        // and the first available row with the same title, compared ignoring case, is removed. A
        // name not found among the available systems still appears as selected.
        Vector syss = m_clientDef.getSystems();
        int size = syss.size();
        for (int i = 0;i<size;i++) {
            String name = (String)syss.get(i);
            Vector row = new Vector(10);
            row.add(name);
            selectedModel.addRow(row);

            int count = fieldModel.getRowCount();
            for (int j = 0;j<count;j++) {
                String title = String.valueOf(fieldModel.getValueAt(j, 0));
                if (title.equalsIgnoreCase(name)) {
                    // break stops after one removal, which also avoids looping on a count that no
                    // longer matches the shrunken model.
                    fieldModel.removeRow(j);
                    break;
                }
            }
        }
    }

    /**
     * 初始化对话框
     */
    public void initDialog() {
        try{
            // m_defModel has to exist before getPanel, which reads the client from it.
            m_defModel = SystemDefFile.
                         getMyObject().getModel(m_isRun);
            setTitle(BundleData.getString("软件注册"));
            curPanel = (JPanel) this.getContentPane();
            curPanel.setLayout(new BorderLayout());
            //设计面板
            curPanel.add(getPanel(), BorderLayout.CENTER);
            curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
            //初始化
            loadData();
            initAction();
            initTable();

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            GuiUtil.showCenterScreen(this);
        }catch (Exception ex) {
            Log.error("initDialog",ex);
        }
    }

    /**
     * 初始化表格
     */
    private void initTable() {
       fieldTable.getJTable().setModel(fieldModel);
       selectedField.getJTable().setModel(selectedModel);
       // Both tables select rows in a single interval, have auto-resize off with a preferred width
       // of 200 for column 0, and are not editable.
       fieldTable.getTable().setSelectionMode(javax.swing.ListSelectionModel.
                                              SINGLE_INTERVAL_SELECTION);
       fieldTable.getTable().setAutoResizeMode(JTable.
                                               AUTO_RESIZE_OFF);
       fieldTable.getTable().setRowSelectionAllowed(true);
       fieldTable.getTable().setColumnSelectionAllowed(false);
       fieldTable.getTable().getColumnModel().getColumn(0).setPreferredWidth(200);
       fieldTable.setEditable(false);

       selectedField.getTable().setSelectionMode(javax.swing.ListSelectionModel.
                                                 SINGLE_INTERVAL_SELECTION);
       selectedField.getTable().setAutoResizeMode(JTable.
                                                  AUTO_RESIZE_OFF);
       selectedField.getTable().setRowSelectionAllowed(true);
       selectedField.getTable().setColumnSelectionAllowed(false);
       selectedField.getTable().getColumnModel().getColumn(0).setPreferredWidth(200);
       selectedField.setEditable(false);

       fieldTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events while a selection is still changing, so the index is
                // recorded once; getSelectedRow gives -1 when nothing is selected.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                lngField = fieldTable.getTable().getSelectedRow();
            }
        });
        selectedField.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                lngSelected = selectedField.getTable().getSelectedRow();
            }
        });

        // Mouse listeners built with this dialog are attached to both tables' JTables.
        fieldTable.getJTable().addMouseListener(new RegisterBSDialogAddOnDoubleClick(this));

        selectedField.getJTable().addMouseListener(new RegisterBSDialogRemoveOnDoubleClick(this));
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each model gets its own header Vector with a single system-name column.
        Vector col = new Vector(10);
        col.add(BundleData.getString("系统名称"));
        selectedModel.setColumnIdentifiers(col);
        col = new Vector(10);
        col.add(BundleData.getString("系统名称"));
        fieldModel.setColumnIdentifiers(col);
        Vector temp = m_model.getAllObject();
        int size = temp.size();
        for (int i = 0; i < size; i++) {
            Vector row = new Vector(1);
            SystemModel item = (SystemModel) temp.get(i);
            // Only systems with a positive key id are offered. The SystemModel object itself goes
            // into the cell, and its String.valueOf text is what later comparisons and moves use.
            if (item.getKeyID()>0) {
                row.add(temp.get(i));
                fieldModel.addRow(row);
            }
        }
    }

    /**
     * 从注册文件注册
     */
    @SuppressWarnings("deprecation")
	private void loadSetting() {
        //读取注册文件
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogTitle("打开注册文件");
        ArchesFileFilter fileFilter = new ArchesFileFilter(
                "areg文件 *.areg","areg");
        jfc.addChoosableFileFilter(fileFilter);
        jfc.setMultiSelectionEnabled(false);
        jfc.setDialogType(JFileChooser.OPEN_DIALOG);
        boolean isTrue = false;
        // The success text is the default, and a failure replaces it with the exception message.
        // The message box is shown whether or not a file was chosen.
        String message = "注册成功，请重新进入系统!";
        if (jfc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File file = jfc.getSelectedFile();
            String fileName = file.getAbsolutePath();
            try{
                //判断文件是否正确
                ClientFileManage.getMyObject(null).checkReg(fileName);
                ClientFileManage.getMyObject(null).regFile(fileName,!m_isRun);
                isTrue = true;
            }catch (Exception ex) {
                message = Misc.message(ex);
                isTrue = false;
                ex.printStackTrace();
            }

        }
        JOptionPane.showMessageDialog(this,
                                      message,
                                      BundleData.getString("提示信息"),
                                      JOptionPane.INFORMATION_MESSAGE);
        // The dialog closes and the JVM exits with status 0 only after a successful registration.
        if (isTrue) {
            //退出程序
            dispose();
            System.exit(0);
        }
    }

    /**
     * 移动行为
     */
    final void moveAction() {
        // Mirrors addAction for the selected table. lngSelected is kept by the other selection
        // listener, and the moved title is appended to the end of the available table.
        if (lngSelected>-1 && (lngSelected<=selectedModel.getRowCount()-1)) {
            String title = String.valueOf(selectedModel.getValueAt(lngSelected,0));
            selectedModel.removeRow(lngSelected);
            Vector row = new Vector(10);
            row.add(title);
            fieldModel.addRow(row);
        }else {
            lngSelected = -1;
        }
    }

    /**
     * 保存数据
     */
    private void saveSetting() {

        // Nothing is stored unless the user presses OK in the confirmation.
        int returnOk = JOptionPane.showConfirmDialog(this,
                       BundleData.getString("填写的内容完全正确，我们将根据这些内容为您提供服务，确定吗?"),
                       BundleData.getString("提示信息"),
                       JOptionPane.OK_CANCEL_OPTION);
        if (returnOk == JOptionPane.OK_OPTION) {
            //设计客户注册信息
            selectedField.stopEditor(true);
            int size = selectedModel.getRowCount();
            // Each selected title is passed to addSystems on m_defModel.
            for (int i =0;i<size;i++) {
                String title = String.valueOf(selectedModel.getValueAt(i,0));
                m_defModel.addSystems(title);
            }

            try {
                // save runs before ExportFile. If save throws, the error is shown, no file is
                // written and the dialog stays open. Cancelling the export chooser still disposes
                // the dialog.
                m_clientDef.save();
                ExportFile();
                dispose();
            }catch (Exception ex) {
                JOptionPane.showMessageDialog(this,
                                              Misc.message(ex),
                                              BundleData.getString("提示信息"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * 保存输入内容
     */
    public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {

        // Called by the edit fields with the field name as the property name. The new value is
        // copied into m_clientDef, and nothing is vetoed.
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        //去除字符串两端空格
        if (value instanceof String) {
            // String values are trimmed before storing. Other values, including null, are stored
            // through String.valueOf, so null becomes the text "null".
            value = String.valueOf(value).trim();
        }

        // Names are matched ignoring case, and an unknown name changes nothing.
        if (name.equalsIgnoreCase("Address")) {
            m_clientDef.setAddress(String.valueOf(value));
        }else if (name.equalsIgnoreCase("Email")) {
            m_clientDef.setEmail(String.valueOf(value));
        }else if (name.equalsIgnoreCase("Name")) {
            m_clientDef.setName(String.valueOf(value));
        }else if (name.equalsIgnoreCase("PostAddress")) {
            m_clientDef.setPostAddress(String.valueOf(value));
        }else if (name.equalsIgnoreCase("ShortName")) {
            m_clientDef.setShortName(String.valueOf(value));
        }else if (name.equalsIgnoreCase("Tax")) {
            m_clientDef.setTax(String.valueOf(value));
        }else if (name.equalsIgnoreCase("Tel")) {
            m_clientDef.setTel(String.valueOf(value));
        }else if (name.equalsIgnoreCase("principal")) {
            m_clientDef.setprincipal(String.valueOf(value));
        }else if (name.equalsIgnoreCase("mobile")) {
            m_clientDef.setmobile(String.valueOf(value));
        }
    }
}
