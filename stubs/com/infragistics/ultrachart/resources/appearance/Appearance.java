// Part of the stand-in for Infragistics UltraChart (com.infragistics.ultrachart.resources.appearance): change
// notification shared by the mutable appearance objects, so that JFCChart redraws when they change.
package com.infragistics.ultrachart.resources.appearance;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public abstract class Appearance {
    private final EventListenerList listeners = new EventListenerList();

    public void addChangeListener(ChangeListener l) { listeners.add(ChangeListener.class, l); }

    public void removeChangeListener(ChangeListener l) { listeners.remove(ChangeListener.class, l); }

    protected void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners.getListeners(ChangeListener.class)) l.stateChanged(e);
    }
}
