/*
 * Draws the note box of the workflow diagram: a pale yellow rectangle with a grey border that
 * holds the name and memo of the workflow the model returns.
 */
package com.braleria.model.wfPanel;

import com.braleria.model.formItems.infoGuiModel;
import com.braleria.model.panel.iWfItem;
import com.braleria.model.wfModel.WorkFlowItem;
import java.awt.Color;
import java.awt.Graphics;

/**
 * 流程画布上的注释: 显示流程的名称和说明
 */
public class InfoGui extends iWfItem {
    private infoGuiModel m_model;

    public InfoGui(infoGuiModel model) {
        m_model = model;
        setName(model.getName());
        setBounds(model.getBounds());
    }

    infoGuiModel getModel() {
        return m_model;
    }

    protected void paintComponent(Graphics g) {
        WorkFlowItem item = m_model.getModel();
        g.setColor(new Color(255, 255, 225));
        g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setColor(Color.gray);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setColor(Color.black);
        String[] texts = {item.getName(), item.getMemo()};
        // Each text gets its own line, 18 pixels apart and starting at baseline 18; a null text is
        // skipped but keeps its line.
        for (int i = 0; i < texts.length; i++) {
            if (null != texts[i])
                g.drawString(texts[i], 6, 18 + 18 * i);
        }
    }
}
