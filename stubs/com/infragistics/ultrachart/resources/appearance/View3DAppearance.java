// Stand-in for Infragistics UltraChart com.infragistics.ultrachart.resources.appearance.View3DAppearance: the 3D view
// angles of a JFCChart, written from the project's callers.
package com.infragistics.ultrachart.resources.appearance;

public class View3DAppearance extends Appearance {
    private int xRotation = 315, yRotation = 13;

    /** Rotation around the vertical axis in degrees: sets the direction of the 3D depth. */
    public void setXRotation(int degrees) {
        xRotation = degrees;
        fireChanged();
    }

    /** Tilt in degrees: sets how deep the 3D effect is. */
    public void setYRotation(int degrees) {
        yRotation = degrees;
        fireChanged();
    }

    public int getXRotation() { return xRotation; }

    public int getYRotation() { return yRotation; }
}
