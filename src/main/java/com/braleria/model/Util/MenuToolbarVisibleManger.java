/*
 * Sets the enabled state of toolbar buttons and menu items, and the visible state of button
 * models, by evaluating each button's condition string against the window context. Components are
 * matched to ToolBarModel buttons by component name. isTrue parses conditions with a small
 * recursive-descent Parser: orExpr over andExpr over factor, where a factor is a parenthesised
 * expression or a key-operator-constant comparison handed to compare. Parsing is redone on every
 * call.
 */
package com.braleria.model.Util;

import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.dataModel.AButtonModel;
import com.braleria.model.dataModel.ToolBarModel;

import java.awt.Component;
import java.awt.Container;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * <h1>按窗口环境 (ctx) 设置工具条按钮和菜单项的可用/可见</h1>
 * 条件写在按钮定义中 (enableCondition, visibleCondition), 例如
 * <code>#CURROW#&gt;=0 &amp; #DATACHANGED#&lt;=0</code>, <code>state='0' | TREE.code='01'</code>.
 * <ul>
 * <li>比较: = != &lt;&gt; &gt; &gt;= &lt; &lt;=; 两边都是数字时按数字比较, 否则按字符串</li>
 * <li>&amp; 与, | 或, 括号</li>
 * <li>左边为环境中的键 (#CURROW#, 当前行字段名, TREE.字段名), 右边为常数 (数字或 '字符串')</li>
 * <li>环境中还没有的键不限制: 该比较为真</li>
 * </ul>
 * 空条件不改变按钮状态. context 不为空时只计算条件中含有 context 的按钮.
 */
public class MenuToolbarVisibleManger {

    /**
     * 菜单 (AMenu/JPopupMenu 的 Vector) 中的菜单项按名称对应按钮定义
     */
    public static void changeMenuEnable(String context, ToolBarModel model, Properties ctx, Vector menus,
            boolean isNeedRun) {
        if (model == null || menus == null)
            return;
        for (int i = 0; i < menus.size(); i++) {
            Object menu = menus.get(i);
            // A JMenu keeps its items in its popup menu, so that is the container searched; other
            // containers are searched directly.
            if (menu instanceof JMenu)
                changeEnable(context, model, ctx, ((JMenu) menu).getPopupMenu());
            else if (menu instanceof Container)
                changeEnable(context, model, ctx, (Container) menu);
        }
    }

    public static void changePopupMenuEnable(String context, ToolBarModel model, Properties ctx,
            JPopupMenu popup, boolean isNeedRun) {
        if (model == null || popup == null)
            return;
        changeEnable(context, model, ctx, popup);
    }

    /**
     * 工具条上的按钮按名称对应按钮定义 (工具条按钮的组件名是 "but" + 名称)
     */
    public static void changeToolbarEnable(String context, ToolBarModel model, Properties ctx,
            ToolBarPanel toolbar, boolean isNeedRun) {
        if (model == null || toolbar == null)
            return;
        changeEnable(context, model, ctx, toolbar);
    }

    private static void changeEnable(String context, ToolBarModel model, Properties ctx, Container container) {
        // Only direct children are examined; nested submenus are not descended into.
        int size = container.getComponentCount();
        for (int i = 0; i < size; i++) {
            Component comp = container.getComponent(i);
            String name = comp.getName();
            if (name == null)
                continue;
            AButtonModel but = model.getAButtonModel(name);
            // Tries the full name first, then the name without its "but" prefix, for example
            // butSave and then Save.
            if (but == null && name.startsWith("but"))
                but = model.getAButtonModel(name.substring(3));
            if (but == null)
                continue;
            String condition = but.getEnableCondition();
            if (condition.trim().length() == 0)
                continue;
            // This is a plain substring test: with context CURROW, a condition containing #CURROW#
            // is recomputed and the others keep their state.
            if (context != null && context.length() > 0 && condition.indexOf(context) < 0)
                continue;
            comp.setEnabled(isTrue(condition, ctx));
        }
    }

    /**
     * 建立工具条之前按 visibleCondition 设置按钮是否可见
     */
    public static void setToolbarVisible(ToolBarModel model, Properties ctx) {
        if (model == null)
            return;
        Vector buttons = model.getAllButtonModel();
        for (int i = 0; i < buttons.size(); i++) {
            AButtonModel but = (AButtonModel) buttons.get(i);
            String condition = but.getVisibleCondition();
            // Only the button model changes; buttons with an empty condition keep their current
            // visibility.
            if (condition.trim().length() > 0)
                but.setVisible(isTrue(condition, ctx));
        }
    }

    /**
     * 计算条件; 空条件为真. 写错的条件记入日志并当作真.
     */
    public static boolean isTrue(String condition, Properties ctx) {
        if (condition == null || condition.trim().length() == 0)
            return true;
        try {
            // For example, "#CURROW#>=0 & #DATACHANGED#<=0" with CURROW 2 and DATACHANGED 1 gives
            // true & false, so false.
            Parser parser = new Parser(condition, ctx);
            boolean value = parser.orExpr();
            // Trailing spaces are allowed; any other leftover text is an error, and every parse
            // error is logged and yields true.
            parser.skip();
            if (parser.pos < condition.length())
                throw new IllegalArgumentException("多余的内容: " + condition.substring(parser.pos));
            return value;
        } catch (RuntimeException ex) {
            Log.error("MenuToolbarVisibleManger: " + condition, ex);
            return true;
        }
    }

    /** 条件的递归下降分析 */
    private static class Parser {
        final String text;
        final Properties ctx;
        int pos = 0;

        Parser(String text, Properties ctx) {
            this.text = text;
            this.ctx = ctx;
        }

        void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
                pos++;
        }

        boolean eat(String token) {
            skip();
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        boolean orExpr() {
            boolean value = andExpr();
            // The call comes before the | so the right side is always parsed, even when value is
            // already true, keeping pos in step. & binds tighter because each | operand is a whole
            // andExpr.
            while (eat("|"))
                value = andExpr() | value;
            return value;
        }

        boolean andExpr() {
            boolean value = factor();
            // Same order as in orExpr: the next factor is consumed even when value is already
            // false.
            while (eat("&"))
                value = factor() & value;
            return value;
        }

        boolean factor() {
            if (eat("(")) {
                boolean value = orExpr();
                if (!eat(")"))
                    throw new IllegalArgumentException("缺少 ): " + text);
                return value;
            }
            String key = operand();
            String op = operator();
            String constant = operand();
            // The constant is parsed before the lookup, so a malformed comparison is still
            // reported when the key is missing from ctx.
            Object value = ctx == null ? null : ctx.get(key);
            if (value == null)
                return true;
            return compare(value.toString().trim(), op, constant);
        }

        String operator() {
            // Two-character operators come first, so ">=" is not read as ">" followed by a stray
            // "=".
            String[] ops = { "!=", "<>", ">=", "<=", "=", ">", "<" };
            for (int i = 0; i < ops.length; i++) {
                if (eat(ops[i]))
                    return ops[i];
            }
            throw new IllegalArgumentException("缺少比较符: " + text.substring(pos));
        }

        String operand() {
            skip();
            if (pos < text.length() && (text.charAt(pos) == '\'' || text.charAt(pos) == '"')) {
                char quote = text.charAt(pos);
                // There are no escapes: the string ends at the next matching quote, and its
                // content is kept as written, spaces included.
                int end = text.indexOf(quote, pos + 1);
                if (end < 0)
                    throw new IllegalArgumentException("缺少引号: " + text);
                String value = text.substring(pos + 1, end);
                pos = end + 1;
                return value;
            }
            int start = pos;
            // Unquoted text stops at operators, parentheses and spaces, so keys like #CURROW# or
            // TREE.code pass through whole.
            while (pos < text.length() && "&|()=!<> \t".indexOf(text.charAt(pos)) < 0)
                pos++;
            if (start == pos)
                throw new IllegalArgumentException("缺少内容: " + text);
            return text.substring(start, pos);
        }
    }

    private static boolean compare(String value, String op, String constant) {
        int result;
        try {
            // When both sides are numeric they compare as numbers, so "10" > "9", although as
            // strings "10" sorts first. Otherwise the fallback is a case-sensitive
            // String.compareTo.
            result = Double.compare(Double.parseDouble(value), Double.parseDouble(constant.trim()));
        } catch (NumberFormatException ex) {
            result = value.compareTo(constant);
        }
        if (op.equals("="))
            return result == 0;
        if (op.equals("!=") || op.equals("<>"))
            return result != 0;
        if (op.equals(">"))
            return result > 0;
        if (op.equals(">="))
            return result >= 0;
        if (op.equals("<"))
            return result < 0;
        // Only "<=" reaches here, since operator() returns one of the seven listed symbols.
        return result <= 0;
    }
}
