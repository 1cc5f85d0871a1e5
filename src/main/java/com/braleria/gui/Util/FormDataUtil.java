/*
 * Maps a form layout onto Swing components and back. The layout is read from XML into a FormFile
 * whose tabs are PanelItems holding field, text, image, table and tree items. Items become
 * components with their bounds, names and tab indexes copied over, and initPanel and
 * initPanelListReportTitle walk a tab's object list and add the results to a panel. The save
 * methods go the other way: each appends a fresh item built from a component's bounds, shifted up
 * and left by 10, to a PanelItem. changePanelData keeps field and label items in step with a field
 * model, and lookups match names ignoring case, pairing each field with the text item named "lab_"
 * plus its name.
 */
package com.braleria.gui.Util;

import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.gui.element.otherElement.TableFromElement;
import com.braleria.gui.element.otherElement.TextFieldSet;
import com.braleria.gui.element.otherElement.TreeFormElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormFieldModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.formItems.FieldItem;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.ImageItem;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.formItems.TableCol;
import com.braleria.model.formItems.TableItem;
import com.braleria.model.formItems.TextItem;
import com.braleria.model.formItems.TreeItem;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.MenuDataUtil;
import com.braleria.model.panel.labelElement;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * All members are static and no state is kept between calls, so every method works only on the
 * FormFile, PanelItem, model or components passed in.
 */
public class FormDataUtil extends MenuDataUtil {

    /**
     * Adds the field to the tab of its field group unless a field item with
     * the same name is already present.
     */
    protected static void addField(FormFile formitems, EditField field) {
        // isHave also bounds the outer loop, so scanning stops at the first tab holding a field
        // item of the same name.
        boolean isHave = false;
        int tabCount = formitems.getTabs().size();
        for (int j = 0; j < tabCount && !isHave; j++) {
            PanelItem panel = formitems.getTab(j);
            // A null tab or a null object list ends the method with nothing added, even if later
            // tabs exist.
            if (null == panel) {
                return;
            }
            Vector objs = panel.getObjects();
            if (null == objs) {
                return;
            }
            int size = objs.size();
            for (int i = 0; i < size; i++) {
                Object obj = objs.get(i);
                if (obj instanceof FieldItem) {
                    FieldItem item = (FieldItem) obj;
                    if (item.getName().equalsIgnoreCase(field.getName())) {
                        isHave = true;
                        break;
                    } else {
                        isHave = false;
                    }
                }
            }
        }
        if (!isHave) {
            // The new field goes to the tab numbered by the field's group, not to the tab scanned
            // above. It gets a 70-wide label at x 10 and a 90 by 25 box at x 80. Rows step by 30
            // with the key ID modulo 5, so key ID 7 gives y = 10 + 2 * 30 = 70, and key IDs 2, 7
            // and 12 share a row.
            PanelItem panel = formitems.getTabNo(field.getGroupFieldID());
            addFieldInPanel(field, panel, 25, 90,
                    10, 10 + field.getKeyID() % 5 * 30, 70, 0);
        }
    }

    /**
     * A null component passes through as null so callers can skip it; otherwise the item's bounds
     * and name are copied onto the same component, which is returned.
     */
    protected static JComponent addFieldInFindPanel(FieldItem item, JComponent comp) {
        if (null == comp) {
            return null;
        }
        comp.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        comp.setName(item.getName());
        return comp;
    }

    protected static JComponent addFieldInPanel(FieldItem item) {
        TextFieldSet field = new TextFieldSet();
        field.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        field.setHorizontalAlignment(item.getAilgn());
        field.setName(item.getName());
        field.setFieldItem(item);
        // The box shows the item's tab index as its text, so the displayed number and the stored
        // tab index agree.
        field.setText(String.valueOf(item.getTabIndex()));
        field.setTabIndex(item.getTabIndex());
        return field;
    }

