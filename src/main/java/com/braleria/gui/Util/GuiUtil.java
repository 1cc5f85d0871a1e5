package com.braleria.gui.Util;

import com.braleria.model.Util.IEditPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.refAndFind.ReferenceModel;
import java.awt.Color;
import java.awt.Window;
import java.beans.VetoableChangeListener;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import pv.jfcx.JPVTable;

public class GuiUtil {
    public static int barcodeFocus;

    public static int TableChangeWidth(JPVTable p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void changeFont() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getColor(String p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getMaxTabIndex(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getMaxTabIndex(Map p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static TableCellEditor getTableEditCell(EditField p0, VetoableChangeListener p1, Window p2, JPVTable p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Object getText2(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initTable(JTable p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initTable2(JTable p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initTableHeader(JPVTable p0, ITableModel p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isNew(Object p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void saveTableWidth(JTable p0, ReferenceModel p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setImageVisible(Object p0, Object p1, IEditPanel p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void showCenterScreen(JDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
