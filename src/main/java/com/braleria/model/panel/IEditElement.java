/*
 * Getters and setters for the bounds, name and tab order of an element on a design canvas.
 */
package com.braleria.model.panel;

public interface IEditElement {
    int getHeight();

    String getName();

    int getTabIndex();

    int getWidth();

    int getX();

    int getY();

    void setHeight(int p0);

    void setName(String p0);

    void setTabIndex(int p0);

    void setWidth(int p0);

    void setX(int p0);

    void setY(int p0);
}
