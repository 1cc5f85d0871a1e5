/*
 * Dialog that converts text typed in the upper memo box and shows the result in the lower one. The
 * constructors build the checkbox first and then call initPanel, which puts the edit panel into
 * the content pane; getEditPanel creates both memo boxes and nests the button row from
 * getButPanel. Pressing the convert button runs ChangeValue, which passes the input and the
 * inverted checkbox state to Misc.getStringFromHtml, and the exit button disposes the dialog.
 */
package com.braleria.gui.clientGui;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Title:         字符串转换界面
 * Description:   将输入的字符串进行转换
 */

/**
 * 扩展于JDialog的字符串转换界面
 */
public class AChangeDialog extends ArchesDialog
{
  /**
   * Must exist before initPanel runs, since getButPanel labels and places it; otherwise building
   * fails and the dialog stays empty.
   */
  private CheckEdit checkItem = null;
  private JPanel curPanel = null;
  /**
   * Both memo fields stay null until getEditPanel runs, so ChangeValue works only after initPanel
   * has completed.
   */
  private MemoEdit memo1Element = null;
  private MemoEdit memo2Element = null;

  public AChangeDialog(JFrame parent,boolean modal)
  {
    super(parent, true);
    memo1Element = null;
    checkItem = new CheckEdit();
    setTitle(BundleData.getString("字符串转化"));
    initPanel();
  }

  public AChangeDialog(JDialog parent,boolean modal)
  {
    super(parent, true);
    memo1Element = null;
    checkItem = new CheckEdit();
    setTitle(BundleData.getString("字符串转化"));
    initPanel();
  }

  /**
   * 进行数据转换
   */
  private void ChangeValue()
  {
    String value = memo1Element.getText();
    // The checkbox value is cast straight to Boolean, so it must be a non-null Boolean; a ticked
    // box passes false as the second argument, an unticked one passes true.
    Object changevalue = checkItem.getValue();
    boolean isChange = ((Boolean)changevalue).booleanValue();
    String value2 = Misc.getStringFromHtml(value, !isChange);
    memo2Element.setText(value2);
  }


  /**
   * 组成两个按钮的按钮面板
   *
   * @return 返回按钮面板
   */
  private JPanel getButPanel()
  {
    JPanel panel = new FPanel();
    GridBagLayout mainLayout = new GridBagLayout();
    panel.setLayout(mainLayout);

    checkItem.setText(BundleData.getString("转换为Xml"));

    CommButton jButton = GuiTools.getButton(BundleData.getString("转换"), BundleData.getString("转换"),
                                            "Change", 0);

    jButton.setMnemonic('F');
    jButton.setIWindow(this);
    jButton.setTabIndex(8);
    // Each click calls ChangeValue again, overwriting the lower box with a fresh result from the
    // current input.
    jButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        ChangeValue();
      }
    });

    CommButton jButtonExit = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"),
                                      "Exit", 0);
    jButtonExit.setMnemonic('X');
    jButtonExit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        dispose();
      }
    });
    jButtonExit.setIWindow(this);
    jButtonExit.setTabIndex(2);

    // The three controls sit in row 0, columns 0 to 2; only the exit button has weight 1.0 and
    // BOTH fill, so it takes any spare width and height.
    panel.add(checkItem, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                               new Insets(10, 0, 20, 0), 0, 0));

    panel.add(jButton, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                               new Insets(10, 0, 20, 0), 0, 0));
    panel.add(jButtonExit, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                               GridBagConstraints.BOTH,
                                               new Insets(10, 0, 20, 0), 0, 0));

    return panel;
  }


  /**
   * 获得本窗体的编辑面板
   */
  private JPanel getEditPanel()
  {
    JPanel panel = new FPanel();

    GridBagLayout mainLayout = new GridBagLayout();
    panel.setLayout(mainLayout);
    // The edit area asks for 400 by 300 pixels.
    panel.setPreferredSize(new Dimension(400, 300));

    JLabel memoLabel = new JLabel(BundleData.getSetString("输入字符串") + ":");
    JLabel changeLabel = new JLabel(BundleData.getSetString("转换后字符串") + ":");

    memo1Element = new MemoEdit("memo", false, false,50);
    memo1Element.setTabIndex(4);
    memo1Element.setIWindow(this);//为本窗口获取焦点事件
    memo2Element = new MemoEdit("memo", false, false,50);
    memo2Element.setTabIndex(4);
    memo2Element.setIWindow(this);//为本窗口获取焦点事件

    // Rows 0 and 1 pair a label in column 0 with a memo box in column 1; the memo boxes carry
    // weight 1.0 and BOTH fill, so they absorb resizing.
    panel.add(memoLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                               new Insets(10, 0, 20, 0), 0, 0));
    panel.add(memo1Element, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                               GridBagConstraints.BOTH,
                                               new Insets(10, 0, 20, 0), 0, 0));
    panel.add(changeLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                               new Insets(10, 0, 20, 0), 0, 0));
    panel.add(memo2Element, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                               GridBagConstraints.BOTH,
                                               new Insets(10, 0, 20, 0), 0, 0));
    // The button row spans both columns in row 2; with fill NONE it keeps its preferred size and
    // stays centred.
    panel.add(getButPanel(), new GridBagConstraints(0, 2, 2, 1, 1.0, 0, GridBagConstraints.CENTER,
                                               GridBagConstraints.NONE,
                                               new Insets(10, 0, 20, 0), 0, 0));
    return panel;
  }

  /**
   * 初使化数据界面
   */
  private void initPanel()
  {
    try
    {
      // The content pane is cast to JPanel and given a BorderLayout so the edit panel fills its
      // centre.
      curPanel = (JPanel) this.getContentPane();
      curPanel.setLayout(new BorderLayout());
      curPanel.add(getEditPanel(), BorderLayout.CENTER);
      setOpenState();
    }
    catch (Exception ex)
    {
      // Failures are logged and swallowed, so the constructor still returns; setOpenState is then
      // skipped and the content pane may lack the edit panel.
      Log.error("initPanel", ex);
    }
  }
}
