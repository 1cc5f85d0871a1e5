// Stand-in for ProtoView JFC Suite pv.jfcx.PVTableEditor: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor base. stopCellEditing asks {@link #doEvent(boolean) doEvent(true)},
 * cancelCellEditing asks doEvent(false); editing ends only when it returns true.
 * JPVTable calls {@link #start(int)} once the editor component is in place.
 */
public abstract class PVTableEditor extends AbstractCellEditor implements TableCellEditor {
    public PVTableEditor() {
    }

    /** Hook: isSelect = true when the edit is accepted, false when cancelled; return true to allow. */
    protected boolean doEvent(boolean isSelect) {
        return true;
    }

    /** Hook: editing starts; clickCount of the starting mouse event, 0 from the keyboard. */
    public void start(int clickCount) {
    }

    @Override
    public boolean stopCellEditing() {
        if (!doEvent(true))
            return false;
        fireEditingStopped();
        return true;
    }

    @Override
    public void cancelCellEditing() {
        if (doEvent(false))
            fireEditingCanceled();
    }
}
