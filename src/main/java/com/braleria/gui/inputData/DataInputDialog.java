/*
 * Builds a Swing dialog that imports a data file described by a barcode model and shows how many
 * records were accepted and rejected, with the rejected ones listed in a table. Construction takes
 * or builds the BarCodeModel, then initWindows wraps it in a FileExplainModel, binds that model to
 * the table and lays out the top counters, the table and the bottom controls. The Start button
 * runs exeExplain. It resets the counters and may attach a process model. It then starts a
 * GoThread, which calls go to run the import and update the counters. The file URL held in
 * m_barcode is shared state: the file chooser and the settings dialog write it, and go reads it
 * when deciding whether to delete the file.
 */
package com.braleria.gui.inputData;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.inputData.BarCodeModel;
import com.braleria.model.inputData.FileExplainModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.process.ProcessMode;
import com.braleria.util.fileUtil.FileChooserUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Import dialog for one barcode model; the bottom panel's Next button can open a chained dialog
 * for a following barcode model.
 */
public class DataInputDialog extends ArchesDialog {
    /**
     * 窗体
     */
    private JPanel curPanel;
    /**
     * 显示入仓信息表格
     */
    private TableDisplayElement fieldTable = new TableDisplayElement();
    /**
     * 信息表格
     */
    private FileExplainModel tableModel = null;
    /**
     * 模式
     */
    private BarCodeModel     m_barcode      = null;
    /**
     * 正确记录数
     */
    private IntegerEdit trueSizeElement  = new IntegerEdit("Len", false, false, 50, null, null);
    /**
     * 不正确记录数
     */
    private IntegerEdit falseSizeElement = new IntegerEdit("Len", false, false, 50, null, null);
    /**
     * 数据文件名称
     */
    private EditElement fileText = new EditElement("FileSelect", true, true, 50);
    /**
     * 忽略错误
     */
    private CheckEdit  isIgnore = new CheckEdit("isFixLen", false, false);
    /**
     * 按条码编号和系统编号构造数据导入窗体
     */
    public DataInputDialog(javax.swing.JFrame parent, boolean modal, int idBarcode, int idSystem) {
        super(parent, modal);
        m_barcode = new BarCodeModel();
        m_barcode.setKeyID(idBarcode);
        m_barcode.setSystemID(idSystem);
        // initModel runs only after both IDs are set, and initWindows runs after it because it
        // reads the model's name and file URL.
        m_barcode.initModel();
        initWindows();
    }
    /**
     * 按已有条码模式构造数据导入窗体
     */
    public DataInputDialog(javax.swing.JDialog parent, boolean modal, BarCodeModel model) {
        super(parent, modal);
        // The given model is used as is, without initModel, so the caller must pass a model
        // already ready for use.
        m_barcode = model;
        initWindows();
    }
    /**
     * 添加组件
     * @param p 容器
     * @param gridx 位置(第几列)
     * @param gridy 位置(第几行)
     * @param weighty 大小
     * @param gridwidth 跨列个数
     * @param c 需要添加的组件
     */
    private void addElementInPanel(JPanel p, int gridx, int gridy, double weighty, //
                                   int gridwidth, JComponent c, int x1, int x2) {
        // The one weight value is used for both weightx and weighty; x1 and x2 become the left and
        // right insets, and the component fills its cell, anchored west.
        p.add(c, new GridBagConstraints(gridx, gridy, gridwidth, 1, weighty, weighty, GridBagConstraints.WEST,
                                        GridBagConstraints.BOTH, new Insets(0, x1, 0, x2), 0, 0));
    }
    /**
     * 释放面板资源
     */
    public void disposePanel() {
        // Once these references are cleared, any handler of this dialog that dereferences them
        // would fail, so call this only when the dialog is no longer used.
        this.curPanel = null;
        this.fieldTable = null;
        this.tableModel = null;
        this.m_barcode = null;
        this.trueSizeElement = null;
        this.falseSizeElement = null;
        this.fileText = null;
    }
    /**
     * 入仓
     */
    private void exeExplain() {
        // go restores the default cursor after a successful run.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Counters are zeroed first so the previous run's figures are not shown while the new
        // import runs.
        this.trueSizeElement.setValue(new Integer(0));
        this.falseSizeElement.setValue(new Integer(0));
        // showProcess must come before inputData so any process model is already set on tableModel
        // when the import thread calls exeExplain.
        showProcess();
        inputData();

    }
    /**
     * 输出到excel文件
     */
    private void export() {
        File file = new File("D:\\Test.xls");
        // exportFile writes the table model's content for the given file and returns the path that
        // runFile then opens.
        String filePath=this.tableModel.exportFile(file);
        ArchesFileEdit.runFile(filePath);
    }

