/*
 * A Swing report window that draws a chart above a table of grouped report data taken from an
 * IRunDataSource. The constructor copies the model's title, toolbar, menu and find flags into the
 * window and its context, then builds the layout. The two group combo boxes mark the chosen
 * reportField objects with image-cross and image-group flags in actionPerformed. When a group-by
 * field carries a flag, loadDataSource reloads the transact data source into tablePanel, which
 * feeds the chart, and tableShowPanel, which holds the visible rows. setChartData then rebuilds
 * the chart labels. TimeTask reloads on a tick count, and the two dispose methods drop the
 * references.
 */
package com.braleria.gui.report;

import com.braleria.gui.element.otherElement.CharPanel;
import com.braleria.gui.element.otherElement.ImagePanel;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.ITimeTask;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportField;
import com.braleria.model.report.reportModel;
import com.braleria.model.report.transact.ImageReportDataSource;
import com.braleria.thirdModel.TimerTaskManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

public class AImageReportFrame extends ArchesFrame implements IReportPanel, ActionListener, ITimeTask {
    /**
     * Passed to FindInReportPanel in setInReportPanel; clearFindValue and fillFindValue walk its
     * values as Components.
     */
    protected Map Components;
    /**
     * Title of the field picked in groupData, or empty when none is picked; setChartData uses it
     * as the bottom title and to decide whether column labels are shown.
     */
    private String title1 = "";

    private CharPanel charPanel;

    /**
     * Title of the field picked in groupData2, or empty; it becomes the chart's left title and
     * controls the row labels.
     */
    private String title2 = "";

    /**
     * groupData holds a null "no group" entry at index 0 followed by the group-by fields;
     * groupData2 holds the same list minus the field selected in groupData.
     */
    private JComboBox groupData, groupData2;

    private ImagePanel imagePanel;

    /**
     * True only after groupData2 picks a field while groupData also has one; it makes
     * getTableColLabel drop column 0.
     */
    private boolean m_isHaveTwoGroup;

    private IRunDataSource m_model;

    /**
     * Number of timer ticks since the last automatic reload.
     */
    private int m_timeCount;
    /**
     * tablePanel receives the whole transact data source and is what the chart reads;
     * tableShowPanel receives that source's getDataTableModel() and drives row selection.
     */
    private TableDisplayElement tablePanel, tableShowPanel;

