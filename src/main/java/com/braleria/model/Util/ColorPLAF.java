package com.braleria.model.Util;

import java.awt.Color;

public class ColorPLAF {
    public static Color getBackField_Error() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getBackField_Inactive() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getBackField_Mandatory() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getBackField_Normal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getBackField_Prohibit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getBackPanelColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getColBackField_Fix() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getColForeField_Fix() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getForeField_Error() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getForeField_Inactive() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getForeField_Mandatory() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getForeField_Normal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getForeField_Prohibit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getRowBackTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getRowForeTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Color getTableBack2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getTableRowHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ColorPLAF initColorPlaf() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setActiveBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setActiveForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setErrorBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setErrorForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFixColBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFixColForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMandatoryBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMandatoryForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNormalBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNormalForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setProhibitBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setProhibitForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTotalRowBackColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTotalRowForeColor(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void settableBackColor2(Color p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void settableRowHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
