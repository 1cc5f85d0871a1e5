/*
 * Declares an empty public class with no fields or methods.
 */
package com.braleria.model.report.transact;

public class CrossReportDataSource {
}
