/*
 * Builds the input control (an AEditor) for a form or search field from an integer display type,
 * and builds plain JLabels. Each getEditor overload runs the same kind of decision chain: string
 * types, then numeric, date and boolean groups, then single codes for reference, file, image and
 * color editors. A display type of 60 is checked separately afterwards and overrides the chain's
 * choice. The IEditField overload takes limits, length, format and flags from the field.
 * getLogFindEditor and the search overload build unrestricted editors for find screens. The last
 * overload uses fixed defaults plus explicit reference settings.
 */
package com.braleria.gui.element.editElement;

import com.braleria.gui.element.backElement.AColorEdit;
import com.braleria.gui.element.backElement.StringListElement;
import com.braleria.gui.element.commElement.ComboxBoolean;
import com.braleria.model.Util.AEditor;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IEditField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.FindFieldModel;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class AEditorFactory {

    /*
     *通过IEditField来获取相应的控件
     */
    public static AEditor getEditor(IEditField mField,
                                    boolean tableEditor,
                                    IWindow window,
                                    Window myWidow,
                                    int lngRefGroup) {

        // A null field gives a null editor before any field property is read.
        if (mField == null)
            return null;
        AEditor editor = null;
        //字段类型
        int displayType = mField.getDisplayType();
        //字段名
        String fieldName = mField.getName();
        //必须填充
        boolean mandatory = mField.isForbid();
        //只读
        boolean readOnly = mField.isReadOnly();
        // The field length is passed to the text-like editors (password, memo, reference and plain
        // text) as their display length.
        int displayLength = mField.getFieldLength();
        //所属系统
        int idSystem = mField.getSystemIDRef();

        // Branch order decides the editor, because each code is tested only inside its type group
        // and the first matching branch wins.
        if (EditType.isString(displayType)) {

            if (11 == displayType) {
                editor = new PasswordEdit(fieldName, mandatory, readOnly, displayLength);
            } else if (13 == displayType || 19 == displayType) {
                editor = new MemoEdit(fieldName, mandatory, readOnly, displayLength);
            } else if (14 == displayType) {
                editor = new Time48Edit(fieldName, mandatory, readOnly);
            } else if (17 == displayType) {
                editor = new YearMonthEdit(fieldName, mandatory, readOnly);
            } else if (12 == displayType || mField.getVFormat().trim().length() > 0) {
                editor = new MaskEdit(fieldName, mandatory, readOnly, mField.getVFormat(), mField.getExChar());
            } else if (15 == displayType) {
                editor = new TimeToString(fieldName, mandatory, readOnly);
            } else if (16 == displayType) {
                editor = new DateToString(fieldName, mandatory, readOnly, "", "", mField.getFormat());
            } else if (80 == displayType) {
                // Code 80 builds a TextFieldRef in both this string branch and the later
                // non-string branch. Either way it gets the owner window, reference group and
                // system id for its lookup.
                editor = new TextFieldRef(fieldName, mandatory, readOnly, displayLength,
                        false, myWidow, lngRefGroup, idSystem);
            } else {
                editor = new EditElement(fieldName, mandatory, readOnly, displayLength);
            }
        } else if (EditType.isNumericType(displayType)) {
            // Numeric editors get their max and min from the field. Currency and amount editors
            // also get its decimal count.
            if (23 == displayType) {
                editor = new CurrencyEdit(fieldName, mandatory, readOnly, displayLength,
                                          mField.getMaxValue(), mField.getMinValue(),
                                          mField.getDecimes());
            } else if (21 == displayType) {
                editor = new IntegerEdit(fieldName, mandatory, readOnly, displayLength,
                                         mField.getMaxValue(), mField.getMinValue());
            } else {
                editor =
                        new AmountEdit(fieldName, mandatory, readOnly, displayLength,
                                       mField.getMaxValue(),
                                       mField.getMinValue(), mField.getDecimes());
            }
        } else if (EditType.isDateType(displayType)) {
            if (32 == displayType) {
                editor = new TimeEdit(fieldName, mandatory, readOnly);
            } else if (33 == displayType) {
                editor = new DateTimePluse(fieldName, mandatory, readOnly,
                                           mField.getMaxValue(), mField.getMinValue());
            } else {
                editor = new DateEdit(fieldName, mandatory, readOnly, mField.getMaxValue(),
                                      mField.getMinValue());
            }
        } else if (EditType.isBoolean(displayType)) {
            // The field title is passed to the check box, which is the only editor here that
            // receives it.
            editor = new CheckEdit(fieldName, mandatory, readOnly, mField.getTitle());
        } else if (80 == displayType) {
            editor = new TextFieldRef(fieldName, mandatory, readOnly, displayLength,
                                      false, myWidow, lngRefGroup, idSystem);
        } else if (70 == displayType) {
            editor = new FileEdit(fieldName, mandatory, readOnly);
        } else if (73 == displayType) {
            editor = new FileSelectEdit(fieldName, mandatory, readOnly);
        } else if (71 == displayType) {
            editor = new ImageEdit(fieldName, mandatory, readOnly);
        } else if (50 == displayType) {
            editor = new AColorEdit(fieldName, mandatory, readOnly);
        }
        // This is a separate if rather than part of the chain, so for code 60 a ChoiceEdit built
        // from the field's list string replaces anything chosen above.
        if (60 == displayType) {
            editor = new ChoiceEdit(fieldName, mandatory, readOnly, mField.getLists());
        }
        // Whatever editor was chosen is bound to the field, named after it, attached to the window
        // and given the field's tab order.
        editor.setField(mField);
        editor.setName(fieldName);
        editor.setIWindow(window);
        editor.setTabIndex(mField.getTabIndex());
        return editor;
    }

    /**
     * The label's component name is its own title text, so it can be found by the same text it
     * shows.
     */
    public static JLabel getLabel(String title) {
        JLabel label = new JLabel(title);
        label.setName(title);
        return label;
    }

    public static AEditor getLogFindEditor(IRunDataSource dataSource,
                                           String fieldName, int displayType, int TabIndex,
                                           IWindow window, FindFieldModel findField,
                                           Window myWidow, String format,
                                           int idSystem) {
        AEditor editor = null;
        // In a log search, every string type becomes a StringListElement fed by the data source
        // and find model; formats and masks are not used.
        if (EditType.isString(displayType)) {
            editor = new StringListElement(dataSource, findField);
            editor.setName(fieldName);
        } else {
            // Other types go to the search overload with ref form 0, no list, single selection,
            // reference group 0 and not mandatory.
            editor = getEditor(fieldName, displayType, 0, TabIndex,
                               "", window, findField, false, myWidow, 0, format,
                               idSystem, false);
        }

        return editor;
    }

    public static AEditor getEditor(String fieldName, int displayType,
                                    int RefFormID, int TabIndex,
                                    String lists, IWindow window,
                                    FindFieldModel findField, boolean isMult,
                                    Window myWidow, int lngRefGroup,
                                    String format,
                                    int idSystem, boolean isForbid) {
        AEditor editor = null;

        // In this search overload isForbid is the mandatory flag, and every editor is editable;
        // there is no read-only case.
        if (EditType.isString(displayType)) {
            if (16 == displayType) {
                editor = new DateToString(fieldName, isForbid, false, "", "", format);
            } else if (15 == displayType) {
                editor = new TimeToString(fieldName, isForbid, false);
            } else if (17 == displayType) {
                editor = new YearMonthEdit(fieldName, isForbid, false);
            } else if (80 == displayType) {
                // The reference editor takes its length from findField and is linked back to it,
                // so findField must be non-null for code 80.
                editor = new TextFieldRef(fieldName, isForbid, false, findField.getFieldLength(),
                                          isMult, myWidow, lngRefGroup, idSystem);
                ((TextFieldRef) editor).setFindField(findField);
            } else {
                editor = new EditElement(fieldName, isForbid, false, 0);
            }
        } else if (EditType.isNumericType(displayType)) {
            if (23 == displayType) {
                // Search editors get null max/min bounds and zero length and decimals, so entered
                // values are unrestricted here.
                editor = new CurrencyEdit(fieldName, isForbid, false, 0, null, null, 0);
            } else if (21 == displayType) {
                editor = new IntegerEdit(fieldName, isForbid, false, 0, null, null);
            } else {
                editor = new AmountEdit(fieldName, isForbid, false, 0, null, null, 0);
            }
        } else if (EditType.isDateType(displayType)) {
            if (32 == displayType) {
                editor = new TimeEdit(fieldName, isForbid, false);
            } else if (33 == displayType) {
                editor = new DateTimePluse(fieldName, isForbid, false, null, null);
            } else {
                editor = new DateEdit(fieldName, isForbid, false, null, null);
            }
        } else if (EditType.isBoolean(displayType)) {
            // Booleans use ComboxBoolean rather than CheckEdit here.
            editor = new ComboxBoolean(fieldName, isForbid, false);
        }
        // As in the first overload, code 60 overrides the chain, and the choice editor is also
        // linked to the find model.
        if (60 == displayType) {
            editor = new ChoiceEdit(fieldName, isForbid, false, lists);
            ((ChoiceEdit) editor).setFindField(findField);
        }
        editor.setName(fieldName);
        editor.setTabIndex(TabIndex);
        // Only Swing components are sized, to a minimum of 50x20 and a preferred size of 100x20.
        if (editor instanceof JComponent) {
            ((JComponent) editor).setMinimumSize(new Dimension(50, 20));
            ((JComponent) editor).setPreferredSize(new Dimension(100, 20));
        }

        editor.setIWindow(window);
        return editor;
    }

    public static AEditor getEditor(int displayType,
                                    String fieldName, int SystemIDRef,
                                    String lists, int typeRef,
                                    int refID, String refFieldName,
                                    String condition, IWindow window,
                                    Window myWidow, int lngRefGroup) {
        // This overload never marks an editor mandatory or read-only and uses a display length of
        // 50 for all text-like editors.
        AEditor editor = null;
        //必须填充
        boolean mandatory = false;
        //只读
        boolean readOnly = false;
        int displayLength = 50;

        if (EditType.isString(displayType)) {
            if (11 == displayType) {
                editor = new PasswordEdit(fieldName, mandatory, readOnly, displayLength);
            } else if (13 == displayType || 19 == displayType) {
                editor = new MemoEdit(fieldName, mandatory, readOnly, displayLength);
            } else if (14 == displayType) {
                editor = new Time48Edit(fieldName, mandatory, readOnly);
            } else if (17 == displayType) {
                editor = new YearMonthEdit(fieldName, mandatory, readOnly);
            } else if (15 == displayType) {
                editor = new TimeToString(fieldName, mandatory, readOnly);
            } else if (80 == displayType) {
                editor = new TextFieldRef(fieldName, mandatory, readOnly, displayLength,
                                          false, myWidow, lngRefGroup, SystemIDRef);
                ((TextFieldRef) editor).setRefProperty(typeRef, refID, refFieldName, condition);
            } else {
                editor = new EditElement(fieldName, mandatory, readOnly, displayLength);
            }
        } else if (EditType.isNumericType(displayType)) {
            if (23 == displayType) {
                // Bounds are empty strings and decimals fixed at 2 for currency and amount
                // editors.
                editor = new CurrencyEdit(fieldName, mandatory, readOnly, displayLength, "", "", 2);
            } else if (21 == displayType) {
                editor = new IntegerEdit(fieldName, mandatory, readOnly, displayLength, "", "");
            } else {
                editor = new AmountEdit(fieldName, mandatory, readOnly, displayLength, "", "", 2);
            }
        } else if (EditType.isDateType(displayType)) {
            if (32 == displayType) {
                editor = new TimeEdit(fieldName, mandatory, readOnly);
            } else if (33 == displayType) {
                editor = new DateTimePluse(fieldName, mandatory, readOnly, "", "");
            } else {
                editor = new DateEdit(fieldName, mandatory, readOnly, "", "");
            }
        } else if (EditType.isBoolean(displayType)) {
            editor = new CheckEdit(fieldName, mandatory, readOnly, "");
        } else if (80 == displayType) {
            editor = new TextFieldRef(fieldName, mandatory, readOnly, displayLength,
                                      false, myWidow, lngRefGroup, SystemIDRef);
            ((TextFieldRef) editor).setRefProperty(typeRef, refID, refFieldName, condition);
        } else if (70 == displayType) {
            editor = new FileEdit(fieldName, mandatory, readOnly);
        } else if (73 == displayType) {
            editor = new FileSelectEdit(fieldName, mandatory, readOnly);
        } else if (71 == displayType) {
            editor = new ImageEdit(fieldName, mandatory, readOnly);
        } else if (50 == displayType) {
            editor = new AColorEdit(fieldName, mandatory, readOnly);
        }
        // This is the same list-choice override as above, built from the given list string.
        if (60 == displayType) {
            editor = new ChoiceEdit(fieldName, mandatory, readOnly, lists);
        }
        // When no branch matched, the editor stays null and is returned as null without
        // configuration.
        if (null != editor) {
            editor.setName(fieldName);
            editor.setIWindow(window);
        }
        return editor;
    }


}
