/*
 * Shows an open-file dialog while the object is being built and keeps the chosen absolute path for
 * fileName(). The dialog is modal, so the constructor blocks until the user answers. Both
 * constructors go through choose with an extension list: all IMAGES, only gif and png for type 2,
 * or none.
 */
package com.braleria.util.fileUtil;

import com.braleria.gui.element.editElement.ImageCommEdit;
import com.braleria.model.Util.BundleData;
import java.awt.Container;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * 文件选择框: 建立时显示, fileName() 为选中的文件 (取消时为 null)
 */
public class FileChooserUtil {
    private static final String[] IMAGES = { "jpg", "jpeg", "gif", "png", "bmp" };
    private String m_fileName = null;

    /**
     * 图片选择, type 2 为菜单图标
     */
    public FileChooserUtil(ImageCommEdit parent, int type, String fileUrl) {
        // Type 2 narrows the list to gif and png; any other type gets the full IMAGES list.
        choose(parent, fileUrl, 2 == type ? new String[] { "gif", "png" } : IMAGES);
    }

    /**
     * isImage: 只列出图片文件; fileUrl: 初始选中的文件
     */
    public FileChooserUtil(Container parent, boolean isImage, String fileUrl) {
        choose(parent, fileUrl, isImage ? IMAGES : null);
    }

    private void choose(Container parent, String fileUrl, String[] types) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(BundleData.getString("选择文件"));
        // Preselects only a non-empty path; null or "" opens with no selection.
        if (null != fileUrl && fileUrl.length() > 0) {
            chooser.setSelectedFile(new File(fileUrl));
        }
        if (null != types) {
            // setFileFilter adds the image filter and selects it, but the chooser's accept-all
            // filter stays available, so the user can still pick other files.
            chooser.setFileFilter(new FileNameExtensionFilter(BundleData.getString("图片文件"), types));
        }
        // Cancelling, closing or an error leaves m_fileName null.
        if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parent)) {
            m_fileName = chooser.getSelectedFile().getAbsolutePath();
        }
    }

    public String fileName() {
        return m_fileName;
    }
}
