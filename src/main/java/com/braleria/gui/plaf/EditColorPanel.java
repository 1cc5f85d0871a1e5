/*
 * Shows a two-column grid of buttons, one for each field state and color side, each painted with
 * the current color from the ColorPLAF object fetched at construction. Clicking a button opens a
 * color chooser and writes the choice back. setPanel, called from the constructor, builds the
 * grid. actionPerformed reads the button's action command to choose background or foreground and
 * to pick which ColorPLAF setter to call. Cancelling the chooser leaves both the button and the
 * settings as they were.
 */
package com.braleria.gui.plaf;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.FPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 颜色设置用的panel
 *
 * panel名: EditColorPanel edit
 */
public class EditColorPanel extends FPanel implements ActionListener 
{
    //数据处理用
    private ColorPLAF colorPlaf=ColorPLAF.initColorPlaf();
    //弹出对话框
    private JDialog m_dialog=null;

    //构造子
    public EditColorPanel(JDialog dialog) 
    {
        // m_dialog becomes the parent window of every color chooser that actionPerformed opens.
        m_dialog=dialog;
        setPanel();
    }

    //响应Action事件
    public void actionPerformed(ActionEvent e)
    {
        String comm=e.getActionCommand();
        // The cast relies on this listener being registered only on the CommButtons that setPanel
        // creates.
        JButton but=(JButton)e.getSource();
        Color color=null;
        String title="";
        
        // Commands beginning with "Back" edit the background and start from the button's current
        // background; all other commands edit the foreground.
        if (comm.startsWith("Back"))
        {
            color=but.getBackground();
            title=BundleData.getSetString("设置背景色");
        }
        else
        {
            color=but.getForeground();
            title=BundleData.getSetString("设置前景色");
        }

        //显示颜色选择框
        color=JColorChooser.showDialog(m_dialog,
                                       BundleData.getString(title),
                                       color);
        // showDialog returns null when the user cancels, so nothing is recolored or stored.
        if (null==color)
        {
            return;
        }
    
        //设置颜色
        if (comm.startsWith("Back"))
        {
            // The button is recolored first so it shows the chosen color; the matching ColorPLAF
            // setter below then stores it.
            but.setBackground(color);
        }
        else{
            but.setForeground(color);
        }
        
        //存储数据
        if (comm.equalsIgnoreCase("BackProhibit"))
        {
            // Commands are matched ignoring case. A command matching no branch still recolors the
            // button but stores nothing.
            this.colorPlaf.setProhibitBackColor(color);
        }
        else if (comm.equalsIgnoreCase("ForeProhibit"))
            {
                this.colorPlaf.setProhibitForeColor(color);
            }
            else if (comm.equalsIgnoreCase("BackMandatory"))
                {
                    this.colorPlaf.setMandatoryBackColor(color);
                }
                else if (comm.equalsIgnoreCase("ForeMandatory"))
                    {
                        this.colorPlaf.setMandatoryForeColor(color);
                    }
                    else if (comm.equalsIgnoreCase("BackNormal"))
                        {
                            this.colorPlaf.setNormalBackColor(color);
                        }
                        else if (comm.equalsIgnoreCase("ForeNormal"))
                            {
                                this.colorPlaf.setNormalForeColor(color);
                            }
                            else if (comm.equalsIgnoreCase("ForeError"))
                            {
                                this.colorPlaf.setErrorForeColor( color);
                            }
                            else if (comm.equalsIgnoreCase("BackError"))
                                {
                                    this.colorPlaf.setErrorBackColor( color);
                                }
                                else if (comm.equalsIgnoreCase("ForeInactive"))
                                    {
                                        // The Inactive commands map onto the setActive*Color
                                        // setters, while their buttons were filled from
                                        // getForeField_Inactive and getBackField_Inactive.
                                        this.colorPlaf.setActiveForeColor(color);
                                    }
                                    else if (comm.equalsIgnoreCase("BackInactive"))
                                        {
                                            this.colorPlaf.setActiveBackColor(color);
                                        }
    }

    //将组件加入到容器之内。
    private void addElementInPanel(JPanel panel,
                                   int x,
                                   int y,
                                   double weigh,
                                   int width,
                                   JComponent component,
                                   int left,
                                   int right)
    {
        // Places the component at column x, row y, spanning width columns and one row. weigh is
        // used as both the horizontal and vertical weight, so equal weights split extra space
        // evenly. left and right become the side insets, with fill BOTH and anchor WEST.
        panel.add(component,
                  new GridBagConstraints(x, y, width, 1, weigh, weigh,
                                         GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                         new Insets(0, left, 0, right), 0, 0));
    }

