/*
 * Keeps one shared instance that builds, writes and reads registration request data. On the client
 * side, SaveData stamps the request with the local MAC address, host name and current time, then
 * writes its properties to arches.info. On the vendor side, getData reads such a file into a new
 * model. getModel builds the model lazily from the loaded registration file, or from locally saved
 * data when none is loaded.
 */
package com.braleria.model.define;

import com.braleria.model.Util.Log;
import java.io.File;
import java.util.Date;

/**
 * 注册申请文件 (.info): 客户端生成 (SaveData), 厂商的会员管理导入 (getData)
 */
public class SystemDefFile {
    private static SystemDefFile m_my = null;
    private SystemDefModel m_model = null;

    public static synchronized SystemDefFile getMyObject() {
        // The instance is created lazily under the class lock, so concurrent first calls all get
        // the same object.
        if (null == m_my) {
            m_my = new SystemDefFile();
        }
        return m_my;
    }

    /**
     * 把当前的注册申请 (资料, 系统, 本机网卡地址和机器名, 申请时间) 写到目录 path 下的 arches.info
     */
    public void SaveData(String path) {
        ClientDef client = getModel().getClient();
        // The request data is stamped before writing, so each saved file records when and where it
        // was produced.
        client.setRequest(AMyWork.getMac(), AMyWork.getHostName(), new Date());
        try {
            ClientDef.write(client.getProperties(), new File(path, "arches.info"));
        } catch (Exception e) {
            Log.error("SaveData", e);
            // The failure is logged, then rethrown unchecked with its cause, so callers see the
            // save as failed rather than silently skipped.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * 厂商: 读入客户的注册申请
     */
    public void getData(String fileName) {
        ClientDef client = new ClientDef();
        try {
            client.setProperties(ClientDef.read(new File(fileName)));
        } catch (Exception e) {
            Log.error("getData", e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        m_model = new SystemDefModel(client);
    }

    public SystemDefModel getModel() {
        if (null == m_model) {
            getModel(true);
        }
        return m_model;
    }

    /**
     * 本机的注册申请: 已注册时是注册文件的资料 (公司名称不能再改), 否则是本机保存的申请资料
     */
    public SystemDefModel getModel(boolean isFirst) {
        // A loaded registration file wins; otherwise local data is tried, and if that fails an
        // empty ClientDef is used.
        ClientDef client = ClientFileManage.getMyObject(null).getClientFileModel().getClient();
        if (!client.isLoad()) {
            try {
                client = ClientDef.loadLocal();
            } catch (Exception e) {
                Log.error("getModel", e);
                client = new ClientDef();
            }
        }
        // Every call replaces m_model, whatever the flag says.
        m_model = new SystemDefModel(client);
        return m_model;
    }
}
