/*
 * Collects a new system's three entries in a modal dialog and stores them through
 * AMenuTreeDB.saveSystem. initPanel builds a three-row form in the center with OK and Exit buttons
 * below it. OK calls isOK, which trims the three field values and saves them. The dialog closes
 * only when the save raises no exception; otherwise it shows the error text and keeps the entries
 * for another try.
 */
package com.braleria.gui.main;

import com.braleria.DB.baseDB.AMenuTreeDB;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CreateSystemDailog extends ArchesDialog {
  private JPanel curPanel = null;
  private JPanel centerPanel = null;
  /**
   * Construct the dialog
   */
  public CreateSystemDailog(JFrame Parent) {
    super(Parent, true);
    setTitle(BundleData.getString("创建系统"));
    initPanel();
  }


  /**
   * Removes the content pane's children and releases the panel references and the PWDField and
   * PWD2Field references.
   */
  public void disposePanel() {
    if (null != curPanel)
      curPanel.removeAll();
    curPanel = null;
    if (null != centerPanel)
      centerPanel = null;
    PWDField = null;
    PWD2Field = null;
  }

  private JPanel initButtonPanel() {
    CommButton jButtonOK = null;
    CommButton jButtonCancel = null;
    jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.
                                   getString("确定"), "Ok",
                                   1);
    JPanel panel = new FPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    // Button tab indices follow the form fields: OK gets 3 and Exit gets 4.
    int maxTabIndex = 2;
    jButtonOK.setMnemonic('K');
    jButtonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        isOK();
      }
    });
    jButtonOK.setIWindow(this);
    jButtonOK.setTabIndex(maxTabIndex + 1);
    panel.add(jButtonOK);

    jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.
                                       getString("退出"), "Exit",
                                       0);
    jButtonCancel.setMnemonic('X');
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
      }

    });
    jButtonCancel.setIWindow(this);
    jButtonCancel.setTabIndex(maxTabIndex + 2);
    panel.add(jButtonCancel);
    panel.setBorder(ABorder.getABorder());
    return panel;
  }

  /**
   * These initializers run before the constructor body, so initCenter can configure the fields.
   * They fill the first, second and third form rows and are, in that order, the three text
   * arguments to saveSystem.
   */
  private EditElement PWDField = new EditElement();
  private EditElement PWD2Field = new EditElement();
  private EditElement PWD3Field = new EditElement();
  private void initCenter() {
    centerPanel = new FPanel();
    GridBagLayout centerLayout = new GridBagLayout();
    centerPanel.setLayout(centerLayout);
    // y is the grid row. Each label is placed at row y and its field with y++, so a pair shares
    // one row and the next pair starts a row lower, giving rows 0, 1 and 2.
    int y = 0;
    JLabel portLabel = new JLabel(BundleData.getString("系统名称")+":");
    PWDField.setColumns(30);
	  PWDField.setTabIndex(1);
	  PWDField.setIWindow(this);
    JLabel portLabel2 = new JLabel(BundleData.getString("系统标题")+":");
    PWD2Field.setColumns(30);
	  PWD2Field.setTabIndex(2);
	  PWD2Field.setIWindow(this);

    JLabel portLabel3 = new JLabel(BundleData.getString("系统编码")+":");
    PWD3Field.setColumns(30);
	  PWD3Field.setTabIndex(2);
	  PWD3Field.setIWindow(this);

    // Labels sit in column 0, right-aligned and not stretched, with a 12-pixel gap on the left and
    // 5 pixels on the right.
    centerPanel.add(portLabel,
                    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 12, 5, 5), 0, 0));
    // Fields take column 1 with weightx 1.0, so they absorb any extra width. Each fills its cell,
    // keeps 30 pixels free on the right and gains 30 pixels of height from ipady.
    centerPanel.add(PWDField,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 0, 5, 30), 0, 30));
    centerPanel.add(portLabel2,
                    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 12, 5, 5), 0, 0));
    centerPanel.add(PWD2Field,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 0, 5, 30), 0, 30));

    centerPanel.add(portLabel3,
                    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 12, 5, 5), 0, 0));
    centerPanel.add(PWD3Field,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 0, 5, 30), 0, 30));

  }

  private void initPanel() {

    curPanel = (JPanel)this.getContentPane();
    curPanel.setPreferredSize(new Dimension(300, 200));
    curPanel.setLayout(new BorderLayout());

    // centerPanel stays null until initCenter creates it, so this call must come before the panel
    // is added below.
    initCenter();

    curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
    curPanel.add(centerPanel,BorderLayout.CENTER);
    setOpenState();
  }


  private void isOK() {
	boolean isOK=true;
    // Values are trimmed, so surrounding blanks never reach saveSystem; a field left empty is
    // passed as an empty string.
    String pwd=PWDField.getText().trim();
	String pwd2 = PWD2Field.getText().trim();
    String pwd3 = PWD3Field.getText().trim();
    try {
      // Any exception from saveSystem is turned into text by Misc.message and shown over this
      // dialog.
      AMenuTreeDB.saveSystem(pwd, pwd2, pwd3, true);
	  }
	  catch (Exception ex1) {
		  String message = Misc.message(ex1);
		  JOptionPane.showMessageDialog(this, message, BundleData.getString("错误"), JOptionPane.QUESTION_MESSAGE);
		  isOK=false;
	  }

	  // The dialog closes only when saveSystem returned normally; after an error it stays open
	  // with the typed values intact.
	  if (isOK)
		  this.dispose();
  }
}