    @Override
    protected void finalize() throws Throwable
    {
        m_dialog=null;
        colorPlaf=null;
        super.finalize();
    }

    public String getImageName()
    {
        return "EditColorPanel";
    }

    /**
     * Builds five rows in two columns. Column 0 holds the background buttons, with 30-pixel insets
     * on both sides. Column 1 holds the foreground buttons, with 30 pixels only on the right, so
     * one 30-pixel gap separates the columns. Each action command set here must match a branch in
     * actionPerformed, or the color is never stored.
     */
    private void setPanel()
    {
        //使用一个GridBagLayout布局
        GridBagLayout mainLayout=new GridBagLayout();
        setLayout(mainLayout);

        CommButton but=null;

        //禁止输入背景色
        but=new CommButton();
        // Background buttons show the stored color as their fill and foreground buttons as their
        // text color, matching the property actionPerformed reads back.
        but.setBackground(colorPlaf.getBackField_Prohibit());
        but.setActionCommand("BackProhibit");
        but.setText(BundleData.getSetString("禁止输入背景"));
        but.addActionListener(this);
        addElementInPanel(this,0,0,1.0,1,but,30,30);

        //禁止输入前景色
        but=new CommButton();
        but.setForeground(colorPlaf.getForeField_Prohibit());
        but.setActionCommand("ForeProhibit");
        but.setText(BundleData.getSetString("禁止输入前景"));
        but.addActionListener(this);
        addElementInPanel(this,1,0,1.0,1,but,0,30);

        //必要输入背景色
        but=new CommButton();
        but.setBackground(colorPlaf.getBackField_Mandatory());
        but.setActionCommand("BackMandatory");
        but.setText(BundleData.getSetString("必须输入背景"));
        but.addActionListener(this);
        addElementInPanel(this,0,1,1.0,1,but,30,30);

        //必要输入前景色
        but=new CommButton();
        but.setForeground(colorPlaf.getForeField_Mandatory());
        but.setActionCommand("ForeMandatory");
        but.setText(BundleData.getSetString("必须输入前景"));
        but.addActionListener(this);
        addElementInPanel(this,1,1,1.0,1,but,0,30);

        //设置正常输入背景色
        but=new CommButton();
        but.setBackground(colorPlaf.getBackField_Normal());
        but.setActionCommand("BackNormal");
        but.setText(BundleData.getSetString("正常输入背景"));
        but.addActionListener(this);
        addElementInPanel(this,0,2,1.0,1,but,30,30);

        //设置正常输入前景色
        but=new CommButton();
        but.setForeground(colorPlaf.getForeField_Normal());
        but.setActionCommand("ForeNormal");
        but.setText(BundleData.getSetString("正常输入前景"));
        but.addActionListener(this);
        addElementInPanel(this,1,2,1.0,1,but,0,30);

        //设置错误输入背景色
        but=new CommButton();
        but.setBackground(colorPlaf.getBackField_Error());
        but.setActionCommand("BackError");
        but.setText(BundleData.getSetString("输入错误背景"));
        but.addActionListener(this);
        addElementInPanel(this,0,3,1.0,1,but,30,30);

        //设置错误输入前景色
        but=new CommButton();
        but.setForeground(colorPlaf.getForeField_Error());
        but.setActionCommand("ForeError");
        but.setText(BundleData.getSetString("输入错误前景"));
        but.addActionListener(this);
        addElementInPanel(this,1,3,1.0,1,but,0,30);

        //设置输入点激活背景色
        but=new CommButton();
        // Each call carries its own grid coordinates, so reordering these blocks does not change
        // where buttons appear.
        but.setBackground(colorPlaf.getBackField_Inactive());
        but.setActionCommand("BackInactive");
        but.setText(BundleData.getSetString("输入点激化活背景"));
        but.addActionListener(this);
        addElementInPanel(this,0,4,1.0,1,but,30,30);

        //设置输入点激活前景色
        but=new CommButton();
        but.setForeground(colorPlaf.getForeField_Inactive());
        but.setActionCommand("ForeInactive");
        but.setText(BundleData.getSetString("输入点激化活前景"));
        but.addActionListener(this);
        addElementInPanel(this,1,4,1.0,1,but,0,30);
        
    }

}
