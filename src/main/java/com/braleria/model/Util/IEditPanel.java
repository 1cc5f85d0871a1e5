package com.braleria.model.Util;

import com.braleria.model.billModel.FormModel;

/**
 * Edit panel callbacks for refilling form values and setting one field's value or limits.
 */
public interface IEditPanel {
    void fillEditValue(FormModel p0, boolean p1);

    void setMaxMinValue(String p0, Object p1);

    void setFillEditValue(String p0, Object p1);
}
