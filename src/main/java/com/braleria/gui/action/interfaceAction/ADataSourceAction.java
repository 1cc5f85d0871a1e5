/*
 * Base class for toolbar report actions that work on an IReportPanel, which must be supplied
 * through setPanel before any other method runs, since every method reads m_panel. runReport shows
 * the panel's waiting window and starts a SwingWorker whose construct body calls the execReport
 * hook, then records any error text and m_taskSucceed; its finished body shows that error in a
 * dialog. CreateCrossReport and saveReportWidth both build a CreateReportPrint from the data
 * source's XML file and pass it to compileAndSaveReport, which compiles the XML with JasperReports
 * and moves the result onto the data source's jasper file. Listeners are held in a
 * PropertyChangeSupport created with this action as the event source.
 */
package com.braleria.gui.action.interfaceAction;

import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SwingWorker;
import com.braleria.model.iDataSource.IDataSourceCreateReport;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.other.CreateReportPrint;
import com.braleria.model.panel.Waiting;

import java.awt.Cursor;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import net.sf.jasperreports.engine.JasperCompileManager;

public abstract class ADataSourceAction implements IDataSourceAction {

    public ADataSourceAction() {
        super();
        // The task starts as not succeeded with no error, and both messages start empty rather
        // than null, so the message setters below only ever replace a non-empty value.
        m_taskSucceed = false;
        m_errorString = null;
        m_Message = "";
        m_afterMessage = "";
        m_propertyAction = new PropertyChangeSupport(this);
        m_idBut = 0;
        m_idSystem = 0;
    }

    /**
     * Holds the XML path of the last compile; it is written on each compileAndSaveReport call and
     * cleared in finalize.
     */
    private String fileName = "";
    protected String m_Message;

    protected String m_afterMessage;

    protected int m_idBut;
    protected int m_idSystem;
    protected IReportPanel m_panel;
    /**
     * 添加事件:用于处理工具条上的按钮
     */
    protected PropertyChangeSupport m_propertyAction;

