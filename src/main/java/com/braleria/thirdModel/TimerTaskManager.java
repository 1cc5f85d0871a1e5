package com.braleria.thirdModel;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.panel.ITimeTask;

public class TimerTaskManager {
    public static TimerTaskManager getMyObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTask(ITimeTask p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTask(ArchesFrame p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
