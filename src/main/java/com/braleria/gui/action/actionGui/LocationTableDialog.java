/*
 * Shows a small locate dialog in which the user types text, picks one visible column or all of
 * them, picks one of four match modes, and passes these to a LocationAction to search. The
 * constructor builds the controls, fills the column list from the data source, then centers the
 * window. The isChange flag is shared with TextFieldFocusAdapter and TextFieldKeyAdapter. Any
 * change to the criteria sets it, so the next search first calls clearRowCol and then searches.
 * Every way of closing goes through dispose, which calls endLocation.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.extendAction.LocationAction;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * <p>
 * <strong>类：</strong>LocationTableDialog<br>
 * <strong>描述：</strong>定位<br>
 */
public class LocationTableDialog extends JDialog {
    /**
     * The content pane, cast to a JPanel so that the search panel and the button panel can be
     * added to it.
     */
    private JPanel curPanel;

    /**
     * Index 0 is the "<<All>>" entry. Index i > 0 is the i-th shown field, not the data source
     * column index. The raw index goes to location().
     */
    private JComboBox fieldCombox = new JComboBox();

    /**
     * The match mode code: 0 is A*, 1 is *A, 2 is *A* and 3 is the exact match A. It starts at 0
     * to agree with the first radio button, which is preselected.
     */
    private int intfindModel;

    private JTextField textField = new JTextField();

    private LocationAction m_locationAction;

    private IRunDataSource m_dataSource;

    /**
     * Package-private so the two listener classes can set it. True means the criteria changed
     * since the last search.
     */
    boolean isChange = false;

    /**
     * 构造函数
     *
     * @param parent
     * @param modal
     * @param dataSource
     * @param locationAction
     */
    public LocationTableDialog(JFrame parent, boolean modal, IRunDataSource dataSource,
                               LocationAction locationAction) {
        super(parent, modal);
        intfindModel = 0;
        // Any failure is only logged. The steps after the failing one are skipped, so the dialog
        // may never be centered or shown.
        try {
            setTitle(BundleData.getString("定位行"));
            curPanel = (JPanel) getContentPane();
            curPanel.setLayout(new BorderLayout());
            m_dataSource = dataSource;
            m_locationAction = locationAction;
            curPanel.add(getPanel(), BorderLayout.CENTER);
            curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
            // Needs m_dataSource, which is assigned just above.
            loadData();
            // Closing the window goes through the overridden dispose, so endLocation still runs.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            GuiUtil.showCenterScreen(this);
        }
        catch (Exception ex) {
            Log.error("LocationTableDialog", ex);
        }
    }

    /**
     * Both the Cancel button and the window close route end here. endLocation runs before the
     * window is released.
     */
    public void dispose() {
        m_locationAction.endLocation();
        super.dispose();
    }

    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton button = new CommButton(BundleData.getString("定位"), "Local", 'K');
        button.setMnemonic('L');
        button.setName("Ok");
        button.setSize(100, 20);
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Searches without closing, so the user can press the button again with the same
                // or changed criteria.
                locationCol();
            }
        });
        panel.add(button);
        button = new CommButton(BundleData.getString("取消"), "Cancel", 'Q');
        button.setName("cancel");
        button.setSize(100, 20);
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        panel.add(button);
        return panel;
    }

    private JPanel getPanel() {
        JPanel panel = new FPanel();
        panel.setPreferredSize(new Dimension(400, 100));
        panel.setLayout(new BorderLayout());
        JPanel panel3 = new FPanel();
        panel3.setLayout(new BorderLayout());
        panel3.add(textField, BorderLayout.CENTER);
        panel3.add(fieldCombox, BorderLayout.WEST);
        // Choosing another column marks the criteria as changed.
        fieldCombox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                isChange = true;
            }
        });
        // Losing focus marks the text as possibly edited, and pressing Enter runs the same search
        // as the locate button.
        textField.addFocusListener(new TextFieldFocusAdapter(this));
        textField.addKeyListener(new TextFieldKeyAdapter(this));
        panel.add(getRatioButton(), BorderLayout.CENTER);
        panel.add(panel3, BorderLayout.SOUTH);
        return panel;
    }

    private JPanel getRatioButton() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
        ButtonGroup buttonGroup1 = new ButtonGroup();
        JRadioButton jRadio1 = new JRadioButton();
        jRadio1.setText(BundleData.getString("左匹配") + "A*");
        // Preselected to match the initial intfindModel of 0. The ButtonGroup keeps exactly one
        // mode selected.
        jRadio1.setSelected(true);
        buttonGroup1.add(jRadio1);
        panel.add(jRadio1);
        jRadio1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each radio button stores its mode code and flags a change, so the next search
                // starts over under the new mode.
                intfindModel = 0;
                isChange = true;
            }
        });
        jRadio1 = new JRadioButton();
        jRadio1.setText(BundleData.getString("右匹配") + "*A");
        buttonGroup1.add(jRadio1);
        panel.add(jRadio1);
        jRadio1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                intfindModel = 1;
                isChange = true;
            }
        });
        jRadio1 = new JRadioButton();
        jRadio1.setText(BundleData.getString("模糊匹配") + "*A*");
        buttonGroup1.add(jRadio1);
        panel.add(jRadio1);
        jRadio1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                intfindModel = 2;
                isChange = true;
            }
        });
        jRadio1 = new JRadioButton();
        jRadio1.setText(BundleData.getString("精确定位") + "A");
        buttonGroup1.add(jRadio1);
        panel.add(jRadio1);
        jRadio1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                intfindModel = 3;
                isChange = true;
            }
        });
        TitledBorder titleBorder = new TitledBorder(BundleData.getString("匹配方式"));
        panel.setBorder(titleBorder);
        return panel;
    }

    private void loadData() {
        DefaultComboBoxModel comBoxModel = new DefaultComboBoxModel();
        int size = m_dataSource.getColumnCount();
        IDataSourceField field = null;
        // The placeholder takes index 0, so combo index 0 means all columns.
        comBoxModel.addElement("<<All>>");
        for (int i = 0; i < size; i++) {
            field = m_dataSource.getField(i);
            // Hidden fields are skipped. For example, with fields A (shown), B (hidden) and C
            // (shown), the list is [<<All>>, A, C], and choosing C yields index 2, not 2 as a
            // column number by coincidence only.
            if (field.isShow()) {
                comBoxModel.addElement(field.getTitle());
            }
        }
        fieldCombox.setModel(comBoxModel);
    }

    /**
     * Reads the current criteria, resets the locator if they changed, and then searches when the
     * text is not blank.
     */
    final void locationCol() {
        int selectIndex = fieldCombox.getSelectedIndex();
        String obj = textField.getText();
        if (isChange) {
            // The reset happens even if the text turns out to be blank below, and the flag is
            // cleared so later searches with unchanged criteria skip the reset.
            m_locationAction.clearRowCol();
            isChange = false;
        }
        // Blank or whitespace-only input starts no search. Non-blank text is passed untrimmed.
        if (obj.trim().length() > 0) {
            m_locationAction.location(obj, intfindModel, selectIndex);
        }
    }
}
