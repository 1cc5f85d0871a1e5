/*
 * Builds a fixed-layout Swing form that edits one user record in place. The constructor stores the
 * record, the owning dialog and a workflow flag, then initPanel copies each record field into an
 * edit control, numbers the controls for tab order, registers this panel as their vetoable
 * listener and places them at fixed pixel positions. Each later edit reaches vetoableChange, which
 * sets the record's state to 1 and writes the new value back through the setter chosen by the
 * control's property name. With the workflow flag set, only the first three rows of controls are
 * built. save hands persisting to the record itself.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.DateEdit;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.define.MachineGather;
import com.braleria.model.organ.ALevelModel;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.organ.AlevelItem;
import com.braleria.model.organ.AlngGroupItem;
import com.braleria.model.organ.AlngGroupModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * 增加用户、修改用户界面
 */
public class UserEditPanel extends FPanel implements VetoableChangeListener {
    /**
     * Kept as fields, not locals, because vetoableChange reads the current display text of these
     * two reference controls when their id changes.
     */
    private SystemTextRef employeeID = null;
    private SystemTextRef departmentID = null;

    /**
     * The record under edit; initPanel reads from it and vetoableChange writes straight into it,
     * so edits reach this object before save is called.
     */
    private AUserItem m_userItem = null;
    private UserEditDialog m_dialog = null;
    /**
     * When true, initPanel returns after the mail row, so controls from the QQ row downward are
     * never created.
     */
    private boolean m_isWorkFlow = false;

    /**
     * 构造函数
     *
     * @param item       用户数据
     * @param dialog     窗口
     * @param isWorkFlow 是否在工作流程中调用
     */
    public UserEditPanel(AUserItem item, UserEditDialog dialog,
                         boolean isWorkFlow) {
        // The fields must be set before initPanel runs, since it reads the record and passes the
        // dialog to every control.
        m_userItem = item;
        m_dialog = dialog;
        m_isWorkFlow = isWorkFlow;
        initPanel();
    }

    protected void finalize() throws Throwable {
        m_dialog = null;
        m_userItem = null;
        super.finalize();
    }

    public String getImageName() {
        return "UserEditPanel";
    }

