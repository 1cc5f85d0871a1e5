/*
 * Lets the user pick a user in a reference field and exposes that user's name. Picking in the
 * field fires a vetoable change that this dialog receives. It turns the integer id into a name
 * through WFRunDB and stores it. OK closes and keeps the name, while Exit clears it first, so
 * getUserName afterwards returns either the last picked name or an empty string.
 */
package com.braleria.gui.wfControl;

import com.braleria.DB.wfDB.WFRunDB;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectUserDialog extends ArchesDialog implements VetoableChangeListener
{
    private JPanel centerPanel = null;
    /**
     * Name of the last picked user. It starts empty and Exit resets it to empty, so callers get an
     * empty string when nothing was picked or the dialog was cancelled.
     */
    private String m_selectUser = "";

    public SelectUserDialog(JDialog parent)
    {
        super(parent, true);
        setTitle(BundleData.getString("选择用户"));
        JPanel curPanel = (JPanel)getContentPane();
        curPanel.setPreferredSize(new Dimension(320, 80));
        curPanel.setLayout(new BorderLayout());
        JPanel centerPanel = new FPanel();
        centerPanel.setLayout(new BorderLayout());

        // The property name "user" given here is the one vetoableChange matches, so the two must
        // change together. The dialog registers itself as listener to receive each selection.
        SystemTextRef userCombox = new SystemTextRef("user", this, 23, 0, "", "");
        userCombox.addVetoableChangeListener(this);
        centerPanel.add(userCombox, BorderLayout.CENTER);
        JLabel lab = new JLabel("用户:");
        lab.setHorizontalAlignment(JLabel.RIGHT);
        centerPanel.add(lab, BorderLayout.WEST);

        curPanel.setLayout(new BorderLayout());
        curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
        curPanel.add(centerPanel, BorderLayout.CENTER);
        setOpenState();
    }

    public void disposePanel()
    {
        // Only the field reference is cleared; no components are removed from the dialog.
        if (null != centerPanel)
        {
            centerPanel = null;
        }
    }

    public String getUserName()
    {
        return m_selectUser;
    }

    private JPanel initButtonPanel()
    {
        CommButton jButtonOK;
        CommButton jButtonCancel = null;

        jButtonOK = GuiTools.getButton(BundleData.getString("确定"),BundleData.getString("确定"),
                "Ok", 1);
        JPanel panel = new FPanel();

        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        // Tab order continues from this base: OK gets 3 and Exit gets 4.
        int maxTabIndex = 2;

        // Create OK button.        
        jButtonOK.setMnemonic('K');           
        jButtonOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Closes without touching m_selectUser, so the name set by the last selection
                // stays available to getUserName.
                dispose();
            }
        });
        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(maxTabIndex + 1);
        panel.add(jButtonOK);

        // Create cancel button.
        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"),BundleData.getString("退出"),
                "Exit", 0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Cleared before closing, so a cancelled dialog reports no user even if one was
                // picked earlier.
                m_selectUser = "";
                dispose();
            }
        });
        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(maxTabIndex + 2);
        panel.add(jButtonCancel);

        panel.setBorder(ABorder.getABorder());
        return panel;
    }

    public void vetoableChange(PropertyChangeEvent e)
    throws PropertyVetoException
    {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        // Matches the field's property name without regard to case. Other properties are ignored,
        // and no change is ever vetoed.
        if (name.equalsIgnoreCase("user"))
        {
            // The new value must be an Integer user id, or the cast throws. For example, an id of
            // 5 is looked up and its name replaces any earlier choice.
            int userID = ((Integer) value).intValue();
            m_selectUser = WFRunDB.getUserName(userID);
        }
    }
}