    public AImageReportFrame(IRunDataSource model) {
        charPanel = new CharPanel();
        imagePanel = new ImagePanel();
        groupData = new JComboBox();
        groupData2 = new JComboBox();
        tablePanel = new TableDisplayElement();
        tableShowPanel = new TableDisplayElement();
        Components = new HashMap(10);
        m_isHaveTwoGroup = false;

        m_timeCount = 0;
        try {
            // Registering as listener routes #TABLESELECT#, print and export events from the shown
            // table into propertyChange.
            tableShowPanel.setIWindow(this);
            tableShowPanel.addTablePropertyListener(this);
            setTitle(model.getTitle());
            m_model = model;
            m_idSystem = model.getSystemID();
            // Any toolbar id of zero or less from the model is replaced by the fixed default.
            if (model.getToolbarID() > 0)
                typeToolbarID = model.getToolbarID();
            else
                typeToolbarID = -1200;
            int menuID = model.getMenuID();
            setMenuID(menuID);

            boolean isCanAvdFind = model.isCanAdvFind();
            boolean isHaveFind = model.isHaveFind();
            // The find flags are stored in the context as 1 or 0 so the toolbar and menu code can
            // read them.
            if (isCanAvdFind)
                Env.setContext(ctx, "#CANADVFIND#", 1);
            else
                Env.setContext(ctx, "#CANADVFIND#", 0);
            if (isHaveFind)
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
            else
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
            Env.setContext(ctx, "#ISHAVEFIND#", model.getFindID());
            setHaveMenu();
            // Runs before initPanel, which builds the group combo boxes and the find panel from
            // the model's fields.
            model.initField(true);
            setToolbarVisible();
            Env.setContext(ctx, "#DATACHANGED#", 0);
            // initPanel ends by filling the group combo boxes, which can already trigger the first
            // data load.
            initPanel();
            setJMenuBar(getMyMenuBar());
            // saveLog runs once the window is closed, not when closing starts.
            addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent evt) {
                    saveLog();
                }
            });
        } catch (Exception ex) {
            // A failure here is only logged, so the window may be left partly built.
            Log.error("AImageReportFrame", ex);
        }
    }

    public void TimeTask() {
        // With an interval of 3, ticks 1 and 2 return early and tick 3 resets the counter and
        // reloads; an interval of 0 or 1 reloads on every tick.
        m_timeCount += 1;
        if (getInterval() > m_timeCount)
            return;
        m_timeCount = 0;
        refurbishData(false);
    }

    /**
     * actionPerformed
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        boolean isHaveChange = false;
        // Read before branching because the groupData2 branch also needs a first group.
        int selectComboxIndex = groupData.getSelectedIndex();
        int size = getCurDataSource().getColumnCount();
        // Reset on every event, so it stays true only when the groupData2 branch selects a field.
        m_isHaveTwoGroup = false;
        if (src == groupData) {
            title1 = "";
            // Clears every cross flag so that at most one field carries it after this event.
            for (int i = 0; i < size; i++) {
                reportField field = (reportField) getCurDataSource().getField(i);
                if (field.getImageCross() > 0) {
                    field.setImageCross(0);
                    isHaveChange = true;
                }

            }
            groupData2.removeAllItems();
            // Index 0 is the null entry, so only a real field sets the flag; the change counts
            // even if that field was already flagged.
            if (selectComboxIndex > 0) {
                isHaveChange = true;
                reportField field = (reportField) groupData.getSelectedItem();
                field.setImageCross(1);
                title1 = field.getTitle();
                // Refills groupData2 without the newly chosen field and leaves it on its null
                // entry.
                setGroup2Data();
            }
        } else if (src == groupData2) {
            title2 = "";
            for (int i = 0; i < size; i++) {
                reportField field = (reportField) getCurDataSource().getField(i);
                if (field.getImageGroup() > 0) {
                    field.setImageGroup(0);
                    isHaveChange = true;
                }
            }
            // A second group is honoured only while groupData also has a field; otherwise the
            // group flags simply stay cleared.
            if (groupData2.getSelectedIndex() > 0 && selectComboxIndex > 0) {
                reportField field = (reportField) groupData2.getSelectedItem();
                field.setImageGroup(1);
                title2 = field.getTitle();
                isHaveChange = true;
                m_isHaveTwoGroup = true;
            }
        }
        if (isHaveChange) {
            // Pushes the updated flags into the transact data source before any reload.
            getCurDataSource().getTransactDataSource().setFields(getCurDataSource().getFields());
            // No reload occurs when every group-by field is unflagged; the chart is still redrawn
            // below, with blank labels.
            if (isNeedLoad())
                loadDataSource();
        }
        // Redraws on every event, even when no flag changed.
        setChartData();
    }

    private void addInToolbarOther(JPanel toolbar) {
        // Called after the content pane is laid out, so the style and group controls are appended
        // to the end of the toolbar.
        toolbar.add(charPanel.getStylePanel());
        toolbar.add(getGroup());
    }

    private void changeToolBarAndMenuEnable(int selectRow) {
        // Copies each field value of the selected row into the context under the field's name,
        // then recalculates toolbar enabling from those values.
        TableModel tableModel = tableShowPanel.getTable().getModel();

        if (null == tableModel)
            return;
        int size = ((AhTableModel) tableModel).getFieldCount();
        // Pairs field i of m_model with the table model's field count, so both are expected to
        // list fields in the same order.
        for (int i = 0; i < size; i++) {
            if (null == m_model.getField(i))
                continue;
            String name = m_model.getField(i).getName();
            Object value = ((AhTableModel) tableModel).getValue(selectRow, name);
            // Null cells are not written, so the context keeps whatever value that name held
            // before.
            if (value != null)
                Env.putValue(ctx, name, value, m_model.getField(i).getDisplayType());
        }
        changeToolbarEnable();
    }

    public void clearFindValue() {
        int size = Components.size();
        // Only components whose name has an entry in the current query parameters are reset; combo
        // boxes go back to index 0 and text-style inputs go to an empty string.
        if (!m_model.isHaveFind())
            return;
        Map parameters = getCurDataSource().getTransactDataSource().getParamters();
        Object[] objs = Components.values().toArray();
        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            Component comp = (Component) obj;
            if (null == parameters.get(comp.getName()))
                continue;
            if (obj instanceof JComboBox)
                ((JComboBox) obj).setSelectedIndex(0);
            else if (obj instanceof JTextField)
                ((JTextField) obj).setText("");
            else if (obj instanceof JPVEdit)
                ((JPVEdit) obj).setText("");
            else if (obj instanceof JPVChoice)
                ((JPVChoice) obj).setValue("");
        }
    }

    public void disposePanel() {
        // Unlike panelDispose, m_model stays set here; this method also removes the window from
        // the timer task manager.
        try {
            if (null != m_model)
                m_model.getTransactDataSource().clearData();
            TimerTaskManager.getMyObject().removeTask(this);
            tablePanel = null;
            tableShowPanel = null;
            charPanel = null;
            imagePanel = null;
            groupData = null;
            groupData2 = null;
            Components = null;
        } catch (Exception ex) {
            Log.error("disposePanel", ex);
        }
    }
    /**
     * 根据查询参数回填输入栏位的值
     */

    public void fillFindValue() {
        // Without find support the inputs are cleared first, and the loop below still runs.
        if (!getCurDataSource().isHaveFind())
            clearFindValue();

        Map parameters = null;
        Vector compents = null;
        try {
            parameters = ((IRunDataSource) getCurDataSource()).getTransactDataSource().getParamters();
            Object[] objs = getComponent().values().toArray();
            int compentSize = objs.length;
            for (int i = 0; i < compentSize; i++) {
                Component component = (Component) objs[i];
                // Only AEditor components are refilled, each from the parameter named by its
                // component name.
                if (component instanceof AEditor) {
                    String name = component.getName();
                    if (null == name)
                        continue;
                    // 栏位名称可能带有"_"前缀，取其后的部分作为参数名
                    int index = name.indexOf("_");
                    // For example "F_custNo" becomes "custNo"; a name that starts with "_" has
                    // index 0 and is kept whole.
                    if (index > 0)
                        name = name.substring(name.indexOf("_") + 1);
                    if (null != parameters.get(name))
                        ((AEditor) component).setValue(parameters.get(name));
                }
            }
        } catch (Exception ex) {
            Log.error("fillFindValue", ex);
        } finally {
            parameters = null;
            compents = null;
        }
    }

    /**
     * 
     * @return ITableEdit 如果为简单折线图需要此栏位
     */

    public ITableEdit getColModel() {
        return null;
    }

    public Map getComponent() {
        return Components;
    }

    /**
     * 当前业务类型所管理的数据集
     * 
     * @return
     */
    public IRunDataSource getCurDataSource() {
        // Returns null once panelDispose has cleared m_model.
        if (null != m_model)
            return m_model;

        return null;
    }

    /**
     * 
     * 
     * @return DataSource 当平面显示（TableRunTransModel多使用此对象
     */
    public ListDataSource getDataSource() {
        return null;
    }

    /**
     * 
     * @return FormModel 如果为简单表需要此栏位
     */

    public FormModel getFormModel() {
        return null;
    }

    private JPanel getGroup() {
        // setGroupData runs before the listeners are attached, so its setSelectedIndex does not
        // reach actionPerformed; it calls actionPerformed explicitly instead.
        JPanel groupPanel = new FPanel();
        JLabel labGroup = new JLabel(BundleData.getString("分组1："));
        JLabel labGroup2 = new JLabel(BundleData.getString("分组") + "2：");
        groupPanel.setLayout(new FlowLayout());
        groupPanel.add(labGroup);
        groupPanel.add(groupData);
        groupPanel.add(labGroup2);
        groupPanel.add(groupData2);
        setGroupData();
        groupData.addActionListener(this);
        groupData2.addActionListener(this);
        return groupPanel;
    }

    public int getInterval() {
        // Throws ClassCastException if the model is not a reportModel.
        return ((reportModel) m_model).getInterval();
    }

    /**
     * @return String 数据模型的名称
     */
    public String getName() {
        return (String) m_model.getName();
    }

    private JComponent getPanel() {
        int size = 0;
        // The find panel is added above the split pane only when the find condition has fixed
        // entries.
        if (getCurDataSource().getFindCondition() != null)
            size = getCurDataSource().getFindCondition().getFixFind().size();
        JPanel curPanel = new JPanel();
        curPanel.setLayout(new BorderLayout());
        if (size > 0) {
            curPanel.add(setInReportPanel(), BorderLayout.NORTH);
        }
        imagePanel.add(charPanel, BorderLayout.CENTER);

        JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
        // The chart gets the top 400 pixels and the table the rest.
        splitPane.setDividerLocation(400);
        splitPane.add(imagePanel, "top");
        splitPane.add(tableShowPanel, "bottom");

        curPanel.add(splitPane, BorderLayout.CENTER);
        return curPanel;
    }

    /**
     * 返回用户选择的栏位
     * 
     * @return AhTableModel
     */
    public AhTableModel getSelectModel() {
        return null;
    }

    /**
     * 
     * @return String[]
     */
    private String[] getTableColLabel() {
        // Returns null when the table has no columns. With two groups, column 0 holds the row
        // labels read by getTableRowLabel, so it is skipped and later names shift down one:
        // columns Region, Q1, Q2 give {"Q1","Q2"}, while with one group they give all three. A
        // null column name leaves a null entry.
        int size = tablePanel.getModel().getColumnCount();
        if (size < 1)
            return null;
        boolean isHave = m_isHaveTwoGroup;
        String[] lables = new String[size];
        int i = 0;
        if (isHave) {
            i = 1;
            lables = new String[size - 1];
        }
        for (; i < size; i++) {
            Object obj = tablePanel.getModel().getColumnName(i);
            if (null != obj) {
                int k = i;
                if (isHave)
                    k--;
                lables[k] = String.valueOf(obj);
            }
        }
        return lables;
    }

    /**
     * 
     * @return ITableDisplay
     */
    public ITableDisplay getTablePanel() {
        return (ITableDisplay) tablePanel;
    }

    /**
     * getTableRowLabel
     * 
     * @return String[]
     */
    private String[] getTableRowLabel() {
        // Uses each row's value in column 0; a null cell leaves a null entry and zero rows give an
        // empty array.
        int size = tablePanel.getModel().getRowCount();
        String[] lables = new String[size];
        for (int i = 0; i < size; i++) {
            Object obj = tablePanel.getModel().getValueAt(i, 0);
            if (null != obj) {
                lables[i] = String.valueOf(obj);
            }
        }
        return lables;
    }

    private void initPanel() {
        // The toolbar and the center panel are placed before addInToolbarOther, so the load it can
        // trigger finds the tables and chart already in place.
        JPanel curPanel = (JPanel) getContentPane();
        curPanel.setLayout(new BorderLayout());
        curPanel.add(getToolbar(), BorderLayout.NORTH);
        curPanel.add(getPanel(), BorderLayout.CENTER);
        addStatusPanel(curPanel);
        addInToolbarOther(getToolbar());
    }

    private boolean isNeedLoad() {
        // True as soon as any group-by field has an image-group or image-cross flag.
        Vector groupByVector = getCurDataSource().getGroupByVector();
        int size = groupByVector.size();
        for (int i = 0; i < size; i++) {
            reportField field = (reportField) groupByVector.get(i);
            if (field.getImageGroup() > 0 || field.getImageCross() > 0)
                return true;
        }
        return false;
    }

    private void loadDataSource() {
        Waiting waiter = getWaiting();
        try {
            waiter.setText(BundleData.getString("开始查询"));
            ITransactDataSource dataSource = null;
            dataSource = getCurDataSource().getTransactDataSource();
            // The source must be an ImageReportDataSource or the cast below throws, which is
            // reported through the error dialog.
            dataSource.loadDataSource(true, waiter);
            tablePanel.setModel(dataSource);
            ImageReportDataSource tableModel = (ImageReportDataSource) dataSource;
            tableShowPanel.setModel(tableModel.getDataTableModel());
            // Refills the find inputs from the parameters used by this load.
            fillFindValue();
            if (null != getStatusPanel() && null != tableShowPanel)
                getStatusPanel().setTotalRow(tableShowPanel.getRowSize());
        } catch (Exception ex) {
            Log.error("loadDataSource", ex);
            // A failed load shows the error and keeps the previous table models.
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"),
                    JOptionPane.ERROR_MESSAGE);
        }
        // Outside the try, so the waiting indicator is closed whether or not the load succeeds.
        waiter.dispose();
        clearWaiting();
    }

    public void panelDispose() {
        // Also clears m_model, so getCurDataSource returns null and most methods that use it would
        // fail afterwards.
        try {
            if (null != m_model)
                m_model.getTransactDataSource().clearData();

            m_model = null;
            charPanel = null;
            imagePanel = null;
            groupData = null;
            groupData2 = null;
            tablePanel = null;
            tableShowPanel = null;
            Components = null;
        } catch (Exception ex) {
            Log.error("panelDispose", ex);
        }
    }

    private void printPanel(boolean isPrint) {
        // true prints the chart panel; false saves it to a file.
        if (isPrint)
            imagePanel.printall();
        else
            imagePanel.saveFile();
    }

    /**
     * 处理打印、导出及表格选中行变化的事件
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            // The base class handles the event first; the checks below add this window's own
            // handling.
            super.propertyChange(e);
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("PRINTACTIONCOMM"))
                printPanel(true);
            else if (prop.equalsIgnoreCase("EXPORTACTIONCOMM"))
                printPanel(false);
            else if (prop.equalsIgnoreCase("#TABLESELECT#")) {
                // A negative row skips the context and toolbar updates, but the value is still
                // passed to the data source.
                int m_selectRow = ((Integer) e.getNewValue()).intValue();
                if (m_selectRow >= 0) {
                    Env.setContext(ctx, "#CURROW#", m_selectRow);
                    changeToolbarEnable2("#CURROW#");
                    changeToolBarAndMenuEnable(m_selectRow);
                }
                ITransactDataSource dataSource = getCurDataSource().getTransactDataSource();
                ImageReportDataSource tableModel = (ImageReportDataSource) dataSource;
                tableModel.setSelectRow(m_selectRow);
            }
            // Refreshes the row total after every property event, not only after selection
            // changes.
            if (null != getStatusPanel() && null != tableShowPanel)
                getStatusPanel().setTotalRow(tableShowPanel.getRowSize());
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 刷新报表显示
     * 
     * @param isEditLoad boolean
     */
    public void refurbishData(boolean isEditLoad) {
        // The isEditLoad flag is ignored; every call reloads the data.
        loadDataSource();
    }

    /**
     * 保存输入查询条件
     */
    public void saveFindValue() {
        // Stores the current fixed find inputs only when the data source supports find.
        if (getCurDataSource().isHaveFind())
            getCurDataSource().getFindCondition().saveInputFixValue();
    }

    private void setChartData() {
        // With both titles empty, rows and columns each get a single blank label. Otherwise title2
        // decides whether row labels come from column 0 and title1 decides whether column labels
        // come from the headers; with only a first group, rows are blank and columns come from the
        // headers.
        charPanel.setbottomTitle(title1);
        charPanel.setLeftTitle(title2);
        charPanel.setTitle(m_model.getTitle());

        charPanel.setTable(tablePanel.getJTable());

        String[] blankTitles = { "" };
        if (title1.trim().length() == 0 && title2.trim().length() == 0) {
            charPanel.getData().setRowLabels(blankTitles);
            charPanel.getData().setColumnLabels(blankTitles);
        } else {
            if (title2.trim().length() > 0)
                charPanel.getData().setRowLabels(getTableRowLabel());
            else
                charPanel.getData().setRowLabels(blankTitles);
            if (title1.trim().length() > 0)
                charPanel.getData().setColumnLabels(getTableColLabel());
            else
                charPanel.getData().setColumnLabels(blankTitles);
        }
        charPanel.setChar();
    }

    private void setGroup2Data() {
        // Matches by identity, skipping only the selected field. The null entry at index 0 is
        // copied too, because this runs only when a real field is selected, so index 0 of
        // groupData2 is "no second group".
        Object selectGroupIndex = groupData.getSelectedItem();
        for (int i = 0; i <= (int) (groupData.getItemCount() - 1); i++) {
            if (selectGroupIndex != (groupData.getItemAt(i)))
                groupData2.addItem(groupData.getItemAt(i));
        }
        groupData2.setSelectedIndex(0);
    }

    private void setGroupData() {
        // Rebuilds the first combo with a null entry, then pre-selects the first real field if
        // there is one.
        groupData.removeAllItems();
        Vector groupByVector = getCurDataSource().getGroupByVector();
        int size = groupByVector.size();
        groupData.addItem(null);
        m_isHaveTwoGroup = false;
        for (int i = 0; i < size; i++) {
            groupData.addItem(groupByVector.get(i));
        }
        if (size > 0)
            groupData.setSelectedIndex(1);
        // Sends a synthetic groupData event so the pre-selected field is flagged and loaded as if
        // the user had chosen it.
        actionPerformed(new ActionEvent(groupData, 1, ""));
        setChartData();
        groupByVector = null;
    }

    /**
     * 用于设定用户是否选择了栏位
     * 
     * @param value boolean
     */
    public void setHaveSelectCol(boolean value) {

    }

    private JScrollPane setInReportPanel() {
        JScrollPane jpanel = new AJScrollPane();
        // The find panel receives Components and the current data source.
        FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(), Components);
        panelTitle.setIWindow(this);
        jpanel.setViewportView(panelTitle);
        Dimension size = new Dimension();
        // The scroll pane's preferred size is the find panel's own size plus 5 pixels of height.
        size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle.getPreferredSize().getHeight() + 5);
        jpanel.setPreferredSize(size);
        return jpanel;
    }

    /**
     * 单批更新间隔时间
     * 
     * @param value int
     */
    public void setInterval(int value) {

    }

    public void setModel(TableModel model) {
        // The model must be an ImageReportDataSource; the shown table takes its data table model
        // and the chart table takes the model itself before the chart is redrawn.
        ImageReportDataSource tableModel = (ImageReportDataSource) model;
        tableShowPanel.setModel(tableModel.getDataTableModel());
        tablePanel.setModel(model);
        setChartData();
    }

    /**
     * 设置可编辑表格在转换为True的编辑状态
     */
    public void setTableEditValue() {

    }

}
