/*
 * Builds a settings panel for table colours and row height, with each colour button showing its
 * current colour taken from ColorPLAF's static getters. Clicking a colour button goes to
 * actionPerformed. The action command's "Back" prefix decides whether the button's background or
 * foreground seeds a JColorChooser. The full command then picks which colour setter on the shared
 * colorPlaf instance receives the chosen colour. The row-height field writes its value through the
 * same instance, but only when it loses focus.
 */
package com.braleria.gui.plaf;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.FPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TableSetPanel
    extends FPanel
    implements ActionListener
{

    /**
     * Shared instance that every colour and row-height change is written to; the initial button
     * colours come from static getters instead.
     */
    ColorPLAF colorPlaf = ColorPLAF.initColorPlaf();
    /**
     * Owner passed to JColorChooser so the chooser opens over the settings dialog.
     */
    private JDialog m_dialog = null;

    /**
     * 构造
     * @param dialog JDialog
     */
    public TableSetPanel(JDialog dialog)
    {
        m_dialog = dialog;
        setPanel();
    }

    /**
     * 实现接口:ActionListener
     * 方法:actionPerformed
     */
    public void actionPerformed(ActionEvent e)
    {
        // The command is both the key for the setter chain below and the switch for background
        // versus foreground, so every command starting with "Back" edits a background colour.
        String comm = e.getActionCommand();
        JButton but = (JButton) e.getSource();
        Color color = null;
        String title = "";
        if (comm.startsWith("Back"))
        {
            color = but.getBackground();
            title = BundleData.getSetString("设置背景色");
        }
        else
        {
            color = but.getForeground();
            title = BundleData.getSetString("设置前景色");
        }
        // Seeded with the button's own current colour, so the chooser opens on the value last
        // applied to that button.
        color = JColorChooser.showDialog(m_dialog
                                         , BundleData.getString(title)
                                         , color);
        // A null result means the chooser was cancelled, so neither the button nor colorPlaf is
        // changed.
        if (null == color)
        {
            return;
        }
        // The button is recoloured first so it keeps previewing the chosen value, whichever setter
        // below runs.
        if (comm.startsWith("Back"))
        {
            but.setBackground(color);
        }
        else
        {
            but.setForeground(color);
        }
        // Exact command match, case-insensitive, picks the setter, e.g. "ForeTotal" goes to
        // setTotalRowForeColor. A command matching none of the five leaves only the button
        // recoloured.
        if (comm.equalsIgnoreCase("BackFix"))
        {
            colorPlaf.setFixColBackColor(color);
        }
        else if (comm.equalsIgnoreCase("ForeFix"))
        {
            colorPlaf.setFixColForeColor(color);
        }
        else if (comm.equalsIgnoreCase("BackTotal"))
        {
            colorPlaf.setTotalRowBackColor(color);
        }
        else if (comm.equalsIgnoreCase("ForeTotal"))
        {
            colorPlaf.setTotalRowForeColor(color);
        }
        else if (comm.equalsIgnoreCase("Back2"))
        {
            colorPlaf.settableBackColor2(color);
        }

    }

    /**
     * 方法:addElementInPanel
     * 把某一个组件加入到面板中来
     * @param panel 目标面板
     */
    private void addElementInPanel(JPanel panel, int x, int y, double weigh, int width,
                                   JComponent component, int left, int right)
    {
        // One row high with anchor WEST and fill BOTH. The same weigh value is used as both
        // weightx and weighty, and the insets pad only left and right.
        panel.add(component,
                  new GridBagConstraints(x, y, width, 1,
                                         weigh, weigh,
                                         GridBagConstraints.
                                         WEST,
                                         GridBagConstraints.
                                         BOTH,
                                         new Insets(0, left, 0, right),
                                         0, 0));
    }

    /**
     * finalize
     * 主要作用使得对象可以被回收
     * @throws Throwable
     */
    protected void finalize() throws Throwable
    {
        // Drops the dialog and colorPlaf references before the superclass finalizer runs.
        m_dialog = null;
        colorPlaf = null;
        super.finalize();
    }

    /**
     * 方法:getImageName
     * 获取当前面板的提示信息
     * @return 面板名称
     */
    public String getImageName()
    {
        return "TableSetPanel";
    }

    /**
     * Lays out a two-column grid: rows 0 and 1 hold background/foreground pairs, row 2 holds a
     * single button spanning both columns, and row 3 holds the labelled row-height field.
     */
    private void setPanel()
    {
        GridBagLayout mainLayout = new GridBagLayout();
        setLayout(mainLayout);
        CommButton but = new CommButton();
        but.setBackground(ColorPLAF.getColBackField_Fix());
        but.setActionCommand("BackFix");
        but.setText(BundleData.getSetString("固定列背景"));
        but.addActionListener(this);
        addElementInPanel(this, 0, 0, 1.0, 1, but, 30, 30);

        but = new CommButton();
        but.setForeground(ColorPLAF.getColForeField_Fix());
        but.setActionCommand("ForeFix");
        but.setText(BundleData.getSetString("固定列前景"));
        but.addActionListener(this);
        addElementInPanel(this, 1, 0, 1.0, 1, but, 0, 30);

        but = new CommButton();
        but.setBackground(ColorPLAF.getRowBackTotal());
        but.setActionCommand("BackTotal");
        but.setText(BundleData.getSetString("统计行背景"));
        but.addActionListener(this);
        addElementInPanel(this, 0, 1, 1.0, 1, but, 30, 30);

        but = new CommButton();
        but.setForeground(ColorPLAF.getRowForeTotal());
        but.setActionCommand("ForeTotal");
        but.setText(BundleData.getSetString("统计行前景"));
        but.addActionListener(this);
        addElementInPanel(this, 1, 1, 1.0, 1, but, 0, 30);

        but = new CommButton();
        but.setBackground(ColorPLAF.getTableBack2());
        but.setActionCommand("Back2");
        but.setText(BundleData.getSetString("Table交叉背景"));
        but.addActionListener(this);
        // Width 2 makes this button span both grid columns, e.g. cells (0,2) and (1,2).
        addElementInPanel(this, 0, 2, 1.0, 2, but, 30, 30);

        JLabel lab = new JLabel();
        lab.setText(BundleData.getSetString("Table列高") + ":");
        lab.setHorizontalAlignment(SwingConstants.RIGHT);
        // Zero left inset and right alignment push the label against the edit field in column 1.
        addElementInPanel(this, 0, 3, 1.0, 1, lab, 0, 30);

        IntegerEdit edit = new IntegerEdit();
        edit.setValue(new Integer(ColorPLAF.getTableRowHeight()));
        // The height is applied on focus loss rather than on each keystroke, so a value typed
        // while the field keeps focus is not written until focus moves away.
        edit.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                if (evt.getSource() instanceof IntegerEdit)
                {
                    IntegerEdit test = (IntegerEdit) evt.getSource();
                    if (test.getValue() != null)
                    {
                        // Parsing via toString and Double accepts integer or decimal text and
                        // truncates, e.g. 24.7 becomes 24.
                        int value = Double.valueOf(test.getValue().toString())
                            .intValue();
                        colorPlaf.settableRowHeight(value);
                    }
                }
            }
        });
        // Weight 0.0 keeps the edit field from taking extra space when the panel is resized.
        addElementInPanel(this, 1, 3, 0.0, 1, edit, 0, 30);
    }
}
