/*
 * Font picker panel with three single-selection lists for family, style and size, plus a sample
 * label. setPanel preselects the target component's current font, and each completed selection
 * change builds a Font from the three lists and applies it straight away to both the sample and
 * the target component.
 */
package com.braleria.gui.plaf;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 字体设置用的panel: 选择字体名, 样式, 大小, 选中后立即用到要设置的控件上
 *
 * panel名: FontEdit edit
 */
public class FontEdit extends FPanel implements ListSelectionListener {
    /**
     * Fixed point sizes; if the current font's size is not among them, no size is selected and
     * nothing is applied until the user picks one.
     */
    private static final Integer[] SIZES = {Integer.valueOf(9), Integer.valueOf(10), Integer.valueOf(11),
        Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(14), Integer.valueOf(16), Integer.valueOf(18),
        Integer.valueOf(20), Integer.valueOf(22), Integer.valueOf(24), Integer.valueOf(28), Integer.valueOf(36)};

    // 要设置字体的控件
    private JComponent m_comp;
    private JList m_familyList;
    private JList m_styleList;
    private JList m_sizeList;
    private JLabel m_sample;

    public FontEdit(JComponent comp) {
        m_comp = comp;
        setPanel();
    }

    public String getImageName() {
        return "FontEdit";
    }

    /**
     * 选择改变时把字体用到控件上
     */
    public void valueChanged(ListSelectionEvent e) {
        // Returns while the selection is still adjusting or while any of the three lists has no
        // selection, so a partial choice never builds a font.
        if (e.getValueIsAdjusting() || null == m_familyList.getSelectedValue()
                || m_styleList.getSelectedIndex() < 0 || null == m_sizeList.getSelectedValue()) {
            return;
        }
        // The style index is used directly as the Font style: the order regular, bold, italic,
        // bold-italic matches 0, 1, 2 and 3 (PLAIN, BOLD, ITALIC, BOLD|ITALIC).
        Font font = new Font((String) m_familyList.getSelectedValue(), m_styleList.getSelectedIndex(),
                ((Integer) m_sizeList.getSelectedValue()).intValue());
        m_sample.setFont(font);
        // The change reaches the target component at once, with no confirm step in this panel.
        m_comp.setFont(font);
    }

    private void setPanel() {
        setLayout(new GridBagLayout());
        setPreferredSize(new Dimension(460, 300));
        Font font = m_comp.getFont();

        m_familyList = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        m_styleList = new JList(new String[] {BundleData.getString("常规"), BundleData.getString("粗体"),
            BundleData.getString("斜体"), BundleData.getString("粗斜体")});
        m_sizeList = new JList(SIZES);
        m_sample = new JLabel(BundleData.getString("字体示例") + " AaBbYyZz 123", SwingConstants.CENTER);
        m_sample.setBorder(BorderFactory.createEtchedBorder());
        m_sample.setPreferredSize(new Dimension(300, 60));

        // The initial selections are made before addList registers this panel as a listener, so
        // the preselection does not fire valueChanged.
        m_familyList.setSelectedValue(font.getFamily(), true);
        if (m_familyList.getSelectedIndex() < 0) {
            // Falls back to the logical font name when the family is not in the installed list.
            m_familyList.setSelectedValue(font.getName(), true);
        }
        // Works because the style list order matches the Font style values.
        m_styleList.setSelectedIndex(font.getStyle());
        m_sizeList.setSelectedValue(Integer.valueOf(font.getSize()), true);
        m_sample.setFont(font);
        // 窗口显示后把选中的字体名滚动到可见处
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_familyList.ensureIndexIsVisible(m_familyList.getSelectedIndex());
            }
        });

        addList(BundleData.getString("字体"), m_familyList, 0, 1.0);
        addList(BundleData.getString("样式"), m_styleList, 1, 0.4);
        addList(BundleData.getString("大小"), m_sizeList, 2, 0.3);
        // The sample spans all three columns in grid row 2, under the lists.
        add(m_sample, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
     * Each list takes column x, with its label in row 0 and its scroll pane in row 1; weight sets
     * its share of the width, so the family list is widest.
     */
    private void addList(String title, JList list, int x, double weight) {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(this);
        add(new JLabel(title + ":"), new GridBagConstraints(x, 0, 1, 1, weight, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 10, 2, 0), 0, 0));
        JScrollPane scroll = new AJScrollPane();
        scroll.setViewportView(list);
        add(scroll, new GridBagConstraints(x, 1, 1, 1, weight, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 10, 0, x == 2 ? 10 : 0), 0, 0));
    }
}
