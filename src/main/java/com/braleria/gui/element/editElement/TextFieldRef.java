/*
 * Implements a reference-lookup field on a JPVChoice combo. Typed text is matched against a
 * ReferenceModel obtained from the shared lookupDataManger, either by filtering rows into the
 * combo's own list or by opening a RefenceTree or RefenceDialog window keyed by reference ID and
 * system ID. A chosen row goes through setSelectValue, which shows its m_refFieldName value and
 * can fire a vetoable change named after the column so listeners receive the row. Focus, Enter and
 * key events, plus an InputVerifier, decide when text is resolved, when focus moves on through
 * IWindow, and when a JPVTable cell is restored. The fields myObject, m_isFindOneValue, m_isChange
 * and m_inSelect are shared by these handlers and record whether the text is backed by a selected
 * row.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.action.extendAction.ListViewAction;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.gui.refence.RefenceTree;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AMenuItem;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.other.AhComboxModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.lookupDataManger;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;
import pv.jfcx.JPVTable;

/**
 * Shown text, list items (m_list), the button (m_but) and value storage come from JPVChoice. This
 * class overrides setValue, setEditable, setEnabled and the focus, key and mouse handlers, and
 * calls the superclass versions inside them. The reference type, ID and field name must be set
 * first through setField, setFindField or setRefProperty, because every lookup passes them
 * straight to lookupDataManger.
 */
public class TextFieldRef extends JPVChoice implements AEditor, ActionListener, IgetEditList {

    /**
     * 查询字段模块
     */
    private FindFieldModel findField = null;

    /**
     * 所在表格（作为表格编辑框时）
     */
    private JPVTable m_pvTable = null;
    ;

    //对原始编辑资料的一个引用
    private IEditField m_mField = null;
    ;

    /**
     * Mandatory fields use the mandatory colours and get the strMandatory prefix on their status
     * message. Unresolved or empty text also blocks several focus-advance paths for them.
     */
    private boolean m_mandatory;

    //自动查询模块
    private lookupDataManger m_look = null;

    /**
     * Owner for the reference windows. Only a JDialog or JFrame owner produces a window; any other
     * owner leaves the reference form null, so nothing is selected.
     */
    private Window m_myWidow = null;
    /**
     * The value resolved from the last selection: a DataRowModel, an AhTableModel from the dialog,
     * or the raw upper-cased text when free editing is allowed. Null means the current text is not
     * backed by a reference row.
     */
    private Object myObject = null;
    /**
     * Reference data for the current condition. Setting it to null forces a reload on next use;
     * the refresh action, F11, repeatSetRefID and a focus gain with no selection all do this.
     */
    private ReferenceModel model = null;

    private int m_refID;
    private int m_typeRef;
    private int m_lngRefGroup;
    private IWindow m_iWindow;
    private int m_TabIndex;
    private int m_lngGroup;
    private int m_idSystemRef;
    /**
     * Gate for setSelectValue: a row is applied only once this is true. Typing, setValue on a
     * drop-down or with the default value, and a tree or dialog run set it.
     */
    private boolean m_isChange;
    /**
     * Total row count of the reference data measured for m_oldCont; -1 means not yet known. Above
     * 1000, isNeedLoad returns false and the second loads are skipped.
     */
    private int m_totalCount = -1;
    /**
     * The condition m_totalCount was measured for. A different condition resets the count in
     * getFocusSetMessage.
     */
    private String m_oldCont = "";
    /**
     * Copied from the EditField in setField and passed to RefenceDialog.
     */
    private boolean m_isMuitSelect;
    /**
     * Last non-blank value passed to setValue. clearText resets it to null.
     */
    private Object oldValue;

    /**
     * Upper bound on editability: setEditable and setEnabled AND their argument with this flag, so
     * false keeps the field locked whatever they are passed.
     */
    boolean m_readWrite = true;

    private boolean m_isMult = false;

    /**
     * True when the text resolves to one row, or is accepted as free text or optional empty input.
     * False while typed text is ambiguous or unmatched; in a table, false at focus loss clears the
     * cell value.
     */
    private boolean m_isFindOneValue = true;

    /**
     * Set before a reference window is opened from Enter or focus loss, and cleared at the next
     * focus gain that has a selection. While true, the lost-focus action on non-drop-down types
     * does not clear the value.
     */
    private boolean m_inSelect = false;
    /**
     * Tracks focus from the combo's focus actions. Right-click shows the popup only while this is
     * true.
     */
    private boolean m_isInFous = false;

    /**
     * Column whose value is displayed after a row is chosen; it is also the field switched to
     * local filtering before lookups.
     */
    private String m_refFieldName = "";


    /**
     * True only while checkLostFocus shows its error dialog. During that time the verifier returns
     * true and checkValue returns false, so focus handling does not act on the failed value.
     */
    private boolean isMessage = false;
    /**
     * Status-bar text built in getFocusSetMessage, falling back to the column name when blank.
     */
    private String m_messageHelp = "";

    /**
     * When non-blank, a dialog selection replaces the displayed value with this column of the
     * chosen row.
     */
    private String m_advFieldName = "";
    /**
     * Property name for every vetoable change fired here, and the key passed to
     * IWindow.checkEditFieldValue.
     */
    private String m_columnName;
    /**
     * Condition handed to every lookup; it is refreshed from m_mField or findField on focus, click
     * and runs. setEditValue does not load a missing model while this still contains @ or #.
     */
    private String m_Condition = "";

    //弹出菜单
    private JPopupMenu jPopupMenu;


    /**
     * 构造参照类型编辑项
     */
    public TextFieldRef(String columnName, boolean mandatory, boolean isReadOnly, int length, boolean isMult, Window myWidow,
                        int lngRefGroup, int idSystemRef) {
        m_idSystemRef = idSystemRef;
        this.setOpaque(true);
        // Uses the shared inner-border colour so the field matches the other edit controls.
        this.setBorder(new ABorder(ABorder.getInBorderColor()));
        m_columnName = columnName;
        m_readWrite = !isReadOnly;
        setMandatory(mandatory);

        // Right-click menu with a view action and a refresh action. keyReleased also handles their
        // F12 and F11 accelerators directly, so the keys work without opening the menu.
        jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new AMenuItem();

        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0);
        jMenuItem.setAccelerator(ks);

