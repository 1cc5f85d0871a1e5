package com.braleria.model.Util;

/**
 * Gets and sets a component's value, as the find logic does.
 */
public interface IEditor {
    Object getValue();

    void setValue(Object p0);
}
