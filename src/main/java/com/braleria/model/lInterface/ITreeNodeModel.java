/*
 * Tree node exposing keyID, a settable type code, a selection flag, a state setter and
 * getUpperLen.
 */
package com.braleria.model.lInterface;

public interface ITreeNodeModel {
    int getKeyID();

    String getTypeCode();

    int getUpperLen(String p0);

    boolean isSelect();

    void setState(int p0);

    void setTypeCode(String p0);
}
