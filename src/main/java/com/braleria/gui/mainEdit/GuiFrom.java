/*
 * Builds an editing view that puts an EditPanel in a bordered container, with a vertical scroll
 * bar to its east and a horizontal one to its south. The constructor creates and colours the
 * scroll bars and panels, then calls initPanel to create the edit panel, initScrollBar to attach
 * listeners, and initCompoent to lay everything out. That order is required, because both later
 * steps use jPanelReport. When the edit panel is resized, the scroll bar ranges are recomputed
 * from the size stored in its panel data. Moving either scroll bar marks the edit panel's document
 * dirty and repaints it.
 */
package com.braleria.gui.mainEdit;

import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuData;
import com.braleria.model.panel.MenuDataSimple;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class GuiFrom extends FPanel {
	/**
	 * Sets the layouts and fixed sizes of the containers and nests them. It expects the scroll
	 * bars, panels and jPanelReport to exist already, so it runs last in the constructor.
	 */
	private void initCompoent() {
		JPanel jPanelCorner = new FPanel();

		jPanelSuperContainer.setLayout(new BorderLayout());

		jPanelReportContainer.setLayout(new BorderLayout());

		// Null layout with a fixed 16-pixel width makes this a thin strip whose children would
		// need explicit bounds.
		jPanelVRule.setLayout(null);
		jPanelVRule.setBackground(new java.awt.Color(255, 255, 255));
		jPanelVRule.setMaximumSize(new java.awt.Dimension(16, 32000));
		jPanelVRule.setMinimumSize(new java.awt.Dimension(16, 16));
		jPanelVRule.setPreferredSize(new java.awt.Dimension(16, 32767));

		jPanelHContainerRule.setLayout(new BorderLayout());
		jPanelHContainerRule.setBackground(new java.awt.Color(255, 255, 255));
		jPanelHContainerRule.setMaximumSize(new java.awt.Dimension(32767, 16));
		jPanelHContainerRule.setMinimumSize(new java.awt.Dimension(16, 16));
		jPanelHContainerRule.setPreferredSize(new java.awt.Dimension(32767, 16));

		jPanelCorner.setLayout(null);
		jPanelCorner.setBorder(ABorder.getABorder());
		jPanelCorner.setMaximumSize(new java.awt.Dimension(16, 16));
		jPanelCorner.setMinimumSize(new java.awt.Dimension(16, 16));
		jPanelCorner.setPreferredSize(new java.awt.Dimension(16, 16));

		// The corner square and the ruler go into the ruler container only for design type 2. For
		// any other type that container stays empty.
		if (m_typeDesign == 2) {
			jPanelHContainerRule.add(jPanelCorner, java.awt.BorderLayout.WEST);
			jPanelHContainerRule.add(jHorizontalRule, java.awt.BorderLayout.CENTER);
		}

		jPanelReportContainer.add(jPanelReport, BorderLayout.CENTER);

		jPanelSuperContainer.add(jPanelReportContainer, java.awt.BorderLayout.CENTER);
		jPanelSuperContainer.add(jVerticalScrollBar, java.awt.BorderLayout.EAST);
		jPanelSuperContainer.add(jHorizontalScrollBar, java.awt.BorderLayout.SOUTH);

		// A maximum of 0 leaves nothing to scroll until the first resize event sets real ranges in
		// jPanelReportComponentResized.
		jHorizontalScrollBar.setValue(0);
		jVerticalScrollBar.setValue(0);
		jHorizontalScrollBar.setMaximum(0);
		jVerticalScrollBar.setMaximum(0);
		// A JScrollBar made with the no-argument constructor is vertical, so the horizontal bar
		// must be switched explicitly.
		jHorizontalScrollBar.setOrientation(javax.swing.JScrollBar.HORIZONTAL);
	}

	/**
	 * Never null after construction, because initPanel creates the edit panel inside the
	 * constructor.
	 */
	public EditPanel getGuiPanel() {
		return jPanelReport;
	}

	/**
	 * Created at declaration, so the ruler already exists when initCompoent may add it for design
	 * type 2.
	 */
	private com.braleria.gui.mainEdit.JRulePanel jHorizontalRule = new com.braleria.gui.mainEdit.JRulePanel();
	private javax.swing.JPanel jPanelVRule;
	private javax.swing.JPanel jPanelHContainerRule;
	private javax.swing.JScrollBar jHorizontalScrollBar;
	private javax.swing.JScrollBar jVerticalScrollBar;
	private EditPanel jPanelReport;
	private javax.swing.JPanel jPanelSuperContainer;
	private javax.swing.JPanel jPanelReportContainer;
	private IFrame frame;
	private MenuData guiPanelData = null;

	/**
	 * Design type 2 selects an EditPanel and places the ruler. Any other value selects an
	 * EditPanel2 and places no ruler.
	 */
	private int m_typeDesign = 0;

	public IFrame getMyJFrame() {
		return frame;
	}

	public JRulePanel getJHorizontalRule() {
		return jHorizontalRule;
	}

	public JScrollBar getJHorizontalScrollBar() {
		return jHorizontalScrollBar;
	}

	public JScrollBar getJVerticalScrollBar() {
		return jVerticalScrollBar;
	}

	public String getImageName() {
		return "GuiFrom";
	}

	/**
	 * The backgrounds set to white just below are later overwritten with the border colour. Only
	 * the borders differ between the two groups of panels.
	 */
	public GuiFrom(IFrame value, int typeDesign) {
		frame = value;
		m_typeDesign = typeDesign;
		jVerticalScrollBar = new javax.swing.JScrollBar();
		jHorizontalScrollBar = new javax.swing.JScrollBar();
		jPanelVRule = new javax.swing.JPanel();
		jPanelVRule.setBackground(Color.white);
		jPanelReportContainer = new FPanel();
		jPanelSuperContainer = new FPanel();
		jPanelHContainerRule = new javax.swing.JPanel();
		jPanelHContainerRule.setBackground(Color.white);
		
		jVerticalScrollBar.setBorder(ABorder.getABorder());
		jHorizontalScrollBar.setBorder(ABorder.getABorder());
		jPanelVRule.setBorder(new ABorder(Color.white));
		jPanelReportContainer.setBorder(ABorder.getABorder());
		jPanelSuperContainer.setBorder(ABorder.getABorder());
		jPanelHContainerRule.setBorder(new ABorder(Color.white));
		
		jVerticalScrollBar.setBackground(ABorder.getBorderColor());
		jHorizontalScrollBar.setBackground(ABorder.getBorderColor());
		jPanelVRule.setBackground(ABorder.getBorderColor());
		jPanelReportContainer.setBackground(ABorder.getBorderColor());
		jPanelSuperContainer.setBackground(ABorder.getBorderColor());
		jPanelHContainerRule.setBackground(ABorder.getBorderColor());
		setLayout(new BorderLayout());
		// Must run before initScrollBar and initCompoent, since both dereference the edit panel
		// that it creates.
		initPanel(true);
		initScrollBar();
		initCompoent();
		add(jPanelSuperContainer, BorderLayout.CENTER);
	}

	/**
	 * Drops every reference held by this view before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		jHorizontalRule = null;
		jPanelVRule = null;
		jPanelHContainerRule = null;
		jPanelReport = null;
		jPanelSuperContainer = null;
		jPanelReportContainer = null;
		jHorizontalScrollBar = null;
		jVerticalScrollBar = null;
		frame = null;
		guiPanelData = null;
		super.finalize();
	}

	private MenuDataSimple getPanelData() {
		return jPanelReport.getPanelData();
	}

	/**
	 * The frame's form panel is re-read on every call. The edit panel, however, is created only
	 * once, so later calls keep the existing one.
	 */
	public void initPanel(boolean isNeedProperty) {
		guiPanelData = frame.getFormPanel();
		if (null == jPanelReport) {
			if (m_typeDesign == 2)
				jPanelReport = new EditPanel(this, m_typeDesign);
			else
				jPanelReport = new EditPanel2(this, m_typeDesign);
		}
	}

	private void initScrollBar() {
		// Ties scroll bar ranges to the edit panel's size, so they refresh whenever the layout
		// resizes it.
		jPanelReport.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {

				jPanelReportComponentResized(evt);
			}
		});

		jHorizontalScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				jHorizontalScrollBarAdjustmentValueChanged(evt);
			}
		});

		jVerticalScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				jVerticalScrollBarAdjustmentValueChanged(evt);
			}
		});

		jVerticalScrollBar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jVerticalScrollBarKeyPressed(evt);
			}
		});

		jVerticalScrollBar.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				jVerticalScrollBarMouseReleased(evt);
			}
		});

	}

	/**
	 * The new value is not forwarded here. Setting the document dirty makes the next repaint
	 * redraw it.
	 */
	private void jHorizontalScrollBarAdjustmentValueChanged(
			java.awt.event.AdjustmentEvent evt) {
		jPanelReport.setIsDocDirty(true);
		jPanelReport.repaint();
	}

	/**
	 * Example: panel data width 500 and edit panel width 530 meets 530 >= 519, so the maximum and
	 * visible amount are both 500, the value resets to 0 and nothing scrolls. With an edit panel
	 * width of 400, the maximum becomes 519 and the visible amount 400, so the bar scrolls over 0
	 * to 119. The extra 19 pixels are added only in the scrolling case, and the height is handled
	 * the same way.
	 */
	final void jPanelReportComponentResized(ComponentEvent evt) {
		if (jPanelReport.getWidth() >= (getPanelData().getWidth() + 19)) {
			jHorizontalScrollBar.setMaximum(getPanelData().getWidth());
			jHorizontalScrollBar.setVisibleAmount(jHorizontalScrollBar
					.getMaximum());
			jHorizontalScrollBar.setValue(0);
		} else {
			jHorizontalScrollBar.setMaximum(getPanelData().getWidth() + 19);
			jHorizontalScrollBar.setVisibleAmount(jPanelReport.getWidth());
		}

		if (jPanelReport.getHeight() >= (getPanelData().getHeight() + 19)) {
			jVerticalScrollBar.setMaximum(getPanelData().getHeight());
			jVerticalScrollBar.setVisibleAmount(jVerticalScrollBar.getMaximum());
			jVerticalScrollBar.setValue(0);
		} else {
			jVerticalScrollBar.setMaximum(getPanelData().getHeight() + 19);
			jVerticalScrollBar.setVisibleAmount(jPanelReport.getHeight());
		}
	}

	private void jVerticalScrollBarAdjustmentValueChanged(
			java.awt.event.AdjustmentEvent evt) {
		jPanelReport.setIsDocDirty(true);
		jPanelReport.repaint();

	}

	final void jVerticalScrollBarKeyPressed(java.awt.event.KeyEvent evt) {
	}

	final void jVerticalScrollBarMouseReleased(java.awt.event.MouseEvent evt) {
	}

}
