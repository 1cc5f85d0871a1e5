/*
 * Exposes a data source's columns and Excel file for report creation.
 */
package com.braleria.model.iDataSource;

import java.io.File;

public interface IDataSourceCreateReport {
    void clearExcleFile();

    int getColumnCount();

    File getExcleFile2();

    IDataSourceField getField(int p0);

    void saveExcle(File p0);
}
