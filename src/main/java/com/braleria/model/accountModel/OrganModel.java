package com.braleria.model.accountModel;

import java.util.Vector;

public class OrganModel {
    public OrganModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        throw new UnsupportedOperationException("not written yet");
    }
}
