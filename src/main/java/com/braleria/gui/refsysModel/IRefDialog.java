package com.braleria.gui.refsysModel;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.baseModel.AhTableModel;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 参照窗口的基类: 选择数据后由 getSelectData() 取回所选行
 */
public abstract class IRefDialog extends ArchesDialog {
    protected String m_connName = null; //数据库连接
    protected String m_findvalue = ""; //查找值
    protected int selectIndex = -1; //选择的行

    public IRefDialog(JFrame parent, boolean modal) {
        super(parent, modal);
    }

    public IRefDialog(JDialog parent, boolean modal) {
        super(parent, modal);
    }

    public IRefDialog(JFrame parent, boolean modal, String findvalue, String connName) {
        super(parent, modal);
        m_findvalue = findvalue;
        m_connName = connName;
        initRefPanel();
    }

    public IRefDialog(JDialog parent, boolean modal, String findvalue, String connName) {
        super(parent, modal);
        m_findvalue = findvalue;
        m_connName = connName;
        initRefPanel();
    }

    private void initRefPanel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public abstract AhTableModel getSelectData();
}
