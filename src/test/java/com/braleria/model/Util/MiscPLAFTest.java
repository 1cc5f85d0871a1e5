package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.main.ToolsMenu;
import com.braleria.gui.plaf.PlafWindows;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JFrame;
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
    private static JFrame m_frame;
    private static JButton m_button;
    private static ToolsMenu m_menu;

    private static void openFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            m_frame = new JFrame("M7");
            m_menu = new ToolsMenu(m_frame);
            JMenuBar bar = new JMenuBar();
            bar.add(m_menu);
            m_frame.setJMenuBar(bar);
            m_button = new JButton("button");
            m_frame.add(m_button);
            m_frame.pack();
            m_frame.setVisible(true);
        });
    }

    private static void clickItem(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> PlafWindows.item(m_menu, text).doClick());
    }

    @Test
    void plafItemSwitchesOpenWindowsAndIsKeptForNextStart() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        openFrame();
        try {
            clickItem("PLAF样式3(D)");
            assertEquals(Plastic3DLookAndFeel.class, UIManager.getLookAndFeel().getClass());
            assertTrue(m_button.getUI().getClass().getName().startsWith("com.jgoodies.looks.plastic"));
            Properties props = new Properties();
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
        } finally {
            SwingUtilities.invokeAndWait(() -> m_frame.dispose());
        }
    }

    @Test
    void styleWithoutServedPackageFallsBackToPlasticXPAndKeepsTheChoice() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        openFrame();
        try {
            clickItem("PLAF样式6(G)");
            assertEquals(PlasticXPLookAndFeel.class, UIManager.getLookAndFeel().getClass());
            assertEquals("officexp", PLAFFile.getPLAF());
        } finally {
            SwingUtilities.invokeAndWait(() -> m_frame.dispose());
        }
    }
}
