/*
 * Canvas panel holding a WorkFlowItem; getModel returns null until setModel is called.
 */
package com.braleria.model.formItems;

import com.braleria.model.wfModel.WorkFlowItem;

/**
 * 流程画布上的注释: 位置大小和显示的流程 (名称, 说明)
 */
public class infoGuiModel extends FormItem {
    private WorkFlowItem m_model;

    public infoGuiModel() {
    }

    public WorkFlowItem getModel() {
        return m_model;
    }

    public void setModel(WorkFlowItem model) {
        m_model = model;
    }
}
