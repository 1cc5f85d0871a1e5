package com.braleria.gui.mainEdit;

import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.MenuData;
import com.braleria.model.panel.MenuDataSimple;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * <h1>画布 (GuiFrom 的中间部分)</h1>
 * 画布数据 (MenuData) 中的组件按各自的位置放在画布上; 可编辑时可以拖动选中的组件.
 */
public class EditPanel extends JPanel implements EditSimple {
    protected GuiFrom m_guiFrom;
    protected int m_typeDesign;
    protected MenuDataSimple m_panelData;
    protected boolean m_isEdit = false;
    protected boolean m_isDocDirty = false;
    protected Vector m_elements = new Vector(20);
    protected Component m_selected = null;
    private Point m_dragPoint = null;
    /** 滚动的距离: 组件的位置 = 数据中的位置 - 滚动距离 */
    private int m_offsetX = 0;
    private int m_offsetY = 0;

    public EditPanel(GuiFrom guiFrom, int typeDesign) {
        m_guiFrom = guiFrom;
        m_typeDesign = typeDesign;
        m_panelData = null;
        if (null != guiFrom.getMyJFrame())
            m_panelData = guiFrom.getMyJFrame().getFormPanel();
        if (null == m_panelData)
            m_panelData = new MenuDataSimple();
        guiFrom.getJHorizontalScrollBar().setUnitIncrement(20);
        guiFrom.getJVerticalScrollBar().setUnitIncrement(20);
        setLayout(null);
        setBackground(Color.white);
        setFocusable(true);
        addListeners();
    }

    /** 画布的鼠标和键盘事件 */
    protected void addListeners() {
        addMouseListener(new EditPanelClosure(this));
        addMouseMotionListener(new EditPanelClosure2(this));
        addKeyListener(new EditPanelClosure3(this));
    }

    public static void access$000(EditPanel panel, MouseEvent evt) {
        panel.jPanelReportMousePressed(evt);
    }

    public static void access$100(EditPanel panel, MouseEvent evt) {
        panel.jPanelReportMouseReleased(evt);
    }

    public static void access$200(EditPanel panel, MouseEvent evt) {
        panel.jPanelReportMouseMoved(evt);
    }

    public static void access$300(EditPanel panel, MouseEvent evt) {
        panel.jPanelReportMouseDragged(evt);
    }

    public static void access$400(EditPanel panel, KeyEvent evt) {
        panel.jPanelReportKeyPressed(evt);
    }

    /**
     * 在画布空白处按下: 取得焦点, 选中按下位置的组件 (没有时取消选择)
     */
    public void jPanelReportMousePressed(MouseEvent evt) {
        requestFocusInWindow();
        Component comp = getComponentAt(evt.getPoint());
        setSelected(comp == this ? null : comp);
        m_dragPoint = evt.getPoint();
    }

    public void jPanelReportMouseReleased(MouseEvent evt) {
        m_dragPoint = null;
    }

    public void jPanelReportMouseMoved(MouseEvent evt) {
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * 可编辑时拖动选中的组件
     */
    public void jPanelReportMouseDragged(MouseEvent evt) {
        if (!m_isEdit || null == m_selected || null == m_dragPoint)
            return;
        Point p = evt.getPoint();
        m_selected.setLocation(m_selected.getX() + p.x - m_dragPoint.x, m_selected.getY() + p.y - m_dragPoint.y);
        m_dragPoint = p;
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

    protected void setSelected(Component comp) {
        m_selected = comp;
    }

    /** 清除画布上的全部组件, 回到左上角 */
    public void deletePanelData() {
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
        if (!m_elements.contains(comp))
            m_elements.add(comp);
    }

    /** 把组件加到画布上 */
    public void loadGuiObject(Object comp) {
        Component c = (Component) comp;
        if (c.getParent() != this)
            add(c);
    }

    public void setEdit(boolean value) {
        m_isEdit = value;
    }

    public boolean isEdit() {
        return m_isEdit;
    }

    /**
     * 画布需要重画: 组件按 GuiFrom 滚动条的位置移动
     */
    public void setIsDocDirty(boolean value) {
        m_isDocDirty = value;
        if (!value)
            return;
        int x = m_guiFrom.getJHorizontalScrollBar().getValue();
        int y = m_guiFrom.getJVerticalScrollBar().getValue();
        if (x == m_offsetX && y == m_offsetY)
            return;
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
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
        Vector names = data.getGuiObjectNameVector();
        Map objects = data.getGuiObjectMap();
        for (int i = 0; i < names.size(); i++) {
            Object comp = objects.get(names.get(i));
            if (comp instanceof Component) {
                loadGuiObject(comp);
                loadElement(comp);
                setPanelLister(comp);
            }
        }
        m_guiFrom.jPanelReportComponentResized(null); // 滚动条按新数据的大小
        revalidate();
    }

    public void setPanelLister(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeLine(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWorkFlowProperty() {
        throw new UnsupportedOperationException("not written yet");
    }
}
