/*
 * A null-layout canvas that places the components of its MenuData, selects them by mouse or arrow
 * keys, drags them in edit mode and, for workflow data, draws arrowed lines between activities.
 * Canvas listeners and the per-component adapter from setPanelLister all feed the same
 * jPanelReport methods, the latter after converting events to canvas coordinates. m_dragPoint,
 * m_lineFrom and m_linePoint carry one gesture from press to release. m_offsetX/Y follow the
 * GuiFrom scroll bars, so that a component's location equals its data position minus the scroll
 * offset. setPanelData adds components and deletePanelData clears them.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.wfDesign.wfDesignData;
import com.braleria.gui.wfDesignGui.WFDefDialog;
import com.braleria.gui.wfDesignGui.WFPropertyDialog;
import com.braleria.model.formItems.ConnLineGuiModel;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IEditElement;
import com.braleria.model.panel.MenuGuiElement;
import com.braleria.model.panel.MenuData;
import com.braleria.model.panel.MenuDataSimple;
import com.braleria.model.wfPanel.ActivityGui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <h1>画布 (GuiFrom 的中间部分)</h1>
 * 画布数据 (MenuData) 中的组件按各自的位置放在画布上; 可编辑时可以拖动选中的组件.
 * 工作流设计时画出活动间的连接线 (setTypeLine(3) 后从一个活动拖到另一个活动), 属性打开选中活动, 线或流程的属性.
 */
public class EditPanel extends JPanel implements EditSimple {
    /**
     * Owning GuiFrom; it supplies the scroll bars and the frame used for data, dialogs and opening
     * items.
     */
    protected GuiFrom m_guiFrom;
    protected int m_typeDesign;
    /**
     * Data behind the canvas: the frame's form panel, or an empty MenuDataSimple when there is
     * none. Lines and workflow calls depend on it being MenuData or wfDesignData.
     */
    protected MenuDataSimple m_panelData;
    protected boolean m_isEdit = false;
    protected boolean m_isDocDirty = false;
    /**
     * Components in arrow-key order, each held once (see loadElement).
     */
    protected Vector m_elements = new Vector(20);
    /**
     * null means nothing is selected; showProperty then opens the canvas settings.
     */
    protected Component m_selected = null;
    /**
     * Last mouse point in canvas coordinates during a press. Drags are ignored while it is null.
     */
    private Point m_dragPoint = null;
    /** 滚动的距离: 组件的位置 = 数据中的位置 - 滚动距离 */
    private int m_offsetX = 0;
    private int m_offsetY = 0;
    /** 3 画连接线, 0 选择和移动 */
    private int m_typeLine = 0;
    /**
     * Activity where a line drag began. While it is non-null, dragging draws the rubber line
     * instead of moving components.
     */
    private Component m_lineFrom = null;
    /**
     * Current free end of the rubber line, in canvas coordinates; cleared on release.
     */
    private Point m_linePoint = null;
    /**
     * Line picked by a press on empty canvas. It is painted red and takes priority in
     * setWorkFlowProperty.
     */
    private Object m_selectedLine = null;

    public EditPanel(GuiFrom guiFrom, int typeDesign) {
        m_guiFrom = guiFrom;
        m_typeDesign = typeDesign;
        m_panelData = null;
        // getMyJFrame is asked again below; a null frame or a null form panel both fall back to
        // empty data.
        if (null != guiFrom.getMyJFrame())
            m_panelData = guiFrom.getMyJFrame().getFormPanel();
        if (null == m_panelData)
            m_panelData = new MenuDataSimple();
        guiFrom.getJHorizontalScrollBar().setUnitIncrement(20);
        guiFrom.getJVerticalScrollBar().setUnitIncrement(20);
        // A null layout keeps every component exactly where setLocation puts it.
        setLayout(null);
        setBackground(Color.white);
        // The canvas must be focusable for its key listener to receive the arrow keys.
        setFocusable(true);
        addListeners();
    }

    /** 画布的鼠标和键盘事件 */
    protected void addListeners() {
        addMouseListener(new EditPanelMouseListener(this));
        addMouseMotionListener(new EditPanelMotionListener(this));
        addKeyListener(new EditPanelKeyListener(this));
    }

