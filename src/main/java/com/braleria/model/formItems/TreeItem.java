/*
 * Tree element with no state of its own; only the inherited name, bounds and group are saved for
 * it.
 */
package com.braleria.model.formItems;

/**
 * 表单上的树
 */
public class TreeItem extends FormItem {
    public TreeItem() {
    }
}