    /**
     * Adds a field item and its label item to the panel item.
     *
     * @param fieldItem
     * @param panelItem
     * @param height
     * @param width
     * @param pointx
     * @param pointy
     */
    protected static void addFieldInPanel(EditField fieldItem, PanelItem panelItem, int height, int width, int pointx, int pointy, int labWidth, int tabIndex) {
        // The field box sits labWidth to the right of pointx, with the label filling the gap, and
        // both items take panelItem's tab number as their field group. The label is named "lab_"
        // plus the field name, which is the name delField and getLabItem look for.
        FieldItem textField = new FieldItem();
        textField.setName(fieldItem.getName());
        textField.setTitle(BundleData.getUserString(fieldItem.getTitle()));
        textField.setHeight(height);
        textField.setWidth(width);
        textField.setX(pointx + labWidth);
        textField.setY(pointy);
        // A tab index set on the edit field wins; zero or less falls back to the tabIndex
        // argument.
        if (fieldItem.getTabIndex() > 0) {
            textField.setTabIndex(fieldItem.getTabIndex());
        } else {
            textField.setTabIndex(tabIndex);
        }
        textField.setAilgn(4);
        textField.setFieldGroup(panelItem.getTabNo());
        panelItem.addObject(textField);
        TextItem lab = new TextItem();
        lab.setHeight(height);
        lab.setName("lab_" + fieldItem.getName());
        lab.setFieldGroup(panelItem.getTabNo());
        lab.setTitle(BundleData.getUserString(fieldItem.getTitle()));
        lab.setAilgn(4);
        lab.setWidth(labWidth);
        lab.setX(pointx);
        lab.setY(pointy);
        // display type 40 gets no label
        if (fieldItem.getDisplayType() != 40) {
            panelItem.addObject(lab);
        }
    }

