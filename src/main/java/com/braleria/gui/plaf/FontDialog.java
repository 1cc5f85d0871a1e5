/*
 * Wraps a FontEdit panel, built for the given component, in a dialog whose OK button just disposes
 * it. The dialog is sized to the FontEdit panel's preferred size and centered on screen. Closing
 * the window disposes it rather than hiding it. The overridden dispose drops both panel references
 * before releasing the window.
 */
package com.braleria.gui.plaf;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 字体设置用的对话框
 *
 * panel名: FontDialog edit
 */
public class FontDialog extends JDialog 
{
    private JPanel curPanel;
    private JPanel generalPanel;
    
    //构造子
    public FontDialog(JDialog parent,boolean modal,JComponent comp) 
    {
    	super(parent, modal);
    	this.setTitle(BundleData.getString("字体设置"));
    	this.curPanel=(JPanel)this.getContentPane();
    	curPanel.setLayout(new BorderLayout());
    	generalPanel=new FontEdit(comp);
    	// The content pane takes the FontEdit panel's preferred size before the button row is
    	// added, so that fixed size does not include the button row.
    	curPanel.setPreferredSize(generalPanel.getPreferredSize());
        initComponents();
        //关闭时释放窗口
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        //在屏幕中间显示
        GuiUtil.showCenterScreen(this);
    }
    
    public void dispose()
    {
        generalPanel=null;
        curPanel=null;
        super.dispose();
    }

    
    /**
     * 创建按钮panel
     */
    private JPanel getButtonPanel()
    {
    	JPanel panel=new FPanel();
    	panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    	JButton button=new CommButton(BundleData.getString("确定"), "Ok",'K');
    	button.setName("Ok");
    	button.setSize(100, 20);
    	button.addActionListener(
    			new ActionListener(){
    				public void actionPerformed(ActionEvent evt)
    				{
    			    	// This runs the overridden dispose, which nulls both panel fields before
    			    	// the window is released.
    			    	FontDialog.this.dispose();
    				}
    			}
    	);
    	panel.add(button);
    	return panel;
    }
    
    /**
     * 主画面初期化用的方法。
     */
    private void initComponents()
    {
    	curPanel.add(this.generalPanel,BorderLayout.CENTER);
    	curPanel.add(this.getButtonPanel(),BorderLayout.SOUTH);
    }
    

    
}
