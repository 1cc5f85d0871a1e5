/*
 * A combo-box edit element whose list is filled with the values the data source returns for its
 * field's column, loaded when its button is clicked. The click starts a background worker that
 * fetches the values and refills the list on the event thread. A one-shot two-second timer then
 * checks the shared sw and m_isLoad fields. If the worker is still set and nothing has loaded, it
 * interrupts the worker and shows a message.
 */
package com.braleria.gui.element.backElement;

import com.braleria.gui.element.editElement.ChoiceEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SwingWorker;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class StringListElement extends ChoiceEdit {

    boolean m_taskSucceed = false;

    protected String m_errorString = null;

    private String fieldName = "";

    Timer m_spin = null;

    private boolean m_isLoad = false;


    private IDataSourceField m_field = null;

    private IRunDataSource m_dataSource = null;

    private String oldFieldName = "";

    private boolean m_isChange = false;

    private Vector dataVector2 = null;

    SwingWorker sw = null;

    private int m_row = 0;

    public StringListElement(IRunDataSource dataSource,IDataSourceField field) {
	super();
	m_field = field;
	m_dataSource = dataSource;
            fieldName =field.getName();
            oldFieldName = fieldName;
            m_columnName = fieldName;
	setEditable(true);


	getButtonObject().addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
	    	runLoadData();
	    }
	});
    }

    /**
     * Timer events come from the timer created in runLoadData, and other events go to the
     * superclass. The dialog appears only when sw is still set and m_isLoad is still false once
     * the timer fires.
     */
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() instanceof Timer) {
	    if (sw != null && !m_isLoad) { //timer ticked and thread still running
		sw.interrupt();
		sw = null;
		if (!m_isLoad) {
		    JOptionPane.showMessageDialog(null,
					BundleData.getString("数据太多")+"!",
					BundleData.getString("数据装载失败"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	    }
	    m_spin = null;
	}
	else {
	    super.actionPerformed(e);
	}

    }


    protected void finalize() throws Throwable {

	sw = null;
	m_spin = null;
	m_field = null;
	m_dataSource =null;

	super.finalize();
    }

    /**
     * Fetches only while dataVector2 is null, so values are read once per element and later clicks
     * keep the list already filled.
     */
    final void loadData() {

	if(null == dataVector2){
	    try {
	    	dataVector2= m_dataSource.getFindColumValues(m_field.getName());
	    }
	    catch (Exception ex) {}
	    m_isLoad = true;
	    final int size = dataVector2.size();
	    // This runs on the worker thread, so the item list is rebuilt on the event thread, hidden
	    // during the refill and shown again afterwards.
	    SwingUtilities.invokeLater(new Runnable() { // 下拉列表在事件线程中换内容
		public void run() {
		    setListVisible(false);
		    removeAllItems();
		    for (int i = 0; i < size; i++) {
		    	addItem(dataVector2.get(i));
		    }
		    setListVisible(true);
		}
	    });
	}
    }

    protected void runLoadData() {
	sw = startReport();
	// Fires once after 2000 ms because repeats are off, and calls actionPerformed on this element.
	m_spin = new Timer(2000, this);
	m_spin.setInitialDelay(2000);
	m_spin.setCoalesce(true);
	m_spin.setRepeats(false);
	m_spin.start();
    }

    private SwingWorker startReport() {
	SwingWorker worker = new SwingWorker() {
	    public Object construct() {
		m_taskSucceed = false;
		m_errorString = null;
		try {
		    loadData();
		    // Clearing sw here is what makes the timer callback skip the interrupt and dialog.
		    sw = null; //important！ 清空以结束定时器中的检测

		    m_spin = null;
		}
		catch (Exception ex) {
		    m_errorString = Misc.message(ex);
		}

		if (m_errorString == null) {
		    m_taskSucceed = true;
		}
		// Returns true in every case, and success is carried by m_taskSucceed and m_errorString
		// instead.
		return new Boolean(true);
	    }

	    // Runs after construct, and shows any error text in a dialog after printing it to stderr.
	    public void finished() {
		if (m_errorString != null) {
			System.err.println(m_errorString);
		    JOptionPane.showMessageDialog(null,
					m_errorString,
					BundleData.getString("数据装载失败"),
					JOptionPane.ERROR_MESSAGE);
		}

	    }
	};
	worker.start();
	return worker;
    }

}
