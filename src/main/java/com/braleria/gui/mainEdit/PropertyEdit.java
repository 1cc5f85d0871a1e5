/*
 * Builds a dialog for editing one element's properties. The constructor stores the element and
 * sizes the content pane, puts a GeneralEdit panel for that element and edit panel in the centre,
 * puts an OK button row at the bottom, and then centres the dialog on screen. Both the OK button
 * and the window close end in dispose, which drops the held panel and element references before
 * the window is released.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IEditElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PropertyEdit extends JDialog
{

    private JPanel     curPanel = null;

    private JPanel     generalPanel;

    private IEditElement m_lement;

    public PropertyEdit(JFrame parent, boolean modal, IEditElement value, EditSimple editPanel)
    {
        super(parent,modal);
        setTitle(BundleData.getString("属性编辑"));
        m_lement = value;
        curPanel = (JPanel)getContentPane();
        curPanel.setLayout(new BorderLayout());
        curPanel.setPreferredSize(new Dimension(430, 330));
        // initComponents adds generalPanel to the content pane, so generalPanel has to be created
        // before that call.
        generalPanel = new GeneralEdit(m_lement, editPanel);
        initComponents();
        // With DISPOSE_ON_CLOSE, closing the window runs the overridden dispose below, the same as
        // pressing OK.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        GuiUtil.showCenterScreen(this);
    }
    
    public void dispose()
    {
        // Clears the references so that a disposed dialog no longer keeps the element and its
        // panels reachable.
        generalPanel = null;
        curPanel = null;
        m_lement = null;
        
        super.dispose();
    }
    
    protected void finalize() throws Throwable
    {
        generalPanel = null;
        curPanel = null;
        m_lement = null;
        super.finalize();
    }
 
    private JPanel getButtonPanel()
    {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton button = new CommButton(BundleData.getString("确定"), "Ok",
                'K');
        button.setName("Ok");
        button.setSize(100, 20);
        button.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // This handler applies nothing itself; it only closes the dialog through the same
                // dispose path as the close box.
                dispose();
            }
        });

        panel.add(button);
        return panel;

    }

    private void initComponents()
    {
        curPanel.add(generalPanel, BorderLayout.CENTER);
        curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
    }

}