    /**
     * 在画布空白处按下: 取得焦点, 选中按下位置的组件 (没有时取消选择)
     */
    public void jPanelReportMousePressed(MouseEvent evt) {
        requestFocusInWindow();
        // getComponentAt returns this canvas when no child covers the point; only then is a line
        // hit-tested, so a press on a component clears the line selection.
        Component comp = getComponentAt(evt.getPoint());
        m_selectedLine = comp == this ? getLineAt(evt.getPoint()) : null;
        setSelected(comp == this ? null : comp);
        // The point is stored even when nothing is selected; the drag handler then ignores it,
        // because m_selected is null.
        m_dragPoint = evt.getPoint();
        // Line drawing starts only in mode 3, and only when the component under the point is an
        // ActivityGui.
        m_lineFrom = m_typeLine == 3 && comp instanceof ActivityGui ? comp : null;
    }

    /** 画连接线时松开在另一个活动上: 加一条线 */
    public void jPanelReportMouseReleased(MouseEvent evt) {
        // The drag ends on every release, whether or not a line was being drawn.
        m_dragPoint = null;
        // The event must be in canvas coordinates (source this), because getComponentAt looks up
        // the point on this canvas; the component adapter converts its events first.
        if (null == m_lineFrom || evt.getComponent() != this)
            return;
        Component to = getComponentAt(evt.getPoint());
        // Both ends are stored in data coordinates. For example, an activity at (100,40) of size
        // 60x30 with a scroll offset of (20,0) gives center (150,55).
        if (to instanceof ActivityGui)
            ((wfDesignData) m_panelData).addLineInPanel(center(m_lineFrom, true), center(to, true), m_lineFrom.getName(), to.getName());
        // The rubber line is reset even when the release was not on an activity, so no line is
        // added.
        m_lineFrom = null;
        m_linePoint = null;
        repaint();
    }

