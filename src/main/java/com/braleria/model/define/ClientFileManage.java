/*
 * Singleton holding the current registration state as a ClientFileModel, which starts as the demo
 * data and is replaced by loadClientFile. A registration file is a UTF-8 properties file. checkReg
 * reads it, requires six non-blank keys, matches its mac and host against this machine through
 * AMyWork and then calls checkSign; it throws a translated reason at the first step that fails.
 * regFile copies a file that passes over the local arches.areg, and loadClientFile re-checks that
 * file at startup, loading and marking as registered only a file that passes.
 */
package com.braleria.model.define;

import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * 软件注册: 本机的注册文件 (用户数据目录的 arches.areg).
 * 注册文件是厂商为一台机器 (网卡地址和机器名) 生成并用厂商私钥签名的客户资料.
 * 没有通过验证的注册文件时, 程序以演示版本运行 (打印, 预览, 导出不能使用).
 */
public class ClientFileManage {
    private static ClientFileManage m_my = null;
    /**
     * Holds the demo data until loadClientFile runs.
     */
    private ClientFileModel m_model = new ClientFileModel(ClientDef.getDemo());

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ClientFileManage getMyObject(Object obj) {
        if (null == m_my) {
            m_my = new ClientFileManage();
        }
        return m_my;
    }

    private static File getRegFile() {
        return new File(SystemEnv.getUserDir(), "arches.areg");
    }

    /**
     * 检查注册文件: 格式, 是否本机的, 厂商签名. 不能通过时抛出异常说明原因.
     */
    public void checkReg(String fileName) throws Exception {
        Properties p;
        try {
            // Any read error, such as a missing file or a bad escape, is reported as an invalid
            // registration file instead of the raw IOException.
            p = ClientDef.read(new File(fileName));
        } catch (Exception e) {
            throw new Exception(BundleData.getString("不是有效的注册文件!"));
        }
        String[] keys = {"name", "shortName", "companyTypeID", "mac", "host", "sign"};
        for (int i = 0; i < keys.length; i++) {
            // A missing key counts as blank through the "" default, so all six keys must be
            // present with text.
            if (p.getProperty(keys[i], "").trim().length() == 0) {
                throw new Exception(BundleData.getString("不是有效的注册文件!"));
            }
        }
        // The file must name this machine: its mac is compared with each network card, and its
        // host with the local name.
        if (!AMyWork.isCanDesign(p.getProperty("mac"), p.getProperty("host"))) {
            throw new Exception(BundleData.getString("注册文件不是本机的注册文件!"));
        }
        checkSign(p);
    }

    /**
     * 厂商签名的验证. 厂商的公钥没有随本项目提供, 所以没有能验证签名的密钥:
     * 任何注册文件都不能通过, 程序以演示版本运行.
     */
    private static void checkSign(Properties p) throws Exception {
        throw new Exception(BundleData.getString("注册文件的签名不正确!"));
    }

    /**
     * 厂商: 为客户生成注册文件. 需要厂商的私钥签名, 本项目中没有这个密钥, 所以不能生成.
     */
    public void createClientFile(String path, ClientDef client) {
        throw new IllegalStateException(BundleData.getString("没有厂商的签名密钥, 不能生成注册文件!"));
    }

    public ClientFileModel getClientFileModel() {
        return m_model;
    }

    /**
     * 状态栏显示的注册信息
     */
    public String getRunString() {
        ClientDef client = m_model.getClient();
        // isCanRun is true only for data loaded through setRegistered.
        if (client.isCanRun()) {
            return BundleData.getString("注册用户") + ":" + client.getName();
        }
        return BundleData.getString("演示版本, 请在 帮助-软件注册 中注册!");
    }

    /**
     * 启动时读入本机的注册文件; 没有或不能通过验证时为演示版本 (服务器和设计模式相同)
     */
    public void loadClientFile(boolean isDesign) {
        ClientDef client = ClientDef.getDemo();
        File file = getRegFile();
        if (file.exists()) {
            try {
                // The same file is checked before its fields are read. If the check throws, client
                // stays the demo and the reason is only logged.
                checkReg(file.getPath());
                ClientDef reg = new ClientDef();
                reg.setProperties(ClientDef.read(file));
                reg.setRegistered();
                client = reg;
            } catch (Exception e) {
                Log.error("loadClientFile", e);
            }
        }
        // The model is replaced with a new one, so code still holding the previous ClientFileModel
        // keeps the old data.
        m_model = new ClientFileModel(client);
    }

    /**
     * 用注册文件注册本机: 通过检查后复制为本机的注册文件, 下次启动时生效
     */
    public void regFile(String fileName, boolean isDesign) throws Exception {
        checkReg(fileName);
        // REPLACE_EXISTING lets a new file overwrite an earlier registration. The copy happens
        // only when checkReg returns normally, and the running model stays the same until the next
        // loadClientFile.
        Files.copy(new File(fileName).toPath(), getRegFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
