/*
 * Fills the diagram panel with a read-only picture of a workflow run. It reloads the definition's
 * items, turns connection lines into line models and activities into ActivityGui components, and
 * appends to each activity's caption the state of its run. setFormXmlData then clears the edit
 * panel (set by setEditPanel) and hands it this data.
 */
package com.braleria.model.wfPanel;

import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.gui.wfControl.WFSeeDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.formItems.ActivityModel;
import com.braleria.model.formItems.ConnLineGuiModel;
import com.braleria.model.panel.MenuData;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.ConnItem;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfRun.WFActivityRunItem;
import java.util.Vector;

/**
 * 流程实例的图 (流程控制界面): 流程的活动和连接线, 活动下显示它最后一次运行的状态
 */
public class WFData extends MenuData {
    private static final String[] STATES = {"运行", "完成", "挂起", "撤销"};

    public WFData(WFSeeDialog dialog, int width, int height) {
        super(dialog);
        setWidth(width);
        setHeight(height);
    }

    public void setEditPanel(EditPanel panel) {
        m_editPanel = panel;
    }

    /** 显示流程 item 的图, runs 为实例的活动实例 (WFActivityRunItem) */
    public void setFormXmlData(WorkFlowItem item, Object runs, boolean isSubProcess, boolean p3) {
        item.loadItems();
        Vector items = item.getItems();
        // The maps and the line list are emptied first, so a second call does not keep the
        // previous workflow's shapes.
        guiObjectMap.clear();
        guiobjectNameVector.removeAllElements();
        getLines().removeAllElements();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ConnItem) {
                ConnLineGuiModel line = new ConnLineGuiModel();
                line.setModel((ConnItem) items.get(i));
                getLines().add(line);
                continue;
            }
            ActivityItem act = (ActivityItem) items.get(i);
            ActivityGui gui = (ActivityGui) WFDataUtil.addActivityInPanel(new ActivityModel(act), items);
            String state = "";
            // runs must be a Vector of WFActivityRunItem; the last matching entry in list order
            // wins, and its state (0 to 3) indexes STATES, so state 1 gives the second text. An
            // activity without a run shows only its title.
            for (Object run : (Vector) runs)
                if (((WFActivityRunItem) run).getActivityID() == act.getKeyID())
                    state = " (" + BundleData.getString(STATES[((WFActivityRunItem) run).getState()]) + ")";
            gui.setText(act.getTitle() + state);
            guiObjectMap.put(gui.getName(), gui);
            guiobjectNameVector.add(gui.getName());
        }
        m_editPanel.deletePanelData();
        m_editPanel.setPanelData(this);
        m_editPanel.repaint();
    }
}
