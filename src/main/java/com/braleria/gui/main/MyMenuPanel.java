/*
 * Builds a toolbar strip fixed at 900 by 48 pixels that shows one button per menu item inside a
 * JViewport. When there are more than 18 items, < and > buttons are added to shift the view
 * sideways. The constructor lays out the viewport and the optional scroll buttons, then initButs
 * fills the inner panel. The panel itself listens to every button: an item button passes its
 * stored MainListItem and the frame to MainLIst.runMenu, and a scroll button moves the viewport.
 */
package com.braleria.gui.main;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.IWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JViewport;

public class MyMenuPanel
    extends FPanel
    implements ActionListener {
  /**
   * Menu entries to show. Every element must be a MainListItem because initButs casts each one,
   * and a null vector fails at size() in the constructor.
   */
  private Vector m_buts = null;
  private JFrame m_frame = null;
  private CommButton left;
  private CommButton right;
  private FPanel centerPane;
  private JViewport viewport;

  public MyMenuPanel(Vector buts, JFrame frame) {
    m_buts = buts;
    m_frame = frame;

    viewport = new JViewport();
    this.setLayout(new BorderLayout());

    left = new CommButton();
    left.setText("<");

    right = new CommButton();
    right.setText(">");

    left.addActionListener(this);
    right.addActionListener(this);
    centerPane = new FPanel();
    centerPane.setImageName("ToolBarModelPanel");
    FlowLayout layer = new FlowLayout();
    layer.setAlignment(FlowLayout.LEFT);
    centerPane.setLayout(layer);
    viewport.add(centerPane, null);
    // Maximum, minimum and preferred sizes are all equal, so any layout that honours them keeps
    // the strip at exactly 900 by 48.
    this.setMaximumSize(new Dimension(900, 48));
    this.setMinimumSize(new Dimension(900, 48));
    this.setPreferredSize(new Dimension(900, 48));
    // scroll buttons only when the buttons do not fit
    if (m_buts.size() > 18) {
      this.add(left, BorderLayout.WEST);
      this.add(right, BorderLayout.EAST);
    }
    this.add(viewport, BorderLayout.CENTER);
    initButs(centerPane);
  }

  public void actionPerformed(ActionEvent e) {
    // Item buttons are checked first, so only a source that is not an AMenuButton reaches the
    // scroll branch below.
    if (e.getSource() instanceof AMenuButton) {
      AMenuButton but = (AMenuButton) e.getSource();
      MainListItem item = (MainListItem) but.getObject();
      MainLIst.runMenu(item, m_frame);
    }
    else {
      // Each click moves the requested area by 45 pixels. With the visible area at x = 0, one
      // click on > asks for x = 45, and one click on < from there asks for x = 0 again.
      Rectangle curRect = viewport.getVisibleRect();
      if (e.getSource().equals(left)) {
        curRect.setLocation(curRect.getLocation().x - 45,
                            curRect.getLocation().y);
      }
      if (e.getSource().equals(right)) {
        curRect.setLocation(curRect.getLocation().x + 45,
                            curRect.getLocation().y);
      }
      viewport.scrollRectToVisible(curRect);
    }

  }

  private void initButs(JPanel center) {
    int size = m_buts.size();

    for (int i = 0; i < size; ++i) {
      MainListItem menuItem = (MainListItem) m_buts.get(i);
      AMenuButton button = new AMenuButton();
      // The item is stored on the button so that actionPerformed can read it back with getObject
      // when the button is pressed.
      button.setObject(menuItem);
      GuiTools.getToolbarButton(button, menuItem.getMyCode(),
                                menuItem.getShortTitle(),
                                menuItem.getTitle(), "", "", 0);
      button.setIcon(menuItem.getIcon());
      button.addActionListener(this);
      // The frame is cast to IWindow here, so a frame that does not implement IWindow throws
      // ClassCastException as soon as the vector holds at least one item.
      button.setIWindow( (IWindow) m_frame);
      center.add(button);
    }
  }
}
