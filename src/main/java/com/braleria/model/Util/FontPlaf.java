/*
 * Stores the edit and title fonts in PLAFFile as "family,style,size", falling back to Dialog 12
 * plain or Dialog 16 bold when an entry is missing or unreadable.
 */
package com.braleria.model.Util;

import java.awt.Font;

/**
 * 字体设置, 保存在界面设置 (PLAFFile) 中, 值为 "字体名,样式,大小":
 * 编辑字体也是整个界面的字体 (GuiUtil.changeFont), 标题字体用于单据和表单的标题
 */
public class FontPlaf {
    public static Font getEditFont() {
        return getFont("font.edit", new Font(Font.DIALOG, Font.PLAIN, 12));
    }

    public static Font getTitleFont() {
        return getFont("font.title", new Font(Font.DIALOG, Font.BOLD, 16));
    }

    public static void setEditFont(Font font) {
        setFont("font.edit", font);
    }

    public static void setTitleFont(Font font) {
        setFont("font.title", font);
    }

    private static Font getFont(String key, Font defaultFont) {
        String value = PLAFFile.getProperty(key, null);
        if (null == value) {
            return defaultFont;
        }
        String[] parts = value.split(",");
        try {
            // For example, "Serif,1,14" gives Serif bold 14; too few parts or a non-number raise
            // runtime exceptions that select the default.
            return new Font(parts[0].trim(), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            return defaultFont;
        }
    }

    private static void setFont(String key, Font font) {
        // Style is written as Font's int constant so that getFont can parse it back.
        PLAFFile.setProperty(key, font.getFamily() + "," + font.getStyle() + "," + font.getSize());
    }
}
