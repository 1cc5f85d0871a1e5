/*
 * Swing helpers for data windows. They size table columns from field settings, style tables, apply
 * the configured UI font, convert colors to and from text, find the largest tab index, tell
 * whether a value changed, center dialogs and switch conditional images. Several take a model as
 * Object and cast it to AhTableModel or Properties. initTable runs initTableLook, which sets row
 * height, the alternating color and content-based widths, then initFieldWidth, which overrides
 * those widths from the field settings. initTable2 applies only the look. The only shared state is
 * barcodeFocus.
 */
package com.braleria.gui.Util;

import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.Util.MenuToolbarVisibleManger;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.RefenceField;
import com.braleria.model.refAndFind.ReferenceModel;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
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
import java.util.Properties;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.TableCellEditor;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import pv.jfcx.JPVTable;

/**
 * Every member is static, so the class is used without instances.
 */
public class GuiUtil {
    // 数据检查异常 (SQLStatementException) 的 offsetRequested() 为此值时: 条码已处理, 只移动焦点不提示
    public static int barcodeFocus = -100;

    /**
     * 列宽按数据源的栏目设置 (不显示的栏目宽度为 0), 返回表格的总宽度
     */
    public static int TableChangeWidth(JPVTable table, Object model) {
        // Columns find their field through getModelIndex, so a moved column still takes its own
        // field's width; columns with no FieldModel keep their current width.
        Vector fields = ((AhTableModel) model).getFields();
        int total = 0;
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            Object field = column.getModelIndex() < fields.size() ? fields.get(column.getModelIndex()) : null;
            if (field instanceof FieldModel) {
                // A hidden field is forced to width 0, and any field whose width is 0 also gets a
                // maximum width of 0, which collapses the column.
                int width = ((FieldModel) field).isVisible() ? ((FieldModel) field).getWidth() : 0;
                column.setMinWidth(0);
                column.setMaxWidth(width > 0 ? Integer.MAX_VALUE : 0);
                column.setPreferredWidth(width);
                column.setWidth(width);
            }
            // The total also counts columns that have no FieldModel, at their current width.
            total += column.getWidth();
        }
        return total;
    }

    /**
     * 界面字体: 所有控件使用字体设置中的界面字体 (FontPlaf.getEditFont), 平滑显示, 换样式后仍然有效
     */
    public static void changeFont() {
        // Every look-and-feel default whose value is a Font is replaced with this one font.
        FontUIResource font = new FontUIResource(FontPlaf.getEditFont());
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        Object[] keys = defaults.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            if (defaults.get(keys[i]) instanceof Font) {
                // UIManager.put stores the font in the application-level defaults, which are
                // checked before the look-and-feel defaults; as a FontUIResource it can be
                // replaced when components update their UI.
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
        // Example: Color(255, 128, 0) gives "255,128,0", and null gives "".
        return p0.getRed() + "," + p0.getGreen() + "," + p0.getBlue();
    }

    /**
     * 文字 ("红,绿,蓝", "#RRGGBB" 或整数) 转为颜色; 不是颜色时 isBack 为true返回白色, 否则为null
     */
    public static Color getColor(String p0, boolean isBack) {
        if (null != p0) {
            String text = p0.trim();
            // NumberFormatException and the range errors of Color are both
            // IllegalArgumentException, so any bad input ends at the default below.
            try {
                if (text.startsWith("#")) {
                    // "#FF8000" is read as hex 0xFF8000, which gives Color(255, 128, 0);
                    // Color(int) ignores alpha.
                    return new Color(Integer.parseInt(text.substring(1), 16));
                }
                String[] parts = text.split(",");
                // Each part is trimmed, so " 255, 128 ,0 " works; a part outside 0..255 throws and
                // falls back to the default.
                if (parts.length == 3) {
                    return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                            Integer.parseInt(parts[2].trim()));
                }
                if (text.length() > 0) {
                    // A plain integer is packed RGB: 16744448 is 0xFF8000.
                    return new Color(Integer.parseInt(text));
                }
            } catch (IllegalArgumentException e) {
                // 不是颜色, 用缺省值
            }
        }
        // Reached for null, empty text, or text that failed to parse, such as "1,2".
        return isBack ? Color.WHITE : null;
    }

    /**
     * 组件 (Map 或 Vector) 中最大的 tab index
     */
    public static int getMaxTabIndex(Object p0) {
        // Reads a Map's values or any Collection; any other object gives 0.
        return getMaxTabIndex(p0, false, 0);
    }

    /**
     * 页签组 group 中编辑控件最大的 tab index
     */
    public static int getMaxTabIndex(Map p0, int p1) {
        return getMaxTabIndex(p0, true, p1);
    }

    /**
     * 表格中编辑字段 field 的单元格编辑器: 按字段类型的编辑控件, 值的改变通知 listener
     */
    public static TableCellEditor getTableEditCell(EditField field, VetoableChangeListener listener, Window window,
            JPVTable table) {
        // The window is passed twice: as an IWindow when it implements that type (else null), and
        // as the plain Window.
        AEditor editor = AEditorFactory.getEditor(field, true, window instanceof IWindow ? (IWindow) window : null,
                window, field.getlngRefGroup());
        // The listener is attached before the editor is wrapped, so value changes made in the cell
        // reach it and it can veto them.
        editor.addVetoableChangeListener(listener);
        return new EditCellRenderer((Component) editor, field.getDisplayType());
    }

    /**
     * 输入框文字作为字段值: 空文字为null
     */
    public static Object getText2(String p0) {
        // Only the empty string becomes null; text with only whitespace is returned as it is.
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
        initFieldWidth(p0, p1);
    }

    /**
     * 列表栏目的宽度: 不显示的栏目宽度为 0
     */
    private static void initFieldWidth(JTable table, Object model) {
        // Runs only when the given model is the table's own AhTableModel; otherwise nothing
        // changes.
        if (!(model instanceof AhTableModel) || table.getModel() != model) {
            return;
        }
        AhTableModel tableModel = (AhTableModel) model;
        // 参考本身带选择栏目时 (选单) 它的栏目数仍是字段数 (IRunDataSource 的用法): 表格补上最后一个字段的列
        if (model instanceof ListDataSource && ((ListDataSource) model).isHaveSelect())
            while (table.getColumnCount() <= tableModel.getFieldCount())
                table.addColumn(new TableColumn(table.getColumnCount()));
        // dec counts the extra view columns placed before the field columns, so field i sits at
        // column i + dec; for example, 5 columns and 4 fields give dec 1, and field 0 is column 1.
        // With fewer columns than fields, the widths stay as initTableLook set them.
        int dec = table.getColumnCount() - tableModel.getFieldCount();
        if (dec < 0) {
            return;
        }
        for (int i = 0; i < tableModel.getFieldCount(); i++) {
            if (tableModel.getFields().get(i) instanceof FieldModel && i + dec < table.getColumnCount()) {
                FieldModel field = (FieldModel) tableModel.getFields().get(i);
                // convertColumnIndexToView maps the model index to the column's current view
                // position, so reordered columns still get the right settings.
                TableColumn column = table.getColumnModel().getColumn(table.convertColumnIndexToView(i + dec));
                int width = field.isVisible() ? field.getWidth() : 0;
                // Hidden fields are held at zero width, so the user cannot drag them open.
                if (!field.isVisible()) {
                    column.setMinWidth(0);
                    column.setMaxWidth(0);
                }
                // A visible field with width 0 keeps the width that initTableLook measured.
                if (width > 0 || !field.isVisible()) {
                    column.setPreferredWidth(width);
                }
                // The field's display type picks how its cells are rendered.
                if (field instanceof IDataSourceField) {
                    column.setCellRenderer(new ATableRenderer(((IDataSourceField) field).getDisplayType()));
                }
            }
        }
    }

    /**
     * 编辑表格: 同 initTable, 键入时直接进入单元格编辑
     */
    public static void initTable2(JTable p0, Object p1) {
        initTableLook(p0);
        // Field-based widths are not applied here, so the widths come from initTableLook; typing
        // in a cell hands focus to the cell editor.
        p0.setSurrendersFocusOnKeystroke(true);
    }

    /**
     * 报表的多层标题表格: 行高按界面设置, 标题居中, 相同的标题合并
     */
    public static void initTableHeader(JPVTable table, ITableModel model) {
        table.setRowHeight(ColorPLAF.getTableRowHeight());
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        table.setDefaultRenderer(Object.class, renderer);
        table.resetCells();
        for (int row = 0; row < table.getRowCount(); row++) {
            int start = 0;
            // col runs one past the last column, so the last run is closed too, and the col ==
            // count test avoids reading outside the table. Example: a row A, A, B gives runs 0..1
            // and 2..2. String.valueOf makes two nulls compare equal.
            for (int col = 1; col <= table.getColumnCount(); col++) {
                if (col == table.getColumnCount() || !String.valueOf(table.getValueAt(row, col)).equals(
                        String.valueOf(table.getValueAt(row, start)))) {
                    // Called once for each run, with start and col - 1 as the run's first and last
                    // columns, on this row only.
                    table.addCell(row, row, start, col - 1);
                    start = col;
                }
            }
        }
    }

    /**
     * 值是否改变: 按去掉首尾空格的文字比较, 空值和空文字相同, 数字按数值比较
     */
    public static boolean isNew(Object p0, Object p1) {
        // Both sides become trimmed text, with null read as "".
        String old = null == p0 ? "" : p0.toString().trim();
        String value = null == p1 ? "" : p1.toString().trim();
        // Equal objects or equal trimmed texts count as unchanged, for example null and "  ", or
        // "a" and "a ".
        if (null != p0 && p0.equals(p1) || old.equals(value)) {
            return false;
        }
        // One side blank and the other not counts as a change.
        if (old.length() == 0 || value.length() == 0) {
            return true;
        }
        try {
            // Commas are removed and the values compared as numbers: "1,000.50" and "1000.5" are
            // unchanged, and so are "1.0" and "1"; differing text that is not a number counts as
            // changed.
            return new BigDecimal(old.replace(",", "")).compareTo(new BigDecimal(value.replace(",", ""))) != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 表格的栏宽记入参考的栏目 (按栏目标题对应)
     */
    public static void saveTableWidth(JTable table, ReferenceModel model) {
        // Matches columns to fields by exact title; if several columns share a title, the last
        // one's width is kept.
        for (int i = 0, size = model.getFields().size(); i < size; i++) {
            RefenceField field = model.getAllField(i);
            for (int col = 0; col < table.getColumnCount(); col++)
                if (table.getColumnName(col).equals(field.getTitle()))
                    field.setWidth(table.getColumnModel().getColumn(col).getWidth());
        }
    }

    /**
     * 编辑面板上有显示条件的图片: 条件 (按 ctx 计算) 成立时显示
     */
    public static void setImageVisible(Object ctx, Object model, IEditPanel panel) {
        // ctx must be a Properties and panel a Component; the search starts at the panel.
        setImageVisible((Properties) ctx, (Component) panel);
    }

    private static void setImageVisible(Properties ctx, Component comp) {
        // An image with a blank condition keeps its current visibility.
        if (comp instanceof ImageEditElement) {
            String condition = ((ImageEditElement) comp).getCondition();
            if (null != condition && condition.trim().length() > 0) {
                comp.setVisible(MenuToolbarVisibleManger.isTrue(condition, ctx));
            }
        } else if (comp instanceof Container) {
            Component[] children = ((Container) comp).getComponents();
            for (int i = 0; i < children.length; i++) {
                setImageVisible(ctx, children[i]);
            }
        }
    }

    /**
     * 按内容大小在屏幕中间显示对话框 (模态对话框在关闭后返回); 已显示时调到前面
     */
    public static void showCenterScreen(JDialog p0) {
        // A dialog that is already visible keeps its size and position.
        if (p0.isVisible()) {
            p0.toFront();
            return;
        }
        p0.pack();
        // getMaximumWindowBounds leaves out areas such as taskbars, so the dialog is centered in
        // the usable area.
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The size is clipped to the screen; for example, a dialog 1200 pixels wide in a
        // 1024-pixel area becomes 1024 wide at x = screen.x.
        int width = Math.min(p0.getWidth(), screen.width);
        int height = Math.min(p0.getHeight(), screen.height);
        p0.setBounds(screen.x + (screen.width - width) / 2, screen.y + (screen.height - height) / 2, width, height);
        // For a modal dialog this call blocks until the dialog is closed.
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
            // In group mode, anything that is not an AEditor, or that belongs to another group, is
            // skipped.
            if (isGroup && (!(comp instanceof AEditor) || ((AEditor) comp).getLngGroup() != group)) {
                continue;
            }
            // Entries without ITabindex are ignored; since max starts at 0, a negative index never
            // wins.
            if (comp instanceof ITabindex) {
                max = Math.max(max, ((ITabindex) comp).getTabIndex());
            }
        }
        return max;
    }

    private static void initTableLook(JTable table) {
        table.setRowHeight(ColorPLAF.getTableRowHeight());
        // The alternating row color applies only to a JPVTable.
        if (table instanceof JPVTable) {
            ((JPVTable) table).setBackground2(ColorPLAF.getTableBack2());
        }
        FontMetrics metrics = table.getFontMetrics(table.getFont());
        // At most the first 50 rows are measured, so the cost stops growing with the row count
        // beyond that.
        int rows = Math.min(table.getRowCount(), 50);
        for (int col = 0; col < table.getColumnCount(); col++) {
            int width = metrics.stringWidth(String.valueOf(table.getColumnName(col)));
            for (int row = 0; row < rows; row++) {
                Object value = table.getValueAt(row, col);
                if (null != value) {
                    width = Math.max(width, metrics.stringWidth(value.toString()));
                }
            }
            // The width is the widest text plus 16 pixels, capped at 300; for example, widest text
            // 120 gives 136, and 400 gives 300.
            table.getColumnModel().getColumn(col).setPreferredWidth(Math.min(width + 16, 300));
        }
    }
}
