/*
 * Shows one workflow run as a read-only form. The constructor loads the run's WFInstance by its id
 * and builds the WorkFlowItem for the instance's process. It then registers a GuiFrom panel as the
 * shared WFData's edit panel, turns editing off, and fills that data model with the instance
 * items. reload repeats the loading steps against the same data model and panel. A run counts as a
 * subprocess when its parent process id is above zero.
 */
package com.braleria.gui.wfControl;

import com.braleria.gui.mainEdit.GuiFrom;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuData;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfPanel.WFData;
import com.braleria.model.wfRun.WFInstance;

import java.awt.BorderLayout;

public class TopWFPanel extends FPanel
{
    private WorkFlowItem item = null;
    /**
     * 数据处理类
     */
    private WFData m_dataModel = null;
    /**
     * Run id kept so reload can rebuild the instance from it.
     */
    private int m_idProcessRun = 0;
    /**
     *构造函数    
     * @param value IFrame父窗口
     * @param idProcessRun int
     * @param dataModel WFData
     */
    public TopWFPanel(IFrame value, int idProcessRun, WFData dataModel)
    {
        // Any failure while loading is logged and not rethrown, so the panel may be left without
        // its form.
        try
        {
            m_dataModel = dataModel;
            m_idProcessRun = idProcessRun;
            wfi = new WFInstance(idProcessRun);
            item = new WorkFlowItem(wfi.getProcessID());
            GuiFrom menuPanel = new GuiFrom(value, 3);
            m_dataModel.setEditPanel(menuPanel.getGuiPanel());
            menuPanel.getGuiPanel().setEdit(false);
            boolean isSubPro = wfi.getProcessID_parent() > 0;
            m_dataModel.setFormXmlData(item, wfi.getItems(), isSubPro, false);
            this.setLayout(new BorderLayout());
            this.add(menuPanel, BorderLayout.CENTER);
        }
        catch (Exception ex)
        {
            Log.error("initPanel", ex);
        }
    }

    public MenuData getFormPanel()
    {
        return m_dataModel;
    }
    /**
     * Current instance of the run; each reload replaces it.
     */
    private WFInstance wfi = null;


    public String getImageName()
    {
        return "TopWFPanel";
    }

    /**
     * Unlike the constructor, this catches no failures, so they reach the caller. The edit panel
     * registered by the constructor is reused, not recreated.
     */
    public void reload()
    {
        wfi = new WFInstance(m_idProcessRun);
        item = new WorkFlowItem(wfi.getProcessID());
        boolean isSubPro = wfi.getProcessID_parent() > 0;
        m_dataModel.setFormXmlData(item, wfi.getItems(), isSubPro, false);
    }
}