    /**
     * 制作交叉表报表，同时调用编译和保存这两个工作
     */
    protected void CreateCrossReport() {
        try {
            // 仅处理报表类型为1的情况
            if (m_panel.getCurDataSource().getTypeReport() == 1) {
                m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // dataSource stays null when the transact data source is not an
                // IDataSourceCreateReport; saveTableWidth then returns at once and the instanceof
                // test below skips the compile.
                Object obj = m_panel.getCurDataSource().getTransactDataSource();
                IDataSourceCreateReport dataSource = null;
                if (obj instanceof IDataSourceCreateReport) {
                    dataSource = (IDataSourceCreateReport) obj;
                }
                // 首先保存当前表格列宽
                saveTableWidth(dataSource);
                // 设置为高级查询
                m_panel.getCurDataSource().setIsAdvFind(true);
                // 产生xml文件并编译成jasper文件。
                String file = m_panel.getCurDataSource().getXmlFile().getAbsolutePath();
                // 用于构造,编译,合并xml文件的IReportCreate
                CreateReportPrint reportCreate = new CreateReportPrint(file, dataSource);
                // 设置内部窗体对象
                reportCreate.setWindow(m_panel.getMyWindow());
                if (dataSource instanceof IDataSourceCreateReport) {
                    reportCreate.setCrossReport(dataSource);
                    compileAndSaveReport(reportCreate, false);
                }
                m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
            }
        } catch (Exception ex) {
            Log.error("CreateCrossReport", ex);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IDataSourceAction#addActionListener (java.beans.PropertyChangeListener)
     */
    public synchronized void addActionListener(PropertyChangeListener l) {
        m_propertyAction.addPropertyChangeListener(l);
    }

    /**
     * 编译和保存报表到指定的文件夹下边
     */
    private void compileAndSaveReport(CreateReportPrint reportCreate, boolean isSaveWidth) {
        try {
            // Nothing is compiled or saved unless the report builder reports success through
            // isTrue.
            if (reportCreate.isTrue()) {
                // 输入xml文件,输出jasper二进制文件
                fileName = m_panel.getCurDataSource().getXmlFile().getAbsolutePath();
                // JasperReports compiles the XML design and returns the name of the compiled file
                // it wrote next to the source.
                String fileName2 = JasperCompileManager.compileReportToFile(fileName);
                File jspFile = m_panel.getCurDataSource().getJaperFile();
                // The comparison ignores case; when the paths differ, the old jasper file is
                // deleted and the freshly compiled file is renamed into its place, so later code
                // sees only the target path.
                if (!fileName2.equalsIgnoreCase(jspFile.getAbsolutePath())) {
                    jspFile.delete();
                    File newJsp = new File(fileName2);
                    newJsp.renameTo(jspFile);
                }
                if (m_panel.getCurDataSource().getJaperFile() != null
                        && m_panel.getCurDataSource().getJaperFile().exists()) {
                    // Only the column-width save writes both files back through the data source;
                    // the cross-report path passes false and keeps just the compiled output.
                    if (isSaveWidth) {
                        // 保存成jasper和xml文件
                        m_panel.getCurDataSource().saveJasper(m_panel.getCurDataSource().getJaperFile());
                        m_panel.getCurDataSource().saveXml(m_panel.getCurDataSource().getXmlFile());
                    }
                }
            }
        } catch (Exception ex) {
            Log.error("compileAndSaveReport", ex);
        }
    }

    /**
     * Hook run inside the worker; an exception thrown here becomes m_errorString and the error
     * dialog.
     */
    protected void execReport() {}

    protected void finalize() throws Throwable {
        fileName = null;
        waiting = null;
        super.finalize();
    }

    public int getButID() {
        return m_idBut;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IDataSourceAction#removeActionListener (java.beans.PropertyChangeListener)
     */
    public synchronized void removeActionListener(PropertyChangeListener l) {
        m_propertyAction.removePropertyChangeListener(l);
    }

    /**
     * 启动报表线程并显示等待窗口
     */
    protected void runReport() {
        // The waiting window is optional; when the panel returns null the report still starts
        // without one.
        waiting = m_panel.getWaiting();
        if (waiting != null) {
            waiting.pack();
            waiting.show();
        }
        startReport();
    }

    protected void saveReportWidth(boolean isSaveWidth) {
        try {
            // 产生xml文件并编译成jasper文件。
            CreateReportPrint reportCreate = new CreateReportPrint(m_panel.getCurDataSource().getXmlFile()
                    .getAbsolutePath(), m_panel.getCurDataSource());
            // 设置内部窗体对象
            reportCreate.setWindow(m_panel.getMyWindow());
            // True records column widths and saves jasper and XML; false sets the advanced title
            // band and only compiles.
            if (isSaveWidth) {
                reportCreate.setColumnWidth();
            } else {
                reportCreate.setAdvTitleBand(true);
            }
            compileAndSaveReport(reportCreate, isSaveWidth);
        } catch (Exception ex) {
            Log.error("saveReportWidth", ex);
        }
    }

    /**
     * 保存表格的列宽信息
     */
    private void saveTableWidth(IDataSourceCreateReport dataSource) {
        // Without a table panel or a report-capable data source there are no widths to copy.
        if (null == m_panel.getTablePanel() || null == dataSource) {
            return;
        }
        // 保存表格列頭信息
        int size = m_panel.getTablePanel().getTable().getColumnCount();
        int colCount = dataSource.getColumnCount();
        // Each table column with a positive width and non-blank header is matched to the first
        // field whose title equals it ignoring case; for example a column headed Amount, 120 wide,
        // sets field AMOUNT to state 1 and width 120, and later fields are not checked.
        for (int i = 0; i < size; i++) {
            TableColumn col = m_panel.getTablePanel().getTable().getColumnModel().getColumn(i);
            int width = col.getWidth();
            // String.valueOf turns a null header into the text "null", which passes the blank test
            // below.
            String title = String.valueOf(col.getHeaderValue());
            if (width > 0 && title.trim().length() > 0) {
                for (int j = 0; j < colCount; j++) {
                    IDataSourceField field = dataSource.getField(j);
                    if (null == field) {
                        continue;
                    }
                    if (null != field.getTitle() && field.getTitle().equalsIgnoreCase(title)) {
                        // 设置其为需要显示的字段
                        field.setState(1);
                        // 保存当前的字段宽度
                        field.setWidth(width);
                        break;
                    }
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.braleria.gui.action.interfaceAction.IDataSourceAction#setAfterMessage(java.lang.String)
     */
    public void setAfterMessage(String value) {
        // Null, blank or the literal word null in any case is ignored, so the previous message
        // stays; for example passing "  " keeps the empty default.
        if (null != value && value.trim().length() > 0 && !value.equalsIgnoreCase("null")) {
            m_afterMessage = value;
        }
    }

    /**
     * @see com.braleria.gui.action.interfaceAction.IDataSourceAction#setBeforeMessage (java.lang.String)
     */
    public void setBeforeMessage(String value) {
        // Same filtering as setAfterMessage: an unusable value leaves the current before-message
        // unchanged.
        if (null != value && value.trim().length() > 0 && !value.equalsIgnoreCase("null")) {
            m_Message = value;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IDataSourceAction#setButID(int)
     */
    public void setButID(int value) {
        m_idBut = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braleria.gui.action.interfaceAction.IDataSourceAction#setPanel(com.braleria.gui.panel.IReportPanel)
     */
    public void setPanel(IReportPanel panel) {
        m_panel = panel;
    }

    /**
     * 启动报表
     */
    private SwingWorker startReport() {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // 下面就可以操作数据了
                m_taskSucceed = false;
                m_errorString = null;
                try {
                    execReport();
                } catch (Exception ex) {
                    // 记录错误信息
                    Log.error("startReport", ex);
                    // Only the text from Misc.message is kept; the exception itself goes to the
                    // log.
                    m_errorString = Misc.message(ex);
                }
                // The waiting window, panel cleanup and cursor reset run after both success and
                // failure, since the exception is caught above.
                if (waiting != null) {
                    waiting.dispose();
                }
                m_panel.clearWaiting();
                m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
                // Success means execReport returned without throwing.
                if (m_errorString == null) {
                    m_taskSucceed = true;
                }
                // The returned value is constant and carries no result; outcome is read from
                // m_taskSucceed and m_errorString.
                return new Boolean(true);
            }

            // 完成后运行
            public void finished() {
                // The error is printed to standard error and shown in a dialog with no parent
                // window, titled from the bundle key.
                if (m_errorString != null) {
                    System.err.println(m_errorString);
                    JOptionPane.showMessageDialog(null, m_errorString, BundleData
                            .getString("报表运行错误!"), JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        // The worker is returned after start so a caller could hold it, though runReport discards
        // it.
        worker.start();
        return worker;
    }

    /**
     * 任务是否成功完成
     */
    boolean m_taskSucceed;

    /**
     * Null means the last run had no error; set from the worker's construct body and read in
     * finished.
     */
    protected String m_errorString;

    /**
     * 等待窗口
     */
    protected Waiting waiting = null;
}
