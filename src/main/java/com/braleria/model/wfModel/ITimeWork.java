/*
 * Read-only time-limit and reminder settings; WorkFlowItem implements them by returning its stored
 * fields.
 */
package com.braleria.model.wfModel;

public interface ITimeWork {
    int getLimitTime();

    int getReminCount();

    int getReminGrap();

    int getRemintime();

    int getRemintimeunitID();

    int getRewminID();

    int getTimeUnitID();

    boolean isLimittime();
}
