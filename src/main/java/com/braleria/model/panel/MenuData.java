/*
 * Holds the objects of one canvas page. guiObjectMap finds components by name and
 * guiobjectNameVector keeps their insertion order; setTypeItem rebuilds both. It lays out one icon
 * per child node in a grid sized from the edit panel's width. MenuDataUtil.readObjectToPanel then
 * loads the saved page, which sets file and formFile and can override positions and titles.
 * Finally the data is handed to the edit panel.
 */
package com.braleria.model.panel;

import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.mainModel.MainListItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * <h1>画布上的对象</h1>
 * guiObjectMap 按名称保存画布上的组件, guiobjectNameVector 保存加入的顺序, getLines() 为连线.
 * 主界面用 setTypeItem 把一个目录下的结点排成图标.
 */
public class MenuData extends MenuDataSimple {
    /** 主界面图标的格子大小和边距 */
    public static final int CELL_WIDTH = 100;
    public static final int CELL_HEIGHT = 90;
    public static final int MARGIN = 10;

    public File file;

    public FormFile formFile;

    public HashMap guiObjectMap;

    public Vector guiobjectNameVector;

    public EditPanel m_editPanel;

    public IFrame m_frame;

    private Vector m_lines = new Vector(10);

    /**
     * Directory now shown; its keyID also picks the canvas file name.
     */
    private MainListItem m_typeItem = null;

    public MenuData(IFrame frame) {
        m_frame = frame;
        guiObjectMap = new HashMap(20);
        guiobjectNameVector = new Vector(20);
    }

    public Map getGuiObjectMap() {
        return guiObjectMap;
    }

    public Vector getGuiObjectNameVector() {
        return guiobjectNameVector;
    }

    public Vector getLines() {
        return m_lines;
    }

    public void setEditPanel(EditPanel editPanel) {
        m_editPanel = editPanel;
    }

    /** 当前显示的目录 */
    public MainListItem getTypeItem() {
        return m_typeItem;
    }

    /**
     * 显示目录 item 下的结点 datas (MainListItem): 每个结点一个图标, 从左到右, 从上到下排列
     */
    public void setTypeItem(MainListItem item, Vector datas) {
        m_typeItem = item;
        guiObjectMap.clear();
        guiobjectNameVector.removeAllElements();
        m_lines.removeAllElements();
        int panelWidth = 0;
        if (null != m_editPanel)
            panelWidth = m_editPanel.getWidth();
        // Without a panel, or before it has a size, a width of 800 pixels is assumed.
        if (panelWidth <= 0)
            panelWidth = 800;
        // Number of columns that fit between the margins, at least 1. Example: width 800 gives
        // (800 - 20) / 100 = 7 columns.
        int cols = Math.max(1, (panelWidth - 2 * MARGIN) / CELL_WIDTH);
        int size = datas == null ? 0 : datas.size();
        for (int i = 0; i < size; i++) {
            MainListItem child = (MainListItem) datas.get(i);
            MenuGuiElement element = new MenuGuiElement(child);
            // Named from the node key, the same name stored in the canvas file, so
            // readObjectToPanel can find each icon.
            element.setName("Menu" + child.getKeyID());
            // Example: index 9 with 7 columns is column 2 of row 1, so x = 10 + 200 = 210 and y =
            // 10 + 90 = 100, with size 90 by 80.
            element.setBounds(MARGIN + (i % cols) * CELL_WIDTH, MARGIN + (i / cols) * CELL_HEIGHT,
                    CELL_WIDTH - MARGIN, CELL_HEIGHT - MARGIN);
            guiObjectMap.put(element.getName(), element);
            guiobjectNameVector.add(element.getName());
        }
        // Ceiling division: 9 icons in 7 columns give 2 rows, so the size is 20 + 700 = 720 wide
        // and 20 + 180 = 200 high; no icons give 20 by 20.
        int rows = (size + cols - 1) / cols;
        setWidth(2 * MARGIN + Math.min(size, cols) * CELL_WIDTH);
        setHeight(2 * MARGIN + rows * CELL_HEIGHT);
        // Runs after the grid layout so saved positions and titles win; it may also enlarge the
        // canvas to the saved page size.
        MenuDataUtil.readObjectToPanel(this);
        if (null != m_editPanel) {
            // The panel's old data is removed before this data is set, then the panel is marked
            // dirty and repainted.
            m_editPanel.deletePanelData();
            m_editPanel.setPanelData(this);
            m_editPanel.setIsDocDirty(true);
            m_editPanel.repaint();
        }
    }
}
