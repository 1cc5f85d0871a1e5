/*
 * Resolves images by folder and name, with a process-wide cache. findIcon tries the name as a file
 * path, then each suffix in the user images folder and in the /images/ resources, and records both
 * hits and misses. getIcon replaces a miss with a transparent blank icon of the requested size,
 * while getBackImageIcon returns null. Cache access goes through the synchronized findIcon and
 * getBlankIcon.
 */
package com.braleria.model.panel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 图标和图片: 先找用户数据目录下的 images 目录, 再找程序资源 /images/; 没有图片文件时
 * 返回对应大小的透明空白图标 (程序不带图片)
 */
public class iconFactory {
    private static final String[] SUFFIXES = {".gif", ".png", ".jpg"};
    /**
     * Keys are folder plus name for lookups and "#blank" plus the size for blanks. A miss is
     * stored as Boolean.FALSE because Hashtable cannot hold null values, so a name that missed
     * once returns no icon again for the rest of the run.
     */
    private static Hashtable m_icons = new Hashtable(50);

    public static ImageIcon getUser16ImageIcon(String name) {
        return getIcon("16/", name, 16, 16);
    }

    public static ImageIcon getUser20ImageIcon(String name) {
        return getIcon("20/", name, 20, 20);
    }

    // 按钮的背景图片
    public static ImageIcon getUser20JpgIcon(String name) {
        return getIcon("20/", name, 20, 20);
    }

    public static ImageIcon getUser32ImageIcon(String name) {
        return getIcon("32/", name, 32, 32);
    }

    public static Icon getUser48ImageIcon(String name) {
        return getIcon("48/", name, 48, 48);
    }

    /**
     * 用户图片文件 (图片控件和表单中的图片)
     */
    public static ImageIcon getUserFileImageIcon(String name) {
        return getIcon("file/", name, 16, 16);
    }

    /**
     * 图片文件不在用户图片目录时, 把它复制进去 (name 为文件路径)
     */
    public static void getUserFileImageFile(String name) {
        // Blank or null paths do nothing. An existing target with the same file name is never
        // overwritten, and copy errors are only logged.
        if (null == name || name.trim().length() == 0) {
            return;
        }
        File source = new File(name);
        File target = new File(getUserImagePath("file/"), source.getName());
        if (source.isFile() && !target.exists()) {
            try {
                com.braleria.model.Util.FileUtil.copy(source, target);
            } catch (java.io.IOException e) {
                com.braleria.model.Util.Log.error("getUserFileImageFile", e);
            }
        }
    }

    public static ImageIcon getWorkFlowImageIcon(String name) {
        return getIcon("workflow/", name, 32, 32);
    }

    /**
     * 面板的背景图片, 没有时为null (面板按界面样式画背景)
     */
    public static ImageIcon getBackImageIcon(String name) {
        // Unlike getIcon, the name is not trimmed and there is no blank fallback.
        if (null == name || name.length() == 0) {
            return null;
        }
        return findIcon("back/", name);
    }

    private static ImageIcon getIcon(String folder, String name, int width, int height) {
        ImageIcon icon = null;
        if (null != name && name.trim().length() > 0) {
            icon = findIcon(folder, name.trim());
        }
        if (null == icon) {
            icon = getBlankIcon(width, height);
        }
        return icon;
    }

    /**
     * 找图片文件: 名称可以是文件路径, 用户图片目录下的文件, 或程序资源; 找不到时为null
     */
    private static synchronized ImageIcon findIcon(String folder, String name) {
        String key = folder + name;
        if (m_icons.containsKey(key)) {
            Object icon = m_icons.get(key);
            // A cached Boolean.FALSE marks an earlier miss and yields null.
            return icon instanceof ImageIcon ? (ImageIcon) icon : null;
        }
        ImageIcon icon = null;
        File file = new File(name);
        if (file.isFile()) {
            icon = new ImageIcon(file.getPath());
        }
        for (int i = 0; null == icon && i < SUFFIXES.length; i++) {
            // Example: name "save" in folder "16/" tries images/16/save.gif in the user directory,
            // then resource /images/16/save.gif, then the same for .png and .jpg. A name already
            // ending in the current suffix is used as it is.
            String fileName = name.endsWith(SUFFIXES[i]) ? name : name + SUFFIXES[i];
            file = new File(getUserImagePath(folder), fileName);
            if (file.isFile()) {
                icon = new ImageIcon(file.getPath());
                break;
            }
            // A user-folder file wins over a resource with the same suffix. A resource hit ends
            // the loop through the null == icon test instead of the break.
            URL url = iconFactory.class.getResource("/images/" + folder + fileName);
            if (null != url) {
                icon = new ImageIcon(url);
            }
        }
        m_icons.put(key, null == icon ? (Object) Boolean.FALSE : icon);
        return icon;
    }

    private static synchronized ImageIcon getBlankIcon(int width, int height) {
        String key = "#blank" + width + "x" + height;
        ImageIcon icon = (ImageIcon) m_icons.get(key);
        if (null == icon) {
            // A TYPE_INT_ARGB image starts fully transparent, so the blank icon keeps its layout
            // size without drawing anything.
            icon = new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
            m_icons.put(key, icon);
        }
        return icon;
    }

    private static File getUserImagePath(String folder) {
        return new File(com.braleria.model.Util.SystemEnv.getUserDir(), "images/" + folder);
    }
}
