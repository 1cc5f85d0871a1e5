package com.braleria.gui.Bill;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.editModel.BatchAddBillModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * BatchAddPanel
 * 
 */
public class BatchAddPanel extends FPanel implements IWindow {
    /**
     * Editable components of the query panel and the buttons, keyed by component name
     */
    private Map allCompoents;
    /**
     * Tab-ordered copy of the values in allCompoents, null until getAllTabIndexComponents first
     * builds it.
     */
    private Vector allComp;
    private BatchAddBillModel m_model = null;
    private StatusPanel m_statusPanel;
    private TableDisplayElement tableView = new TableDisplayElement();

    /**
     * Default constructor, parameter is initialized
     * 
     * @param editModel
     *            parameter editModel type, BillBaseOperationModel
     */
    public BatchAddPanel(BillBaseOperationModel editModel) {
        allCompoents = new HashMap(10);
        allComp = null;
        m_statusPanel = null;
        // If any step throws, the exception is only logged and the panel keeps whatever was added
        // before the failure; a failure in getBatchAddModel leaves m_model null for every later
        // button action.
        try {
            m_model = editModel.getBatchAddModel();
            this.setLayout(new BorderLayout());
            this.add(getFindPanel(), BorderLayout.NORTH);
            this.add(getTableJPanel(), BorderLayout.CENTER);
        } catch (Exception ex) {
            Log.error("BillOperationPanel", ex);
        }
    }

    /**
     * Confirm execution method
     */
    private void OKExec() {
        m_model.OKExec();
    }

    /**
     * Determine whether the input field information is valid
     * 
     * @param sFieldName
     *            parameter sFieldName type, String Field name (can be a major component name or a detail component name
     *            or a field name)
     * @param value
     *            parameter value type, Object new value of components
     * @return return type boolean always true
     * @throws Exception
     *             Exception
     */
    public boolean checkEditFieldValue(String sFieldName, Object value) throws Exception {
        // Accepts every value; this panel does no field validation.
        return true;
    }

    /**
     * Judge whether leaving the given cell of the list is checked
     * 
     * @param row
     *            parameter row type, int line number
     * @param column
     *            parameter column type, int column number
     * @return return type boolean always false
     */
    public boolean checkListExit(int row, int column) {
        return false;
    }

    /**
     * Clean all the data
     */
    private void clearAll() {
        m_model.clearAll();
    }

    /**
     * Eliminate waiting interface (does nothing here)
     */
    public void clearWaiting() {
    }

    /**
     * Release all resources occupied by the class (does nothing here)
     */
    @Override
    public void dispose() {
    }

    /**
     * Query data based on user input information
     */
    private void findData() {
        m_model.findData();
    }

    /**
     * 取得所有的组件，返回一个Map
     * 
     * @return 返回类型：Map 包含所有组件的集合
     */
    @Override
    public Map getAllComponents() {
        // Both component getters return the same map, which holds the query panel's edit
        // components and the six buttons.
        return allCompoents;
    }

    /**
     * Get all the editing components
     * 
     * @return return type: Map A collection containing all components
     */
    @Override
    public Map getAllEditComponents() {

        return allCompoents;
    }

    /**
     * Get all the components sorted by tabindex, built once and cached
     * 
     * @return return type: Vector A collection containing all components
     */
    @Override
    public Vector getAllTabIndexComponents() {
        // The list is built on the first request and then cached, so components put into
        // allCompoents after this call never enter the tab order.
        if (null == allComp) {
            allComp = new Vector(2);
            int size = allCompoents.size();
            Object[] objs = allCompoents.values().toArray();
            for (int i = 0; i < size; i++) {
                allComp.add(objs[i]);
            }
            sortTabIndexComponents(allComp);
        }
        return allComp;
    }

    /**
     * Get the master table ID of the current editing information
     * 
     * @return return type: int always 0
     */
    @Override
    public int getCurEditBillKeyID() {
        return 0;
    }

