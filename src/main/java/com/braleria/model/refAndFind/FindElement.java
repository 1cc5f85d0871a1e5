package com.braleria.model.refAndFind;

import java.util.Vector;

public class FindElement {
    public static FindElement getFindElement() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataFormat() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDateElement() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLeftCouhao() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLookupElement() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getNumberElement() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getNumberFormat() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getRightCouhao() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getStringElement() {
        throw new UnsupportedOperationException("not written yet");
    }
}
