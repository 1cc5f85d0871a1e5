/*
 * Checks the look-and-feel items of the main window's tools menu. Choosing one switches
 * UIManager's look and feel and the UI of components already open, and records the choice in the
 * file plafFile() names. PLAFFile.initProperties applies that choice again on a later start. Each
 * test first sets Metal so the switch can be seen. openFrame fills the static m_frame, m_menu and
 * m_button on the event thread before any item is clicked.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.plaf.PlafWindows;
import com.braleria.model.Util.GuiTestState;
import com.braleria.model.Util.PLAFFile;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import org.junit.jupiter.api.Test;

/**
 * M7: 工具菜单的样式项换掉已打开窗口的样式, 选择保存到界面设置, 下次启动 (initProperties) 时使用
 */
class MiscPLAFTest extends GuiTestState {
    private static MainFrame m_frame;
    private static JButton m_button;
    private static ToolsMenu m_menu;

    /** 以 admin 登录后的主界面, 它的工具菜单和一个工具条按钮 */
    private static void openFrame() throws Exception {
        m_frame = MainWindow.open();
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = m_frame.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++)
                if (bar.getMenu(i) instanceof ToolsMenu)
                    m_menu = (ToolsMenu) bar.getMenu(i);
            // The first JButton in the frame; its UI class shows whether components already open
            // were switched.
            m_button = LoginWindows.find(m_frame, JButton.class, b -> true);
        });
    }

    private static void clickItem(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> PlafWindows.item(m_menu, text).doClick());
    }

    @Test
    void plafItemSwitchesOpenWindowsAndIsKeptForNextStart() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        openFrame();
        clickItem("PLAF样式3(D)");
        assertEquals(Plastic3DLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertTrue(m_button.getUI().getClass().getName().startsWith("com.jgoodies.looks.plastic"));
        Properties props = new Properties();
        // The saved choice is read back from the same properties file the menu item wrote.
        try (InputStream in = new FileInputStream(plafFile())) {
            props.load(in);
        }
        assertEquals("JGoodiesLAF-Plastic3D", props.getProperty("plaf"));

        clickItem("ToolTipOff(F)");
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        clickItem("ToolTipOn(O)");
        assertTrue(ToolTipManager.sharedInstance().isEnabled());

        // 下次启动
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        PLAFFile.initProperties();
        assertEquals(Plastic3DLookAndFeel.class, UIManager.getLookAndFeel().getClass());
    }

    @Test
    void styleWithoutServedPackageFallsBackToPlasticXPAndKeepsTheChoice() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        openFrame();
        clickItem("PLAF样式6(G)");
        // Style 6 ends in PlasticXP, while PLAFFile.getPLAF still reports the chosen "officexp".
        assertEquals(PlasticXPLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertEquals("officexp", PLAFFile.getPLAF());
    }
}