    /**
     * Builds the query panel with the button panel on its right
     * 
     * @return return type: JComponent Query component
     */
    private JComponent getFindPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new BorderLayout());
        FindPanel panelTitle = new FindPanel(m_model.getFindModel());
        panelTitle.setWindow(this);
        // Replaces the empty map made in the constructor. This must happen before initButtonPanel
        // runs, because that method takes the button tab indexes from this map's size and adds the
        // buttons to it.
        allCompoents = panelTitle.getEditComponents();
        panel.add(panelTitle, BorderLayout.CENTER);
        panel.add(initButtonPanel(), BorderLayout.EAST);
        return panel;
    }

    /**
     * Get the input focus component
     * 
     * @return return type: JComponent always null
     */
    @Override
    public JComponent getFocusComponent() {
        return null;
    }

    /**
     * Get the form ID of the current panel
     * 
     * @return return type: String always empty
     */
    @Override
    public String getFormID() {
        return "";
    }

    /**
     * Get the context ID of the current panel help file registration
     * 
     * @return return type: String always empty
     */
    @Override
    public String getHelpCtxID() {
        return "";
    }

    /**
     * To obtain a container object
     * 
     * @return return type: IWindow always null
     */
    @Override
    public IWindow getIWindow() {
        return null;
    }

    /**
     * Get the window icon name
     * 
     * @return return type: String Image name
     */
    @Override
    public String getImageName() {
        return "BatchAddPanel";
    }

    /**
     * Get the menu ID of the current panel
     * 
     * @return return type: int always 0
     */
    @Override
    public int getMenuID() {
        return 0;
    }

    /**
     * Get the actual window object
     * 
     * @return return type: Window always null
     */
    @Override
    public Window getMyWindow() {
        return null;
    }

    /**
     * Status panel at the bottom of the window, created on first use
     * 
     * @return return type: StatusPanel status panel
     */
    @Override
    public StatusPanel getStatusPanel() {
        // Created on the first request and reused afterwards.
        if (m_statusPanel == null) {
            m_statusPanel = new StatusPanel();
        }
        return m_statusPanel;
    }

    /**
     * Builds the table display
     * 
     * @return return type: JComponent Table display
     */
    private JComponent getTableJPanel() {
        tableView.setIWindow(this);
        tableView.setName("dataTable");
        tableView.addTablePropertyListener(this);
        tableView.setModel(m_model.getDataSource());
        GuiUtil.initTable(tableView.getTable(), m_model.getDataSource());
        // 冻结前fix列
        int fixs = m_model.getFix();
        tableView.setLockedColumns(fixs);
        return tableView;
    }

    /**
     * Acquisition of tables
     * 
     * @return return type: ITableDisplay Descriptive interface of table
     */
    @Override
    public ITableDisplay getTablePanel() {
        return tableView;
    }

    /**
     * The title of the window
     * 
     * @return return type: String always empty
     */
    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Get the waiting interface
     * 
     * @return return type: Waiting always null
     */
    @Override
    public Waiting getWaiting() {
        return null;
    }

    /**
     * Initialize the button panel
     * 
     * @return return type: JPanel Button panel
     */
    private JPanel initButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        // The six buttons take tab indexes size+1 to size+6 in display order; e.g. with 5 query
        // components, Find gets 6 and Move down gets 11.
        int maxTabIndex = allCompoents.size();
        // Query
        CommButton jButtonFind = GuiTools.getButton(BundleData.getString("查询"), // 按钮标签
                BundleData.getString("查询"), // 按钮文本
                "Find", // 图标
                1 // 按钮缺省分类
                );
        jButtonFind.setMnemonic('F');
        jButtonFind.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                findData();
            }
        });
        panel.add(jButtonFind);
        jButtonFind.setIWindow(this);
        jButtonFind.setTabIndex(maxTabIndex + 1);
        // Keyed by the button's name, so an entry already under that name would be replaced by
        // this button.
        allCompoents.put(jButtonFind.getName(), jButtonFind);
        // All selected
        CommButton jButtonSelect = GuiTools.getButton(BundleData.getString("全选"), // 按钮标签
                BundleData.getString("全选"), // 按钮文本
                "SelectAll", // 图标
                1 // 按钮缺省分类
                );
        // Keyboard mnemonic
        jButtonSelect.setMnemonic('A');
        // Register button listener
        jButtonSelect.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectAll();
            }
        });
        panel.add(jButtonSelect);
        jButtonSelect.setIWindow(this);
        jButtonSelect.setTabIndex(maxTabIndex + 2);
        allCompoents.put(jButtonSelect.getName(), jButtonSelect);
        // All clear
        CommButton jButtonClear = GuiTools.getButton(BundleData.getString("全清"), // 按钮标签
                BundleData.getString("全清"), // 按钮文本
                "ClearAll", // 图标
                1 // 按钮缺省分类
                );
        // Keyboard mnemonic
        jButtonClear.setMnemonic('Q');
        // Register button listener
        jButtonClear.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                clearAll();
            }
        });
        panel.add(jButtonClear);
        jButtonClear.setIWindow(this);
        jButtonClear.setTabIndex(maxTabIndex + 3);
        allCompoents.put(jButtonClear.getName(), jButtonClear);
        // Confirm
        CommButton jButtonOk = GuiTools.getButton(BundleData.getString("确定"), // 按钮标签
                BundleData.getString("确定"), // 按钮文本
                "Ok", // 图标
                1 // 按钮缺省分类
                );
        // Keyboard mnemonic
        jButtonOk.setMnemonic('K');
        // Register button listener
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                OKExec();
            }
        });
        panel.add(jButtonOk);
        jButtonOk.setIWindow(this);
        jButtonOk.setTabIndex(maxTabIndex + 4);
        allCompoents.put(jButtonOk.getName(), jButtonOk);
        // Move up
        CommButton jButtonUp = GuiTools.getButton(BundleData.getString("上移"), // 按钮标签
                BundleData.getString("上移"), // 按钮文本
                "MoveUp", // 图标
                1 // 按钮缺省分类
                );
        // Keyboard mnemonic
        jButtonUp.setMnemonic('U');
        // Register button listener
        jButtonUp.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                moveUp();
            }
        });
        panel.add(jButtonUp);
        jButtonUp.setIWindow(this);
        jButtonUp.setTabIndex(maxTabIndex + 5);
        allCompoents.put(jButtonUp.getName(), jButtonUp);
        // Move down
        CommButton jButtonDown = GuiTools.getButton(BundleData.getString("下移"), // 按钮标签
                BundleData.getString("下移"), // 按钮文本
                "MoveDown", // 图标
                1 // 按钮缺省分类
                );
        // Keyboard mnemonic
        jButtonDown.setMnemonic('D');
        // Register button listener
        jButtonDown.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                moveDown();
            }
        });
        panel.add(jButtonDown);
        jButtonDown.setIWindow(this);
        jButtonDown.setTabIndex(maxTabIndex + 6);
        allCompoents.put(jButtonDown.getName(), jButtonDown);

        // Set a border
        panel.setBorder(ABorder.getABorder());
        return panel;
    }

    /**
     * The modification status of panel
     * 
     * @return return type: boolean always false
     */
    @Override
    public boolean isChange() {
        return false;
    }

    /**
     * Judge whether this is a list
     * 
     * @return return type: boolean always false
     */
    @Override
    public boolean isList() {
        return false;
    }

    /**
     * Move the record down
     */
    private void moveDown() {
        m_model.moveDown();
    }

    /**
     * Move the record up
     */
    private void moveUp() {
        m_model.moveUp();
    }

    /**
     * Handles table selection and double click events
     * 
     * @param e
     *            parameters e type, PropertyChangeEvent
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        // The cast runs before the property name is checked, so every event delivered here must
        // carry an Integer new value; a null or any other type throws.
        int value = (Integer) e.getNewValue();
        if (prop.equalsIgnoreCase("#TABLESELECT#")) {
            this.m_model.getDataSource().setSelectCol(value);
        } else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
            // A double click on a row does the same as the Move up button.
            this.m_model.moveUp();
        }
    }

    /**
     * Select all
     */
    private void selectAll() {
        m_model.selectAll();
    }

    /**
     * Set the panel modification status (does nothing here)
     * 
     * @param b
     *            parameter b type, boolean
     */
    @Override
    public void setChange(boolean b) {

    }

    /**
     * Set the editing state of the container (does nothing here)
     * 
     * @param editing
     *            parameter editing type, boolean
     */
    @Override
    public void setEditing(boolean editing) {
    }

    /**
     * Set the focus component (does nothing here)
     * 
     * @param focusComponent
     *            parameter focusComponent type, JComponent focus component
     */
    @Override
    public void setFocusComponent(JComponent focusComponent) {

    }

    /**
     * Set the form ID of the current panel (does nothing here)
     * 
     * @param s
     *            parameter s type, String form ID
     * @param f
     *            parameter f type, boolean
     */
    @Override
    public void setFormID(String s, boolean f) {
    }

    /**
     * Set the help context ID of the current panel (does nothing here)
     * 
     * @param string
     *            parameter string type, String Context id
     */
    @Override
    public void setHelpCtxID(String string) {

    }

    /**
     * Set the menu ID of the current panel (does nothing here)
     * 
     * @param i
     *            parameter i type, int menu ID
     */
    @Override
    public void setMenuID(int i) {

    }

    /**
     * Set the table model (does nothing here)
     * 
     * @param model
     *            parameter model type, TableModel
     */
    @Override
    public void setModel(TableModel model) {

    }

    /**
     * Set the next focus
     * 
     * @param compoent
     *            parameter compoent type, Component Current focus component
     */
    @Override
    public void setNextFocus(Component compoent) {
        Vector comps = this.getAllTabIndexComponents();
        if (compoent instanceof ITabindex) {
            int size = comps.size();
            if (size <= 1) {
                return;
            }
            // Focus moves only when the given component is in the tab list; an unknown component,
            // or a list of zero or one entries, leaves focus where it is.
            for (int i = 0; i < size; i++) {
                if (comps.get(i).equals(compoent)) {
                    Component nextcom = null;
                    // Steps forward, wrapping from the last entry to the first, and passes over
                    // disabled components.
                    do {
                        int temp;
                        if (i < size - 1) {
                            temp = i + 1;
                            i = i + 1;
                        } else {
                            temp = 0;
                            i = 0;
                        }
                        nextcom = (Component) comps.get(temp);
                    } while (!nextcom.isEnabled() && i < size);
                    nextcom.requestFocus();
                    break;
                }
            }
        }
        // Clearing the local reference does not touch the cached allComp.
        comps = null;
    }

    /**
     * Set the previous focus
     * 
     * @param compoent
     *            parameter compoent type, Component Current focus component
     */
    @Override
    public void setUpperFocus(Component compoent) {
        Vector comps = this.getAllTabIndexComponents();
        if (compoent instanceof ITabindex) {
            int size = comps.size();
            if (size <= 1) {
                return;
            }
            for (int i = 0; i < size; i++) {
                if (comps.get(i).equals(compoent)) {
                    Component nextcom = null;
                    // Steps backward, wrapping from the first entry to the last, and passes over
                    // disabled components.
                    do {
                        int temp;
                        if (i > 0) {
                            temp = i - 1;
                            i = i - 1;
                        } else {
                            temp = size - 1;
                            i = size - 1;
                        }
                        nextcom = (Component) comps.get(temp);
                    } while (!nextcom.isEnabled() && i < size);
                    nextcom.requestFocus();
                    break;
                }
            }
        }
        comps = null;
    }

    /**
     * Sort tabindex components <br>
     * 根据组件的tabindex属性值，对组件按tab键顺序从小到大排序，结果写回传入的Vector
     * <br>
     * 排序算法： <br>
     * 生成map，key =tabindex value=组件对象 <br>
     * 然后对tabIndex排序 从小到大，根据排序的结果从map中取对应的组件对象放入Vector中
     * 
     * @param compoe
     *            parameter compoe type, Vector
     * @return return type: Vector the sorted vector
     */
    private Vector sortTabIndexComponents(Vector compoe) {
        // Components that share a tab index are kept in a list per index and taken out
        // first-in-first-out, so duplicates keep their input order; e.g. indexes 3, 1, 3 come out
        // as 1, 3, 3, with the two 3s in the order they were found.
        Vector tabIndex = new Vector(10); // 原组件的TabIndex值的集合
        Map editMaps = new HashMap(10); // TabIndex值=对应组件关联的集合
        // The loops below run to this original size, so every element is expected to implement
        // ITabindex.
        int size = compoe.size();
        for (int i = 0; i < size; i++) {
            Object compoent = compoe.get(i);
            if (compoent instanceof ITabindex) {
                ITabindex editor = (ITabindex) compoent;
                tabIndex.add(new Integer(editor.getTabIndex()));
                Integer key = new Integer(editor.getTabIndex());
                if (!editMaps.containsKey(key)) {
                    editMaps.put(key, new Vector());
                }
                ((Vector) editMaps.get(key)).add(editor);
            }
        }
        // 对tabIndex值排序
        Object[] tabIndexs = tabIndex.toArray();
        // Exchange sort on the index values, ascending; the cost is quadratic in the number of
        // components.
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                Integer temp = (Integer) tabIndexs[i];
                Integer temp2 = (Integer) tabIndexs[j];
                if (temp.compareTo(temp2) > 0) {
                    tabIndexs[i] = temp2;
                    tabIndexs[j] = temp;
                }
            }
        }
        // The Vector passed in is rebuilt in place, so the caller's reference (the cached allComp)
        // holds the sorted order.
        compoe.clear();
        // 按tabIndex值从小到大的顺序从map中取出组件对象，重构Vector
        for (int i = 0; i < size; i++) {
            Object obj = ((Vector) editMaps.get(tabIndexs[i])).remove(0);
            compoe.add(obj);
        }
        tabIndex = null;
        editMaps = null;
        tabIndexs = null;
        return compoe;
    }

}
