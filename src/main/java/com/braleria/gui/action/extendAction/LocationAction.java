/*
 * Find-in-table action. After an optional confirmation and the button event, it enables column
 * selection on the panel's table and opens a LocationTableDialog over the current data source,
 * passing itself so the dialog can call location, clearRowCol and endLocation. location scans the
 * table model column by column and row by row from a saved cursor. It selects the first matching
 * cell and stores the position just below it, so repeated calls step through successive matches.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.actionGui.LocationTableDialog;
import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * <p>Description: 定位</p>
 */
public class LocationAction extends ADataSourceAction{
    /**
     * 构造函数
     */
    public LocationAction(String actionName) {
        m_actionName=actionName;
    }

    /**
     * 运行
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
        try {

            if (null != m_Message && m_Message.trim().length() > 0 &&
                !m_Message.equalsIgnoreCase("null")) {
                int intOk = JOptionPane.showConfirmDialog( (Window) m_panel,
                    m_Message, BundleData.getString("提示信息"),
                    JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0,m_idBut);

            m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            //开启定位
            startLocation();
            //显示查询对话框
            new LocationTableDialog((JFrame)(m_panel.getMyWindow()), true, m_panel.getCurDataSource(),this);
            m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor()); // 返回默认光标
            m_panel.getTablePanel().getCurRow();
            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel, m_afterMessage,
                                              BundleData.getString("提示信息"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        }catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }

    /**
     * 清除定位的行列位置
     */
    public void clearRowCol() {
            // Resets the search cursor so the next location call starts at row 0, column 0.
            m_row=0;
            m_col=0;
    }

    /**
     * 结束定位
     */
    public void endLocation() {
       // Undoes startLocation. It is skipped when the panel has no table panel.
       if (null != m_panel.getTablePanel()){//关闭当前table的列选择
            m_panel.getTablePanel().getTable().setColumnSelectionAllowed(false);
       }
    }
    /**
     * 面板定位
     * @param FindValue 查找值
     * @param findModel 0:左边相同 1:右边相同 2：包含 3:相同
     * @param col 指定列（从1开始），小于1时查找所有列
     */
    public void location(String FindValue,int findModel,int col) {
        //找到对应列
        int size=m_panel.getTablePanel().getTable().getRowCount();
        // Reset right after each match so it never carries over between cells.
        boolean isFind=false;
        int fields=0;
         //转为大写，不区分大小写比较
        FindValue=FindValue.toUpperCase();
        // col is 1-based. For col=3: fields=3, col becomes 2, and m_col=2, so only column index 2
        // is scanned. Otherwise the scan runs from the saved m_col up to the column count.
        if (col>0) {
            fields=col;
            col--;
            m_col=col;
        }
        else {
            col=0;
            fields=m_panel.getTablePanel().getTable().getColumnCount();
        }
       for (int j = m_col; j < fields; j++) {
            for (int i = m_row; i < size; i++) {
                // An empty search text matches the first cell reached.
                if (FindValue.length()==0) {//等于空值
                    isFind=true;
                }
                // Concatenating with "" turns a null cell into the text "null". Upper-casing both
                // sides makes every mode case-insensitive.
                String value=m_panel.getTablePanel().getModel().getValueAt(i,j)+"";
                value=value.toUpperCase();
                // A findModel outside 0 to 3 matches nothing, except for an empty search text.
                if (findModel==0){
                    if (value.indexOf(FindValue)==0) {
                        isFind=true;
                    }
                }
                else if (findModel==1){
                    if (value.endsWith(FindValue)) {
                        isFind=true;
                    }
                }
                else if (findModel==2){
                    if (value.indexOf(FindValue)>=0) {
                        isFind=true;
                    }
                }
                else if (findModel==3){
                    if (value.equalsIgnoreCase(FindValue)) {
                        isFind=true;
                    }
                }
                if (isFind) {
                    isFind=false;
                    m_panel.getTablePanel().getTable().changeSelection(i, j, false, false);
                    // The next call resumes one row below the hit in the same column. A hit at
                    // (4,1) stores m_row=5, m_col=1.
                    m_row=i+1;
                    m_col=j;
                    return;
                }
            }
            // Each following column is scanned from row 0.
            m_row=0;
       }
       // A pass with no match resets the column, so the next search wraps back to the start.
       m_col=0;
    }

    /**
     * 开启定位
     */
    private void startLocation() {
       m_panel.getTablePanel().getTable().setColumnSelectionAllowed(true);

    }
    /** 定位时当前列 */
    private int m_col=0, m_row=0;
    private String m_actionName = "";

}
