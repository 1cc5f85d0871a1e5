/*
 * A dialog for editing one barcode rule held in a BarCodeModel. The rule's header values are
 * edited in a grid of fields, and its detail rows in a table; both work directly on the same
 * model. Header edits reach the model through vetoableChange, which also raises the #DATACHANGED#
 * flag. Table and toolbar events go through propertyChange, which adds, deletes or saves rows and
 * clears the flag after a save. The constructor needs the model first, then setTable, then
 * initPanel, because each step uses what the step before it set up.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.inputData.BarCodeModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

/**
 * <p>Description: 访问BarCodeModel 单表对象对话框</p>
 */

public class BarCodeItemDialog
    extends ArchesDialog
    implements VetoableChangeListener {
    /**
     * Shared model: the table uses it as its data model, and the header fields read from it and
     * write back to it.
     */
    BarCodeModel m_barcode = null; // 数据

    private JPanel curPanel;

    private TableEdit fieldTable; //明细

    /**
     * Chooses how the edit field is shown: as a selectable combo when true and the model offers
     * edit fields, otherwise as read-only text.
     */
    private boolean m_isSetting = false; // 是否在设置页面

    /**
     * Kept as fields because the focus listeners made in setTable refill these editors, and the
     * table uses them for columns 4 and 6.
     */
    ComBoxList comBoxFormat = new ComBoxList();

    ComBoxList zeroFormat = new ComBoxList();

    /**
     * m_barcode must be assigned before setTable, which hands it to the table as its model.
     * setTable must run before initPanel, which sets a column type on fieldTable and places it in
     * the split pane.
     */
    public BarCodeItemDialog(JDialog owner, boolean modal, BarCodeModel barcode,
                             boolean isSetting) {
        super(owner, modal);
        m_isSetting = isSetting;
        m_barcode = barcode;
        setTitle(BundleData.getSetString("条形码规则定制")); //设置标题

        typeToolbarID = -43;
        setTable();
        initPanel();
    }

    /**
     * Each component takes one grid row and width columns, fills its cell and has padding on the
     * left and right only. The same weight is used on both axes, so labels added with 0.0 keep
     * their size and editors added with 1.0 take up the extra space.
     */
    private void addElementInPanel(JPanel panel, int col, int row,
                                   double weight, int width, JComponent jComponent,
                                   int leftInsets, int rightInsets) {
        panel.add(jComponent,
                  new GridBagConstraints(col,
                                         row,
                                         width,
                                         1,
                                         weight,
                                         weight,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.BOTH,
                                         new Insets(0,
                                                    leftInsets,
                                                    0,
                                                    rightInsets),
                                         0,
                                         0));
    }

    /**
     * Drops every reference the handlers and focus listeners use. Any event that arrives later
     * would dereference null, so call this only once the dialog no longer gets events.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        m_barcode = null;
        comBoxFormat = null;
        zeroFormat = null;
    }

    /**
     * The header grid sits above the detail table, with the divider first placed 80 pixels from
     * the top.
     */
    private JComponent getCenter() {
        JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setDividerLocation(80);
        splitPane.setTopComponent(getTitlePanel());
        splitPane.setBottomComponent(fieldTable);
        return splitPane;
    }

    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    /**
     * Lays out a six-column grid: columns 0, 2 and 4 hold labels, and columns 1, 3 and 5 hold
     * editors, with the memo editor spanning columns 1 and 2 in row 2. Tab indexes follow creation
     * order, not grid position. BillTitle gets 1, code 2, memo 3, Name 4, idField 5, Pre 6, Len 7,
     * isRepeat 8, isSave 9 and isNeedExplain 10.
     */
    private JComponent getTitlePanel() {
        JPanel panel = new FPanel();
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);

        JLabel billLabel =
            new JLabel(BundleData.getSetString("单据界面") + ":");

        JLabel codeLabel = new JLabel(BundleData.getSetString("规则编码") + ":");
        JLabel memoLabel =
            new JLabel(BundleData.getSetString("说明") + ":");

        addElementInPanel(panel, 0, 0, 0.0, 1, billLabel, 5, 0);
        addElementInPanel(panel, 0, 1, 0.0, 1, codeLabel, 5, 0);
        addElementInPanel(panel, 0, 2, 0.0, 1, memoLabel, 5, 0);
        int count = 0;
        // The bill title is shown read-only and has no vetoable listener, so it cannot change the
        // model.
        EditElement element = new EditElement("BillTitle", false, false, 50);
        element.setValue(m_barcode.getBillTitle());
        count++;
        element.setTabIndex(count);
        element.setIWindow(this);
        element.setReadWrite(false);

        EditElement codeElement = new EditElement("code", false, false, 50);
        codeElement.setValue(m_barcode.getCode());
        codeElement.addVetoableChangeListener(this);
        count++;
        codeElement.setTabIndex(count);
        codeElement.setIWindow(this);

        EditElement memoEdit = new EditElement("Memo", false, false, 50);
        memoEdit.setValue(m_barcode.getMemo());
        memoEdit.addVetoableChangeListener(this);
        count++;
        memoEdit.setTabIndex(count);
        memoEdit.setIWindow(this);
        addElementInPanel(panel, 1, 0, 1.0, 1, element, 0, 0);
        addElementInPanel(panel, 1, 1, 1.0, 1, codeElement, 0, 0);
        addElementInPanel(panel, 1, 2, 1.0, 2, memoEdit, 0, 0);

        JLabel InputLabel =
            new JLabel(BundleData.getSetString("输入点") + ":");
        JLabel nameLabel = new JLabel(BundleData.getSetString("规则名称") + ":");

        addElementInPanel(panel, 2, 0, 0.0, 1, InputLabel, 5, 0);
        addElementInPanel(panel, 2, 1, 0.0, 1, nameLabel, 5, 0);

        EditElement NameElement = new EditElement("Name", false, false, 50);
        NameElement.setValue(m_barcode.getName());
        NameElement.addVetoableChangeListener(this);
        count++;
        NameElement.setTabIndex(count);
        NameElement.setIWindow(this);

        // The combo is used only when editing is allowed and there is at least one field to pick.
        // With zero fields, or when not in setting mode, the current title is shown read-only
        // instead.
        Vector datas = m_barcode.getEditFields();
        int size = datas.size();
        if (size > 0 && m_isSetting) {
            ComBox fieldCombox = new ComBox("idField", false, false);
            // The leading null item gives a blank choice, so the edit field can be cleared.
            fieldCombox.addItem(null);
            for (int i = 0; i < size; i++) {
                fieldCombox.addItem(datas.get(i));
            }
            fieldCombox.setValue(m_barcode.getEditFieldTitle());
            count++;
            fieldCombox.setTabIndex(count);
            fieldCombox.setIWindow(this);
            fieldCombox.addVetoableChangeListener(this);
            addElementInPanel(panel, 3, 0, 1.0, 1, fieldCombox, 0, 0);
        }
        else {
            EditElement fieldElement = new EditElement("idField", false, false,
                50);
            fieldElement.setValue(m_barcode.getEditFieldTitle());

            count++;
            fieldElement.setTabIndex(count);
            fieldElement.setIWindow(this);
            fieldElement.setReadWrite(false);
            addElementInPanel(panel, 3, 0, 1.0, 1, fieldElement, 0, 0);
        }
        addElementInPanel(panel, 3, 1, 1.0, 1, NameElement, 0, 0);

        JLabel preLabel =
            new JLabel(BundleData.getSetString("特征前缀") + ":");
        JLabel lenLabel =
            new JLabel(BundleData.getSetString("条码长度") + ":");
        addElementInPanel(panel, 4, 0, 0.0, 1, preLabel, 5, 0);
        addElementInPanel(panel, 4, 1, 0.0, 1, lenLabel, 5, 0);

        EditElement preElement = new EditElement("Pre", false, false, 50);
        preElement.setValue(m_barcode.getPre());
        count++;
        preElement.setTabIndex(count);
        preElement.setIWindow(this);
        preElement.addVetoableChangeListener(this);

        // The two null arguments are passed as given, and the model's length is boxed for the
        // editor.
        IntegerEdit lenElement = new IntegerEdit("Len", false, false, 50,null,null);
        lenElement.setValue(new Integer(m_barcode.getBarcodeLen()));
        count++;
        lenElement.setTabIndex(count);
        lenElement.setIWindow(this);
        lenElement.addVetoableChangeListener(this);

        CheckEdit checkDefault = new CheckEdit("isRepeat", false, false);
        checkDefault.setText(BundleData.getSetString("自动重复"));
        checkDefault.setValue(new Boolean(m_barcode.isRepeat()));
        count++;
        checkDefault.setTabIndex(count);
        checkDefault.setIWindow(this);
        checkDefault.addVetoableChangeListener(this);

        CheckEdit checkSave = new CheckEdit("isSave", false, false);
        checkSave.setText(BundleData.getSetString("新数据开始"));
        checkSave.setValue(new Boolean(m_barcode.isNewRowStart()));
        count++;
        checkSave.setTabIndex(count);
        checkSave.setIWindow(this);
        checkSave.addVetoableChangeListener(this);

        CheckEdit isNeedExplain = new CheckEdit("isNeedExplain", false, false);
        isNeedExplain.setText(BundleData.getSetString("需要解释"));
        isNeedExplain.setValue(new Boolean(m_barcode.isNeedExplain()));
        count++;
        isNeedExplain.setTabIndex(count);
        isNeedExplain.setIWindow(this);
        isNeedExplain.addVetoableChangeListener(this);

        addElementInPanel(panel, 3, 2, 1.0, 1, isNeedExplain, 0, 0);
        addElementInPanel(panel, 4, 2, 1.0, 1, checkDefault, 0, 0);
        addElementInPanel(panel, 5, 0, 0.0, 1, preElement, 0, 0);
        addElementInPanel(panel, 5, 1, 1.0, 1, lenElement, 0, 0);
        addElementInPanel(panel, 5, 2, 1.0, 1, checkSave, 0, 0);

        return panel;
    }

    /**
     * initPanel:初始化panel的内容
     *
     */
    private void initPanel() {
        // The combo for table column 2 has the same blank-first list of edit fields as the header
        // combo, but it is filled once here and not refreshed later.
        ComBoxList comboxFields = new ComBoxList();
        comboxFields.addItem(null);
        Vector datas = m_barcode.getEditFields();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            comboxFields.addItem(datas.get(i));
        }
        fieldTable.setColumnType(2, 26, comboxFields);

        // Registers the dialog to hear the model's data-update notifications.
        m_barcode.addUpdateDataListener(this); // 增加数据更新的监听

        curPanel = (JPanel) getContentPane();
        curPanel.setPreferredSize(new Dimension(700, 500));
        curPanel.setLayout(new BorderLayout());
        // The toolbar goes to the north and the header/table split pane to the center; the status
        // panel is added next, then setOpenState is called.
        curPanel.add(getToolbar(), BorderLayout.NORTH);
        curPanel.add(getCenter(), BorderLayout.CENTER);
        addStatusPanel(curPanel);
        setOpenState();
        datas = null;
    }

    /**
     * propertyChange:有发生事件时的处理函数
     *
     * @param e PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            // The superclass handles the event first, so this method only adds the
            // barcode-specific handling below.
            super.propertyChange(e);
            String prop = e.getPropertyName(); //事件名
            if (prop.equalsIgnoreCase("#TABLESELECT#") ||
                prop.equalsIgnoreCase("#TABLEMOVE#")) { // 选择行改变
                // For row select or move events, the new value must be an Integer row index; any
                // other type throws, and the catch below reports it.
                int selectRow = ( (Integer) e.getNewValue()).intValue();
                m_barcode.setCurRow(selectRow);
                // The current row is stored in the context before the toolbar refresh, so button
                // states match the selected row.
                Env.setContext(ctx, "#CURROW#", selectRow);
                changeToolbarEnable2("#CURROW#"); // 更新按钮状态
            }
            else if (prop.equalsIgnoreCase("NEWEDIT")) { // 增加一行数据
                m_barcode.addNew();
            }
            else if (prop.equalsIgnoreCase("DELETEEDIT")) { // 删除一行数据
                m_barcode.delete();
            }
            else if (prop.equalsIgnoreCase("SAVEACTION")) { // 保存数据
                // The header is saved before the detail rows. The changed flag is cleared only
                // after both calls return, so if either save throws, the flag stays set and the
                // save can be tried again.
                m_barcode.save();
                m_barcode.saveItem();

                Env.setContext(ctx, "#DATACHANGED#", 0);
                changeToolbarEnable2("#DATACHANGED#");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, Misc.message(ex),
                                          BundleData.getString(
                "提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds the detail table on top of m_barcode with sorting turned off. It also sets up combo
     * editors for columns 3 (data type), 4 (format) and 6 (zero model); column type code 26 is
     * passed the same way for all three.
     */
    private void setTable() {
        fieldTable = new TableEdit();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        fieldTable.setModel(m_barcode);

        //设置列的类型
        ComBoxList comboxDataType = new ComBoxList();
        Vector dataType = m_barcode.getDataTypes();
        int size = dataType.size();
        for (int i = 0; i < size; i++) {
            comboxDataType.addItem(dataType.get(i));
        }
        // Each time the format editor gains focus, it is refilled from the model, so its choices
        // follow the model's current state. If the model returns null or an empty list, the old
        // items stay in place.
        comBoxFormat.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                Vector datas = m_barcode.getDataFormats();
                if (null != datas && datas.size() > 0) {
                    comBoxFormat.removeAllItems();
                    int size = datas.size();
                    for (int i = 0; i < size; i++) {
                        comBoxFormat.addItem(datas.get(i));
                    }
                }
            }
        });
        // Works like the format refresh but reads getZeroModel; with a null or empty result, the
        // previous items are kept.
        zeroFormat.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                Vector datas = m_barcode.getZeroModel();
                if (null != datas && datas.size() > 0) {
                    zeroFormat.removeAllItems();
                    int size = datas.size();
                    for (int i = 0; i < size; i++) {
                        zeroFormat.addItem(datas.get(i));
                    }
                }
            }
        });
        fieldTable.setColumnType(3, 26, comboxDataType);
        fieldTable.setColumnType(4, 26, comBoxFormat);
        fieldTable.setColumnType(6, 26, zeroFormat);
        fieldTable.setBorder(ABorder.getABorder());
        dataType = null;
    }

    /**
     * vetoableChange:内容发生改变
     *
     * @param e PropertyChangeEvent
     * @throws PropertyVetoException
     */
    public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
        // Applies one header edit to the model. The method itself never throws
        // PropertyVetoException, so every edit is accepted.
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        // The state is set to 1 before the name is checked, so even a property name that matches
        // no branch marks the model and raises #DATACHANGED#.
        m_barcode.setState(1);
        if (name.equalsIgnoreCase("idField")) {
            m_barcode.setEditFieldObject(value);
        }
        else if (name.equalsIgnoreCase("code")) {
            // Text values go through String.valueOf, so a null new value is stored as the text
            // "null".
            m_barcode.setCode(String.valueOf(value));
        }
        else if (name.equalsIgnoreCase("Name")) {
            m_barcode.setName(String.valueOf(value));
        }
        else if (name.equalsIgnoreCase("isSave")) {
            // The checkbox values are cast to Boolean and the length to Integer. A value of any
            // other type throws ClassCastException to the caller.
            m_barcode.setNewRowStart( ( (Boolean) value).booleanValue());
        }
        else if (name.equalsIgnoreCase("isRepeat")) {
            m_barcode.setRepeat( ( (Boolean) value).booleanValue());
        }
        else if (name.equalsIgnoreCase("isNeedExplain")) {
            m_barcode.setNeedExplain( ( (Boolean) value).booleanValue());
        }
        else if (name.equalsIgnoreCase("Memo")) {
            m_barcode.setMemo(String.valueOf(value));
        }
        else if (name.equalsIgnoreCase("Pre")) {
            m_barcode.setPre(String.valueOf(value));
        }
        else if (name.equalsIgnoreCase("Len")) {
            m_barcode.setBarcodeLen( ( (Integer) value).intValue());
        }
        // Raising the flag and then refreshing the toolbar lets the save action become enabled;
        // propertyChange resets the flag to 0 after a save succeeds.
        Env.setContext(ctx, "#DATACHANGED#", 1);
        changeToolbarEnable2("#DATACHANGED#");
    }

}
