/*
 * Empty marker interface that declares no constants or methods.
 */
package com.braleria.model.panel;

public interface AButtonConstant {
}
