package com.braleria.model.accountModel;

import java.util.Vector;

public class OrganItem {
    public Vector getAccounts() {
        throw new UnsupportedOperationException("not written yet");
    }
}
