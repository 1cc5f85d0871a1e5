/*
 * Stores the two end points of a connecting line and the ConnItem that holds its name and the
 * names of its two end activities. setName, setFromName and setToName each rebuild all three
 * values through setLine, reading the two unchanged ones back from the item. setModel or
 * setNewModel must therefore run before any of them. The coordinates are only kept here.
 */
package com.braleria.model.formItems;

import com.braleria.model.wfModel.ConnItem;

/**
 * 流程画布上的一条连接线: 两端的位置和它的连接线 (ConnItem, 名称和两端活动的名称写入其中)
 */
public class ConnLineGuiModel {
    private ConnItem m_model;
    private int m_x;
    private int m_y;
    private int m_x2;
    private int m_y2;

    public ConnLineGuiModel() {
    }

    public ConnItem getModel() {
        return m_model;
    }

    public void setFromName(String from) {
        m_model.setLine(m_model.getName(), from, m_model.getToName());
    }

    /** 已有的连接线 */
    public void setModel(ConnItem model) {
        m_model = model;
    }

    public void setName(String name) {
        m_model.setLine(name, m_model.getFromName(), m_model.getToName());
    }

    public void setNewModel() {
        m_model = new ConnItem();
    }

    public void setToName(String to) {
        m_model.setLine(m_model.getName(), m_model.getFromName(), to);
    }

    public void setX(int x) {
        m_x = x;
    }

    public void setX2(int x) {
        m_x2 = x;
    }

    public void setY(int y) {
        m_y = y;
    }

    public void setY2(int y) {
        m_y2 = y;
    }
}
