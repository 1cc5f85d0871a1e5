/*
 * Edits the properties of one WorkFlowItem in a dialog with four tabs (basic fields, trigger, time
 * limit, run timing) and OK/Cancel buttons. Each editor built in the basic tab registers this
 * dialog as its vetoable-change listener. vetoableChange then copies each new value into the item
 * by property name and marks it changed with state 1, so the item is updated in place while the
 * user edits. The trigger, time and run panels are given the same item along with this dialog. OK
 * persists the item through saveMy and closes only if that succeeds, while Cancel just closes.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.FileSelectEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfModel.WFConstanst;
import com.braleria.model.wfModel.WorkFlowItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * 对象属性设置窗口
 */
public class WFDefDialog extends ArchesDialog
        implements
        VetoableChangeListener {

    /**
     * Kept as a field, not a local, because vetoableChange reads its system ID and display text
     * when the "bill" property changes.
     */
    private SystemTextRef billElement = null;
    private JPanel curPanel;

    /**
     * The item being edited, shared by every tab and by the listener; it is null if the
     * constructor argument is not a WorkFlowItem, and it is cleared again in dispose.
     */
    private WorkFlowItem m_item = null;

    /**
     * 构造函数
     *
     * @param parent JDialog
     * @param modal boolean
     * @param obj Object
     */
    public WFDefDialog(JDialog parent, boolean modal, Object obj) {
        // The layout is set and both panels are added before the centring call, so the dialog is
        // placed at its final 550x400 preferred size.
        super(parent, modal);
        setTitle(BundleData.getString("属性设置"));
        curPanel = (JPanel) getContentPane();
        curPanel.setLayout(new BorderLayout());
        // Precondition: obj must be a WorkFlowItem, because generalPanel and every tab builder
        // read m_item without a null check. Any other argument keeps only the generic title and
        // leaves m_item null.
        if (obj instanceof WorkFlowItem) {
            m_item = (WorkFlowItem) obj;
            String title = m_item.getName() + BundleData.getString("属性设置");
            setTitle(title);
        }
        curPanel.setPreferredSize(new Dimension(550, 400));
        curPanel.add(generalPanel(), BorderLayout.CENTER);
        curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
        GuiUtil.showCenterScreen(this);
    }

    /**
     *
     * @see javax.swing.JDialog#dispose()
     */
    public void dispose() {
        // Drops the item and the content panel before the superclass releases the window;
        // saveItemValue and vetoableChange both read m_item and so are not meant to run after
        // this.
        m_item = null;
        curPanel = null;
        super.dispose();
    }

    /**
     *
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable {
        m_item = null;
        curPanel = null;
        super.finalize();
    }

    /**
     * The tabs are built in the order shown, and each builder reads m_item as it runs.
     */
    private JTabbedPane generalPanel() {
        JTabbedPane jtab = new JTabbedPane();
        jtab.setTabPlacement(JTabbedPane.TOP);
        //基本属性
        jtab.addTab(BundleData.getSetString("基本属性"), getEditPanel());
        //触发事件
        jtab.addTab(BundleData.getSetString("触发事件"), getTrggerPanel());
        //时限
        jtab.addTab(BundleData.getSetString("时间限制"), getTimePanel());
        //启动时机
        jtab.addTab(BundleData.getSetString("启动时机"), getRunPanel());
        return jtab;
    }

    /**
     * 获得按钮面板
     * @return JPanel
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // The label comes from the resource bundle, while "Ok" is the fixed component name.
        JButton button = new CommButton(BundleData.getString("确定"), "Ok", 'K');
        button.setName("Ok");

        button.setSize(100, 20);

        button.addActionListener(new ActionListener() {

            /**
             * 单击事件
             * @param evt ActionEvent
             */
            public void actionPerformed(ActionEvent evt) {
                // The dialog closes only when saving succeeds; on failure saveItemValue has
                // already shown the error, and the dialog stays open so the user can correct the
                // input.
                if (saveItemValue()) {
                    dispose();
                }
            }
        });
        panel.add(button);

        JButton buttonCancel = new CommButton(BundleData.getString("取消"),
                "Cancel", 'C');
        buttonCancel.setName("Cancel");

        buttonCancel.setSize(100, 20);

        buttonCancel.addActionListener(new ActionListener() {

            /**
             * 单击事件
             * @param evt ActionEvent
             */
            public void actionPerformed(ActionEvent evt) {
                // Closing here skips only saveMy. Edits were already written into the shared item
                // by vetoableChange as they happened, so they are not undone.
                dispose();
            }
        });
        panel.add(buttonCancel);

        return panel;
    }

    /**
     * 最基本的控件设置
     * @return JPanel
     */
    private JPanel getEditPanel() {
        JPanel panel = new FPanel();
        // A null layout means every component is placed by absolute setBounds. Labels sit in two
        // columns, left at x=20 (width 80) and right at x=270, with editors at x=100 and x=350.
        // Rows fall at y=20, 60, 100 and 140, then the memos and the checkbox row at y=300.
        panel.setLayout(null);

        JLabel tmpLabel;
        EditElement tmpEdit;
        ComBoxList tmpCom;
        // Incremented before each setTabIndex, so focus order follows creation order: code 1, name
        // 2, priority 3, version 4, file 5, bill 6, name expression 7, memo 8, then the four
        // checkboxes 9 through 12.
        int count = 0;
        //编号
        tmpLabel = new JLabel(BundleData.getSetString("流程编号") + ":");
        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        // The first argument is the property name that vetoableChange matches, case-insensitively,
        // to choose the item setter.
        tmpEdit = new EditElement("code", false, false, 30);
        tmpEdit.addVetoableChangeListener(this);
        tmpEdit.setValue(m_item.getCode());
        count++;
        tmpEdit.setTabIndex(count);
        tmpEdit.setIWindow(this);

        tmpLabel.setBounds(20, 20, 80, 25);
        tmpEdit.setBounds(100, 20, 150, 25);

        panel.add(tmpLabel);
        panel.add(tmpEdit);

        //名称
        tmpLabel = new JLabel(BundleData.getSetString("流程名称") + ":");

        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        tmpEdit = new EditElement("name", false, false, 30);

        tmpEdit.addVetoableChangeListener(this);
        tmpEdit.setValue(m_item.getName());
        count++;
        tmpEdit.setTabIndex(count);
        tmpEdit.setIWindow(this);

        tmpLabel.setBounds(20, 60, 80, 25);
        tmpEdit.setBounds(100, 60, 150, 25);

        panel.add(tmpLabel);
        panel.add(tmpEdit);

        //优先级别
        tmpLabel = new JLabel(BundleData.getSetString("优先级别") + ":");

        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        tmpCom = new ComBoxList("priority", false, false);

        tmpCom.addVetoableChangeListener(this);

        //添加
        String[] listTypes = WFConstanst.getPriority();
        for (int i = 0, size = listTypes.length; i < size; i++) {
            tmpCom.addItem(listTypes[i]);
        }

        // The initial value is the stored priority ID wrapped as an Integer; ComBoxList decides
        // how that maps to one of the items, and vetoableChange expects an Integer back under
        // "priority".
        tmpCom.setValue(new Integer(m_item.getPriorityID()));
        count++;
        tmpCom.setTabIndex(count);
        tmpCom.setIWindow(this);

        tmpLabel.setBounds(20, 100, 80, 25);
        tmpCom.setBounds(100, 100, 150, 25);

        panel.add(tmpLabel);
        panel.add(tmpCom);

        //版本号
        tmpLabel = new JLabel(BundleData.getSetString("版本号") + ":");

        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        tmpEdit = new EditElement("version", false, false, 30);

        tmpEdit.addVetoableChangeListener(this);
        // The version label and editor are positioned and added further down, after the file
        // selector, in the right column of the priority row.
        tmpEdit.setValue(m_item.getVersoin());
        count++;
        tmpEdit.setTabIndex(count);
        tmpEdit.setIWindow(this);

        //文档
        JLabel tmpFileLabel = new JLabel(BundleData.getSetString("说明文档") + ":");

        tmpFileLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        //选择文件
        FileSelectEdit tmpFileEdit = new FileSelectEdit("file", false, false);

        tmpFileEdit.addVetoableChangeListener(this);
        tmpFileEdit.setValue(m_item.getFileName());
        count++;
        tmpFileEdit.setTabIndex(count);
        tmpFileEdit.setIWindow(this);

        // tmpLabel and tmpEdit still refer to the version label and editor here, because they are
        // not reassigned until the bill label below.
        tmpLabel.setBounds(270, 100, 80, 25);
        tmpEdit.setBounds(350, 100, 150, 25);

        panel.add(tmpFileLabel);
        panel.add(tmpFileEdit);

        tmpFileLabel.setBounds(20, 140, 80, 25);
        tmpFileEdit.setBounds(100, 140, 400, 25);

        panel.add(tmpLabel);
        panel.add(tmpEdit);

        //单据
        tmpLabel = new JLabel(BundleData.getSetString("对应表单") + ":");

        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        // Built from the item's current bill ID and bill name. Its change event supplies only the
        // ID, so vetoableChange also reads getSystemID and getText from this field.
        billElement = new SystemTextRef("bill", this, 8,
                                        m_item.getBillID(), m_item.getBillName(),
                                        "");
        billElement.addVetoableChangeListener(this);
        count++;
        billElement.setTabIndex(count);
        billElement.setIWindow(this);

        // The bill row shares y=60 with the name field, in the right column.
        tmpLabel.setBounds(270, 60, 80, 25);
        billElement.setBounds(350, 60, 150, 25);

        panel.add(tmpLabel);
        panel.add(billElement);

        //名称表达式
        tmpLabel = new JLabel(BundleData.getSetString("实例名称表达式") + ":");

        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        MemoEdit tmpMemo = new MemoEdit("RunNameExpress", false, false, 250);
        tmpMemo.addVetoableChangeListener(this);
        tmpMemo.setValue(m_item.getRunNameExpress());
        count++;
        tmpMemo.setTabIndex(count);
        tmpMemo.setIWindow(this);

        // This label starts at x=0 with width 100, so its right edge lines up with the other
        // labels at x=100 despite its longer text.
        tmpLabel.setBounds(0, 170, 100, 25);
        tmpMemo.setBounds(100, 170, 400, 50);

        panel.add(tmpLabel);
        panel.add(tmpMemo);

        //Memo
        tmpLabel = new JLabel(BundleData.getSetString("备注") + ":");

        tmpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        tmpMemo = new MemoEdit("Memo", false, false, 250);

        tmpMemo.addVetoableChangeListener(this);
        tmpMemo.setValue(m_item.getMemo());
        count++;
        tmpMemo.setTabIndex(count);
        tmpMemo.setIWindow(this);

        tmpLabel.setBounds(20, 240, 80, 25);
        tmpMemo.setBounds(100, 240, 400, 50);

        panel.add(tmpLabel);
        panel.add(tmpMemo);

        CheckEdit tmpCBox = new CheckEdit("RunDepartment", false, false);
        tmpCBox.setText(BundleData.getSetString("用启动者部门过滤"));
        tmpCBox.addVetoableChangeListener(this);
        // Boolean item flags are fed to CheckEdit as Boolean objects, and vetoableChange casts
        // them back with booleanValue.
        tmpCBox.setValue(new Boolean(m_item.isRoleDepartment()));
        count++;
        tmpCBox.setTabIndex(count);
        tmpCBox.setIWindow(this);
        tmpCBox.setHorizontalAlignment(SwingConstants.LEFT);
        // All four checkboxes share the y=300 row at x=60, 200, 280 and 430, with the widths
        // chosen so they do not overlap.
        tmpCBox.setBounds(60, 300, 150, 25);
        panel.add(tmpCBox);

        //是否有附件
        tmpCBox = new CheckEdit("HaveFile", false, false);
        tmpCBox.setText(BundleData.getSetString("有附件"));
        tmpCBox.addVetoableChangeListener(this);
        tmpCBox.setValue(new Boolean(m_item.isHaveFile()));
        count++;
        tmpCBox.setTabIndex(count);
        tmpCBox.setIWindow(this);
        tmpCBox.setHorizontalAlignment(SwingConstants.LEFT);

        tmpCBox.setBounds(200, 300, 70, 25);

        panel.add(tmpCBox);

        //只允许结束者重启
        tmpCBox = new CheckEdit("isSelfRepRun", false, false);
        tmpCBox.setText(BundleData.getSetString("只允许结束者重启"));
        tmpCBox.addVetoableChangeListener(this);
        tmpCBox.setValue(new Boolean(m_item.isSelfRepRun()));
        count++;
        tmpCBox.setTabIndex(count);
        tmpCBox.setIWindow(this);
        tmpCBox.setHorizontalAlignment(SwingConstants.LEFT);

        tmpCBox.setBounds(280, 300, 150, 25);

        panel.add(tmpCBox);

        //连续启动
        tmpCBox = new CheckEdit("isContinute", false, false);
        tmpCBox.setText(BundleData.getSetString("允许连续启动"));
        tmpCBox.addVetoableChangeListener(this);
        tmpCBox.setValue(new Boolean(m_item.isContinute()));
        count++;
        tmpCBox.setTabIndex(count);
        tmpCBox.setIWindow(this);
        tmpCBox.setHorizontalAlignment(SwingConstants.LEFT);

        tmpCBox.setBounds(430, 300, 100, 25);

        panel.add(tmpCBox);

        return panel;
    }

    /**
     * 启动时间设定Panel
     * @return JPanel
     */
    private JPanel getRunPanel() {
        // The run, time and trigger panels get the shared item and this dialog.
        JPanel panel = new RunSetPanel(m_item, this, this);
        return panel;
    }

    /**
     * 时间限制Panel
     * @return JPanel
     */
    private JPanel getTimePanel() {
        JPanel panel = new TimePanel(m_item, this, this);
        return panel;
    }

    /**
     * 获得触发条件
     * @return JPanel
     */
    private JPanel getTrggerPanel() {
        // The trigger panel gets the item's trigger model and this dialog.
        JPanel panel = new TrggerEdit(m_item.getTrggerModel(), this, m_item);
        return panel;
    }

    private boolean saveItemValue() {
        try {
            // Marks the item changed before saving, so an item with no recorded edits is still
            // saved as changed.
            m_item.setState(1);
            m_item.saveMy();
            return true;
        } catch (Exception ex) {
            // Any exception from saveMy is shown as its toString text under the dialog title, and
            // false is returned so the OK handler keeps the dialog open.
            JOptionPane.showMessageDialog(this, ex.toString(), getTitle(),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     *
     * @param e PropertyChangeEvent
     * @throws PropertyVetoException
     */
    public void vetoableChange(PropertyChangeEvent e) throws
            PropertyVetoException {
        // Each event picks one setter by comparing its property name case-insensitively, and the
        // first match returns. The value is cast to the type that property uses (Boolean, Integer
        // or String), so an editor sending another type under a known name gets a
        // ClassCastException. No branch throws PropertyVetoException, so no change is ever
        // refused.
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        // Set before the name checks, so any event marks the item changed, even one whose name
        // matches no branch and stores nothing.
        m_item.setState(1);
        if (name.equalsIgnoreCase("HaveFile")) {
            m_item.setHaveFile(((Boolean) value).booleanValue());
            return;
        }
        if (name.equalsIgnoreCase("isSelfRepRun")) {
            m_item.setSelfRepRun(((Boolean) value).booleanValue());
            return;
        }
        // Names such as Limittime, TimeUnit, ReminUnit, runType, lngDay, runMemo, reminCount and
        // reminGrap have no matching editor in getEditPanel.
        if (name.equalsIgnoreCase("Limittime")) {
            // "Limittime" carries a Boolean and uses the boolean setLimitTime, while "TimeLen"
            // below carries an Integer and uses the int overload of the same method.
            m_item.setLimitTime(((Boolean) value).booleanValue());
            return;
        }
        if (name.equalsIgnoreCase("isContinute")) {
            m_item.setContinute(((Boolean) value).booleanValue());
            return;
        }
        if (name.equalsIgnoreCase("TimeUnit")) {
            m_item.setTimeUnitID(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("TimeLen")) {
            m_item.setLimitTime(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("ReminUnit")) {
            m_item.setRemintimeunitID(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("reminLen")) {
            // Unlike the other Integer branches, this passes the Integer object itself without
            // unboxing it.
            m_item.setRemintime((Integer) value);
            return;
        }
        if (name.equalsIgnoreCase("RewminID")) {
            m_item.setRewminID(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("runType")) {
            m_item.setRunTypeID(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("lngDay")) {
            m_item.setLngDay(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("lngHour")) {
            m_item.setLngHour(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("lngMinute")) {
            m_item.setLngMinute(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("runMemo")) {
            m_item.setRunMemo((String) value);
            return;
        }
        if (name.equalsIgnoreCase("bill")) {
            // The event value is only the bill ID, so the system ID and bill name are read from
            // billElement at the moment of the event to keep all three in step.
            m_item.setBillID(((Integer) value).intValue());
            m_item.setSystemID(billElement.getSystemID());
            m_item.setBillName(billElement.getText());
            return;
        }
        if (name.equalsIgnoreCase("code")) {
            m_item.setCode((String) value);
            return;
        }
        if (name.equalsIgnoreCase("name")) {
            // Renaming updates the item at once, but the dialog title, set from the name in the
            // constructor, is not refreshed.
            m_item.setName((String) value);
            return;
        }
        if (name.equalsIgnoreCase("priority")) {
            m_item.setPriorityID(((Integer) value).intValue());
            return;
        }
        if (name.equalsIgnoreCase("version")) {
            m_item.setVersoin((String) value);
            return;
        }
        if (name.equalsIgnoreCase("file")) {
            m_item.setFileName((String) value);
            return;
        }
        if (name.equalsIgnoreCase("Memo")) {
            m_item.setMemo((String) value);
            return;
        }
        if (name.equalsIgnoreCase("RunDepartment")) {
            // The RunDepartment checkbox maps to the item's role-department flag.
            m_item.setRoleDepartment(((Boolean) value).booleanValue());
            return;
        }
        if (name.equalsIgnoreCase("RunNameExpress")) {
            m_item.setRunNameExpress((String)value);
            return;
        }
        if(name.equalsIgnoreCase("reminCount")){
        	// "reminCount" and "reminGrap" are read as Integers and unboxed to int before being
        	// stored.
        	m_item.setReminCount(((Integer)value).intValue());
        	return ;
        }
        if(name.equalsIgnoreCase("reminGrap")){
        	m_item.setReminGrap(((Integer)value).intValue());
        	return ;
        }
    }
}
