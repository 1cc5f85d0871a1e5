/*
 * Describes one editable form field: title, name, display type, length, decimals, format, range
 * and list limits, defaults, reference settings, tab order, flags such as read-only or barcode,
 * and a value read and written through getValue and setValue.
 */
package com.braleria.model.iDataSource;

public interface IEditField {
    int getAlign();

    int getDecimes();

    String getDefault();

    int getDisplayType();

    String getExChar();

    int getFieldLength();

    String getFormat();

    String getLists();

    String getMaxValue();

    String getMessageHelp();

    String getMinValue();

    String getName();

    Object getOldDefault();

    String getRefFieldName();

    int getRefID();

    int getRefType();

    int getSystemIDRef();

    int getTabIndex();

    String getTitle();

    String getVFormat();

    Object getValue();

    String getWholeCondtion();

    boolean isBarCode();

    boolean isCanSetDefault();

    boolean isCanVisible();

    boolean isEdit();

    boolean isForbid();

    boolean isReadOnly();

    boolean isRefEdit();

    void setValue(Object p0);
}
