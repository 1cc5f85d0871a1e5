/*
 * Checks ClientFileManage.checkReg on registration files, and the AMyWork machine check.
 * unsignedFile builds a file for a chosen MAC and host, with a sign value that the vendor check
 * does not accept. Each refusal is read from the exception message. A refused file copied to
 * arches.areg in the user directory still loads, but as the demo client, and the after-each step
 * deletes that file.
 */
package com.braleria.model.define;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.model.Util.SystemEnv;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 注册检查: 没有通过验证的注册文件时是演示版本; 非注册文件, 别的机器的, 没有厂商签名的都被拒绝
 */
class ClientFileManageTest {
    private final ClientFileManage manage = ClientFileManage.getMyObject(null);
    /**
     * The demo test copies a file here before calling loadClientFile.
     */
    private final File regFile = new File(SystemEnv.getUserDir(), "arches.areg");

    @AfterEach
    void removeFile() {
        regFile.delete();
    }

    private static File unsignedFile(String mac, String host) throws Exception {
        ClientDef def = new ClientDef();
        def.setName("某某科技有限公司");
        def.setShortName("某某科技");
        def.setCompanyTypeID(2);
        Properties p = def.getProperties();
        p.setProperty("mac", mac);
        p.setProperty("host", host);
        // Since this sign is not accepted, only the MAC and host decide which refusal is seen.
        p.setProperty("sign", "c2lnbmF0dXJl");
        File file = File.createTempFile("test", ".areg");
        ClientDef.write(p, file);
        return file;
    }

    private String refusal(File file) {
        return assertThrows(Exception.class, () -> manage.checkReg(file.getPath())).getMessage();
    }

    @Test
    void machineCheckAcceptsOnlyThisMachine() {
        // The MAC and the host name must both belong to this machine: a foreign MAC fails, the
        // real MAC with a foreign host fails, and the real pair passes.
        assertFalse(AMyWork.isCanDesign("00:00:5E:00:53:01", "devhost-a.example"));
        assertFalse(AMyWork.isCanDesign(AMyWork.getMac(), "devhost-a.example"));
        assertTrue(AMyWork.isCanDesign(AMyWork.getMac(), AMyWork.getHostName()));
    }

    @Test
    void notARegistrationFileIsRefused() throws Exception {
        File file = File.createTempFile("test", ".areg");
        Files.writeString(file.toPath(), "just some text");
        // Text that is not in the registration file format is refused before any machine check.
        assertEquals("不是有效的注册文件!", refusal(file));
    }

    @Test
    void fileOfAnotherMachineIsRefused() throws Exception {
        // Only the MAC and host differ from the next test, so the machine check fails before the
        // signature check is reached.
        assertEquals("注册文件不是本机的注册文件!", refusal(unsignedFile("00:00:5E:00:53:01", "devhost-a.example")));
    }

    @Test
    void fileWithoutVendorSignatureIsRefusedAndStaysDemo() throws Exception {
        File file = unsignedFile(AMyWork.getMac(), AMyWork.getHostName());
        // This file passes the format and machine checks and fails on the signature.
        assertEquals("注册文件的签名不正确!", refusal(file));
        // regFile refuses the same file, so nothing is registered.
        assertThrows(Exception.class, () -> manage.regFile(file.getPath(), false));
        Files.copy(file.toPath(), regFile.toPath());
        // Loading the unverified file gives the demo client: it cannot run, its company type is 0,
        // its short name is 演示版, and the run string mentions 演示版本.
        manage.loadClientFile(false);
        ClientDef client = manage.getClientFileModel().getClient();
        assertFalse(client.isCanRun());
        assertEquals(0, client.getCompanyTypeID());
        assertEquals("演示版", client.getShortName());
        assertTrue(manage.getRunString().contains("演示版本"));
    }
}
