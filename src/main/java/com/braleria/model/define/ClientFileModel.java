/*
 * Holds the client definition passed in at construction and returns that same object on request.
 */
package com.braleria.model.define;

/**
 * 本机的注册资料 (注册文件读入的, 或演示版本的)
 */
public class ClientFileModel {
    private ClientDef m_client;

    public ClientFileModel(ClientDef client) {
        m_client = client;
    }

    public ClientDef getClient() {
        return m_client;
    }
}
