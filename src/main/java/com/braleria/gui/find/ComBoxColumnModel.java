/*
 * Offers as combo-box entries, in column order, only the data-source fields flagged both shown and
 * usable for advanced find.
 */
package com.braleria.gui.find;

import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;

import javax.swing.DefaultComboBoxModel;

public class ComBoxColumnModel extends DefaultComboBoxModel {

	public ComBoxColumnModel(IRunDataSource dataSource) {
		int size = dataSource.getColumnCount();
		for (int i = 0; i < size; i++) {
			IDataSourceField field = dataSource.getField(i);
			if (field.isShow() && field.isCanAdvFind())
				addElement(field);
		}
	}
}
