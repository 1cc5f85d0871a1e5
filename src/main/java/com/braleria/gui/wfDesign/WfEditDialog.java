/*
 * A modal dialog that opens one WorkFlowItem in a WFDesignEditPanel for editing. initPanel builds
 * the wfDesignData model, binds the panel to it, loads the item, lays out the panel and calls
 * setOpenState. getFormPanel exposes that model to the frame, and setCanEdit passes edit
 * permission to the panel.
 */
package com.braleria.gui.wfDesign;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuData;
import com.braleria.model.panel.iWfItem;
import com.braleria.model.wfModel.WorkFlowItem;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class WfEditDialog extends ArchesDialog implements IFrame{
	private JPanel centerPanel = null;
	private wfDesignData m_dataModel = null;
	
	private WFDesignEditPanel menuPanel;
	

	public WfEditDialog(JDialog parent,WorkFlowItem item) {
		super(parent, true);
		setTitle(BundleData.getString("流程编辑"));
		initPanel(item);
	}

	public void disposePanel() { 
		if(null != centerPanel) {
			centerPanel = null;
		}
	}

	public MenuData getFormPanel() { 
		return m_dataModel;
	}

	private void initPanel(WorkFlowItem item) {
		// The model is created before the panel and filled after it, so the panel already holds
		// the model when the item's data is loaded.
		m_dataModel = new wfDesignData(this);
		menuPanel = new WFDesignEditPanel(this, m_dataModel);
		m_dataModel.setFormXmlData(item);
		JPanel curPanel = (JPanel) getContentPane();
		curPanel.setPreferredSize(new Dimension(820, 620));
		curPanel.setLayout(new BorderLayout());
		curPanel.add(menuPanel, BorderLayout.CENTER);
		
		setOpenState();
	}
	public void setCanEdit(iWfItem value) {
		menuPanel.setCanEdit(value);
	}
	public void setSelectItem( MainListItem mainListItem ) {
	}
}
