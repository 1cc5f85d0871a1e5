package com.braleria.model.panel;

public interface IFrame {
    MenuData getFormPanel();
}
