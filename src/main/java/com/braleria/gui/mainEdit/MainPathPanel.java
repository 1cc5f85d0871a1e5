/*
 * Top strip with absolute positions holding an icon, a path label and two image buttons. setPath
 * records the path text and the current item. The "Upper" button hands that item to the frame's
 * setUpper, and the "Root" button asks the frame to reload with null. The constructor fixes a 700
 * by 25 preferred size and builds the strip through the protected no-argument setPath, which
 * subclasses may override.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.ImageButton;
import com.braleria.gui.main.MainFrame;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.MainListItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MainPathPanel extends FPanel {

	protected JLabel pathLable = new JLabel();
	private MainFrame m_frame = null;
	private CommButton saveBut = null, exitBut = null;
	protected MainListItem m_curItem = null;

	public MainPathPanel(MainFrame frame) {
		m_frame = frame;

		setMaximumSize(new java.awt.Dimension(32000, 32000));
		setMinimumSize(new java.awt.Dimension(700, 25));
		setPreferredSize(new java.awt.Dimension(700, 25));

		setPath();
	}

	public String getImageName() {
		return "MainPathPanel";
	}

	/**
	 * Removes both buttons and nulls them, so a later setButs call recreates them.
	 */
	protected void removeButs() {
		if (null != saveBut)
			remove(saveBut);
		if (null != exitBut)
			remove(exitBut);
		saveBut = null;
		exitBut = null;
	}

	/**
	 * The null check on saveBut alone guards creation, so repeated calls add no duplicate buttons
	 * while they exist.
	 */
	protected void setButs() {
		if (saveBut == null) {
			saveBut = new ImageButton("", "Root");
			saveBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					setRoot();
				}
			});
			saveBut.setOpaque(false);
			// These fixed x positions (705 and 760) lie beyond the 700-pixel preferred width, so
			// the buttons show only when the strip is laid out wider.
			saveBut.setBounds(705, 2, 50, 22);
			saveBut.setBorder(null);
			add(saveBut);

			exitBut = new ImageButton("", "Upper");
			exitBut.setBorder(null);
			exitBut.setBounds(760, 2, 50, 22);
			add(exitBut);
			exitBut.setOpaque(false);
			exitBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					setUpper();
				}
			});
		}
	}

	public void setPath(String value, MainListItem item) {
		pathLable.setText(value);
		pathLable.setBackground(ABorder.getBorderColor());

		m_curItem = item;

	}

	/**
	 * The null layout is what makes the setBounds calls below take effect.
	 */
	protected void setPath() {
		setLayout(null);
	 	JButton jButtonNew = GuiTools.getToolbar16Button("","","pinot", 0);
		jButtonNew.setOpaque(false);
		jButtonNew.setBounds(2, 4, 16, 16);
		add(jButtonNew);

		pathLable.setHorizontalAlignment(SwingConstants.LEFT);
		pathLable.setBounds(20, 2, 300, 20);
		add(pathLable);

		setButs();
	}

	protected void setRoot() {
		m_frame.refLoad(null);
	}

	protected void setUpper() {
		m_frame.setUpper(m_curItem);
	}

}
