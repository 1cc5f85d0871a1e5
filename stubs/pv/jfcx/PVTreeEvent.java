// Stand-in for ProtoView JFC Suite pv.jfcx.PVTreeEvent: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.util.EventObject;

/** Event sent by JPVTreeView to its PVTreeListeners (after a drag-and-drop move). */
public class PVTreeEvent extends EventObject {
    public PVTreeEvent(Object source) {
        super(source);
    }
}