        jMenuItem.setLabel(BundleData.getString("查看相关信息"));
        GuiTools.setGui16Icon(jMenuItem, "View");
        jMenuItem.setEnabled(true);
        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Opens the related-information view for the owning window; mousePressed registers
                // the model's list IDs with ListViewAction before the popup appears.
                ListViewAction.showDesignFrame(m_iWindow);
            }
        });
        jPopupMenu.add(jMenuItem);

        JMenuItem jMenuRefurbish = new AMenuItem();
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);
        jMenuRefurbish.setAccelerator(ks);

        jMenuRefurbish.setLabel(BundleData.getString("刷新数据"));
        GuiTools.setGui16Icon(jMenuRefurbish, "Refurbish");
        jMenuRefurbish.setEnabled(true);
        jMenuRefurbish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Drops the model both from the shared manager and locally, so the next focus or
                // lookup loads fresh data instead of reusing cached rows.
                getLook().remove(model);
                model = null;
            }
        });
        jPopupMenu.add(jMenuRefurbish);


        m_myWidow = myWidow;
        Object edit = this.getEditObject();
        // The length limit applies only when the editor part is a JPVEdit and length is positive;
        // zero or a negative length leaves the limit unchanged.
        if (edit instanceof JPVEdit) {
            if (length > 0) {
                ( (JPVEdit) edit).setMaxLength(length);
            }
        }

        m_isMult = isMult;
        m_lngRefGroup = lngRefGroup;
        // The combo reports focus and Enter as actions; listening to itself routes them into
        // actionPerformed.
        addActionListener(this);
        this.setUniqueItems(true);

        this.setFocusBorder(true);
        this.setOpenByArrow(true);
        // Read-only fields get no verifier, so focus can always leave them.
        if (!isReadOnly) {
            ( (JComponent) this.getEditObject()).setInputVerifier(new CInputVerifier(this));
        }
        // Both calls pass through m_readWrite, and setEnabled calls setEditable again, so the
        // final state is m_readWrite for both.
        this.setEditable(m_readWrite);
        this.setEnabled(m_readWrite);

    }

    /**按参照类型构造
     *
     * @param typeRef int
     */

    public TextFieldRef(int typeRef) {
        // Only records the reference type. The border, popup menu, verifier, action listener and
        // length limit of the other constructor are not set up here.
        m_typeRef = typeRef;
    }


    /**
     * Keeps focus in the editor while the owner is enabled and checkLostFocus rejects the value.
     * When the owner is disabled, it lets focus go.
     */
    static class CInputVerifier extends InputVerifier {
        private final TextFieldRef owner;

        CInputVerifier(TextFieldRef owner) {
            this.owner = owner;
        }

        public boolean verify(JComponent input) {
            if (owner.isEnabled()) {
                return owner.checkLostFocus();
            }
            return true;

        }

    }

    /**
     * 选择操作时发出的动作
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Non-editable fields ignore every combo action, focus tracking included.
        if (!this.getEditable()) {
            return;
        }
        // Focus actions are handled first for every reference type. Gaining focus switches to the
        // inactive colours, and with no selection it drops the model so getFocusSetMessage
        // rebuilds it for the current condition. Losing focus restores the colours through
        // setBackground().
        if (e.getID() == 2048) { //获得焦点
            this.setBackground(ColorPLAF.getBackField_Inactive());
            this.setForeground(ColorPLAF.getForeField_Inactive());
            if (myObject == null) {
                model = null;
            }
            else {
                m_inSelect = false;
            }
            m_isInFous = true;
        }
        else if (e.getID() == 4096) { //失去焦点
            this.setBackground();
            m_isInFous = false;
        }
        // For the drop-down type, only action 8 and Enter (512) leave the switch. Focus actions
        // return inside it, and any other ID returns through default.
        if (m_typeRef == 1) { //如果使用下拉控件实现
            switch (e.getID()) {
                case 8:
                    setListVisible(this.getEditable());
                    break;
                case 512: { //回车
                    break;
                }
                case 2048: {
                    // On focus gain, refresh the condition and status message, then refill the
                    // list with the full reference data.
                    this.getFocusSetMessage();
                    System.out.println("e.getID()");
                    setRunData(false);
                    return;
                }
                case 4096: {
                    //当是表格的编辑框时，根据输入值是否在列表里看是否设值
                    String tempValue =this.getText();
                    if (tempValue.trim().length()!=0 && this.m_isFindOneValue)
                        return;
                    super.setValue( null);
                    setEditValue(true, false);
                    return;
                }
                default:
                    return;
            }
            // Resolution runs only while the list is closed, so moving inside an open list does
            // not pick a value early.
            if (!this.isListVisible()) {
                // With no chosen row, or ambiguous text, the data is reloaded filtered by the
                // typed text before the value is checked.
                if (myObject == null || !m_isFindOneValue) { //如果没有在列表选择的值，则进行判断
                    setEditValue(true, true);
                }
                if (checkValue()) {
                    // Without an IWindow, or when a mandatory value is unresolved, focus does not
                    // move. A table editor with a resolved value then ends the cell edit by firing
                    // the lost-focus action; otherwise IWindow moves to the next field.
                    if ( (!m_isFindOneValue && m_mandatory) || null == m_iWindow) { //有必输项但无查询值时，推进
                        if (m_pvTable != null && m_isFindOneValue) { //如果是表格中的编辑框项目，恢复表格中状态
                            fireAction(4096);
                        }
                    }
                    else {
                        m_iWindow.setNextFocus(this);
                    }
                }
            }
        }
        else if (e.getID() == 512) { //回车
            // Enter in a form: unmatched text is first filtered. A non-empty resolved value, or an
            // optional field, advances once checkValue passes; otherwise the reference window
            // opens so the user must pick.
            if (null != m_iWindow) { //如果是在主单据中，通过IWindow实现推进
                boolean isTrue = true;
                if (this.getText().trim().length() > 0 && myObject == null) {
                    setEditValue(true, true);
                    isTrue = false;
                }
                System.out.println("pv.jfcx.JPVChoice.KEY_ENTER");
                if ( (myObject != null && myObject.toString().length() > 0)
                    || (m_mField != null && !m_mandatory)) {
                    if (checkValue()) {
                        if (null != m_iWindow) {
                            m_iWindow.setNextFocus(this);
                        }
                    }
                }
                else {
                    // Marks the selection run so the lost-focus action that follows does not clear
                    // the value.
                    m_inSelect = true;
                    setRunData(false);
                }
            }
            else if (m_pvTable != null) { //如果是表格编辑，恢复表格中状态
                // Enter in a table: unmatched text is re-matched. If a row is now selected, the
                // cell edit ends; otherwise the reference window opens.
                if (this.getText().trim().length() > 0 && myObject == null) {
                    setEditValue(true, false);
                }
                if (myObject == null) {
                    m_inSelect = true;
                    setRunData(false);
                }
                else {
                    fireAction(4096);
                }
            }
        }
        else if (e.getID() == 2048) {
            // Non-drop-down types keep the list closed on focus gain and only refresh the
            // condition and help text.
            this.getFocusSetMessage();
            this.setListVisible(false);
        }
        else if (e.getID() == 4096) {
            //当是表格的编辑框时，根据输入值是否在列表里看是否设值
            if (!m_isFindOneValue && !m_inSelect) {
                super.setValue( null);
                try {
                    fireVetoableChange(m_columnName,
                                       " ",
                                       null);
                }
                catch (Exception ex) {
                }
                setEditValue(true, false);
            }
        }
    }

    /**
     * Decides whether the verifier lets focus leave. With an IWindow, no error dialog showing and
     * the list closed, a free-edit field first copies its value into the edit or find model.
     * IWindow.checkEditFieldValue then decides, using the edit model's value when there is one. In
     * all other cases it returns true. An exception shows an error dialog and keeps focus, and
     * isMessage stays set while the dialog is open.
     */
    private boolean checkLostFocus() {
        if (!this.isEnabled()) {
            return true;
        }
        boolean isReturn = false;
        if (this.getText() == null) {
            isReturn = true;
        }
        else if ( (!m_mandatory) &&
                 (null == this.getValue() ||
                  this.getValue().toString().trim().length() == 0)) {
            isReturn = true;
        }
        try {
            if (!isMessage &&
                m_iWindow != null && !this.isListVisible()) {
                if (null != this.m_mField && m_mField.isRefEdit()) {
                    m_mField.setValue( this.getValue());
                }
                else if (null != this.findField && findField.isRefEdit()) {
                    findField.setValue( this.getValue());
                }

                if (null != m_mField) {
                    isReturn = m_iWindow.checkEditFieldValue(m_columnName,
                        m_mField.getValue());
                }
                else {
                    isReturn = m_iWindow.checkEditFieldValue(m_columnName,
                            this.getValue());
                }
            }
            else {
                isReturn = true;
            }
        }
        catch (Exception ex) {
            isMessage = true;
            JOptionPane.showMessageDialog(this,
                                          Misc.message(ex),
                                          BundleData.getString("错误信息"),
                                          JOptionPane.ERROR_MESSAGE
                                          );
            isMessage = false;

            isReturn = false;
        }
        return isReturn;
    }

    /**
     * Whether focus may advance. It returns false while an error dialog shows, while non-blank
     * text has no selected value, or while a find field's text is unresolved. Example: text "AB"
     * with myObject null returns false.
     */
    private boolean checkValue() {
        boolean returnValue = !isMessage;
        if (this.getText().trim().length() > 0 &&
            null == myObject) {
            returnValue = false;
        }
        if (findField != null && !m_isFindOneValue) {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * 清除文本框项目内容
     */
    public void clearText() {
        // Resets the text and the remembered last value; myObject and the resolution flags are
        // left as they are.
        super.setValue("");
        oldValue = null;
    }


    /**
     * Releases the model, window and lookup-manager references before the superclass finalizer
     * runs.
     */
    protected void finalize() throws Throwable {
        this.model = null;
        this.m_iWindow = null;
        this.m_look = null;
        super.finalize();
    }


    /**
     * 数据数据查询值
     * @param part String
     * @param start int
     * @return int
     */
    public int findString(String part,
                          int start) {
        // When the search text is one character long, any extra condition left on the model is
        // removed along with its cached rows, so the search starts from unrestricted data.
        if (part.length() == 1 && null != model && model.getExCondtion().trim().length() > 0) {
            model.setExCondition("");
            model.clearData();
        }
        // For reference type 3 with more than 1000 rows, the list is closed and -1 is returned
        // without searching.
        if (!isNeedLoad() && m_typeRef == 3) {
            setListVisible(false);
            return -1;

        }
        int curKeyID = 0;
        if (m_iWindow != null) {
            curKeyID = m_iWindow.getCurEditBillKeyID();
        }

        // Without a loaded model there is nothing to search, so -1 is returned.
        if (model == null) {
            return -1;

        }
        // Collect the column index of every locally filterable field. The same indexes drive the
        // row filter and the item matching further down.
        Vector loadField = model.getFilterLocalField(); //得到数据列字段
        int fields = loadField.size();
        Vector fieldCols = new Vector(fields);
        for (int j = 0; j < fields; j++) {
            int fieldcol = model.getNameColNum(String.valueOf(loadField.get(j)));
            fieldCols.add(new Integer(fieldcol));

        }
        // The text is applied as a filter across those columns using the model's matching mode,
        // then the manager reloads the model with that filter in place.
        model.FilterTable(fieldCols, part, model.getMachingModel());
        model = this.getLook().loadData(model,
                                        m_refID,
                                        m_Condition,
                                        m_refFieldName, m_isMult,
                                        m_lngRefGroup,
                                        m_idSystemRef,
                                        true,
                                        curKeyID,
                                        null,
                                        false);

        int count = model.getRowCount();
        DataRowModel selectValue =null;
        Vector machingVector = new Vector(2);

        // Each filtered position is mapped through getRowIDReadly and wrapped as a DataRowModel
        // for the list.
        for (int i1 = 0; i1 < count; i1++) {
            int row = model.getRowIDReadly(i1);
            selectValue = model.changeDataRowModel(row);
            machingVector.add(selectValue);
        }

        int returnValue = -1;
        // The list is rebuilt only when the match count differs from the item count. A blank first
        // item keeps index 0 free of data, and 0 is then returned. Example: 3 matches against 1
        // item rebuilds the list as [" ", r1, r2, r3].
        if (this.getCount() != machingVector.size() &&
            machingVector.size() > 0) {
            this.setListVisible(false);
            this.removeAllItems();
            this.addItem(" ");
            int size = machingVector.size();
            for (int i1 = 0; i1 < size; i1++) {
                this.addItem(machingVector.get(i1));
            }
            if (this.getEditable()) {
                this.setListVisible(true);
            }
            returnValue = 0;

        }

        // Return the index of the first list item whose row matches the text. Every item is tried
        // against the first column before the next column is tried. Without a hit, -1 or the 0
        // from a rebuild stays.
        int size = m_list.size();
        int cols = fieldCols.size();
        for (int j = 0; j < cols; j++) {
            int fieldCol =  ( (Integer) fieldCols.get(j)).intValue();
            for (int i1 = 0; i1 < size; i1++) {
                if (m_list.get(i1) instanceof DataRowModel) {
                    selectValue = (DataRowModel) m_list.get(i1);
                    AhTableModel table = selectValue.getTableModel();
                    int returnCol = table.FilterTableValue(fieldCol, part, model.getMachingModel());
                    if(returnCol > -1){
                        returnValue = i1;
                        return returnValue;
                    }
                }
            }
        }
        return returnValue;
    }

    /**
     * 候选框项目获得焦点时
     * @param e FocusEvent
     */
    public void focusGained(FocusEvent e) {
        // In a table, a drop-down editor re-filters its text on focus so the list reflects the
        // cell's current content.
        super.focusGained(e);
        if (m_typeRef == 1 && null != m_pvTable) {
            setEditValue(false, false);
        }
    }

    /**
     * 候选框项目失去焦点时
     * @param e FocusEvent
     */
    public void focusLost(FocusEvent e) {
        // A temporary loss, such as another window being activated, leaves the list as it is.
        if (!e.isTemporary()) {
            this.setListVisible(false);
        }
        // Table editor of a non-drop-down type: unmatched text is re-matched, and a mandatory
        // field still left empty opens the reference window.
        if (m_pvTable != null && m_typeRef != 1) {
            if (this.getText().trim().length() > 0 && myObject == null) {
                setEditValue(true, false);
            }
            if ( (myObject == null || myObject.toString().length() <= 0)
                 && m_mandatory) {
                m_inSelect = true;
                setRunData(false);
            }
        }
        // In a table, unresolved text is cleared and a change to null is fired so the cell does
        // not keep an unmatched entry; listener exceptions are swallowed.
        if (m_pvTable != null && !m_isFindOneValue) {
            try {
                this.setValue( null);
                fireVetoableChange(m_columnName,
                                   "df",
                                   null);
            }
            catch (Exception ex) {
            }
        }
        super.focusLost(e);
        // The selection is forgotten after every focus loss. A later focus gain with no new
        // selection therefore drops the model in actionPerformed.
        myObject = null;
    }

    public int getEditListID() {
        // Reads the list ID of the current model, so a model must already be loaded.
        return model.getListID();
    }

    /**
     * 获得对编辑项的引用
     * @return IEditField
     */
    public IEditField getField() {
        return m_mField;
    }

    /**
     * 获得获得焦点的提示信息
     */
    private void getFocusSetMessage() {
        //对单击状态下帮助信息的改变
        if (null != m_mField) {
            // The condition comes from the edit field, else from the find field; with neither, the
            // value set earlier through setCondtion or setRefProperty is kept.
            m_Condition = m_mField.getWholeCondtion();
        }
        else if (null != findField) {
            m_Condition = findField.getWholeCondtion();
        }
        boolean isClearCount = false;
        // The comparison ignores case. A changed condition makes the cached total count unknown
        // and asks for the rows to be cleared. Example: old X and new Y gives m_totalCount -1 and
        // isClearCount true.
        if (!m_oldCont.equalsIgnoreCase(m_Condition)) {
            m_totalCount = -1;
            m_oldCont = m_Condition;
            isClearCount = true;
        }
        // With no model, one is obtained from the manager. When the count is unknown, a changed
        // condition is applied and the cached rows are cleared before the total is read; that
        // total later drives isNeedLoad.
        if (model == null) {
            model = getLook().getModel(model,
                                       m_refID,
                                       m_Condition,
                                       m_refFieldName,
                                       m_isMult,
                                       m_lngRefGroup,
                                       m_idSystemRef, null);
           if (m_totalCount == -1) {
                if (isClearCount) {
                    model.setCondtion(m_Condition);
                    model.clearData();
                }
                m_totalCount = model.getDataRowCount();
            }
        }

        // The model is passed through the manager's getModelFocus with the same reference
        // parameters, and the result replaces it.
        if(null != model)
          this.model = getLook().getModelFocus(model,
                                           m_refID,
                                           m_Condition,
                                           m_refFieldName,m_isMult,m_lngRefGroup,m_idSystemRef);
        // Registers the model's list and system IDs with ListViewAction, as mousePressed does
        // before the popup's view action.
        if (model != null)
            ListViewAction.setListID(model.getListID(),model.getSystemIDList(),model.getKeyID(),model.getSystemID());
        if (null != model && null!=model.getAllField(m_refFieldName))
            model.getAllField(m_refFieldName).setFilterLocal(true);
        // Blank help text falls back to the column name.
        if (this.m_messageHelp.trim().length() == 0) {
            m_messageHelp = m_columnName;
        }
        // With an IWindow and a model, the status text is the field's help joined to the model's
        // filter tip with ";", or the tip alone when the help is blank; mandatory fields get the
        // strMandatory prefix. Example: help "Code" and tip "Name" give "Code;Name".
        if (null != this.m_iWindow &&
            null != this.model) {
            String tempHelp = model.getFilterLocalTip();

            if (null != m_mField) {
                m_messageHelp = BundleData.getUserString(m_mField.getMessageHelp());
            }
            if (m_messageHelp.trim().length() > 0) {
                if (tempHelp.trim().length() > 0) {
                    m_messageHelp = m_messageHelp + ";" + tempHelp;
                }
            }
            else {
                m_messageHelp = tempHelp;
            }
            if (m_mandatory) {
                m_messageHelp = strMandatory + m_messageHelp;
            }

            if (null != m_iWindow) {
                m_iWindow.getStatusPanel().setMessage(m_messageHelp);
            }
        }
    }


    public int getLngGroup() {
        return this.m_lngGroup;
    }

    /**
     * 得到数据模块
     * @return lookupDataManger
     */
    private lookupDataManger getLook() {
        // Fetched once and cached, so all calls share the same manager instance.
        if (null == m_look) {
            m_look = lookupDataManger.getMyObject();
        }
        return m_look;
    }

    public int getTabIndex() {
        return this.m_TabIndex;
    }

    public boolean isFindValue() {
        return false;
    }

    /**
     * 检查项目是否不为空
     * @return boolean
     */
    public boolean isMandatory() {
        return this.m_mandatory;
    }

    private boolean isNeedLoad() {
        // False once the data is known to exceed 1000 rows; an unknown count (-1) counts as small.
        // Example: a count of 1500 makes setEditValue reload only on Enter and makes setRunData
        // skip its second load.
        if (m_totalCount > 1000) {
            return false;
        }

        return true;
    }

    /**
     * 看参照框是否可读写
     * @return boolean
     */
    public boolean isReadWrite() {
        return this.isEnabled() && this.getEditable();
    }

    /**
     * 按键释放时的处理
     * @param e KeyEvent
     */
    public void keyReleased(KeyEvent e) {
        if (!this.getEditable()) {
            return;
        }
        super.keyReleased(e);
        // F11 does the same as the refresh menu item and also confirms with a message.
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            getLook().remove(model);
            model = null;
            JOptionPane.showMessageDialog(this, BundleData.getSetString("数据已刷新!"),
                                          BundleData.getSetString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
        }
        else if (e.getKeyCode() == KeyEvent.VK_F12) {
            // F12 does the same as the view menu item.
            ListViewAction.showDesignFrame(m_iWindow);
        }
        else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter on a drop-down, or on a list with more than one item, takes a row. A selection
            // at index 0 (the blank item) moves to index 1, and no selection falls back to
            // findString on the text.
            if (m_typeRef == 1 || m_list.size() > 1) { //选择第一的选择数据
                DataRowModel selectValue = null;
                int i = this.getSelectedIndex();
                if (m_list.size() > 1 && i == 0) {
                    i++;
                }
                else if(i == -1){
                    i = this.findString( this.getText(), 0) ;
                }
                if (i >= 0 && this.getItemAt(i) instanceof DataRowModel) {
                    selectValue = (DataRowModel) getItemAt(i);
                    this.setSelectValue(selectValue);
                    m_isFindOneValue = true;

                }
                // Outside a table, a resolved value closes the list and moves focus to the next
                // component when an IWindow exists.
                if (m_isFindOneValue && m_pvTable == null) { //如果已找到值，则处理相映的推进
                    setListVisible(false);

                    if(null != m_iWindow)
                    {
                      m_iWindow.setNextFocus(this); //去下一个组件
                    }

                }
            }
            // Text still unresolved after Enter is re-matched as on exit, so a single fitting row
            // is taken.
            if (!m_isFindOneValue) {
                this.setEditValue(true, false);
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_TAB && null != m_iWindow && (m_isFindOneValue || !m_mandatory)) {
            if (checkValue()) {
                if (e.isControlDown()) {
                    m_iWindow.setNextFocus(this); //去下一个组件
                }
                else if (e.isShiftDown()) {
                    m_iWindow.setUpperFocus(this); //去上一个组件
                }
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_TAB ||
                 e.getKeyCode() == KeyEvent.VK_UP ||
                 e.getKeyCode() == KeyEvent.VK_DOWN ||
                 e.getKeyCode() == KeyEvent.VK_LEFT ||
                 e.getKeyCode() == KeyEvent.VK_RIGHT ||
                 e.getKeyCode() == KeyEvent.VK_PAGE_DOWN ||
                 e.getKeyCode() == KeyEvent.VK_PAGE_UP ||
                 e.getKeyCode() == KeyEvent.VK_ESCAPE
                 ) {
            return;
        }
        else { //改变被动作时
            // Any other key counts as an edit: the selected row is forgotten and m_isChange is
            // set. The drop-down type re-filters right away; other types only mark the text as
            // unresolved.
            myObject = null;
            m_isChange = true;
            if (m_typeRef == 1) { //如果是候选框项目，根据输入值进行查询筛选
                this.setEditValue(false, false);
            }
            else { //改变是否有值标记值
                m_isFindOneValue = false;
            }
        }
    }

    /**
     * 鼠标单击动作
     * @param evt MouseEvent
     */
    public void mousePressed(MouseEvent evt) {

        //对单击状态下帮助信息的改变
        if (null != m_mField) {
            // Refresh the condition before the click is handled, so a popup load uses the current
            // filter.
            m_Condition = m_mField.getWholeCondtion();
        }
        else if (null != findField) {
            m_Condition = findField.getWholeCondtion();
        }
        // Right-click on an enabled, focused field loads the model if needed (skipped above 1000
        // rows) and shows the popup. Other clicks reach the combo only while m_but is enabled.
        if (evt.getButton() == MouseEvent.BUTTON3 &&
            this.isEnabled() && this.m_isInFous
            ) {


            if (model == null) {
                int curKeyID = 0;
                if (m_iWindow != null) {
                    curKeyID = m_iWindow.getCurEditBillKeyID();
                }
                if (isNeedLoad()) {
                    model = this.getLook().loadData(model,
                                                    this.m_refID,
                                                    this.m_Condition,
                                                    this.m_refFieldName,
                                                    this.m_isMult,
                                                    this.m_lngRefGroup,this.m_idSystemRef,
                                                    true,
                                                    curKeyID,
                                                    null,
                                                    false);
                }
            }

            if (model != null)
                ListViewAction.setListID(model.getListID(),model.getSystemIDList(),model.getKeyID(),model.getSystemID());
            jPopupMenu.show(this, evt.getX(), evt.getY());
        }
        else if (m_but.isEnabled()) {
            super.mousePressed(evt);
        }
    }

    /**
     * 项目变化时采取的动作
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Copies a model's "FieldValue" property into the control through setValue; other
        // properties are ignored.
        if (evt.getPropertyName().equals("FieldValue")) {
            this.setValue(evt.getNewValue());
        }
    }

    /**
     * Re-reads the reference ID, system ID and condition from m_mField, and drops the model when
     * forced or when the condition or reference ID changed. The list items are cleared in every
     * case, and m_mField must be set.
     */
    public void repeatSetRefID(boolean isRepeat) {
        if ( (isRepeat == true) ||
            (!this.m_Condition.equalsIgnoreCase(m_mField.getWholeCondtion())) ||
            (this.m_refID != m_mField.getRefID())) {
            m_refID = m_mField.getRefID();
            m_idSystemRef = m_mField.getSystemIDRef();
            m_Condition = m_mField.getWholeCondtion();
            model = null;
        }
        removeAllItems();
    }


    /**
     * 设置高级查询字段
     * @param value String
     */
    public void setAdvFieldName(String value) {
        m_advFieldName = value;
    }

    public void setBackground() {
        // Writable, enabled fields get the mandatory or normal colours; all others get the
        // prohibit colours.
        if (this.m_readWrite && this.isEnabled() && getEditable()) {
            if (this.m_mandatory) {
                this.setBackground(ColorPLAF.getBackField_Mandatory());
                this.setForeground(ColorPLAF.getForeField_Mandatory());
            }
            else {
                this.setBackground(ColorPLAF.getBackField_Normal());
                this.setForeground(ColorPLAF.getForeField_Normal());
            }
        }
        else {
            this.setBackground(ColorPLAF.getBackField_Prohibit());
            this.setForeground(ColorPLAF.getForeField_Prohibit());
        }
    }

    /**
     * 打开参照框
     */
    final void setButLister() {

        // Marks a selection run so that lost-focus handling does not clear the value while the
        // reference window is open.
        m_inSelect = true;

        System.out.println("setButLister");

        // Empty text with an extra condition on the model starts from unrestricted rows.
        if (this.getText().trim().length() == 0 && null != model && model.getExCondtion().length() > 0) {
            model.setExCondition("");
            model.clearData();
        }

        // After the lookup, the drop-down type reopens its list when editable; other types keep it
        // closed.
        setRunData(true);
        if (this.m_typeRef != 1) {
            this.setListVisible(false);
        }
        else {
            this.setListVisible(this.getEditable());
        }

    }


    public void setCondtion(String value) {
        this.m_Condition = value;
    }

    /**
     * 根据候选框的控件值设置对应的筛选数据
     * @param isExit boolean
     * @param isEnter boolean
     */
    private void setEditValue(boolean isExit, boolean isEnter) {
        // Resolves the typed text against the reference data. isExit lets a single match become
        // the value; isEnter forces a reload filtered by the text even when the data is large.
        int curKeyID = 0;
        if (m_iWindow != null) {
            curKeyID = m_iWindow.getCurEditBillKeyID();
        }

        Vector machingVector = new Vector(10);
        String value = this.getText().trim();
        // Without a model, refresh the condition and help text first, then load; a condition still
        // holding @ or # is not loaded here.
        if (null == model) {
            getFocusSetMessage();
            if (this.m_Condition.indexOf("@") < 0 && this.m_Condition.indexOf("#") < 0) {
                model = getLook().loadData(model,
                                           m_refID,
                                           m_Condition,
                                           this.m_refFieldName,
                                           this.m_isMult,
                                           this.m_lngRefGroup,this.m_idSystemRef, true, curKeyID, null, false);
            }
        }

        // Start from unfiltered rows so a previous filter cannot hide matches.
        model.clearFilter();

        int size = model.getRowCount();
        // Reload when the data is small, or on Enter with the text set as the model's filter
        // value.
        if (isNeedLoad() || isEnter) {
            if (isEnter) {
                model.setFilterValue( this.getText() );
            }
            model = getLook().loadData(model,
                                       m_refID,
                                       m_Condition,
                                       this.m_refFieldName,
                                       this.m_isMult,
                                       this.m_lngRefGroup,this.m_idSystemRef, true, curKeyID, null, false);
        }

        size = model.getRowCount();
        value = value.toUpperCase();


        DataRowModel selectValue = null;

        selectValue = null;
        // Local row filtering runs only for fields that do not allow free editing. Free-edit
        // fields leave machingVector empty and fall into the no-match branch below.
        if ( (null == m_mField || !m_mField.isRefEdit()) &&
            (null == findField || !findField.isRefEdit()) && machingVector.size() == 0) {
            if (model.getAllField(m_refFieldName) != null) {
                model.getAllField(m_refFieldName).setFilterLocal(true);
            }
            Vector loadField = model.getFilterLocalField(); //得到数据列字段
            value = value.toUpperCase().trim();
            int fields = loadField.size();
            Vector fieldCols = new Vector(fields);
            for (int i = 0; i < fields; i++) {
                int fieldcol = model.getNameColNum(String.valueOf(loadField.get(i)));
                fieldCols.add(new Integer(fieldcol));
            }
            model.FilterTable(fieldCols, value, model.getMachingModel());
            int count = model.getRowCount();
            for (int i = 0; i < count; i++) {
                int row = model.getRowIDReadly(i);
                selectValue = model.changeDataRowModel(row);
                machingVector.add(selectValue);
            }
            selectValue = null;
        }
        try {
            size = machingVector.size();
            // No match: a free-edit field takes the upper-cased text as its value. Outside a
            // table, a change to " " is fired and the selection is dropped, and the field counts
            // as resolved only when it is optional.
            if (size == 0) { //如果候选框输入内容不在给定参照范围内，则清空项目值
                if (null != m_mField && m_mField.isRefEdit()) { //允许参照框编辑
                    myObject = value;
                    m_isFindOneValue = true;
                }
                else if (null != findField && findField.isRefEdit()) { //对查询框值满足要求
                    myObject = value;
                    m_isFindOneValue = true;
                }
                else if (null == m_pvTable) {
                    fireVetoableChange(m_columnName, null, " ");
                    myObject = null;
                    m_isFindOneValue = true;
                    if (m_mandatory) {
                        m_isFindOneValue = false;
                    }
                }
            }
            else if (size == 1 && isExit) { //筛选出一条数据且是在项目离开时触发时，取出该值做为设置值
                selectValue = (DataRowModel) machingVector.get(0);
                if (null != selectValue) {
                    this.setSelectValue(selectValue);
                    m_isFindOneValue = true;
                }
            }
            else { //根据模块的值设置列表中内容
                m_isFindOneValue = false;
                if (m_typeRef == 1 && !isExit) {
                    if (size > 0 && getCount() == 0) {
                        this.addItem(" ");
                        for (int i = 0; i < size; i++) {
                            this.addItem(machingVector.get(i));
                        }
                    }
                    if (this.getEditable()) {
                        this.setListVisible(true);
                    }
                }

            }

        }
        catch (PropertyVetoException pve) {
        }

    }

    /**
     * 设定项目只可读
     * @param value boolean
     */
    public void setEditable(boolean value) {
        // Editability is capped by m_readWrite. The button follows it, a selection with empty text
        // is cleared when locking, the colours are updated and the list is closed.
        value = (m_readWrite) && value;
        super.setEditable(value);
        if (null != m_but) {
            m_but.setEnabled(value);
        }
        if (this.getSelectedIndex() >= 0 && !value && this.getText().trim().length() == 0) {
            this.setSelectedIndex( -1);
        }
        this.setBackground();
        this.setListVisible(false);
    }

    /**
     * 设定项目只可用
     * @param value boolean
     */
    public void setEnabled(boolean value) {
        // setBackground runs both before and after the state change, so the colours end up
        // matching the new enabled state.
        this.setBackground();
        this.setEditable(m_readWrite && value);
        if (null != m_but) {
            m_but.setEnabled(m_readWrite && value);
        }
        super.setEnabled(m_readWrite && (value));
        if (this.getSelectedIndex() >= 0 && !value && this.getText().trim().length() == 0) {
            this.setSelectedIndex( -1);
        }
        this.setBackground();
        this.setListVisible(false);
    }

    public void setField(IEditField mField) {
        // Binds the field's metadata (type, ID, system ID, display field) and sets up the button
        // listener, tooltip and colours. The cast needs the argument to be an EditField.
        this.m_mField = mField;
        m_typeRef = m_mField.getRefType();
        m_refID = m_mField.getRefID();
        m_idSystemRef = m_mField.getSystemIDRef();
        m_refFieldName = m_mField.getRefFieldName();
        this.setLister();

        this.setToolTipText(BundleData.getUserString(m_mField.getMessageHelp()));
        this.setBackground();
        if(null != m_mField)
          m_isMuitSelect = ( (EditField)m_mField ).isMuitSelect();
    }

    public void setFindField(FindFieldModel value) {
        // Binds a find field's type, ID and display field; the system ID and tooltip are not taken
        // from it.
        findField = value;
        m_typeRef = findField.getRefType();
        m_refID = findField.getRefID();
        m_refFieldName = findField.getRefFieldName();
        this.setLister();

    }

    public void setIWindow(IWindow window) {
        m_iWindow = window;
    }

    public void setJPVTable(JPVTable value) {
        m_pvTable = value;
    }

    private void setLister() {
        // Adds a TextFieldRefButtonListener to the combo's button on each call.
        this.getButtonObject().addMouseListener(new TextFieldRefButtonListener(this));
    }

    public void setLngGroup(int value) {
        this.m_lngGroup = value;

    }

    /**
     * 设置项目是否为必输项
     * @param mandatory boolean
     */
    public void setMandatory(boolean mandatory) {
        this.m_mandatory = mandatory;
    }


    public void setMaxValue(Object max) {
    }

    public void setMessage(String value) {
        // The tooltip shows the localised help text, while m_messageHelp keeps the raw value.
        m_messageHelp = value;
        setToolTipText(BundleData.getUserString(m_messageHelp));
    }

    public void setMinValue(Object min) {
    }

    /**
     * 设置所在窗口
     * @param value Window
     */
    public void setMyWindows(Window value) {

        m_myWidow = value;
    }

    public void setReadWrite(boolean rw) {
        // The cap is changed first so that setEditable(rw) is not limited by the old value.
        m_readWrite = rw;
        setEditable(rw);
    }

    public void setRefID(int value) {
        // The editable request still passes through m_readWrite, so a read-only field stays
        // locked.
        this.m_refID = value;
        this.setEditable(true);
        this.setLister();

    }

    public void setRefProperty(int typeRef, int refID, String refFieldName,
                               String condition) {
        // Sets the reference parameters directly, without touching the model, listeners or
        // tooltip; a cached model keeps its data until dropped.
        m_typeRef = typeRef;
        m_refID = refID;
        m_refFieldName = refFieldName;
        m_Condition = condition;
    }
    /**
     * 筛选子窗口中的值
     */
    private void setRunData(boolean isExit) {
        // Loads the reference data and offers it for selection: the drop-down type fills the list,
        // type 2 shows a tree window, and any other type shows a table dialog.
        int curKeyID = 0;
        if (m_iWindow != null) {
            curKeyID = m_iWindow.getCurEditBillKeyID();
        }
        // Only fields that are both editable and enabled run the lookup.
        boolean isCanRun = this.getEditable() & isEnabled();
        if (!isCanRun) {
            return;
        }
        if (null != m_mField) {
            this.m_Condition = m_mField.getWholeCondtion();
        }
        else if (null != findField) {
            this.m_Condition = findField.getWholeCondtion();
        }

        // The first load also records the total row count when it is still unknown.
        if (model == null) {
            model = getLook().loadData(model,
                                       m_refID,
                                       m_Condition,
                                       m_refFieldName,
                                       m_isMult,
                                       m_lngRefGroup,this.m_idSystemRef, true,
                                       curKeyID,
                                       null,
                                       false);
            if (m_totalCount == -1) {
                m_totalCount = model.getDataRowCount();
            }
        }

        // The second load with the current condition runs only while the data is not too large.
        if (this.isNeedLoad()) {
          model = this.getLook().loadData(model,
            this.m_refID,
            this.m_Condition,
            this.m_refFieldName, this.m_isMult,
            this.m_lngRefGroup,this.m_idSystemRef,
            true,
            curKeyID,
            null,
            false);
        }

        if (this.m_typeRef == 1) { //下拉候选框
            // The list is rebuilt from the model's combo view with a blank first item.
            this.removeAllItems();
            AhComboxModel comboxModel = model.changeComboxModel();
            int m_ComBoxSize =comboxModel.getSize();
            this.addItem(" ");
            for(int i=0;i<m_ComBoxSize;i++ ){
                this.addItem( comboxModel.getElementAt(i) );
            }
        }
        else if (this.m_typeRef == 2) { //树形参照窗口
            RefenceTree refenceForm = null;

            // Windows are keyed by reference ID and system ID, so an existing window is reused and
            // brought to front. Example: ID 5 and system 2 give "refTree5_2".
            String formKey = "refTree" + m_refID + "_" + m_idSystemRef; //设定唯一标识帮助后面FromID做为标识;

            if (!WindowManager.isExist(formKey)) {
                if (this.m_myWidow instanceof JDialog) {
                    refenceForm = new RefenceTree( (JDialog)this.m_myWidow, true, model);
                }
                else if (this.m_myWidow instanceof JFrame) {
                    refenceForm = new RefenceTree( (JFrame)this.m_myWidow, true, model);
                }
                if (null != refenceForm) {
                    refenceForm.setFormID(formKey, true);
                }
            }
            else {
                refenceForm = (RefenceTree) WindowManager.getWindow(formKey);
                WindowManager.getWindow(formKey).setVisible(true);
                WindowManager.getWindow(formKey).toFront();
            }

            // The tree's selection is read right after it is shown. m_isChange is forced so that
            // setSelectValue applies it, and no selection clears the value.
            if (null != refenceForm) {
                this.setSelectedIndex( -1);
                m_isChange = true;

                DataRowModel m_value = refenceForm.getSelectData();
                if (null != m_value) {
                    this.setSelectValue(m_value);
                    m_isFindOneValue = true;
                }
                else {
                    this.setSelectValue(null);
                }
            }
        }
        else {
            // The dialog key has the same form with prefix "ref". Example: ID 5 and system 2 give
            // "ref5_2".
            String formKey = "ref" + m_refID + "_" + m_idSystemRef; //设定唯一标识帮助后面FromID做为标识;

            String strValue = "";
            RefenceDialog refenceForm = null;
            if (!WindowManager.isExist(formKey)) {
                // For a new dialog, empty text starts from unfiltered rows, and the current value
                // plus the large-data flag are handed to the dialog.
                if (this.getText().trim().length() == 0) {
                    model.clearFilter();
                }
                if (null != model.getAllField(m_refFieldName)) {
                    model.getAllField(m_refFieldName).setFilterLocal(true);
                }
                if (this.getValue() != null) {
                    strValue = this.getValue().toString();
                }

                if (this.m_myWidow instanceof JDialog) {
                    refenceForm = new RefenceDialog( (JDialog)this.m_myWidow, true,
                                                    model, strValue,
                                                    this.m_isMuitSelect ,this.isNeedLoad());

                }
                else if (this.m_myWidow instanceof JFrame) {
                    refenceForm = new RefenceDialog( (JFrame)this.m_myWidow, true,
                                                    model, strValue,
                                                    this.m_isMuitSelect ,this.isNeedLoad());
                }

                if (null != refenceForm) {
                    refenceForm.setFormID(formKey, true);
                }
            }
            else {
                refenceForm = (RefenceDialog) WindowManager.getWindow(formKey);
                WindowManager.getWindow(formKey).setVisible(true);
                WindowManager.getWindow(formKey).toFront();
            }

            if (null != m_iWindow) {
                m_iWindow.setFocusComponent(this);
            }
            if (null != refenceForm) {
                this.setSelectedIndex( -1);

                // A change counts when the dialog reports a selection or returns data. With no
                // data, the value is cleared and a change fired only if m_isChange is set.
                AhTableModel m_value = refenceForm.getSelectData();
                if(refenceForm.isSelect() || m_value!=null)
                  m_isChange = true;

                if (null == m_value) {
                    if (m_isChange) {
                        super.setValue( null);

                    }
                    try {
                        if (m_isChange) {
                            fireVetoableChange(m_columnName, null, " ");
                        }
                    }
                    catch (Exception ex) {
                    }
                    return;
                }
                // The chosen data is tagged with this field's reference group before listeners
                // receive it.
                m_value.setLngRefGroup(m_lngRefGroup);

                try {
                    m_isFindOneValue = true;
                    // Show the chosen row's display column, fire the change with the whole table
                    // model as the new value, and keep it as myObject. An advanced field then
                    // replaces the shown value through setValue.
                    Object value = m_value.getValue(0,
                                                    m_refFieldName);
                    boolean isNew = true;
                    if (value != null &&
                        this.getText().equalsIgnoreCase(value.toString())) {
                        isNew = false;
                    }

                    super.setValue(value);
                    fireVetoableChange(m_columnName, null, m_value);
                    myObject = m_value;
                    if (m_advFieldName.trim().length() > 0) {
                        Object temp = m_value.getValue(0, m_advFieldName);
                        this.setValue(temp);
                    }
                }
                catch (PropertyVetoException pve) {
                }
            }
        }

    }

    /**
     * 设置所选子窗中数据
     * @param selectValue DataRowModel
     */
    private void setSelectValue(DataRowModel selectValue) {
        // Selections are ignored until m_isChange has been set.
        if (!m_isChange) {
            return;
        }
        m_isFindOneValue = true;
        if (null != selectValue) {
            // The text comes from row 0 of the row's table model in m_refFieldName. The event is
            // skipped only when the text already equals that value ignoring case and a row was
            // already selected. Example: text "abc", value "ABC" and myObject set fire no event.
            Object value = selectValue.getTableModel().getValue(0,
                    m_refFieldName);
            boolean isNew = true;
            if (value != null) {
                if (this.getText().equalsIgnoreCase(value.toString())) {
                    isNew = false;
                }
                if (myObject == null) {
                    isNew = true;
                }
                super.setValue(value);
            }
            // The row carries this field's reference group to the listeners.
            selectValue.setLngRefGroup(this.m_lngRefGroup);
            try {
                if (isNew) {
                    fireVetoableChange(m_columnName, null, selectValue);
                }
                myObject = selectValue;
            }
            catch (PropertyVetoException ex) {
                ex.printStackTrace();
            }
        }
        else { //当取消选择时，要把原有值重置
            // Clearing fires a change only when there was text to clear, then blanks the text and
            // the selection.
            try {
                boolean isNew = true;
                if (this.getText().trim().length() == 0) {
                    isNew = false;
                }
                if (isNew) {
                    fireVetoableChange(m_columnName, " ", null);
                }
                myObject = null;
                super.setValue( "");
            }
            catch (PropertyVetoException ex) {
                ex.printStackTrace();
            }
        }

    }

    public void setSystemIDRef(int value) {
        this.m_idSystemRef = value;
    }

    public void setTabIndex(int value) {
        this.m_TabIndex = value;
    }

    /**
     * 对表格中的候选框单元格保存数据
     */
    public void setTableEditValue() {
        // The same table clean-up as in focusLost, callable from outside: unresolved table text is
        // cleared and a change to null is fired.
        if (m_pvTable != null && !m_isFindOneValue) {
            try {
                this.setValue( null);
                fireVetoableChange(m_columnName,
                                   "df",
                                   null);
            }
            catch (Exception ex) {
            }
        }

    }

    /**
     * 设置项目数据
     * @param object Object
     */
    public void setValue(Object object) {
        if (null != this.m_mField) {
            // A field its model marks as not visible is disabled, locked and blanked, whatever
            // value is passed.
            boolean isTrue = m_mField.isCanVisible(); //模块是否可见
            if (!isTrue) {
                this.setEnabled(false);
                this.setEditable(false);
                super.setValue( "");
                return;
            }

        }
        String value, defaultvalue = "";
        // A non-blank value equal to the field default (ignoring case) sets m_isChange, so a later
        // row is accepted; drop-downs always set it.
        if (null != m_mField) {
            defaultvalue = m_mField.getDefault().trim();
        }
        value = "";
        if (object != null) {
            value = object.toString().trim();
        }
        if (defaultvalue.equalsIgnoreCase(value) &&
            value.length() > 0) {
            m_isChange = true;
        }
        if (m_typeRef == 1) { //如果是备选框项目
            m_isChange = true;
        }
        // Remember the last non-blank value that differs from the one stored.
        if ( (null == oldValue || !oldValue.equals(object)) &&
             object != null && object.toString().trim().length() > 0) {
            oldValue = object;
        }

        // Rows go through setSelectValue, while blank strings clear both the text and the
        // selection.
        if (object instanceof DataRowModel) {
            this.setSelectValue( (DataRowModel) object);
            return;
        }
        else if (object instanceof String && object.toString().trim().length() == 0) {
            super.setValue("");
            myObject = null;
            if (m_isChange) {
            }
            return;
        }

        // The value counts as new when it is non-blank and differs from the current text ignoring
        // case. Replacing existing text marks it unresolved; otherwise a control with an edit
        // field counts as resolved. Example: text "A" and value "B" give false.
        boolean isNew = object != null && object.toString().trim().length() > 0
                && !this.getText().equalsIgnoreCase(object.toString().trim());

        if ( this.getText().trim().length() > 0 && isNew) {
                    m_isFindOneValue = false;
        }
        else if (null != m_mField) {
            m_isFindOneValue = true;
        }
        super.setValue(object);
        // In a table, string values stop here without refreshing the condition.
        if(object instanceof String && m_pvTable!=null )
        {
		      return;
        }
        // A new value refreshes the condition from the edit field when the field is enabled or
        // default-settable, and from a find field in every case.
        if (isNew && null != object && null != m_mField && (isEnabled() || m_mField.isCanSetDefault())
            ) { //非用户更新值时，保存当前值
            this.m_Condition = m_mField.getWholeCondtion();
        }
        if (isNew &&null != object && null != findField ) {
            this.m_Condition = findField.getWholeCondtion();
            }
    }
}
