/*
 * Acne result holder whose clone is a plain shallow field copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 痘痘
 */
public class MTAcne implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