    public void jPanelReportMouseMoved(MouseEvent evt) {
        // The crosshair cursor shows that line mode (3) is on.
        setCursor(Cursor.getPredefinedCursor(m_typeLine == 3 ? Cursor.CROSSHAIR_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /**
     * 可编辑时拖动选中的组件
     */
    public void jPanelReportMouseDragged(MouseEvent evt) {
        // While a line is being drawn, only the rubber end moves and no component is dragged.
        if (null != m_lineFrom) {
            m_linePoint = evt.getPoint();
            repaint();
            return;
        }
        if (!m_isEdit || null == m_selected || null == m_dragPoint)
            return;
        Point p = evt.getPoint();
        // Moves by the change since the last point. For example, with the component at (50,50), a
        // press at (60,60) and a drag to (65,58), the component goes to (55,48) and the next step
        // is measured from (65,58).
        m_selected.setLocation(m_selected.getX() + p.x - m_dragPoint.x, m_selected.getY() + p.y - m_dragPoint.y);
        m_dragPoint = p;
        // setIsDocDirty(true) also re-syncs the scroll offset before the repaint.
        setIsDocDirty(true);
        repaint();
    }

    /**
     * 方向键在组件间移动选择
     */
    public void jPanelReportKeyPressed(KeyEvent evt) {
        int size = m_elements.size();
        if (size == 0)
            return;
        // indexOf gives -1 when nothing is selected: right/down then picks the first element and
        // left/up the last. Both directions wrap, so with 3 elements, right from index 2 goes to
        // 0.
        int index = m_elements.indexOf(m_selected);
        int code = evt.getKeyCode();
        if (code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_DOWN)
            index = index + 1 >= size ? 0 : index + 1;
        else if (code == KeyEvent.VK_LEFT || code == KeyEvent.VK_UP)
            index = index <= 0 ? size - 1 : index - 1;
        else
            return;
        setSelected((Component) m_elements.get(index));
    }

    /** 选中的组件 */
    public Component getSelected() {
        return m_selected;
    }

    /** 选中组件; 工作流设计时告诉窗口 (属性按钮是否可用) */
    protected void setSelected(Component comp) {
        // The old MenuGuiElement is unflagged before the new one is flagged, so at most one shows
        // as selected.
        if (m_selected instanceof MenuGuiElement)
            ((MenuGuiElement) m_selected).setSelected(false);
        if (comp instanceof MenuGuiElement)
            ((MenuGuiElement) comp).setSelected(true);
        m_selected = comp;
        // For workflow data the element list is replaced each time by a Vector holding just the
        // selection, or an empty one when nothing is selected.
        if (m_panelData instanceof wfDesignData) {
            Vector v = new Vector(1);
            if (null != comp)
                v.add(comp);
            ((wfDesignData) m_panelData).setElements(v);
        }
        repaint();
    }

    /** 组件的中心, inData 时为画布数据中的位置 (加上滚动的距离) */
    private Point center(Component c, boolean inData) {
        // d switches the scroll offset on or off: screen centers use inData=false and stored line
        // ends use true.
        int d = inData ? 1 : 0;
        return new Point(c.getX() + c.getWidth() / 2 + d * m_offsetX, c.getY() + c.getHeight() / 2 + d * m_offsetY);
    }

    /** 滚动的距离 */
    public Point getScrollOffset() {
        return new Point(m_offsetX, m_offsetY);
    }

    /** 连接线两端的活动, 找不到时为 null */
    private Component[] getLineEnds(Object line) {
        // Returns null when the object is not a ConnLineGuiModel or when either end name maps to
        // no Component in getGuiObjectMap. Callers reach it only with lines from MenuData.
        if (!(line instanceof ConnLineGuiModel))
            return null;
        Map map = ((MenuData) m_panelData).getGuiObjectMap();
        Object from = map.get(((ConnLineGuiModel) line).getModel().getFromName());
        Object to = map.get(((ConnLineGuiModel) line).getModel().getToName());
        return from instanceof Component && to instanceof Component ? new Component[] {(Component) from, (Component) to} : null;
    }

    /** 位置 p 附近的连接线 */
    private Object getLineAt(Point p) {
        // Data that is not MenuData has no lines, so nothing can be hit.
        Vector lines = m_panelData instanceof MenuData ? ((MenuData) m_panelData).getLines() : new Vector();
        for (int i = 0; i < lines.size(); i++) {
            Component[] c = getLineEnds(lines.get(i));
            // A hit is any point within 4 pixels of the segment between the two screen centers.
            // The first such line in list order wins.
            if (null != c && Line2D.ptSegDist(center(c[0], false).x, center(c[0], false).y, center(c[1], false).x,
                    center(c[1], false).y, p.x, p.y) < 4)
                return lines.get(i);
        }
        return null;
    }

    /** 画连接线: 从活动中心到另一个活动的边上, 带箭头; 选中的线为红色 */
    protected void paintComponent(Graphics g) {
        // The background is painted first. Swing paints children after paintComponent, so lines
        // run beneath the activities.
        super.paintComponent(g);
        Vector lines = m_panelData instanceof MenuData ? ((MenuData) m_panelData).getLines() : new Vector();
        for (int i = 0; i < lines.size(); i++) {
            Component[] c = getLineEnds(lines.get(i));
            if (null == c)
                continue;
            Point a = center(c[0], false);
            Point b = center(c[1], false);
            double dx = a.x - b.x, dy = a.y - b.y;
            // s shortens the center-to-center vector to the target's border. For example,
            // a=(200,100), b=(100,100) with a 60x30 target gives dx=100, dy=0 and
            // s=min(0.3,15)=0.3, so the tip moves to (130,100), the right edge. Math.max(...,1)
            // avoids dividing by zero.
            double s = Math.min(c[1].getWidth() / 2.0 / Math.max(Math.abs(dx), 1), c[1].getHeight() / 2.0 / Math.max(Math.abs(dy), 1));
            b.translate((int) (dx * s), (int) (dy * s));
            g.setColor(lines.get(i) == m_selectedLine ? Color.red : Color.darkGray);
            g.drawLine(a.x, a.y, b.x, b.y);
            // The angle points from the tip back toward the source, and two 10-pixel strokes at
            // ±0.4 rad form the arrowhead.
            double angle = Math.atan2(dy, dx);
            for (int k = -1; k <= 1; k += 2)
                g.drawLine(b.x, b.y, b.x + (int) (10 * Math.cos(angle + k * 0.4)), b.y + (int) (10 * Math.sin(angle + k * 0.4)));
        }
        // The blue rubber line runs from the source activity's center to the mouse.
        if (null != m_lineFrom && null != m_linePoint) {
            g.setColor(Color.blue);
            g.drawLine(center(m_lineFrom, false).x, center(m_lineFrom, false).y, m_linePoint.x, m_linePoint.y);
        }
    }

    /** 清除画布上的全部组件, 回到左上角 */
    public void deletePanelData() {
        // Offsets go back to 0 together with the scroll bars, which keeps location = data position
        // - offset true for components added later.
        removeAll();
        m_elements.removeAllElements();
        m_selected = null;
        m_offsetX = 0;
        m_offsetY = 0;
        m_guiFrom.getJHorizontalScrollBar().setValue(0);
        m_guiFrom.getJVerticalScrollBar().setValue(0);
        repaint();
    }

    public MenuDataSimple getPanelData() {
        return m_panelData;
    }

    /** 组件可以用方向键选择 */
    public void loadElement(Object comp) {
        // Duplicates are skipped, so the arrow-key cycle visits each component once.
        if (!m_elements.contains(comp))
            m_elements.add(comp);
    }

    /** 把组件加到画布上 */
    public void loadGuiObject(Object comp) {
        Component c = (Component) comp;
        // Components already on this canvas are not added again.
        if (c.getParent() != this)
            add(c);
    }

    public void setEdit(boolean value) {
        // Edit mode is what allows dragging; EditPanel2 reads it to block opening items.
        m_isEdit = value;
    }

    /**
     * 画布需要重画: 组件按 GuiFrom 滚动条的位置移动
     */
    public void setIsDocDirty(boolean value) {
        m_isDocDirty = value;
        // Clearing the flag does no scroll syncing.
        if (!value)
            return;
        int x = m_guiFrom.getJHorizontalScrollBar().getValue();
        int y = m_guiFrom.getJVerticalScrollBar().getValue();
        // Nothing moves when the scroll bars still match the stored offset.
        if (x == m_offsetX && y == m_offsetY)
            return;
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            // Each child is shifted by the old offset minus the new one. For example, with the
            // offset at 0 and the bar scrolled to x=40, a child at x=100 moves to 60.
            comps[i].setLocation(comps[i].getX() + m_offsetX - x, comps[i].getY() + m_offsetY - y);
        }
        m_offsetX = x;
        m_offsetY = y;
    }

    /**
     * 装载画布数据: 按 guiobjectNameVector 的顺序放上 guiObjectMap 中的组件
     */
    public void setPanelData(MenuData data) {
        m_panelData = data;
        // The name order decides both the add order and the arrow-key order. Names without a
        // Component in the map are skipped, and children of earlier data stay until
        // deletePanelData runs.
        Vector names = data.getGuiObjectNameVector();
        Map objects = data.getGuiObjectMap();
        for (int i = 0; i < names.size(); i++) {
            Object comp = objects.get(names.get(i));
            if (comp instanceof Component) {
                loadGuiObject(comp);
                loadElement(comp);
                // setPanelLister is overridden by EditPanel2, so each canvas type attaches its own
                // item listeners.
                setPanelLister(comp);
            }
        }
        m_guiFrom.jPanelReportComponentResized(null); // 滚动条按新数据的大小
        revalidate();
    }

    /**
     * 设计画布 (typeDesign 2) 上的组件: 按下选中, 拖动移动, 双击打开属性
     */
    public void setPanelLister(Object comp) {
        // One adapter serves presses, releases and drags.
        MouseAdapter l = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                m_selectedLine = null;
                setSelected(e.getComponent());
                // The press point is stored in canvas coordinates so later drag deltas compare
                // like with like.
                m_dragPoint = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), EditPanel.this);
                if (e.getClickCount() == 2)
                    showProperty();
            }

