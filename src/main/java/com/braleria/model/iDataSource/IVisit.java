/*
 * Declares no members; it is the return type of getVisit in IRunDataSource and
 * ITransactDataSource.
 */
package com.braleria.model.iDataSource;

public interface IVisit {
}
