package com.braleria.gui.action.interfaceAction;

import com.braleria.model.panel.IForm;

import java.awt.event.ActionListener;

/**
 * 将自身作为对象启动的动作接口
 */
public interface IWindowAction extends ActionListener, IButAction {
    /**
     * 设置事件触发对象
     */
    public void setWindow(IForm window);
}
