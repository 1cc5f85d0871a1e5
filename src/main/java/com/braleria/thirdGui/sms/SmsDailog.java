/*
 * Builds a dialog for sending a text message: fields for the phone numbers, the message and a
 * remark feed an SmsItem through vetoableChange, and the OK button saves that item. The
 * constructors create the OK button and a fresh SmsItem before initPanel runs, because initPanel
 * stamps the user and company into the item and initButtonPanel wires the button. Numbers can be
 * typed or picked with setSelectModiles, which joins the chosen values with commas into both the
 * field and the model.
 */
package com.braleria.thirdGui.sms;

import com.braleria.DB.utilDB.ReferenceSystemDB;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.refAndFind.ReferenceModel;
import com.braleria.thirdModel.sms.SmsItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SmsDailog extends ArchesDialog implements VetoableChangeListener {
    private JPanel curPanel;
    private CommButton jButtonCancel = null;
    private CommButton jButtonOK;
    /**
     * Collects the values entered in the dialog and is what save() persists; one instance lives as
     * long as the dialog.
     */
    private SmsItem m_model;
    /**
     * Kept as a field so setSelectModiles can write picked numbers back into it; it is null until
     * getPanel runs.
     */
    private MemoEdit modilesEdit;

    private CommButton selectBut = new CommButton();

    public SmsDailog(JFrame parent, boolean modal) {
        super(parent, modal);
        // Created before initPanel because initPanel focuses this button and initButtonPanel
        // attaches its listener, and both would fail on null.
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok",
                1);
        m_model = new SmsItem();
        modilesEdit = null;
        setTitle(BundleData.getString("短信发送"));
        initPanel();
    }

    public SmsDailog(JDialog parent, boolean modal) {
        super(parent, modal);
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok",
                1);
        m_model = new SmsItem();
        modilesEdit = null;
        setTitle(BundleData.getString("短信发送"));
        initPanel();
    }

    /**
     * Places a component in a one-row cell spanning width columns, anchored west and filled both
     * ways, with only left and right insets. The int heigh argument becomes weightx and the double
     * weigh becomes weighty, so a caller passing GridBagConstraints.NONE (0) or BOTH (1) sets
     * weightx to 0 or 1: labels get 0 and edits 1, and the edits take the extra width.
     */
    private void addElementInPanel(JPanel panel, int x, int y, double weigh, int heigh, JComponent component, int left,
            int right, int width) {
        panel.add(component,
                new GridBagConstraints(x, y, width, 1, heigh, weigh, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(0, left, 0, right), 0, 0));
    }

    /**
     * Empties the content pane and drops the button references; any failure is only logged.
     */
    public void disposePanel() {
        try {
            if (null != curPanel) {
                curPanel.removeAll();
            }
            curPanel = null;
            jButtonCancel = null;
            jButtonOK = null;
        } catch (Exception ex) {
            Log.error("disposePanel", ex);
        }
    }

    /**
     * Builds the form grid: an empty spacer row, rows for numbers, message and remark, then
     * another spacer row. Spare height is split by the row weights 1, 2, 6, 1 and 1, so the
     * message row gets 6 of every 11 extra pixels. Each edit reports its changes to vetoableChange
     * under its own name, which is how typed text reaches the model.
     */
    private JComponent getPanel() {
        JPanel panel = new FPanel();
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);
        JLabel mobileLabel = new JLabel(new StringBuffer().append(BundleData.getSetString("手机号")).append(":").toString());
        JLabel smsLabel = new JLabel(new StringBuffer().append(BundleData.getSetString("手机短信")).append(":").toString());
        JLabel memoLabel = new JLabel(new StringBuffer().append(BundleData.getSetString("备注")).append(":").toString());
        JLabel testLabel = new JLabel();
        JLabel test2Label = new JLabel();

        mobileLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        smsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        memoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        int count = 0;
        // modiles
        count++;
        // The name ModileS is the key vetoableChange matches to send this field's text to
        // SmsItem.setModile.
        modilesEdit = new MemoEdit("ModileS", false, false, 200);
        modilesEdit.addVetoableChangeListener(this);
        count++;
        modilesEdit.setTabIndex(count);
        modilesEdit.setIWindow(this);

        // Sms
        MemoEdit SmsEdit = new MemoEdit("Sms", false, false, 200);
        SmsEdit.addVetoableChangeListener(this);
        count++;
        SmsEdit.setTabIndex(count);
        SmsEdit.setIWindow(this);
        // memo
        EditElement memoElement = new EditElement("Memo", false, false, 50);
        memoElement.addVetoableChangeListener(this);
        memoElement.setTabIndex(count);
        memoElement.setIWindow(this);

        selectBut.setHorizontalAlignment(SwingConstants.LEFT);
        GuiTools.setGui20Icon(selectBut, "Cancel");
        selectBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelectModiles();
            }
        });
        addElementInPanel(panel, 0, 0, 1.0, GridBagConstraints.NONE, test2Label, 10, 0, 1);

        addElementInPanel(panel, 0, 1, 0.0, GridBagConstraints.NONE, mobileLabel, 10, 0, 1);
        addElementInPanel(panel, 1, 1, 2.0, GridBagConstraints.BOTH, modilesEdit, 0, 0, 1);
        addElementInPanel(panel, 2, 1, 0.0, GridBagConstraints.NONE, selectBut, 0, 10, 1);

        addElementInPanel(panel, 0, 4, 0.0, GridBagConstraints.NONE, smsLabel, 10, 0, 1);
        // Spans two columns, so the message box also runs under the picker button's column.
        addElementInPanel(panel, 1, 4, 6.0, GridBagConstraints.BOTH, SmsEdit, 0, 10, 2);

        addElementInPanel(panel, 0, 10, 0.0, GridBagConstraints.NONE, memoLabel, 10, 0, 1);
        addElementInPanel(panel, 1, 10, 1.0, GridBagConstraints.BOTH, memoElement, 0, 10, 2);

        addElementInPanel(panel, 1, 11, 1.0, GridBagConstraints.NONE, testLabel, 0, 10, 1);

        return panel;
    }

    /**
     * Lays out OK and Exit at the right edge; OK saves and Exit closes without saving, with tab
     * indexes 4 and 5 after the fields.
     */
    private JPanel initButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                save();
            }
        });
        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(4);
        panel.add(jButtonOK);
        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit",
                0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(5);
        panel.add(jButtonCancel);
        panel.setBorder(ABorder.getABorder());
        return panel;
    }

    /**
     * Writes the logged-in user and company IDs into the model first, so they are set whatever the
     * user types. The content is then sized 450 by 300, with the form in the centre and the
     * buttons at the bottom. Errors are only logged.
     */
    private void initPanel() {
        try {
            AhSystemInit init = AhSystemInit.getMy(null);
            int userID = init.getUserID();
            int companyID = init.getCompanyID();
            m_model.setUserID(userID);
            m_model.setCompanyID(companyID);
            setFocusComponent(jButtonOK);
            curPanel = (JPanel) this.getContentPane();
            curPanel.setPreferredSize(new Dimension(450, 300));
            curPanel.setLayout(new BorderLayout());
            curPanel.add(getPanel(), BorderLayout.CENTER);
            curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
            setFocusComponent();
            setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    /**
     * The dialog closes only after the model saves; if saving throws, the message is shown and the
     * dialog stays open with its values so the user can correct them.
     */
    private void save() {
        try {
            m_model.save();
            dispose();
        } catch (Exception ex) {
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(SmsDailog.this, m_errorString, BundleData.getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Opens a reference list that allows row selection and reads the selected data once
     * setOpenState2 returns, joining each row's infoValue with commas. Rows holding 111 and 222
     * give 111,222, and a blank first value is replaced by the next one rather than followed by a
     * comma. The result goes to both the field and the model; nothing changes when no data comes
     * back.
     */
    private void setSelectModiles() {
        int refID = ReferenceSystemDB.getReferenceID(13);
        ReferenceModel model = new ReferenceModel(refID, "", -1, null);
        model.setHaveSelectCol(true);
        RefenceDialog refenceForm = null;
        refenceForm = new RefenceDialog(this, true, model, "", true);
        refenceForm.setOpenState2();
        AhTableModel m_value = refenceForm.getSelectData();
        if (null != m_value) {
            int size = m_value.getRowCount();
            String value = "";
            IDataSourceField field = m_value.getFieldName("infoValue");
            for (int i = 0; i < size; i++) {
                Object temp = m_value.getValue(i, field.getName());
                if (value.trim().length() == 0) {
                    value = temp.toString();
                } else {
                    value = new StringBuffer().append(value).append(",").append(temp.toString()).toString();
                }
            }
            modilesEdit.setText(value);
            m_model.setModile(value);
        }
    }

    /**
     * Routes each edit's new value to the SmsItem by property name, ignoring case. Strings are
     * trimmed first, so " 123 " is stored as 123. Other names are ignored and no change is vetoed.
     * A null new value reaches the model as the text null through String.valueOf.
     */
    public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        if (value instanceof String) {
            value = String.valueOf(value).trim();
        }
        if (name.equalsIgnoreCase("ModileS")) {
            m_model.setModile(String.valueOf(value));
        } else if (name.equalsIgnoreCase("Sms")) {
            m_model.setSms(String.valueOf(value));
        } else if (name.equalsIgnoreCase("Memo")) {
            m_model.setMemo(String.valueOf(value));
        }
    }
}
