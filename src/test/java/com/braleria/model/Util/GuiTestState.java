/*
 * Shared setup for look-and-feel tests. Before each test it records the current look and feel,
 * deletes plaf.properties and reloads the settings. After each test it deletes and reloads again,
 * restores the saved look and feel and reapplies the font.
 */
package com.braleria.model.Util;

import com.braleria.gui.Util.GuiUtil;

import java.io.File;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * 界面设置测试的共同准备: 从空的界面设置开始, 结束时恢复原来的样式和字体 (同一JVM中的其它测试不受影响)
 */
public class GuiTestState {
    /**
     * Captured in clearSettings and put back in restoreSettings.
     */
    private LookAndFeel m_laf;

    protected static File plafFile() {
        return new File(SystemEnv.getUserDir(), "plaf.properties");
    }

    @BeforeEach
    public void clearSettings() {
        m_laf = UIManager.getLookAndFeel();
        plafFile().delete();
        PLAFFile.loadProperties();
    }

    @AfterEach
    public void restoreSettings() throws Exception {
        // Settings written by the test are dropped before the old look and feel is restored.
        plafFile().delete();
        PLAFFile.loadProperties();
        UIManager.setLookAndFeel(m_laf);
        GuiUtil.changeFont();
    }
}
