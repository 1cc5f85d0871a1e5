/*
 * Callbacks a canvas editor exposes: its panel data, repainting, the dirty flag, line type and
 * workflow settings.
 */
package com.braleria.model.panel;

public interface EditSimple {
    MenuDataSimple getPanelData();

    void repaint();

    void setIsDocDirty(boolean p0);

    void setTypeLine(int p0);

    void setWorkFlowProperty();
}
