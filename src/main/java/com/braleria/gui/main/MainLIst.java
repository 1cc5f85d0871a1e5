package com.braleria.gui.main;

import com.braleria.model.mainModel.MainListItem;
import javax.swing.JFrame;

public class MainLIst {
    public static void runMenu(MainListItem p0, JFrame p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
