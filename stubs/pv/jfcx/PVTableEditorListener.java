// Stand-in for ProtoView JFC Suite pv.jfcx.PVTableEditorListener: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.util.EventListener;

/** Listener registered with JPVTable.editorListener; told when an edit starts and stops. */
public interface PVTableEditorListener extends EventListener {
    default void editingStarted(JPVTable table, int row, int column) {
    }

    default void editingStopped(JPVTable table, int row, int column) {
    }
}