    /**
     * With a null layout every control needs explicit bounds: left labels sit at x 20 (width 80)
     * with controls at x 100 (width 140), right labels at x 250 with controls at x 330, and rows
     * step 40 pixels down from y 20 to y 380, with the last checkbox at y 410.
     */
    private void initPanel() {
        setLayout(null);
        // 第一行控件
        JLabel nameLabel = new JLabel(BundleData.getSetString("名称") + ":");
        JLabel accountLabel = new JLabel(BundleData.getSetString("帐号") + ":");
        nameLabel.setHorizontalAlignment(JLabel.RIGHT);
        accountLabel.setHorizontalAlignment(JLabel.RIGHT);

        // Running tab index, incremented before each setTabIndex so the first control gets 1; in
        // the full form it reaches 21 (name 1, account 2, employee 3, mobile 4, mail 5, mail
        // password 6, up to the single-user box at 21).
        int count = 0;
        // The first constructor argument is the property name that vetoableChange dispatches on,
        // so it must match one of its branches, compared without regard to case.
        EditElement nameElement = new EditElement("name", false, false, 50);
        nameElement.addVetoableChangeListener(this);
        nameElement.setValue(m_userItem.getName());
        count++;
        nameElement.setTabIndex(count);
        nameElement.setIWindow(m_dialog);
        EditElement accountElement = new EditElement("account", false, false,
                50);
        accountElement.addVetoableChangeListener(this);
        accountElement.setValue(m_userItem.getAccount());
        count++;
        accountElement.setTabIndex(count);
        accountElement.setIWindow(m_dialog);

        nameLabel.setBounds(20, 20, 80, 25);
        nameElement.setBounds(100, 20, 140, 25);
        add(nameLabel);
        add(nameElement);
        accountLabel.setBounds(250, 20, 80, 25);
        accountElement.setBounds(330, 20, 140, 25);
        add(accountLabel);
        add(accountElement);

        // 第二行控件
        JLabel labEmployee = new JLabel(BundleData.getSetString("员工") + ":");
        JLabel labmobile = new JLabel(BundleData.getSetString("手机号") + ":");
        labEmployee.setHorizontalAlignment(JLabel.RIGHT);
        labmobile.setHorizontalAlignment(JLabel.RIGHT);
        // 员工资料，按所属部门编码过滤
        employeeID = new SystemTextRef("idEmployee", m_dialog,
                24, m_userItem.getEmployeeID(),
                m_userItem.getEmployeeName(), "departmentCODE like '"
                        + String.valueOf(m_userItem.getDepartmentCode()).replace("'", "''")
                        + "%'");
        // The filter built just above doubles any single quote in the record's department code so
        // it stays inside the quoted literal; a code AB'C yields departmentCODE like 'AB''C%',
        // matching codes that start with it, and a null code becomes the text null through
        // String.valueOf. The filter is fixed at construction, so changing the department later
        // does not change it.
        employeeID.addVetoableChangeListener(this);
        count++;
        employeeID.setTabIndex(count);
        employeeID.setIWindow(m_dialog);
        EditElement mobileElement = new EditElement("mobile", false, false, 50);
        mobileElement.addVetoableChangeListener(this);
        mobileElement.setValue(m_userItem.getMobile());
        count++;
        mobileElement.setTabIndex(count);
        mobileElement.setIWindow(m_dialog);
        labEmployee.setBounds(20, 60, 80, 25);
        employeeID.setBounds(100, 60, 140, 25);
        add(labEmployee);
        add(employeeID);
        labmobile.setBounds(250, 60, 80, 25);
        mobileElement.setBounds(330, 60, 140, 25);
        add(labmobile);
        add(mobileElement);
        // 电子邮件
        JLabel labmail = new JLabel(BundleData.getSetString("邮箱") + ":");
        JLabel labmailpwd = new JLabel(BundleData.getSetString("邮箱密码") + ":");
        labmail.setHorizontalAlignment(JLabel.RIGHT);
        labmailpwd.setHorizontalAlignment(JLabel.RIGHT);
        EditElement mailElement = new EditElement("Mail", false, false, 50);
        mailElement.addVetoableChangeListener(this);
        mailElement.setValue(m_userItem.getEmail());
        count++;
        mailElement.setTabIndex(count);
        mailElement.setIWindow(m_dialog);
        // A password control for the mail password, reported under MailPWD and stored through
        // setEmailPWD.
        PasswordEdit mailPwdElement = new PasswordEdit("MailPWD", false, false,
                50);
        mailPwdElement.addVetoableChangeListener(this);
        mailPwdElement.setValue(m_userItem.getEmailPWD());
        count++;
        mailPwdElement.setTabIndex(count);
        mailPwdElement.setIWindow(m_dialog);
        labmail.setBounds(20, 100, 80, 25);
        mailElement.setBounds(100, 100, 140, 25);
        add(labmail);
        add(mailElement);
        labmailpwd.setBounds(250, 100, 80, 25);
        mailPwdElement.setBounds(330, 100, 140, 25);
        add(labmailpwd);
        add(mailPwdElement);
        // In workflow mode tab indexes stop at 6, and the branches in vetoableChange for the later
        // controls receive no events from this panel.
        if (m_isWorkFlow)
            return;
        // QQ/MSN

        JLabel labQQ = new JLabel(BundleData.getSetString("QQ") + ":");
        JLabel labMSD = new JLabel(BundleData.getSetString("MSD") + ":");
        labQQ.setHorizontalAlignment(JLabel.RIGHT);
        labMSD.setHorizontalAlignment(JLabel.RIGHT);
        EditElement qqElement = new EditElement("QQ", false, false, 50);
        qqElement.addVetoableChangeListener(this);
        qqElement.setValue(m_userItem.getQQ());
        count++;
        qqElement.setTabIndex(count);
        qqElement.setIWindow(m_dialog);
        // Reported under the property name MSD, which vetoableChange stores through setMsn.
        EditElement msdElement = new EditElement("MSD", false, false, 50);
        msdElement.addVetoableChangeListener(this);
        msdElement.setValue(m_userItem.getMsn());
        count++;
        msdElement.setTabIndex(count);
        msdElement.setIWindow(m_dialog);
        labQQ.setBounds(20, 140, 80, 25);
        qqElement.setBounds(100, 140, 140, 25);
        add(labQQ);
        add(qqElement);
        labMSD.setBounds(250, 140, 80, 25);
        msdElement.setBounds(330, 140, 140, 25);
        add(labMSD);
        add(msdElement);
        // 口令与验证次数
        JLabel passwordLabel = new JLabel(BundleData.getSetString("口令") + ":");
        JLabel countLabel = new JLabel(BundleData.getSetString("验证次数") + ":");
        passwordLabel.setHorizontalAlignment(JLabel.RIGHT);
        countLabel.setHorizontalAlignment(JLabel.RIGHT);
        PasswordEdit passwordElement = new PasswordEdit("password", false,
                false, 50);
        passwordElement.addVetoableChangeListener(this);
        passwordElement.setValue(m_userItem.getPWD());
        count++;
        passwordElement.setTabIndex(count);
        passwordElement.setIWindow(m_dialog);
        // The value is set as a boxed Integer, and vetoableChange casts the new value back to
        // Integer, so this control must report Integer values.
        IntegerEdit countElement = new IntegerEdit("count", false, false, 50,
                null, null);
        countElement.addVetoableChangeListener(this);
        countElement.setValue(new Integer(m_userItem.getLngPWCount()));
        count++;
        countElement.setTabIndex(count);
        countElement.setIWindow(m_dialog);

        passwordLabel.setBounds(20, 180, 80, 25);
        passwordElement.setBounds(100, 180, 140, 25);
        add(passwordLabel);
        add(passwordElement);
        countLabel.setBounds(250, 180, 80, 25);
        countElement.setBounds(330, 180, 140, 25);
        add(countLabel);
        add(countElement);
        // 失效日期与冻结
        JLabel pwdDateLabel = new JLabel(BundleData.getSetString("失效日期")
                + ":");
        pwdDateLabel.setHorizontalAlignment(JLabel.RIGHT);
        // vetoableChange casts this control's new value to Date, so it must report a Date or null.
        DateEdit pwdDateElement = new DateEdit("pwdDate", false, false, null,
                null);
        pwdDateElement.addVetoableChangeListener(this);
        pwdDateElement.setValue(m_userItem.getPWDate());
        count++;
        pwdDateElement.setTabIndex(count);
        pwdDateElement.setIWindow(m_dialog);
        CheckEdit isSuspendElement = new CheckEdit("isSuspend", false, false,
                "冻结");
        isSuspendElement.addVetoableChangeListener(this);
        // Checkbox values are Boolean in both directions; vetoableChange unboxes them, so a null
        // new value would throw NullPointerException.
        isSuspendElement.setValue(new Boolean(m_userItem.isSuspent()));
        if (m_isWorkFlow)
            isSuspendElement.setEditable(false);
        count++;
        isSuspendElement.setTabIndex(count);
        isSuspendElement.setIWindow(m_dialog);
        pwdDateLabel.setBounds(20, 220, 80, 25);
        pwdDateElement.setBounds(100, 220, 140, 25);
        add(pwdDateLabel);
        add(pwdDateElement);
        isSuspendElement.setBounds(330, 220, 140, 25);
        add(isSuspendElement);
        // 设置权限等级与权限组
        JLabel levelLabel = new JLabel(BundleData.getSetString("权限等级") + ":");
        JLabel groupLabel = new JLabel(BundleData.getSetString("权限组") + ":");
        levelLabel.setHorizontalAlignment(JLabel.RIGHT);
        groupLabel.setHorizontalAlignment(JLabel.RIGHT);
        ComBox levelElement = new ComBox("level", false, false);
        // The choices come from a model built for the company and name of the session user from
        // SystemEnv, not for the user being edited.
        ALevelModel itemModel = new ALevelModel(SystemEnv.getUserItem()
                .getCompanyID(), SystemEnv.getUserItem().getName());
        Vector allFields = itemModel.getFields();
        int size = allFields.size();
        // A leading null entry gives an empty choice; picking it makes vetoableChange reset the
        // level id to 0 and the name to a single space.
        levelElement.addItem(null);
        for (int i = 0; i < size; i++) {
            levelElement.addItem(allFields.get(i));
        }
        levelElement.addVetoableChangeListener(this);
        // The initial selection is given as the record's level name, while the choices are the
        // model's field objects.
        levelElement.setValue(m_userItem.getLevelName());
        count++;
        levelElement.setTabIndex(count);
        levelElement.setIWindow(m_dialog);
        ComBox GrouplElement = new ComBox("UserGroup", false, false);
        AlngGroupModel groupModel = new AlngGroupModel(SystemEnv.getUserItem()
                .getCompanyID(), SystemEnv.getUserItem().getName());
        allFields = groupModel.getFields();
        size = allFields.size();
        // Same pattern as the level list: a null first entry, which vetoableChange maps to group
        // id 0 and a one-space name.
        GrouplElement.addItem(null);
        for (int i = 0; i < size; i++) {
            GrouplElement.addItem(allFields.get(i));
        }
        GrouplElement.addVetoableChangeListener(this);
        GrouplElement.setValue(m_userItem.getLngGroupName());
        count++;
        GrouplElement.setTabIndex(count);
        GrouplElement.setIWindow(m_dialog);
        levelLabel.setBounds(20, 260, 80, 25);
        levelElement.setBounds(100, 260, 140, 25);
        add(levelLabel);
        add(levelElement);
        groupLabel.setBounds(250, 260, 80, 25);
        GrouplElement.setBounds(330, 260, 140, 25);
        add(groupLabel);
        add(GrouplElement);

        // 超级用户与所属部门
        JLabel departmentLabel = new JLabel(
                BundleData.getSetString("所属部门/网点") + ":");
        departmentLabel.setHorizontalAlignment(JLabel.RIGHT);
        CheckEdit isAdminElement = new CheckEdit("isAdmin", false, false, "是超级用户");
        isAdminElement.addVetoableChangeListener(this);
        isAdminElement.setValue(new Boolean(m_userItem.isAdmin()));
        count++;
        isAdminElement.setTabIndex(count);
        isAdminElement.setIWindow(m_dialog);
        // Unlike the employee reference, this one is built with an empty filter string.
        departmentID = new SystemTextRef("idDepartment", m_dialog,
                21, m_userItem.getBusinessID(),
                m_userItem.getBusinessName(), "");
        departmentID.addVetoableChangeListener(this);
        count++;
        departmentID.setTabIndex(count);
        departmentID.setIWindow(m_dialog);
        isAdminElement.setBounds(100, 300, 140, 25);
        add(isAdminElement);
        departmentLabel.setBounds(210, 300, 120, 25);
        departmentID.setBounds(330, 300, 140, 25);
        add(departmentLabel);
        add(departmentID);
        // 固定工作站
        JLabel netIPLabel = new JLabel(
                BundleData.getSetString("工作站名称") + ":");
        netIPLabel.setHorizontalAlignment(JLabel.RIGHT);
        CheckEdit isNetElement = new CheckEdit("isNet", false, false, "固定工作站");
        isNetElement.addVetoableChangeListener(this);
        isNetElement.setValue(new Boolean(m_userItem.isNet()));
        count++;
        isNetElement.setTabIndex(count);
        isNetElement.setIWindow(m_dialog);
        ComBox netIPElement = new ComBox("Machine", false, false);
        netIPElement.addVetoableChangeListener(this);
        Vector temps = MachineGather.getAllMachines();
        size = temps.size();
        // A null first entry lets the machine be cleared; vetoableChange then stores a single
        // space rather than null.
        netIPElement.addItem(null);
        for (int i = 0; i < size; i++) {
            netIPElement.addItem(temps.get(i));
        }
        netIPElement.setValue(m_userItem.getMachine());
        count++;
        netIPElement.setTabIndex(count);
        netIPElement.setIWindow(m_dialog);
        isNetElement.setBounds(100, 340, 140, 25);
        add(isNetElement);
        netIPLabel.setBounds(250, 340, 80, 25);
        netIPElement.setBounds(330, 340, 140, 25);
        add(netIPLabel);
        add(netIPElement);
        // Web用户与BS限制方式
        JLabel webLockLabel = new JLabel(
                BundleData.getSetString("BS限制方式") + ":");
        webLockLabel.setHorizontalAlignment(JLabel.RIGHT);
        CheckEdit isWebElement = new CheckEdit("isWeb", false, false, "Web用户");
        isWebElement.addVetoableChangeListener(this);
        isWebElement.setValue(new Boolean(m_userItem.isWeb()));
        count++;
        isWebElement.setTabIndex(count);
        isWebElement.setIWindow(m_dialog);
        ComBox comWebLockElement = new ComBox("isWebLock", false, false);
        // No null entry is added here, so one of the listed titles is always the choice.
        allFields = AUserItem.getTitles();
        size = allFields.size();
        for (int i = 0; i < size; i++) {
            comWebLockElement.addItem(allFields.get(i));
        }
        comWebLockElement.addVetoableChangeListener(this);
        String title = m_userItem.getWebLock();
        // The record holds a stored value, while the list shows titles; getValueToTitle converts
        // for display and vetoableChange converts back with getTitleToValue.
        title = AUserItem.getValueToTitle(title);
        comWebLockElement.setValue(title);
        count++;
        comWebLockElement.setTabIndex(count);
        comWebLockElement.setIWindow(m_dialog);
        isWebElement.setBounds(100, 380, 140, 25);
        add(isWebElement);
        webLockLabel.setBounds(250, 380, 80, 25);
        comWebLockElement.setBounds(330, 380, 140, 25);
        add(webLockLabel);
        add(comWebLockElement);
        // 单用户
        CheckEdit isSingle = new CheckEdit("isSingle", false, false, "单用户");
        isSingle.addVetoableChangeListener(this);
        isSingle.setValue(new Boolean(m_userItem.isSingle()));
        count++;
        isSingle.setTabIndex(count);
        isSingle.setIWindow(m_dialog);
        isSingle.setBounds(100, 410, 140, 25);
        add(isSingle);
    }

