/*
 * A display canvas where each MenuGuiElement icon opens its menu item through the frame's
 * setSelectItem, either on a left-button release over the pressed icon or on Enter for the
 * selection, outside edit mode. Its own listener classes replace the base canvas listeners, and
 * setPanelLister attaches EditPanel2Item listeners instead of the dragging adapter. Other keys
 * keep the base arrow-key selection.
 */
package com.braleria.gui.mainEdit;

import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuGuiElement;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * <h1>显示用的画布 (主界面, 工作流查看)</h1>
 * 主界面上每个菜单结点是一个图标 (MenuGuiElement): 单击打开 (目录显示下一级, 菜单运行),
 * 方向键选择, 回车打开选中的图标.
 */
public class EditPanel2 extends EditPanel {
    public EditPanel2(GuiFrom guiFrom, int typeDesign) {
        super(guiFrom, typeDesign);
    }

    protected void addListeners() {
        addMouseListener(new EditPanel2MouseListener(this));
        addMouseMotionListener(new EditPanel2MotionListener(this));
        addKeyListener(new EditPanel2KeyListener(this));
    }

    /** 画布上的组件: 鼠标移上时为手形, 按下时选中 */
    public void setPanelLister(Object comp) {
        Component c = (Component) comp;
        c.addMouseMotionListener(new EditPanel2ItemMotionListener(this));
        c.addMouseListener(new EditPanel2ItemMouseListener(this));
    }

    /** 鼠标在图标上 */
    public void MouseMoved(MouseEvent evt) {
        // The hand cursor is set on the icon under the mouse, not on the canvas.
        evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /** 在图标上按下: 选中它 */
    public void MousePressed(MouseEvent evt) {
        requestFocusInWindow();
        setSelected(evt.getComponent());
    }

    /**
     * 松开鼠标: 在非编辑状态下, 松开在按下的图标上即打开它
     */
    public void jPanelReportMouseReleased(MouseEvent evt) {
        super.jPanelReportMouseReleased(evt);
        Component comp = evt.getComponent();
        // An item opens only outside edit mode, when the event comes from an item, that item is
        // still the one selected on press, and the release lies inside it in its own coordinates.
        // Releasing after dragging off the icon therefore opens nothing.
        if (m_isEdit || comp == this || comp != m_selected || !comp.contains(evt.getPoint()))
            return;
        // Only the left button opens.
        if (evt.getButton() == MouseEvent.BUTTON1)
            openElement(comp);
    }

    public void jPanelReportKeyPressed(KeyEvent evt) {
        // Enter opens the selection outside edit mode; other keys go to the base arrow-key
        // navigation.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!m_isEdit && null != m_selected)
                openElement(m_selected);
        } else
            super.jPanelReportKeyPressed(evt);
    }

    /**
     * 打开图标对应的结点: 交给窗口 (主界面的 setSelectItem)
     */
    protected void openElement(Component comp) {
        // Components that are not MenuGuiElement, or a missing frame, leave the click without
        // effect.
        if (!(comp instanceof MenuGuiElement))
            return;
        IFrame frame = m_guiFrom.getMyJFrame();
        if (null != frame)
            frame.setSelectItem(((MenuGuiElement) comp).getItem());
    }
}
