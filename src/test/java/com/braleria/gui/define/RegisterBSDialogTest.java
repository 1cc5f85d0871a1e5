/*
 * Tests the software registration dialog in three ways. Each field's input verifier shows an error
 * for a too-short or malformed value. A file that is not a registration file is refused while the
 * dialog stays open. Generating a request writes arches.info with this machine's host name and the
 * entered phone number. LoginWindows helpers type text, click buttons, choose files and read
 * message boxes as "title|text".
 */
package com.braleria.gui.define;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.chooseFile;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.model.define.AMyWork;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * CS3 软件注册: 字段检查, 生成注册申请, 拒绝不是注册文件的文件 (程序继续以演示版本运行)
 */
class RegisterBSDialogTest {
    /**
     * The verifier runs as a queued call, so the message box it raises does not block the test
     * thread; closeMessage then returns that box's text.
     */
    private static String verify(EditElement field, String text) throws Exception {
        type(field, text);
        SwingUtilities.invokeLater(() -> field.getInputVerifier().verify(field));
        return closeMessage();
    }

    private static RegisterBSDialog open() throws Exception {
        return LoginWindows.open(RegisterBSDialog.class, () -> new RegisterBSDialog(new JFrame(), false, true));
    }

    @Test
    void fieldRulesAndRefusalOfANonRegistrationFile() throws Exception {
        RegisterBSDialog dialog = open();
        List<EditElement> fields = findAll(dialog, EditElement.class);
        assertEquals("错误信息|公司名称至少7位", verify(fields.get(0), "某公司"));
        assertEquals("错误信息|公司电话至少11位", verify(fields.get(2), "12345"));
        assertEquals("错误信息|公司邮箱不正确", verify(fields.get(4), "info.example@com"));
        // Each value breaks one rule: a 3-character name where 7 are needed, 5 digits where a
        // phone needs 11, an email with no dot after the @, and a mobile number containing a
        // letter.
        assertEquals("错误信息|负责人手机不正确", verify(fields.get(8), "1380013800x"));

        File file = File.createTempFile("fake", ".areg");
        Files.writeString(file.toPath(), "this is not a registration");
        click(button(dialog, "从文件注册"));
        chooseFile(file);
        assertEquals("提示信息|不是有效的注册文件!", closeMessage());
        assertTrue(dialog.isShowing());
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    @Test
    void requestFileIsWrittenForThisMachine() throws Exception {
        RegisterBSDialog dialog = open();
        List<EditElement> fields = findAll(dialog, EditElement.class);
        String[] values = {"北京某某科技有限公司", "某某科技", "01088886666", "01088886667", "info@mm.com",
            "北京市海淀区中关村大街一号某某大厦", "北京市海淀区中关村大街一号某某大厦", "张三", "13800138000"};
        for (int i = 0; i < values.length; i++) {
            type(fields.get(i), values[i]);
        }
        File dir = Files.createTempDirectory("reg").toFile();
        click(button(dialog, "生成注册信息"));
        // The OK answer confirms the prompt that comes before the directory chooser, and the
        // request is written into that directory as arches.info.
        answerOK();
        chooseFile(dir);
        File request = new File(dir, "arches.info");
        // Polls for up to 100 × 50 ms = 5 s for the dialog to close before the file is read.
        for (int i = 0; i < 100 && dialog.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        String text = Files.readString(request.toPath());
        assertTrue(text.contains("host=" + AMyWork.getHostName()), text);
        assertTrue(text.contains("tel=01088886666"), text);
    }
}