    public static JComponent addImageInPanel(ImageItem item) {
        // Errors while setting the element up are logged, and the element is still returned,
        // possibly only partly set.
        ImageEditElement field = new ImageEditElement();
        try {
            field.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());

            field.setName(item.getName());
            field.setBackImage(item.getImageFile());
            field.setCondition(item.getCondition());
            field.setTabIndex(item.getTabIndex());
        } catch (Exception ex) {
            Log.error("addImageInPanel", ex);
        }
        return field;
    }

    protected static JComponent addTableInPanel(TableItem item) {
        TableFromElement field = new TableFromElement();
        field.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        field.setName(item.getName());
        return field;
    }

    /**
     * isTitle and isLab are passed straight to the label element, while the title font is chosen
     * from the item's own title flag. A failure is logged and the label is returned as far as it
     * was set.
     */
    public static JComponent addTextInPanel(TextItem item, boolean isTitle, boolean isLab) {
        labelElement field = new labelElement();
        try {
            field.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
            field.setHorizontalAlignment(item.getAilgn());
            field.setName(item.getName());
            field.setIsTitle(isTitle);
            field.setIsLab(isLab);
            field.setText(item.getTitle());
            if (item.isTitle()) {
                field.setFont(FontPlaf.getTitleFont());
            }
        } catch (Exception ex) {
            Log.error("addTextInPanel", ex);
        }
        return field;
    }

    protected static JComponent addTreeInPanel(TreeItem item) {
        TreeFormElement field = new TreeFormElement();
        field.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        field.setName(item.getName());
        return field;
    }

    public static void changePanelData(FormFieldModel fieldModel, FormFile formitems) {
        try {

            // Each field in the model is either added or removed, so after a full pass only
            // selected and shown fields have items. An exception is logged and ends the pass,
            // leaving the fields after it untouched.
            int size = fieldModel.getFields().size();
            for (int i = 0; i < size; i++) {
                EditField field = fieldModel.getField2(i);
                field.getName();
                if (field.isSelect() && field.isShow()) {
                    addField(formitems, field);
                } else {
                    delField(formitems, field);
                }

            }
        } catch (Exception ex) {
            Log.error("changePanelData", ex);
        }
    }

    /**
     * Removes the field item and its label item from every tab.
     */
    protected static void delField(FormFile formitems, EditField field) {
        // Unlike addField, the scan runs over every tab, so copies of the field found in more than
        // one tab are all removed.
        PanelItem panelItem = null;
        Vector objs = null;
        int tabCount = formitems.getTabs().size();
        boolean isHave = false;
        for (int j = 0; j < tabCount; j++) {
            panelItem = formitems.getTab(j);
            if (null == panelItem) {
                return;
            }
            // The scan walks a clone of the object list, so deleting from the live list does not
            // shift the indexes still to be visited.
            objs = (Vector) panelItem.getObjects().clone();
            if (null == objs) {
                return;
            }
            int size = objs.size();
            for (int i = 0; i < size; i++) {
                Object obj = objs.get(i);
                if (obj instanceof FieldItem) {
                    FieldItem item = (FieldItem) obj;
                    if (item.getName().equalsIgnoreCase(field.getName())) {
                        panelItem.delObject(item);
                    }
                } else if (obj instanceof TextItem) {
                    TextItem item = (TextItem) obj;
                    if (item.getName().equalsIgnoreCase("lab_" + field.getName())) {
                        panelItem.delObject(item);
                    }
                }
            }

        }
        panelItem = null;
        objs = null;
    }

    /**
     * Only the first tab is searched; the first field item whose name matches, ignoring case, is
     * returned, or null.
     */
    public static FieldItem getField(String name, FormFile formfile) {
        FieldItem item = null;
        PanelItem panel = formfile.getTab(0);
        Vector objs = panel.getObjects();
        int size = objs.size();
        for (int i = 0; i < size; i++) {
            Object obj = objs.get(i);
            if (obj instanceof FieldItem) {
                item = (FieldItem) obj;
                if (item.getName().equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Copies the table's column visibility into the select flag of each shown field. A shown field
     * with no column of its name is marked selected, and hidden fields keep their flag. The same
     * Vector is returned, unchanged when the form has no table or its first element is not an
     * EditField.
     */
    public static Vector getFields(Vector fields, FormFile formFile) {
        EditField field;
        int size = fields.size();
        TableItem item = getTableItem(formFile);
        if (item == null) {
            return fields;
        }
        Object itemfield = fields.get(0);
        if (!(itemfield instanceof EditField)) {
            return fields;
        }
        for (int i = 0; i < size; i++) {
            field = (EditField) fields.get(i);
            if (field.isShow()) {
                TableCol tableCol = item.getCol(field.getName());
                if (tableCol != null) {
                    field.setSelect(tableCol.isShow());
                } else {
                    field.setSelect(true);
                }
            }
        }

        return fields;
    }

    /**
     * Returns the first image item in tab order, reading the form file afresh on each call; a null
     * tab or object list ends the search with null.
     */
    public static ImageItem getImageItem(FormModel formModel) {
        File file = null;
        file = formModel.getFormFile();
        FormFile formfile = setFormXmlData(file);
        int tabCount = formfile.getTabs().size();
        for (int i = 0; i < tabCount; i++) {
            PanelItem panel = formfile.getTab(i);
            if (null == panel) {
                return null;
            }
            Vector objs = panel.getObjects();
            if (null == objs) {
                return null;
            }
            ImageItem item = null;
            int size = objs.size();
            for (int j = 0; j < size; j++) {
                Object obj = objs.get(j);
                if (obj instanceof ImageItem) {
                    item = (ImageItem) obj;
                    return item;
                }
            }
        }
        return null;
    }

    public static ImageItem getImageItem(EditField editfield, FormModel formModel) {
        File file = null;
        // For a BillModel, a field local of 0 takes its layout from the body form file and any
        // other value from the main form file; other models always use the main form file.
        if (formModel instanceof BillModel) {
            if (editfield.getFieldLocal() == 0) {
                file = ((BillModel) formModel).getBodyFormFile();
            } else {
                file = formModel.getFormFile();
            }
        } else {
            file = formModel.getFormFile();
        }
        FormFile formfile = setFormXmlData(file);
        // Fields whose display type is not an image yield null here, after the file has already
        // been read.
        if (!EditType.isImage(editfield.getDisplayType())) {
            return null;
        }
        int tabCount = formfile.getTabs().size();
        for (int i = 0; i < tabCount; i++) {
            PanelItem panel = formfile.getTab(i);
            if (null == panel) {
                return null;
            }
            String name = editfield.getName();
            Vector objs = panel.getObjects();
            if (null == objs) {
                return null;
            }
            ImageItem item = null;
            int size = objs.size();
            for (int j = 0; j < size; j++) {
                Object obj = objs.get(j);
                if (obj instanceof ImageItem) {
                    item = (ImageItem) obj;
                    if (item.getName().equalsIgnoreCase(name)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks on the first tab only for the label item named "lab_" plus the given name, ignoring
     * case.
     */
    public static TextItem getLabItem(String name, FormFile formfile) {
        TextItem item = null;
        PanelItem panel = formfile.getTab(0);
        Vector objs = panel.getObjects();
        name = "lab_" + name;
        int size = objs.size();
        for (int i = 0; i < size; i++) {
            Object obj = objs.get(i);
            if (obj instanceof TextItem) {
                item = (TextItem) obj;
                if (item.getName().equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Gives the title of the first text item in tab order. A null tab or object list yields an
     * empty string, while a form with no text item yields null, so callers must handle both.
     */
    public static String getLabText(FormModel billModel) {
        File file = null;
        file = billModel.getFormFile();
        FormFile formfile = setFormXmlData(file);
        int tabCount = formfile.getTabs().size();
        for (int i = 0; i < tabCount; i++) {
            PanelItem panel = formfile.getTab(i);
            if (null == panel) {
                return "";
            }
            Vector objs = panel.getObjects();
            if (null == objs) {
                return "";
            }
            TextItem item = null;
            int size = objs.size();
            for (int j = 0; j < size; j++) {
                Object obj = objs.get(j);
                if (obj instanceof TextItem) {
                    item = (TextItem) obj;
                    return item.getTitle();
                }
            }
        }
        return null;
    }

    /**
     * Returns the first table item on the first tab, or null when the form file, that tab or its
     * object list is null, or when no table item exists.
     */
    public static TableItem getTableItem(FormFile formfile) {
        if (null == formfile) {
            return null;
        }
        TableItem item = null;
        PanelItem panel = formfile.getTab(0);
        if (null == panel) {
            return null;
        }
        Vector objs = panel.getObjects();
        if (null == objs) {
            return null;
        }
        int size = objs.size();
        for (int i = 0; i < size; i++) {
            Object obj = objs.get(i);
            if (obj instanceof TableItem) {
                item = (TableItem) obj;
                break;
            }
        }
        panel = null;
        objs = null;
        return item;
    }

    /**
     * Finds the field item on the given tab whose name matches the component's name. With no match
     * the component is hidden; otherwise the item's tab index and bounds are copied onto it. When
     * a match is found comp must implement AEditor, since the cast follows. Image fields are
     * handled by initCompImage instead.
     */
    public static void initComp(EditField editfield, Component comp, FormFile formfile, int tabindex, JPanel Panel) {
        if (EditType.isImage(editfield.getDisplayType())) {
            initCompImage(editfield, comp, formfile, tabindex, Panel);
            return;
        }
        String name = comp.getName();
        PanelItem panel = formfile.getTab(tabindex);
        if (null == panel) {
            return;
        }
        Vector objs = panel.getObjects();
        if (null == objs) {
            return;
        }
        FieldItem item = null;
        int size = objs.size();
        for (int j = 0; j < size; j++) {
            Object obj = objs.get(j);

            if (obj instanceof FieldItem) {
                item = (FieldItem) obj;
                if (item.getName().equalsIgnoreCase(name)) {
                    break;
                }
            }

            // On the last pass item is cleared, so a final object that is a non-matching field
            // item, or not a field item at all, cannot leave a stale match. A match breaks out
            // before reaching this check, and with an empty list item stays null.
            if (j == (size - 1)) {
                item = null;
            }
        }
        if (item == null) {
            comp.setVisible(false);
            return;
        }
        ((AEditor) comp).setTabIndex(item.getTabIndex());
        comp.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        panel = null;
        objs = null;
        item = null;
    }

    protected static void initCompImage(EditField editfield, Component comp, FormFile formfile, int tabindex, JPanel Panel) {
        if (!EditType.isImage(editfield.getDisplayType())) {
            return;
        }
        String name = comp.getName();
        // drop image elements already placed for this field
        Component[] comps = Panel.getComponents();
        int size = comps.length;
        for (int i = 0; i < size; i++) {
            Component compImage = comps[i];
            // Only image elements named after the edit field are removed; other components with
            // that name stay.
            if (compImage.getName().equalsIgnoreCase(editfield.getName()) && compImage instanceof ImageEditElement) {
                Panel.remove(compImage);
            }
        }
        PanelItem panel = formfile.getTab(tabindex);
        if (null == panel) {
            return;
        }
        Vector objs = panel.getObjects();
        if (null == objs) {
            return;
        }
        ImageItem item = null;
        size = objs.size();
        for (int j = 0; j < size; j++) {
            Object obj = objs.get(j);

            if (obj instanceof ImageItem) {
                item = (ImageItem) obj;
                if (item.getName().equalsIgnoreCase(name)) {
                    break;
                }
            }

            // As in initComp, clearing on the last pass means only a matching image item that
            // broke the loop survives.
            if (j == (size - 1)) {
                item = null;
            }
        }
        if (item == null) {
            comp.setVisible(false);
            return;
        }
        ((AEditor) comp).setTabIndex(item.getTabIndex());
        comp.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        item = null;
        comps = null;
        panel = null;
        objs = null;
    }

    /**
     * The first tab must exist for anything to be built, but components are taken from the tab at
     * tabIndex. Only image and text items become components here; field, table and other items are
     * skipped. Any exception, including one from a missing tab at tabIndex, is swallowed without a
     * log and leaves the panel as far as it got.
     */
    public static void initPanel(FormFile formfile, PanelImage panel, int tabIndex) {
        try {
            PanelItem panelItem2 = formfile.getTab(0);
            if (null == panelItem2) {
                return;
            }

            PanelItem panelItem = formfile.getTab(tabIndex);
            panel.setPreferredSize(new Dimension(panelItem.getWidth(), panelItem.getHeight()));
            panel.setImage(panelItem.getImageFileName());
            Vector objs = panelItem.getObjects();
            if (null == objs) {
                return;
            }
            int size = objs.size();
            for (int i = 0; i < size; i++) {
                Object obj = objs.get(i);
                JComponent comp = null;
                if (obj instanceof FieldItem) {
                    comp = null;
                } else if (obj instanceof ImageItem) {
                    ImageItem item = (ImageItem) obj;
                    comp = addImageInPanel(item);
                } else if (obj instanceof TableItem) {
                    comp = null;
                } else if (obj instanceof TextItem) {
                    TextItem item = (TextItem) obj;
                    comp = addTextInPanel(item, item.isTitle(), item.isLab());
                } else {
                    comp = null;
                }
                if (null != comp) {
                    panel.add(comp);
                }
            }
            objs = null;
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the search panel from the file's first tab. Field items become find components,
     * positioned by addFieldInFindPanel, and image and text items are built as in initPanel. Each
     * added component is also put in Components under its name, so two components with the same
     * name leave only the later one in the map. Returns null when the first tab is missing,
     * otherwise panelList.
     */
    public static JPanel initPanelListReportTitle(File file, FindInReportPanel panelList, IRunDataSource dataSource, Map Components, IWindow iwindow, boolean isLog) {
        FormFile formitems = new FormFile();
        formitems.setFile(file);
        try {
            // A read failure is ignored here; the first-tab check below then decides whether
            // anything is built.
            formitems.readXmlFile();
        } catch (Exception e) {

        }
        PanelItem panelItem = formitems.getTab(0);
        if (null == panelItem) {
            return null;
        }
        panelList.setPreferredSize(new Dimension(panelItem.getWidth(), panelItem.getHeight()));
        panelList.setImage(panelItem.getImageFileName());
        Vector objs = panelItem.getObjects();
        if (null == objs) {
            return panelList;
        }
        int size = objs.size();
        for (int i = 0; i < size; i++) {
            Object obj = objs.get(i);
            JComponent comp = null;
            if (obj instanceof FieldItem) {
                FieldItem item = (FieldItem) obj;
                comp = ReportElementToForm.getFindCompoent(item.getName(), dataSource, panelList, item.getTabIndex(), iwindow, isLog);
                comp = addFieldInFindPanel(item, comp);
            } else if (obj instanceof ImageItem) {
                ImageItem item = (ImageItem) obj;
                comp = addImageInPanel(item);
            } else if (obj instanceof TableItem) {
                comp = null;
            } else if (obj instanceof TextItem) {
                TextItem item = (TextItem) obj;
                comp = addTextInPanel(item, item.isTitle(), item.isLab());
            } else {
                comp = null;
            }
            if (null != comp) {
                panelList.add(comp);
                Components.put(comp.getName(), comp);
            }
        }
        objs = null;
        panelItem = null;
        formitems = null;

        return panelList;
    }

    /**
     * Leaves tabView untouched when the form has no table item on its first tab.
     */
    public static void initTable(Component tabView, FormFile formfile) {
        TableItem item = getTableItem(formfile);
        if (item != null) {
            tabView.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        }
    }

    /**
     * Image fields and tabs with no item list count as shown. Otherwise a field that is not
     * visible is hidden, and a visible one is shown only when its name matches a field item on the
     * tab.
     */
    public static boolean isShowComp(EditField editfield, FormFile formfile, int tabindex) {
        if (EditType.isImage(editfield.getDisplayType())) {
            return true;
        }
        PanelItem panel = formfile.getTab(tabindex);
        if (panel == null) {
            return true;
        }
        Vector objs = panel.getObjects();
        if (null == objs) {
            return true;
        }
        if (!editfield.isVisible()) {
            return false;
        }
        FieldItem item = null;
        int size = objs.size();
        for (int j = 0; j < size; j++) {
            Object obj = objs.get(j);
            if (obj instanceof FieldItem) {
                item = (FieldItem) obj;
                if (item.getName().equalsIgnoreCase(editfield.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every save method builds a new item and appends it, so saving the same component twice adds
     * two items; the field group is always 1.
     */
    protected static void saveField(TextFieldSet field, PanelItem panelItem) {
        FieldItem item = new FieldItem();
        item.setAilgn(field.getHorizontalAlignment());
        item.setFieldGroup(1);
        item.setHeight(new Double(field.getBounds().getHeight()).intValue());
        item.setWidth(new Double(field.getBounds().getWidth()).intValue());
        // Stored positions are 10 less than the component's bounds on each axis, so a box at x 110
        // and y 40 is saved at 100 and 30.
        item.setX(new Double(field.getBounds().getX()).intValue() - 10);
        item.setY(new Double(field.getBounds().getY()).intValue() - 10);
        item.setTabIndex(field.getTabIndex());
        item.setName(field.getName());
        panelItem.addObject(item);
    }

    /**
     * Copies the image name and condition as well as the geometry, with the same 10 offset on x
     * and y.
     */
    protected static void saveImage(ImageEditElement field, PanelItem panelItem) {
        ImageItem item = new ImageItem();
        item.setFieldGroup(1);
        item.setHeight(new Double(field.getBounds().getHeight()).intValue());
        item.setWidth(new Double(field.getBounds().getWidth()).intValue());
        item.setX(new Double(field.getBounds().getX()).intValue() - 10);
        item.setY(new Double(field.getBounds().getY()).intValue() - 10);
        item.setImageFile(field.getImageName());
        item.setCondition(field.getCondition());
        item.setName(field.getName());
        item.setTabIndex(field.getTabIndex());
        panelItem.addObject(item);
    }

    /**
     * Only geometry and name are saved for a table, with x and y shifted by 10 as in the other
     * save methods.
     */
    protected static void saveTable(TableFromElement field, PanelItem panelItem) {
        TableItem item = new TableItem();
        item.setFieldGroup(1);
        item.setHeight(new Double(field.getBounds().getHeight()).intValue());
        item.setWidth(new Double(field.getBounds().getWidth()).intValue());
        item.setX(new Double(field.getBounds().getX()).intValue() - 10);
        item.setY(new Double(field.getBounds().getY()).intValue() - 10);
        item.setName(field.getName());
        panelItem.addObject(item);
    }

    protected static void saveText(labelElement field, PanelItem panelItem) {
        TextItem item = new TextItem();
        item.setFieldGroup(1);
        item.setAilgn(field.getHorizontalAlignment());
        String text = field.getText();
        // The check leaves "Name" as it is and turns "Name:" into "Name".
        if (text.length() > 0 && text.endsWith(":")) {
            // drop the trailing colon of the label text
            text = text.substring(0, text.length() - 1);
        }
        item.setTitle(text);
        item.setHeight(new Double(field.getBounds().getHeight()).intValue());
        item.setWidth(new Double(field.getBounds().getWidth()).intValue());
        item.setX(new Double(field.getBounds().getX()).intValue() - 10);
        item.setY(new Double(field.getBounds().getY()).intValue() - 10);
        item.setName(field.getName());
        // The title and label flags are saved so that initPanel can pass them back to
        // addTextInPanel.
        item.setIsTitle(field.isTitle());
        item.setIsLab(field.isLab());
        panelItem.addObject(item);
    }

    /**
     * Tree items keep only geometry and name, with x and y shifted by 10 like the others.
     */
    protected static void saveTree(TreeFormElement field, PanelItem panelItem) {
        TreeItem item = new TreeItem();
        item.setFieldGroup(1);
        item.setHeight(new Double(field.getBounds().getHeight()).intValue());
        item.setWidth(new Double(field.getBounds().getWidth()).intValue());
        item.setX(new Double(field.getBounds().getX()).intValue() - 10);
        item.setY(new Double(field.getBounds().getY()).intValue() - 10);
        item.setName(field.getName());
        panelItem.addObject(item);
    }

    /**
     * Reads the form XML file; returns null if it cannot be read.
     */
    public static FormFile setFormXmlData(File file) {
        // Errors are logged under the method's name rather than thrown, so a caller gets either a
        // fully read FormFile or null.
        try {
            FormFile formitems = new FormFile();
            formitems.setFile(file);
            formitems.readXmlFile();
            return formitems;
        } catch (Exception ex) {
            Log.error("setFormXmlData", ex);
        }
        return null;
    }
}
