/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package com.braleria.gui.element.tableEditor;

public interface ITableValueEdit {
}
