package com.braleria.model.define;

import java.util.Vector;

public class MachineGather {
    public static Vector getAllMachines() {
        throw new UnsupportedOperationException("not written yet");
    }
}
