/*
 * Offers a blank entry and the connectors And, Or and Not in a list combo box, each padded with
 * spaces.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;

public class ComboxRelative extends ComBoxList
{
    public ComboxRelative()
    {
		addItem("  ");
		addItem(" And ");
		addItem(" Or ");
		addItem(" Not ");
    }
}
