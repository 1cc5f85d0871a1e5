/*
 * Gives tests a logged-in main window. login loads the client file, puts admin's name and password
 * into the shared LoginIni, checks them and sets up the system environment. open also takes the
 * MainFrame from MainFrame.getMyObject on the event thread. titles and click read and press the
 * MenuGuiElement icons on the EditPanel2 canvas.
 */
package com.braleria.gui.main;

import com.braleria.gui.mainEdit.EditPanel2;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.MenuGuiElement;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * 主界面测试的辅助: 像 ALogin 一样以 admin 登录后打开主界面 (整个测试进程只有一个),
 * 读出画布上的图标, 像用户一样单击图标
 */
class MainWindow {
    static void login() throws Exception {
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("admin");
        ini.setUserPWD("admin");
        // A failed password check stops the test at once rather than letting it go on without a
        // login.
        if (!ini.checkPWD(1))
            throw new AssertionError("admin cannot log in");
        AhSystemInit.getMy(null).setSystemEnv();
    }

    /**
     * synchronized on the class, so callers on different threads log in and fetch the frame one
     * after another.
     */
    static synchronized MainFrame open() throws Exception {
        login();
        // The one-element array carries the frame out of the lambda, which can only capture
        // effectively final locals.
        MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = MainFrame.getMyObject());
        return frame[0];
    }

    static EditPanel2 canvas(MainFrame frame) {
        return LoginWindows.find(frame, EditPanel2.class, c -> true);
    }

    /** 画布上图标的标题, 按排列顺序 */
    static List<String> titles(MainFrame frame) throws Exception {
        List<String> titles = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // Only direct children of the canvas are read, in component order, on the event
            // thread.
            for (Component c : canvas(frame).getComponents())
                if (c instanceof MenuGuiElement)
                    titles.add(((MenuGuiElement) c).getText());
        });
        return titles;
    }

    /** 单击画布上的图标 (事件线程里执行, 不等它打开的模态框) */
    static void click(MainFrame frame, String title) throws Exception {
        MenuGuiElement[] element = new MenuGuiElement[1];
        SwingUtilities.invokeAndWait(() -> element[0] = LoginWindows.find(canvas(frame), MenuGuiElement.class,
                e -> title.equals(e.getText())));
        if (element[0] == null)
            throw new AssertionError("no icon " + title);
        MenuGuiElement e = element[0];
        // Pressed, released and clicked are sent in that order with one timestamp at (20, 20)
        // inside the icon, as a real click would be; they are queued so a modal dialog the icon
        // opens cannot block the test thread.
        SwingUtilities.invokeLater(() -> {
            long now = System.currentTimeMillis();
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
                e.dispatchEvent(new MouseEvent(e, id, now, MouseEvent.BUTTON1_DOWN_MASK, 20, 20, 1, false,
                        MouseEvent.BUTTON1));
        });
        // This empty task runs after the queued click. If the click opened a modal dialog, that
        // dialog's event loop still runs it, so this returns either way.
        SwingUtilities.invokeAndWait(() -> {
        });
    }
}
