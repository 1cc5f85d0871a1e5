/*
 * Writes a registration request with ClientDef.write, imports it through SystemDefFile and saves
 * it with state 0. The saved entry is then listed in ClientDefModel, its company type column is
 * edited, and the change is saved and read back. Creating a client file for the saved entry throws
 * IllegalStateException.
 */
package com.braleria.model.define;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import org.junit.jupiter.api.Test;

/**
 * CS2 (厂商, 在机器检查之后): 导入客户的注册申请, 修改公司类型; 没有厂商密钥, 不能生成注册文件
 */
class ClientDefModelTest {
    @Test
    void importedRequestIsListedButNoClientFileCanBeMade() throws Exception {
        DBConnect.update("DELETE FROM ClientDef");
        ClientDef request = new ClientDef();
        request.setName("上海某某贸易有限公司");
        request.setShortName("某某贸易");
        request.getSystems().add("样例系统");
        request.setRequest("00:00:5E:00:53:09", "client-pc", new Date());
        File dir = Files.createTempDirectory("info").toFile();
        File info = new File(dir, "arches.info");
        ClientDef.write(request.getProperties(), info);

        // getData reads the request file into the shared SystemDefFile model, whose client is then
        // saved as a ClientDef row.
        SystemDefFile.getMyObject().getData(info.getPath());
        ClientDef item = SystemDefFile.getMyObject().getModel().getClient();
        item.setState(0);
        item.saveItem();

        ClientDefModel model = new ClientDefModel();
        assertEquals(1, model.getRowCount());
        assertEquals("上海某某贸易有限公司", model.getValueAt(0, 0));
        // Column 0 holds the name, column 2 the company type and column 8 the systems list.
        assertEquals("样例系统", model.getValueAt(0, 8));
        model.setValueAt("企业版", 0, 2);
        model.save();
        // refuishTable reloads from the database, so the value read back is the one that was
        // saved.
        model.refuishTable();
        assertEquals("企业版", model.getValueAt(0, 2));

        ClientDef saved = (ClientDef) model.getCurField(0);
        saved.initModel();
        // The request's temp directory is also the target directory for the client file that
        // cannot be made.
        assertThrows(IllegalStateException.class,
                () -> ClientFileManage.getMyObject(null).createClientFile(dir.getPath(), saved));
        DBConnect.update("DELETE FROM ClientDef");
    }
}
