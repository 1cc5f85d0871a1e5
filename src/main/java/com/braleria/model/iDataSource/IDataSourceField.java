/*
 * Describes one data-source column for display and reports: title, name, format, display type,
 * grouping, ordering and total mode, with setters for order, direction, state and width.
 */
package com.braleria.model.iDataSource;

public interface IDataSourceField {
    int getDisplayType();

    int getFieldLocal();

    String getFormat();

    int getLngGroupBy();

    int getLngOrder();

    String getName();

    String getTitle();

    int getTotalModel();

    boolean isCanAdvFind();

    boolean isCrossTitle();

    boolean isDesc();

    boolean isShow();

    void setDesc(boolean p0);

    void setLngOrder(int p0);

    void setState(int p0);

    void setWidth(int p0);
}
