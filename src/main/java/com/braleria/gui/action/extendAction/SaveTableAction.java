/*
 * Copies the widths of the shown table's columns into the matching fields of the panel's current
 * data source, then saves that source. actionPerformed asks for confirmation when a before-message
 * is set and announces the button through the shared property-change support. It then updates
 * field widths and saves unless the report type is 1. Last, it fires a completion event and shows
 * the after-message. Exceptions raised along the way are logged rather than thrown.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.FieldModel;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

/**
 * 将表格当前的列宽保存到数据源字段中，并保存数据源
 */
public class SaveTableAction extends ADataSourceAction implements IButAction {

    private String m_actionName = "";

    public SaveTableAction(String actionName) {
        super();
        m_actionName = actionName;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (null != m_Message && m_Message.trim().length() > 0 && !m_Message.equalsIgnoreCase("null")) {
                // The panel itself is the dialog parent, so it must be a Window; otherwise the
                // cast throws and the outer catch only logs it. OK returns OK_OPTION, which equals
                // YES_OPTION, so only OK goes on; Cancel or closing the dialog returns early.
                int intOk = JOptionPane.showConfirmDialog((Window) m_panel, m_Message, BundleData
                        .getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // PropertyChangeSupport drops events whose old and new values are equal, so with a
            // button id of 0 no listener is told.
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
            // 下面就可以操作数据了
            m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (null != m_panel.getTablePanel() && null != m_panel.getCurDataSource()) {
                // 保存表格列頭信息
                int size = m_panel.getTablePanel().getTable().getColumnCount();
                // Every table column is checked against all of these fields, so the work grows
                // with columns times fields.
                int colCount = m_panel.getCurDataSource().getColumnCount();
                for (int i = 0; i < size; i++) {
                    TableColumn column = m_panel.getTablePanel().getTable().getColumnModel().getColumn(i);
                    int width = column.getWidth();
                    String title = String.valueOf(column.getHeaderValue());
                    // Columns shrunk to zero width are left out, so their fields keep the stored
                    // width.
                    if (width > 0) {
                        for (int j = 0; j < colCount; j++) {
                            FieldModel field = (FieldModel) m_panel.getCurDataSource().getField(j);
                            // Every field whose title matches the header, ignoring case, is
                            // updated, not only the first one. A hidden field, or one whose stored
                            // width is 0, keeps its values. Example: a header "Amount" at 120
                            // pixels sets a visible field titled "amount", stored at 80, to width
                            // 120 and state 1.
                            if (field.getTitle().equalsIgnoreCase(title) && field.getWidth() > 0 && field.isVisible()) {
                                field.setState(1);
                                field.setWidth(width);
                            }
                        }
                    }
                }
                // 报表类型不为1时保存数据源
                if (m_panel.getCurDataSource().getTypeReport() != 1) {
                    // A failed save is only logged; the cursor reset, completion event and
                    // after-message below still run.
                    try {
                        m_panel.getCurDataSource().saveItem();
                    } catch (Exception ex) {
                        Log.error("actionPerformed", ex);
                    }
                }
                m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
                // true to false always differs, so this completion event always reaches listeners.
                m_propertyAction.firePropertyChange("#SAVETABLECOMPLETE#", true, false);
                // m_afterMessage starts as "" and its setter never stores null, so trim is safe
                // here.
                if (m_afterMessage.trim().length() > 0) {
                    JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage, BundleData.getString("提示信息"),
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }

    /**
     * Clears the event support before the base class clears its file name and waiting window.
     */
    protected void finalize() throws Throwable {
        m_propertyAction = null;
        super.finalize();
    }

}
