/*
 * Exposes a single AhTableModel through getTableModel.
 */
package com.braleria.model.lInterface;

import com.braleria.model.baseModel.AhTableModel;

public interface ILookupModel {
    AhTableModel getTableModel();
}
