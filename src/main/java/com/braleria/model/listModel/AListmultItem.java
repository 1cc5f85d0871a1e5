/*
 * Plain holder for one extra page of a multi-page list: target list id, its system id and title,
 * filled through setters by AListmultlModel.
 */
package com.braleria.model.listModel;

public class AListmultItem {
    private int m_listTargetID;
    private int m_systemIDList;
    private String m_title;

    /**
     * Fields stay 0 or null until the setters run.
     */
    public AListmultItem() {
    }

    public int getListTargetID() {
        return m_listTargetID;
    }

    public int getSystemIDList() {
        return m_systemIDList;
    }

    public String getTitle() {
        return m_title;
    }

    public void setListTargetID(int value) {
        m_listTargetID = value;
    }

    public void setSystemIDList(int value) {
        m_systemIDList = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
