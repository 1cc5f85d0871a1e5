/*
 * Shows a list model as a frame of tabs, one APanel per tab supplied by MultListModelGui, each
 * added under its own title. The frame's menu bar follows the selected tab. changedTab reads the
 * previous tab number from m_tabNo before the change listener updates it. Errors while building
 * are logged rather than thrown, which leaves the frame without its tab pane.
 */
package com.braleria.gui.multForm;

import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.listModel.AListModel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class MultListFrame extends ArchesFrame
{

    private JPanel             curPanel   = null;

    private JTabbedPane        jTabAdvance = null;

    private AListModel         m_listModel = null;

    /**
     * Index of the previously selected tab; it starts at 0 to match the initial changedTab(0)
     * call.
     */
    private int                m_tabNo     = 0;

    private MultListModelGui   multModel = null;

    public MultListFrame(AListModel listModel)
    {
        super();
        try
        {
            // getMultPanel reads m_listModel and its getVisit result, so the field has to be set
            // before the content pane is built.
            m_listModel = listModel;
            this.setTitle(listModel.getTitle());
            curPanel = (JPanel) getContentPane();
            curPanel.add(getMultPanel(), BorderLayout.CENTER);

        }
        catch (Exception ex)
        {

            Log.error("MultListFrame", ex);
        }

    }

    private void changedTab(int index)
    {
        setJMenuBar(null);
        // The lookup gets both the newly selected index and the previous one held in m_tabNo.
        APanel panel = multModel.getPanel(index, m_tabNo);
        setJMenuBar(panel.getMyMenuBar());

    }

    public void disposePanel()
    {

    }

    public void exitDialog()
    {

        m_listModel = null;

    }

    private JTabbedPane getMultPanel() 
    {

        jTabAdvance = new JTabbedPane();
        jTabAdvance.setTabPlacement(JTabbedPane.TOP);
        multModel = new MultListModelGui(this, m_listModel, m_listModel.getVisit());
        Vector panels = multModel.getMultPanels();
        int size = panels.size();
        for (int i = 0; i < size; i++)
        {
            APanel panel = (APanel) panels.get(i);
            jTabAdvance.addTab(panel.getTitle(), panel);

        }
        // This runs before the listener is attached, so the first tab's menu bar is installed from
        // the start.
        changedTab(0);
        jTabAdvance.setBorder(ABorder.getABorder());
        jTabAdvance.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
                // changedTab must run before m_tabNo is updated so that it still sees the old
                // index. For a move from tab 0 to tab 2, it receives (2, 0); swapping these lines
                // would give (2, 2).
                changedTab(index);
                m_tabNo = index;
            }
        });
        panels = null;

        return jTabAdvance;

    }

}
