/*
 * Reads and writes editor and table colours as "color."-prefixed entries in PLAFFile, falling back
 * to a built-in colour per entry when the key is missing or can't be parsed. Static getters read
 * PLAFFile on every call. Instance setters, reached through the single instance from
 * initColorPlaf, write the same keys, and PLAFFile.saveProperties() keeps the changes. Row height
 * follows the same pattern under the key table.rowHeight.
 */
package com.braleria.model.Util;

import com.braleria.gui.Util.GuiUtil;
import java.awt.Color;
import javax.swing.UIManager;

/**
 * 编辑控件和表格的颜色, 保存在界面设置 (PLAFFile) 中, 键为 color.名称, 值为 "红,绿,蓝"
 */
public class ColorPLAF {
    /**
     * Created lazily by initColorPlaf; the class keeps no colour state of its own.
     */
    private static ColorPLAF m_colorPlaf = null;

    public static Color getBackField_Error() {
        return getColor("BackError", new Color(255, 204, 204));
    }

    // 输入点激活 (得到焦点) 的背景色
    public static Color getBackField_Inactive() {
        // BackInactive is also the key that setActiveBackColor writes, so the "active" setters and
        // the "Inactive" getters share entries.
        return getColor("BackInactive", new Color(204, 229, 255));
    }

    public static Color getBackField_Mandatory() {
        return getColor("BackMandatory", new Color(255, 255, 204));
    }

    public static Color getBackField_Normal() {
        return getColor("BackNormal", Color.WHITE);
    }

    // 禁止输入 (只读) 的背景色
    public static Color getBackField_Prohibit() {
        return getColor("BackProhibit", new Color(232, 232, 232));
    }

    /**
     * 面板的背景色 (当前界面样式的)
     */
    public static Color getBackPanelColor() {
        // Unlike the other colours, this one comes from the current look and feel, with
        // 238,238,238 used only when UIManager has no Panel.background.
        Color color = UIManager.getColor("Panel.background");
        return null == color ? new Color(238, 238, 238) : color;
    }

    public static Color getColBackField_Fix() {
        return getColor("BackFix", new Color(236, 236, 236));
    }

    public static Color getColForeField_Fix() {
        return getColor("ForeFix", Color.BLACK);
    }

    public static Color getForeField_Error() {
        return getColor("ForeError", new Color(204, 0, 0));
    }

    public static Color getForeField_Inactive() {
        return getColor("ForeInactive", Color.BLACK);
    }

    public static Color getForeField_Mandatory() {
        return getColor("ForeMandatory", Color.BLACK);
    }

    public static Color getForeField_Normal() {
        return getColor("ForeNormal", Color.BLACK);
    }

    public static Color getForeField_Prohibit() {
        return getColor("ForeProhibit", new Color(96, 96, 96));
    }

    // 统计行的背景色
    public static Color getRowBackTotal() {
        return getColor("BackTotal", new Color(255, 250, 220));
    }

    public static Color getRowForeTotal() {
        return getColor("ForeTotal", new Color(0, 0, 160));
    }

    // 表格交叉行的背景色
    public static Color getTableBack2() {
        return getColor("Back2", new Color(242, 246, 252));
    }

    public static int getTableRowHeight() {
        try {
            // A missing entry parses the default "20"; values such as "0", "-5" or "abc" also give
            // 20, because only positive integers are accepted.
            int height = Integer.parseInt(PLAFFile.getProperty("table.rowHeight", "20").trim());
            return height > 0 ? height : 20;
        } catch (NumberFormatException e) {
            return 20;
        }
    }

    /**
     * 修改颜色用的对象 (修改在 PLAFFile.saveProperties() 后保存)
     */
    public static synchronized ColorPLAF initColorPlaf() {
        // Being synchronized makes concurrent first calls share one instance.
        if (null == m_colorPlaf) {
            m_colorPlaf = new ColorPLAF();
        }
        return m_colorPlaf;
    }

    public void setActiveBackColor(Color color) {
        setColor("BackInactive", color);
    }

    public void setActiveForeColor(Color color) {
        setColor("ForeInactive", color);
    }

    public void setErrorBackColor(Color color) {
        setColor("BackError", color);
    }

    public void setErrorForeColor(Color color) {
        setColor("ForeError", color);
    }

    public void setFixColBackColor(Color color) {
        setColor("BackFix", color);
    }

    public void setFixColForeColor(Color color) {
        setColor("ForeFix", color);
    }

    public void setMandatoryBackColor(Color color) {
        setColor("BackMandatory", color);
    }

    public void setMandatoryForeColor(Color color) {
        setColor("ForeMandatory", color);
    }

    public void setNormalBackColor(Color color) {
        setColor("BackNormal", color);
    }

    public void setNormalForeColor(Color color) {
        setColor("ForeNormal", color);
    }

    public void setProhibitBackColor(Color color) {
        setColor("BackProhibit", color);
    }

    public void setProhibitForeColor(Color color) {
        setColor("ForeProhibit", color);
    }

    public void setTotalRowBackColor(Color color) {
        setColor("BackTotal", color);
    }

    public void setTotalRowForeColor(Color color) {
        setColor("ForeTotal", color);
    }

    public void settableBackColor2(Color color) {
        setColor("Back2", color);
    }

    /**
     * Stored without checks; getTableRowHeight maps non-positive values back to 20 when it reads
     * them.
     */
    public void settableRowHeight(int height) {
        PLAFFile.setProperty("table.rowHeight", String.valueOf(height));
    }

    private static Color getColor(String name, Color defaultColor) {
        // Returns the default when the key is absent or when GuiUtil.getColor returns null for the
        // stored text.
        String value = PLAFFile.getProperty("color." + name, null);
        if (null == value) {
            return defaultColor;
        }
        Color color = GuiUtil.getColor(value, false);
        return null == color ? defaultColor : color;
    }

    private static void setColor(String name, Color color) {
        // Stores the text produced by GuiUtil.getColor(Color), which getColor later parses back
        // with GuiUtil.getColor(String, boolean).
        PLAFFile.setProperty("color." + name, GuiUtil.getColor(color));
    }
}
