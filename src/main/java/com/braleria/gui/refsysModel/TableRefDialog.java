/*
 * Table-picker dialog: the row model is built lazily for the dialog's connection, and the chosen
 * row is handed back wrapped in a new single-row model.
 */
package com.braleria.gui.refsysModel;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.dataModel.AhTableAll;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class TableRefDialog extends IRefDialog {
  private AhTableAll m_model;
  public TableRefDialog(JFrame parent, boolean modal,String findvalue,
                        String connName) {
    super(parent, modal,findvalue,connName);
    setTitle(BundleData.getUserString("数据库表选择"));
  }
  public TableRefDialog(JDialog parent, boolean modal,String findvalue,
                        String connName) {
    super(parent, modal,findvalue,connName);
    setTitle(BundleData.getUserString("数据库表选择"));
  }

  /**
   * Created once on the first call, using the connection name given to the constructor; later
   * calls reuse the same model.
   */
  protected AhTableModel getModel() {
    if (null == m_model) {
      m_model = new AhTableAll(false, m_connName);
    }
    return m_model;
  }

  /**
   * Returns null when selectIndex is -1 (nothing chosen); relies on getModel having already
   * created m_model before any selection is read.
   */
  public AhTableModel getSelectData() {
    if (selectIndex > -1) {
      AhTableAll temp = new AhTableAll();
      int index = m_model.getRowIDReadly(selectIndex);
      temp.addRow(m_model.getSelect(index));
      return temp;
    }
    return null;
  }
}
