/*
 * Abstract JButton base whose constructor takes either an Action or a command name.
 */
package com.braleria.model.baseGui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * 按钮基类
 */
public abstract class AButton extends JButton {
    /**
     * @param action 动作 (Action) 或动作命令名 (String)
     */
    public AButton(Object action) {
        super();
        // An Action also supplies text, icon and enabled state; any other non-null object sets
        // only the action command, through toString; null leaves a plain button.
        if (action instanceof Action) {
            setAction((Action) action);
        } else if (null != action) {
            setActionCommand(action.toString());
        }
    }

    public AButton(String text, Icon icon) {
        super(text, icon);
    }
}
