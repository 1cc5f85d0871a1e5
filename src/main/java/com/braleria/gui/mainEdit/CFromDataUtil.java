/*
 * Converts the menu editor's on-screen elements into form data items. saveObjectToXml resizes the
 * form file's first tab to the edit model's size and clears its object list. It then adds every
 * line from the model, then walks the model's object names in order and turns each MenuGuiElement
 * into a MenuImageItem. Each converted item is added to the tab and also returned in a Vector.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.MenuImageItem;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.panel.IEditElement;
import com.braleria.model.panel.MenuData;
import com.braleria.model.panel.MenuGuiElement;

import java.util.Map;
import java.util.Vector;

/**
 * 将显示的组件转换成数据对象并保存
 *
 */
public class CFromDataUtil extends FormDataUtil {


    /**
     * Fills in the element's own model item rather than a new one, so whatever getModel returns is
     * changed in place.
     */
    private static MenuImageItem saveMenuElement(MenuGuiElement field, PanelItem panelItem) {
        MenuImageItem item = field.getModel();

        item.setFieldGroup(1);
        item.setHeight(new Double(field.getBounds().getHeight()).intValue());
        item.setWidth(new Double(field.getBounds().getWidth()).intValue());
        // Stored positions are offset by 10 from the on-screen bounds; for example an element at
        // x=110, y=40 is saved as x=100, y=30.
        item.setX(new Double(field.getBounds().getX()).intValue() - 10);
        item.setY(new Double(field.getBounds().getY()).intValue() - 10);
        item.setImageFile(field.getImageName());
        item.setName(field.getName());
        item.setText(field.getText());

        panelItem.addObject(item);
        return item;
    }


    public static Vector saveObjectToXml(MenuData editModel, FormFile formitems) {

        Vector items = new Vector(2);
        Vector names = editModel.getGuiObjectNameVector();
        Map elements = editModel.getGuiObjectMap();
        IEditElement element;
        Object obj;
        int count, count1;
        count = names.size();

        PanelItem panelItem = formitems.getTab(0);
        panelItem.setWidth(editModel.getWidth());
        panelItem.setHeight(editModel.getHeight());

        // Clearing first means a repeated save replaces the tab's objects instead of adding to
        // them.
        panelItem.getObjects().removeAllElements();

        //添加线条对象
        Vector lines = editModel.getLines();
        count1 = lines.size();
        // Lines are added before any menu item, so they come first in the tab's object list.
        for (int i = 0; i < count1; i++) {
            obj = lines.get(i);
            panelItem.addObject(obj);
        }

        for (int i = 0; i < count; i++) {
            String name = String.valueOf(names.get(i));
            element = (IEditElement) elements.get(name);
            // Elements of any other type are skipped: they are neither added to the tab nor
            // returned.
            if (element instanceof MenuGuiElement) {
                MenuImageItem item = saveMenuElement((MenuGuiElement) element, panelItem);
                items.add(item);
            }
        }

        names = null;
        elements = null;

        return items;
    }
}
