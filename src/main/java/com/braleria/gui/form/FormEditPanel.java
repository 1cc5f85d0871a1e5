/*
 * Builds a Swing edit form from a FormModel: it reads the model's form layout file and creates one
 * editor per visible field. The editors go on a single absolutely positioned panel, or on one tab
 * per field group, inside a scroll pane. Each editor is registered by field name in the component
 * map passed in by the caller. Later calls use that map to fill values, switch editability, run
 * EditLogicManger field logic and locate tab-ordered or image components. Callers then fill values
 * through fillEditValue or setEditValue and toggle editing with setEditState, whose result depends
 * on the edit model's state and on setCanNew, setCanEdit and setState called earlier.
 */
package com.braleria.gui.form;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.gui.listPanel.AWindow;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.EditLogicManger;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FormEditPanel extends FPanel implements IEditPanel
{

    private ArchesDialog formEditDialog = null;
    private FormFile formFile = null;
    /**
     * Lazily built cache of image elements that have a non-blank condition; null means it has not
     * been collected yet.
     */
    private Vector images = null;//null采用null进行判断
    private JTabbedPane jTabAdvance = new JTabbedPane();
    private AWindow m_Frame = null;
    private IEditOperation m_editModel = null;
    /**
     * Replaced by the map given to each constructor, so the editors created here land in the
     * caller's map, keyed by field name.
     */
    private Map m_editComponents = new HashMap(10);
    private FormModel m_formModel = null;
    /**
     * Overwritten by every getOnePanel call, so with several tabs it holds the preferred size of
     * the last tab built.
     */
    private int m_height = 0;
    private boolean m_isCanEdit = true;
    private boolean m_isCanNew = true;
    /**
     * Gates the per-field ValueTriggle overload; it is recomputed by setEditState and
     * setEditNoEnable.
     */
    private boolean m_isEdit = false;
    /**
     * Any positive value makes setEditState force editing on, whatever the can-edit and can-new
     * flags say.
     */
    private int m_state;
    private IWindow m_window = null;
    private int m_width = 0;
    /**
     * Cache for getTabIndexCompoents; an empty vector is treated as not yet built.
     */
    private Vector tabIndexCompoents = null;

    /**
     * m_editModel stays null here, so editors get no vetoable listener and setEditState leaves
     * m_isEdit false unless m_state is positive.
     */
    public FormEditPanel(FormModel pModel, Map pComponents, IWindow pWindow)
    {
        super();
        setLayout(new BorderLayout());
        m_formModel = pModel;
        m_editComponents = pComponents;
        m_window = pWindow;

        // generalPanel returns null when the model has no form file, leaving the scroll pane
        // without a view.
        AJScrollPane jsp2 = new AJScrollPane();
        jsp2.setViewportView(generalPanel());
        this.add(jsp2, BorderLayout.CENTER);
    }

    public FormEditPanel(IEditOperation pModel, Map pComponents, IWindow pWindow, Properties ctx)
    {
        super();
        m_editModel = pModel;
        setLayout(new BorderLayout());
        m_formModel = pModel.getEditModel();
        m_editComponents = pComponents;
        m_window = pWindow;

        AJScrollPane jsp2 = new AJScrollPane();
        jsp2.setBackground(ABorder.getBorderColor());
        jsp2.setViewportView(generalPanel());
        this.add(jsp2, BorderLayout.CENTER);
    }

    public FormEditPanel(IEditOperation pModel, Map pComponents, IWindow pWindow, Properties ctx, AWindow pFrame)
    {
        // m_Frame must be set before generalPanel runs, because getPanelTab calls changedTab("0"),
        // which hands the first group's editors to the frame only when m_Frame is non-null.
        m_Frame = pFrame;
        m_editModel = pModel;
        setLayout(new BorderLayout());
        m_formModel = pModel.getEditModel();
        m_editComponents = pComponents;
        m_window = pWindow;

        AJScrollPane jsp2 = new AJScrollPane();
        jsp2.setViewportView(generalPanel());
        this.add(jsp2, BorderLayout.CENTER);
    }

    /**
     * 参数控制器
     *
     * @param isStart
     */
    private void ValueTriggle(boolean isStart)
    {
        // Passes no specific field and, unlike the overload below, is not gated by m_isEdit, so
        // fillEditValue runs the logic even in read-only mode.
        EditLogicManger.ValueTriggle(m_formModel.getCtx(), null, m_editComponents, m_formModel, isStart, this, " ");
    }

    private void ValueTriggle(EditField ent, boolean isStart)
    {
        // Single-field logic runs only while the panel is editable; a null field is ignored.
        if ((ent) == null || !m_isEdit)
        {
            return;
        }
        EditLogicManger.ValueTriggle(m_formModel.getCtx(), ent, m_editComponents, m_formModel, isStart, this, " ");
    }

    /**
     * 逻辑控制可编辑
     */
    public void ValueTriggleEnable()
    {
        try
        {
            // Exceptions are logged and swallowed so that a logic failure does not abort the
            // caller.
            EditLogicManger.changeEditEnable("", m_formModel.getCtx(), m_editComponents, m_formModel, null, " ", true);
        }
        catch (Exception exce)
        {
            Log.error("ValueTriggle", exce);
        }
    }

    /**
     * 参数控制器
     *
     * @param name String
     */
    public void ValueTriggleEnable(String name)
    {
        try
        {
            EditLogicManger.changeEditEnable(name, m_formModel.getCtx(), m_editComponents, m_formModel, null, " ", false);
        }
        catch (Exception exce)
        {
            Log.error("ValueTriggle", exce);
        }
    }

    private void addFieldInPanel(EditField pField, JPanel ph, int pIndex)
    {
        // The editor type is chosen by the factory from the field; its owner window and the
        // field's reference group are passed along.
        AEditor myEditor = AEditorFactory.getEditor(pField, false, m_window, m_window.getMyWindow(), ((EditField) pField).getlngRefGroup());
        if (m_editModel != null)
        {
            // Lets the edit operation model receive vetoable change events from every editor;
            // without a model, no listener is added.
            myEditor.addVetoableChangeListener(m_editModel);
        }
        JComponent myComponent = (JComponent) myEditor;
        // Editors start read-only until setEditState or setEditNoEnable enables them.
        myEditor.setEditable(false);
        // Stores the field's group id so getEditComponents can pick out the editors of one tab.
        myEditor.setLngGroup(pField.getGroupFieldID());
        // The component name equals the map key, which clearTextFieldRef and initTextRef check
        // before acting.
        myComponent.setName(pField.getName());
        ph.add(myComponent);

        // A second field with the same name replaces the earlier entry, so only the last editor
        // for that name is reached through the map.
        m_editComponents.put(pField.getName(), myComponent);//将所有的组件放到HashMap中
        // Positions and configures the component from the form layout data for this panel index,
        // which is why formFile must already be loaded.
        FormDataUtil.initComp(pField, myComponent, formFile, pIndex, ph);
    }

    /**
     * 添加编码规则
     *
     * @param jp JPanel
     */
    private void addLayerRule(JPanel jp)
    {
        String layerRule = m_formModel.getLayerTip();
        // The label is added only when the tip has non-whitespace text.
        if (layerRule.trim().length() > 0)
        {
            JLabel labelLayOut = new JLabel();
            labelLayOut.setOpaque(false);
            labelLayOut.setHorizontalAlignment(SwingConstants.RIGHT);
            // Fixed bounds are required because the panels built by getOnePanel use a null layout.
            labelLayOut.setBounds(new Rectangle(20, 10, 300, 20));
            String str = BundleData.getString("编码规则") + ":" + layerRule;
            labelLayOut.setText(str);
            jp.add(labelLayOut);
        }
    }

    /**
     * 定位到一个元素的顺序
     */
    private void changedTab(String one)
    {
        // The argument is a panel name set from the tab position in getOnePanel, or "0", so it is
        // always numeric here.
        int tabIndex = Integer.parseInt(one);
        // A FormEditDialog takes priority and is given the selected tab panel; otherwise the frame
        // receives the editors whose group id equals the tab position.
        if (formEditDialog != null && formEditDialog instanceof FormEditDialog)
        {
            JPanel curPanel = (JPanel) jTabAdvance.getSelectedComponent();
            ((FormEditDialog) formEditDialog).setCurPanel(curPanel);
        }
        else if (m_Frame != null)
        {
            Vector v = getEditComponents(tabIndex);
            m_Frame.setTabIndexCompoents(v);
        }
    }

    public void clearTextFieldRef()
    {
        // Iterates over a snapshot of the keys, so the map is not walked through a live iterator.
        int maxSize = m_editComponents.size();
        Object[] values = m_editComponents.keySet().toArray();
        for (int i = 0; i < maxSize; i++)
        {
            String name = String.valueOf(values[i]);
            Object compon = m_editComponents.get(name);
            if (compon instanceof TextFieldRef)
            {
                TextFieldRef text = (TextFieldRef) compon;
                // Clears only reference fields whose own name matches their key, ignoring case.
                if (text.getName().equalsIgnoreCase(name))
                {
                    text.clearText();
                }
            }
        }
    }

    public void fillEditValue(FormModel pModel, boolean isStart)
    {
        try
        {
            // The new model replaces the current one before anything else reads m_formModel.
            m_formModel = pModel;
            int fieldsCount = m_formModel.getFieldCount();
            // Field logic runs before the values are copied, and the toolbar is refreshed between
            // those two steps.
            ValueTriggle(isStart);
            if (m_Frame != null)
            {
                m_Frame.changeToolbarEnable();
            }
            // These two special names get their enable logic refreshed before the field values are
            // copied.
            ValueTriggleEnable("#IDKEY#");
            ValueTriggleEnable("#IOPERATIONTYPE#");
            // Copies each model field's value into the editor registered under that field's name;
            // fields with no editor in the map are skipped.
            for (int n = 0; n < fieldsCount; n++)
            {
                EditField ent = m_formModel.getField2(n);
                String fieldName = ent.getName();
                Object fieldValue = ent.getValue();
                Object eler = m_editComponents.get(fieldName);
                AEditor myEditor;
                if (eler != null&&(eler instanceof AEditor))
                {
                    myEditor = (AEditor) eler;
                    if (myEditor != null)
                    {
                        myEditor.setValue(fieldValue);
                    }
                }
            }
            // Image visibility and edit conditions are evaluated only after every editor holds its
            // new value; any exception is logged and the remaining steps are skipped.
            GuiUtil.setImageVisible(m_formModel.getCtx(), m_formModel, this);//图片是否显示
            EditLogicManger.changeEditCondition("", m_formModel.getCtx(), m_formModel, this, null);
        }
        catch (Exception ex)
        {
            Log.error("fillEditValue", ex);
        }
    }

    protected void finalize() throws Throwable
    {
        // Drops the references this panel holds before the superclass finalizer runs.
        m_window = null;
        m_editComponents = null;
        m_Frame = null;
        formEditDialog = null;
        formFile = null;
        images = null;
        super.finalize();
    }

    private JComponent generalPanel()
    {
        // Without a form file, the user gets an information dialog and no form is built.
        File file = m_formModel.getFormFile();
        if (file == null)
        {
            JOptionPane.showMessageDialog(this, BundleData.getString("编辑界面未设置"), BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
        // The parsed layout is kept in formFile for getOnePanel, FormDataUtil.initComp and
        // FormDataUtil.isShowComp, so it has to be loaded before any panel is built.
        formFile = FormDataUtil.setFormXmlData(file);

        Vector groups = m_formModel.getFieldGroups();

        // With exactly one group, the single panel filters on group id 0 instead of reading that
        // group's id; any other count builds tabs.
        if (groups.size() == 1)//没有分组，就取默认的第一个分组
        {
            // 布局信息
            JPanel jp = getOnePanel(0, 0);
            return jp;
        }
        else
        {
            return getPanelTab();
        }
    }

    /**
     * Returns the editors whose stored group id equals selInx; for example, selInx 1 yields every
     * editor added with getGroupFieldID() == 1.
     */
    private Vector getEditComponents(int selInx)
    {
        Vector v = new Vector(10);
        Object[] compoent = m_editComponents.values().toArray();
        int maxSize = m_editComponents.size();
        for (int i = 0; i < maxSize; i++)
        {
            Object obj = compoent[i];
            if (obj != null && obj instanceof AEditor)
            {
                AEditor editor = (AEditor) obj;
                if (editor.getLngGroup() == selInx)
                {
                    v.add(editor);
                }
            }
        }
        return v;
    }

    public IWindow getIWindow()
    {
        return m_window;
    }

    /**
     * 获取所有图片组件
     *
     * @return Vector
     */
    public Vector getImageElementHaveCondition()
    {
        // Collected only on the first call; later calls return the same vector even if the
        // component tree has changed since.
        if (images == null)
        {
            images = new Vector(10);
            Component[] components = getComponents();
            int maxSize = components.length;
            for (int init = 0; init < maxSize; init++)
            {
                Component comp = components[init];
                setImageCompoents(comp);
            }
        }
        return images;
    }

    public String getImageName()
    {
        return "FormEditPanel";
    }

    /**
     * pIndex is the group id that selects which fields appear; indx is the tab position, used for
     * layout lookup and as the panel name.
     */
    private JPanel getOnePanel(int pIndex, int indx)
    {
        try
        {
            PanelImage p = new PanelImage();
            p.setBackground(ABorder.getBorderColor());
            // The name carries the tab position so the tab change listener can pass it to
            // changedTab.
            p.setName(String.valueOf(indx));
            // Null layout so that FormDataUtil places each component at absolute coordinates.
            p.setLayout(null);
            FormDataUtil.initPanel(formFile, p, indx);
            // The size is read after initPanel, so it reflects the layout file's dimensions for
            // this panel.
            m_width = new Double(p.getPreferredSize().getWidth()).intValue();
            m_height = new Double(p.getPreferredSize().getHeight()).intValue();
            int fieldsCount = m_formModel.getFieldCount();
            for (int i = 0; i < fieldsCount; i++)
            {
                EditField ent = m_formModel.getField2(i);
                boolean isshow = FormDataUtil.isShowComp(ent, formFile, indx);
                // A field is added only when it belongs to this group and the layout data says it
                // is shown at this index.
                if (((EditField) ent).getGroupFieldID() == pIndex && isshow)
                {
                    addFieldInPanel(ent, p, indx);
                }
            }
            addLayerRule(p);
            return p;
        }
        catch (Exception e)
        {
            // Any failure is logged and the method returns null in place of the panel.
            Log.error("getOnePanel", e);
        }
        return null;
    }

    public int getPanelHeight()
    {
        return m_height;
    }

    private JTabbedPane getPanelTab()
    {
        JPanel jp;
        jTabAdvance.setTabPlacement(SwingConstants.TOP);
        jTabAdvance.setBackground(ABorder.getBorderColor());
        jTabAdvance.setBorder(ABorder.getABorder());
        Vector v = m_formModel.getFieldGroups();
        int maxSize = v.size();
        for (int indx = 0; indx < maxSize; indx++)
        {
            // Each group entry is an EditField that carries the tab title and the group id.
            EditField ent = (EditField) v.get(indx);
            String tip = ent.getGroupTitle();
            tip = BundleData.getUserString(tip);
            // The tab's fields are selected by group id, while its panel name is the position
            // indx.
            jp = getOnePanel(ent.getGroupFieldID(), indx);
            jTabAdvance.addTab(tip, jp);
        }
        // Syncs the first tab explicitly, because the change listener is added afterwards and no
        // event fires for the initial selection.
        changedTab("0");//定为到第一个

        jTabAdvance.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // The selected panel's name is its tab position, which changedTab parses back to
                // an int.
                String idTag = ((JTabbedPane) e.getSource()).getSelectedComponent().getName();
                changedTab(idTag);
            }
        });
        return jTabAdvance;
    }

    public int getPanelWidth()
    {
        return m_width;
    }

    /**
     * 获取指定的容器包含的所有ITable组件
     *
     * @return Vector
     */
    private Vector getTabIndexCompoents()
    {
        // A non-empty cache is reused; an empty result is rebuilt on every call.
        if ((tabIndexCompoents != null) && (tabIndexCompoents.size() != 0))
        {
            return tabIndexCompoents;
        }
        tabIndexCompoents = new Vector(10);
        Component[] compoents = getComponents();
        int maxSize = getComponentCount();
        for (int init = 0; init < maxSize; init++)
        {
            Component object = (Component) getComponent(init);
            setTabIndexCompoents(object);
        }
        compoents = null;
        // The collected components are reordered in place and the cached vector itself is
        // returned.
        return sortTabIndexComponents(tabIndexCompoents);
    }

    /**
     * 取得当前的表集合
     *
     * @return ITableDisplay
     */
    public ITableDisplay getTableDisplay()
    {
        return null; //这里不处理
    }

    /**
     * 在TextRef中初始化
     *
     * @param key String
     * @param boF boolean
     */
    public void initTextRef(String key, boolean boF)
    {
        // Only a reference field whose name matches the key, ignoring case, is re-initialised.
        Object lmvo = m_editComponents.get(key);
        if (lmvo instanceof TextFieldRef)
        {
            TextFieldRef text = (TextFieldRef) lmvo;
            if (text.getName().equalsIgnoreCase(key))
            {
                text.repeatSetRefID(boF);
            }
        }
    }

    /**
     * true:可编辑，false则不可编辑
     *
     * @param isEdit
     */
    public void setCanEdit(boolean isEdit)
    {
        m_isCanEdit = isEdit;
    }

    public void setCanNew(boolean isCanNew)
    {
        m_isCanNew = isCanNew;
    }

    private void setEditFieldState()
    {
        ValueTriggleEnable();
    }


    /**
     * 设置表的编辑状态，不处理字段逻辑
     */
    public void setEditNoEnable(boolean isEdit)
    {
        // Editing is off unless the model is new (state 0) with new allowed, or being edited
        // (state 1) with edit allowed.
        m_isEdit = false;
        if (m_isCanNew && m_editModel.getState() == 0)
        {
            m_isEdit = isEdit;
        }
        if (m_isCanEdit && m_editModel.getState() == 1)
        {
            m_isEdit = isEdit;
        }
        Object[] compoents = m_editComponents.values().toArray();
        int size = m_editComponents.size();
        for (int i = 0; i < size; i++)
        {
            Object obj = compoents[i];
            if (obj != null && obj instanceof AEditor)
            {
                AEditor myEditor = (AEditor) obj;
                if (myEditor instanceof Component)
                {
                    Component comp = (Component) myEditor;
                    // Disabled components keep their current editable flag; unlike setEditState,
                    // no field enable logic runs afterwards.
                    if (comp.isEnabled())//enable为false的组件直接跳过
                    {

                        myEditor.setEditable(m_isEdit);
                    }
                }
            }
        }
    }

    /**
     * 设置表的编辑状态
     */
    public void setEditState(boolean isEdit)
    {
        // Same state rules as setEditNoEnable; for example, state 1 with setCanEdit(false) stays
        // read-only unless m_state is positive.
        m_isEdit = false;
        if (m_isCanNew && m_editModel != null && m_editModel.getState() == 0)
        {
            m_isEdit = isEdit;
        }
        if (m_isCanEdit && m_editModel != null && m_editModel.getState() == 1)
        {
            m_isEdit = isEdit;
        }
        if (m_state > 0)
        {
            m_isEdit = true;
        }
        Object[] components = m_editComponents.values().toArray();
        int maxSize = m_editComponents.size();
        for (int init = 0; init < maxSize; init++)
        {
            Object comp = components[init];
            if (comp != null && comp instanceof AEditor)
            {
                AEditor myEditor = (AEditor) comp;
                myEditor.setEditable(m_isEdit);
            }
        }
        // After the blanket editable change, field logic re-applies per-field enable rules.
        setEditFieldState();
    }

    public void setEditValue(String pField, Object pValue)
    {
        // The value is stored first, so the single-field logic and image visibility see the new
        // value.
        setFillEditValue(pField, pValue);
        ValueTriggle(m_formModel.getField(pField), false);
        GuiUtil.setImageVisible(m_formModel.getCtx(), m_formModel, this);//图片是否显示
    }

    public void setFillEditValue(String pField, Object pValue)
    {
        // A null field name is ignored without touching the context or any editor.
        if (null == pField)
        {
            return;
        }
        try
        {
            EditField field = m_formModel.getField(pField);

            // The value is written into the model context with the field's display type before the
            // editor is updated.
            Env.putValue(m_formModel.getCtx(), pField, pValue, ((EditField) field).getDisplayType());
            Object eler = m_editComponents.get(pField);
            AEditor myEditor;

            if (eler != null && (eler instanceof AEditor))
            {
                myEditor = (AEditor) eler;
                if (myEditor != null)
                {
                    // Combo box editors are not given the value here; only the context and the
                    // toolbar see the change.
                    if (!(eler instanceof ComBox))
                    {
                        myEditor.setValue(pValue);
                    }
                }
            }
            if (m_Frame != null)
            {
                // The frame refreshes its toolbar for this particular field.
                m_Frame.changeToolbarEnable2(pField);
            }
        }
        catch (Exception ex)
        {
            Log.error("setEditValue", ex);
        }
    }

    /**
     * 使第一个Component获取焦点
     */
    public void setFocusComponent()
    {
        // Components come back sorted by ascending tab index, so the first read-write one found
        // gets focus and the loop stops.
        Vector tableComp = getTabIndexCompoents();
        if (tableComp == null)
        {
            return;
        }
        int maxSize = tableComp.size();
        for (int init = 0; init < maxSize; init++)
        {
            Component oneComp = (Component) tableComp.get(init);
            if (oneComp instanceof ITabindex)
            {
                ITabindex myTabindex = (ITabindex) oneComp;
                if (oneComp instanceof JComponent && myTabindex.isReadWrite())
                {
                    ((JComponent) oneComp).requestFocusInWindow();
                    break;
                }
            }
        }
        tableComp = null;
    }

    public void setFormEditDialog(ArchesDialog old)
    {
        formEditDialog = (ArchesDialog) old;
        // Re-runs the tab sync so that a FormEditDialog receives the currently selected panel.
        changedTab("0");
    }

    /**
     * 获取所有图片组件
     *
     * @param compoent Component
     */
    private void setImageCompoents(Component compoent)
    {
        // Containers are searched recursively, including scroll panes and viewports, to reach
        // nested image elements.
        if (compoent instanceof JPanel || compoent instanceof JTabbedPane || compoent instanceof JScrollPane || compoent instanceof JViewport)
        {
            Container panel = (Container) compoent;
            int maxSize = panel.getComponentCount();
            for (int init = 0; init < maxSize; init++)
            {
                Component object = (Component) panel.getComponent(init);
                setImageCompoents(object);
            }
        }
        if (compoent instanceof ImageEditElement)
        {
            ImageEditElement imageE = (ImageEditElement) compoent;
            // Only image elements with a non-blank condition are collected.
            String s = imageE.getCondition().trim();
            if (null != s && s.length() > 0)
            {
                images.add(imageE);
            }
        }
    }

    /**
     * 设置字段的最大，最小值逻辑
     *
     * @param pname String
     * @param object Object
     */
    public void setMaxMinValue(String pname, Object object)
    {
        // Delegates the max/min rule for the named field to EditLogicManger, using this panel's
        // components and model context.
        EditLogicManger.changeEditMaxMinValue(pname, m_editComponents, m_formModel, m_formModel.getCtx(), false);
    }

    public void setState(int pState)
    {
        m_state = pState;
    }

    /**
     * 递归获取指定的容器包含的所有ITable组件
     *
     * @param compoent Component
     */
    private void setTabIndexCompoents(Component compoent)
    {
        // Components that are not ITabindex are only descended into when they are one of these
        // container types.
        if (!(compoent instanceof ITabindex))
        {
            if (compoent instanceof JPanel || compoent instanceof JSplitPane || compoent instanceof JScrollPane || compoent instanceof JTabbedPane)
            {
                Container panel = (Container) compoent;
                if (compoent instanceof JScrollPane)
                {
                    // For a scroll pane, the search goes through its viewport so that the viewed
                    // content is reached.
                    panel = ((JScrollPane) compoent).getViewport();
                }
                int maxSize = panel.getComponentCount();
                for (int init = 0; init < maxSize; init++)
                {
                    Component object = (Component) panel.getComponent(init);
                    setTabIndexCompoents(object);
                }
            }
        }
        else if (compoent instanceof ITabindex)
        {
            // Only positive tab indexes are kept, and a component already in the list is not added
            // twice.
            if ((((ITabindex) compoent).getTabIndex() > 0) && (!tabIndexCompoents.contains(compoent)))
            {
                tabIndexCompoents.add((Component) compoent);
            }
        }
    }

    /**
     * 按TabIndex从小到大排序Component
     *
     * @param compoe Vector
     * @return Vector
     */
    private Vector sortTabIndexComponents(Vector compoe)
    {
        // Gathers each component's tab index, plus a bucket of the components that share each
        // index.
        Vector tabIndex = new Vector(10);
        Map editMaps = new HashMap(10);
        int maxSize = compoe.size();
        for (int init = 0; init < maxSize; init++)
        {
            Object compoent = compoe.get(init);
            if (compoent instanceof ITabindex)
            {
                ITabindex editor = (ITabindex) compoent;
                tabIndex.add(new Integer(editor.getTabIndex()));
                Integer key = new Integer(editor.getTabIndex());
                if (!editMaps.containsKey(key))
                {
                    editMaps.put(key, new Vector());
                }
                ((Vector) editMaps.get(key)).add(editor);
            }
        }
        Object[] tabIndexs = tabIndex.toArray();
        // Exchange sort into ascending order; for example, indexes 3, 1, 3 become 1, 3, 3.
        for (int i = 0; i < maxSize; i++)
        {
            for (int j = i + 1; j < maxSize; j++)
            {
                Integer temp = (Integer) tabIndexs[i];
                Integer temp2 = (Integer) tabIndexs[j];
                if (temp.compareTo(temp2) > 0)
                {
                    tabIndexs[i] = temp2;
                    tabIndexs[j] = temp;
                }
            }
        }
        compoe.clear();
        for (int k = 0; k < maxSize; k++)
        {
            // Takes the first remaining component from the bucket for each sorted index, so
            // components with equal indexes keep their original order; with 1, 3, 3, the bucket
            // for 3 gives its first component and then its second.
            Object obj = ((Vector) editMaps.get(tabIndexs[k])).remove(0);
            compoe.add(obj);
        }

        tabIndex = null;
        editMaps = null;
        tabIndexs = null;

        return compoe;
    }
}
