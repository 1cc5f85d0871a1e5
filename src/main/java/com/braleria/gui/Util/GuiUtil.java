package com.braleria.gui.Util;

import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.refAndFind.ReferenceModel;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.beans.VetoableChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.TableCellEditor;
import pv.jfcx.JPVTable;

public class GuiUtil {
    // 数据检查异常 (SQLStatementException) 的 offsetRequested() 为此值时: 条码已处理, 只移动焦点不提示
    public static int barcodeFocus = -100;

    public static int TableChangeWidth(JPVTable p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 界面字体: 所有控件使用字体设置中的界面字体 (FontPlaf.getEditFont), 平滑显示, 换样式后仍然有效
     */
    public static void changeFont() {
        FontUIResource font = new FontUIResource(FontPlaf.getEditFont());
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        Object[] keys = defaults.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            if (defaults.get(keys[i]) instanceof Font) {
                UIManager.put(keys[i], font);
            }
        }
        // 字体平滑显示 (不平滑时小字号的中文缺笔画)
        UIManager.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /**
     * 颜色的文字形式 "红,绿,蓝"
     */
    public static String getColor(Color p0) {
        if (null == p0) {
            return "";
        }
        return p0.getRed() + "," + p0.getGreen() + "," + p0.getBlue();
    }

    /**
     * 文字 ("红,绿,蓝", "#RRGGBB" 或整数) 转为颜色; 不是颜色时 isBack 为true返回白色, 否则为null
     */
    public static Color getColor(String p0, boolean isBack) {
        if (null != p0) {
            String text = p0.trim();
            try {
                if (text.startsWith("#")) {
                    return new Color(Integer.parseInt(text.substring(1), 16));
                }
                String[] parts = text.split(",");
                if (parts.length == 3) {
                    return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                            Integer.parseInt(parts[2].trim()));
                }
                if (text.length() > 0) {
                    return new Color(Integer.parseInt(text));
                }
            } catch (IllegalArgumentException e) {
                // 不是颜色, 用缺省值
            }
        }
        return isBack ? Color.WHITE : null;
    }

    /**
     * 组件 (Map 或 Vector) 中最大的 tab index
     */
    public static int getMaxTabIndex(Object p0) {
        return getMaxTabIndex(p0, false, 0);
    }

    /**
     * 页签组 group 中编辑控件最大的 tab index
     */
    public static int getMaxTabIndex(Map p0, int p1) {
        return getMaxTabIndex(p0, true, p1);
    }

    public static TableCellEditor getTableEditCell(EditField p0, VetoableChangeListener p1, Window p2, JPVTable p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 输入框文字作为字段值: 空文字为null
     */
    public static Object getText2(String p0) {
        if (null == p0 || p0.length() == 0) {
            return null;
        }
        return p0;
    }

    /**
     * 数据表格: 行高和交叉行背景色按界面设置, 列宽放得下标题和内容
     */
    public static void initTable(JTable p0, Object p1) {
        initTableLook(p0);
    }

    /**
     * 编辑表格: 同 initTable, 键入时直接进入单元格编辑
     */
    public static void initTable2(JTable p0, Object p1) {
        initTableLook(p0);
        p0.setSurrendersFocusOnKeystroke(true);
    }

    public static void initTableHeader(JPVTable p0, ITableModel p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 值是否改变: 按去掉首尾空格的文字比较, 空值和空文字相同, 数字按数值比较
     */
    public static boolean isNew(Object p0, Object p1) {
        String old = null == p0 ? "" : p0.toString().trim();
        String value = null == p1 ? "" : p1.toString().trim();
        if (null != p0 && p0.equals(p1) || old.equals(value)) {
            return false;
        }
        if (old.length() == 0 || value.length() == 0) {
            return true;
        }
        try {
            return new BigDecimal(old.replace(",", "")).compareTo(new BigDecimal(value.replace(",", ""))) != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static void saveTableWidth(JTable p0, ReferenceModel p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setImageVisible(Object p0, Object p1, IEditPanel p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 按内容大小在屏幕中间显示对话框 (模态对话框在关闭后返回); 已显示时调到前面
     */
    public static void showCenterScreen(JDialog p0) {
        if (p0.isVisible()) {
            p0.toFront();
            return;
        }
        p0.pack();
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        int width = Math.min(p0.getWidth(), screen.width);
        int height = Math.min(p0.getHeight(), screen.height);
        p0.setBounds(screen.x + (screen.width - width) / 2, screen.y + (screen.height - height) / 2, width, height);
        p0.setVisible(true);
    }

    /**
     * 组件 (Map 的值或 Vector 的元素) 中最大的 tab index; isGroup 时只看页签组为 group 的编辑控件
     */
    private static int getMaxTabIndex(Object comps, boolean isGroup, int group) {
        Collection values = null;
        if (comps instanceof Map) {
            values = ((Map) comps).values();
        } else if (comps instanceof Collection) {
            values = (Collection) comps;
        }
        int max = 0;
        if (null == values) {
            return max;
        }
        for (Iterator it = values.iterator(); it.hasNext();) {
            Object comp = it.next();
            if (isGroup && (!(comp instanceof AEditor) || ((AEditor) comp).getLngGroup() != group)) {
                continue;
            }
            if (comp instanceof ITabindex) {
                max = Math.max(max, ((ITabindex) comp).getTabIndex());
            }
        }
        return max;
    }

    private static void initTableLook(JTable table) {
        table.setRowHeight(ColorPLAF.getTableRowHeight());
        if (table instanceof JPVTable) {
            ((JPVTable) table).setBackground2(ColorPLAF.getTableBack2());
        }
        FontMetrics metrics = table.getFontMetrics(table.getFont());
        int rows = Math.min(table.getRowCount(), 50);
        for (int col = 0; col < table.getColumnCount(); col++) {
            int width = metrics.stringWidth(String.valueOf(table.getColumnName(col)));
            for (int row = 0; row < rows; row++) {
                Object value = table.getValueAt(row, col);
                if (null != value) {
                    width = Math.max(width, metrics.stringWidth(value.toString()));
                }
            }
            table.getColumnModel().getColumn(col).setPreferredWidth(Math.min(width + 16, 300));
        }
    }
}
