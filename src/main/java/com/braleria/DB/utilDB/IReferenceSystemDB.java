/*
 * Declares a marker interface that has no members.
 */
package com.braleria.DB.utilDB;

public interface IReferenceSystemDB {
}
