// Stand-in for ProtoView JFC Suite pv.jfcx.PVTreeListener: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.util.EventListener;

/** Listener of a JPVTreeView; afterDrop is called after a node was moved by drag and drop. */
public interface PVTreeListener extends EventListener {
    void afterDrop(PVTreeEvent e);
}
