/*
 * Declares no members; it names a type without requiring any behaviour.
 */
package com.braleria.model.iDataSource;

public interface ITableModel {
}
