/*
 * Cell read by row and column plus save; AListModel.getColModel returns a ListColModel through
 * this type.
 */
package com.braleria.model.lInterface;

public interface ITableEdit {
    Object getValueAt(int p0, int p1);

    void save();
}
