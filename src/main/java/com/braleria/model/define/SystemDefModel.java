/*
 * Wraps a ClientDef as a registration request; addSystems appends a system title to the client's
 * systems list only when an equal title is not already there.
 */
package com.braleria.model.define;

/**
 * 注册申请: 客户资料和要注册的系统
 */
public class SystemDefModel {
    private ClientDef m_client;

    public SystemDefModel(ClientDef client) {
        m_client = client;
    }

    /**
     * 加入一个要注册的系统 (已有的不重复加入)
     */
    public void addSystems(String title) {
        if (!m_client.getSystems().contains(title)) {
            m_client.getSystems().add(title);
        }
    }

    public ClientDef getClient() {
        return m_client;
    }
}
