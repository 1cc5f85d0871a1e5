/*
 * Tree data access: all objects, tree nodes for a given value, a name, and deletion of a
 * DataRowModel.
 */
package com.braleria.model.lInterface;

import com.braleria.model.other.DataRowModel;
import java.util.Vector;

public interface ITreeModel {
    void delete(DataRowModel p0);

    Vector getAllObject();

    Object getName();

    Vector getTreeNodes(Object p0);
}