    /**
     * Persisting is left entirely to the record; any exception it raises passes to the caller.
     */
    public void save() throws Exception {
        m_userItem.save();
    }

    /**
     * Never vetoes a change; it only mirrors the new value into the record. The state is set to 1
     * before the name is examined, so even a property name that matches no branch sets it. Text
     * values pass through String.valueOf, so a null text value is stored as the four-letter text
     * null.
     */
    public void vetoableChange(PropertyChangeEvent e)
            throws PropertyVetoException {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        m_userItem.setState(1);
        if (name.equalsIgnoreCase("name"))
            m_userItem.setName(String.valueOf(value));
        else if (name.equalsIgnoreCase("account"))
            m_userItem.setAccount(String.valueOf(value));
        else if (name.equalsIgnoreCase("password")) {
            String pwd = String.valueOf(value);

            m_userItem.setPWD(pwd);
        } else if (name.equalsIgnoreCase("count"))
            m_userItem.setLngPWCount(((Integer) value).intValue());
        else if (name.equalsIgnoreCase("isAdmin"))
            m_userItem.setAdmin(((Boolean) value).booleanValue());
        else if (name.equalsIgnoreCase("isSingle"))
            m_userItem.setSingle(((Boolean) value).booleanValue());
        else if (name.equalsIgnoreCase("pwdDate"))
            m_userItem.setPWDate(((Date) value));
        else if (name.equalsIgnoreCase("isNet"))
            m_userItem.setNet(((Boolean) value).booleanValue());
        else if (name.equalsIgnoreCase("Machine")) {
            // A cleared machine choice is stored as a single space.
            if (value != null)
                m_userItem.setMachine(String.valueOf(value));
            else
                m_userItem.setMachine(" ");
        } else if (name.equalsIgnoreCase("isSuspend"))
            m_userItem.setSuspend(((Boolean) value).booleanValue());
        else if (name.equalsIgnoreCase("isWeb"))
            m_userItem.setWeb(((Boolean) value).booleanValue());
        else if (name.equalsIgnoreCase("isWebLock")) {
            String tempValue = AUserItem.getTitleToValue(String.valueOf(value));
            m_userItem.setWebLock(tempValue);
        } else if (name.equalsIgnoreCase("level")) {
            // Any value that is not an AlevelItem, including the leading null entry, resets the
            // level to id 0 with a one-space name.
            if (value != null && value instanceof AlevelItem) {
                AlevelItem item = (AlevelItem) value;
                m_userItem.setLevelID(item.getKeyID());
                m_userItem.setLevelName(item.getName());
            } else {
                m_userItem.setLevelID(0);
                m_userItem.setLevelName(" ");
            }
        } else if (name.equalsIgnoreCase("UserGroup")) {
            // Any value that is not an AlngGroupItem, including the leading null entry, resets the
            // group to id 0 with a one-space name.
            if (value != null && value instanceof AlngGroupItem) {
                AlngGroupItem item = (AlngGroupItem) value;
                m_userItem.setLngGroupID(item.getKeyID());
                m_userItem.setLngGroupName(item.getName());
            } else {
                m_userItem.setLngGroupID(0);
                m_userItem.setLngGroupName(" ");
            }
        } else if (name.equalsIgnoreCase("idEmployee")) {
            // The event carries only the id as an Integer, so the name is taken from the reference
            // control's current text.
            m_userItem.setEmployee(((Integer) value).intValue());
            m_userItem.setEmployeeName(employeeID.getText());
        } else if (name.equalsIgnoreCase("idDepartment")) {
            // As with the employee, the id comes from the event and the name from the control's
            // current text.
            m_userItem.setBusinessID(((Integer) value).intValue());
            m_userItem.setBusinessName(departmentID.getText());
        }
        else if (name.equalsIgnoreCase("mobile"))
            m_userItem.setMobile(String.valueOf(value));
        else if (name.equalsIgnoreCase("Mail"))
            m_userItem.setEmail(String.valueOf(value));
        else if (name.equalsIgnoreCase("MailPWD"))
            m_userItem.setEmailPWD(String.valueOf(value));
        else if (name.equalsIgnoreCase("QQ"))
            m_userItem.setQQ(String.valueOf(value));
        else if (name.equalsIgnoreCase("MSD"))
            m_userItem.setMsn(String.valueOf(value));
    }
}
