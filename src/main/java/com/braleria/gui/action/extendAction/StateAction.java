/*
 * Edit action that hands its arguments on to ExtendEdit with the last flag set to false.
 */
package com.braleria.gui.action.extendAction;

public class StateAction extends ExtendEdit {

    public StateAction(String actionName, String updateCol, String updateValue, boolean isMoveOut) {
        super(actionName, updateCol, updateValue, isMoveOut, false);
    }
}
