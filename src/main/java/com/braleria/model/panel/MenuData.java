package com.braleria.model.panel;

import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.mainModel.MainListItem;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import javax.swing.JPanel;

public class MenuData extends JPanel {
    public MenuData(IFrame p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public File file;

    public FormFile formFile;

    public HashMap guiObjectMap;

    public Vector guiobjectNameVector;

    public EditPanel m_editPanel;

    public IFrame m_frame;

    public int m_height;

    public int m_width;

    public PanelItem panelItem;

    public Map getGuiObjectMap() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getGuiObjectNameVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLines() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(EditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeItem(MainListItem p0, Vector p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
