/*
 * Builds the workflow design editing panel, with the toolbar on top and a GuiFrom in the centre.
 * The GuiFrom's inner panel is marked editable and handed to both the data model and the toolbar,
 * so all three work on one edit panel.
 */
package com.braleria.gui.wfDesign;

import com.braleria.gui.mainEdit.GuiFrom;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.iWfItem;

import java.awt.BorderLayout;

public class WFDesignEditPanel extends FPanel
{
    private WFDesignToolbar menuToolbar = null;
    private GuiFrom centerPanel = null;

    public WFDesignEditPanel(IFrame w, wfDesignData dataModel)
    {
    	menuToolbar = new WFDesignToolbar(w,dataModel);
    	centerPanel = new GuiFrom(w,3);
    	// The same panel object goes to the data model and then to the toolbar; the toolbar needs
    	// it before its cursor, line or property buttons are pressed.
    	dataModel.setEditPanel(centerPanel.getGuiPanel());
    	centerPanel.getGuiPanel().setEdit(true);
    	menuToolbar.setEditPanel(centerPanel.getGuiPanel());
      
    	setLayout(new BorderLayout());
        add(menuToolbar, "North");
        add(centerPanel, "Center");
    }

    protected void finalize()throws Throwable 
    { 
        super.finalize(); 
    }

    public GuiFrom getGuiFrom()
    {
        return centerPanel;
    }

    public String getImageName()
    {
        return "WFDesignEditPanel";
    }

    /**
     * The toolbar alone decides what the selection enables.
     */
    public void setCanEdit(iWfItem wfItem)
    {
        menuToolbar.setCanEdit(wfItem);
    }
}
