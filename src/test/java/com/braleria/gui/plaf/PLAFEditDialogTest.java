/*
 * Checks that the Tools menu's font and colour dialog (字体颜色设置) persists changes on Ok and drops
 * them on Cancel. The first test sets the interface font size to 18 through FontDialog and the
 * alternate table row colour through a JColorChooser, then confirms. It then reloads the
 * properties file as a restart would and reads the values back. The second test changes the colour
 * directly, cancels, and expects the old colour and no settings file.
 */
package com.braleria.gui.plaf;

import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braleria.gui.main.ToolsMenu;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.Util.PLAFFile;

import java.awt.Color;
import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * M8: 工具-字体颜色设置; 改字体和表格颜色后确定, 设置保存下来, 下次启动读入
 */
class PLAFEditDialogTest extends PlafWindows {
    /**
     * invokeLater keeps the test thread free while the button opens a modal dialog; waitWindow
     * then finds that dialog.
     */
    private static void click(AbstractButton button) {
        SwingUtilities.invokeLater(() -> button.doClick());
    }

    @Test
    void fontAndColourChangedInTheDialogAreKept() throws Exception {
        JFrame frame = new JFrame("M8");
        ToolsMenu menu = new ToolsMenu(frame);
        click(item(menu, "字体颜色设置(C)"));
        PLAFEditDialog dialog = waitWindow(PLAFEditDialog.class, d -> true);

        // 字体页: 设置界面字体为18
        click(find(dialog, AbstractButton.class, b -> "Font0".equals(b.getName())));
        FontDialog fontDialog = waitWindow(FontDialog.class, d -> true);
        // The third JList in the font editor is the size list.
        JList sizes = findAll(find(fontDialog, FontEdit.class, f -> true), JList.class).get(2);
        SwingUtilities.invokeAndWait(() -> sizes.setSelectedValue(Integer.valueOf(18), true));
        click(find(fontDialog, AbstractButton.class, b -> "Ok".equals(b.getName())));
        waitClosed(fontDialog);

        // 表格页: 交叉行背景色
        click(find(dialog, AbstractButton.class, b -> "Back2".equals(b.getActionCommand())));
        // The colour dialog has no class of its own, so it is recognised by the JColorChooser
        // inside it.
        JDialog chooserDialog = waitWindow(JDialog.class, d -> !findAll(d, JColorChooser.class).isEmpty());
        SwingUtilities.invokeAndWait(() -> find(chooserDialog, JColorChooser.class, c -> true)
                .setColor(new Color(1, 2, 3)));
        click(find(chooserDialog, AbstractButton.class, b -> "OK".equals(b.getActionCommand())));
        waitClosed(chooserDialog);

        // invokeAndWait here, because Ok closes the dialog and saves before isDisplayable is
        // checked.
        SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, b -> "Ok".equals(b.getName())).doClick());
        assertFalse(dialog.isDisplayable());
        frame.dispose();

        // 下次启动
        PLAFFile.loadProperties();
        assertEquals(18, FontPlaf.getEditFont().getSize());
        assertEquals(new Color(1, 2, 3), ColorPLAF.getTableBack2());
    }

    @Test
    void cancelDiscardsTheChanges() throws Exception {
        JFrame frame = new JFrame("M8");
        click(item(new ToolsMenu(frame), "字体颜色设置(C)"));
        PLAFEditDialog dialog = waitWindow(PLAFEditDialog.class, d -> true);
        // Changes the live colour while the dialog is open; Cancel must put the previous value
        // back.
        ColorPLAF.initColorPlaf().settableBackColor2(new Color(4, 5, 6));
        SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, b -> "Cancel".equals(b.getName()))
                .doClick());
        frame.dispose();
        assertFalse(new Color(4, 5, 6).equals(ColorPLAF.getTableBack2()));
        // Cancel must not write the settings file at all.
        assertFalse(plafFile().exists());
    }
}