    /**
     * 底层按钮
     */
    private JComponent getBottomPanel() {
        JPanel panel = new FPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);
        panel.setPreferredSize(new Dimension(400, 70));
        JLabel fileLabel = new JLabel(BundleData.getSetString("数据文件名") + ":");
        CommButton buttonSelectFile = new CommButton(BundleData.getString("选择文件"), //
                                                     BundleData.getString("选择文件"), "SelectFile", '1');
        buttonSelectFile.setText(BundleData.getString("选择文件"));
        buttonSelectFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setSelectFile();
            }
        });
        // The field is read-only; the file name changes only through the chooser or the settings
        // dialog.
        this.fileText.setEnabled(false);
        this.fileText.setText(this.m_barcode.getFileUrl());
        this.isIgnore.setText(BundleData.getSetString("忽略错误"));
        // Checked by default; go passes this flag to the import.
        this.isIgnore.setValue(Boolean.TRUE);
        // Row 0 holds the label in column 0, the file field spanning columns 1 to 3, the select
        // button in column 4 and the checkbox in column 5.
        addElementInPanel(panel, 0, 0, 0.0, 1, fileLabel, 10, 0);
        addElementInPanel(panel, 1, 0, 0.0, 3, this.fileText, 0, 0);
        addElementInPanel(panel, 4, 0, 0.0, 1, buttonSelectFile, 0, 0);
        addElementInPanel(panel, 5, 0, 0.0, 1, this.isIgnore, 0, 30);
        // Adds the action buttons as row 1 of this same panel.
        initButtonPanel(panel);
        return panel;
    }
    /**
     * 顶层显示
     */
    private JComponent getTitlePanel() {
        JPanel topPanel = new FPanel();
        topPanel.setPreferredSize(new Dimension(400, 70));
        GridBagLayout gridBagLayout = new GridBagLayout();
        topPanel.setLayout(gridBagLayout);
        JLabel trueLabel = new JLabel(BundleData.getSetString("本次正确数据记录数") + ":");
        JLabel falseLabel = new JLabel(BundleData.getSetString("本次不正确数据记录数") + ":");
        JLabel memoLabel = new JLabel(BundleData.getSetString("不正确数据记录如下") + ":");
        // Read-only because only go fills these counters.
        this.trueSizeElement.setEditable(false);
        this.falseSizeElement.setEditable(false);
        addElementInPanel(topPanel, 0, 0, 0.0, 1, trueLabel, 30, 0);
        // A weight of 1.0 lets the value fields take the spare width, while the labels keep weight
        // 0.
        addElementInPanel(topPanel, 1, 0, 1.0, 1, this.trueSizeElement, 5, 30);
        addElementInPanel(topPanel, 0, 1, 0.0, 1, falseLabel, 30, 0);
        addElementInPanel(topPanel, 1, 1, 1.0, 1, this.falseSizeElement, 5, 30);
        addElementInPanel(topPanel, 0, 2, 0.0, 1, memoLabel, 30, 0);
        return topPanel;
    }
    /**
     * 输入数据
     */
    private void go(Waiting waiter) {
        try {
            // Runs the import on the import thread with the ignore flag and the waiter; the true
            // and false counts are read only after it returns.
            this.tableModel.exeExplain("", isIgnore.isSelected(), waiter);
            int num = this.tableModel.getFalseCount();
            this.trueSizeElement.setValue(new Integer(this.tableModel.getTrueCount()));
            this.falseSizeElement.setValue(new Integer(num));
            // The source file is deleted only when deletion is enabled and no record failed: 120
            // accepted and 0 rejected deletes it, while 3 rejected keeps it.
            if (this.m_barcode.isDelFile() && 0 == num) { //无错误记录时删除数据文件
                String filename = m_barcode.getFileUrl();
                File file = new File(filename);
                file.delete();
            }
            repaint();
            this.setCursor(Cursor.getDefaultCursor());
        } catch (Exception sqlE) {
            Log.error("refurbishData", sqlE);
            JOptionPane.showMessageDialog(this, Misc.message(sqlE), //
                                          BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
        // Placed after the try/catch so the waiting display is closed whether the import succeeded
        // or failed.
        waiter.dispose();
        this.clearWaiting();
    }
    /**
     * 初始化中间选择区的按钮
     */
    private void initButtonPanel(JPanel mainPanel) {
        CommButton jButtonNext = null;
        // The Next button exists only when the model names a next barcode ID greater than 0, and
        // it goes in column 0 of row 1.
        if (this.m_barcode.getNextBarcodeID() > 0) {
            jButtonNext = new CommButton(this.m_barcode.getNextBarcodeName(),//
                                         this.m_barcode.getNextBarcodeName(), "MoveNext", '2');
            jButtonNext.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    showNext();
                }
            });
        }
        CommButton jButtonOK = new CommButton(BundleData.getString("开始"), BundleData.getString("开始"), "Start", '1');
        CommButton jButtonSet = new CommButton(BundleData.getString("设置"), BundleData.getString("设置"), "Setting", '2');
        CommButton jButtonExpor = new CommButton(BundleData.getString("输出"), BundleData.getString("输出"), "Setting", '3');
        CommButton jButtonExit = new CommButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", '4');
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exeExplain();
            }
        });
        jButtonSet.setMnemonic('S');
        jButtonSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showSetting();
            }
        });
        jButtonExpor.setMnemonic('X');
        jButtonExpor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                export();
            }
        });
        jButtonExit.setMnemonic('X');
        jButtonExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // The other buttons start at column 2, so OK, Set, Export and Exit take columns 2 to 5 and
        // column 1 stays empty.
        int i = 2;
        if (null != jButtonNext) {
            addElementInPanel(mainPanel, 0, 1, 1.0, 1, jButtonNext, 5, 0);
        }
        addElementInPanel(mainPanel, i++, 1, 1.0, 1, jButtonOK, 30, 0);
        addElementInPanel(mainPanel, i++, 1, 1.0, 1, jButtonSet, 0, 0);
        addElementInPanel(mainPanel, i++, 1, 1.0, 1, jButtonExpor, 0, 0);
        // Exit gets weight 0.0, so the spare row width goes to the other buttons.
        addElementInPanel(mainPanel, i++, 1, 0.0, 1, jButtonExit, 0, 30);
        mainPanel.setBorder(ABorder.getABorder());
    }
    /**
     * 初始化面板
     */
    private void initPanel() {
        // Registers this dialog as a listener for data updates from the barcode model.
        this.m_barcode.addUpdateDataListener(this);
        // The content pane is cast to JPanel so it can take a preferred size and a layout.
        this.curPanel = (JPanel) getContentPane();
        this.curPanel.setPreferredSize(new Dimension(500, 500));
        this.curPanel.setLayout(new BorderLayout());
        this.curPanel.add(getTitlePanel(), BorderLayout.NORTH);
        this.curPanel.add(this.fieldTable, BorderLayout.CENTER);
        this.curPanel.add(getBottomPanel(), BorderLayout.SOUTH);
    }
    /**
     * 初始化窗体
     */
    private void initWindows() {
        this.setTitle(this.m_barcode.getName());
        // tableModel must exist before setTable, which binds it to the table, and before
        // initPanel, which adds that table.
        this.tableModel = new FileExplainModel(this.m_barcode, null);
        setTable();
        initPanel();
    }
    /**
     * 入仓
     */
    private void inputData() {
        // The waiter is shown here and disposed by go when the import ends; the work runs on a new
        // thread rather than the calling one.
        Waiting waiter = this.getWaiting();
        waiter.setText(BundleData.getString("开始导入"));
        DataInputDialog.GoThread newThred = new DataInputDialog.GoThread(this, waiter);
        newThred.start();
    }
    /**
     * 选择文件
     */
    private void setSelectFile() {
        FileChooserUtil fileChoose = new FileChooserUtil(this, false, this.fileText.getText());
        // A null file name leaves both the field and the model unchanged.
        if (null != fileChoose.fileName()) {
            this.fileText.setText(fileChoose.fileName());
            // Writing the URL into the model matters because go reads it from there when deleting
            // the file.
            this.m_barcode.setFileUrl(fileChoose.fileName());
        }
    }
    /**
     * 设置表格
     */
    private void setTable() {
        this.fieldTable.setIWindow(this);
        // Sorting is off, and the dialog serves as the table's window and as its property
        // listener.
        this.fieldTable.setEnableSortData(false);
        this.fieldTable.addTablePropertyListener(this);
        this.fieldTable.setIsData(false);
        this.fieldTable.setModel(this.tableModel);
        this.fieldTable.setBorder(ABorder.getABorder());
    }
    /**
     * 显示下一个处理
     */
    private void showNext() {
        // The next model keeps the current system ID and takes the next barcode ID, then goes to
        // the model-based constructor with this dialog as parent.
        BarCodeModel nextBarcode = new BarCodeModel(this.m_barcode.getSystemID(), //
                                                    this.m_barcode.getNextBarcodeID());
        DataInputDialog dataDialog = new DataInputDialog(this, true, nextBarcode);
        String formkey = "barcode";
        dataDialog.setHelpCtxID(formkey);
        dataDialog.setFormID(formkey, true);
    }
    /**
     * 存在处理程序时显示处理窗体
     */
    private void showProcess() {
        // Runs only for a process ID greater than 0; the process model is then handed to
        // tableModel for the import.
        if (this.m_barcode.getProcessID() > 0) {
            ProcessMode processModel = new ProcessMode(this.m_barcode.getProcessID(), //
                                                       this.m_barcode.getSystemIDPro(), null);
            ProcessDialog testFrom = new ProcessDialog(this, true, processModel, false);
            String formkey = "BarcodePro";
            testFrom.setHelpCtxID(formkey);
            testFrom.setFormID(formkey, true);
            this.tableModel.setProcessModel(processModel);
        }
    }
    /**
     * 显示处理设置
     */
    private void showSetting() {
        new DataSettingDialog(this, true, this.m_barcode);
        // The field is refreshed from the model after the settings dialog is built, so a file URL
        // changed there is shown.
        this.fileText.setText(this.m_barcode.getFileUrl());
    }

    /**
     * 内部线程
     */
    static class GoThread extends Thread {
        /**
         * 主对象
         */
        final private DataInputDialog dialog;
        /**
         * Handed to go, which disposes it when the import ends.
         */
        private Waiting waiter = null;
        /**
         * 构造一个导入线程
         */
        public GoThread(DataInputDialog dialog, Waiting waiter) {
            this.dialog = dialog;
            this.waiter = waiter;
        }
        /**
         * 运行对象
         */
        public void run() {
            // Runs the import on this thread through the dialog's private go method.
            this.dialog.go(this.waiter);
        }
    }
}
