package com.braleria.model.panel;

public class iWfItem {
}