            public void mouseReleased(MouseEvent e) {
                jPanelReportMouseReleased(SwingUtilities.convertMouseEvent(e.getComponent(), e, EditPanel.this));
            }

            public void mouseDragged(MouseEvent e) {
                // Converting matters because the component moves during the drag: component-local
                // points would shift with it and give wrong deltas.
                jPanelReportMouseDragged(SwingUtilities.convertMouseEvent(e.getComponent(), e, EditPanel.this));
            }
        };
        ((Component) comp).addMouseListener(l);
        ((Component) comp).addMouseMotionListener(l);
    }

    /** 属性编辑: 选中组件的 PropertyEdit, 没有选中时为画布的 PanelSetting */
    public void showProperty() {
        JFrame owner = (JFrame) m_guiFrom.getMyJFrame();
        // An IEditElement selection gets PropertyEdit. No selection, or any other component, gets
        // the canvas PanelSetting.
        if (m_selected instanceof IEditElement)
            new PropertyEdit(owner, true, (IEditElement) m_selected, this);
        else
            new PanelSetting(owner, true, this);
        repaint();
    }

    /** 3 画连接线, 0 选择和移动 (光标) */
    public void setTypeLine(int type) {
        // Only 3 has a meaning here; any other value behaves like 0.
        m_typeLine = type;
    }

    /**
     * 属性: 选中的活动或连接线的属性窗口, 都没有选中时为流程的属性
     */
    public void setWorkFlowProperty() {
        // The canvas must sit in a JDialog when this runs, because the window ancestor is cast to
        // one.
        JDialog owner = (JDialog) SwingUtilities.getWindowAncestor(this);
        // A selected line is preferred over a selected activity. With neither selected, workflow
        // data opens its definition dialog, and any other data opens nothing.
        if (m_selected instanceof ActivityGui || null != m_selectedLine)
            new WFPropertyDialog(owner, true, null != m_selectedLine ? m_selectedLine : m_selected);
        else if (m_panelData instanceof wfDesignData)
            new WFDefDialog(owner, true, ((wfDesignData) m_panelData).getItem());
        repaint();
    }
}
