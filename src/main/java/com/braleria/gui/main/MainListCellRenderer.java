/*
 * Draws each MainListItem as a centred tile: a 48-pixel icon above the title, with a folder-style
 * icon ("typeMenu") for items with sub-items and "MenuItem" for leaves. The tooltip is the item's
 * memo, or its title when the memo is blank. A single JLabel is reused for every cell, so each
 * call sets every property again.
 */
package com.braleria.gui.main;

import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.iconFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MainListCellRenderer extends JLabel implements ListCellRenderer {
  public MainListCellRenderer() {
    super();
  }

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {
    if (value instanceof MainListItem) {
      setHorizontalAlignment(CENTER);
      setVerticalAlignment(CENTER);
      setHorizontalTextPosition(CENTER);
      setVerticalTextPosition(BOTTOM);
      setFont(getFont().deriveFont(Font.PLAIN));
      setOpaque(false);
      setBorder(BorderFactory.createLineBorder(Color.WHITE,1));
      MainListItem m = (MainListItem) value;
      this.setText(m.getTitle());
      Icon icon = null;
      // If the icon lookup or the memo read throws, the cell is drawn without an icon.
      boolean succes = true;
      try {
        if (m.isHaveSub()) {
          icon = iconFactory.getUser48ImageIcon("typeMenu");
        }
        else {
          icon = iconFactory.getUser48ImageIcon("MenuItem");
        }
        String tip = m.getMemo();
        // A null or whitespace-only memo falls back to the title.
        if (tip == null || tip.trim().length() == 0)
          tip = m.getTitle();
        this.setToolTipText(tip);
      }
      catch (Exception e) {
        this.setIcon(null);
        succes = false;
      }
      if (succes)
       this.setIcon(icon);
      // Selected cells get a light blue background and all others get white.
      if (isSelected) {
        this.setBackground(new Color(153, 204, 255));
      }
      else {
        this.setBackground(Color.white);
      }

      return this;
    }
    // Any other value must already be a Component, or this cast throws ClassCastException.
    return (Component) value;

  }

}
