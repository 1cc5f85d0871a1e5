/*
 * Loads and saves the menu canvas of one directory and opens a designer for it. readObjectToPanel
 * reads the file named from the directory key into data.formFile, adds an empty page when none was
 * read, then moves and retitles the matching icons. saveObjectToXml writes the canvas back to that
 * file and stores it. design builds a second MenuData on a design canvas from the main window's
 * current icons. Its Save button writes that canvas and redraws the main window's directory.
 */
package com.braleria.model.panel;

import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.mainEdit.CFromDataUtil;
import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.gui.mainEdit.GuiFrom;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.formItems.TextItem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 主界面菜单画布: 每个目录的画布文件 (表 DataFile 的 MenuPanel&lt;目录 keyID&gt;.xml) 保存其图标的位置和标题
 */
public abstract class MenuDataUtil {
    public MenuDataUtil() {
    }

    /** 菜单图标 (48x48) 所在的目录 */
    public static String getMenuIConPath() {
        return new File(SystemEnv.getUserDir(), "images/48").getPath();
    }

    private static String getFileName(MenuData data) {
        // No directory maps to key 0. Example: directory keyID 15 gives MenuPanel15.xml.
        return "MenuPanel" + (null == data.getTypeItem() ? 0 : data.getTypeItem().getKeyID()) + ".xml";
    }

    /**
     * 读入目录的画布文件 (没有时为一个空页), 图标按其中保存的位置 (加边距 10) 和标题放置
     */
    public static void readObjectToPanel(MenuData data) {
        String name = getFileName(data);
        data.formFile = new FormFile();
        // When this is null the read is skipped, and the page check below adds a page if none
        // exists.
        data.file = FileDataUtil.getFile(name);
        try {
            if (null != data.file) {
                data.formFile.setFile(data.file);
                data.formFile.readXmlFile();
            }
        } catch (Exception ex) {
            // A file that cannot be read is logged and its pages are dropped, so the empty-page
            // branch below replaces it.
            Log.error("readObjectToPanel", ex);
            data.formFile.getTabs().clear();
        }
        if (null == data.formFile.getTab(0)) {
            // The new page gets a file at the path this name maps to, so a later save writes
            // there.
            data.file = new File(FileDataUtil.getFilePath(name));
            data.formFile.setFile(data.file);
            PanelItem panel = new PanelItem();
            panel.setTitle(null == data.getTypeItem() ? "" : data.getTypeItem().getTitle());
            data.formFile.getTabs().add(panel);
        }
        data.panelItem = data.formFile.getTab(0);
        // The canvas only grows here: it takes the larger of the grid size and the saved page size
        // in each direction.
        data.setWidth(Math.max(data.getWidth(), data.panelItem.getWidth()));
        data.setHeight(Math.max(data.getHeight(), data.panelItem.getHeight()));
        Vector objs = data.panelItem.getObjects();
        for (int i = 0; i < objs.size(); i++) {
            // Only text items whose name matches an icon in the map are applied; other saved
            // objects are skipped, and icons with no saved entry keep their grid place.
            Object comp = objs.get(i) instanceof TextItem ? data.getGuiObjectMap().get(((TextItem) objs.get(i)).getName()) : null;
            if (comp instanceof MenuGuiElement) {
                TextItem item = (TextItem) objs.get(i);
                ((MenuGuiElement) comp).setBounds(item.getX() + 10, item.getY() + 10, item.getWidth(), item.getHeight());
                ((MenuGuiElement) comp).setText2(item.getTitle());
            }
        }
    }

    /** 画布上的图标 (CFromDataUtil.saveObjectToXml) 写入画布文件并保存到表 DataFile */
    public static void saveObjectToXml(MenuData data) throws Exception {
        // Order matters: the canvas objects go into formFile first, the XML is then written to
        // data.file, and that file is stored under the same name readObjectToPanel reads.
        CFromDataUtil.saveObjectToXml(data, data.formFile);
        data.formFile.saveXMLFile();
        FileDataUtil.saveFile(getFileName(data), data.file);
    }

    /**
     * 菜单画布设计: 主界面当前目录的图标在设计画布 (GuiFrom typeDesign 2) 上, 可拖动, 双击或"属性"编辑;
     * "保存"后主界面重新显示该目录
     */
    public static JDialog design(JFrame frame) {
        // The frame must implement IFrame, or this cast throws ClassCastException.
        MenuData main = ((IFrame) frame).getFormPanel();
        Vector datas = new Vector();
        // Collects the menu nodes behind the main window's icons in display order, so the design
        // canvas shows the same set.
        for (int i = 0; i < main.getGuiObjectNameVector().size(); i++)
            datas.add(((MenuGuiElement) main.getGuiObjectMap().get(main.getGuiObjectNameVector().get(i))).getItem());
        JDialog dialog = new JDialog(frame, BundleData.getString("菜单画布设计") + " - "
                + (null == main.getTypeItem() ? "" : main.getTypeItem().getTitle()), false);
        GuiFrom guiFrom = new GuiFrom((IFrame) frame, 2);
        EditPanel panel = guiFrom.getGuiPanel();
        // A separate MenuData for the design canvas; the main window's data stays untouched until
        // Save.
        MenuData data = new MenuData((IFrame) frame);
        data.setEditPanel(panel);
        panel.setEdit(true);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton property = new CommButton(BundleData.getString("属性"), "Property", 'P');
        property.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                panel.showProperty();
            }
        });
        JButton save = new CommButton(BundleData.getString("保存"), "Save", 'S');
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // After writing the design layout, setTypeItem runs again on the main data; it
                    // re-reads the saved file and redraws the main panel with the new positions.
                    saveObjectToXml(data);
                    main.setTypeItem(main.getTypeItem(), datas);
                } catch (Exception ex) {
                    Log.error("MenuDataUtil.design", ex);
                }
            }
        });
        JButton close = new CommButton(BundleData.getString("关闭"), "Close", 'C');
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        buttons.add(property);
        buttons.add(save);
        buttons.add(close);
        dialog.getContentPane().add(guiFrom, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(820, 520);
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
        // Filled only after the dialog is shown; the dialog is modeless, so setVisible returns at
        // once and the grid uses the design panel's width.
        data.setTypeItem(main.getTypeItem(), datas);
        return dialog;
    }
}
