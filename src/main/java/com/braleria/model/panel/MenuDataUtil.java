package com.braleria.model.panel;

import com.braleria.gui.Bill.BillOperationPanel;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.model.billModel.EditField;
import com.braleria.model.formItems.FormFile;
import java.awt.Component;

public abstract class MenuDataUtil {
    public MenuDataUtil() {
    }

    public static Object getMenuIConPath() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initComp(EditField p0, Component p1, FormFile p2, int p3, BillOperationPanel p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initTable(TableTitleElement p0, FormFile p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
