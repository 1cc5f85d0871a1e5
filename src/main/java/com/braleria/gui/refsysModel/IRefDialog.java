/*
 * Base for lookup (reference) dialogs. The four-argument constructors build a one-table picker
 * from the subclass's getModel, preselect the row matched by the search value, and track the
 * selected row in selectIndex. OK and double-click close the dialog with the selection kept,
 * Cancel clears it first. Subclasses return the result through getSelectData.
 */
package com.braleria.gui.refsysModel;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.AhTableModel;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 参照窗口的基类: 选择数据后由 getSelectData() 取回所选行
 */
public abstract class IRefDialog extends ArchesDialog {
    protected String m_connName = null; //数据库连接
    protected String m_findvalue = ""; //查找值
    /**
     * Kept up to date by the selection listener; -1 when no row is selected.
     */
    protected int selectIndex = -1; //选择的行

    public IRefDialog(JFrame parent, boolean modal) {
        // The two-argument constructors do not build the table panel; a subclass using them must
        // build its own content.
        super(parent, modal);
    }

    public IRefDialog(JDialog parent, boolean modal) {
        super(parent, modal);
    }

    public IRefDialog(JFrame parent, boolean modal, String findvalue, String connName) {
        super(parent, modal);
        m_findvalue = findvalue;
        m_connName = connName;
        // initRefPanel runs inside the superclass constructor, so an overriding getModel runs
        // before the subclass's own fields have been assigned.
        initRefPanel();
    }

    public IRefDialog(JDialog parent, boolean modal, String findvalue, String connName) {
        super(parent, modal);
        m_findvalue = findvalue;
        m_connName = connName;
        initRefPanel();
    }

    /**
     * 选择表格 (getModel() 的行), 确定或双击选中当前行, 取消时不选; 开始时选中值为 m_findvalue 的行
     */
    private void initRefPanel() {
        final TableDisplayElement table = new TableDisplayElement();
        AhTableModel model = getModel();
        table.setModel(model);
        // The result of FilterTableValue is used as the row to preselect; a negative result leaves
        // no row selected.
        selectIndex = model.FilterTableValue(0, m_findvalue, 0);
        if (selectIndex >= 0)
            table.getTable().setRowSelectionInterval(selectIndex, selectIndex);
        table.addTablePropertyListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                // A double-click closes the dialog with the clicked row still selected.
                if ("#TABLEDCLICK#".equals(e.getPropertyName()))
                    dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (final String title : new String[] { "确定", "取消" }) {
            JButton button = new JButton(BundleData.getString(title));
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if ("取消".equals(title))
                        table.getTable().clearSelection();
                    dispose();
                }
            });
            buttons.add(button);
        }
        table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow returns -1 when the selection is empty.
                selectIndex = table.getTable().getSelectedRow();
            }
        });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(table, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getContentPane().setPreferredSize(new Dimension(300, 400));
    }

    /** 可选的数据 (由 4 个参数的构造方法使用的子类提供) */
    protected AhTableModel getModel() {
        // Default is an empty model, so a subclass that does not override this shows an empty
        // table.
        return new AhTableModel();
    }

    public abstract AhTableModel getSelectData();
}
