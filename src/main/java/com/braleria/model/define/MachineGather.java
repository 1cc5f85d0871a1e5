/*
 * Returns the machine names from the operation log query; any failure is logged and an empty
 * Vector is returned instead of an exception.
 */
package com.braleria.model.define;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 工作站: 在操作日志里出现过的机器名
 */
public class MachineGather {
    public static Vector getAllMachines() {
        try {
            return AOperationLogDB.getMachines();
        } catch (Exception e) {
            Log.error("getAllMachines", e);
            return new Vector();
        }
    }
}
