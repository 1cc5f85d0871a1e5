package com.braleria.gui.element.editElement;

import pv.jfcx.JPVButton;

public class GroupButton extends JPVButton {

	public GroupButton(String text) {
		super(text);
	}

	public GroupButton(String text, boolean useLAF) {
		super(text, useLAF);
	}

	public GroupButton() {
		super();
	}

}
