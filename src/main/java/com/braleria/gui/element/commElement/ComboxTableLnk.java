/*
 * Offers the four SQL join keywords JOIN, LEFT JOIN, RIGHT JOIN and INNER JOIN, in that order, in
 * a list combo box.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;

public class ComboxTableLnk extends ComBoxList
{
    public ComboxTableLnk()
    {
		addItem("JOIN");
		addItem("LEFT JOIN");
		addItem("RIGHT JOIN");
		addItem("INNER JOIN");
    }
}
