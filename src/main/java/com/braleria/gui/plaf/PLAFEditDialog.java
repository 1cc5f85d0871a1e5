/*
 * Appearance settings dialog with tabs for fonts, input-field colors and tables. The font tab
 * keeps the chosen fonts only on two sample labels. OK copies them into FontPlaf, saves the
 * properties, updates the fonts and refreshes every open window. Cancel, and closing the window,
 * reload the saved properties instead, and both end by disposing the dialog.
 */
package com.braleria.gui.plaf;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.Util.PLAFFile;
import com.braleria.model.baseGui.FPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * 字体颜色设置对话框: 字体, 输入框颜色 (EditColorPanel), 表格 (TableSetPanel) 三页;
 * 确定时保存到界面设置 (下次启动也使用) 并更新已打开的窗口, 取消时放弃修改
 */
public class PLAFEditDialog extends JDialog {
    /**
     * These labels hold the chosen fonts until saveSetting copies them into FontPlaf.
     */
    private JLabel m_editFont;
    private JLabel m_titleFont;

    public PLAFEditDialog(Window parent, boolean modal) {
        super(parent, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        setTitle(BundleData.getString("字体颜色设置"));
        // The close button does nothing by itself; the listener below routes it to cancelSetting,
        // so closing behaves like Cancel.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                cancelSetting();
            }
        });
        JPanel curPanel = (JPanel) getContentPane();
        curPanel.setLayout(new BorderLayout());
        JTabbedPane tab = new JTabbedPane();
        tab.addTab(BundleData.getString("字体"), getFontPanel());
        tab.addTab(BundleData.getString("输入框颜色"), new EditColorPanel(this));
        tab.addTab(BundleData.getString("表格"), new TableSetPanel(this));
        tab.setPreferredSize(new Dimension(480, 280));
        curPanel.add(tab, BorderLayout.CENTER);
        curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
        // Called last, after all tabs and buttons are added, so the dialog is sized with its full
        // contents.
        GuiUtil.showCenterScreen(this);
    }

    /**
     * 保存设置, 已打开的窗口使用新字体
     */
    public void saveSetting() {
        // The fonts are stored before saveProperties, so the saved file contains them.
        FontPlaf.setEditFont(m_editFont.getFont());
        FontPlaf.setTitleFont(m_titleFont.getFont());
        PLAFFile.saveProperties();
        GuiUtil.changeFont();
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            // Every open window, including this dialog, is refreshed so it takes the new settings
            // before the dialog closes.
            SwingUtilities.updateComponentTreeUI(windows[i]);
        }
        dispose();
    }

    /**
     * 放弃修改 (重新读入界面设置)
     */
    public void cancelSetting() {
        // The font labels are simply dropped, because only saveSetting copies them to FontPlaf.
        PLAFFile.loadProperties();
        dispose();
    }

    private JPanel getFontPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new GridBagLayout());
        m_editFont = addFontRow(panel, 0, BundleData.getString("界面字体"), FontPlaf.getEditFont());
        m_titleFont = addFontRow(panel, 1, BundleData.getString("标题字体"), FontPlaf.getTitleFont());
        return panel;
    }

    /**
     * 一行: 名称, 字体示例, 设置按钮 (打开 FontDialog 修改示例的字体)
     */
    private JLabel addFontRow(JPanel panel, int y, String title, Font font) {
        final JLabel sample = new JLabel();
        sample.setFont(font);
        showFontName(sample);
        sample.setBorder(BorderFactory.createEtchedBorder());
        sample.setPreferredSize(new Dimension(240, 36));
        JButton but = new CommButton(BundleData.getString("设置") + "...");
        // The button names are "Font0" and "Font1", one per row.
        but.setName("Font" + y);
        but.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // FontDialog edits the sample label's font; the label text is refreshed as soon as
                // the constructor returns.
                new FontDialog(PLAFEditDialog.this, true, sample);
                showFontName(sample);
            }
        });
        panel.add(new JLabel(title + ":"), new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 10, 10), 0, 0));
        panel.add(sample, new GridBagConstraints(1, y, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 10), 0, 0));
        panel.add(but, new GridBagConstraints(2, y, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 20), 0, 0));
        return sample;
    }

    private void showFontName(JLabel sample) {
        Font font = sample.getFont();
        // Shows the family and point size, for example "Dialog 12".
        sample.setText(font.getFamily() + " " + font.getSize());
    }

    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton butOk = new CommButton(BundleData.getString("确定"));
        butOk.setName("Ok");
        butOk.setMnemonic('K');
        butOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveSetting();
            }
        });
        JButton butCancel = new CommButton(BundleData.getString("取消"));
        butCancel.setName("Cancel");
        butCancel.setMnemonic('C');
        butCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelSetting();
            }
        });
        panel.add(butOk);
        panel.add(butCancel);
        return panel;
    }
}
