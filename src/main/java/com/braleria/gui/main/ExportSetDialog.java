/*
 * Offers three buttons in a modal dialog for managing the Excel template of the
 * IDataSourceCreateReport passed to the constructor. initCenter stacks the buttons vertically, and
 * each click calls a private method that works only through m_model. One opens the template path
 * through ArchesFileEdit.runFile, one saves through saveExcle using the model's own getExcleFile2,
 * and one clears through clearExcleFile. The model must be set before any button is pressed.
 */
package com.braleria.gui.main;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IDataSourceCreateReport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ExportSetDialog extends ArchesDialog {
  private JPanel curPanel = null;
  private JPanel centerPanel = null;
  /**
   * Construct the dialog
   */
  public ExportSetDialog(JDialog Parent,IDataSourceCreateReport model) {
    super(Parent, true);
    setTitle(BundleData.getString("Excle输出设置"));
    m_model=model;
    initPanel();
  }

  public ExportSetDialog(JFrame Parent, IDataSourceCreateReport model) {
    super(Parent, true);
    setTitle(BundleData.getString("Excle输出设置"));
    m_model=model;
    initPanel();
  }

  /**
   * Removes the content pane's children and drops the panel references; m_model is kept.
   */
  public void disposePanel() {
    if (null != curPanel)
      curPanel.removeAll();
    curPanel = null;
    if (null != centerPanel)
      centerPanel = null;
  }

  private void initCenter() {
    centerPanel = new FPanel();
    GridBagLayout centerLayout = new GridBagLayout();
    centerPanel.setLayout(centerLayout);
    int y = 0;
    // count is pre-incremented, so the template, save and clear buttons get tab indices 1, 2 and
    // 3.
    int count=0;

    CommButton buttonExcel = new CommButton(BundleData.getSetString("Excel模板设置"),
                                            BundleData.getSetString("Excel模板设置"), "ExcelReportSet",'A');
    buttonExcel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        setExcelFile();
      }
    });

    ( (ITabindex)buttonExcel).setTabIndex(++count);
    ( (ITabindex)buttonExcel).setIWindow(this);
    CommButton saveExcel = new CommButton(BundleData.getSetString("Excel模板保存"),
                                          BundleData.getSetString("Excel模板保存"), "Save",'B');
    saveExcel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        saveExcelFile();
      }
    });

    ( (ITabindex)saveExcel).setTabIndex(++count);
    ( (ITabindex)saveExcel).setIWindow(this);

    CommButton clearExcel = new CommButton(BundleData.getSetString("Excel模板清除"),
                                          BundleData.getSetString("Excel模板清除"), "Clear",'B');
    clearExcel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        clearExcelFile();
      }
    });

    ( (ITabindex)clearExcel).setTabIndex(++count);
    ( (ITabindex)clearExcel).setIWindow(this);
    // All three buttons share column 1 and take rows 0, 1 and 2 through y++. Each fills its cell,
    // keeps 30 pixels free on both sides and gains 30 pixels of height from ipady.
    centerPanel.add(buttonExcel,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 30, 5, 30), 0, 30));
    centerPanel.add(saveExcel,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 30, 5, 30), 0, 30));
    centerPanel.add(clearExcel,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 30, 5, 30), 0, 30));
  }
  /**
   * This field is declared after the constructors, but its null initializer runs before any
   * constructor body, so the constructor's assignment is not overwritten.
   */
  private IDataSourceCreateReport m_model=null;

  private void initPanel() {

    curPanel = (JPanel)this.getContentPane();
    curPanel.setPreferredSize(new Dimension(250, 230));
    curPanel.setLayout(new BorderLayout());

    initCenter();

    curPanel.add(centerPanel, BorderLayout.CENTER);
    setOpenState();
  }

  private void setExcelFile(){
    // The absolute path of the file from getExcleFile2 is passed to ArchesFileEdit.runFile; no
    // confirmation follows.
    String fileName=m_model.getExcleFile2().getAbsolutePath();
    ArchesFileEdit.runFile(fileName);
  }
  private void clearExcelFile(){
    // The confirmation appears only after clearExcleFile returns; if that call throws, no message
    // is shown.
    m_model.clearExcleFile();
    JOptionPane.showMessageDialog(this, BundleData.getSetString("Excel模版文件已经清除")+"!",
                                  BundleData.getSetString("提示信息")
                                  ,JOptionPane.INFORMATION_MESSAGE);
  }
  private void saveExcelFile(){
    // Saves the template to the file the model itself reports, then confirms; an exception from
    // saveExcle skips the message.
    m_model.saveExcle(m_model.getExcleFile2());
    JOptionPane.showMessageDialog(this, BundleData.getSetString("Excel模版文件已经保存")+"!",
                                  BundleData.getSetString("提示信息")
                                  ,JOptionPane.INFORMATION_MESSAGE);
  }

}
