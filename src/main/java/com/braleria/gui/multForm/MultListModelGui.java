/*
 * Builds the tabs of a multi-list view: the main list plus one linked sub-list per row of the main
 * list's multi model, and moves values between them when a tab is selected. On construction,
 * setMenuPanels creates one list model per tab and, when a frame is given, one panel per tab, kept
 * in the same order in m_multPanels. Selecting a tab through getPanel runs changeTab, which calls
 * changeRow from every other tab's list into the selected one. changeRow copies field values along
 * the configured link rows into the target's find conditions and edit defaults. Tab index 0 is the
 * main list and index n maps to multi model row n-1.
 */
package com.braleria.gui.multForm;

import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.EditUtil;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.AListMultLnkItem;
import com.braleria.model.listModel.AListMultLnkModel;
import com.braleria.model.listModel.AListmultItem;
import com.braleria.model.listModel.AListmultlModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.MultListModel;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MultListModelGui extends MultListModel
{
    private MultListFrame m_dialog              = null;

    private AListModel    m_listModel           = null;

    private AListmultlModel multModel           = null;

    /**
     * Maps each tab's item, including a synthetic item made for the main list, to its list model;
     * getListModel finds sub-lists by the item object returned from multModel.
     */
    private Map           m_lists               = new HashMap(2);

    /**
     * Panels in tab order: the main list first, then one per multi model row; stays empty when no
     * frame is passed in.
     */
    private Vector m_multPanels       = new Vector(10);

    private IVisit m_visit = null;

    public MultListModelGui(MultListFrame value, AListModel listModel, IVisit visit)
    {
        super(listModel,visit);
        m_dialog = value;
        m_visit = visit;
        m_listModel = listModel;
        // Must run after the fields above are set, because it reads m_listModel and m_dialog.
        setMenuPanels();

    }
    
    /**
     * Builds a sub-tab list model from its list and system ids with auto-loading turned off;
     * sub-tab data is fetched later by refurbishData in changeTab.
     */
    private AListModel RefToList(int idList, int idSystemList)
    {
        AListModel listmodel = new AListModel(idList, idSystemList, m_visit);
        listmodel.setVisit(m_visit);
        listmodel.setAutoLoad(false);
        return listmodel;
    }

    /**
     * Only link rows whose source is oldlistmodel and whose target is listmodel are applied. Each
     * one reads a value from the source edit model and writes it to a find field and to an edit
     * field default of the target.
     */
    public void changeRow(AListModel oldlistmodel, AListModel listmodel)
    {
        //获取列表界面中清单对象模型
        //清单对象模型中已经包含了页签所有数据，先切换到当前页签数据，然后获取子页签主表数据
        m_listModel.getMultModel().setCurField(listmodel.getKeyID(), listmodel.getSystemID());
        AListMultLnkModel lnkItem= m_listModel.getMultModel().getLnkModel();
        FindModel newFindModel = null;
        //获取查询模式
        newFindModel = listmodel.getFindCondition();
        int count = lnkItem.getRowCount();
        AListMultLnkItem item = null;
        EditField editField = null;
        EditField editFieldTo = null;
        FindFieldModel field = null;

        //获取数据传输表体
        for (int i = 0; i < count; i++)
        {
            item = lnkItem.getField(i);
            if (item.getTargetListID() != listmodel.getKeyID())
            {
                continue;

            }
            if (oldlistmodel.getKeyID() != item.getListFromID())
            {
                continue ;
            }
            editField = null;
            int idField = item.getListFieldID();
            //查询在主清单中编辑对象的值
            if (idField > 0)
            {
                ListField listField = oldlistmodel.getListField(idField);   
                if (null != listField)
                {
                    editField = oldlistmodel.getEditOperationModel()
                            .getEditModel().getField(listField.getEditFieldName());
                }
            }
            Object value = null;
            if (editField != null)
            {
                value = editField.getValue();
            }
            //将上面查询的值设置到查询模型对应的域中
            int idFindItem = item.getFindFieldID();

            if (idFindItem > 0)
            {
                field = newFindModel.getField(item.getFindField());    
                if (field != null)
                {
                    if (value != null)
                    {
                        field.setDefault(value.toString());
                        field.setValue(value);
                    }
                    else
                    {
                        // With no source value, the find field gets the string "-1" as both its
                        // default and its value. For example, this happens when the source list
                        // field is not found.
                        field.setDefault("-1");
                        field.setValue("-1");
                    }
                }
            }
            idField = item.getListFieldIDTo();
            //将上面查询的值设置到编辑对象中
            if (idField > 0)
            {
                ListField listField = listmodel.getListField(idField);
                if (null != listField)
                {
                    int idEditField = listField.getEditFieldID();
                    editFieldTo =  listmodel.getEditOperationModel()
                    .getEditModel().getFieldFormID(idEditField);
                    //为编辑域设置默认值
                    if (value != null && editFieldTo != null)
                    {
                        editFieldTo
                        .setDefalut(EditType.getDisplayValue(value));
                    }
                }
            }            
        }
        if (null != newFindModel)
        {
            //清空子页签查询条件中非清单字段对应的查询域的显示
            newFindModel.setDefaultValue(null);
        }
        if (null != listmodel.getEditOperationModel())
        {
            //设置子页签编辑对象中除了数据来自父对象对应的编辑按钮外的其他各域的默认值
            FormModel model = listmodel.getEditOperationModel().getEditModel();
            // Runs after the loop, so it sets defaults for the target's edit fields using the
            // form's context and connection name.
            EditUtil.setInitDefaultValue(model.getFields(), model.getCtx(), model.getConnName());
        }

    }

    
    /**
     * Calls changeRow once for each other panel. With three tabs, selecting the third applies
     * links from tabs one and two in that order; a later source can overwrite a find field an
     * earlier one set.
     */
    private void changeTab(APanel newPanel)
    {

        AListModel newListModel = newPanel.getAListModel();
        int m_intTab = m_multPanels.size();
        for (int i = 0; i < m_intTab; i++)
        {
            APanel  item = (APanel)m_multPanels.get(i);
            AListModel oldListModel = item.getAListModel();
            if (oldListModel.getKeyID() != newListModel.getKeyID())
            {
                changeRow(oldListModel, newListModel);
            }
        }
    }


    private void changeTab(int index)
    {
        APanel newPanel = (APanel)m_multPanels.get(index);
        changeTab(newPanel);
        // The main list at index 0 is not refreshed here. Other tabs reload only after changeTab
        // has set their find conditions.
        if (index > 0)
        {
            newPanel.refurbishData(true);
        }

    }
    
    protected void finalize() throws Throwable
    {
        multModel = null;
        m_lists = null;
        m_listModel = null;
        m_dialog = null;
        m_multPanels = null;
        super.finalize();
    }
    
    /**
     * Example: value 2 reads multi model row 1 and looks up its list model; this returns null if
     * that item was never mapped.
     */
    public AListModel getListModel(int value)
    {
        if (value == 0)
        {
            return m_listModel;
        }
        value = value - 1;
        AListmultItem item = multModel.getField(value);
        AListModel listModel = (AListModel)m_lists.get(item); 
        return listModel;
    }
    
    public Vector getMultPanels()
    {
        return  m_multPanels;
    }
    
    /**
     * Switching runs the link logic before the panel is returned, so the caller gets a panel whose
     * find conditions are already updated.
     */
    public APanel getPanel(int value, int old)
    {
        APanel newPanel = (APanel)m_multPanels.get(value);
        changeTab(value);
        return newPanel;
    }
    
    private void setMenuPanels()
    {
        AListModel m_model2 = null;

        int size = 0;
        APanel testFrom = null;
        AListmultItem item = null;
        multModel = m_listModel.getMultModel();
        size = multModel.getRowCount();
        // The pass at i == -1 builds an item for the main list, so the main panel lands first and
        // panel indexes match getListModel.
        for (int i = -1; i < size; i++)
        {
            if (i == -1)
            {
                m_model2 = m_listModel;
                item = new AListmultItem();
                item.setSystemIDList(m_listModel.getSystemID());
                item.setTitle(m_model2.getTitle());
                item.setListTargetID(m_model2.getKeyID());

            }
            else
            {
                item = multModel.getField(i);
                m_model2 = RefToList(item.getListTargetID(), item.getSystemIDList())
                        ;

            }
            m_lists.put(item, m_model2);
            // Without a frame, only the list models are built and mapped.
            if (null != m_dialog)
            {
                testFrom = FormFactory.getAPanel(m_dialog, m_model2, true, true);
                testFrom.setTitle(item.getTitle());
                m_multPanels.add(testFrom);
            }

        }

    
    }
    
    
}
