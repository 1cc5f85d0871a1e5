/*
 * Checked exception for image-reading failures, with or without a message.
 */
package com.braleria.gui.Util;

public class ReadImageException extends Exception {
    public ReadImageException(String msg) {
	super(msg);
    }

    public ReadImageException() {
	super();
    }
}
