/*
 * Shows a dialog for editing one workflow design element, either a connection line model or an
 * activity GUI node. The constructor stores the element, prepares the content pane and calls
 * initComponents, which puts the element-specific panel from getPanel in the center and OK/Cancel
 * buttons at the bottom. OK runs saveItemValue, which hands off to that panel's saveValue and then
 * disposes the dialog; Cancel only disposes.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.formItems.ConnLineGuiModel;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.ConnItem;
import com.braleria.model.wfPanel.ActivityGui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 流转设计属性窗口
 */
public class WFPropertyDialog extends ArchesDialog {
    private JPanel curPanel;

    /**
     * 活动性模板属性面板
     */
    private ActivityPanel m_activiPanel = null;
    /**
     * The element being edited; its runtime type decides which panel getPanel builds and which
     * branch saveItemValue takes.
     */
    private Object m_lement;
    /**
     * 连接线属性面板
     */
    private LinePanel m_linePanal = null;
    /**
     * 构造函数
     *
     * @param parent JDialog
     * @param modal boolean
     * @param lement Object
     */
    public WFPropertyDialog(JDialog parent, boolean modal, Object lement) {
        super(parent, modal);

        this.m_lement = lement;
        curPanel = (JPanel) getContentPane();
        curPanel.setLayout(new BorderLayout());
        curPanel.setPreferredSize(new Dimension(500, 350));

        // Runs only after m_lement and curPanel are assigned, because getPanel reads the element
        // and may enlarge curPanel's preferred size.
        initComponents();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GuiUtil.showCenterScreen(this);
    }

    /**
     *
     * @see javax.swing.JDialog#dispose()
     */
    public void dispose() {
        // Clearing the references lets the element and pane be released once the window closes,
        // whether by Cancel, a successful save or the window close operation.
        curPanel = null;
        m_lement = null;
        super.dispose();
    }

    /**
     *
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable {
        curPanel = null;
        m_lement = null;
        super.finalize();
    }

    /**
     * 获得按钮面板
     * @return JPanel
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton button = new CommButton(BundleData.getString("确定"), "Ok", 'K');
        button.setName("Ok");

        button.setSize(100, 20);

        button.addActionListener(new ActionListener() {

            /**
             * 单击事件
             * @param evt ActionEvent
             */
            public void actionPerformed(ActionEvent evt) {
                saveItemValue();
            }
        });
        panel.add(button);

        JButton buttonCancel = new CommButton(BundleData.getString("取消"),
                "Cancel", 'C');
        buttonCancel.setName("Cancel");

        buttonCancel.setSize(100, 20);

        buttonCancel.addActionListener(new ActionListener() {

            /**
             * 单击事件
             * @param evt ActionEvent
             */
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        panel.add(buttonCancel);

        return panel;
    }

    /**
     * 根据模型取构造控件Panel
     * @return JPanel
     */
    private JPanel getPanel() {
        // If the element is neither a ConnLineGuiModel nor an ActivityGui, this empty panel is
        // returned and no title is set.
        JPanel panel = new FPanel();
       
        if(m_lement instanceof ConnLineGuiModel){
        	ConnLineGuiModel nlineModel = (ConnLineGuiModel)m_lement;
            ConnItem item = nlineModel.getModel();
            if (null != item) {
                // The title comes from the line's item only when one exists; LinePanel still
                // receives the item even if it is null.
                this.setTitle(item.getTitle());
            }
            m_linePanal = new LinePanel(item, this);
            panel = m_linePanal;
        
        }else if (m_lement instanceof ActivityGui) {
            ActivityGui activi = (ActivityGui) m_lement;

            ActivityItem item = activi.getModel().getItem();
            this.setTitle(item.getTitle());
            m_activiPanel = new ActivityPanel(item, this, activi);

            panel = m_activiPanel;
            //根据类型设定窗口的大小
            if (item.getTypeActivitID() == 1) {
                curPanel.setPreferredSize(new Dimension(600, 480));
            }
        }
        return panel;
    }

    private void initComponents() {

        curPanel.add(getPanel(), java.awt.BorderLayout.CENTER);
        curPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
    }

    private void saveItemValue() {
        try {
            if (m_lement instanceof ActivityGui) {
                // The activity dialog closes only when saveValue reports success, so a rejected
                // value leaves it open for correction.
                boolean isTrue = m_activiPanel.saveValue();
                if (isTrue) {
                    dispose();
                }
            } else if (m_lement instanceof ConnLineGuiModel) {
                // Unlike activities, a line's save result is not checked; the dialog closes as
                // soon as saveValue returns without throwing.
                m_linePanal.saveValue();
                dispose();
            }
        } catch (Exception ex) {
        }
    }

}
